package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

/**
 * A Bukkit ability that spins a struck player around and handles left clicks made with the ability
 * item. Its name and description are decrypted once, when the class loads, into a static string
 * table. The constructor reads them from that table through index values in a static constants
 * array. When one player damages another and generic(damager) allows it, the target is teleported
 * in place facing the opposite way, the damager goes on cooldown, and a message is sent. Left
 * clicks with the item only report global or personal cooldowns; the effect itself happens in
 * onDamage.
 */
public class SwitchStick extends Ability {

   /**
    * Taken when each instance is built; it supplies the ability manager and the global cooldown
    * manager used by both handlers.
    */
   private final SladeAbility plugin = SladeAbility.get();
   // Index and mode values computed at class load
   private static int[] constants;
   // Decrypted texts passed to the Ability constructor
   private static String[] strings;
   /**
    * Each GUARD flag is true, so the throw null branches in isZero and isNonZero, which run only
    * when a flag is false, are never taken.
    */
   public static final boolean GUARD_ALPHA = true;
   public static final boolean GUARD_BETA = true;
   public static final boolean GUARD_GAMMA = true;
   public static final boolean GUARD_DELTA = true;
   public static final boolean GUARD_EPSILON = true;
   public static final boolean GUARD_ZETA = true;
   public static final boolean GUARD_ETA = true;
   public static final boolean GUARD_THETA = true;
   public static final boolean GUARD_IOTA = true;
   public static final boolean GUARD_KAPPA = true;

   static {
      // The order is required: initStrings sizes its array with constants[2] and stores at
      // constants[0] and constants[1], so the constants must exist first.
      initConstants();
      initStrings();
      SkilledDevelopment.checkpoint();
   }

   public SwitchStick() {
      super(constructorText(0), constructorText(1));
      SkilledDevelopment.checkpoint();
   }

   /**
    * Slot 0 gives the name's index and slot 1 the description's index. The result is null if that
    * text failed to decrypt.
    */
   private static String constructorText(int slot) {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int index = constants[slot];
      SkilledDevelopment.checkpoint();
      return strings[index];
   }

