package club.gallevex.slade.api.ability;
import club.gallevex.slade.abilities.impl.a.AntiBowStar;
import club.gallevex.slade.abilities.impl.a.AntiFall;
import club.gallevex.slade.abilities.impl.b.BackstabAbility;
import club.gallevex.slade.abilities.impl.e.EffectDisabler;
import club.gallevex.slade.abilities.impl.e.EffectStealer;
import club.gallevex.slade.abilities.impl.f.FastPearl;
import club.gallevex.slade.abilities.impl.g.Grappling;
import club.gallevex.slade.abilities.impl.g.GuardianAngel;
import club.gallevex.slade.abilities.impl.h.HastyRecovery;
import club.gallevex.slade.abilities.impl.h.HyperTank;
import club.gallevex.slade.abilities.impl.i.InvisibleEvasor;
import club.gallevex.slade.abilities.impl.k.Katana;
import club.gallevex.slade.abilities.impl.k.KitSnipe;
import club.gallevex.slade.abilities.impl.p.Paralyzer;
import club.gallevex.slade.abilities.impl.p.PoisonGas;
import club.gallevex.slade.abilities.impl.r.RageBall;
import club.gallevex.slade.abilities.impl.r.RageOfRaider;
import club.gallevex.slade.abilities.impl.r.RealityStone;
import club.gallevex.slade.abilities.impl.r.Refill;
import club.gallevex.slade.abilities.impl.r.Rocket;
import club.gallevex.slade.abilities.impl.s.Scrambler;
import club.gallevex.slade.abilities.impl.s.SwapperAxe;
import club.gallevex.slade.abilities.impl.u.Ultimate;
import club.gallevex.slade.abilities.nms.larrys.Larrys;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

public class AbilityManager {
    private RageOfRaider rageOfRaider;
    private RageBall rageBall;
    private SwapperAxe swapperAxe;
    private BackstabAbility backstab;
    private HyperTank hyperTank;
    private Paralyzer paralyzer;
    private AntiFall antiFall;
    private Katana katana;
    private AntiBowStar antiBowStar;
    private Refill refill;
    private static int[] intConstants;
    private EffectDisabler effectDisabler;
    private static String[] lookupStrings;
    private GuardianAngel guardianAngel;
    private Ultimate ultime;
    HashMap<String, BukkitTask> taskID;
    private Rocket rocket;
    private RealityStone realityStone;
    private PoisonGas poisonGas;
    private FastPearl fastPearl;
    private HastyRecovery hastyRecovery;
    private Larrys larrys;
    private KitSnipe kitSnipe;
    private Set<UUID> editAbilityCooldown;
    private Grappling grappling;
    private InvisibleEvasor invisibleEvasor;
    private Scrambler scrambler;
    private EffectStealer effectStealer;
    public static final boolean ALWAYS_TRUE = true;

    public PoisonGas getPoisonGas() {
        SkilledDevelopment.checkpoint();
        return this.poisonGas;
    }
    
    public void setEditAbilityCooldown(Set editAbilityCooldown) {
        this.editAbilityCooldown = editAbilityCooldown;
        SkilledDevelopment.checkpoint();
    }
    
    public void setRageOfRaider(RageOfRaider rageOfRaider) {
        this.rageOfRaider = rageOfRaider;
        SkilledDevelopment.checkpoint();
    }
    
    public void setRageBall(RageBall rageBall) {
        this.rageBall = rageBall;
        SkilledDevelopment.checkpoint();
    }
    
    public AntiBowStar getAntiBowStar() {
        SkilledDevelopment.checkpoint();
        return this.antiBowStar;
    }
    
    public void setHyperTank(HyperTank hyperTank) {
        this.hyperTank = hyperTank;
        SkilledDevelopment.checkpoint();
    }
    
    public Set getEditAbilityCooldown() {
        SkilledDevelopment.checkpoint();
        return this.editAbilityCooldown;
    }
    
