/*
 * Grants an ability to an online player with a positive cooldown, and offers tab completion for
 * player names and ability names. onCommand checks the argument count, finds the target player and
 * parses the cooldown. It then walks every ability from the AbilityManager and hands matches to
 * giveAbility: either the one whose display form equals the typed name, or every enabled ability
 * when a fixed table string is typed. Message texts and array indexes come from two static tables,
 * intTable and stringTable, filled once by the static initializer. stringTable and the decrypt
 * helpers both read intTable, so intTable must be filled first.
 */
package club.gallevex.slade.commands.ability.subcommands;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.AbilityManager;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.JavaUtil;
import club.gallevex.slade.utils.command.BaseCommand;
import club.gallevex.slade.utils.command.Command;
import club.gallevex.slade.utils.command.CommandArgs;
import club.gallevex.slade.utils.command.Completer;
import club.gallevex.slade.utils.file.FileUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public class AbilityGiveCommand extends BaseCommand {

    /**
     * Taken from the plugin singleton in the constructor and used to list abilities, check whether
     * each is enabled, format names and perform the grant.
     */
    private final AbilityManager abilityManager;

    /**
     * Read when the field is initialized, before the constructor body runs; it supplies the
     * message template sent when a matched ability is disabled.
     */
    private final FileUtil mainConfig = SladeAbility.get().getSettings();

    /**
     * Every flag is a constant true, so each "if (!flag) throw null" guard in the predicate
     * helpers below never throws.
     */
    public static final boolean alwaysTrueFlag1 = true;
    public static final boolean alwaysTrueFlag2 = true;
    public static final boolean alwaysTrueFlag3 = true;
    public static final boolean alwaysTrueFlag4 = true;
    public static final boolean alwaysTrueFlag5 = true;
    public static final boolean alwaysTrueFlag6 = true;
    public static final boolean alwaysTrueFlag7 = true;
    public static final boolean alwaysTrueFlag8 = true;
    public static final boolean alwaysTrueFlag9 = true;
    public static final boolean alwaysTrueFlag10 = true;
    public static final boolean alwaysTrueFlag11 = true;
    public static final boolean alwaysTrueFlag12 = true;
    public static final boolean alwaysTrueFlag13 = true;
    public static final boolean alwaysTrueFlag14 = true;
    public static final boolean alwaysTrueFlag15 = true;
    public static final boolean alwaysTrueFlag16 = true;
    public static final boolean alwaysTrueFlag17 = true;

    public AbilityGiveCommand() {
        this.abilityManager = SladeAbility.get().getAbilityManager();

        SkilledDevelopment.checkpoint();
    }

    /**
     * The annotation registers this handler under the name, permission and aliases shown, with
     * inGameOnly set to false.
     */
    @Command(name = "slade.give", permission = "slade.ability.give", aliases = {"slade.give", "ability.give", "sa.give"}, inGameOnly = false)
    @Override
    public void onCommand(CommandArgs commandArgs) {
        CommandSender sender = commandArgs.getSender();
        String[] args = commandArgs.getArgs();
        String label = commandArgs.getLabel();

        // The label is rewritten by replacing one table string with another before it is echoed
        // back in the usage message.
        label = label.replace(AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[0]], AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[1]]);

        //not enough arguments
        if (AbilityGiveCommand.isLessThan(args.length, AbilityGiveCommand.intTable[2])) {
            // The usage message is built as table prefix + label + table suffix, and the method
            // returns before the ability manager is touched.
            ChatUtil.sender(sender, AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[3]] + label + AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[2]]);
            SkilledDevelopment.checkpoint();
            return;
        }

        //check player
        Player target = Bukkit.getPlayer(args[AbilityGiveCommand.intTable[0]]);
        // Bukkit.getPlayer gives null when no online player matches, and the reply echoes the
        // typed name between two table strings.
        if (AbilityGiveCommand.isNull(target)) {
            ChatUtil.sender(sender, AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[4]] + args[AbilityGiveCommand.intTable[0]] + AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[5]]);
            SkilledDevelopment.checkpoint();
            return;
        }

        //cooldown
        Integer cooldown = JavaUtil.tryParseInt(args[AbilityGiveCommand.intTable[3]]);
        // A null parse result is treated as non-numeric input and reported, so the grant never
        // runs with a missing cooldown.
        if (AbilityGiveCommand.isNull(cooldown)) {
            ChatUtil.sender(sender, AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[6]]);
            SkilledDevelopment.checkpoint();
            return;
        }

        // The Integer is unboxed here, so zero and negative values are rejected: "0" or "-5" stop
        // here, while "30" passes on to the grant loop.
        if (AbilityGiveCommand.isNotPositive(cooldown)) {
            ChatUtil.sender(sender, AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[7]]);
            SkilledDevelopment.checkpoint();
            return;
        }

        // Each ability is checked against the typed name. A case-insensitive match with its
        // display form either reports the disabled message or grants it. An exact, case-sensitive
        // match with stringTable[11] grants every enabled ability. A name that matches nothing
        // sends no reply at all.
        this.abilityManager.getAbilities().forEach(s -> {

            // Computed for every ability on each pass, but only used when building the disabled
            // message.
            String modifiedName = this.abilityManager.getName(s);

            // The boolean is turned into 1 or 0 and tested with isNonZero, which gives the same
            // result as testing the boolean itself.
            if (AbilityGiveCommand.isNonZero(args[AbilityGiveCommand.intTable[1]].equalsIgnoreCase(s.getAbilityBeautiful()) ? 1 : 0)) {
                if (AbilityGiveCommand.isZero(this.abilityManager.isEnable(s) ? 1 : 0)) {
                    // The template is read from settings under the key in stringTable[9], and the
                    // placeholder in stringTable[10] is replaced with the formatted ability name.
                    ChatUtil.sender(sender, this.mainConfig.getString(AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[9]])
                        .replace(AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[10]], modifiedName));

                } else this.abilityManager.giveAbility(sender, target, s, cooldown);

            } else if (AbilityGiveCommand.isNonZero(args[AbilityGiveCommand.intTable[1]].equals(AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[11]]) ? 1 : 0)) {
                // In the all-abilities branch, a disabled ability is skipped without a message.
                // This return only ends the lambda for that one ability, like a continue.
                if (AbilityGiveCommand.isZero(this.abilityManager.isEnable(s) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    return;
                }

                // Each enabled ability gets its own giveAbility call with the same sender, target
                // and cooldown.
                this.abilityManager.giveAbility(sender, target, s, cooldown);
            }

            SkilledDevelopment.checkpoint();
        });
        SkilledDevelopment.checkpoint();
    }

    /**
     * Registered under the same name and aliases as the command, so completion follows the same
     * labels.
     */
    @Completer(name = "slade.give", aliases = {"slade.give", "ability.give", "sa.give"})
    public List onTabComplete(CommandArgs commandArgs) {
        SkilledDevelopment.checkpoint();
        // Collects suggestions. The list stays empty when the first argument names an online
        // player and the second stage adds nothing.
        List<String> list = new ArrayList<>();

        String[] args = commandArgs.getArgs();

        // intTable[0] is 0, so this looks up the first argument as an online player name.
        Player target = Bukkit.getServer().getPlayer(args[AbilityGiveCommand.intTable[0]]);
        // When the first argument is not an online player yet, every online player name is
        // suggested.
        if (AbilityGiveCommand.isNull(target)) {
            for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                list.add(player.getName());
                if ((0 ^ 4) <= SkilledDevelopment.decryptText("", "", 694076165, -271455482, 531036604, 1945458).length()) return null;
            }
        }

        // Once the first argument resolves to a player and is non-empty, stringTable[8] is offered
        // plus the display form of each enabled ability. These are the same strings onCommand
        // matches against.
        if (AbilityGiveCommand.isNotNull(target) && AbilityGiveCommand.isZero(args[AbilityGiveCommand.intTable[0]].isEmpty() ? 1 : 0)) {
            list.add(AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[8]]);
            this.abilityManager.getAbilities().forEach(s -> {
                if (AbilityGiveCommand.isNonZero(this.abilityManager.isEnable(s) ? 1 : 0)) {
                    list.add(s.getAbilityBeautiful());
                }
            });
        }

        SkilledDevelopment.checkpoint();
        return list;
    }

    /**
     * Each predicate helper returns the plain result of its comparison. A checkpoint call runs on
     * both branches and again before returning, so callers see only the boolean.
     */
    private static boolean isLessThan(int a, int b) { boolean r; if (a < b) { SkilledDevelopment.checkpoint(); r = true; if (!alwaysTrueFlag17) throw null; } else { SkilledDevelopment.checkpoint(); r = false; } SkilledDevelopment.checkpoint(); return r; }

    private static boolean isNull(Object o) { boolean r; if (o == null) { SkilledDevelopment.checkpoint(); r = true; if (!alwaysTrueFlag6) throw null; } else { SkilledDevelopment.checkpoint(); r = false; } SkilledDevelopment.checkpoint(); return r; }

    private static boolean isNotNull(Object o) { boolean r; if (o != null) { SkilledDevelopment.checkpoint(); r = true; if (!alwaysTrueFlag5) throw null; } else { SkilledDevelopment.checkpoint(); r = false; } SkilledDevelopment.checkpoint(); return r; }

    private static boolean isNotPositive(int v) { boolean r; if (v <= 0) { SkilledDevelopment.checkpoint(); r = true; if (!alwaysTrueFlag11) throw null; } else { SkilledDevelopment.checkpoint(); r = false; } SkilledDevelopment.checkpoint(); return r; }

    private static boolean isZero(int v) { boolean r; if (v == 0) { SkilledDevelopment.checkpoint(); r = true; if (!alwaysTrueFlag4) throw null; } else { SkilledDevelopment.checkpoint(); r = false; } SkilledDevelopment.checkpoint(); return r; }

    private static boolean isNonZero(int v) { boolean r; if (v != 0) { SkilledDevelopment.checkpoint(); r = true; if (!alwaysTrueFlag13) throw null; } else { SkilledDevelopment.checkpoint(); r = false; } SkilledDevelopment.checkpoint(); return r; }

    /**
     * Holds the indexes used everywhere in this class. Entry 0 is 0, entries 4 to 7 and 9 to 12
     * equal their own position, and entries 1, 2, 3 and 8 are lengths of decryptText results.
     */
    private static int[] intTable;

    /**
     * Sized from intTable[12], which is 12, so valid slots are 0 to 11. Each slot is written once
     * in initStringTable.
     */
    private static String[] stringTable;

    static {
        // The order is required: initStringTable sizes and indexes its array from intTable, and
        // the decoders it calls read intTable[3] and intTable[8].
        AbilityGiveCommand.initIntTable();
        AbilityGiveCommand.initStringTable();

        SkilledDevelopment.checkpoint();
    }

    private static void initIntTable() { AbilityGiveCommand.intTable = new int[13];

        // (4 ^ 0) is 4, and 4 & ~4 clears every bit, so the entry is 0.
        AbilityGiveCommand.intTable[0] = (4 ^ 0) &~(4 ^ 0); //0
        // These entries hold the length of the returned string, not its content.
        AbilityGiveCommand.intTable[1] = SkilledDevelopment.decryptText("", "", 694076165, 2024412923, 279937485, 3429916).length();
        AbilityGiveCommand.intTable[2] = SkilledDevelopment.decryptText("", "", 694076165, 2021422221, 202887802, 439214).length();
        AbilityGiveCommand.intTable[3] = SkilledDevelopment.decryptText("", "", 694076165, 2025820902, 397691310, 4837895).length();
        // XOR with 0 leaves a value unchanged, so 0 ^ 4 stores 4; the lines below follow the same
        // pattern.
        AbilityGiveCommand.intTable[4] = 0 ^ 4;
        AbilityGiveCommand.intTable[5] = 0 ^ 5;
        AbilityGiveCommand.intTable[6] = 0 ^ 6;
        AbilityGiveCommand.intTable[7] = 0 ^ 7;
        // The entry is a string length XORed with 11. It later sets the key length in
        // decryptAesTruncated and the index of the completion keyword.
        AbilityGiveCommand.intTable[8] = SkilledDevelopment.decryptText("", "", 694076165, 2026314484, 511293437, 5331477).length() ^ 11;
        AbilityGiveCommand.intTable[9] = 0 ^ 9;
        AbilityGiveCommand.intTable[10] = 0 ^ 10;
        AbilityGiveCommand.intTable[11] = 0 ^ 11;
        AbilityGiveCommand.intTable[12] = 0 ^ 12;

        SkilledDevelopment.checkpoint();
    }

    /**
     * Each slot is filled by one of three decoders, given a ciphertext string and a key string
     * from decryptText. A decoder that catches an exception returns null, and that null is stored
     * in the slot.
     */
    private static void initStringTable() { AbilityGiveCommand.stringTable = new String[AbilityGiveCommand.intTable[12]];

        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[0]] = AbilityGiveCommand.decryptAes(SkilledDevelopment.decryptText("", "", 694076165, 2022467907, 557715552, 1485985), SkilledDevelopment.decryptText("", "", 694076165, 2024601904, 455746908, 3619982)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[1]] = AbilityGiveCommand.decryptAesTruncated(SkilledDevelopment.decryptText("", "", 694076165, 2025883585, 263483322, 4901663), SkilledDevelopment.decryptText("", "", 694076165, 2024838900, 330890839, 3856978)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[3]] = AbilityGiveCommand.decryptAes(SkilledDevelopment.decryptText("", "", 694076165, 2026019076, 245286443, 5037154), SkilledDevelopment.decryptText("", "", 694076165, 2025285446, 552447031, 4303524)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[2]] = AbilityGiveCommand.decryptAes(SkilledDevelopment.decryptText("", "", 694076165, 2023442037, 216265548, 2460115), SkilledDevelopment.decryptText("", "", 694076165, 2026199609, 511611934, 5217687)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[4]] = AbilityGiveCommand.decodeXorString(SkilledDevelopment.decryptText("", "", 694076165, 2021014559, 222932658, 32637), SkilledDevelopment.decryptText("", "", 694076165, 2024360444, 356954813, 3378522)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[5]] = AbilityGiveCommand.decodeXorString(SkilledDevelopment.decryptText("", "", 694076165, 2024587501, 43186626, 3605579), SkilledDevelopment.decryptText("", "", 694076165, 2025026773, 223365790, 4044851)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[6]] = AbilityGiveCommand.decryptAes(SkilledDevelopment.decryptText("", "", 694076165, 2024474788, 422403298, 3492866), SkilledDevelopment.decryptText("", "", 694076165, 2025355232, 511479748, 4373310)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[7]] = AbilityGiveCommand.decodeXorString(SkilledDevelopment.decryptText("", "", 694076165, 2025220443, 238315778, 4238521), SkilledDevelopment.decryptText("", "", 694076165, 2023243428, 466283805, 2261506)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[8]] = AbilityGiveCommand.decryptAesTruncated(SkilledDevelopment.decryptText("", "", 694076165, 2022377729, 515826677, 1395807), SkilledDevelopment.decryptText("", "", 694076165, 2021473946, 465266016, 492024)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[9]] = AbilityGiveCommand.decryptAesTruncated(SkilledDevelopment.decryptText("", "", 694076165, 2021014647, 409977061, 32725), SkilledDevelopment.decryptText("", "", 694076165, 2021107310, 6542601, 125388)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[10]] = AbilityGiveCommand.decryptAesTruncated(SkilledDevelopment.decryptText("", "", 694076165, 2025256735, 65375495, 4274813), SkilledDevelopment.decryptText("", "", 694076165, 2021593286, 497894266, 611364)); }
        { AbilityGiveCommand.stringTable[AbilityGiveCommand.intTable[11]] = AbilityGiveCommand.decodeXorString(SkilledDevelopment.decryptText("", "", 694076165, 2025657621, 84836617, 4675699), SkilledDevelopment.decryptText("", "", 694076165, 2022518159, 449359496, 1536237)); }

        // Runs after all twelve slots are assigned, as the last step of static setup.
        SkilledDevelopment.checkpoint();
    }


    /**
     * The key text is hashed as UTF-8 bytes and the whole digest becomes the key material. The
     * cipher mode comes from intTable[3]. The input is Base64-decoded, run through doFinal and
     * read back as UTF-8. Any exception is printed and null is returned.
     */
    private static String decryptAes(String st, String ss) { String s; try { SkilledDevelopment.checkpoint(); MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 694076165, 2021805150, 188374847, 1832243));
            SecretKeySpec sk = new SecretKeySpec(sha.digest(ss.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decryptText("", "", 694076165, 2023570877, 262510664, 3597970));
            Cipher c = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 694076165, 2021097872, 461911224, 1124965));
            c.init(AbilityGiveCommand.intTable[3], sk); SkilledDevelopment.checkpoint(); s = new String(c.doFinal(Base64.getDecoder().decode(st.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8); } catch (Exception exc) { exc.printStackTrace(); SkilledDevelopment.checkpoint(); SkilledDevelopment.checkpoint(); return null; } SkilledDevelopment.checkpoint(); return s; }

    /**
     * Works like decryptAes, except the digest is cut or padded to intTable[8] bytes with
     * Arrays.copyOf before the key is built. copyOf pads with zero bytes when the requested length
     * is longer than the digest.
     */
    private static String decryptAesTruncated(String et, String sk) { String s = null; try { SkilledDevelopment.checkpoint(); java.security.MessageDigest sh = java.security.MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", 694076165, 2024842368, 5365105, 4868411)); byte[] kb = sh.digest(sk.getBytes(StandardCharsets.UTF_8)); kb = java.util.Arrays.copyOf(kb, AbilityGiveCommand.intTable[8]); SecretKeySpec ksp = new SecretKeySpec(kb, SkilledDevelopment.decryptText("", "", 694076165, 2024029624, 560746829, 4055667)); Cipher c = Cipher.getInstance(SkilledDevelopment.decryptText("", "", 694076165, 2024804967, 165426750, 4831010)); c.init(AbilityGiveCommand.intTable[3], ksp); SkilledDevelopment.checkpoint(); byte[] dc = c.doFinal(Base64.getDecoder().decode(et.getBytes(StandardCharsets.UTF_8))); s = new String(dc, StandardCharsets.UTF_8); } catch (Exception j) { j.printStackTrace(); SkilledDevelopment.checkpoint(); SkilledDevelopment.checkpoint(); return null; } SkilledDevelopment.checkpoint(); return s; }

    // repeating-key XOR over the Base64-decoded text
    private static String decodeXorString(String encodedText, String key) { encodedText = new String(Base64.getDecoder().decode(encodedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8); SkilledDevelopment.checkpoint(); StringBuilder decodedText = new StringBuilder(); char[] keyChars = key.toCharArray(); int keyIndex = AbilityGiveCommand.intTable[0]; char[] encodedTextChars = encodedText.toCharArray(); for (int j = AbilityGiveCommand.intTable[0]; AbilityGiveCommand.isLessThan(j, encodedTextChars.length); j++) { char encodedChar = encodedTextChars[j]; char keyChar = keyChars[keyIndex % keyChars.length]; decodedText.append((char) (encodedChar ^ keyChar)); keyIndex++; int checkLength = SkilledDevelopment.decryptText("", "", 694076165, 2023216098, 457131812, 3242106).length(); if ((0x3d & (0x3d ^ -checkLength)) != 0) { SkilledDevelopment.checkpoint(); SkilledDevelopment.checkpoint(); return null; } } SkilledDevelopment.checkpoint(); return String.valueOf(decodedText); }

}
