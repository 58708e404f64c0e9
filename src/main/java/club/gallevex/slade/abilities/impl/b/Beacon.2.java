package club.gallevex.slade.abilities.impl.b;

import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;

import unnamed.SkilledDevelopment;

public class Beacon extends Ability {

    private static String[] stringTable;
    private static int[] codeTable;

    private final int radius;
    private final Set<UUID> inRadius = Sets.newHashSet();
    private final HashMap<Block, Integer> specialBeacons;

    public Beacon() {
        super(stringTable[codeTable[0]], stringTable[codeTable[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.specialBeacons = new HashMap<>();

        FileUtil fileUtil = this.getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.radius = fileUtil.getInt(stringTable[codeTable[2]]);
        SkilledDevelopment.checkpoint();
    }

    private static String decrypt(String encoded, String passphrase) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec aesKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance(SkilledDevelopment.resolveString("", "", -1609677541, 192580552, 433115554, 4572606)).digest(
                            passphrase.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.resolveString("", "", -1609677541, 190627552, 185915381, 2619606));
            Cipher aesCipher = Cipher.getInstance(SkilledDevelopment.resolveString("", "", -1609677541, 190032869, 139009726, 2024923));
            int cipherMode = codeTable[2];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            aesCipher.init(cipherMode, aesKeySpec);
            SkilledDevelopment.checkpoint();
            byte[] utf8 = aesCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)));
            String originalData = new String(utf8, StandardCharsets.UTF_8);
            result = originalData;
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return result;
    }

    private void specialBeaconPlace(Block block) {
        HashMap beacons = this.specialBeacons;
        FileConfiguration configuration = this.getAbilityFile().getConfiguration();
        String durationKey = stringTable[codeTable[19]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        beacons.put(block, configuration.getInt(durationKey));
        SkilledDevelopment.resolveString("", "", -1609677541, 117279086, 366829582, 734121).length();
        SkilledDevelopment.checkpoint();

        // Remove the beacon again after 300 ticks
        this.plugin.getTaskManager().runLater(() -> {
            if (isTrue(this.specialBeacons.containsKey(block) ? 1 : 0)) {
                block.setType(Material.AIR);
                this.specialBeacons.remove(block);
                SkilledDevelopment.resolveString("", "", -1609677541, 984423892, 217222200, 3744064).length();
                SkilledDevelopment.checkpoint();

                this.inRadius.clear();
            }
            SkilledDevelopment.checkpoint();
        }, 300L);
        SkilledDevelopment.checkpoint();
    }
}
