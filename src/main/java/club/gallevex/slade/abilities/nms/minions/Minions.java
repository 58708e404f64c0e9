/*
 * Implements a minion-summoning ability as a Bukkit event listener. A right click with the ability
 * item spawns a configured number of minions, and later damage, death and quit events keep a
 * per-owner registry of those minions up to date. The registry is the static playerMinions map
 * from owner UUID to list. getMinions hands out copies, so addMinion and removeMinion write the
 * changed list back with put. An entity is matched to its MinionNMS through metadata that holds
 * the owner UUID and the minion id. Every config, metadata and message key comes from stringTable
 * through an index in intTable, and the static initializer must build intTable before stringTable.
 */
package club.gallevex.slade.abilities.nms.minions;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.minions.impl.MinionNMS;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.MetadataValue;

import unnamed.SkilledDevelopment;

/**
 * Holds no per-instance state; every field is static, so all Minions instances and all static
 * callers share one registry and one pair of tables.
 */
public class Minions extends Ability
{
    /**
     * Indexed only through intTable, and sized and filled once by initStringTable from the results
     * of the two decrypt helpers and decodeXorString; a decrypt helper that fails leaves null in
     * its slot.
     */
    private static String[] stringTable;
    /**
     * Owner UUID to that owner's live minions. addMinion and removeMinion replace an owner's list
     * wholesale, and no method here removes a key, so an owner whose minions are all gone keeps a
     * key mapped to an empty list.
     */
    public static HashMap<UUID, ArrayList<MinionNMS>> playerMinions;
    /**
     * Thirteen ints used as array indexes, loop starts and flag sources across the class; slot 12
     * gives the length of stringTable. initIntTable fills it before anything else reads it.
     */
    private static int[] intTable;
    
    /**
     * Reports key presence in playerMinions, not whether any minion is alive; after all of an
     * owner's minions are removed the key stays, so this still returns true and callers then
     * iterate an empty list.
     */
    public static boolean containsMinion(final UUID uuid) {
        final boolean containsKey = Minions.playerMinions.containsKey(uuid);
        SkilledDevelopment.checkpoint();
        return containsKey;
    }
    
