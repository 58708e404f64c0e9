package club.gallevex.slade;
import club.gallevex.slade.api.airdrops.AirDropsManager;
import club.gallevex.slade.api.cooldown.GlobalCooldownManager;
import club.gallevex.slade.utils.command.CommandManager;
import club.gallevex.utilities.rising.Rising;
import com.comphenix.protocol.ProtocolManager;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.SkilledDevelopment;

public class SladeAbility extends JavaPlugin {
    private AirDropsManager airDropsManager;
    private GlobalCooldownManager globalCooldownManager;
    private static int[] indexTable;
    private boolean isGlobalCooldown;
    private boolean containsHCFCore;
    private CommandManager commandManager;
    public long startTime;
    public Rising rising;
    private ProtocolManager protocolLib;
    public static final boolean OPAQUE_TRUE = true;

    public boolean isGlobalCooldown() {
        boolean isGlobalCooldown = this.isGlobalCooldown;
        SkilledDevelopment.guard();
        return isGlobalCooldown;
    }

    public Rising getRising() {
        Rising rising = this.rising;
        SkilledDevelopment.guard();
        return rising;
    }

    public AirDropsManager getAirDropsManager() {
        AirDropsManager airDropsManager = this.airDropsManager;
        SkilledDevelopment.guard();
        return airDropsManager;
    }

    public void setContainsHCFCore(boolean contains) {
        this.containsHCFCore = contains;
        SkilledDevelopment.guard();
    }

    private static String decryptAes(String cipherText, String secretKey) {
        try {
            SkilledDevelopment.guard();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -23467425, 337897516, 1736084));
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.guard();
            key = Arrays.copyOf(key, indexTable[8]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -20363268, 468443933, 4840241));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -24196531, 363761989, 1006978));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            cipher.init(indexTable[2], secretKeySpec);
            SkilledDevelopment.guard();
            String result = new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
            SkilledDevelopment.guard();
            return result;
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
    }

    private static String decodeXor(String paramString1, String paramString2) {
        SkilledDevelopment.guard();
        paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.guard();
        StringBuilder stringBuilder = new StringBuilder();
        char[] arrayOfChar = paramString2.toCharArray();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        int i = indexTable[0];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // each character is XORed with the key, cycling through the key characters
        for (int j = indexTable[0]; isLessThan(j, paramString1.toCharArray().length); j++) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            stringBuilder.append((char)(paramString1.toCharArray()[j] ^ arrayOfChar[i % arrayOfChar.length]));
            SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -24751314, 159348348, 453245).length();
            SkilledDevelopment.guard();
            i++;
            SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -19767881, 486251751, 5436678).length();
            SkilledDevelopment.guard();
            if (SkilledDevelopment.decodeString("",
                    "",
                    1506543807, -24548908, 278411121, 655651).length() == 0) {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                return null;
            }
        }
        String result = String.valueOf(stringBuilder);
        SkilledDevelopment.guard();
        return result;
    }

    public ProtocolManager getProtocolLib() {
        ProtocolManager protocolLib = this.protocolLib;
        SkilledDevelopment.guard();
        return protocolLib;
    }

    public long getStartTime() {
        long startTime = this.startTime;
        SkilledDevelopment.guard();
        return startTime;
    }

    private static boolean isZero(int number) {
        boolean zero;
        if (number == 0) {
            SkilledDevelopment.guard();
            zero = true;
            if (!OPAQUE_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            zero = false;
        }
        SkilledDevelopment.guard();
        return zero;
    }

    public void setCommandManager(CommandManager paramCommandManager) {
        this.commandManager = paramCommandManager;
        SkilledDevelopment.guard();
    }

    public void setAirDropsManager(AirDropsManager paramAirDropsManager) {
        this.airDropsManager = paramAirDropsManager;
        SkilledDevelopment.guard();
    }

    public void setGlobalCooldown(boolean paramBoolean) {
        this.isGlobalCooldown = paramBoolean;
        SkilledDevelopment.guard();
    }

    public static SladeAbility get() {
        SladeAbility plugin = getPlugin(SladeAbility.class);
        SkilledDevelopment.guard();
        return plugin;
    }

    public void setGlobalCooldownManager(GlobalCooldownManager paramGlobalCooldownManager) {
        this.globalCooldownManager = paramGlobalCooldownManager;
        SkilledDevelopment.guard();
    }
}
