/*
 * Implements a thrown-egg ability that knocks nearby players away from where the egg lands. A
 * right-click with an item that isAbility accepts either starts a cooldown, when generic(p)
 * passes, or sets the event's cancelled flag. When such a player then launches a projectile,
 * onLaunch tags it with two metadata entries: a flag keyed by the ability's display name and the
 * shooter Player. When a tagged Egg hits, onEggHitWithGround plays an explosion effect and sound
 * and, if checkIfCan passes at the landing spot, sets the velocity of each online player in range.
 * Class loading fills intTable first and then stringTable, and every method reads both tables.
 */
package club.gallevex.slade.abilities.impl.e;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.util.Vector;

import unnamed.SkilledDevelopment;

public class ExplosiveEgg extends Ability {
   /**
    * Slots are filled only at the indices initStringTable writes; any other slot stays null, and a
    * slot whose decryption fails also holds null.
    */
   private static String[] stringTable;
   // Index values and effect parameters, filled in by initIntTable.
   private static int[] intTable;

   static {
      // Must run first, because initStringTable takes its array length, every slot index and the
      // Cipher mode from intTable; with the order reversed, stringTable setup would read a null
      // intTable and class initialisation would fail.
      initIntTable();
      initStringTable();
      SkilledDevelopment.checkpoint();
   }

   public ExplosiveEgg() {
      // The static block has finished before any instance exists, so both slots are already set,
      // or null if their decryption threw.
      super(stringTable[intTable[0]], stringTable[intTable[1]]);
      SkilledDevelopment.checkpoint();
   }

   @EventHandler
   public void onInteract(PlayerInteractEvent e) {
      if (isZero(isAbility(e.getPlayer(), e.getItem()) ? 1 : 0)) {
         SkilledDevelopment.checkpoint();
         return;
      }
      // Only a right-click on air or on a block gets past this test; left-clicks and physical
      // actions fall straight through to the end of the handler.
      if (!isZero(e.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0) || isNonZero(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
         Player p = e.getPlayer();
         if (isNonZero(generic(p) ? 1 : 0)) {
            // Only the cooldown is set here; the projectile itself is tagged later in onLaunch.
            giveCooldown(e.getPlayer());
            SkilledDevelopment.decode("", "", -1836732844, 1504423503, 81157034, 804550).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int marker = SkilledDevelopment.decode("", "", -1836732844, 1507120998, 222811477, 3502045).length();
            SkilledDevelopment.checkpoint();
            if ((0x59 ^ 0x5d) <= -marker) {
               SkilledDevelopment.checkpoint();
               return;
            }
         } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The event is cancelled when intTable[1] is non-zero and left uncancelled when it is
            // zero; this branch runs only when generic(p) returns false.
            e.setCancelled(intTable[1] != 0);
         }
      }
      SkilledDevelopment.checkpoint();
   }

