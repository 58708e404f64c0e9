package club.gallevex.slade.api.ability;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.impl.a.AntiBowStar;
import club.gallevex.slade.abilities.impl.a.AntiTrapRod;
import club.gallevex.slade.abilities.impl.b.BerserkAbility;
import club.gallevex.slade.abilities.impl.b.BirdsAbility;
import club.gallevex.slade.abilities.impl.c.CobwebInvader;
import club.gallevex.slade.abilities.impl.h.HopperAbility;
import club.gallevex.slade.abilities.impl.h.HyperTank;
import club.gallevex.slade.abilities.impl.p.PoisonGas;
import club.gallevex.slade.abilities.nms.ghost.Ghost;
import club.gallevex.slade.abilities.nms.portablewitch.PortableWitch;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

public class AbilityManager {

    private Ghost ghost;
    private BirdsAbility birds;
    private AntiTrapRod antiTrapRod;
    private AntiBowStar antiBowStar;
    private CobwebInvader cobwebInvader;
    private PoisonGas poisonGas;
    private HyperTank hyperTank;
    private BerserkAbility berserkAbility;
    private PortableWitch portableWitch;
    private HopperAbility hopperAbility;

    private static int[] intConstants;
    private static String[] lookupStrings;

    HashMap<String, BukkitTask> taskID;

    final FileUtil mainConfig = SladeAbility.get().getSettings();

    private List<UUID> usedTimeGem;

    public void setUsedTimeGem(List gems) {
        this.usedTimeGem = gems;
        SkilledDevelopment.touch();
    }

    public CobwebInvader getCobwebInvader() {
        CobwebInvader local = this.cobwebInvader;
        SkilledDevelopment.touch();
        return local;
    }

    public HopperAbility getHopperAbility() {
        HopperAbility local = this.hopperAbility;
        SkilledDevelopment.touch();
        return local;
    }

    public void setBirds(BirdsAbility birdsAbility) {
        this.birds = birdsAbility;
        SkilledDevelopment.touch();
    }

    public void updateLore(Ability ability, List lore) {
        FileConfiguration configuration = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.touch();
        int index = intConstants[25];
        SkilledDevelopment.touch();
        configuration.set(lookupStrings[index], lore);
        ability.getAbilityFile().save();
        SkilledDevelopment.touch();
    }

    public void setAntiBowStar(AntiBowStar bowStar) {
        this.antiBowStar = bowStar;
        SkilledDevelopment.touch();
    }

    public List getLoreUses(Ability ability, String use) {
        FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.touch();
        int index = intConstants[23];
        SkilledDevelopment.touch();
        List list = abilityFile
                .getStringList(lookupStrings[index])
                .stream()
                .map(s -> {
                    SkilledDevelopment.touch();
                    int placeholderIndex = intConstants[64];
                    SkilledDevelopment.touch();
                    String local = s.replace(lookupStrings[placeholderIndex], use);
                    SkilledDevelopment.touch();
                    return local;
                })
                .collect(Collectors.toList());
        SkilledDevelopment.touch();
        return list;
    }

    public Ghost getGhost() {
        Ghost local = ghost;
        SkilledDevelopment.touch();
        return local;
    }

    public void setAntiTrapRod(AntiTrapRod trapRod) {
        this.antiTrapRod = trapRod;
        SkilledDevelopment.touch();
    }

    public void setTaskID(HashMap tasks) {
        this.taskID = tasks;
        SkilledDevelopment.touch();
    }

    public void setPoisonGas(PoisonGas gas) {
        this.poisonGas = gas;
        SkilledDevelopment.touch();
    }

    public HyperTank getHyperTank() {
        HyperTank local = this.hyperTank;
        SkilledDevelopment.touch();
        return local;
    }

    public void setName(Ability ability, String name) {
        FileConfiguration configuration = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.touch();
        int index = intConstants[16];
        SkilledDevelopment.touch();
        configuration.set(lookupStrings[index], name);
        ability.getAbilityFile().save();
        SkilledDevelopment.touch();
    }

    public BerserkAbility getBerserkAbility() {
        BerserkAbility local = this.berserkAbility;
        SkilledDevelopment.touch();
        return local;
    }

    public void sendTargetMessage(Player sender, Player target, Ability ability) {
        String abilityName = SladeAbility.get().getAbilityManager().getName(ability);
        String name = target.getName();
        FileUtil settings = SladeAbility.get().getSettings();
        SkilledDevelopment.touch();
        int settingIndex = intConstants[44];
        SkilledDevelopment.touch();
        // When enabled in the settings, an invisible target's name is masked in the message
        if (isFlagSet(settings.getBoolean(lookupStrings[settingIndex]) ? 1 : 0) && isFlagSet(target.hasPotionEffect(PotionEffectType.INVISIBILITY) ? 1 : 0)) {
            SkilledDevelopment.touch();
            int prefixIndex = intConstants[45];
            SkilledDevelopment.touch();
            name = lookupStrings[prefixIndex];
            String s = target.getName();
            SkilledDevelopment.touch();
            int separatorIndex = intConstants[46];
            SkilledDevelopment.touch();
            String[] parts = s.split(lookupStrings[separatorIndex]);
            SkilledDevelopment.touch();
            int partCount = parts.length;
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            int position = intConstants[0];
            while (isLessThan(position, partCount)) {
                SkilledDevelopment.touch();
                String character = parts[position];
                SkilledDevelopment.touch();
                StringBuilder builder = new StringBuilder().append(name);
                SkilledDevelopment.touch();
                int maskIndex = intConstants[47];
                SkilledDevelopment.touch();
                name = String.valueOf(builder.append(lookupStrings[maskIndex]));
                position++;
                SkilledDevelopment.pad("", "", 1689290043, 1752226203, 284418410, 1902034).length();
                SkilledDevelopment.touch();
                int padLength = SkilledDevelopment.pad("", "", 1689290043, 1752881621, 184259177, 2557452).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                if (padLength > (0x24 ^ 0x30 ^ (0x98 ^ 0x88))) {
                    SkilledDevelopment.touch();
                    return;
                }
            }
        }
        String finalMessage = name;
        FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.touch();
        int messageIndex = intConstants[48];
        SkilledDevelopment.touch();
        abilityFile
                .getStringList(lookupStrings[messageIndex])
                .forEach(
                        s -> {
                            SkilledDevelopment.touch();
                            int targetIndex = intConstants[60];
                            SkilledDevelopment.touch();
                            String message = s.replace(lookupStrings[targetIndex], finalMessage);
                            SkilledDevelopment.touch();
                            int abilityIndex = intConstants[61];
                            SkilledDevelopment.touch();
                            ChatUtil.message(sender, message.replace(lookupStrings[abilityIndex], abilityName));
                            SkilledDevelopment.touch();
                        });
        SkilledDevelopment.touch();
    }

    public void setPortableWitch(PortableWitch witch) {
        this.portableWitch = witch;
        SkilledDevelopment.touch();
    }
}
