package club.gallevex.slade.api.ability;
import club.gallevex.slade.abilities.impl.a.AntiFall;
import club.gallevex.slade.abilities.impl.f.FastPearl;
import club.gallevex.slade.abilities.impl.k.KitSwapper;
import club.gallevex.slade.abilities.impl.o.OPSwitchStick;
import club.gallevex.slade.abilities.impl.p.PotCounter;
import club.gallevex.slade.abilities.impl.r.Refill;
import club.gallevex.slade.abilities.impl.s.SafetyNet;
import club.gallevex.slade.abilities.impl.t.TimeGem;
import club.gallevex.slade.abilities.impl.t.TimeWarp;
import club.gallevex.slade.abilities.nms.minions.Minions;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class AbilityManager {

    private SafetyNet safetyNet;
    private PotCounter potCounter;
    private Minions minions;
    private TimeWarp timeWarp;
    private TimeGem timeGem;
    private AntiFall antiFall;
    private Refill refill;
    private static int[] intConstants;
    private static String[] lookupStrings;
    private OPSwitchStick opSwitchStick;
    private FastPearl fastPearl;
    private KitSwapper kitSwapper;

    public void setAntiFall(AntiFall antiFall) {
        this.antiFall = antiFall;
        SkilledDevelopment.checkpoint();
    }

    public TimeWarp getTimeWarp() {
        TimeWarp timeWarp = this.timeWarp;
        SkilledDevelopment.checkpoint();
        return timeWarp;
    }

    public void setOpSwitchStick(OPSwitchStick opSwitchStick) {
        this.opSwitchStick = opSwitchStick;
        SkilledDevelopment.checkpoint();
    }

    public void setKitSwapper(KitSwapper kitSwapper) {
        this.kitSwapper = kitSwapper;
        SkilledDevelopment.checkpoint();
    }

    // Decrypts Base64 text with a key taken from a digest of the given key string; null on failure.
    private static String decrypt(String encrypted, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1689290043, 633021215, 29204155, 3667093))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            int[] constants = intConstants;
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, constants[11]),
                    SkilledDevelopment.decodeString("",
                    "",
                    1689290043, 632251645, 548679842, 2897523));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1689290043, 630327569, 488535238, 973447));
            int[] modes = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(modes[3], keySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    public boolean isEnable(Ability ability) {
        FileUtil abilityFile = ability.getAbilityFile();
        String[] strings = lookupStrings;
        int[] constants = intConstants;
        SkilledDevelopment.checkpoint();
        int index = constants[13];
        SkilledDevelopment.checkpoint();
        boolean enabled = abilityFile.getBoolean(strings[index]);
        SkilledDevelopment.checkpoint();
        return enabled;
    }

    public void setFastPearl(FastPearl fastPearl) {
        this.fastPearl = fastPearl;
        SkilledDevelopment.checkpoint();
    }

    public TimeGem getTimeGem() {
        TimeGem timeGem = this.timeGem;
        SkilledDevelopment.checkpoint();
        return timeGem;
    }

    public void setRefill(Refill refill) {
        this.refill = refill;
        SkilledDevelopment.checkpoint();
    }

    public void setPotCounter(PotCounter potCounter) {
        this.potCounter = potCounter;
        SkilledDevelopment.checkpoint();
    }

    public SafetyNet getSafetyNet() {
        SafetyNet safetyNet = this.safetyNet;
        SkilledDevelopment.checkpoint();
        return safetyNet;
    }

    public Minions getMinions() {
        Minions minions = this.minions;
        SkilledDevelopment.checkpoint();
        return minions;
    }
}
