/*
 * Lets a player who was hit by another player's arrow use this ability's item to teleport to that
 * shooter. onDamage records victim to shooter in TAGGED through tag, which also schedules an
 * expiry task kept in EXPIRY_TASKS so that only the latest task per victim drops the tag.
 * onInteract checks the held item, a right-click and generic, then looks up the tagged shooter,
 * applies the cooldown, sends the target message and schedules a delayed teleport that also clears
 * the tag. The static initializer fills ints and then strings, which give the constructor its two
 * Ability arguments and tag its config key for the tag duration.
 */
package club.gallevex.slade.abilities.impl.a;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

public class AntiBowStar extends Ability {

  /**
   * Shared plugin instance, used for its task manager in tag and teleport and for its ability
   * manager in onInteract.
   */
  private final SladeAbility plugin = SladeAbility.get();

  /**
   * Keyed by victim UUID, valued by the UUID of the player whose arrow last hit them; a new hit
   * overwrites the old shooter.
   */
  final Map<UUID, UUID> TAGGED;
  // The latest expiry task of each tag: only that one drops the tag
  final Map<UUID, Runnable> EXPIRY_TASKS = Maps.newHashMap();
  /**
   * Filled once by initStrings; its slots are addressed only through values in ints.
   */
  private static String[] strings;
  /**
   * Index values for strings; ints[2] also serves as the Cipher mode in decryptString.
   */
  private static int[] ints;

  /**
   * initInts must run first, because initStrings sizes and indexes strings with ints, and both
   * finish before any constructor reads strings.
   */
  static
  {
    initInts();
    initStrings();
    SkilledDevelopment.check();
  }

  private static void initInts() {
    SkilledDevelopment.check();
    ints = new int[4];
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    // The bitwise expression evaluates to 0 (127 ^ 31 = 96, 96 & 158 = 0), so slot 0 and the
    // xorDecode counters start at zero.
    ints[0] = (127 ^ 31) & 158;
    SkilledDevelopment.check();
    // ints[1] to ints[3] are the lengths of decoded strings, so their values come from
    // decodeString's output.
    int length = SkilledDevelopment.decodeString(
            "", "", 1688278146, 775285844, 143321999, 3305498).length();
    SkilledDevelopment.check();
    ints[1] = length;
    SkilledDevelopment.check();
    length = SkilledDevelopment.decodeString(
            "", "", 1688278146, 775370394, 464914175, 3390048).length();
    SkilledDevelopment.check();
    ints[2] = length;
    SkilledDevelopment.check();
    length = SkilledDevelopment.decodeString(
            "", "", 1688278146, 774232407, 8352913, 2252061).length();
    SkilledDevelopment.check();
    ints[3] = length;
    SkilledDevelopment.check();
  }

  private static void initStrings() {
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    // ints[3] must exceed ints[0], ints[1] and ints[2], or the stores below throw
    // ArrayIndexOutOfBoundsException.
    strings = new String[ints[3]];
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    int index = ints[0];
    String encrypted = SkilledDevelopment.decodeString(
      "",
      "",
      1688278146, 744849387, 255123991, 4148541);
    String passphrase = SkilledDevelopment.decodeString(
      "",
      "",
      1688278146, 745703164, 508461756, 5002318);
    // decryptString returns null on any failure, so this slot may hold null, which the constructor
    // then passes on.
    String value = decryptString(encrypted, passphrase);
    SkilledDevelopment.check();
    strings[index] = value;
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    index = ints[1];
    String encoded = SkilledDevelopment.decodeString(
      "",
      "",
      1688278146, 743620649, 412586133, 2919803);
    String key = SkilledDevelopment.decodeString(
      "",
      "",
      1688278146, 745524585, 378704286, 4823739);
    // The second slot is decoded with the repeating-key XOR scheme rather than the cipher.
    value = xorDecode(encoded, key);
    SkilledDevelopment.check();
    strings[index] = value;
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    index = ints[2];
    encrypted = SkilledDevelopment.decodeString(
            "", "", 1688278146, 741720737, 534169629, 1019891);
    passphrase =
            SkilledDevelopment.decodeString(
                    "", "", 1688278146, 741811182, 425605757, 1110336);
    // This slot is the config key that tag reads for the tag duration in seconds.
    value = decryptString(encrypted, passphrase);
    SkilledDevelopment.check();
    strings[index] = value;
    SkilledDevelopment.check();
  }

