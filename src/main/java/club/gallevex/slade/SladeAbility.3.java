package club.gallevex.slade;
import club.gallevex.slade.api.actionbar.AbilityActionBar;
import club.gallevex.slade.api.actionbar.ActionBar;
import club.gallevex.slade.api.actionbar.versions.ActionBarVersion1_7_R4;
import club.gallevex.slade.api.actionbar.versions.ActionBarVersion1_8_R3;
import club.gallevex.slade.api.claim.Claim;
import club.gallevex.slade.metrics.bukkit.Metrics;
import club.gallevex.slade.utils.Console;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.protocol.TinyProtocol;
import club.gallevex.utilities.rising.Rising;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.viaversion.viaversion.api.Via;
import com.viaversion.viaversion.api.ViaAPI;
import java.io.File;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

public class SladeAbility extends JavaPlugin {
    public static boolean containsViaversion;
    private ViaAPI viaApi;
    public static boolean containsProtocolLib;
    public static boolean aas;
    private static int[] indexTable;
    private TinyProtocol tinyProtocol;
    private ActionBar actionBar;
    private static String[] stringTable;
    public long startTime;
    public Rising rising;
    private ProtocolManager protocolLib;
    private FileUtil settings;

    public void onEnable() {

        startTime = System.currentTimeMillis();

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.settings = new FileUtil(this, stringTable[indexTable[0]]);

        if (intToBoolean(aas ? 1 : 0)) {

            SkilledDevelopment.checkpoint();
            rising = new Rising(this);

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[1]]);

            // Detect which packet libraries are installed
            int protocolLibFlag;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (isNotNull(getServer().getPluginManager().getPlugin(stringTable[indexTable[2]]))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                protocolLibFlag = indexTable[1];
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1684479166, 218998255, 4382273).length();
                SkilledDevelopment.checkpoint();
                if (SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1688480587, 356619134, 380852).length() < 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            } else {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                protocolLibFlag = indexTable[0];
            }

            SladeAbility.containsProtocolLib = (protocolLibFlag & 1) != 0;

            int viaVersionFlag;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (isNotNull(getServer().getPluginManager().getPlugin(stringTable[indexTable[3]]))) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                viaVersionFlag = indexTable[1];
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1687828046, 470711047, 1033393).length();
                SkilledDevelopment.checkpoint();
                int length = SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1685080286, 432391659, 3781153).length();
                SkilledDevelopment.checkpoint();
                if (-length > 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            } else {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                viaVersionFlag = indexTable[0];
            }

            SladeAbility.containsViaversion = (viaVersionFlag & 1) != 0;

            if (intToBoolean(containsProtocolLib ? 1 : 0)) {

                protocolLib = ProtocolLibrary.getProtocolManager();

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                Console.log(stringTable[indexTable[4]]);
            }

            if (intToBoolean(containsViaversion ? 1 : 0) && isZero(containsProtocolLib ? 1 : 0)) {

                viaApi = Via.getAPI();

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                Console.log(stringTable[indexTable[5]]);
            }

            if (isZero(containsViaversion ? 1 : 0) && isZero(containsProtocolLib ? 1 : 0)) {

                SkilledDevelopment.checkpoint();
                tinyProtocol = new TinyProtocol(this) {
                };

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                Console.log(stringTable[indexTable[6]]);
            }

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            File dataFolder = new File(this.getDataFolder() + stringTable[indexTable[7]]);

            if (isZero(dataFolder.exists() ? 1 : 0)) {

                dataFolder.mkdirs();
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1687712783, 365275224, 1148656).length();
                SkilledDevelopment.checkpoint();
            }

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[8]]);

            loadManagers();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[9]]);

            loadListeners();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[10]]);

            loadCommands();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[11]]);

            loadHCFCore();

            getPackageManager().loadPackage();

            Claim.loadClaims();

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (intToBoolean(this.settings.getBoolean(stringTable[indexTable[12]]) ? 1 : 0)) {

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                setGlobalCooldown(indexTable[1] != 0);
            }

            String nmsVersion = getNMSVersion();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (intToBoolean(nmsVersion.equalsIgnoreCase(stringTable[indexTable[13]]) ? 1 : 0)) {

                SkilledDevelopment.checkpoint();
                actionBar = new ActionBarVersion1_8_R3();
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1683608526, 126030345, 5252913).length();
                SkilledDevelopment.checkpoint();
                if (SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1688141886, 381725407, 719553).length() <= 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }

            } else {
                String otherNmsVersion = getNMSVersion();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (intToBoolean(otherNmsVersion.equalsIgnoreCase(stringTable[indexTable[14]]) ? 1 : 0)) {

                    SkilledDevelopment.checkpoint();
                    actionBar = new ActionBarVersion1_7_R4();
                }
            }

            FileUtil globalSettings = SladeAbility.get().getSettings();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (intToBoolean(globalSettings.getBoolean(stringTable[indexTable[15]]) ? 1 : 0)) {

                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                new AbilityActionBar(new ActionBarVersion1_8_R3());
                SkilledDevelopment.opaqueString("",
                        "",
                        1506543807, -1683548671, 86554301, 5312768).length();
                SkilledDevelopment.checkpoint();
            }

            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[16]]);

            SkilledDevelopment.checkpoint();
            new BukkitRunnable() {

                public void run() {
                }

            }.runTaskTimer(get(), 40L, 1200L);
            SkilledDevelopment.opaqueString("",
                    "",
                    1506543807, -1684144162, 259010486, 4717277).length();
            SkilledDevelopment.checkpoint();

            SkilledDevelopment.checkpoint();
            int metricsId = indexTable[17];
            SkilledDevelopment.checkpoint();
            new Metrics(this, metricsId);
        }
        SkilledDevelopment.checkpoint();
    }

}
