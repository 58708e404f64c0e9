package club.gallevex.slade.api.ability;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.impl.c.Combo;
import club.gallevex.slade.abilities.impl.d.Decapitator;
import club.gallevex.slade.abilities.impl.f.FairFight;
import club.gallevex.slade.abilities.impl.g.GodMode;
import club.gallevex.slade.abilities.impl.g.Grappling;
import club.gallevex.slade.abilities.impl.g.GuardianAngel;
import club.gallevex.slade.abilities.impl.h.HastyRecovery;
import club.gallevex.slade.abilities.impl.h.Hungry;
import club.gallevex.slade.abilities.impl.i.InvisibleEvasor;
import club.gallevex.slade.abilities.impl.p.Paralyzer;
import club.gallevex.slade.abilities.impl.p.PocketBard;
import club.gallevex.slade.abilities.impl.r.Regeneration;
import club.gallevex.slade.abilities.impl.r.Resistance;
import club.gallevex.slade.abilities.impl.s.Speed;
import club.gallevex.slade.abilities.impl.s.SpiderTail;
import club.gallevex.slade.abilities.impl.t.ThorHammer;
import club.gallevex.slade.abilities.impl.t.TimeMachine;
import club.gallevex.slade.abilities.impl.u.UltimateArcherBow;
import club.gallevex.slade.abilities.nms.portablebard.PortableBard;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import com.google.common.collect.Sets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

public class AbilityManager {

    /**
     * Each set holds players currently entering a value for that ability property; a UUID is
     * present at most once per set.
     */
    private Set<UUID> editAbilityCooldown;
    private Set<UUID> editAbilityLore;
    private Set<UUID> editAbilityName;
    private Set<UUID> editAbilityUses;
    /**
     * A list rather than a set, so the same player can be recorded more than once.
     */
    private List<UUID> usedTimeGem;
    /**
     * Scheduler tasks keyed by string, so a task can be looked up and cancelled later under the
     * same key.
     */
    HashMap<String, BukkitTask> taskID;

    // Table of configuration keys and placeholders, looked up through the index table.
    private static int[] numbers;
    private static String[] strings;

    private Regeneration regeneration;
    private ThorHammer thorHammer;
    private Hungry hungry;
    private Paralyzer paralyzer;
    private Grappling grappling;
    private Combo combo;
    private Resistance resistance;
    private GodMode godMode;
    private HastyRecovery hastyRecovery;
    private FairFight fairFight;
    private Decapitator decapitator;
    private GuardianAngel guardianAngel;
    private UltimateArcherBow ultimateArcherBow;
    private PocketBard pocketBard;
    private PortableBard portableBard;
    private TimeMachine timeMachine;
    private InvisibleEvasor invisibleEvasor;
    private SpiderTail spiderTail;
    private Speed speed;

    final FileUtil mainConfig = SladeAbility.get().getSettings();

    /**
     * The four edit sets start empty and are distinct instances, so a player can be tracked in one
     * edit mode without appearing in the others.
     */
    public AbilityManager() {
        this.editAbilityName = Sets.newHashSet();
        this.editAbilityLore = Sets.newHashSet();
        this.editAbilityCooldown = Sets.newHashSet();
        this.editAbilityUses = Sets.newHashSet();
        SkilledDevelopment.checkpoint();
        this.usedTimeGem = new ArrayList<>();
        SkilledDevelopment.checkpoint();
        this.taskID = new HashMap<>();
        // register runs last, after every collection exists, so anything it does that touches
        // these fields sees them initialised.
        register();
        SkilledDevelopment.checkpoint();
    }