  /**
   * Hashes the passphrase with a named digest, uses the digest bytes as the key for a named
   * algorithm, Base64-decodes the data, runs doFinal and reads the bytes as UTF-8; any exception
   * is printed and null is returned.
   */
  private static String decryptString(String data, String passphrase) {
    String result;
    try {
      SkilledDevelopment.check();
      SecretKeySpec key =
              new SecretKeySpec(
                      MessageDigest.getInstance(
                                      SkilledDevelopment.decodeString(
                                              "",
                                              "",
                                              1688278146, 741747215, 448167219, 1047454))
                              .digest(passphrase.getBytes(StandardCharsets.UTF_8)),
                      SkilledDevelopment.decodeString(
                              "", "", 1688278146, 741875194, 253898609, 1175433));
      Cipher cipher =
                      Cipher.getInstance(
                              SkilledDevelopment.decodeString(
                              "", "", 1688278146, 745366202, 292949790, 4666441));
      SkilledDevelopment.check();
      SkilledDevelopment.check();
      // The mode is ints[2], the same value that indexes the config key in strings.
      cipher.init(ints[2], key);
      SkilledDevelopment.check();
      result = new String(
              cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
              StandardCharsets.UTF_8);
    } catch (Exception exception) {
      exception.printStackTrace();
      SkilledDevelopment.check();
      SkilledDevelopment.check();
      return null;
    }

    SkilledDevelopment.check();
    return result;
  }