    public HashMap getTaskID() {
        SkilledDevelopment.checkpoint();
        return this.taskID;
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        boolean result;
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ALWAYS_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    public Katana getKatana() {
        SkilledDevelopment.checkpoint();
        return this.katana;
    }
    
    public void setScrambler(Scrambler scrambler) {
        this.scrambler = scrambler;
        SkilledDevelopment.checkpoint();
    }
    
    public BackstabAbility getBackstab() {
        SkilledDevelopment.checkpoint();
        return this.backstab;
    }
    
    public void setEffectStealer(EffectStealer effectStealer) {
        this.effectStealer = effectStealer;
        SkilledDevelopment.checkpoint();
    }
    
    public AntiFall getAntiFall() {
        SkilledDevelopment.checkpoint();
        return this.antiFall;
    }
    
    public void setRealityStone(RealityStone realityStone) {
        this.realityStone = realityStone;
        SkilledDevelopment.checkpoint();
    }
    
    public void setKitSnipe(KitSnipe kitSnipe) {
        this.kitSnipe = kitSnipe;
        SkilledDevelopment.checkpoint();
    }
    
    public Larrys getLarrys() {
        SkilledDevelopment.checkpoint();
        return this.larrys;
    }
    
    public InvisibleEvasor getInvisibleEvasor() {
        SkilledDevelopment.checkpoint();
        return this.invisibleEvasor;
    }
    
    public void setHastyRecovery(HastyRecovery hastyRecovery) {
        this.hastyRecovery = hastyRecovery;
        SkilledDevelopment.checkpoint();
    }
    
    public Refill getRefill() {
        SkilledDevelopment.checkpoint();
        return this.refill;
    }
    
    public List getDescription(final Ability ability, final String name) {
        final FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.checkpoint();
        final StringBuilder builder = new StringBuilder();
        SkilledDevelopment.checkpoint();
        final int index = AbilityManager.intConstants[58];
        SkilledDevelopment.checkpoint();
        final List stringList = abilityFile.getStringList(String.valueOf(builder.append(AbilityManager.lookupStrings[index]).append(name.toUpperCase())));
        SkilledDevelopment.checkpoint();
        return stringList;
    }
    
    public void setUltime(Ultimate ultime) {
        this.ultime = ultime;
        SkilledDevelopment.checkpoint();
    }
    
    public void setEffectDisabler(EffectDisabler effectDisabler) {
        this.effectDisabler = effectDisabler;
        SkilledDevelopment.checkpoint();
    }
    
    // Decodes Base64 text and decrypts it with a key derived from the digest of the second argument.
    private static String decrypt(final String s, final String s2) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1689290043, 634757099, 442362892, 5402942)).digest(s2.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", 1689290043, 631098949, 54350523, 1744792));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1689290043, 630712803, 401058965, 1358646));
            final int n = AbilityManager.intConstants[3];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            instance.init(n, key);
            SkilledDevelopment.checkpoint();
            result = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    public Grappling getGrappling() {
        SkilledDevelopment.checkpoint();
        return this.grappling;
    }
    
    public void setRocket(Rocket rocket) {
        this.rocket = rocket;
        SkilledDevelopment.checkpoint();
    }
    
    public FastPearl getFastPearl() {
        SkilledDevelopment.checkpoint();
        return this.fastPearl;
    }
    
    public SwapperAxe getSwapperAxe() {
        SkilledDevelopment.checkpoint();
        return this.swapperAxe;
    }
    
    public void setGuardianAngel(GuardianAngel guardianAngel) {
        this.guardianAngel = guardianAngel;
        SkilledDevelopment.checkpoint();
    }
    
    public void setMaterial(final Ability ability, final String value) {
        final FileConfiguration configuration = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.checkpoint();
        final int index = AbilityManager.intConstants[20];
        SkilledDevelopment.checkpoint();
        configuration.set(AbilityManager.lookupStrings[index], value);
        ability.getAbilityFile().save();
        SkilledDevelopment.checkpoint();
    }
    
    public void setParalyzer(Paralyzer paralyzer) {
        this.paralyzer = paralyzer;
        SkilledDevelopment.checkpoint();
    }
    
    public void setLarrys(Larrys larrys) {
        this.larrys = larrys;
        SkilledDevelopment.checkpoint();
    }
}