   @EventHandler
   public void onLaunch(ProjectileLaunchEvent e) {
      // Projectiles from dispensers or mobs have a non-Player shooter and are ignored, so only
      // player throws are tagged.
      if (isNonZero(e.getEntity().getShooter() instanceof Player ? 1 : 0)) {
         Player p = (Player) e.getEntity().getShooter();
         // Checked at the thrower's own position, unlike the hit handler, which checks the landing
         // spot.
         if (isZero(checkIfCan(p, p.getLocation()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
         }
         // The item is read from the hand at launch time, so the ability item must still be held
         // when the projectile leaves.
         if (isNonZero(isAbility(p, p.getItemInHand()) ? 1 : 0)) {
            Projectile entity = e.getEntity();
            String abilityBeautiful = getAbilityBeautiful();
            SkilledDevelopment.checkpoint();
            SladeAbility plugin = this.plugin;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The hit handler checks only that this key is present and never reads the boolean
            // value. Any projectile type is tagged here, but only Egg hits are acted on.
            entity.setMetadata(abilityBeautiful, new FixedMetadataValue(plugin, intTable[1] != 0));
            Projectile shooterTarget = e.getEntity();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = intTable[2];
            SkilledDevelopment.checkpoint();
            String key = stringTable[index];
            SkilledDevelopment.checkpoint();
            // Storing the Player object lets the hit handler recover who threw the egg; both
            // metadata values are registered to this.plugin.
            shooterTarget.setMetadata(key, new FixedMetadataValue(this.plugin, p));
         }
      }
      SkilledDevelopment.checkpoint();
   }

   @EventHandler
   public void onEggHitWithGround(ProjectileHitEvent e) {
      // Both tests are needed: a plain egg lacks the tag, and a tagged arrow or snowball is not an
      // Egg, so neither triggers the blast.
      if (isNonZero(e.getEntity() instanceof Egg ? 1 : 0) && isNonZero(e.getEntity().hasMetadata(getAbilityBeautiful()) ? 1 : 0)) {
         Entity egg = e.getEntity();
         World.Spigot spigot = egg.getWorld().spigot();
         Location effectLocation = egg.getLocation();
         Effect effect = Effect.EXPLOSION_LARGE;
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         int effectId = intTable[3];
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         int effectData = intTable[0];
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         int particleCount = intTable[4];
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // Uses Spigot's playEffect: offsets 0.2/0.5/0.2 spread the particles, 0.2 is the speed,
         // and the particle count and view radius come from intTable. The effect and the sound
         // below play before the checkIfCan test, so they appear even where the knockback is
         // refused.
         spigot.playEffect(effectLocation, effect, effectId, effectData, 0.2F, 0.5F, 0.2F, 0.2F, particleCount, intTable[5]);
         World world = egg.getWorld();
         Location soundLocation = egg.getLocation();
         Sound sound = Sound.EXPLODE;
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // Volume and pitch are both 1.0, at the egg's position.
         world.playSound(soundLocation, sound, 1.0F, 1.0F);
         SkilledDevelopment.checkpoint();
         int shooterIndex = intTable[6];
         SkilledDevelopment.checkpoint();
         List<MetadataValue> metadata = egg.getMetadata(stringTable[shooterIndex]);
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // Takes the first metadata value under the shooter key and casts it to Player. This needs
         // a Player stored under that same key; an empty list or another value type would throw
         // here.
         Player p = (Player) metadata.get(intTable[0]).value();
         Location eggLocation = egg.getLocation();
         // Permission is tested at the landing spot with the thrower as subject; on failure no
         // player is pushed.
         if (isZero(checkIfCan(p, egg.getLocation()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
         }
         FileUtil abilityFile = getAbilityFile();
         SkilledDevelopment.checkpoint();
         int radiusIndex = intTable[7];
         SkilledDevelopment.checkpoint();
         // Radius is read as an int and the two push strengths as doubles, each looked up in the
         // ability file on every hit rather than kept between hits.
         int radius = abilityFile.getInt(stringTable[radiusIndex]);
         SkilledDevelopment.checkpoint();
         int upIndex = intTable[8];
         SkilledDevelopment.checkpoint();
         double up = getAbilityFile().getDouble(stringTable[upIndex]);
         SkilledDevelopment.checkpoint();
         int horizontalIndex = intTable[9];
         SkilledDevelopment.checkpoint();
         double xz = getAbilityFile().getDouble(stringTable[horizontalIndex]);
         SkilledDevelopment.checkpoint();
         // Push toward negative x or z; for example xz = 1.5 gives negXz = -1.5, and the vertical
         // component is always up.
         double negXz = xz * -1.0;
         // Walks every online player, the thrower included, so the thrower can be launched by
         // their own egg.
         Iterator iterator = Bukkit.getOnlinePlayers().iterator();

         while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Player player = (Player) iterator.next();
            // Location.distance throws IllegalArgumentException for locations in different worlds,
            // so this same-world test has to come before it.
            if (isNonZero(player.getWorld().equals(egg.getLocation().getWorld()) ? 1 : 0)) {
               double distance = player.getLocation().distance(egg.getLocation());
               SkilledDevelopment.checkpoint();
               // Inclusive bound: compareDouble gives -1 or 0 when distance <= radius. A NaN
               // distance compares as 1, so it counts as out of range.
               if (isNotPositive(compareDouble(distance, radius))) {
                  // Direction is picked from rounded coordinates: egg x 10.4 and z 20.6 round to
                  // (10, 21), and player x 12.2 and z 18.0 round to (12, 18). The x comparison
                  // gives -1 and the z comparison gives 1, so the branch with (xz, up, negXz) runs
                  // and pushes the player toward +x and -z, away from the egg. Equal rounded x and
                  // z give a straight vertical launch.
                  if (isZero(compareLong(Math.round(eggLocation.getX()), Math.round(player.getLocation().getX()))) && isZero(compareLong(Math.round(eggLocation.getZ()), Math.round(player.getLocation().getZ())))) {
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     player.setVelocity(new Vector(0.0D, up, 0.0D));
                  } else if (isNegative(compareLong(Math.round(eggLocation.getX()), Math.round(player.getLocation().getX()))) && isNegative(compareLong(Math.round(eggLocation.getZ()), Math.round(player.getLocation().getZ())))) {
                     SkilledDevelopment.checkpoint();
                     // Player on the +x and +z side of the egg is pushed further toward +x and +z.
                     player.setVelocity(new Vector(xz, up, xz));
                  } else if (isPositive(compareLong(Math.round(eggLocation.getX()), Math.round(player.getLocation().getX()))) && isPositive(compareLong(Math.round(eggLocation.getZ()), Math.round(player.getLocation().getZ())))) {
                     SkilledDevelopment.checkpoint();
                     // Player on the -x and -z side is pushed toward -x and -z.
                     player.setVelocity(new Vector(negXz, up, negXz));
                  } else if (isPositive(compareLong(Math.round(eggLocation.getX()), Math.round(player.getLocation().getX()))) && isNegative(compareLong(Math.round(eggLocation.getZ()), Math.round(player.getLocation().getZ())))) {
                     SkilledDevelopment.checkpoint();
                     // Egg x is greater and egg z is smaller, so the player sits toward -x and +z
                     // and is pushed that way.
                     player.setVelocity(new Vector(negXz, up, xz));
                  } else if (isNegative(compareLong(Math.round(eggLocation.getX()), Math.round(player.getLocation().getX()))) && isPositive(compareLong(Math.round(eggLocation.getZ()), Math.round(player.getLocation().getZ())))) {
                     SkilledDevelopment.checkpoint();
                     // Player toward +x and -z is pushed that way.
                     player.setVelocity(new Vector(xz, up, negXz));
                  } else if (isNegative(compareLong(Math.round(eggLocation.getX()), Math.round(player.getLocation().getX())))) {
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     // Past the four diagonal cases exactly one axis still differs; here z rounds
                     // equal and the player is on the +x side, so the push is along x alone.
                     player.setVelocity(new Vector(xz, up, 0.0D));
                  } else if (isPositive(compareLong(Math.round(eggLocation.getX()), Math.round(player.getLocation().getX())))) {
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     // Same z, player on the -x side.
                     player.setVelocity(new Vector(negXz, up, 0.0D));
                  } else if (isNegative(compareLong(Math.round(eggLocation.getZ()), Math.round(player.getLocation().getZ())))) {
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     // Same x, player on the +z side, so the push is along z alone.
                     player.setVelocity(new Vector(0.0D, up, xz));
                  } else if (isPositive(compareLong(Math.round(eggLocation.getZ()), Math.round(player.getLocation().getZ())))) {
                     SkilledDevelopment.checkpoint();
                     SkilledDevelopment.checkpoint();
                     // Same x, player on the -z side. Together with the earlier branches, this
                     // covers every combination of signs, so each player in range gets a new
                     // velocity.
                     player.setVelocity(new Vector(0.0D, up, negXz));
                  }
               }
            }

            SkilledDevelopment.decode("", "", -1836732844, -482968649, 362477151, 779145).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int marker = SkilledDevelopment.decode("", "", -1836732844, -481284788, 515618280, 2463006).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Leaves the handler when the decoded marker length makes this mask non-zero.
            if (((0x5b ^ 0x2c ^ (0x2a ^ 0x1a)) & (25 + 137 - 77 + 115 ^ 138 + 39 - 57 + 23 ^ -marker)) != 0) {
               SkilledDevelopment.checkpoint();
               return;
            }
         }
      }
      SkilledDevelopment.checkpoint();
   }

   /**
    * Small int predicates used by the handlers on 1/0 flags and on the -1/0/1 results of
    * compareLong and compareDouble.
    */
   private static boolean isZero(int value) {
      SkilledDevelopment.checkpoint();
      boolean result = value == 0;
      SkilledDevelopment.checkpoint();
      return result;
   }

   private static boolean isNonZero(int value) {
      SkilledDevelopment.checkpoint();
      boolean result = value != 0;
      SkilledDevelopment.checkpoint();
      return result;
   }

   private static boolean isNegative(int value) {
      SkilledDevelopment.checkpoint();
      boolean result = value < 0;
      SkilledDevelopment.checkpoint();
      return result;
   }

   private static boolean isPositive(int value) {
      SkilledDevelopment.checkpoint();
      boolean result = value > 0;
      SkilledDevelopment.checkpoint();
      return result;
   }

   private static boolean isNotPositive(int value) {
      SkilledDevelopment.checkpoint();
      boolean result = value <= 0;
      SkilledDevelopment.checkpoint();
      return result;
   }

   /**
    * Used as the loop test in xorDecode.
    */
   private static boolean isLessThan(int left, int right) {
      SkilledDevelopment.checkpoint();
      boolean result = left < right;
      SkilledDevelopment.checkpoint();
      return result;
   }

   /**
    * Returns the sign of left minus right by comparison rather than subtraction, so large rounded
    * coordinates cannot overflow the result.
    */
   private static int compareLong(long left, long right) {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   /**
    * Either argument being NaN yields 1, because both < and == are false; -0.0 and 0.0 compare as
    * 0.
    */
   private static int compareDouble(double left, double right) {
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      return left < right ? -1 : (left == right ? 0 : 1);
   }

   /**
    * Hashes the UTF-8 key with a decoded digest name and uses the whole hash as the secret key. It
    * then Base64-decodes the ciphertext, decrypts it and reads the plaintext as UTF-8.
    */
   private static String decryptWithDigestKey(String ciphertext, String key) {
      String result;
      try {
         SkilledDevelopment.checkpoint();
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decode("", "", -1836732844, -1382660190, 264603636, 114245)).digest(key.getBytes(StandardCharsets.UTF_8)),
               SkilledDevelopment.decode("", "", -1836732844, -1377671818, 103856987, 5102617));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", -1836732844, -1382361290, 317231428, 413145));
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // The Cipher operation mode comes from intTable[2], the same entry onLaunch uses as a
         // stringTable index. A value Cipher.init rejects ends in the catch block.
         cipher.init(intTable[2], secretKey);
         SkilledDevelopment.checkpoint();
         result = new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         // Any failure here, such as bad Base64, a wrong key, bad padding or an unknown algorithm,
         // is printed and turned into null, so the caller's stringTable slot ends up null instead
         // of class loading failing.
         ex.printStackTrace();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         return null;
      }
      SkilledDevelopment.checkpoint();
      return result;
   }

   /**
    * Same flow as decryptWithDigestKey, except the digest is truncated to intTable[11] bytes
    * before it becomes the key.
    */
   private static String decryptWithShortDigestKey(String ciphertext, String key) {
      String result;
      try {
         SkilledDevelopment.checkpoint();
         byte[] keyBytes = MessageDigest.getInstance(SkilledDevelopment.decode("", "", -1836732844, -1381547203, 333179685, 1227267)).digest(key.getBytes(StandardCharsets.UTF_8));
         SkilledDevelopment.checkpoint();
         // Arrays.copyOf cuts the hash to that length, or pads it with zero bytes if intTable[11]
         // exceeds the digest size.
         SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(keyBytes, intTable[11]),
               SkilledDevelopment.decode("", "", -1836732844, -1381417094, 116810583, 1357376));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decode("", "", -1836732844, -1379249810, 400611514, 3524660));
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         cipher.init(intTable[2], secretKey);
         SkilledDevelopment.checkpoint();
         result = new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception ex) {
         ex.printStackTrace();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         return null;
      }
      SkilledDevelopment.checkpoint();
      return result;
   }