  /**
   * Base64-decodes the input as UTF-8 text and XORs each char with the key char at the same
   * position modulo the key length; with a 2-char key, 5 chars use key positions 0,1,0,1,0. A
   * non-empty input with an empty key throws ArithmeticException from the modulo.
   */
  private static String xorDecode(String base64, String key) {
    SkilledDevelopment.check();
    base64 =
        new String(
            Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)),
            StandardCharsets.UTF_8);
    SkilledDevelopment.check();
    StringBuilder builder = new StringBuilder();
    char[] keyChars = key.toCharArray();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    // keyIndex and index both start at ints[0] and advance together, so the key position always
    // follows the char position.
    int keyIndex = ints[0];
    char[] chars = base64.toCharArray();
    SkilledDevelopment.check();
    int length = chars.length;
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    int index = ints[0];

    while (isLessThan(index, length)) {
      SkilledDevelopment.check();
      char current = chars[index];
      SkilledDevelopment.check();
      int keyLength = keyChars.length;
      SkilledDevelopment.check();
      int keyPosition = keyIndex % keyLength;
      SkilledDevelopment.check();
      char keyChar = keyChars[keyPosition];
      SkilledDevelopment.check();
      SkilledDevelopment.check();
      builder.append((char) (current ^ keyChar));
      SkilledDevelopment.decodeString(
              "", "", 1688278146, 742379655, 87496918, 1679859).length();
      SkilledDevelopment.check();
      ++keyIndex;
      ++index;
      SkilledDevelopment.decodeString(
              "", "", 1688278146, 740818470, 27882015, 118674).length();
      SkilledDevelopment.check();
      SkilledDevelopment.check();
    }

    String result = String.valueOf(builder);
    SkilledDevelopment.check();
    return result;
  }

  /**
   * Callers turn booleans into 1 or 0 and test them through these three helpers.
   */
  private static boolean isLessThan(int left, int right) {
    SkilledDevelopment.check();
    boolean result = left < right;
    SkilledDevelopment.check();
    return result;
  }

  private static boolean isZero(int value) {
    SkilledDevelopment.check();
    boolean result = value == 0;
    SkilledDevelopment.check();
    return result;
  }

  private static boolean isNonZero(int value) {
    SkilledDevelopment.check();
    boolean result = value != 0;
    SkilledDevelopment.check();
    return result;
  }

  /**
   * Passes the first two decoded strings to Ability; the JVM runs the static initializer before
   * this, so they are set by then.
   */
  public AntiBowStar() {
    super(strings[ints[0]], strings[ints[1]]);
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    TAGGED = Maps.newHashMap();
    SkilledDevelopment.check();
  }

  /**
   * Records the hit and schedules its expiry; the task is stored in EXPIRY_TASKS before it is
   * scheduled, so it can find itself when it runs.
   */
  public void tag(UUID player, UUID target) {
    this.TAGGED.put(player, target);
    SkilledDevelopment.decodeString(
            "", "", 1688278146, 1692664881, 364817706, 4272149).length();
    SkilledDevelopment.check();
    TaskManager taskManager = this.plugin.getTaskManager();
    SkilledDevelopment.check();
    BukkitRunnable untagTask =
        new BukkitRunnable() {
          {
            SkilledDevelopment.check();
          }

          @Override
          public void run() {
            // A newer tag has its own expiry task
            if (AntiBowStar.this.EXPIRY_TASKS.remove(player, this)) {
              AntiBowStar.this.TAGGED.remove(player);
            }
            SkilledDevelopment.decodeString(
                    "", "", -1062338417, -1060909562, 313611398, 1315564).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
          }
        };
    this.EXPIRY_TASKS.put(player, untagTask);
    FileUtil abilityFile = this.getAbilityFile();
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    int index = ints[2];
    SkilledDevelopment.check();
    // Duration in seconds from the ability file, scaled by 20 below; 5 seconds gives a delay of
    // 100.
    int seconds = abilityFile.getInt(strings[index]);
    SkilledDevelopment.check();
    SkilledDevelopment.check();
    taskManager.runLater(untagTask, 20L * seconds);
    SkilledDevelopment.check();
  }

  /**
   * Teleports to the target's location as it is when the delayed task runs, not at the click, 60
   * units later on the same 20-per-second scale that tag uses.
   */
  private void teleport(Player player, Player target) {
    this.plugin
        .getTaskManager()
        .runLater(
            () -> {
              player.teleport(target.getLocation());
              SkilledDevelopment.decodeString(
                      "", "", 1688278146, 1263241664, 1729550, 3480394)
                  .length();
              SkilledDevelopment.check();
              // Clearing the tag allows one teleport per hit; the pending expiry task still
              // removes its own EXPIRY_TASKS entry later, and its TAGGED removal then finds
              // nothing.
              this.TAGGED.remove(player.getUniqueId());
              SkilledDevelopment.decodeString(
                      "", "", 1688278146, 1264646485, 367583691, 4885215)
                  .length();
              SkilledDevelopment.check();
              SkilledDevelopment.check();
            },
            60L);
    SkilledDevelopment.check();
  }

  @EventHandler
  private void onInteract(PlayerInteractEvent event) {
    // Leaves unless isAbility accepts this player and the held item.
    if (isZero(this.isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
      SkilledDevelopment.check();
      return;
    }
    // Passes for a right-click on air or on a block; the negated isZero is the same test as
    // isNonZero.
    if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0)
        || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
      Player player = event.getPlayer();
      if (isNonZero(this.generic(player) ? 1 : 0)) {
        // Shortcut: with no tags at all, containsKey below could not succeed either.
        if (isNonZero(this.TAGGED.isEmpty() ? 1 : 0)) {
          SkilledDevelopment.check();
          return;
        }
        if (isNonZero(this.TAGGED.containsKey(player.getUniqueId()) ? 1 : 0)) {
          Player target =
                  Bukkit.getPlayer(
                          this.TAGGED.get(player.getUniqueId()));
          // The shooter may have logged out since
          if (target == null) {
            return;
          }
          // Cooldown and message happen at the click, while the teleport itself happens later.
          this.giveCooldown(player);
          this.teleport(player, target);
          this.plugin
              .getAbilityManager()
              .sendTargetMessage(target, player, this);
        }
      }
    }
    SkilledDevelopment.check();
  }

  /**
   * MONITOR with ignoreCancelled runs after the other handlers and skips cancelled hits, so only
   * hits that still stand create a tag.
   */
  @EventHandler(
      priority = EventPriority.MONITOR,
      ignoreCancelled = true)
  private void onDamage(EntityDamageByEntityEvent event) {
    if (isNonZero(event.getEntity() instanceof Player ? 1 : 0)
        && isNonZero(event.getDamager() instanceof Projectile ? 1 : 0)) {
      Projectile damager =
          (Projectile)
              event
                  .getDamager();
      // Only arrows shot by players tag; other projectiles, or shooters that are not players, are
      // ignored.
      if (isNonZero(damager instanceof Arrow ? 1 : 0)
          && isNonZero(damager.getShooter() instanceof Player ? 1 : 0)) {
        Player victim =
            (Player)
                event
                    .getEntity();
        Player shooter =
            (Player)
                damager.getShooter();
        // Keyed by the victim, so the victim's later click teleports them to this shooter.
        this.tag(victim.getUniqueId(), shooter.getUniqueId());
      }
    }

    SkilledDevelopment.check();
  }
}