   // Decrypts with a key made from the first constants[3] bytes of the password digest
   private static String decryptWithTruncatedKey(String encrypted, String password) {
      String decrypted;
      try {
         SkilledDevelopment.checkpoint();
         // Hashes the password's UTF-8 bytes; the digest becomes key material.
         byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
               "",
               336362966, 1660731655, 222503709, 1590699))
               .digest(password.getBytes(StandardCharsets.UTF_8));
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // Arrays.copyOf keeps the first constants[3] bytes of the digest, or pads it with zero
         // bytes if constants[3] is longer than the digest.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, constants[3]),
               SkilledDevelopment.decodeString("",
               "",
               336362966, 1664344132, 485990853, 5203176));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
               "",
               336362966, 1662330508, 411168675, 3189552));
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // constants[2] is passed as the Cipher operation mode, and the same value also sets the
         // length of the strings array.
         cipher.init(constants[2], keySpec);
         SkilledDevelopment.checkpoint();
         // The input text is Base64-decoded before decryption, and the plaintext bytes are read as
         // UTF-8.
         decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         // Any failure, such as an unknown algorithm, a bad key length or bad padding, is printed
         // and turned into null, so the matching strings slot ends up null.
         exception.printStackTrace();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         return null;
      }
      SkilledDevelopment.checkpoint();
      return decrypted;
   }

   private static void initConstants() {
      SkilledDevelopment.checkpoint();
      constants = new int[4];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Each constant except constants[3] is derived from the length of a decoded string, not
      // stored directly.
      int length = SkilledDevelopment.decodeString("",
            "",
            336362966, 1694812109, 322549474, 3349038).length();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // The left operand is a fixed mask, so ANDing with it keeps constants[0] between zero and
      // that mask, whatever length gives.
      constants[0] = (0x9f ^ 0x89 ^ (0x19 ^ 0x3d)) & (0x45 ^ 0x1d ^ (0xfc ^ 0x96) ^ -length);
      SkilledDevelopment.checkpoint();
      int length1 = SkilledDevelopment.decodeString("",
            "",
            336362966, 1693373136, 120090423, 1910065).length();
      SkilledDevelopment.checkpoint();
      constants[1] = length1;
      SkilledDevelopment.checkpoint();
      int length2 = SkilledDevelopment.decodeString("",
            "",
            336362966, 1694148296, 397437594, 2685225).length();
      SkilledDevelopment.checkpoint();
      constants[2] = length2;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();

      // Fixed by two literals, so the truncated key length does not depend on any decoded string.
      constants[3] = 0x93 ^ 0x9b;
      SkilledDevelopment.checkpoint();
   }

   // Returns true when the value is zero
   private static boolean isZero(int value) {
      boolean result;
      // Only the zero case can reach the guard throw, and it is never taken because GUARD_EPSILON
      // is true.
      if(value == 0) {
         SkilledDevelopment.checkpoint();
         result = true;
         if(!GUARD_EPSILON) {
            throw null;
         }
      } else {
         SkilledDevelopment.checkpoint();
         result = false;
      }
      SkilledDevelopment.checkpoint();
      return result;
   }

   @EventHandler(
      priority = EventPriority.MONITOR,
      ignoreCancelled = true
   )
   private void onDamage(EntityDamageByEntityEvent event) {
      // MONITOR with ignoreCancelled means this runs after other handlers and skips hits that were
      // already cancelled; both the victim and the damager must be players.
      if(isNonZero(event.getEntity() instanceof Player?1:0) && isNonZero(event.getDamager() instanceof Player?1:0)) {
         Player damager = (Player)event.getDamager();
         // The flip happens only when generic(damager) returns true.
         if(isNonZero(generic(damager)?1:0)) {
            Player target = (Player)event.getEntity();
            Location location = target.getLocation();
            float yaw = location.getYaw();
            SkilledDevelopment.checkpoint();
            // Adding 180 degrees reverses the facing; for example, a yaw of 30 becomes 210. The
            // teleport keeps the same position and applies only the new direction.
            location.setYaw(yaw + 180.0F);
            target.teleport(location);
            // The returned length is discarded.
            SkilledDevelopment.decodeString("",
                  "",
                  336362966, 1399194007, 490610071, 3547539).length();
            SkilledDevelopment.checkpoint();
            // Cooldown and the message only follow a flip that actually happened.
            giveCooldown(damager);
            this.plugin.getAbilityManager().sendTargetMessage(target, damager, this);
         }
      }
      SkilledDevelopment.checkpoint();
   }

   @EventHandler
   private void onInteract(PlayerInteractEvent event) {
      // Events where the player is not holding this ability's item are ignored.
      if(isZero(isAbility(event.getPlayer(), event.getItem())?1:0)) {
         SkilledDevelopment.checkpoint();
         return;
      }
      // Either left click type, on air or on a block, is accepted; !isZero(x) gives the same
      // result as isNonZero(x).
      if(!isZero(event.getAction().equals(Action.LEFT_CLICK_AIR)?1:0) || isNonZero(event.getAction().equals(Action.LEFT_CLICK_BLOCK)?1:0)) {
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // The click is cancelled whenever constants[1] is non-zero.
         event.setCancelled(constants[1] != 0);
         Player player = event.getPlayer();
         // The global cooldown is checked first and returns early, so the personal cooldown
         // message is not sent as well; updateInventory resyncs the client's view.
         if(isNonZero(this.plugin.getGlobalCooldownManager().hasGlobalCooldown(player)?1:0)) {
            this.plugin.getAbilityManager().stillGlobalCooldown(player);
            player.updateInventory();
            SkilledDevelopment.checkpoint();
            return;
         }
         // With no cooldown active, a left click does nothing more here.
         if(isNonZero(hasCooldown(player)?1:0)) {
            this.plugin.getAbilityManager().stillCooldown(player, this.getName(), getCooldown(player));
            player.updateInventory();
         }
      }
      SkilledDevelopment.checkpoint();
   }

   private static void initStrings() {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // constants[0] and constants[1] must both be below constants[2], or class loading fails with
      // an ArrayIndexOutOfBoundsException.
      strings = new String[constants[2]];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int nameIndex = constants[0];
      // The name uses the truncated-digest key.
      String name = decryptWithTruncatedKey(SkilledDevelopment.decodeString("",
            "",
            336362966, 1692373051, 530019494, 1986265),
            SkilledDevelopment.decodeString("",
            "",
            336362966, 1691573824, 175775651, 1187038));
      SkilledDevelopment.checkpoint();
      strings[nameIndex] = name;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int descriptionIndex = constants[1];
      // The description uses the full-digest key.
      String description = decryptWithDigestKey(SkilledDevelopment.decodeString("",
            "",
            336362966, 1692345678, 90277866, 1958892),
            SkilledDevelopment.decodeString("",
            "",
            336362966, 1690502873, 318035771, 116087));
      SkilledDevelopment.checkpoint();
      strings[descriptionIndex] = description;
      SkilledDevelopment.checkpoint();
   }

   // Returns true when the value is not zero
   private static boolean isNonZero(int value) {
      boolean result;
      // Mirrors isZero; the guard throw is never taken because GUARD_IOTA is true.
      if(value != 0) {
         SkilledDevelopment.checkpoint();
         result = true;
         if(!GUARD_IOTA) {
            throw null;
         }
      } else {
         SkilledDevelopment.checkpoint();
         result = false;
      }
      SkilledDevelopment.checkpoint();
      return result;
   }

   // Decrypts with a key made from the whole password digest
   private static String decryptWithDigestKey(String encrypted, String password) {
      String decrypted;
      try {
         SkilledDevelopment.checkpoint();
         // The whole digest is used as the key, so the key length equals the digest length.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
               "",
               336362966, 1694227698, 290365478, 3840947))
               .digest(password.getBytes(StandardCharsets.UTF_8)),
               SkilledDevelopment.decodeString("",
               "",
               336362966, 1692616975, 556761235, 2230224));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
               "",
               336362966, 1692782242, 129588632, 2395491));
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // Uses the same operation mode as decryptWithTruncatedKey.
         cipher.init(constants[2], keySpec);
         SkilledDevelopment.checkpoint();
         decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         // Any failure is printed and the method returns null, leaving the description slot null.
         exception.printStackTrace();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         return null;
      }
      SkilledDevelopment.checkpoint();
      return decrypted;
   }

}
