/*
 * A repeating scheduler task that spins a ring of hologram entities around a centre point and then
 * awards prizes. Until a shared progress counter equals the target stored in the static int table,
 * each run places every hologram on a rotated circle and then advances both shared counters. The
 * run that sees the target draws random items up to the package's prize amount and gives each one
 * to the viewer, dropping any overflow. For each prize it sends a config-templated message and a
 * lightning effect at the matching hologram. It then schedules RouletteCleanupTask and cancels
 * itself.
 */
package club.gallevex.slade.api.packages.effects;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.PackageManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.utilities.rising.api.RisingAPI;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scheduler.BukkitRunnable;

import unnamed.SkilledDevelopment;

class RouletteSpinTask extends BukkitRunnable {
   final RisingAPI center;
   /**
    * Shared rotation counter; the caller's array is kept by reference, so the increase made in one
    * run is seen by the next run.
    */
   final int[] yaw;
   final Player viewer;
   /**
    * Prize templates, indexed in step with holoItems: a random index into this list is also used
    * to pick the hologram that gets the lightning effect.
    */
   final List items;
   final Location nLoc;
   /**
    * Shared progress counter, held by reference like yaw; the run that finds it equal to the
    * target ends the spin.
    */
   final int[] counters;
   private static String[] strings;
   /**
    * Hologram entities moved each run; the cleanup task receives this task and can reach them.
    */
   final ArrayList holoItems;
   private static int[] ints;
   final RouletteEffect outer;
   public static final boolean guardFlag1 = true;
   public static final boolean guardFlag2 = true;
   public static final boolean guardFlag3 = true;
   public static final boolean guardFlag4 = true;
   public static final boolean guardFlag5 = true;
   public static final boolean guardFlag6 = true;
   public static final boolean guardFlag7 = true;
   public static final boolean guardFlag8 = true;
   public static final boolean guardFlag9 = true;
   public static final boolean guardFlag10 = true;

   static {
      // Order matters: initStrings sizes its array from ints[6] and indexes it with other entries
      // of ints, so ints must be filled first.
      initInts();
      initStrings();
      SkilledDevelopment.tick();
   }

   /**
    * Arrays are stored by reference, not copied, so the creator and this task share the same
    * counters.
    */
   RouletteSpinTask(RouletteEffect outer, int[] counters, List items, Player viewer, ArrayList holoItems, RisingAPI center, int[] yaw, Location nLoc) {
      super();
      this.outer = outer;
      this.counters = counters;
      this.items = items;
      this.viewer = viewer;
      this.holoItems = holoItems;
      this.center = center;
      this.yaw = yaw;
      this.nLoc = nLoc;
      SkilledDevelopment.tick();
   }