   /**
    * Base64-decodes the data into UTF-8 text, then XORs each char with a key char chosen
    * cyclically. For a key of length 2 with counters starting at 0, data chars 0, 1, 2 use key
    * chars 0, 1, 0.
    */
   private static String xorDecode(String data, String key) {
      SkilledDevelopment.checkpoint();
      data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      SkilledDevelopment.checkpoint();
      StringBuilder out = new StringBuilder();
      char[] keyChars = key.toCharArray();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // ix and i both start at intTable[0] and step together, so the key offset always equals the
      // data index.
      int ix = intTable[0];
      char[] dataArray = data.toCharArray();
      SkilledDevelopment.checkpoint();
      int length = dataArray.length;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int i = intTable[0];

      while (isLessThan(i, length)) {
         SkilledDevelopment.checkpoint();
         char ch = dataArray[i];
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
         // XOR works on UTF-16 chars, not bytes. An empty key makes the modulo throw
         // ArithmeticException, which nothing in this method catches.
         out.append((char) (ch ^ keyChars[ix % keyChars.length]));
         SkilledDevelopment.decode("", "", -1836732844, -1347044632, 528813089, 4482923).length();
         SkilledDevelopment.checkpoint();
         ++ix;
         ++i;
         SkilledDevelopment.decode("", "", -1836732844, -1351122455, 495678426, 405100).length();
         SkilledDevelopment.checkpoint();
         SkilledDevelopment.checkpoint();
      }

      String result = String.valueOf(out);
      SkilledDevelopment.checkpoint();
      return result;
   }