    /**
     * Summons minions on a right click with the ability item. The event's cancelled flag is set
     * from intTable[1] before the generic(player) check, so it applies whether or not minions
     * spawn. Spawning, the optional timed despawn and the cooldown happen only when
     * generic(player) returns true.
     */
    @EventHandler
    private void onInteract(final PlayerInteractEvent event) {
        final Player player = event.getPlayer();
        // Leaves at once unless isAbility accepts the player and the held item; no cancellation,
        // spawn or cooldown happens then.
        if (isZero(this.isAbility(event.getPlayer(), player.getItemInHand()) ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            return;
        }
        // Both tests compare Action enum constants by reference, which is exact for enums; the
        // branch runs for RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK, and left clicks or physical
        // actions fall through with nothing done.
        if (!isNotSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            final int[] intTable = Minions.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            event.setCancelled(intTable[1] != 0);
            if (isNonZero(this.generic(player) ? 1 : 0)) {
                Location location;
                // A clicked block makes the spawn point the centre of that block's top face: a
                // block at (10, 64, -3) gives (10.5, 65, -2.5). A click on air leaves
                // getClickedBlock null, and the player's own location is used instead.
                if (isNonNull(event.getClickedBlock())) {
                    final Location location2 = event.getClickedBlock().getLocation();
                    SkilledDevelopment.checkpoint();
                    location = location2.add(0.5, 1.0, 0.5);
                    SkilledDevelopment.decodeString("", "", -247095573, -1196883762, 355656659, 4827310).length();
                    SkilledDevelopment.checkpoint();
                    if (SkilledDevelopment.decodeString("", "", -247095573, -1199014920, 117714218, 2696152).length() < SkilledDevelopment.decodeString("", "", -247095573, -1200992363, 161845092, 718709).length()) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
                else {
                    location = player.getLocation();
                }
                SkilledDevelopment.checkpoint();
                // Collects only the minions made by this click, so the despawn task later removes
                // this batch and leaves minions from earlier uses alone.
                final ArrayList<MinionNMS> spawned = new ArrayList();
                final int[] intTable2 = Minions.intTable;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The counter starts at intTable[0] and the loop runs while it is below the amount
                // read under stringTable[intTable[2]], re-read on every pass. With a start of s
                // and an amount of n, n − s minions spawn; an amount at or below s spawns none but
                // still gives the cooldown.
                int spawnCount = intTable2[0];
                while (true) {
                    final FileUtil abilityFile = this.getAbilityFile();
                    final String[] stringTable = Minions.stringTable;
                    final int[] intTable3 = Minions.intTable;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int amountIndex = intTable3[2];
                    SkilledDevelopment.checkpoint();
                    if (!isLess(spawnCount, abilityFile.getInt(stringTable[amountIndex]))) {
                        break;
                    }
                    // Each minion is added to the local batch before spawn() is called on it, and
                    // the counter advances only after that.
                    final MinionNMS minion = MinionNMS.createMinion(player, location);
                    spawned.add(minion);
                    SkilledDevelopment.decodeString("", "", -247095573, -1199754775, 280664004, 1956297).length();
                    SkilledDevelopment.checkpoint();
                    minion.spawn();
                    ++spawnCount;
                    SkilledDevelopment.decodeString("", "", -247095573, -1200774880, 40814893, 936192).length();
                    SkilledDevelopment.checkpoint();
                    if (SkilledDevelopment.decodeString("", "", -247095573, -1200266818, 519606456, 1444254).length() <= SkilledDevelopment.decodeString("", "", -247095573, -1199450098, 422331804, 2260974).length()) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
                final FileUtil abilityFile = this.getAbilityFile();
                final String[] stringTable = Minions.stringTable;
                final int[] intTable3 = Minions.intTable;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                final int despawnIndex = intTable3[3];
                SkilledDevelopment.checkpoint();
                // The timed despawn is scheduled only when the boolean under
                // stringTable[intTable[3]] is true; otherwise these minions stay until they die or
                // their owner quits.
                if (isNonZero(abilityFile.getBoolean(stringTable[despawnIndex]) ? 1 : 0)) {
                    final TaskManager taskManager = SladeAbility.get().getTaskManager();
                    // Captures spawned and player. When the task fires, it removes each minion of
                    // this batch through removeMinion, which also kills it, and then sends the
                    // owner the message list under stringTable[intTable[11]].
                    final Runnable runnable = () -> {
                        final Iterator iterator = spawned.iterator();
                        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                            final MinionNMS minion = (MinionNMS)iterator.next();
                            // A minion that already died was taken out of the registry by
                            // onMinionDeath; removing it again from the owner's list then changes
                            // nothing there.
                            removeMinion(minion);
                            SkilledDevelopment.decodeString("", "", -247095573, -2088633363, 412840769, 3008195).length();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            if (((0x1D ^ 0x3C) & ~(0x26 ^ 0x7)) >= (0x10 ^ 0x14)) {
                                SkilledDevelopment.checkpoint();
                                return;
                            }
                        }
                        final FileUtil abilityFile2 = this.getAbilityFile();
                        final String[] stringTable2 = Minions.stringTable;
                        final int[] intTable4 = Minions.intTable;
                        SkilledDevelopment.checkpoint();
                        final int messageIndex = intTable4[11];
                        SkilledDevelopment.checkpoint();
                        // Each configured line goes to the owner in list order through
                        // ChatUtil.sender; an empty list sends nothing.
                        abilityFile2.getStringList(stringTable2[messageIndex]).forEach(message -> {
                            ChatUtil.sender(player, message);
                            SkilledDevelopment.checkpoint();
                        });
                        SkilledDevelopment.checkpoint();
                    };
                    final FileUtil abilityFile1 = this.getAbilityFile();
                    final String[] stringTable1 = Minions.stringTable;
                    final int[] intTable5 = Minions.intTable;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int delayIndex = intTable5[4];
                    SkilledDevelopment.checkpoint();
                    // The delay is read once, at scheduling time, so a later config change does
                    // not move a despawn that is already scheduled; a value of 30 becomes 600
                    // ticks.
                    final int delay = abilityFile1.getInt(stringTable1[delayIndex]);
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // delay is configured in seconds, the scheduler counts ticks
                    taskManager.runLater(runnable, 20L * delay);
                }
                // Applied after spawning and scheduling, on every click that passed
                // generic(player), whatever the amount or despawn settings are.
                this.giveCooldown(player);
            }
        }
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Handles two cases. A player hitting another player sends the attacker's minions after the
     * victim. A hit on a tracked minion refreshes its name and may stop an owner from hurting
     * their own minion.
     */
    @EventHandler
    public void onDamage(final EntityDamageByEntityEvent event) {
        if (isNonZero(event.getEntity() instanceof Player ? 1 : 0) && isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
            final Player damager = (Player)event.getDamager();
            final Player victim = (Player)event.getEntity();
            // A hit cancelled by an earlier handler does not retarget any minions.
            if (isNonZero(event.isCancelled() ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                return;
            }
            if (isNonZero(containsMinion(damager.getUniqueId()) ? 1 : 0)) {
                // Iterates a copy from getMinions, so the loop is unaffected if the registry
                // changes while targets are set.
                final Iterator iterator = getMinions(damager.getUniqueId()).iterator();
                while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                    final MinionNMS minion = (MinionNMS)iterator.next();
                    // Every minion of the attacker is pointed at the victim, including ones
                    // already attacking something else.
                    minion.setTarget(victim);
                    SkilledDevelopment.decodeString("", "", -247095573, 817621591, 318160622, 5433662).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int length = SkilledDevelopment.decodeString("", "", -247095573, 814956537, 130123947, 2768608).length();
                    SkilledDevelopment.checkpoint();
                    if ((4 ^ 0) <= -length) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
            }
            SkilledDevelopment.decodeString("", "", -247095573, 816250823, 479784069, 4062894).length();
            SkilledDevelopment.checkpoint();
            final int length2 = SkilledDevelopment.decodeString("", "", -247095573, 812464630, 115219526, 276701).length();
            SkilledDevelopment.checkpoint();
            if (-length2 > SkilledDevelopment.decodeString("", "", -247095573, 814096001, 32675146, 1908072).length()) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }
        else if (isNonZero(event.getEntity() instanceof Zombie ? 1 : 0) && isNonZero(this.isMinion(event.getEntity()) ? 1 : 0)) {
            final MinionNMS minion2 = this.getMinionByEntity(event.getEntity());
            // The name is refreshed on every hit by any damager, before the owner check.
            minion2.setName();
            if (isNonZero(event.getDamager() instanceof Player ? 1 : 0)) {
                final Player player = (Player)event.getDamager();
                // Ownership is decided by comparing the damager's UUID with the minion owner's
                // UUID.
                if (isNonZero(player.getUniqueId().equals(minion2.getOwner().getUniqueId()) ? 1 : 0)) {
                    final FileUtil abilityFile = this.getAbilityFile();
                    final String[] stringTable = Minions.stringTable;
                    final int[] intTable = Minions.intTable;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int ownerDamageIndex = intTable[5];
                    SkilledDevelopment.checkpoint();
                    // When the boolean under stringTable[intTable[5]] is false, the owner's hit is
                    // refused: the owner gets the lines under stringTable[intTable[6]], and the
                    // cancelled flag is set from intTable[1], the same source onInteract uses.
                    // When it is true, the hit goes through unchanged.
                    if (isZero(abilityFile.getBoolean(stringTable[ownerDamageIndex]) ? 1 : 0)) {
                        final FileUtil abilityFile2 = this.getAbilityFile();
                        final String[] stringTable2 = Minions.stringTable;
                        final int[] intTable2 = Minions.intTable;
                        SkilledDevelopment.checkpoint();
                        final int messageIndex = intTable2[6];
                        SkilledDevelopment.checkpoint();
                        abilityFile2.getStringList(stringTable2[messageIndex]).forEach(message -> {
                            ChatUtil.sender(player, message);
                            SkilledDevelopment.checkpoint();
                        });
                        final int[] intTable3 = Minions.intTable;
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        event.setCancelled(intTable3[1] != 0);
                    }
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }
    
    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXorString(String original, final String key) {
        SkilledDevelopment.checkpoint();
        // The Base64 bytes are turned into text as UTF-8 before the XOR, so the XOR works on Java
        // chars, not raw bytes; byte runs that are not valid UTF-8 become replacement characters
        // first.
        original = new String(Base64.getDecoder().decode(original.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        final int[] intTable = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // pos indexes the key and i indexes the text; both start at intTable[0] and advance
        // together, one step per character.
        int pos = intTable[0];
        final char[] charArray = original.toCharArray();
        SkilledDevelopment.checkpoint();
        final int length = charArray.length;
        final int[] intTable2 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int i = intTable2[0];
        while (isLess(i, length)) {
            SkilledDevelopment.checkpoint();
            final int cipherChar = charArray[i];
            SkilledDevelopment.checkpoint();
            final int keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // The key repeats: with a three-char key, text position 5 uses key char 5 % 3 = 2. An
            // empty key makes this modulo throw ArithmeticException once the text has any
            // characters, and no catch here stops it.
            final int keyPos = pos % keyLength;
            SkilledDevelopment.checkpoint();
            final char keyChar = keyChars[keyPos];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // XOR with the same key char undoes itself: 'A' (0x41) XOR 'B' (0x42) gives 0x03, and
            // 0x03 XOR 'B' gives back 'A'.
            sb.append((char)(cipherChar ^ keyChar));
            SkilledDevelopment.decodeString("", "", -247095573, -1873391246, 457970203, 2200225).length();
            SkilledDevelopment.checkpoint();
            ++pos;
            ++i;
            SkilledDevelopment.decodeString("", "", -247095573, -1873507337, 419686612, 2084134).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        final String s = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return s;
    }
    
    /**
     * Takes a minion out of its owner's list and kills it. List.remove matches by equals; a minion
     * not in the list leaves the list unchanged, but kill() is still called on it.
     */
    public static void removeMinion(final MinionNMS minion) {
        final ArrayList<MinionNMS> minions = getMinions(minion.getOwner().getUniqueId());
        minions.remove(minion);
        SkilledDevelopment.decodeString("", "", -247095573, -1281035479, 523704253, 1534500).length();
        SkilledDevelopment.checkpoint();
        // Writes the edited copy back under the owner's UUID, creating the key if it was absent;
        // without this put, the removal would only touch the discarded copy.
        Minions.playerMinions.put(minion.getOwner().getUniqueId(), minions);
        SkilledDevelopment.decodeString("", "", -247095573, -1278589436, 176534473, 3980543).length();
        SkilledDevelopment.checkpoint();
        minion.kill();
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Creates the thirteen-slot table and fills every slot, nine from fixed integer expressions
     * and three from the length of a decodeString result. It must finish before initStringTable,
     * which sizes and indexes stringTable from this table.
     */
    private static void initIntTable() {
        Minions.intTable = new int[13];
        final int[] intTable = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[0] = ((0xA5 ^ 0x8A) & ~(0x93 ^ 0xBC));
        final int[] intTable1 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int length = SkilledDevelopment.decodeString("", "", -247095573, -1873266116, 353060953, 1283720).length();
        SkilledDevelopment.checkpoint();
        intTable1[1] = length;
        final int[] intTable2 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int length1 = SkilledDevelopment.decodeString("", "", -247095573, -1872455817, 482012092, 2094019).length();
        SkilledDevelopment.checkpoint();
        intTable2[2] = length1;
        final int[] intTable3 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int length2 = SkilledDevelopment.decodeString("", "", -247095573, -1871209296, 430426316, 3340540).length();
        SkilledDevelopment.checkpoint();
        intTable3[3] = length2;
        final int[] intTable4 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable4[4] = (0x12 ^ 0x16);
        final int[] intTable5 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable5[5] = 68 + 75 - -10 + 16 ^ 41 + 46 - 84 + 169;
        final int[] intTable6 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable6[6] = (0xA7 ^ 0xA1);
        final int[] intTable7 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable7[7] = (0xA3 ^ 0xA4);
        final int[] intTable8 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable8[8] = 0xDC ^ 0xAB ^ 5 + 75 - 55 + 102;
        final int[] intTable9 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable9[9] = (0xC8 ^ 0xC1);
        final int[] intTable10 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable10[10] = (0x74 ^ 0x7E);
        final int[] intTable11 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable11[11] = (0x83 ^ 0x88);
        final int[] intTable12 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable12[12] = (0x4A ^ 0x46 ^ (0xB1 ^ 0xA8) & ~(0x1A ^ 0x3));
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Plain n < n2 test, used by the spawn loop and by decodeXorString's character loop.
     */
    private static boolean isLess(final int n, final int n2) {
        boolean b;
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            b = true;
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
    
    /**
     * Passes two strings, the stringTable slots at intTable[0] and intTable[1], to Ability. Static
     * initialization completes before any constructor runs, so both tables are already filled
     * here.
     */
    public Minions() {
        super(Minions.stringTable[Minions.intTable[0]], Minions.stringTable[Minions.intTable[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Runs a Base64 string through a Cipher. The key bytes are the digest of keyString under the
     * algorithm decodeString names, wrapped in a SecretKeySpec, and the cipher is initialised with
     * the opmode in intTable[2]. The output is read as UTF-8. Any exception, such as bad Base64, a
     * mismatched key or an unknown algorithm name, prints a stack trace and returns null, which
     * initStringTable then stores as it is.
     */
    private static String decryptAes(final String encryptedData, final String keyString) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -247095573, -1874002058, 296045243, 1590463)).digest(keyString.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -247095573, -1874733625, 489262921, 858896));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -247095573, -1872031244, 419454231, 3561277));
            final int[] intTable = Minions.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable[2], keySpec);
            SkilledDevelopment.checkpoint();
            s = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }
    
    /**
     * Reference inequality; onInteract applies it to Action enum constants, where == is exact.
     */
    private static boolean isNotSame(final Object o, final Object o2) {
        boolean b;
        if (o != o2) {
            SkilledDevelopment.checkpoint();
            b = true;
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
    
    /**
     * Non-zero test; the handlers pass booleans here after turning them into 1 or 0.
     */
    private static boolean isNonZero(final int n) {
        boolean b;
        if (n != 0) {
            SkilledDevelopment.checkpoint();
            b = true;
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
    
    /**
     * Removes and kills every minion of a player who quits. The loop walks a copy, and each
     * removeMinion call builds and stores a new list, so the iterator is never disturbed. The
     * owner's key then remains, mapped to an empty list.
     */
    @EventHandler
    public void onDisconnect(final PlayerQuitEvent event) {
        if (isNonZero(containsMinion(event.getPlayer().getUniqueId()) ? 1 : 0)) {
            final Iterator iterator = getMinions(event.getPlayer().getUniqueId()).iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                final MinionNMS minion = (MinionNMS)iterator.next();
                removeMinion(minion);
                SkilledDevelopment.decodeString("", "", -247095573, -666964092, 367935822, 4102334).length();
                SkilledDevelopment.checkpoint();
                if (SkilledDevelopment.decodeString("", "", -247095573, -668775066, 232537496, 2291360).length() < 0) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Reference equality, used on Action enum constants.
     */
    private static boolean isSame(final Object o, final Object o2) {
        boolean b;
        if (o == o2) {
            SkilledDevelopment.checkpoint();
            b = true;
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
    
    /**
     * A dying tracked minion is dropped from its owner's list and leaves no item drops;
     * removeMinion also calls kill() on it during its own death event.
     */
    @EventHandler
    public void onMinionDeath(final EntityDeathEvent event) {
        if (isNonZero(event.getEntity() instanceof Zombie ? 1 : 0) && isNonZero(this.isMinion(event.getEntity()) ? 1 : 0)) {
            final MinionNMS minionByEntity = this.getMinionByEntity(event.getEntity());
            removeMinion(minionByEntity);
            event.getDrops().clear();
        }
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Refreshes a tracked minion's name on damage of any cause, not only hits from entities.
     */
    @EventHandler
    public void onDamage(final EntityDamageEvent event) {
        if (isNonZero(event.getEntity() instanceof Zombie ? 1 : 0) && isNonZero(this.isMinion(event.getEntity()) ? 1 : 0)) {
            this.getMinionByEntity(event.getEntity()).setName();
        }
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Looks the entity up with getMinionByEntity and answers from the low bit of intTable[1] when
     * a minion is found, or of intTable[0] when none is, so the result comes from those table
     * values rather than from a literal.
     */
    public boolean isMinion(final Entity entity) {
        int n;
        if (isNonNull(this.getMinionByEntity(entity))) {
            final int[] intTable = Minions.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            n = intTable[1];
            SkilledDevelopment.decodeString("", "", -247095573, -644202904, 61610832, 2897213).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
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
                final int length = SkilledDevelopment.decodeString("", "", -247095573, -645195037, 350955142, 1905080).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return ((51 + 100 - 34 + 17 ^ 128 + 67 - 33 + 3) & (0x58 ^ 0x31 ^ (0xC3 ^ 0x89) ^ -length) & 0x1) != 0x0;
            }
        }
        else {
            final int[] intTable2 = Minions.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            n = intTable2[0];
        }
        SkilledDevelopment.checkpoint();
        return (n & 0x1) != 0x0;
    }
    
    /**
     * Works like decryptAes, except that Arrays.copyOf cuts or zero-pads the digest to intTable[8]
     * bytes before it becomes the key, so that table slot sets the key length rather than the
     * digest size.
     */
    private static String decryptAesTruncated(final String encryptedData, final String keyString) {
        String s;
        try {
            SkilledDevelopment.checkpoint();
            final byte[] hash = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -247095573, -1871619898, 258504073, 3971538)).digest(keyString.getBytes(StandardCharsets.UTF_8));
            final int[] intTable = Minions.intTable;
            SkilledDevelopment.checkpoint();
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(hash, intTable[8]), SkilledDevelopment.decodeString("", "", -247095573, -1872117421, 219001750, 3474015));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -247095573, -1873204024, 297868398, 2387412));
            final int[] intTable2 = Minions.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(intTable2[2], keySpec);
            SkilledDevelopment.checkpoint();
            s = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return s;
    }
    
    /**
     * Fills the twelve slots intTable[0] to intTable[11] of an array sized intTable[12]. Each
     * value is decryptAes, decryptAesTruncated or decodeXorString applied to two decodeString
     * results. A decrypt failure leaves its slot null, while decodeXorString has no catch, so an
     * exception there aborts class initialization.
     */
    private static void initStringTable() {
        final int[] intTable = Minions.intTable;
        SkilledDevelopment.checkpoint();
        Minions.stringTable = new String[intTable[12]];
        final String[] dest = Minions.stringTable;
        final int[] intTable2 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n2 = intTable2[0];
        final String decryptAes = decryptAes(SkilledDevelopment.decodeString("", "", -247095573, -1875289485, 367057239, 269436), SkilledDevelopment.decodeString("", "", -247095573, -1875178309, 389111114, 380612));
        SkilledDevelopment.checkpoint();
        dest[n2] = decryptAes;
        final String[] dest2 = Minions.stringTable;
        final int[] intTable3 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n3 = intTable3[1];
        final String decodeXorString = decodeXorString(SkilledDevelopment.decodeString("", "", -247095573, -1871656963, 447780390, 3901958), SkilledDevelopment.decodeString("", "", -247095573, -1873191957, 113305428, 2366964));
        SkilledDevelopment.checkpoint();
        dest2[n3] = decodeXorString;
        final String[] dest3 = Minions.stringTable;
        final int[] intTable4 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n4 = intTable4[2];
        final String decodeXorString2 = decodeXorString(SkilledDevelopment.decodeString("", "", -247095573, -1870540478, 293671370, 5018443), SkilledDevelopment.decodeString("", "", -247095573, -1870935755, 48903977, 4623166));
        SkilledDevelopment.checkpoint();
        dest3[n4] = decodeXorString2;
        final String[] dest4 = Minions.stringTable;
        final int[] intTable5 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n5 = intTable5[3];
        final String decryptAes2 = decryptAes(SkilledDevelopment.decodeString("", "", -247095573, -1872273806, 74629134, 3285115), SkilledDevelopment.decodeString("", "", -247095573, -1871883626, 225968545, 3675295));
        SkilledDevelopment.checkpoint();
        dest4[n5] = decryptAes2;
        final String[] dest5 = Minions.stringTable;
        final int[] intTable6 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n6 = intTable6[4];
        final String decryptAesTruncated = decryptAesTruncated(SkilledDevelopment.decodeString("", "", -247095573, -1874388187, 120326617, 1170734), SkilledDevelopment.decodeString("", "", -247095573, -1871445296, 220304191, 4113625));
        SkilledDevelopment.checkpoint();
        dest5[n6] = decryptAesTruncated;
        final String[] dest6 = Minions.stringTable;
        final int[] intTable7 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int n7 = intTable7[5];
        final String decryptAes3 = decryptAes(SkilledDevelopment.decodeString("", "", -247095573, -1873197264, 61856709, 2361657), SkilledDevelopment.decodeString("", "", -247095573, -1871413049, 480583225, 4145872));
        SkilledDevelopment.checkpoint();
        dest6[n7] = decryptAes3;
        final String[] dest7 = Minions.stringTable;
        final int[] intTable8 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int n8 = intTable8[6];
        final String decodeXorString3 = decodeXorString(SkilledDevelopment.decodeString("", "", -247095573, -1873421066, 54352667, 2137855), SkilledDevelopment.decodeString("", "", -247095573, -1874850933, 261578294, 707988));
        SkilledDevelopment.checkpoint();
        dest7[n8] = decodeXorString3;
        final String[] dest8 = Minions.stringTable;
        final int[] intTable9 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int n9 = intTable9[7];
        final String decodeXorString4 = decodeXorString(SkilledDevelopment.decodeString("", "", -247095573, -1871604418, 137235320, 3954503), SkilledDevelopment.decodeString("", "", -247095573, -1870244889, 166934849, 5314032));
        SkilledDevelopment.checkpoint();
        dest8[n9] = decodeXorString4;
        final String[] dest9 = Minions.stringTable;
        final int[] intTable10 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int n10 = intTable10[8];
        final String decodeXorString5 = decodeXorString(SkilledDevelopment.decodeString("", "", -247095573, -1872241126, 11941299, 3317795), SkilledDevelopment.decodeString("", "", -247095573, -1871774328, 154521870, 3784593));
        SkilledDevelopment.checkpoint();
        dest9[n10] = decodeXorString5;
        final String[] dest10 = Minions.stringTable;
        final int[] intTable11 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int n11 = intTable11[9];
        final String decryptAes4 = decryptAes(SkilledDevelopment.decodeString("", "", -247095573, -1873696935, 136205322, 1861986), SkilledDevelopment.decodeString("", "", -247095573, -1871106325, 145328093, 4452596));
        SkilledDevelopment.checkpoint();
        dest10[n11] = decryptAes4;
        final String[] dest11 = Minions.stringTable;
        final int[] intTable12 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int n12 = intTable12[10];
        final String decodeXorString6 = decodeXorString(SkilledDevelopment.decodeString("", "", -247095573, -1873864137, 203293658, 1694784), SkilledDevelopment.decodeString("", "", -247095573, -1874768647, 124816675, 790274));
        SkilledDevelopment.checkpoint();
        dest11[n12] = decodeXorString6;
        final String[] dest12 = Minions.stringTable;
        final int[] intTable13 = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int n13 = intTable13[11];
        final String decryptAesTruncated2 = decryptAesTruncated(SkilledDevelopment.decodeString("", "", -247095573, -1872495735, 380176037, 3063186), SkilledDevelopment.decodeString("", "", -247095573, -1874746759, 282902138, 812162));
        SkilledDevelopment.checkpoint();
        dest12[n13] = decryptAesTruncated2;
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Appends to the owner's list with the same copy-and-put steps as removeMinion, creating the
     * owner's key on first use. ArrayList accepts duplicates, so adding a minion that is already
     * listed stores it twice.
     */
    public static void addMinion(final MinionNMS minion) {
        final ArrayList<MinionNMS> minions = getMinions(minion.getOwner().getUniqueId());
        minions.add(minion);
        SkilledDevelopment.decodeString("", "", -247095573, -428225807, 539429856, 68495).length();
        SkilledDevelopment.checkpoint();
        Minions.playerMinions.put(minion.getOwner().getUniqueId(), minions);
        SkilledDevelopment.decodeString("", "", -247095573, -427330026, 429700791, 964276).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Never returns null: the result is a fresh ArrayList holding the owner's minions, or an empty
     * one when the owner has no key. Changes to it reach playerMinions only when they are put
     * back.
     */
    public static ArrayList getMinions(final UUID uuid) {
        SkilledDevelopment.checkpoint();
        final ArrayList<MinionNMS> minions = new ArrayList<MinionNMS>();
        if (isNonZero(Minions.playerMinions.containsKey(uuid) ? 1 : 0)) {
            // addAll copies references, so the MinionNMS objects are shared with the registry
            // while the list itself is not.
            minions.addAll(Minions.playerMinions.get(uuid));
            SkilledDevelopment.decodeString("", "", -247095573, 1858885201, 301407274, 4580575).length();
            SkilledDevelopment.checkpoint();
        }
        SkilledDevelopment.checkpoint();
        return minions;
    }
    
    private static boolean isNonNull(final Object o) {
        boolean b;
        if (o != null) {
            SkilledDevelopment.checkpoint();
            b = true;
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
    
    /**
     * Resolves an entity to its tracked minion. The entity must carry metadata under
     * stringTable[intTable[7]]. The owner UUID comes from the value under
     * stringTable[intTable[8]], split and indexed, and the minion id from the value under
     * stringTable[intTable[10]]. That owner's list is then scanned for a matching id. Returns null
     * when the marker is absent or no minion matches.
     */
    public MinionNMS getMinionByEntity(final Entity entity) {
        final String[] stringTable = Minions.stringTable;
        final int[] intTable = Minions.intTable;
        SkilledDevelopment.checkpoint();
        final int markerIndex = intTable[7];
        SkilledDevelopment.checkpoint();
        if (isNonZero(entity.hasMetadata(stringTable[markerIndex]) ? 1 : 0)) {
            final String[] stringTable2 = Minions.stringTable;
            final int[] intTable2 = Minions.intTable;
            SkilledDevelopment.checkpoint();
            final int ownerKeyIndex = intTable2[8];
            SkilledDevelopment.checkpoint();
            final List metadata = entity.getMetadata(stringTable2[ownerKeyIndex]);
            final int[] intTable3 = Minions.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Reads only the metadata value at index intTable[0]; get throws
            // IndexOutOfBoundsException if that key has no value at that index.
            final String ownerValue = ((MetadataValue)metadata.get(intTable3[0])).value().toString();
            final String[] stringTable3 = Minions.stringTable;
            final int[] intTable4 = Minions.intTable;
            SkilledDevelopment.checkpoint();
            final int separatorIndex = intTable4[9];
            SkilledDevelopment.checkpoint();
            // String.split treats its argument as a regular expression. If fewer than intTable[1]
            // + 1 parts come back, the array read below throws ArrayIndexOutOfBoundsException.
            final String[] split = ownerValue.split(stringTable3[separatorIndex]);
            final int[] intTable5 = Minions.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int partIndex = intTable5[1];
            SkilledDevelopment.checkpoint();
            final String s = split[partIndex];
            final String[] stringTable4 = Minions.stringTable;
            final int[] intTable6 = Minions.intTable;
            SkilledDevelopment.checkpoint();
            final int idKeyIndex = intTable6[10];
            SkilledDevelopment.checkpoint();
            final List metadata2 = entity.getMetadata(stringTable4[idKeyIndex]);
            final int[] intTable7 = Minions.intTable;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final String obj = ((MetadataValue)metadata2.get(intTable7[0])).value().toString();
            // UUID.fromString throws IllegalArgumentException when the extracted part is not in
            // UUID form. Only that owner's minions are searched, so an id listed under another
            // owner never matches.
            final Iterator iterator = getMinions(UUID.fromString(s)).iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                final MinionNMS minion = (MinionNMS)iterator.next();
                // The match ignores case, so an id stored in upper case still finds the minion
                // whose UUID prints in lower case.
                if (isNonZero(minion.getUUID().toString().equalsIgnoreCase(obj) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    return minion;
                }
                SkilledDevelopment.decodeString("", "", -247095573, 628078371, 16023244, 2180498).length();
                SkilledDevelopment.checkpoint();
                final int length = SkilledDevelopment.decodeString("", "", -247095573, 629269073, 90435577, 3371200).length();
                SkilledDevelopment.checkpoint();
                if (-length >= 0) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return null;
                }
            }
        }
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        return null;
    }
    
    /**
     * Zero test on booleans passed in as 1 or 0.
     */
    private static boolean isZero(final int n) {
        boolean b;
        if (n == 0) {
            SkilledDevelopment.checkpoint();
            b = true;
        }
        else {
            SkilledDevelopment.checkpoint();
            b = false;
        }
        SkilledDevelopment.checkpoint();
        return b;
    }
    
    static {
        // intTable must exist first, because initStringTable reads it for the array length and for
        // every slot index.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
        // The registry starts empty when the class loads and lasts as long as the class stays
        // loaded; nothing here clears it.
        Minions.playerMinions = new HashMap();
        SkilledDevelopment.checkpoint();
    }
}