   @Override
   public void run() {
      int[] counter = this.counters;
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      int index = ints[0];
      SkilledDevelopment.tick();
      // Reads the progress value from the slot of counters named by ints[0], the slot the spin
      // branch later increments.
      int elapsed = counter[index];
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      // Exact equality, so the prize branch runs only on the single run whose counter value
      // matches the target.
      if (intsEqual(elapsed, ints[1])) {
         PackageManager packageManager = SladeAbility.get().getPackageManager();
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int prizeIndex = ints[0];

         // Runs getPrizeAmount() times; a zero or negative amount gives no prizes but still
         // reaches the cleanup below.
         while (isLess(prizeIndex, this.outer.getAPackage().getPrizeAmount())) {
            // Draws with replacement, so the same item can be won more than once; an empty items
            // list makes nextInt throw.
            int itemIndex = ThreadLocalRandom.current().nextInt(this.items.size());
            // Cloned so that giving the prize does not change the shared template stack.
            ItemStack prize = ((ItemStack) this.items.get(itemIndex)).clone();
            String displayName;
            // Uses the custom display name when one is set, otherwise a readable form of the
            // material type.
            if (isNonZero(prize.getItemMeta().hasDisplayName() ? 1 : 0)) {
               displayName = prize.getItemMeta().getDisplayName();
               SkilledDevelopment.decodeString("", "", 1435425038, 1437829430, 477303782, 2291101).length();
               SkilledDevelopment.tick();
               SkilledDevelopment.tick();
               if (null != null) {
                  SkilledDevelopment.tick();
                  return;
               }
            } else {
               displayName = ChatUtil.toReadable(prize.getType());
            }

            String prizeName = displayName;
            int amount = prize.getAmount();
            PlayerInventory inventory = this.viewer.getInventory();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            // Builds an array of ints[2] slots with the prize at ints[0] for addItem.
            ItemStack[] stacks = new ItemStack[ints[2]];
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            int stackIndex = ints[0];
            SkilledDevelopment.tick();
            stacks[stackIndex] = prize;
            // addItem returns the stacks that did not fit; each is dropped at the viewer's feet,
            // so a full inventory never loses a prize.
            for (ItemStack left : inventory.addItem(stacks).values()) {
               this.viewer.getWorld().dropItemNaturally(this.viewer.getLocation(), left);
            }
            SkilledDevelopment.decodeString("", "", 1435425038, 1439480227, 299870276, 3941898).length();
            SkilledDevelopment.tick();
            Player player = this.viewer;
            FileUtil mainConfig = packageManager.getMainConfig();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            int keyIndex = ints[0];
            SkilledDevelopment.tick();
            // The message template comes from the config key in strings[ints[0]]; a null template
            // would throw on the replace below.
            String template = mainConfig.getString(strings[keyIndex]);
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            int amountIndex = ints[2];
            SkilledDevelopment.tick();
            // strings[ints[2]] and strings[ints[3]] are placeholders replaced in turn by the stack
            // amount and the prize name.
            String withAmount = template.replace(strings[amountIndex], String.valueOf(amount));
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            int nameIndex = ints[3];
            SkilledDevelopment.tick();
            ChatUtil.message(player, withAmount.replace(strings[nameIndex], prizeName));
            // Visual lightning only, at the hologram with the same index as the drawn item, so
            // holoItems must be at least as long as items.
            this.viewer.getWorld().strikeLightningEffect(((RisingAPI) this.holoItems.get(itemIndex)).getLocation());
            SkilledDevelopment.decodeString("", "", 1435425038, 1439745459, 231414508, 4207130).length();
            SkilledDevelopment.tick();
            prizeIndex++;
            SkilledDevelopment.decodeString("", "", 1435425038, 1440188591, 2197838, 4650262).length();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            if ((0x55 ^ 0x17 ^ (0x5d ^ 0x1b)) < 0) {
               SkilledDevelopment.tick();
               return;
            }
         }

         // Resends the inventory to the client after the batch of addItem calls.
         this.viewer.updateInventory();
         SkilledDevelopment.tick();
         (new RouletteCleanupTask(this)).runTaskLater(SladeAbility.get(), 40L);
         SkilledDevelopment.decodeString("", "", 1435425038, 1438643830, 269858585, 3105501).length();
         SkilledDevelopment.tick();
         // Stops further repeats; without it the counter would move past the target and the spin
         // branch would run again.
         this.cancel();
         SkilledDevelopment.tick();
      } else {
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int baseYaw = ints[4];
         int[] yawHolder = this.yaw;
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int yawIndex = ints[0];
         SkilledDevelopment.tick();
         int currentYaw = yawHolder[yawIndex];
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         // The subtraction is done in int before the float division; for example, a difference of
         // 180 gives 0.5, and the line below turns that into an offset of about 2.860655.
         float rotation = (baseYaw - currentYaw) / 360.0F;
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         double offset = rotation * 5.72131;
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int slot = ints[0];
         // nLoc is cloned so that getCircle cannot move the stored centre; the radius is 1.8 with
         // one point per item.
         ArrayList<Location> circle = this.outer.getCircle(this.nLoc.clone(), 1.8, this.items.size(), offset);
         Iterator iterator = this.holoItems.iterator();

         // Move every hologram to its rotated position on the circle
         while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            RisingAPI holo = (RisingAPI) iterator.next();
            // Holograms take circle positions in iteration order from slot ints[0], so the
            // returned list must hold at least as many locations as holoItems.
            Location target = circle.get(slot);
            holo.teleport(target);
            slot++;
            SkilledDevelopment.decodeString("", "", 1435425038, 1440712486, 58865296, 5174157).length();
            SkilledDevelopment.tick();
            if (SkilledDevelopment.decodeString("", "", 1435425038, 1437959272, 357049741, 2420943).length() == 0) {
               SkilledDevelopment.tick();
               return;
            }
         }

         int[] spinCounter = this.counters;
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int spinIndex = ints[0];
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int spins = spinCounter[spinIndex];
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int step = ints[2];
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         // Adds ints[2] to the progress counter, moving it one step toward the target checked at
         // the top of run.
         spinCounter[spinIndex] = spins + step;
         int[] yawCounter = this.yaw;
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int turnIndex = ints[0];
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int turned = yawCounter[turnIndex];
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         int yawStep = ints[5];
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         // Adds ints[5] to the rotation counter, which changes the offset and so turns the ring on
         // the next run.
         yawCounter[turnIndex] = turned + yawStep;
         SkilledDevelopment.tick();
      }

   }

   /**
    * Returns left < right; the loops in run and decodeXor use it as their bound test.
    */
   private static boolean isLess(int left, int right) {
      boolean result;
      if (left < right) {
         SkilledDevelopment.tick();
         result = true;
         if (!guardFlag10) {
            throw null;
         }
      } else {
         SkilledDevelopment.tick();
         result = false;
      }

      SkilledDevelopment.tick();
      return result;
   }

   /**
    * Returns whether the two ints are equal; run uses it for the finish test.
    */
   private static boolean intsEqual(int left, int right) {
      boolean result;
      if (left == right) {
         SkilledDevelopment.tick();
         result = true;
         if (!guardFlag3) {
            throw null;
         }
      } else {
         SkilledDevelopment.tick();
         result = false;
      }

      SkilledDevelopment.tick();
      return result;
   }

   /**
    * Returns value != 0; callers pass 1 or 0 to test a boolean.
    */
   private static boolean isNonZero(int value) {
      boolean result;
      if (value != 0) {
         SkilledDevelopment.tick();
         result = true;
         if (!guardFlag4) {
            throw null;
         }
      } else {
         SkilledDevelopment.tick();
         result = false;
      }

      SkilledDevelopment.tick();
      return result;
   }

   /**
    * Fills all seven table entries: some come from fixed integer expressions and the rest from the
    * lengths of strings returned by SkilledDevelopment.decodeString, so those entries depend on
    * that method.
    */
   private static void initInts() {
      ints = new int[7];
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      ints[0] = (7 ^ 0x12) & ~(0x28 ^ 0x3d);
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      ints[1] = 0x43 ^ 0x27;
      SkilledDevelopment.tick();
      int length = SkilledDevelopment.decodeString("", "", 1435425038, 491539176, 27859090, 4734088).length();
      SkilledDevelopment.tick();
      ints[2] = length;
      SkilledDevelopment.tick();
      length = SkilledDevelopment.decodeString("", "", 1435425038, 488442306, 249723475, 1637218).length();
      SkilledDevelopment.tick();
      ints[3] = length;
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      ints[4] = 7 ^ 0x59 ^ (0x67 ^ 0x63);
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      ints[5] = 0x4c ^ 0x49;
      length = SkilledDevelopment.decodeString("", "", 1435425038, 488089732, 552318209, 1284644).length();
      SkilledDevelopment.tick();
      ints[6] = length;
      SkilledDevelopment.tick();
   }

   private static void initStrings() {
      SkilledDevelopment.tick();
      // Only the slots named by ints[0], ints[2] and ints[3] get a value; any other slot stays
      // null.
      strings = new String[ints[6]];
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      int index = ints[0];
      // The config key slot is produced by decodeXor, and the two placeholder slots by decryptAes.
      String value = decodeXor(SkilledDevelopment.decodeString("", "", 1435425038, 487080769, 452796946, 275716),
            SkilledDevelopment.decodeString("", "", 1435425038, 488808287, 498509888, 2003234));
      SkilledDevelopment.tick();
      strings[index] = value;
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      index = ints[2];
      value = decryptAes(SkilledDevelopment.decodeString("", "", 1435425038, 489461017, 56902295, 2655964),
            SkilledDevelopment.decodeString("", "", 1435425038, 488956299, 507985713, 2151246));
      SkilledDevelopment.tick();
      strings[index] = value;
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      index = ints[3];
      value = decryptAes(SkilledDevelopment.decodeString("", "", 1435425038, 489157398, 261013755, 2352345),
            SkilledDevelopment.decodeString("", "", 1435425038, 491116276, 193595405, 4311223));
      SkilledDevelopment.tick();
      strings[index] = value;
      SkilledDevelopment.tick();
   }

   // Base64-decodes the input and XORs it with the repeating key characters
   private static String decodeXor(String input, String key) {
      SkilledDevelopment.tick();
      // The decoded bytes are read back as UTF-8 text before XORing, so the XOR works on chars,
      // not on raw bytes.
      input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      SkilledDevelopment.tick();
      StringBuilder builder = new StringBuilder();
      char[] keyChars = key.toCharArray();
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      // The key position and the input position both start at ints[0] and advance together, so key
      // chars are reused cyclically.
      int keyIndex = ints[0];
      char[] chars = input.toCharArray();
      SkilledDevelopment.tick();
      int length = chars.length;
      SkilledDevelopment.tick();
      SkilledDevelopment.tick();
      int i = ints[0];

      while (isLess(i, length)) {
         SkilledDevelopment.tick();
         char current = chars[i];
         SkilledDevelopment.tick();
         int keyLength = keyChars.length;
         SkilledDevelopment.tick();
         // The modulo wraps the key; for example, with a 3-char key, position 4 uses key char 1.
         // An empty key makes this divide by zero.
         int position = keyIndex % keyLength;
         SkilledDevelopment.tick();
         char keyChar = keyChars[position];
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         // Each output char is the input char XOR the key char; for example, 'a' (0x61) with key
         // char 0x01 gives '`' (0x60).
         builder.append((char) (current ^ keyChar));
         SkilledDevelopment.decodeString("", "", 1435425038, 487903038, 98900681, 1099070).length();
         SkilledDevelopment.tick();
         keyIndex++;
         i++;
         SkilledDevelopment.decodeString("", "", 1435425038, 491425308, 163161011, 4621340).length();
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         if (null != null) {
            SkilledDevelopment.tick();
            SkilledDevelopment.tick();
            return null;
         }
      }

      String result = String.valueOf(builder);
      SkilledDevelopment.tick();
      return result;
   }

   // Decrypts Base64 input with a cipher key derived from a digest of the key text
   private static String decryptAes(String input, String keyText) {
      String result;
      try {
         SkilledDevelopment.tick();
         // The digest of the key text's UTF-8 bytes becomes the raw key bytes; the digest and key
         // algorithm names are both returned by decodeString.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1435425038, 490232431, 291230138, 3428428))
               .digest(keyText.getBytes(StandardCharsets.UTF_8)),
               SkilledDevelopment.decodeString("", "", 1435425038, 490796159, 193928201, 3992156));
         Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1435425038, 486935555, 429033378, 131552));
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         // The operation mode passed to Cipher.init is the int in ints[3], so this only works
         // after initInts has run.
         cipher.init(ints[3], keySpec);
         SkilledDevelopment.tick();
         result = new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception exception) {
         // Any failure is printed and null is returned, which leaves that strings slot null and
         // makes the later replace in run throw.
         exception.printStackTrace();
         SkilledDevelopment.tick();
         SkilledDevelopment.tick();
         return null;
      }

      SkilledDevelopment.tick();
      return result;
   }
}