   /**
    * The array length is intTable[10], and every index written below must be smaller than it or
    * class initialisation fails with ArrayIndexOutOfBoundsException.
    */
   private static void initStringTable() {
      SkilledDevelopment.checkpoint();
      stringTable = new String[intTable[10]];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Slot intTable[0] uses the truncated-key decryptor; together with slot intTable[1] it
      // supplies the constructor's two arguments.
      stringTable[intTable[0]] = decryptWithShortDigestKey(SkilledDevelopment.decode("", "", -1836732844, -1348405721, 233708415, 3121799),
            SkilledDevelopment.decode("", "", -1836732844, -1347756231, 120442201, 3771289));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      stringTable[intTable[1]] = decryptWithDigestKey(SkilledDevelopment.decode("", "", -1836732844, -1347307336, 479124687, 4220184),
            SkilledDevelopment.decode("", "", -1836732844, -1346664075, 516796947, 4863445));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Slot intTable[2] is the key under which onLaunch stores the shooter.
      stringTable[intTable[2]] = decryptWithShortDigestKey(SkilledDevelopment.decode("", "", -1836732844, -1347574190, 104511432, 3953330),
            SkilledDevelopment.decode("", "", -1836732844, -1346688977, 267891229, 4838543));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Slot intTable[6] is the key the hit handler reads to find the shooter.
      stringTable[intTable[6]] = decryptWithDigestKey(SkilledDevelopment.decode("", "", -1836732844, -1349480454, 151651727, 2047066),
            SkilledDevelopment.decode("", "", -1836732844, -1350182943, 227931291, 1344577));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Slots intTable[7], intTable[8] and intTable[9] are the ability-file keys for the radius,
      // the vertical push and the horizontal push, with the vertical one going through xorDecode.
      stringTable[intTable[7]] = decryptWithDigestKey(SkilledDevelopment.decode("", "", -1836732844, -1347789032, 459672875, 3738488),
            SkilledDevelopment.decode("", "", -1836732844, -1351104007, 244178198, 423513));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      stringTable[intTable[8]] = xorDecode(SkilledDevelopment.decode("", "", -1836732844, -1347593185, 204423632, 3934335),
            SkilledDevelopment.decode("", "", -1836732844, -1349327264, 223686003, 2200256));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      stringTable[intTable[9]] = decryptWithDigestKey(SkilledDevelopment.decode("", "", -1836732844, -1350673998, 12633301, 853522),
            SkilledDevelopment.decode("", "", -1836732844, -1348130376, 24463055, 3397144));
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
   }