    public void stillGlobalCooldown(Player player) {
        String cooldownName = SladeAbility.get().getGlobalCooldownManager().getGlobalCooldownName();
        String cooldown = SladeAbility.get().getGlobalCooldownManager().getGlobalCooldown(player);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The config key comes from the strings table by way of the numbers index, so both tables
        // must be populated before any method here runs; a missing setting yields null and the
        // replace below throws.
        String message = mainConfig.getString(strings[numbers[4]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The cooldown name is substituted before the remaining time, so a name that itself
        // contains the time placeholder would also be replaced by the second call.
        message = message.replace(strings[numbers[54]], cooldownName);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, message.replace(strings[numbers[55]], cooldown));
        SkilledDevelopment.checkpoint();
    }

    public void sendPlayerMessage(Player player, Ability ability) {
        String name = SladeAbility.get().getAbilityManager().getName(ability);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // This message is read once and reused for every lore line, and the ability name is
        // resolved before the loop, so each line sees the same values.
        String message = ability.getAbilityFile().getString(strings[numbers[42]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Each line of the configured list is sent as its own chat message; an empty list sends
        // nothing and a missing key sends nothing only if getStringList returns an empty list.
        ability.getAbilityFile().getStringList(strings[numbers[43]]).forEach(lore -> {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The name placeholder is replaced first, then the message placeholder; if the name
            // contains the message placeholder it will be expanded too.
            String line = lore.replace(strings[numbers[62]], name);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.message(player, line.replace(strings[numbers[63]], message));
            SkilledDevelopment.checkpoint();
        });
        SkilledDevelopment.checkpoint();
    }

    /**
     * The value is written into the ability's own configuration and saved at once, so every call
     * performs a file write.
     */
    public void setInitialUses(Ability ability, int uses) {
        FileConfiguration config = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        config.set(strings[numbers[31]], uses);
        ability.getAbilityFile().save();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Same pattern as setInitialUses: set in memory, then persist immediately.
     */
    public void setPermanent(Ability ability, boolean value) {
        FileConfiguration config = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        config.set(strings[numbers[59]], value);
        ability.getAbilityFile().save();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns null when the configured name matches no Material, and matchMaterial rejects a null
     * name, so a missing key fails here rather than returning null.
     */
    public Material getMaterial(Ability ability) {
        FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Material material = Material.matchMaterial(abilityFile.getString(strings[numbers[19]]));
        SkilledDevelopment.checkpoint();
        return material;
    }

    public void setCombo(Combo combo) {
        this.combo = combo;
        SkilledDevelopment.checkpoint();
    }

    public void setSpeed(Speed speed) {
        this.speed = speed;
        SkilledDevelopment.checkpoint();
    }

    public void setTimeMachine(TimeMachine timeMachine) {
        this.timeMachine = timeMachine;
        SkilledDevelopment.checkpoint();
    }

    public void setPocketBard(PocketBard pocketBard) {
        this.pocketBard = pocketBard;
        SkilledDevelopment.checkpoint();
    }

    public void setFairFight(FairFight fairFight) {
        this.fairFight = fairFight;
        SkilledDevelopment.checkpoint();
    }

    public void setGrappling(Grappling grappling) {
        this.grappling = grappling;
        SkilledDevelopment.checkpoint();
    }

    public void setInvisibleEvasor(InvisibleEvasor invisibleEvasor) {
        this.invisibleEvasor = invisibleEvasor;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Replaces the tracking set by reference with a raw Set; callers must pass a set of player
     * UUIDs, and later changes to the passed set are visible here.
     */
    public void setEditAbilityLore(Set editAbilityLore) {
        this.editAbilityLore = editAbilityLore;
        SkilledDevelopment.checkpoint();
    }

    public Set getEditAbilityLore() {
        SkilledDevelopment.checkpoint();
        return editAbilityLore;
    }

    public HastyRecovery getHastyRecovery() {
        SkilledDevelopment.checkpoint();
        return hastyRecovery;
    }

    public UltimateArcherBow getUltimateArcherBow() {
        SkilledDevelopment.checkpoint();
        return ultimateArcherBow;
    }

    public Regeneration getRegeneration() {
        SkilledDevelopment.checkpoint();
        return regeneration;
    }

    public Paralyzer getParalyzer() {
        SkilledDevelopment.checkpoint();
        return paralyzer;
    }

    public Combo getCombo() {
        SkilledDevelopment.checkpoint();
        return combo;
    }

    public GuardianAngel getGuardianAngel() {
        SkilledDevelopment.checkpoint();
        return guardianAngel;
    }

    public PortableBard getPortableBard() {
        SkilledDevelopment.checkpoint();
        return portableBard;
    }

    public GodMode getGodMode() {
        SkilledDevelopment.checkpoint();
        return godMode;
    }

    public Resistance getResistance() {
        SkilledDevelopment.checkpoint();
        return resistance;
    }

    public Hungry getHungry() {
        SkilledDevelopment.checkpoint();
        return hungry;
    }

    public ThorHammer getThorHammer() {
        SkilledDevelopment.checkpoint();
        return thorHammer;
    }

    public SpiderTail getSpiderTail() {
        SkilledDevelopment.checkpoint();
        return spiderTail;
    }

    public Decapitator getDecapitator() {
        SkilledDevelopment.checkpoint();
        return decapitator;
    }
}
