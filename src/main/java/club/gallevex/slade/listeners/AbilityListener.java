/*
 * Lets a player edit an ability's cooldown, name, initial uses and lore by typing into chat while
 * an edit mode is active. The ability manager keeps one per-player set for each edited field and a
 * map from player id to the ability being edited. Each of the four chat handlers checks its own
 * set on the chat thread, cancels the message and schedules the change on the main server thread.
 * Cooldown, name and uses edits end after one message and reopen the AbilityEditMenu, while lore
 * edits take several commands and end only on an exit keyword. All player-facing text and keywords
 * come from the static messages table.
 */
package club.gallevex.slade.listeners;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.api.ability.menu.AbilityEditMenu;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.JavaUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AbilityListener implements Listener {

    /**
     * Shared source of edit state: the per-field sets of players in edit mode, the
     * player-to-ability map, and the getters and setters for each ability field.
     */
    private final AbilityManager abilityManager;

    /* Base64-decodes the message and XORs it with the key. */
    private static String decodeXor(String message, String key) {
        // Base64-decodes first and reads the bytes as UTF-8, so the XOR runs over decoded
        // characters rather than over the encoded text.
        message = new String(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // intConstants[0] is 0, so the key starts from its first character; decodeXor therefore
        // needs initIntConstants to have run already.
        int kCount = intConstants[0];
        for (char c : message.toCharArray())
            output.append((char) (c ^ keyChars[kCount++ % keyChars.length]));
        return String.valueOf(output);
    }

    /* DES decryption with a key taken from the first 8 bytes of the key's digest. */
    private static String decryptDes(String data, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            // intConstants[8] is 8, so the digest is cut to its first 8 bytes, the key length DES
            // takes.
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, intConstants[8]);
            SecretKeySpec sks = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher decrypts.
            cipher.init(intConstants[2], sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure in digest, key, cipher or Base64 setup is only printed; the method then
            // returns null and that messages slot stays null.
            e.printStackTrace();
        }
        return null;
    }

    /* Decryption with the full digest of the key as the secret key. */
    private static String decryptDesNoKey(String data, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            // Unlike decryptDes, the whole digest is the key, with no truncation.
            SecretKeySpec sks = new SecretKeySpec(digestOfPassword, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], sks);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On failure the stack trace is printed and null is returned, the same as in
            // decryptDes.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Text and keyword table indexed only through intConstants; it has intConstants[39] = 39
     * slots, 0 to 38.
     */
    private static String[] messages;

    /**
     * Index table whose entry n holds the value n, except entry 9, which holds 32, and entries 10
     * to 32, which hold n - 1.
     */
    private static int[] intConstants;

    static {
        // Must run before initMessages: the decode and decrypt helpers and the message slot
        // indexes all read intConstants.
        initIntConstants();
        initMessages();
    }

    /**
     * These helpers wrap plain comparisons; handlers turn booleans into 1 or 0 through
     * intConstants and test them with isNonZero.
     */
    private static boolean isLessThan(int i, int i1) {
        return i < i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isGreaterThan(int i, int i1) {
        return i > i1;
    }

    public AbilityListener() {
        // The manager is read from the plugin instance once, so the plugin must have its ability
        // manager ready before this constructor runs.
        this.abilityManager = SladeAbility.get().getAbilityManager();
        // Registering inside the constructor means creating the listener is enough to start
        // receiving chat events.
        Bukkit.getPluginManager().registerEvents(this, SladeAbility.get());
    }

    @EventHandler
    private void onAbilityCooldown(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // The contains result becomes intConstants[1] or intConstants[0], that is 1 or 0, so
        // isNonZero is true only for players in cooldown-edit mode.
        if (isNonZero(this.abilityManager.getEditAbilityCooldown().contains(player.getUniqueId()) ? intConstants[1] : intConstants[0])) {
            // isNonZero(1) is true, so the typed message is cancelled instead of being broadcast
            // as chat.
            event.setCancelled(isNonZero(intConstants[1]));
            // The chat event comes on its own thread: the editing runs on the main thread
            Bukkit.getScheduler().runTask(SladeAbility.get(), () -> {
                // The ability comes from the shared edit map, which must already hold an entry for
                // this player.
                Ability ability = (Ability) this.abilityManager.getEditAbility().get(player.getUniqueId());
                // Read before the change so the confirmation can show the old and the new value.
                int before = this.abilityManager.getCooldown(ability);
                String message = event.getMessage();

                // Either the cancel keyword or any text that tryParseInt cannot turn into a number
                // leaves edit mode without changing the cooldown; for example a reply of "ten"
                // takes this path.
                if (isNonZero(message.equalsIgnoreCase(messages[intConstants[28]]) || JavaUtil.tryParseInt(message) == null ? intConstants[1] : intConstants[0])) {
                    new AbilityEditMenu(ability).openMenu(player);
                    // Both the ability entry and the cooldown-edit flag are cleared, so the
                    // player's next chat message is no longer captured.
                    this.abilityManager.getEditAbility().remove(player.getUniqueId());
                    this.abilityManager.getEditAbilityCooldown().remove(player.getUniqueId());
                    player.playSound(player.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);

                    ChatUtil.message(player, messages[intConstants[29]]);
                    return;
                }

                // Reached only when tryParseInt gave a value, so the message is taken as the new
                // cooldown.
                this.abilityManager.setCooldown(ability, Integer.parseInt(message));
                this.abilityManager.getEditAbility().remove(player.getUniqueId());
                this.abilityManager.getEditAbilityCooldown().remove(player.getUniqueId());
                new AbilityEditMenu(ability).openMenu(player);
                player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
                // Confirmation built from fixed text pieces with the old value and the raw typed
                // text between them.
                ChatUtil.message(player,
                        messages[intConstants[30]] + before + messages[intConstants[31]] + message + messages[intConstants[32]]);
            });
        }
    }

    @EventHandler
    private void onAbilityName(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        if (event.getMessage().equalsIgnoreCase(messages[intConstants[0]])) {

        }

        // Same 1/0 membership test as the cooldown handler, here against the name-edit set.
        if (isNonZero(this.abilityManager.getEditAbilityName().contains(player.getUniqueId()) ? intConstants[1] : intConstants[0])) {
            event.setCancelled(isNonZero(intConstants[1]));
            // The chat event comes on its own thread: the editing runs on the main thread
            Bukkit.getScheduler().runTask(SladeAbility.get(), () -> {
                Ability ability = (Ability) this.abilityManager.getEditAbility().get(player.getUniqueId());
                String before = this.abilityManager.getName(ability);
                String message = event.getMessage();

                // Only the cancel keyword exits without a change; any other text, numbers
                // included, becomes the new name.
                if (isNonZero(message.equalsIgnoreCase(messages[intConstants[1]]) ? intConstants[1] : intConstants[0])) {
                    new AbilityEditMenu(ability).openMenu(player);
                    this.abilityManager.getEditAbility().remove(player.getUniqueId());
                    this.abilityManager.getEditAbilityName().remove(player.getUniqueId());
                    player.playSound(player.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);

                    ChatUtil.message(player, messages[intConstants[2]]);
                    return;
                }

                // The raw message is stored as the name as typed, with no trimming or validation.
                this.abilityManager.setName(ability, message);
                this.abilityManager.getEditAbility().remove(player.getUniqueId());
                // Clearing both entries ends name-edit mode after this single message.
                this.abilityManager.getEditAbilityName().remove(player.getUniqueId());
                new AbilityEditMenu(ability).openMenu(player);
                player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
                ChatUtil.message(player,
                        messages[intConstants[3]] + before + messages[intConstants[4]] + message + messages[intConstants[5]]);
            });
        }
    }

    @EventHandler
    private void onAbilityUses(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // Same 1/0 membership test, against the uses-edit set.
        if (isNonZero(this.abilityManager.getEditAbilityUses().contains(player.getUniqueId()) ? intConstants[1] : intConstants[0])) {
            event.setCancelled(isNonZero(intConstants[1]));
            // The chat event comes on its own thread: the editing runs on the main thread
            Bukkit.getScheduler().runTask(SladeAbility.get(), () -> {
                Ability ability = (Ability) this.abilityManager.getEditAbility().get(player.getUniqueId());
                int before = this.abilityManager.getInitialUses(ability);
                String message = event.getMessage();

                // As with cooldowns, the cancel keyword and any non-numeric reply both exit with
                // the same cancel message and leave the uses unchanged.
                if (isNonZero(message.equalsIgnoreCase(messages[intConstants[9]]) || JavaUtil.tryParseInt(message) == null ? intConstants[1] : intConstants[0])) {
                    new AbilityEditMenu(ability).openMenu(player);
                    this.abilityManager.getEditAbility().remove(player.getUniqueId());
                    this.abilityManager.getEditAbilityUses().remove(player.getUniqueId());
                    player.playSound(player.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);

                    ChatUtil.message(player, messages[intConstants[33]]);
                    return;
                }

                // Sets the initial uses from the parsed message; the old value was read earlier
                // for the confirmation.
                this.abilityManager.setInitialUses(ability, Integer.parseInt(message));
                this.abilityManager.getEditAbility().remove(player.getUniqueId());
                this.abilityManager.getEditAbilityUses().remove(player.getUniqueId());
                new AbilityEditMenu(ability).openMenu(player);
                player.playSound(player.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
                ChatUtil.message(player,
                        messages[intConstants[34]] + before + messages[intConstants[35]] + message + messages[intConstants[36]]);
            });
        }
    }

    @EventHandler
    private void onAbilityLore(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();

        // Lore mode is command-based: the first word picks an action and the edit state is cleared
        // only by the exit branch.
        if (isNonZero(this.abilityManager.getEditAbilityLore().contains(player.getUniqueId()) ? intConstants[1] : intConstants[0])) {
            event.setCancelled(isNonZero(intConstants[1]));
            // The chat event comes on its own thread: the editing runs on the main thread
            Bukkit.getScheduler().runTask(SladeAbility.get(), () -> {
                Ability ability = (Ability) this.abilityManager.getEditAbility().get(player.getUniqueId());
                // The message is split on a separator from the table, and message[0] is the
                // command word compared against the keywords below.
                String[] message = event.getMessage().split(messages[intConstants[6]]);

                // The message[0] checks form an if/else chain: add, remove, list, exit, and
                // otherwise an unknown-command reply.
                if (isNonZero(message[intConstants[0]].equalsIgnoreCase(messages[intConstants[7]]) ? intConstants[1] : intConstants[0])) {
                    // intConstants[2] is 2, so at least one word must follow the command;
                    // otherwise a usage message is sent and nothing changes.
                    if (isLessThan(message.length, intConstants[2])) {
                        ChatUtil.message(player, messages[intConstants[8]]);
                        return;
                    }

                    List<String> lore = this.abilityManager.getLore(ability);
                    // Joins every part after the command with the space character (char 32); for
                    // parts [cmd, "Fast", "blade"] the new line is "Fast blade".
                    String s = StringUtils.join(message, (char) intConstants[9], intConstants[1], message.length);

                    // The stored line is run through ChatUtil.translate, while the confirmation
                    // echoes the untranslated text.
                    lore.add(ChatUtil.translate(s));
                    this.abilityManager.updateLore(ability, lore);
                    ChatUtil.message(player, messages[intConstants[10]] + s + messages[intConstants[11]]);
                } else if (isNonZero(message[intConstants[0]].equalsIgnoreCase(messages[intConstants[12]]) ? intConstants[1] : intConstants[0])) {
                    if (isLessThan(message.length, intConstants[2])) {
                        ChatUtil.message(player, messages[intConstants[13]]);
                        return;
                    }

                    List<String> lore = this.abilityManager.getLore(ability);

                    // A second word matching the clear-all keyword empties the whole lore list
                    // instead of removing one line.
                    if (isNonZero(message[intConstants[1]].equalsIgnoreCase(messages[intConstants[14]]) ? intConstants[1] : intConstants[0])) {
                        // An already empty lore is reported rather than saved again.
                        if (isNonZero(lore.isEmpty() ? intConstants[1] : intConstants[0])) {
                            ChatUtil.message(player, messages[intConstants[15]]);
                            return;
                        }

                        lore.clear();
                        this.abilityManager.updateLore(ability, lore);

                        ChatUtil.message(player, messages[intConstants[16]]);
                        return;
                    }

                    // Otherwise the second word is read as a zero-based line index.
                    Integer i = JavaUtil.tryParseInt(message[intConstants[1]]);

                    // The index must be present, below the lore size and not negative: with three
                    // lines, 2 removes the third line while 3 or -1 falls through to the error
                    // message.
                    if (i != null && isGreaterThan(lore.size(), i) && !isNegative(i)) {
                        // The cast to int selects List.remove(int index), removing by position
                        // rather than searching for an equal Integer object.
                        lore.remove((int) i);
                        this.abilityManager.updateLore(ability, lore);

                        ChatUtil.message(player, messages[intConstants[19]] + i + messages[intConstants[20]]);
                        return;
                    }

                    ChatUtil.message(player, messages[intConstants[17]] + i + messages[intConstants[18]]);
                } else if (isNonZero(message[intConstants[0]].equalsIgnoreCase(messages[intConstants[21]]) ? intConstants[1] : intConstants[0])) {
                    ChatUtil.message(player, ChatUtil.NORMAL_LINE);
                    ChatUtil.message(player, messages[intConstants[22]]);
                    ChatUtil.message(player, messages[intConstants[23]]);

                    // Lists the current lore between two separator lines.
                    List<String> lore = this.abilityManager.getLore(ability);

                    if (isNonZero(lore.isEmpty() ? intConstants[1] : intConstants[0])) {
                        ChatUtil.message(player, messages[intConstants[24]]);
                    } else {
                        // AtomicInteger is used because the lambda below cannot change a plain
                        // local counter.
                        AtomicInteger i = new AtomicInteger();

                        lore.forEach(s -> {
                            // Numbering starts at 0, the same zero-based index the removal branch
                            // expects.
                            ChatUtil.message(player, messages[intConstants[37]] + i + messages[intConstants[38]] + s);
                            i.getAndIncrement();
                        });
                    }

                    ChatUtil.message(player, ChatUtil.NORMAL_LINE);
                } else if (isNonZero(message[intConstants[0]].equalsIgnoreCase(messages[intConstants[25]]) ? intConstants[1] : intConstants[0])) {
                    // The exit branch alone reopens the menu and clears both the ability entry and
                    // the lore-edit flag.
                    new AbilityEditMenu(ability).openMenu(player);
                    this.abilityManager.getEditAbility().remove(player.getUniqueId());
                    this.abilityManager.getEditAbilityLore().remove(player.getUniqueId());
                    player.playSound(player.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);

                    ChatUtil.message(player, messages[intConstants[26]]);
                } else ChatUtil.message(player, messages[intConstants[27]]);
            });
        }
    }

    private static void initIntConstants() {
        // Forty entries, each set with 0 ^ n, which equals n; entry 39 gives the size of the
        // messages table.
        intConstants = new int[40];
        intConstants[0] = 0 ^ 0;
        intConstants[1] = 0 ^ 1;
        intConstants[2] = 0 ^ 2;
        intConstants[3] = 0 ^ 3;
        intConstants[4] = 0 ^ 4;
        intConstants[5] = 0 ^ 5;
        intConstants[6] = 0 ^ 6;
        intConstants[7] = 0 ^ 7;
        intConstants[8] = 0 ^ 8;
        // Entry 9 is 32, so messages[intConstants[9]] fills slot 32 and (char) intConstants[9] is
        // the space used to join lore words.
        intConstants[9] = 0 ^ 32;
        // From here to entry 32 each entry holds its index minus one, so with entry 9 the slots 9
        // to 32 are each filled once.
        intConstants[10] = 0 ^ 9;
        intConstants[11] = 0 ^ 10;
        intConstants[12] = 0 ^ 11;
        intConstants[13] = 0 ^ 12;
        intConstants[14] = 0 ^ 13;
        intConstants[15] = 0 ^ 14;
        intConstants[16] = 0 ^ 15;
        intConstants[17] = 0 ^ 16;
        intConstants[18] = 0 ^ 17;
        intConstants[19] = 0 ^ 18;
        intConstants[20] = 0 ^ 19;
        intConstants[21] = 0 ^ 20;
        intConstants[22] = 0 ^ 21;
        intConstants[23] = 0 ^ 22;
        intConstants[24] = 0 ^ 23;
        intConstants[25] = 0 ^ 24;
        intConstants[26] = 0 ^ 25;
        intConstants[27] = 0 ^ 26;
        intConstants[28] = 0 ^ 27;
        intConstants[29] = 0 ^ 28;
        intConstants[30] = 0 ^ 29;
        intConstants[31] = 0 ^ 30;
        intConstants[32] = 0 ^ 31;
        intConstants[33] = 0 ^ 33;
        intConstants[34] = 0 ^ 34;
        intConstants[35] = 0 ^ 35;
        intConstants[36] = 0 ^ 36;
        intConstants[37] = 0 ^ 37;
        intConstants[38] = 0 ^ 38;
        intConstants[39] = 0 ^ 39;
    }

    private static void initMessages() {
        // Slots are filled through intConstants, so each assignment below writes slot
        // intConstants[k], not slot k.
        messages = new String[intConstants[39]];
        messages[intConstants[0]] = decodeXor("", "");
        messages[intConstants[1]] = decryptDesNoKey("", "");
        messages[intConstants[2]] = decodeXor("", "");
        messages[intConstants[3]] = decodeXor("", "");
        messages[intConstants[4]] = decryptDes("", "");
        messages[intConstants[5]] = decryptDesNoKey("", "");
        messages[intConstants[6]] = decryptDesNoKey("", "");
        messages[intConstants[7]] = decodeXor("", "");
        messages[intConstants[8]] = decodeXor("", "");
        messages[intConstants[10]] = decryptDesNoKey("", "");
        messages[intConstants[11]] = decodeXor("", "");
        messages[intConstants[12]] = decryptDes("", "");
        messages[intConstants[13]] = decryptDesNoKey("",
                "");
        messages[intConstants[14]] = decryptDesNoKey("", "");
        messages[intConstants[15]] = decryptDesNoKey("", "");
        messages[intConstants[16]] = decryptDesNoKey("", "");
        messages[intConstants[17]] = decryptDesNoKey("", "");
        messages[intConstants[18]] = decryptDesNoKey("", "");
        messages[intConstants[19]] = decryptDesNoKey("", "");
        messages[intConstants[20]] = decryptDes("", "");
        messages[intConstants[21]] = decryptDesNoKey("", "");
        messages[intConstants[22]] = decodeXor("", "");
        messages[intConstants[23]] = decryptDes("", "");
        messages[intConstants[24]] = decryptDes("", "");
        messages[intConstants[25]] = decodeXor("", "");
        messages[intConstants[26]] = decodeXor("", "");
        messages[intConstants[27]] = decodeXor("", "");
        messages[intConstants[28]] = decodeXor("", "");
        messages[intConstants[29]] = decodeXor("", "");
        messages[intConstants[30]] = decodeXor("", "");
        messages[intConstants[31]] = decryptDes("", "");
        messages[intConstants[32]] = decryptDes("", "");
        // Fills slot 32, which no other line in this method writes.
        messages[intConstants[9]] = decryptDes("", "");
        messages[intConstants[33]] = decryptDesNoKey("", "");
        messages[intConstants[34]] = decryptDesNoKey("", "");
        messages[intConstants[35]] = decryptDesNoKey("", "");
        messages[intConstants[36]] = decodeXor("", "");
        messages[intConstants[37]] = decryptDes("", "");
        messages[intConstants[38]] = decodeXor("", "");

    }

}