   /**
    * Fills twelve entries from fixed bit arithmetic and from lengths of decoded strings. Entries
    * 0, 1, 2 and 6 to 9 are stringTable indices, 3 to 5 are particle settings, 10 is the
    * stringTable length and 11 is the key length. Entry 2 also serves as the Cipher mode.
    */
   private static void initIntTable() {
      intTable = new int[12];
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      int firstLength = SkilledDevelopment.decode("", "", -1836732844, -347500879, 185410689, 2006391).length();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Entry 0 is reused widely: as a stringTable index, as playEffect's data value, as the
      // metadata list position and as xorDecode's starting counter.
      intTable[0] = (0xd ^ 0x25 ^ (0xb5 ^ 0xa8)) & (153 + 100 - 118 + 24 ^ 27 + 46 - -54 + 43 ^ -firstLength);
      SkilledDevelopment.checkpoint();
      int secondLength = SkilledDevelopment.decode("", "", -1836732844, -347558121, 353411582, 1949149).length();
      SkilledDevelopment.checkpoint();
      intTable[1] = secondLength;
      SkilledDevelopment.checkpoint();
      int thirdLength = SkilledDevelopment.decode("", "", -1836732844, -345038044, 144321017, 4469226).length();
      SkilledDevelopment.checkpoint();
      intTable[2] = thirdLength;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[3] = 0x1b ^ 1;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[4] = 0x53 ^ 0x6f ^ (0xbe ^ 0x8e);
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Keeps the bits of 0x7d9b that are clear in 0x7c18; the result becomes the last playEffect
      // argument.
      intTable[5] = ~0x7c18 & 0x7d9b;
      int fourthLength = SkilledDevelopment.decode("", "", -1836732844, -344628721, 401542831, 4878549).length();
      SkilledDevelopment.checkpoint();
      intTable[6] = fourthLength;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[7] = 0x41 ^ 0x63 ^ (0xd ^ 0x2b);
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[8] = 0x3f ^ 0x3a;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      intTable[9] = 103 + 17 - 65 + 134 ^ 54 + 73 - 12 + 72;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Must exceed every index stored in entries 0, 1, 2 and 6 to 9, since it sizes stringTable.
      intTable[10] = 0xe ^ 9;
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      SkilledDevelopment.checkpoint();
      // Byte length used by decryptWithShortDigestKey when truncating the hashed key.
      intTable[11] = 2 ^ 0xa;
      SkilledDevelopment.checkpoint();
   }
}
