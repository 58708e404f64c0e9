package club.gallevex.slade.api.ability;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.impl.a.AntiTrapper;
import club.gallevex.slade.abilities.impl.b.Backpack;
import club.gallevex.slade.abilities.impl.c.CobwebInvader;
import club.gallevex.slade.abilities.impl.e.EffectDisabler;
import club.gallevex.slade.abilities.impl.f.FocusMode;
import club.gallevex.slade.abilities.impl.h.HopperAbility;
import club.gallevex.slade.abilities.impl.h.Hungry;
import club.gallevex.slade.abilities.impl.k.KitSnipe;
import club.gallevex.slade.abilities.impl.o.OPSwitchStick;
import club.gallevex.slade.abilities.impl.r.RageShocking;
import club.gallevex.slade.abilities.impl.r.Regeneration;
import club.gallevex.slade.abilities.impl.r.Resistance;
import club.gallevex.slade.abilities.impl.s.SnowBall;
import club.gallevex.slade.abilities.impl.t.ThorHammer;
import club.gallevex.slade.abilities.impl.t.TimeMachine;
import club.gallevex.slade.abilities.impl.t.TimeRock;
import club.gallevex.slade.abilities.impl.u.Ultimate;
import club.gallevex.slade.abilities.impl.u.UltimateArcherBow;
import club.gallevex.slade.abilities.impl.z.ZeusAbility;
import club.gallevex.slade.utils.file.FileUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class AbilityManager {

    // Config keys, looked up through the index table below
    private static String[] lookupStrings;
    private static int[] intConstants;
    private EffectDisabler effectDisabler;
    private FocusMode focusMode;
    private OPSwitchStick opSwitchStick;
    private RageShocking rageShocking;
    private ZeusAbility zeusAbility;
    private UltimateArcherBow ultimateArcherBow;
    private Backpack backpack;
    private TimeRock timeRock;
    private TimeMachine timeMachine;
    private ThorHammer thorHammer;
    private SnowBall snowBall;
    private KitSnipe kitSnipe;
    private Resistance resistance;
    private Regeneration regeneration;
    private HopperAbility hopperAbility;
    private Set<UUID> editAbilityUses;
    private Ultimate ultime;

    public Ultimate getUltime() {
        return ultime;
    }

    private Hungry hungry;
    private AntiTrapper antiTrapper;
    private CobwebInvader cobwebInvader;
    private List<UUID> usedTimeGem;

    public void setSnowBall(SnowBall snowBall) {
        this.snowBall = snowBall;
    }


    HashMap<String, BukkitTask> taskID;

    public void cooldownExpired(Player p, String ability, Ability clazz) {

        // Runs once the ability's configured cooldown (in seconds) has passed
        BukkitTask task = new BukkitRunnable() {

            @Override
            public void run() {
                taskID.remove(clazz.getAbilityBeautiful() + lookupStrings[intConstants[2]] + p.getUniqueId());
            }

        }.runTaskLater(SladeAbility.get(), getCooldown(clazz) * 20L);

        this.taskID.put(clazz.getAbilityBeautiful() + lookupStrings[intConstants[2]] + p.getUniqueId(), task);


    }


    public EffectDisabler getEffectDisabler() {
        return effectDisabler;
    }

    public void setTimeRock(TimeRock timeRock) {
        this.timeRock = timeRock;
    }


    public Set getEditAbilityUses() {
        return editAbilityUses;
    }

    public OPSwitchStick getOpSwitchStick() {
        return opSwitchStick;
    }

    public KitSnipe getKitSnipe() {
        return kitSnipe;
    }

    public RageShocking getRageShocking() {
        return rageShocking;
    }

    public void setHopperAbility(HopperAbility hopperAbility) {
        this.hopperAbility = hopperAbility;
    }

    public TimeMachine getTimeMachine() {
        return timeMachine;
    }

    public void setCobwebInvader(CobwebInvader cobwebInvader) {
        this.cobwebInvader = cobwebInvader;
    }

    public void setRegeneration(Regeneration regeneration) {
        this.regeneration = regeneration;
    }

    public void setUses(Ability ability, boolean use) {
        FileUtil f = ability.getAbilityFile();

        f.getConfiguration().set(lookupStrings[intConstants[29]], use);

        ability.getAbilityFile().save();
    }

    public void setZeusAbility(ZeusAbility zeusAbility) {
        this.zeusAbility = zeusAbility;
    }

    public void setSpawn(Ability ability, boolean spawn) {
        FileUtil f = ability.getAbilityFile();

        f.getConfiguration().set(lookupStrings[intConstants[57]], spawn);

        ability.getAbilityFile().save();
    }

    public ZeusAbility getZeusAbility() {
        return zeusAbility;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public void setUltimateArcherBow(UltimateArcherBow ultimateArcherBow) {
        this.ultimateArcherBow = ultimateArcherBow;
    }

    public void setResistance(Resistance resistance) {
        this.resistance = resistance;
    }

    public void setHungry(Hungry hungry) {
        this.hungry = hungry;
    }

    public List getUsedTimeGem() {
        return usedTimeGem;
    }

    public List getLore(Ability ability) {
        FileUtil f = ability.getAbilityFile();

        return f.getStringList(lookupStrings[intConstants[24]]);
    }

    public Backpack getBackpack() {
        return backpack;
    }

    public boolean isGlow(Ability ability) {
        FileUtil f = ability.getAbilityFile();

        return f.getBoolean(lookupStrings[intConstants[17]]);
    }

    public int getCooldown(Ability ability) {
        FileUtil f = ability.getAbilityFile();

        return f.getInt(lookupStrings[intConstants[26]]);
    }

    public void setThorHammer(ThorHammer thorHammer) {
        this.thorHammer = thorHammer;
    }

    public boolean isSpawn(Ability ability) {
        FileUtil f = ability.getAbilityFile();

        return f.getBoolean(lookupStrings[intConstants[56]]);
    }


    public void setAntiTrapper(AntiTrapper antiTrapper) {
        this.antiTrapper = antiTrapper;
    }
}
