/*
 * Implements a hit-counting combat ability. A player holding the ability item lands hits on
 * another player, and when the count reaches the configured number the target gets a cooldown. The
 * attacker then gets the ability cooldown and, if enabled, speed and strength effects. Per-target
 * hit counts (HITS) and saved potion effects (EFFECTS) are kept by player UUID and shared between
 * the damage handler, the delayed restore task and the accessors. The block place, break and
 * interact handlers each check a cooldown for the acting player and, while it lasts, may cancel
 * the event and send the remaining time. Every config path is read as
 * configKeys[configIndices[n]], so both tables must be filled by the static initializer before any
 * instance is built.
 */
package club.gallevex.slade.abilities.impl.a;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.CooldownUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class AntiTrapper extends Ability {
/**
 * Config paths and placeholder texts, always indexed through configIndices rather than by a
 * literal position.
 */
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
    // initValues must run before initStrings, because initStrings sizes the key table from
    // configIndices.length (31 entries, and the highest index used below is 30).
    initValues();
    initStrings();
    SkilledDevelopment.flowPoint();
}

private final SladeAbility plugin = SladeAbility.get();
/**
 * Hit count per target UUID. An entry is created on the first counted hit and removed when the
 * required count is reached, so a fresh cycle starts after each trigger. setHITS can swap in
 * another map.
 */
private Map<UUID, Integer> HITS;
/**
 * Potion effects saved per player by restoreEffect, read and removed by the delayed task it
 * schedules.
 */
private final Map<UUID, Collection<PotionEffect>> EFFECTS;
private static int[] configIndices;

/**
 * Runs at MONITOR priority and skips events already cancelled, so it only counts hits that other
 * listeners let through.
 */
@EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
private void onDamage(EntityDamageByEntityEvent event) {
    // Both the victim and the damager must be players. A projectile or mob as damager ends the
    // handler here.
    if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
        Player player = (Player)event.getDamager();
        // The hit counts only when the attacker is holding this ability's item; any other item
        // returns at once.
        if (isZero(isAbility(player, player.getItemInHand()) ? 1 : 0)) {
            SkilledDevelopment.flowPoint();
            return;
        }

        // Nothing happens unless generic(player) returns true for the attacker.
        if (isNonZero(generic(player) ? 1 : 0)) {
            Player target = (Player)event.getEntity();
            String[] keys = configKeys;
            int[] indices = configIndices;
            SkilledDevelopment.flowPoint();
            SkilledDevelopment.flowPoint();
            // If the target already has the cooldown under this key, hits are not counted; the
            // attacker only gets the current-count message list and the method returns.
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
                // Each line of the configured list is sent separately, with one placeholder
                // replaced by the target's name and another by the stored hit count followed by
                // the suffix text from the key table.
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

            // The first counted hit on a target seeds its entry with the table's start value, so
            // the get-and-add below always finds a number.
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
            // The counter grows by the step value from the index table on every accepted hit.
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
            // After counting, the attacker gets the progress message list with the same name and
            // count substitutions as the cooldown list above, using different placeholder entries.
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
            // Only an exact match with the configured required hit count continues. For example,
            // with a setting of 3, the hits that leave the count at 1 or 2 return here, and the
            // one that makes it 3 triggers the ability.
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
            // The cooldown length is configured in seconds and converted to milliseconds. A
            // setting of 10 gives TimeUnit.SECONDS.toMillis(10) = 10000.
            int cooldownSeconds = abilityFile.getInt(keys[index]);
            SkilledDevelopment.flowPoint();
            CooldownUtil.setCooldown(cooldownKey, cooldownId, unit.toMillis(cooldownSeconds));
            // The target's cooldown is set first. Then the attacker gets the ability cooldown and
            // the optional rage effects, and finally the ability manager sends the target message.
            this.giveCooldown(player);
            this.rageMode(player);
            this.plugin.getAbilityManager().sendTargetMessage(target, player, this);
        }

    }

    SkilledDevelopment.flowPoint();
}

/**
 * Replaces the hit-count map used by onDamage. Counts held in the previous map are no longer seen.
 */
public void setHITS(Map hits) {
    this.HITS = hits;
    SkilledDevelopment.flowPoint();
}

/**
 * Returns the live hit-count map itself, so changes made through it affect later hits.
 */
