package club.gallevex.slade.api.ability;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.impl.a.AntiTrapRod;
import club.gallevex.slade.abilities.impl.a.AntiTrapper;
import club.gallevex.slade.abilities.impl.b.Beacon;
import club.gallevex.slade.abilities.impl.b.BerserkAbility;
import club.gallevex.slade.abilities.impl.b.BowTeleport;
import club.gallevex.slade.abilities.impl.c.ComboFlower;
import club.gallevex.slade.abilities.impl.e.EffectStealer;
import club.gallevex.slade.abilities.impl.e.ExplosiveEgg;
import club.gallevex.slade.abilities.impl.k.Katana;
import club.gallevex.slade.abilities.impl.o.OpExoticBone;
import club.gallevex.slade.abilities.impl.r.RealityStone;
import club.gallevex.slade.abilities.impl.s.SelfPull;
import club.gallevex.slade.abilities.impl.s.SpiderTail;
import club.gallevex.slade.abilities.impl.s.SwitchStick;
import club.gallevex.slade.abilities.nms.minions.Minions;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import org.bukkit.configuration.file.FileConfiguration;

public class AbilityManager {

    // Lookup tables for numeric constants and decoded strings
    private static int[] constants;
    private static String[] strings;

    private AntiTrapRod antiTrapRod;
    private SelfPull selfPull;
    private ExplosiveEgg explosiveEgg;
    private RealityStone realityStone;
    private ComboFlower comboFlower;
    private SpiderTail spiderTail;
    private Beacon beacon;
    private BowTeleport bowTeleport;
    private SwitchStick switchStick;
    private BerserkAbility berserkAbility;
    private Katana katana;
    private AntiTrapper antiTrapper;
    private Minions minions;
    private OpExoticBone oPExoticBone;
    private EffectStealer effectStealer;
    final FileUtil mainConfig = SladeAbility.get().getSettings();

    private Map<UUID, Ability> editAbility = Maps.newHashMap();

    public static final boolean enabled = true;

    public boolean isUses(Ability ability) {
        return ability.getAbilityFile().getBoolean(strings[constants[28]]);
    }

    public ComboFlower getComboFlower() {
        return comboFlower;
    }

    public void setSelfPull(SelfPull selfPull) {
        this.selfPull = selfPull;
    }

    private static boolean isFlagSet(int flags) {
        if (flags != 0) {
            if (!enabled) {
                throw null;
            }
            return true;
        }
        return false;
    }

    public void setEditAbility(Map editAbility) {
        this.editAbility = editAbility;
    }

    public void setSpiderTail(SpiderTail spiderTail) {
        this.spiderTail = spiderTail;
    }

    public BowTeleport getBowTeleport() {
        return bowTeleport;
    }

    public AntiTrapper getAntiTrapper() {
        return antiTrapper;
    }

    public RealityStone getRealityStone() {
        return realityStone;
    }

    private static String decryptString(String encryptedString, String key) {
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decryptedString = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (int i = constants[0], lengthOfString = encryptedString.toCharArray().length; isLessThan(i, lengthOfString); i++) {
            final char encryptedChar = encryptedString.toCharArray()[i];
            final char keyChar = keyChars[keyIndex++ % keyChars.length];

            decryptedString.append((char) (encryptedChar ^ keyChar));
        }

        return String.valueOf(decryptedString);
    }

    public void setKatana(Katana katana) {
        this.katana = katana;
    }

    public EffectStealer getEffectStealer() {
        return effectStealer;
    }

    public void setData(final Ability ability, final int value) {
        FileConfiguration fileConfiguration = ability.getAbilityFile().getConfiguration();
        fileConfiguration.set(strings[constants[22]], value);
        ability.getAbilityFile().save();
    }

    public void setBerserkAbility(BerserkAbility berserkAbility) {
        this.berserkAbility = berserkAbility;
    }

    public void setMinions(Minions minions) {
        this.minions = minions;
    }

    public AntiTrapRod getAntiTrapRod() {
        return antiTrapRod;
    }

    public void setExplosiveEgg(ExplosiveEgg explosiveEgg) {
        this.explosiveEgg = explosiveEgg;
    }

    public Beacon getBeacon() {
        return beacon;
    }

    public void setCooldown(final Ability ability, final int value) {
        FileConfiguration fileConfiguration = ability.getAbilityFile().getConfiguration();
        fileConfiguration.set(strings[constants[27]], value);
        ability.getAbilityFile().save();
    }

    public void setOPExoticBone(OpExoticBone opExoticBone) {
        this.oPExoticBone = opExoticBone;
    }

    public void setSwitchStick(SwitchStick switchStick) {
        this.switchStick = switchStick;
    }

    public void setComboFlower(ComboFlower comboFlower) {
        this.comboFlower = comboFlower;
    }

    public FileUtil getMainConfig() {
        return mainConfig;
    }

    public SelfPull getSelfPull() {
        return selfPull;
    }
}
