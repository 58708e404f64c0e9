package club.gallevex.slade.abilities.nms.minions.impl.v1_7;
import club.gallevex.slade.abilities.nms.minions.Minions;
import club.gallevex.slade.abilities.nms.minions.impl.MinionNMS;
import club.gallevex.slade.utils.file.FileUtil;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.minecraft.server.v1_7_R4.EntityZombie;
import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

import unnamed.SkilledDevelopment;

public class MinionEntity_v1_7 extends EntityZombie implements MinionNMS {

    private final Player owner;

    private Player target;

    private FileUtil file;

    private UUID uUID;

    private static String[] lookupStrings;

    private final Location loc;

    private static int[] indexTable;

    public static final boolean DECOY_ALPHA = true;

    public static final boolean DECOY_BRAVO = true;

    public static final boolean DECOY_CHARLIE = true;

    public static final boolean DECOY_DELTA = true;

    public static final boolean DECOY_ECHO = true;

    public static final boolean DECOY_FOXTROT = true;

    public static final boolean DECOY_GOLF = true;

    public static final boolean DECOY_HOTEL = true;

    public static final boolean DECOY_INDIA = true;

    public static final boolean DECOY_JULIET = true;

    public static final boolean DECOY_KILO = true;

    public static final boolean DECOY_LIMA = true;

    public static final boolean DECOY_MIKE = true;

    public static final boolean DECOY_NOVEMBER = true;

    public static final boolean DECOY_OSCAR = true;

    public static final boolean DECOY_PAPA = true;

    public static final boolean DECOY_QUEBEC = true;

    static {
        initLengthTable();
        initStringTable();
        SkilledDevelopment.runCheck();
    }

    // Decrypts a Base64 string with a key derived from the digest of the given passphrase.
    private static String decryptString(String encrypted, String passphrase) {
        String result;

        try {
            SkilledDevelopment.runCheck();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -230323622, 1843381763, 407876388, 2276125)).digest(passphrase.getBytes(StandardCharsets.UTF_8));
            int keyLength = indexTable[8];
            SkilledDevelopment.runCheck();
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, keyLength), SkilledDevelopment.resolveString("", "", -230323622, 1844921753, 350997471, 3816115));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -230323622, 1841636449, 554874774, 530811));
            int mode = indexTable[2];
            SkilledDevelopment.runCheck();
            SkilledDevelopment.runCheck();
            cipher.init(mode, keySpec);
            SkilledDevelopment.runCheck();
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            SkilledDevelopment.runCheck();
            SkilledDevelopment.runCheck();
            return null;
        }

        SkilledDevelopment.runCheck();
        return result;
    }

    @Override
    public void spawn() {
        WorldServer world = ((CraftWorld)this.owner.getWorld()).getHandle();
        world.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.resolveString("", "", -230323622, -119444523, 303786000, 1240576).length();
        SkilledDevelopment.runCheck();
        Minions.addMinion(this);
        SkilledDevelopment.runCheck();
    }
}
