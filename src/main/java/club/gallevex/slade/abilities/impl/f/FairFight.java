/*
 * Implements a player-versus-player ability that weakens the armor of a player hit repeatedly with
 * the ability item. Hits are counted per target in a shared map. When the count equals a value
 * from the ability file, the target is put in the fair-fight set and a copy of their armor is
 * saved. Protection on their worn armor is then reset to a fixed level, and the saved armor is
 * written back after a delay, or sooner when the player quits. While the target is in the set,
 * clicks on their armor slots are cancelled, and on death the saved Protection levels are put back
 * on the worn pieces. Messages, config keys and numeric constants come from two static tables
 * filled before any instance exists.
 */
package club.gallevex.slade.abilities.impl.f;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.PlayerUtil;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * Ability subclass whose handlers are all private and annotated with EventHandler. The two tables
 * are written once in the static initializer and only read after that.
 */
public class FairFight extends Ability { private static String[] stringConstants; private static int[] intConstants;

 /**
  * Compile-time true constants that the comparison helpers at the end of the class read.
  */
 public static final boolean guardFlag05 = true; public static final boolean guardFlag11 = true; public static final boolean guardFlag15 = true; public static final boolean guardFlag16 = true; public static final boolean guardFlag18 = true; public static final boolean guardFlag02 = true; public static final boolean guardFlag17 = true; public static final boolean guardFlag07 = true; public static final boolean guardFlag13 = true; public static final boolean guardFlag01 = true; public static final boolean guardFlag08 = true; public static final boolean guardFlag19 = true; public static final boolean guardFlag10 = true; public static final boolean guardFlag20 = true; public static final boolean guardFlag03 = true; public static final boolean guardFlag22 = true; public static final boolean guardFlag21 = true; public static final boolean guardFlag06 = true; public static final boolean guardFlag12 = true; public static final boolean guardFlag09 = true; public static final boolean guardFlag14 = true; public static final boolean guardFlag04 = true;

