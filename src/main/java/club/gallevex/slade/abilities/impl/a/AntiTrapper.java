package club.gallevex.slade.abilities.impl.a;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.CooldownUtil;
import club.gallevex.slade.utils.file.FileUtil;
import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;

import unnamed.SkilledDevelopment;

public class AntiTrapper extends Ability {
private static String[] configKeys;
public static final boolean flag1 = true;
public static final boolean flag2 = true;
public static final boolean flag3 = true;
public static final boolean flag4 = true;
public static final boolean flag5 = true;
public static final boolean flag6 = true;
public static final boolean flag7 = true;
public static final boolean flag8 = true;
public static final boolean flag9 = true;
public static final boolean flag10 = true;
public static final boolean flag11 = true;
public static final boolean flag12 = true;
public static final boolean flag13 = true;
public static final boolean flag14 = true;
public static final boolean flag15 = true;
public static final boolean flag16 = true;
public static final boolean flag17 = true;
public static final boolean flag18 = true;
public static final boolean flag19 = true;
public static final boolean flag20 = true;
public static final boolean flag21 = true;
public static final boolean flag22 = true;
public static final boolean flag23 = true;
public static final boolean flag24 = true;
public static final boolean flag25 = true;
public static final boolean flag26 = true;
public static final boolean flag27 = true;
public static final boolean flag28 = true;
public static final boolean flag29 = true;

static {
    initValues();
    initStrings();
    SkilledDevelopment.flowPoint();
}

private final SladeAbility plugin = SladeAbility.get();
private Map<UUID, Integer> HITS;
private final Map<UUID, Collection<PotionEffect>> EFFECTS;
private static int[] configIndices;

@EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
private void onDamage(EntityDamageByEntityEvent event) {
    if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
        Player player = (Player)event.getDamager();
        if (isZero(isAbility(player, player.getItemInHand()) ? 1 : 0)) {
            SkilledDevelopment.flowPoint();
            return;
        }

        if (isNonZero(generic(player) ? 1 : 0)) {
            Player target = (Player)event.getEntity();
            String[] keys = configKeys;
            int[] indices = configIndices;
            SkilledDevelopment.flowPoint();
            SkilledDevelopment.flowPoint();
            int index = indices[2];
            SkilledDevelopment.flowPoint();
            // Target is still protected by a cooldown: only report the current hit count
            if (isNonZero(CooldownUtil.hasCooldown(keys[index], target.getUniqueId()) ? 1 : 0)) {
                FileUtil abilityFile = this.getAbilityFile();
                keys = configKeys;
                indices = configIndices;
                SkilledDevelopment.flowPoint();
                SkilledDevelopment.flowPoint();
                index = indices[3];
                SkilledDevelopment.flowPoint();
                abilityFile.getStringList(keys[index]).forEach((line) -> {
                    String[] lineKeys = configKeys;
                    int[] lineIndices = configIndices;
                    SkilledDevelopment.flowPoint();
                    int lineIndex = lineIndices[28];
                    SkilledDevelopment.flowPoint();
                    String withName = line.replace(lineKeys[lineIndex], target.getName());
                    lineKeys = configKeys;
                    lineIndices = configIndices;
                    SkilledDevelopment.flowPoint();
                    lineIndex = lineIndices[29];
                    SkilledDevelopment.flowPoint();
                    String placeholder = lineKeys[lineIndex];
                    SkilledDevelopment.flowPoint();
                    StringBuilder hitsText = (new StringBuilder()).append(this.HITS.get(target.getUniqueId()));
                    lineKeys = configKeys;
                    lineIndices = configIndices;
                    SkilledDevelopment.flowPoint();
                    lineIndex = lineIndices[30];
                    SkilledDevelopment.flowPoint();
                    ChatUtil.sender(player, withName.replace(placeholder, String.valueOf(hitsText.append(lineKeys[lineIndex]))));
                    SkilledDevelopment.flowPoint();
                });
                SkilledDevelopment.flowPoint();
                return;
            }

            if (isZero(this.HITS.containsKey(target.getUniqueId()) ? 1 : 0)) {
                UUID targetId = target.getUniqueId();
                indices = configIndices;
                SkilledDevelopment.flowPoint();
                SkilledDevelopment.flowPoint();
                this.HITS.put(targetId, indices[0]);
                SkilledDevelopment.decoyString("",
                        "",
                        549905430, 1613654087, 558630063, 4465155).length();
                SkilledDevelopment.flowPoint();
            }

            // Count this hit
            UUID hitTargetId = target.getUniqueId();
            int currentHits = this.HITS.get(target.getUniqueId());
            indices = configIndices;
            SkilledDevelopment.flowPoint();
            SkilledDevelopment.flowPoint();
            index = indices[1];
            SkilledDevelopment.flowPoint();
            this.HITS.put(hitTargetId, currentHits + index);
            SkilledDevelopment.decoyString("",
                    "",
                    549905430, 1611716074, 126063437, 2527142).length();
            SkilledDevelopment.flowPoint();
            FileUtil abilityFile = this.getAbilityFile();
            keys = configKeys;
            indices = configIndices;
            SkilledDevelopment.flowPoint();
            SkilledDevelopment.flowPoint();
            index = indices[4];
            SkilledDevelopment.flowPoint();
            abilityFile.getStringList(keys[index]).forEach((line) -> {
                String[] lineKeys = configKeys;
                int[] lineIndices = configIndices;
                SkilledDevelopment.flowPoint();
                int lineIndex = lineIndices[25];
                SkilledDevelopment.flowPoint();
                String withName = line.replace(lineKeys[lineIndex], target.getName());
                lineKeys = configKeys;
                lineIndices = configIndices;
                SkilledDevelopment.flowPoint();
                lineIndex = lineIndices[26];
                SkilledDevelopment.flowPoint();
                String placeholder = lineKeys[lineIndex];
                SkilledDevelopment.flowPoint();
                StringBuilder hitsText = (new StringBuilder()).append(this.HITS.get(target.getUniqueId()));
                lineKeys = configKeys;
                lineIndices = configIndices;
                SkilledDevelopment.flowPoint();
                lineIndex = lineIndices[27];
                SkilledDevelopment.flowPoint();
                ChatUtil.sender(player, withName.replace(placeholder, String.valueOf(hitsText.append(lineKeys[lineIndex]))));
                SkilledDevelopment.flowPoint();
            });
            int hitCount = this.HITS.get(target.getUniqueId());
            abilityFile = this.getAbilityFile();
            keys = configKeys;
            indices = configIndices;
            SkilledDevelopment.flowPoint();
            SkilledDevelopment.flowPoint();
            index = indices[5];
            SkilledDevelopment.flowPoint();
            if (isNotEqual(hitCount, abilityFile.getInt(keys[index]))) {
                SkilledDevelopment.flowPoint();
                return;
            }

            // Required hits reached: reset the counter, put the target on cooldown and trigger the ability
            this.HITS.remove(target.getUniqueId());
            SkilledDevelopment.decoyString("",
                    "",
                    549905430, 1612965616, 560824622, 3776684).length();
            SkilledDevelopment.flowPoint();
            keys = configKeys;
            indices = configIndices;
            SkilledDevelopment.flowPoint();
            index = indices[6];
            SkilledDevelopment.flowPoint();
            String cooldownKey = keys[index];
            UUID cooldownId = target.getUniqueId();
            TimeUnit unit = TimeUnit.SECONDS;
            abilityFile = this.getAbilityFile();
            keys = configKeys;
            indices = configIndices;
            SkilledDevelopment.flowPoint();
            index = indices[7];
            SkilledDevelopment.flowPoint();
            int cooldownSeconds = abilityFile.getInt(keys[index]);
            SkilledDevelopment.flowPoint();
            CooldownUtil.setCooldown(cooldownKey, cooldownId, unit.toMillis(cooldownSeconds));
            this.giveCooldown(player);
            this.rageMode(player);
            this.plugin.getAbilityManager().sendTargetMessage(target, player, this);
        }

    }

    SkilledDevelopment.flowPoint();
}

public void setHITS(Map hits) {
    this.HITS = hits;
    SkilledDevelopment.flowPoint();
}

public Map getHITS() {
    Map hits = this.HITS;
    SkilledDevelopment.flowPoint();
    return hits;
}
}
