package club.gallevex.slade;

import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.UsesManager;
import club.gallevex.slade.api.airdrops.AirDropsManager;
import club.gallevex.slade.api.cooldown.GlobalCooldownManager;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.api.placeholder.PlaceholderManager;
import club.gallevex.slade.utils.Console;
import club.gallevex.slade.utils.command.CommandManager;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;
import com.viaversion.viaversion.api.ViaAPI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.SkilledDevelopment;

public class SladeAbility extends JavaPlugin {

    private PlaceholderManager placeholderManager;
    private AirDropsManager airDropsManager;
    private GlobalCooldownManager globalCooldownManager;

    private ViaAPI viaApi;

    private static int[] numbers;
    private static String[] strings;
    private boolean containsHCFCore;
    private CommandManager commandManager;
    private PackageManager packageManager;

    private FileUtil settings;
    private UsesManager usesManager;
    private TaskManager taskManager;
    private AbilityManager abilityManager;

    // Always true; guard the unreachable throws in the comparison helpers.
    public static final boolean NON_ZERO_GUARD = true;
    public static final boolean EQUALITY_GUARD = true;

    /**
     * Check if {@link #containsHCFCore}
     *
     * @return boolean
     */
    public boolean isContainsHCFCore() {
        boolean containsHCFCore = this.containsHCFCore;
        SkilledDevelopment.checkpoint();
        return containsHCFCore;
    }

    /**
     * Method setUsesManager to set the {@link #usesManager} variable.
     *
     * @param usesManager of type UsesManager.
     */
    public void setUsesManager(UsesManager usesManager) {
        this.usesManager = usesManager;
        SkilledDevelopment.checkpoint();
    }

    private static boolean isNonZero(final int i) {
        boolean result;
        if (i != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!NON_ZERO_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isEqual(final int i, final int i2) {
        boolean result;
        if (i == i2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!EQUALITY_GUARD) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * 解密方法
     *
     * @param data 字符串
     * @param k    密钥
     * @return 解密后字符串
     */
    private static String decrypt(final String data, final String k) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec key = new SecretKeySpec(MessageDigest
                    .getInstance(SkilledDevelopment.decryptString("", "", 1506543807, -21286273, 333543642, 3918321))
                    .digest(k.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptString("", "", 1506543807, -23854713, 526532758, 1349881));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("", "", 1506543807, -20872639, 26384631, 4331955));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(numbers[2], key);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Method loadManagers to load the various manager classes.
     */
    private void loadManagers() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(strings[numbers[27]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(strings[numbers[28]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(strings[numbers[29]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(strings[numbers[30]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(strings[numbers[31]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(strings[numbers[32]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(strings[numbers[33]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(strings[numbers[34]]);
        SkilledDevelopment.checkpoint();
        abilityManager = new AbilityManager();
        SkilledDevelopment.checkpoint();
        usesManager = new UsesManager();
        SkilledDevelopment.checkpoint();
        packageManager = new PackageManager();

        SkilledDevelopment.checkpoint();
        airDropsManager = new AirDropsManager();
        airDropsManager.start();

        SkilledDevelopment.checkpoint();
        globalCooldownManager = new GlobalCooldownManager();

        SkilledDevelopment.checkpoint();
        taskManager = new TaskManager(this);
        SkilledDevelopment.checkpoint();
        commandManager = new CommandManager(this);

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        if (isNonZero(Bukkit.getPluginManager().isPluginEnabled(strings[numbers[35]]) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            (placeholderManager = new PlaceholderManager()).register();
            SkilledDevelopment.decryptString("", "", 1506543807, -1378162333, 246946300, 3217208).length();
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Method setTaskManager to set the {@link #taskManager} variable.
     *
     * @param taskManager of type TaskManager.
     */
    public void setTaskManager(TaskManager taskManager) {
        this.taskManager = taskManager;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Get the {@link #settings} object.
     *
     * @return instance of {@link #settings}
     * @see #settings
     */
    public FileUtil getSettings() {
        FileUtil settings = this.settings;
        SkilledDevelopment.checkpoint();
        return settings;
    }

    public PlaceholderManager getPlaceholderManager() {
        PlaceholderManager placeholderManager = this.placeholderManager;
        SkilledDevelopment.checkpoint();
        return placeholderManager;
    }

    /**
     * Get the {@link #taskManager} object.
     *
     * @return instance of {@link #taskManager}
     * @see #taskManager
     */
    public TaskManager getTaskManager() {
        TaskManager taskManager = this.taskManager;
        SkilledDevelopment.checkpoint();
        return taskManager;
    }

    /**
     * Set the {@link #viaApi} object.
     *
     * @param viaApi Instance of ViaAPI to be set
     */
    public void setViaApi(final ViaAPI viaApi) {
        this.viaApi = viaApi;
        SkilledDevelopment.checkpoint();
    }
}