public Map getHITS() {
    Map hits = this.HITS;
    SkilledDevelopment.flowPoint();
    return hits;
}



    public static final boolean ENABLED = true;

    /**
     * The ability's two identifying strings come from the key table, which the static initializer
     * has already built by the time this runs.
     */
    public AntiTrapper() {
        super(configKeys[configIndices[0]], configKeys[configIndices[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Both maps start empty for every instance.
        this.EFFECTS = Maps.newHashMap();
        this.HITS = Maps.newHashMap();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Stores the collection returned by getActivePotionEffects under the player's UUID, then
     * schedules a task to give those effects back after the configured delay. rageMode calls this
     * before adding its own effects, so the stored collection is what the player had beforehand.
     */
    private void restoreEffect(Player player) {
        EFFECTS.put(player.getUniqueId(), player.getActivePotionEffects());
        SkilledDevelopment.decodeString("",
                "",
                549905430, -624948220, 304854264, 3363375).length();
        SkilledDevelopment.checkpoint();

        TaskManager taskManager = plugin.getTaskManager();

        // Re-applies the stored effects once the delay has passed
        Runnable runnable = () -> {
            // The task reads the stored collection by UUID, so it relies on the entry put in by
            // restoreEffect still being there when it runs.
            Collection<PotionEffect> effects = EFFECTS.get(player.getUniqueId());
            Iterator iterator = effects.iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                PotionEffect effect = (PotionEffect) iterator.next();
                // The whole stored collection is re-applied each time a SPEED effect is found in
                // it. A stored collection without SPEED gives nothing back.
                if (isNonZero(effect.getType().equals(PotionEffectType.SPEED) ? 1 : 0)) {
                    player.addPotionEffects(effects);
                    SkilledDevelopment.decodeString("",
                            "",
                            549905430, 1947759383, 2664140, 4984657).length();
                    SkilledDevelopment.checkpoint();
                }
                SkilledDevelopment.decodeString("",
                        "",
                        549905430, 1943761465, 47638850, 986739).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (null != null) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
            // The entry is dropped after the loop, so a second run for the same player finds no
            // stored effects.
            EFFECTS.remove(player.getUniqueId());
            SkilledDevelopment.decodeString("",
                    "",
                    549905430, 1944812126, 285001991, 2037400).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
        };

        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.checkpoint();
        int keyIndex = configIndices[12];
        SkilledDevelopment.checkpoint();
        // The delay is a configured number of seconds.
        int delaySeconds = abilityFile.getInt(configKeys[keyIndex]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // The delay passed to runLater is 20 per second plus 10. A 5-second setting becomes 20 × 5
        // + 10 = 110.
        taskManager.runLater(runnable, (20L * delaySeconds) + 10L);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Hashes c in UTF-8, keeps only the first configIndices[8] bytes of the digest as the key, and
     * runs the Base64-decoded s through the cipher. Any exception prints its stack trace and makes
     * the method return null.
     */
    private static String decryptWithTruncatedKey(String s, String c) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] k = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    549905430, 54164624, 142064679, 398737))
                    .digest(c.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf keeps a prefix of the digest, or pads with zero bytes if the requested
            // length is longer than the digest.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(k, configIndices[8]),
                    SkilledDevelopment.decodeString("",
                    "",
                    549905430, 58025320, 218670670, 4259433));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    549905430, 57829973, 417603072, 4064086));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode constant comes from the index table, not a literal.
            cipher.init(configIndices[2], keySpec);
            SkilledDevelopment.checkpoint();
            // s is Base64-decoded before the cipher sees it, and the output bytes are read back as
            // UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Plain a0 < a1 comparison, used as the loop test in decryptString.
     */
    private static boolean isLessThan(int a0, int a1) {
        boolean less;
        if (a0 < a1) {
            SkilledDevelopment.checkpoint();
            less = true;
            if (!ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            less = false;
        }
        SkilledDevelopment.checkpoint();
        return less;
    }

    /**
     * Same steps as decryptWithTruncatedKey, except the full digest of t becomes the key, with no
     * truncation.
     */
    private static String decryptWithHashedKey(String b, String t) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    549905430, 86151585, 286161072, 1139903))
                    .digest(t.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    549905430, 85148487, 140375017, 136805));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    549905430, 88535023, 47677652, 3523341));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(configIndices[2], keySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(b.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns the live map of saved effects, the same one the restore task reads and clears.
     */
    public Map getEFFECTS() {
        Map map = EFFECTS;
        SkilledDevelopment.checkpoint();
        return map;
    }





    public static final boolean notEqualFlag = true;
    public static final boolean nonZeroFlag = true;
    public static final boolean zeroFlag = true;

    /**
     * notEqualFlag, nonZeroFlag and zeroFlag are all true, so these three helpers reduce to n1 !=
     * n2, number != 0 and number == 0.
     */
    private static boolean isNotEqual(int n1, int n2) {
        boolean operationPassed = false;
        if(n1 != n2) operationPassed = notEqualFlag;
        return operationPassed;
    }

    private static boolean isNonZero(int number) {
        boolean nonZero = false;
        if (number != 0) nonZero = nonZeroFlag;
        return nonZero;
    }

    private static boolean isZero(int number) {
        boolean itIsZero = false;
        if (number == 0) itIsZero = zeroFlag;
        return itIsZero;
    }

    @EventHandler
    private void onBlockInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Applies only while the clicking player has this cooldown. The remaining time is looked
        // up once and shared by every message sent below.
        if(isNonZero(CooldownUtil.hasCooldown(configKeys[configIndices[19]], player.getUniqueId()) ? 1 : 0)) {
            Block clickedBlock = event.getClickedBlock();
            String elapizedTime = CooldownUtil.getCooldown(configKeys[configIndices[20]], player.getUniqueId());
            FileUtil abilityFile = getAbilityFile();
            // Each configured name goes through Material.valueOf, which throws
            // IllegalArgumentException for a name that is not a Material constant.
            abilityFile.getStringList(configKeys[configIndices[9]]).forEach(materialName -> {
                Material material = Material.valueOf(materialName);
                // The action test comes first, and && skips the block-type test for other actions,
                // so getType is only called on a right-clicked block.
                if(isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0) && isNonZero(clickedBlock.getType().equals(material) ? 1 : 0)) {
                    // Cancellation is on exactly when configIndices[1] is non-zero. If the list
                    // names the clicked material more than once, the messages are sent once per
                    // match.
                    event.setCancelled(isNotEqual(configIndices[1], 0));
                    getAbilityFile().getStringList(configKeys[configIndices[21]]).forEach(message ->
                            ChatUtil.message(player, message.replace(configKeys[configIndices[22]], elapizedTime))
                    );
                }
            });
        }
    }

    @EventHandler
    private void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        // While this cooldown lasts for the breaking player, the break may be cancelled and the
        // time left is sent through every line of the configured list.
        if(isNonZero(CooldownUtil.hasCooldown(configKeys[configIndices[16]], player.getUniqueId()) ? 1 : 0)) {
            event.setCancelled(isNotEqual(configIndices[1], 0));
            String elapizedTime = CooldownUtil.getCooldown(configKeys[configIndices[17]], player.getUniqueId());
            getAbilityFile().getStringList(configKeys[configIndices[18]]).forEach(message ->
                    ChatUtil.message(player, message.replace(configKeys[configIndices[23]], elapizedTime))
            );
        }
    }

    @Override
    public SladeAbility getPlugin() { return plugin; }

    /**
     * Only runs when the configured boolean is true. Effects are saved before the new ones are
     * added, so the restore task gives back the earlier set.
     */
    private void rageMode(Player player) {
        if(isNonZero(getAbilityFile().getBoolean(configKeys[configIndices[8]]) ? 1 : 0)) {
            // the effects to give back are saved before the rage buffs are added
            restoreEffect(player);
            // Duration is the configured seconds times the multiplier in configIndices[9], and the
            // amplifier comes from configIndices[2].
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, configIndices[9] * getAbilityFile().getInt(configKeys[configIndices[10]]), configIndices[2]));
            // Strength uses its own configured seconds with the same multiplier, and its amplifier
            // comes from configIndices[1].
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, configIndices[9] * getAbilityFile().getInt(configKeys[configIndices[11]]), configIndices[1]));
        }
    }


  // Base64-decodes the data, then XORs it with the key, repeating the key as needed
  private static String decryptString(String data, String key) {
    SkilledDevelopment.checkpoint();
    String decodedString = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    SkilledDevelopment.checkpoint();
    StringBuilder decodedBuilder = new StringBuilder();
    // If the key is empty, the modulo below divides by zero and throws ArithmeticException.
    char[] keyChars = key.toCharArray();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int keyIndex = configIndices[0];
    char[] dataChars = decodedString.toCharArray();
    SkilledDevelopment.checkpoint();
    int dataLength = dataChars.length;
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    int dataIndex = configIndices[0];
    while (isLessThan(dataIndex, dataLength)) {
      SkilledDevelopment.checkpoint();
      char dataChar = dataChars[dataIndex];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // The key position wraps with modulo. With a 3-character key, key position 4 uses character
      // 4 % 3 = 1.
      int keyCharIndex = keyIndex % keyChars.length;
      SkilledDevelopment.checkpoint();
      char keyChar = keyChars[keyCharIndex];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // XOR works per char, so the output keeps the decoded text's length, one output char per
      // input char.
      decodedBuilder.append((char) (dataChar ^ keyChar));
      int num1 = 549905430;
      int num2 = 57056424;
      int num3 = 411620024;
      int num4 = 3290572;
      SkilledDevelopment.opaqueString(
              "", "",
              num1, num2, num3, num4).length();
      SkilledDevelopment.checkpoint();
      keyIndex++;
      dataIndex++;
      num1 = 549905430;
      num2 = 56953686;
      num3 = 250127270;
      num4 = 3187834;
      SkilledDevelopment.opaqueString(
              "", "",
              num1, num2, num3, num4).length();
      SkilledDevelopment.checkpoint();
      int firstLength = SkilledDevelopment.opaqueString(
              "", "",
              549905430, 57941587, 192404915, 4175735).length();
      int secondLength = SkilledDevelopment.opaqueString(
              "", "",
              549905430, 54563935, 198279921, 798083).length();
      SkilledDevelopment.checkpoint();
      if (firstLength == -secondLength) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return null;
      }
    }
    // Reached after every decoded char has been combined with a key char.
    String result = String.valueOf(decodedBuilder);
    SkilledDevelopment.checkpoint();
    return result;
  }

  /**
   * Ignores any interaction made without the ability item in hand.
   */
  @EventHandler
  private void onInteract(PlayerInteractEvent event) {
    if (isZero(isAbility(event.getItem()) ? 1 : 0)) {
      SkilledDevelopment.checkpoint();
      return;
    }
    // The first test is the negated isZero form of isNonZero, so the branch covers left clicks on
    // air and on blocks.
    if (!isZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0)
        || isNonZero(event.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
      Player player = event.getPlayer();
      // A left click made when generic(player) returns false may be cancelled (when
      // configIndices[1] is non-zero) and ends the handler.
      if (isZero(generic(player) ? 1 : 0)) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        event.setCancelled(
                (configIndices[1] != 0));
        SkilledDevelopment.checkpoint();
        return;
      }
    }
    SkilledDevelopment.checkpoint();
  }

  @EventHandler
  private void onBlockPlace(BlockPlaceEvent event) {
    Player player = event.getPlayer();
    SkilledDevelopment.checkpoint();
    SkilledDevelopment.checkpoint();
    // While this cooldown is active for the placing player, the placement may be cancelled and
    // every line of the configured list is sent with the time left.
    if (isNonZero(
            CooldownUtil.hasCooldown(
                    configKeys[configIndices[13]], player.getUniqueId()) ? 1 : 0)) {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      event.setCancelled(
              (configIndices[1] != 0));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // The remaining time is fetched once, before the loop, so all lines show the same value.
      String timeLeft = CooldownUtil.getCooldown(
              configKeys[configIndices[14]], player.getUniqueId());
      FileUtil file = getAbilityFile();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      file.getStringList(configKeys[configIndices[15]])
              .forEach(message -> {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                ChatUtil.message(player,
                        message.replace(configKeys[configIndices[24]], timeLeft));
                SkilledDevelopment.checkpoint();
              });
    }
    SkilledDevelopment.checkpoint();
  }

    // The index table's values are hidden: only the table is created
    private static void initValues() {
        configIndices = new int[31];
    }

    // The key texts are hidden: only the table is created
    private static void initStrings() {
        // Sized from the index table, so initValues must have run before this is called.
        configKeys = new String[configIndices.length];
    }
}