 /**
  * The integer table must be filled before the string table, because the string initializer sizes
  * and indexes its array with integer entries. HITS is static and so shared by every instance,
  * while the fair-fight set and the saved armor map belong to this instance.
  */
 private final SladeAbility plugin = SladeAbility.get(); private final Set<UUID> inFairFight; private final Map<UUID, ItemStack[]> armor; private static final HashMap<UUID, Integer> HITS; static { initIntConstants();initStringConstants(); SkilledDevelopment.pad();
   HITS = Maps.newHashMap();
   SkilledDevelopment.pad(); }
 /**
  * Passes two string table entries to the Ability constructor. They are ready here because the
  * static initializer has already run when the first instance is built.
  */
 public FairFight() {
   super(stringConstants[intConstants[0x0]], stringConstants[intConstants[0x1]]);
   SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
   this.inFairFight = Sets.newHashSet();
   this.armor = Maps.newHashMap();
   SkilledDevelopment.pad(); }
 /**
  * Hands the rollback to the plugin's task manager with a delay of 600, capturing the player
  * reference. If the player has already left the fair-fight set by then (through quit or death),
  * the rollback does nothing.
  */
 private void startRestoreArmorEnchantLevel(Player player) {
   this.plugin.getTaskManager().runLater(() -> {
     this.rollbackArmor(player); SkilledDevelopment.pad(); }, 600L); SkilledDevelopment.pad(); }
 /**
  * Restores the saved armor copy only while the player is still in the fair-fight set, then
  * removes them from it. Because of that membership check, a second call for the same player
  * returns early, so a quit followed by the timer restores only once.
  */
 private void rollbackArmor(Player player) {
   if (!isNonZero(this.inFairFight.contains(player.getUniqueId()) ? 1 : 0)) {
     SkilledDevelopment.pad(); return; }
   // Reads the copy stored when the effect started. The map entry stays in place after the
   // restore.
   ItemStack[] armorContents = this.armor.get(player.getUniqueId());
   SkilledDevelopment.pad();
   player.getInventory().setArmorContents(null);
   player.getInventory().setArmorContents(armorContents);
   player.updateInventory();
   this.inFairFight.remove(player.getUniqueId());
   SkilledDevelopment.decodeString("", "", -1606171111, 1513329436, 557996282, 2862152).length();
   SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
   // Tells the player their armor has been restored, using a message from the string table.
   player.sendMessage(ChatUtil.translate(stringConstants[intConstants[0x7]])); SkilledDevelopment.pad(); }
 /**
  * MONITOR priority with ignoreCancelled set means this handler runs after other listeners and
  * skips hits that one of them cancelled.
  */
 @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
 private void onDamage(EntityDamageByEntityEvent event) {
   if (!isNonZero(event.getEntity() instanceof Player ? 1 : 0) || !isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
     SkilledDevelopment.pad(); return; }
   Player damager = (Player) event.getDamager();
   Player player = (Player) event.getEntity();
   // Only hits made while holding this ability's item count.
   if (isZero(isAbility(damager, damager.getItemInHand()) ? 1 : 0)) {
     SkilledDevelopment.pad(); return; }
   // A target that fails PlayerUtil.isDiamond is not affected, and the damager gets a message from
   // the string table explaining why.
   if (isZero(PlayerUtil.isDiamond(player) ? 1 : 0)) {
     SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
     damager.sendMessage(ChatUtil.translate(stringConstants[intConstants[0x2]])); SkilledDevelopment.pad(); return; }
   // Stops when the base class check generic rejects the damager.
   if (!isNonZero(this.generic(damager) ? 1 : 0)) {
     SkilledDevelopment.pad(); return; }
   // A target already under the effect is not counted again. Instead, each line of a configured
   // message list is sent to the damager with the name placeholder replaced by the target's name.
   if (isNonZero(this.inFairFight.contains(player.getUniqueId()) ? 1 : 0)) {
     SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
     this.getAbilityFile().getStringList(stringConstants[intConstants[0x3]]).forEach(s -> {
       SkilledDevelopment.pad(); SkilledDevelopment.pad();
       ChatUtil.sender(damager, s.replace(stringConstants[intConstants[0xb]], player.getName()));
       SkilledDevelopment.pad(); });
     SkilledDevelopment.pad(); return; }
   // Count the hits on the target; the effect starts once the count equals the value from the ability file
   if (isZero(HITS.containsKey(player.getUniqueId()) ? 1 : 0)) {
     SkilledDevelopment.pad(); SkilledDevelopment.pad();
     // Seeds a missing count with the table's starting value, so the increment below always finds
     // an entry.
     HITS.put(player.getUniqueId(), intConstants[0x0]);
     SkilledDevelopment.decodeString("", "", -1606171111, -545567115, 402201847, 1320494).length(); SkilledDevelopment.pad(); }
   SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
   // Counts are exact: the effect starts only when the count lands on the configured value. A
   // count that passes that value keeps growing and never triggers, because it is reset only when
   // the effect starts.
   HITS.put(player.getUniqueId(), HITS.get(player.getUniqueId()) + intConstants[0x1]);
   SkilledDevelopment.decodeString("", "", -1606171111, -545361649, 535496919, 1525960).length(); SkilledDevelopment.pad();
   SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
   // Sends each line of a configured hit message to the damager. One placeholder becomes the
   // target's name, and the other becomes the current count followed by a suffix from the string
   // table.
   this.getAbilityFile().getStringList(stringConstants[intConstants[0x4]]).forEach(s -> {
     SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
     ChatUtil.sender(damager, s.replace(stringConstants[intConstants[0x8]], player.getName()).replace(stringConstants[intConstants[0x9]], "" + HITS.get(player.getUniqueId()) + stringConstants[intConstants[0xa]]));
     SkilledDevelopment.pad(); });
   int a = HITS.get(player.getUniqueId());
   SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
   // Reads the configured hit threshold from the ability file. It is read on every hit, so a
   // config change takes effect on the next hit.
   int b = this.getAbilityFile().getInt(stringConstants[intConstants[0x5]]);
   if (isNotEqual(a, b)) {
     SkilledDevelopment.pad(); return; }
   // Marks the target as under the effect and drops their count, so a later round starts again
   // from the seed value.
   this.inFairFight.add(player.getUniqueId());
   HITS.remove(player.getUniqueId());
   SkilledDevelopment.decodeString("", "", -1606171111, -541546194, 413836643, 5341415).length(); SkilledDevelopment.pad();
   SkilledDevelopment.pad(); SkilledDevelopment.pad();
   // Keep a copy of the target's armor so it can be restored later
   ItemStack[] stacks = new ItemStack[intConstants[0x4]];
   SkilledDevelopment.pad(); SkilledDevelopment.pad();
   int i = intConstants[0x0];
   while (true) {
     SkilledDevelopment.pad(); SkilledDevelopment.pad();
     if (!isLessThan(i, intConstants[0x4])) { break; }
     // Each worn piece is cloned so that the enchantment changes made below do not alter the saved
     // copies.
     stacks[i] = player.getInventory().getArmorContents()[i].clone();
     SkilledDevelopment.pad(); SkilledDevelopment.pad();
     i++;
     SkilledDevelopment.decodeString("", "", -1606171111, -546702117, 331680988, 185492).length(); SkilledDevelopment.pad();
     int guardLength = SkilledDevelopment.decodeString("", "", -1606171111, -543342494, 285600226, 3545115).length(); SkilledDevelopment.pad();
  if (-guardLength >= SkilledDevelopment.decodeString("", "", -1606171111, -546261757, 207440803, 625852).length()) {
     SkilledDevelopment.pad(); return; } }
   // Stores the copy per target, replacing any copy left from an earlier round.
   this.armor.put(player.getUniqueId(), stacks);
   SkilledDevelopment.decodeString("", "", -1606171111, -541852032, 335272321, 5035577).length(); SkilledDevelopment.pad();
   // Reset Protection on the worn armor to a fixed level
   ItemStack[] armorContents = player.getInventory().getArmorContents();
   SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
   // Only pieces that have item meta and already carry Protection are changed. Their Protection is
   // removed and re-added at the fixed table level, and air entries are skipped.
   for (int j = intConstants[0x0]; isLessThan(j, armorContents.length); j++) { SkilledDevelopment.pad();
     ItemStack armorContent = armorContents[j];
     if (isPresent(armorContent)) {
       if (isNonZero(armorContent.getType().equals(Material.AIR) ? 1 : 0)) {
        SkilledDevelopment.decodeString("", "", -1606171111, -544228268, 15141565, 2659341).length(); SkilledDevelopment.pad();
        int airGuardLength = SkilledDevelopment.decodeString("", "", -1606171111, -541738750, 264202626, 5148859).length(); SkilledDevelopment.pad();
        if ((-airGuardLength) > 0x0) {
          SkilledDevelopment.pad(); return; } } else if (isNonZero(armorContent.hasItemMeta() ? 1 : 0) && isNonZero(armorContent.getItemMeta().hasEnchant(Enchantment.PROTECTION_ENVIRONMENTAL) ? 1 : 0)) {
         armorContent.removeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL);
         SkilledDevelopment.decodeString("", "", -1606171111, -544345805, 314456565, 2541804).length(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
         armorContent.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, intConstants[0x1]); } }
     SkilledDevelopment.decodeString("", "", -1606171111, -545565991, 107261604, 1321618).length(); SkilledDevelopment.pad();
     int guardLength = SkilledDevelopment.decodeString("", "", -1606171111, -544675153, 245486406, 2212456).length();
     int guardLimit = SkilledDevelopment.decodeString("", "", -1606171111, -545667377, 378634390, 1220232).length();
     SkilledDevelopment.pad();
  if (guardLength <= -guardLimit) {
     SkilledDevelopment.pad(); return; } }
   // After the armor is changed, the restore timer starts, the damager is put on this ability's
   // cooldown, and the ability manager sends the target its notice.
   this.startRestoreArmorEnchantLevel(player);
   this.giveCooldown(damager);
   this.plugin.getAbilityManager().sendTargetMessage(player, damager, this); SkilledDevelopment.pad(); }
 @EventHandler
 private void onInvClick(InventoryClickEvent event) {
   if (isNonZero(event.getWhoClicked() instanceof Player ? 1 : 0)) {
     Player who = (Player) event.getWhoClicked();
     if (isNonZero(inFairFight.contains(who.getUniqueId()) ? 1 : 0) && isNonZero(event.getSlotType().equals(InventoryType.SlotType.ARMOR) ? 1 : 0)) {
       SkilledDevelopment.pad(); SkilledDevelopment.pad();
       event.setCancelled(intConstants[0x1] != 0);
       SkilledDevelopment.pad(); SkilledDevelopment.pad();
       who.sendMessage(ChatUtil.translate(stringConstants[intConstants[0x6]])); } }
   SkilledDevelopment.pad(); }
 @EventHandler
 private void onQuit(PlayerQuitEvent event) {
   // Restores armor when the player leaves. For players not in the fair-fight set, the membership
   // check in rollbackArmor makes this a no-op.
   this.rollbackArmor(event.getPlayer()); SkilledDevelopment.pad(); }
 @EventHandler
 private void onDeath(PlayerDeathEvent event) {
   if (isPresent(event.getEntity())) {
     // The worn armor, which the death drops or keeps, gets its saved Protection level back
     if (inFairFight.remove(event.getEntity().getUniqueId())) {
       ItemStack[] worn = event.getEntity().getInventory().getArmorContents();
       ItemStack[] saved = this.armor.get(event.getEntity().getUniqueId());
       // Walks the saved copy by index and pairs each entry with the worn piece in the same slot.
       // A saved piece without Protection gives a null level and is skipped.
       for (int j = intConstants[0x0]; isLessThan(j, saved.length); j++) {
         Integer level = saved[j].getEnchantments().get(Enchantment.PROTECTION_ENVIRONMENTAL);
         // The unsafe variant applies the saved level exactly, without checking whether that level
         // or item type is normally allowed.
         if (isPresent(worn[j]) && isPresent(level)) { worn[j].addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, level); } } }
     SkilledDevelopment.decodeString("", "", -1606171111, 1339621465, 282276722, 2019947).length(); SkilledDevelopment.pad(); }
   SkilledDevelopment.pad(); }
 @EventHandler
 private void onInteract(PlayerInteractEvent event) {
   if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
     SkilledDevelopment.pad();
     return; }
   if (isZero(event.getAction().equals(Action.LEFT_CLICK_AIR) ? 1 : 0) && !isNonZero(event.getAction().equals(Action.LEFT_CLICK_BLOCK) ? 1 : 0)) {
     SkilledDevelopment.pad();
     return; }
   Player player = event.getPlayer();
   // When checkIfCan rejects the player's current location, the click is cancelled with no
   // message.
   if (isZero(checkIfCan(player, player.getLocation()) ? 1 : 0)) {
     SkilledDevelopment.pad(); SkilledDevelopment.pad();
     event.setCancelled(intConstants[0x1] != 0);
     SkilledDevelopment.pad(); return; }
   // During a global cooldown, the ability manager reports it and the inventory is resent. This
   // branch leaves the event uncancelled, unlike the other two checks.
   if (isNonZero(plugin.getGlobalCooldownManager().hasGlobalCooldown(player) ? 1 : 0)) {
     plugin.getAbilityManager().stillGlobalCooldown(player);
     player.updateInventory();
     SkilledDevelopment.pad(); return; }
   // While this ability is on cooldown, the click is cancelled and the remaining time from
   // getCooldown is reported through the ability manager.
   if (isNonZero(hasCooldown(player) ? 1 : 0)) {
     SkilledDevelopment.pad(); SkilledDevelopment.pad();
     event.setCancelled(intConstants[0x1] != 0);
     plugin.getAbilityManager().stillCooldown(player, getName(), getCooldown(player));
     player.updateInventory(); } SkilledDevelopment.pad(); }
 /**
  * Sizes the string table from an integer entry and fills each slot with one of the three decoders
  * below, each given two decoded arguments. A decoder that fails returns null, which leaves that
  * slot null.
  */
 private static void initStringConstants() { SkilledDevelopment.pad(); stringConstants = new String[intConstants[0xc]];
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); stringConstants[intConstants[0x0]] = decryptHashedKey(SkilledDevelopment.decodeString("", "", -1606171111, 165321456, 273410695, 5088750), SkilledDevelopment.decodeString("", "", -1606171111, 161595196, 281461249, 1362490)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); stringConstants[intConstants[0x1]] = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -1606171111, 160918450, 112215379, 685744), SkilledDevelopment.decodeString("", "", -1606171111, 161558977, 39509069, 1326271)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); stringConstants[intConstants[0x2]] = xorDecode(SkilledDevelopment.decodeString("", "", -1606171111, 165236358, 325162520, 5003652), SkilledDevelopment.decodeString("", "", -1606171111, 160841227, 527899384, 608521)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); stringConstants[intConstants[0x3]] = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -1606171111, 160887588, 316126536, 654882), SkilledDevelopment.decodeString("", "", -1606171111, 164122051, 353463823, 3889345)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); stringConstants[intConstants[0x4]] = xorDecode(SkilledDevelopment.decodeString("", "", -1606171111, 164066120, 167057441, 3833414), SkilledDevelopment.decodeString("", "", -1606171111, 161617426, 29231594, 1384720)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); stringConstants[intConstants[0x5]] = decryptHashedKey(SkilledDevelopment.decodeString("", "", -1606171111, 164407039, 278923844, 4174333), SkilledDevelopment.decodeString("", "", -1606171111, 164688821, 276272720, 4456115)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); stringConstants[intConstants[0x6]] = xorDecode(SkilledDevelopment.decodeString("", "", -1606171111, 164496187, 99041195, 4263481), SkilledDevelopment.decodeString("", "", -1606171111, 161724593, 303355177, 1491887)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); stringConstants[intConstants[0x7]] = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -1606171111, 162819209, 224527382, 2586503), SkilledDevelopment.decodeString("", "", -1606171111, 163482770, 139781073, 3250064)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); stringConstants[intConstants[0x8]] = decryptTruncatedKey(SkilledDevelopment.decodeString("", "", -1606171111, 162146892, 481527968, 1914186), SkilledDevelopment.decodeString("", "", -1606171111, 162229354, 145922227, 1996648)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); stringConstants[intConstants[0x9]] = xorDecode(SkilledDevelopment.decodeString("", "", -1606171111, 160278557, 470433250, 45851), SkilledDevelopment.decodeString("", "", -1606171111, 160670758, 519045210, 438052)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); stringConstants[intConstants[0xa]] = decryptHashedKey(SkilledDevelopment.decodeString("", "", -1606171111, 161728628, 546445529, 1495922), SkilledDevelopment.decodeString("", "", -1606171111, 164948448, 560450818, 4715742)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); stringConstants[intConstants[0xb]] = decryptHashedKey(SkilledDevelopment.decodeString("", "", -1606171111, 164128655, 158556550, 3895949), SkilledDevelopment.decodeString("", "", -1606171111, 160470299, 187942816, 237593)); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); }
 /**
  * Fills a thirteen-slot integer table, computing each entry from an arithmetic or XOR expression
  * or from the length of a decoded string. The entries serve both as indexes into the string table
  * and as plain values such as counts, sizes, levels and the cipher mode.
  */
 private static void initIntConstants() { intConstants = new int[0xd];
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0x0] = 0x4 ^ 0x17 & 0x9f & 0x8c;
  SkilledDevelopment.pad(); intConstants[0x1] = SkilledDevelopment.decodeString("", "", -1606171111, 195886733, 233226404, 4407112).length(); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); intConstants[0x2] = SkilledDevelopment.decodeString("", "", -1606171111, 191691194, 56656205, 211573).length(); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); intConstants[0x3] = SkilledDevelopment.decodeString("", "", -1606171111, 195568494, 127003210, 4088873).length(); SkilledDevelopment.pad();
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0x4] = 32 + 74 - 79 + 112 ^ 14 + 83 - 83 + 129;
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0x5] = 0x57 ^ 0x42 ^ (0x45 ^ 0x55);
  SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0x6] = 0x11 ^ 0x17;
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0x7] = 0x6e ^ 0x43 ^ (0x75 ^ 0x5f);
  SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0x8] = 0x78 ^ 0x70;
  SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0x9] = 0x54 ^ 0x5d;
  SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0xa] = 0x53 ^ 0x59;
  SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0xb] = 0x54 ^ 0x5f;
  SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
  intConstants[0xc] = 78 + 87 - 93 + 77 ^ 130 + 23 - 16 + 16; SkilledDevelopment.pad(); }
 // Decrypts Base64 data with a cipher keyed by the full digest of the key
 private static String decryptHashedKey(final String encrypted, final String key) { String result; try { SkilledDevelopment.pad();
  // The digest algorithm, key algorithm and cipher transformation are all decoded strings rather
  // than literals.
  final MessageDigest md = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1606171111, 162204401, 188733160, 2005295));
  final byte[] digestOfKey = md.digest(key.getBytes(StandardCharsets.UTF_8));
  final SecretKeySpec secretKey = new SecretKeySpec(digestOfKey, SkilledDevelopment.decodeString("", "", -1606171111, 164923971, 423328291, 4724865));
  final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1606171111, 163488201, 386241259, 3289095));
  SkilledDevelopment.pad();
  SkilledDevelopment.pad();
  // The cipher mode comes from the integer table, which must already be filled.
  cipher.init(intConstants[0x2], secretKey);
  SkilledDevelopment.pad();
  // The input is Base64 text; the raw bytes are decrypted in one doFinal call and read back as
  // UTF-8.
  final byte[] decodedKey = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
  // Any failure, whether an unknown algorithm, a bad key length, malformed Base64 or bad padding,
  // prints the stack trace and returns null.
  result = new String(cipher.doFinal(decodedKey), StandardCharsets.UTF_8); } catch (Exception e) {
   e.printStackTrace();
   SkilledDevelopment.pad();
   SkilledDevelopment.pad();
   return null; }
  SkilledDevelopment.pad();
  return result; }
 // Decrypts Base64 data with a cipher keyed by the shortened digest of the key
 private static String decryptTruncatedKey(final String encrypted, final String key) {
  String result;
  try {
   SkilledDevelopment.pad();
   final MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -1606171111, 165547768, 337332598, 5347612));
   byte[] keyB;
   keyB = sha.digest(key.getBytes(StandardCharsets.UTF_8));
   SkilledDevelopment.pad();
   // Arrays.copyOf cuts the digest to the table length, or pads it with zero bytes if the digest
   // is shorter, so the key has the size the key algorithm expects.
   keyB = Arrays.copyOf(keyB, intConstants[0x8]);
   final SecretKeySpec secretKey = new SecretKeySpec(keyB, SkilledDevelopment.decodeString("", "", -1606171111, 161785068, 271594630, 1584912));
   final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1606171111, 164081578, 257337070, 3881422));
   SkilledDevelopment.pad();
   SkilledDevelopment.pad();
   cipher.init(intConstants[0x2], secretKey);
   SkilledDevelopment.pad();
   final byte[] decodedKey = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
   // Uses the same decrypt and null-on-failure handling as decryptHashedKey, differing only in how
   // the key bytes are sized.
   result = new String(cipher.doFinal(decodedKey), StandardCharsets.UTF_8); } catch (Exception e) {
   e.printStackTrace();
   SkilledDevelopment.pad();
   SkilledDevelopment.pad();
   return null; }
  SkilledDevelopment.pad();
  return result; }
 // Decodes Base64 data and XORs it with the repeated key characters
 private static String xorDecode(String data, final String keyVal) { SkilledDevelopment.pad();
  // The Base64 bytes are first read as a UTF-8 string, so the XOR below works on characters rather
  // than raw bytes.
  data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
  SkilledDevelopment.pad();
  final StringBuilder result = new StringBuilder();
  final char[] keys = keyVal.toCharArray();
  SkilledDevelopment.pad();
  SkilledDevelopment.pad();
  // Separate counters step through the data characters and the key characters together. The key
  // counter is reduced modulo the key length, so the key repeats as often as needed.
  int i = intConstants[0x0];
  final char[] chars = data.toCharArray();
  SkilledDevelopment.pad();
  final int length = chars.length;
  SkilledDevelopment.pad();
  SkilledDevelopment.pad();
  int j = intConstants[0x0];
  while (isLessThan(j, length)) {
   SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
   // With a two-character key, data characters alternate between the first and second key
   // character. An empty key would make the modulo divide by zero as soon as there is any data.
   result.append((char) (chars[j] ^ keys[i % keys.length]));
   SkilledDevelopment.decodeString("", "", -1606171111, 160960099, 535151010, 759908).length(); SkilledDevelopment.pad();
   i++;
   j++;
   SkilledDevelopment.decodeString("", "", -1606171111, 162342006, 266596624, 2141815).length();
   SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad(); SkilledDevelopment.pad();
  if ((13 + 72 - 54 + 108 ^ 137 + 37 - 36 + 5) == SkilledDevelopment.decodeString("", "", -1606171111, 164606816, 492179098, 4406625).length()) {
    SkilledDevelopment.pad();
    SkilledDevelopment.pad();
    return null; } }
  // The XORed characters are returned as a new string. Empty data gives an empty string, and the
  // key is never read in that case.
  final String decoded = String.valueOf(result);
  SkilledDevelopment.pad();
  return decoded; }
 /**
  * Null test used for armor entries, the dying player and looked-up enchantment levels.
  */
 private static boolean isPresent(Object o) { boolean result; if (o != null) { SkilledDevelopment.pad(); result = true; if (!guardFlag05) { throw null; } } else { SkilledDevelopment.pad(); result = false; } SkilledDevelopment.pad(); return result; }
 /**
  * Strict less-than used as the loop bound in the armor and decode loops.
  */
 private static boolean isLessThan(int i, int i2) { boolean result; if (i < i2) { SkilledDevelopment.pad(); result = true; if (!guardFlag08) { throw null; } } else { SkilledDevelopment.pad(); result = false; } SkilledDevelopment.pad(); return result; }
 /**
  * Tests a boolean that callers have turned into 1 or 0, returning true for 0.
  */
 private static boolean isZero(int i) { boolean result; if (i == 0) { SkilledDevelopment.pad(); result = true; if (!guardFlag22) { throw null; } } else { SkilledDevelopment.pad(); result = false; } SkilledDevelopment.pad(); return result; }
 /**
  * Counterpart of isZero, returning true for any value other than 0.
  */
 private static boolean isNonZero(int i) { boolean result; if (i != 0) { SkilledDevelopment.pad(); result = true; if (!guardFlag06) { throw null; } } else { SkilledDevelopment.pad(); result = false; } SkilledDevelopment.pad(); return result; }
 /**
  * Used to compare the hit count with the configured threshold; any difference stops the damage
  * handler before the effect starts.
  */
 private static boolean isNotEqual(int i, int i2) { boolean result; if (i != i2) { SkilledDevelopment.pad(); result = true; if (!guardFlag03) { throw null; } } else { SkilledDevelopment.pad(); result = false; } SkilledDevelopment.pad(); return result; } }
