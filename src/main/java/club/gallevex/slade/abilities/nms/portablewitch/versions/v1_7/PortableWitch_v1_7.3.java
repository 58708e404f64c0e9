package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_7;
import club.gallevex.slade.abilities.nms.portablewitch.PortableWitch;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.minecraft.server.v1_7_R4.EntityWitch;
import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

import unnamed.SkilledDevelopment;

public class PortableWitch_v1_7 extends EntityWitch implements PortableWitchNMS {

    private static int[] intTable;

    private Location loc;
    private Player owner, target;


    public void setOwner(Player player) { owner = player; SkilledDevelopment.checkpoint(); }

    @Override
    public void spawn() {
        WorldServer mcWorld = ((CraftWorld) owner.getWorld()).getHandle();
        mcWorld.addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.decode("",
                "",
                -1131941327, -1022275364, 524599539, 27440).length();
        SkilledDevelopment.checkpoint();
        PortableWitch.addPortableWitch(this);
        SkilledDevelopment.checkpoint();
    }

    public Player getTarget() {
        Player target = this.target;
        SkilledDevelopment.checkpoint();
        return target;
    }

    public Location getLoc() {
        Location loc = this.loc;
        SkilledDevelopment.checkpoint();
        return loc;
    }

    // Decrypts Base64 cipher text with a key derived from a digest of keyStr; null on failure.
    private static String decryptString(String value, String keyStr) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.decode("",
                    "",
                    -1131941327, -43140817, 82414566, 4997644))
                            .digest(keyStr.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decode("",
                    "",
                    -1131941327, -45065789, 551919161, 3072672));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("",
                    "",
                    -1131941327, -47887580, 249140645, 250881));
            int[] table = PortableWitch_v1_7.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(table[2], keySpec);
            SkilledDevelopment.checkpoint();
            s = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(value.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }



}
