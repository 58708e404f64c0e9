/*
 * Wraps a CommandExecutor and an optional BukkitCompleter as a Bukkit Command owned by a plugin.
 * Static initialisation first fills the shared constants table and then the messages table, and
 * every later method reads both. The constants act as array indices, boolean results, a cipher
 * mode, a key length and a separator character. The messages are decoded from encoded text by one
 * of three private helpers. execute and tabComplete pass calls on to the executor or completer,
 * wrap anything they throw in a CommandException that names the label, the arguments and the
 * plugin, and fall back to a usage text or the inherited completion.
 */
package club.gallevex.slade.utils.command;

import club.gallevex.slade.utils.Console;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.Plugin;

import unnamed.SkilledDevelopment;

public class BukkitCommand extends Command {

    /**
     * Shared table of small integers filled once by initConstants. The methods below use its
     * entries as indices into messages, as boolean return values, as the cipher mode, as the
     * truncated key length and as a character appended between arguments.
     */
    private static int[] constants;
    /**
     * Text table sized by constants[11] and filled by initMessages. A slot whose decoder failed
     * holds null, and a slot never assigned stays null.
     */
    private static String[] messages;

    /**
     * Owning plugin. execute checks that it is enabled before running anything, and both error
     * messages end with its description's full name.
     */
    private final Plugin ownerPlugin;
    /**
     * Optional completer that tabComplete consults before the executor. When it is null that step
     * is skipped, not treated as an error.
     */
    protected BukkitCompleter completer;
    /**
     * Receives every command run that passes the enabled and permission checks. If it also
     * implements TabCompleter, it serves as the fallback completer.
     */
    private CommandExecutor executor;

    static {
        // The order matters: initMessages sizes its array from constants[11] and takes every slot
        // index from constants, so running it before initConstants would fail on a null array.
        initConstants();
        initMessages();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Fills all twelve entries of constants. Entries 0 to 3 are derived from the lengths of
     * strings returned by decryptText. Entries 4 to 11 come from fixed integer arithmetic, so they
     * are the same on every run.
     */
    private static void initConstants() {
        BukkitCommand.constants = new int[12];
        final var constants = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var length = SkilledDevelopment.decryptText("", "", -1979616723, -1424285484, 93527952, 4882485).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constants[0] = (53 + 57 - 90 + 107 ^ (0xD8 ^ 0x9B)) & (0xF1 ^ 0xC1 ^ (0x73 ^ 0x7F) ^ -length);
        var constants1 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decryptText("", "", -1979616723, -1428927853, 520045298, 240116).length();
        SkilledDevelopment.checkpoint();
        constants1[1] = length;
        var constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decryptText("", "", -1979616723, -1426850088, 97533595, 2317881).length();
        SkilledDevelopment.checkpoint();
        constants2[2] = length;
        var constants3 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        length = SkilledDevelopment.decryptText("", "", -1979616723, -1428651071, 536996281, 516898).length();
        SkilledDevelopment.checkpoint();
        constants3[3] = length;
        var constants4 = BukkitCommand.constants;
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
        constants4[4] = 90 + 28 - -41 + 0 ^ 91 + 125 - 96 + 35;
        var constants5 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constants5[5] = 0x42 ^ 0x7D ^ (0x27 ^ 0x1D);
        var constants6 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constants6[6] = 0xC3 ^ 0xC5;
        var constants7 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constants7[7] = 0xB3 ^ 0xB4;
        var constants8 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constants8[8] = 0x11 ^ 0x19;
        var constants9 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constants9[9] = 0xA ^ 0x42 ^ (0x2C ^ 0x44);
        var constants10 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constants10[10] = 0x43 ^ 0x70 ^ (0x8D ^ 0xB7);
        var constants11 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constants11[11] = 0x8C ^ 0x86;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Builds the messages table. For each entry it reads the slot index from constants and decodes
     * a text with decryptWithTruncatedDigestKey, decodeXor or decryptWithDigestKey. Each decoder
     * receives an encoded string and a key, both produced by decryptText.
     */
    private static void initMessages() {
        final var constants = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        // Every constant later used as a slot index must be below constants[11]. Otherwise an
        // ArrayIndexOutOfBoundsException escapes the static initialiser and the class cannot be
        // loaded.
        BukkitCommand.messages = new String[constants[11]];
        var messages = BukkitCommand.messages;
        final var constants1 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var slot0 = constants1[0];
        // The digest-based decoders return null on failure instead of throwing, so a bad entry
        // only leaves a null slot. It surfaces later, for example as the literal text "null" when
        // appended to a StringBuilder.
        var message0 = decryptWithTruncatedDigestKey(SkilledDevelopment.decryptText("", "", -1979616723, -1386261539, 243207421, 5379073), SkilledDevelopment.decryptText("", "", -1979616723, -1386516188, 355034469, 5124424));
        SkilledDevelopment.checkpoint();
        messages[slot0] = message0;
        messages = BukkitCommand.messages;
        var constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var slot1 = constants2[1];
        // decodeXor does not catch its errors, so malformed Base64 here aborts class
        // initialisation instead of leaving a null slot.
        var message1 = decodeXor(SkilledDevelopment.decryptText("", "", -1979616723, -1390271051, 291878211, 1369561), SkilledDevelopment.decryptText("", "", -1979616723, -1387084354, 48810516, 4556258));
        SkilledDevelopment.checkpoint();
        messages[slot1] = message1;
        messages = BukkitCommand.messages;
        constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var slot2 = constants2[2];
        var message2 = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1979616723, -1391557958, 367184409, 82654), SkilledDevelopment.decryptText("", "", -1979616723, -1387026456, 526402687, 4614156));
        SkilledDevelopment.checkpoint();
        messages[slot2] = message2;
        messages = BukkitCommand.messages;
        constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var slot3 = constants2[3];
        var message3 = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1979616723, -1390866990, 436290731, 773622), SkilledDevelopment.decryptText("", "", -1979616723, -1389657613, 114283824, 1982999));
        SkilledDevelopment.checkpoint();
        messages[slot3] = message3;
        messages = BukkitCommand.messages;
        constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var slot4 = constants2[4];
        var message4 = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1979616723, -1386306459, 219502187, 5334153), SkilledDevelopment.decryptText("", "", -1979616723, -1391053985, 326557705, 586627));
        SkilledDevelopment.checkpoint();
        messages[slot4] = message4;
        messages = BukkitCommand.messages;
        constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var slot5 = constants2[5];
        var message5 = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1979616723, -1391595669, 374262967, 44943), SkilledDevelopment.decryptText("", "", -1979616723, -1388564451, 69260593, 3076161));
        SkilledDevelopment.checkpoint();
        messages[slot5] = message5;
        messages = BukkitCommand.messages;
        constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        var slot6 = constants2[6];
        var message6 = decryptWithTruncatedDigestKey(SkilledDevelopment.decryptText("", "", -1979616723, -1387547848, 298693881, 4092764), SkilledDevelopment.decryptText("", "", -1979616723, -1387536958, 447995826, 4103654));
        SkilledDevelopment.checkpoint();
        messages[slot6] = message6;
        messages = BukkitCommand.messages;
        constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        var slot7 = constants2[7];
        var message7 = decryptWithDigestKey(SkilledDevelopment.decryptText("", "", -1979616723, -1390754992, 553547297, 885620), SkilledDevelopment.decryptText("", "", -1979616723, -1386554943, 183166549, 5085669));
        SkilledDevelopment.checkpoint();
        messages[slot7] = message7;
        messages = BukkitCommand.messages;
        constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        var slot8 = constants2[8];
        var message8 = decodeXor(SkilledDevelopment.decryptText("", "", -1979616723, -1390223055, 291313988, 1417557), SkilledDevelopment.decryptText("", "", -1979616723, -1388523263, 220119662, 3117349));
        SkilledDevelopment.checkpoint();
        messages[slot8] = message8;
        messages = BukkitCommand.messages;
        constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        var slot10 = constants2[10];
        var message10 = decodeXor(SkilledDevelopment.decryptText("", "", -1979616723, -1389251441, 537003187, 2389171), SkilledDevelopment.decryptText("", "", -1979616723, -1388841828, 462867733, 2798784));
        SkilledDevelopment.checkpoint();
        messages[slot10] = message10;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Stores the executor and plugin, then sets the inherited usageMessage from
     * messages[constants[0]]. execute prints that text when the executor reports failure, so it
     * must be assigned before the first run.
     */
    protected BukkitCommand(String name, CommandExecutor executor, Plugin ownerPlugin) {
        super(name);
        this.executor = executor;
        this.ownerPlugin = ownerPlugin;
        var messages = BukkitCommand.messages;
        var constants = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var usageIndex = constants[0];
        SkilledDevelopment.checkpoint();
        var usage = messages[usageIndex];
        // A null slot here makes usageMessage null, and execute would then fail on
        // usageMessage.length() whenever the executor returns false.
        this.usageMessage = usage;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Runs the command in three stages. A disabled plugin returns at once. A sender without
     * permission returns at once. Otherwise the executor runs, and its boolean result is returned
     * after an optional usage printout. Exceptions from the executor never leave this method
     * unwrapped.
     */
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // Checked first, so a disabled plugin neither tests permission nor reaches the executor.
        // The result is constants[0] converted to a boolean: any nonzero value means true.
        if (isZero(ownerPlugin.isEnabled() ? 1 : 0)) {
            final var constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            var disabledResult = constants[0];
            SkilledDevelopment.checkpoint();
            return disabledResult != 0;
        } else {
            // Command.testPermission returns false when the sender lacks the command's permission,
            // and in Bukkit it also informs the sender. The result is then constants[1] converted
            // to a boolean.
            if (isZero(testPermission(sender) ? 1 : 0)) {
                final var constants = BukkitCommand.constants;
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                var deniedResult = constants[1];
                SkilledDevelopment.checkpoint();
                return deniedResult != 0;
            } else {
                // Starts as false, so it only becomes true when the executor returns normally with
                // true.
                boolean success = false;
                try {
                    // The catch below takes any Throwable, including errors, so callers only ever
                    // see a CommandException from this call.
                    success = executor.onCommand(sender, this, commandLabel, args);
                } catch (Throwable cause) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // The error text is messages[constants[1]], then the label, then
                    // messages[constants[2]], then the plugin's full name. The original throwable
                    // is kept as the cause so its stack trace is not lost.
                    final var sb = new StringBuilder();
                    var messages = BukkitCommand.messages;
                    var constants = BukkitCommand.constants;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    var prefixIndex = constants[1];
                    SkilledDevelopment.checkpoint();
                    final var sb1 = sb.append(messages[prefixIndex]).append(commandLabel);
                    messages = BukkitCommand.messages;
                    constants = BukkitCommand.constants;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    var versionIndex = constants[2];
                    SkilledDevelopment.checkpoint();
                    final var exception = new CommandException(String.valueOf(sb1.append(messages[versionIndex])
                            .append(ownerPlugin.getDescription().getFullName())), cause);
                    SkilledDevelopment.checkpoint();
                    throw exception;
                }
                SkilledDevelopment.decryptText("", "", -1979616723, 998086619, 316674853, 2305593).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (-(0x40 ^ 0x18 ^ (0x9F ^ 0xC3)) >= 0) {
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
                    final var length = SkilledDevelopment.decryptText("", "", -1979616723, 999035848, 60249921, 3254822).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return ((135 + 102 - 226 + 153 ^ 117 + 60 - 91 + 50) & (5 ^ 0x79 ^ (0x30 ^ 0x60) ^ -length)) != 0;
                }
                // The usage text is only sent when the executor returned false and the usage is
                // not empty. An empty usage string therefore produces no message at all.
                if (isZero(success ? 1 : 0) && isPositive(usageMessage.length())) {
                    var usage = usageMessage;
                    var messages = BukkitCommand.messages;
                    var constants = BukkitCommand.constants;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    var placeholderIndex = constants[3];
                    SkilledDevelopment.checkpoint();
                    // String.replace is literal and replaces every occurrence of the placeholder
                    // messages[constants[3]] with the label actually typed, so a usage text that
                    // names the placeholder twice gets the label twice.
                    usage = usage.replace(messages[placeholderIndex], commandLabel);
                    messages = BukkitCommand.messages;
                    constants = BukkitCommand.constants;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    var separatorIndex = constants[4];
                    SkilledDevelopment.checkpoint();
                    // String.split treats messages[constants[4]] as a regular expression and drops
                    // trailing empty pieces. A usage text ending in the separator therefore does
                    // not send a final blank line.
                    var splittedStr = usage.split(messages[separatorIndex]);
                    SkilledDevelopment.checkpoint();
                    var lineCount = splittedStr.length;
                    constants = BukkitCommand.constants;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    var lineIndex = constants[0];
                    // Sends the pieces in order, one chat message each, starting at index
                    // constants[0]. If that start is at or past the piece count, nothing is sent.
                    while (isLessThan(lineIndex, lineCount)) {
                        SkilledDevelopment.checkpoint();
                        var line = splittedStr[lineIndex];
                        sender.sendMessage(line);
                        ++lineIndex;
                        SkilledDevelopment.decryptText("", "", -1979616723, 998491809, 22283889, 2710783).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        if (((5 ^ 0x30) & ~(0x6B ^ 0x5E)) != 0) {
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            return ((2 ^ 0x19) & ~(0x35 ^ 0x2E)) != 0;
                        }
                    }
                }

                SkilledDevelopment.checkpoint();
                // The executor's own result is returned even after usage was printed, so a false
                // still reaches Bukkit after the usage lines.
                return success;
            }
        }
    }

    /**
     * Resolves completions from the completer, then from the executor if it is a TabCompleter,
     * then from the inherited default. A failure in either of the first two is wrapped in a
     * CommandException that lists the alias and arguments.
     */
    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws CommandException, IllegalArgumentException {
        // A null sender, args or alias is only logged to the console through Console.log with a
        // message from the table. Execution continues, so the null is still passed to the
        // completer and executor below.
        if (isNull(sender)) {
            var messages = BukkitCommand.messages;
            var constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            var messageIndex = constants[5];
            SkilledDevelopment.checkpoint();
            Console.log(messages[messageIndex]);
        }
        if (isNull(args)) {
            var messages = BukkitCommand.messages;
            var constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            var messageIndex = constants[6];
            SkilledDevelopment.checkpoint();
            Console.log(messages[messageIndex]);
        }
        if (isNull(alias)) {
            var messages = BukkitCommand.messages;
            var constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            var messageIndex = constants[7];
            SkilledDevelopment.checkpoint();
            Console.log(messages[messageIndex]);
        }
        SkilledDevelopment.checkpoint();
        // Stays null until a completer supplies a result. Null is what triggers each fallback step
        // below.
        List<String> tabExecutorResponse = null;

        try {
            if (isNotNull(completer)) {
                tabExecutorResponse = completer.onTabComplete(sender, this, alias, args);
            }

            // The executor is only consulted when the completer was absent or returned null. An
            // empty list from the completer counts as an answer and is returned as is.
            if (isNull(tabExecutorResponse) && isNonZero(executor instanceof TabCompleter ? 1 : 0)) {
                tabExecutorResponse = ((TabCompleter) executor).onTabComplete(sender, this, alias, args);
            }
        } catch (Throwable cause) {
            SkilledDevelopment.checkpoint();
            final var sb = new StringBuilder();
            var messages = BukkitCommand.messages;
            var constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            var headerIndex = constants[8];
            SkilledDevelopment.checkpoint();
            final var builder = sb.append(messages[headerIndex]).append(alias);
            constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            // The same separator character follows the alias and every argument. For alias "a" and
            // args ["x", "y"], the builder holds a, x and y each followed by one separator before
            // trimming.
            builder.append((char) constants[9]);
            SkilledDevelopment.decryptText("", "", -1979616723, 870579276, 83087552, 1808945).length();
            SkilledDevelopment.checkpoint();
            var argsCopy = args;
            SkilledDevelopment.checkpoint();
            // args is read without a null check here. The null case above was only logged, so a
            // null array would end this handler with a NullPointerException instead of the
            // CommandException.
            var argCount = argsCopy.length;
            constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int argIndex = constants[0];
            // Appends the arguments in order, starting at index constants[0]. Each argument is
            // added as is, including empty strings.
            while (isLessThan(argIndex, argCount)) {
                SkilledDevelopment.checkpoint();
                var arg = argsCopy[argIndex];
                final var builder2 = sb.append(arg);
                constants = BukkitCommand.constants;
                SkilledDevelopment.checkpoint();
                builder2.append((char) constants[9]);
                SkilledDevelopment.decryptText("", "", -1979616723, 871043526, 528996975, 2273195).length();
                SkilledDevelopment.checkpoint();
                ++argIndex;
                SkilledDevelopment.decryptText("", "", -1979616723, 873698071, 212022464, 4927740).length();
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
                final var length = SkilledDevelopment.decryptText("", "", -1979616723, 870020580, 209417071, 1250249).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (((0xD ^ 0x30 ^ (0x72 ^ 0x7B)) & (50 + 102 - 96 + 94 ^ 131 + 150 - 226 + 107 ^ -length))
                        >= SkilledDevelopment.decryptText("", "", -1979616723, 872416177, 297930753, 3645846).length()) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    return null;
                }
            }
            final var sbLength = sb.length();
            constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // With the alias and every argument each followed by one separator, the last character
            // of the builder is always a separator. The deletion below is at position length minus
            // constants[1].
            var trailingCount = constants[1];
            SkilledDevelopment.checkpoint();
            // drops the separator appended after the last argument
            final var trimmed = sb.deleteCharAt(sbLength - trailingCount);
            messages = BukkitCommand.messages;
            constants = BukkitCommand.constants;
            SkilledDevelopment.checkpoint();
            var versionIndex = constants[10];
            SkilledDevelopment.checkpoint();
            // deleteCharAt returns the same StringBuilder, so trimmed and sb are one object. The
            // String built from sb below therefore includes this suffix.
            trimmed.append(messages[versionIndex]).append(ownerPlugin.getDescription().getFullName());
            SkilledDevelopment.decryptText("", "", -1979616723, 871351763, 20151743, 2581432).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The throwable from the completer is kept as the cause, and the wrapped exception
            // replaces any result, so this call never returns a partial list.
            final var exception = new CommandException(String.valueOf(sb), cause);
            SkilledDevelopment.checkpoint();
            throw exception;
        }

        SkilledDevelopment.decryptText("", "", -1979616723, 868915636, 32565359, 145305).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        if (null != null) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        // Reached when neither completer gave an answer. Command.tabComplete then supplies the
        // inherited default suggestions for the last argument.
        if (isNull(tabExecutorResponse)) {
            final var completions = super.tabComplete(sender, alias, args);
            SkilledDevelopment.checkpoint();
            return completions;
        }
        SkilledDevelopment.checkpoint();
        // Whatever list the completer or executor returned is passed back directly, without a copy
        // or filtering.
        return tabExecutorResponse;
    }

    /**
     * Decodes a Base64 ciphertext with a symmetric cipher keyed by a hash of the given key. The
     * digest name, key algorithm and cipher name are all strings from decryptText. The hash is cut
     * to constants[8] bytes before use as the key.
     */
    private static String decryptWithTruncatedDigestKey(String encrypted, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1979616723, -1390973947, 245305522, 1743020));
            // The key is hashed as UTF-8 bytes, so the same key string always gives the same
            // cipher key whatever the platform's default charset.
            byte[] keyHash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            // Arrays.copyOf truncates the hash to constants[8] bytes, or pads it with zero bytes
            // if the digest is shorter. The key algorithm must accept that exact length, or init
            // below throws.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyHash, BukkitCommand.constants[8]), SkilledDevelopment.decryptText("", "", -1979616723, -1391848168, 119996812, 868799));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1979616723, -1390374311, 48969644, 2342656));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // constants[2] is passed as the Cipher operation mode. The same entry also serves as a
            // message index elsewhere, so it must remain a valid value for both uses.
            cipher.init(BukkitCommand.constants[2], keySpec);
            SkilledDevelopment.checkpoint();
            // The ciphertext is Base64-decoded first, then decrypted in one doFinal call. The
            // plaintext bytes are read as UTF-8.
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            decrypted = new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    /**
     * Base64-decodes the input to a UTF-8 string, then XORs each character with the key's
     * characters in turn, cycling through the key. The result is returned as a new string of the
     * same length.
     */
    private static String decodeXor(String encoded, String key) {
        SkilledDevelopment.checkpoint();
        // This step is outside any try block, so invalid Base64 throws IllegalArgumentException to
        // the caller instead of returning null as the digest-based decoders do.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        final var sb = new StringBuilder();
        var keyChars = key.toCharArray();
        var constants = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // keyIndex and charIndex both start at constants[0] and advance together. The key position
        // is therefore (start + i) % key length: with a three-character key, successive characters
        // use positions that step by one and wrap after the third.
        var keyIndex = constants[0];
        var encodedChars = encoded.toCharArray();
        SkilledDevelopment.checkpoint();
        var encodedLength = encodedChars.length;
        var constants2 = BukkitCommand.constants;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        var charIndex = constants2[0];
        while (isLessThan(charIndex, encodedLength)) {
            SkilledDevelopment.checkpoint();
            var encodedChar = encodedChars[charIndex];
            SkilledDevelopment.checkpoint();
            var keyLength = keyChars.length;
            SkilledDevelopment.checkpoint();
            // An empty key makes keyLength zero, and this modulo then throws ArithmeticException
            // as soon as there is at least one character to decode. An empty input returns an
            // empty string without reaching it.
            var keyPosition = keyIndex % keyLength;
            SkilledDevelopment.checkpoint();
            var keyChar = keyChars[keyPosition];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Works on 16-bit chars, not bytes, so characters outside ASCII are XORed with their
            // full UTF-16 value. XORing again with the same key restores them.
            sb.append((char) (encodedChar ^ keyChar));
            SkilledDevelopment.decryptText("", "", -1979616723, -1388596732, 364160599, 4120200).length();
            SkilledDevelopment.checkpoint();
            ++keyIndex;
            ++charIndex;
            SkilledDevelopment.decryptText("", "", -1979616723, -1387966912, 73644926, 4750020).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (((0x10 ^ 0x29) & ~(0xB4 ^ 0x8D)) != 0) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }

        encoded = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return encoded;
    }

    /**
     * Same flow as decryptWithTruncatedDigestKey, except that the whole digest output is the key.
     * The key length is therefore fixed by the chosen digest, and the key algorithm has to accept
     * that size.
     */
    private static String decryptWithDigestKey(String encrypted, String key) {
        String decrypted;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest digest = MessageDigest.getInstance(SkilledDevelopment.decryptText("", "", -1979616723, -1389781668, 199342210, 2934214));
            byte[] keyHash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            // No copy or truncation here, so a digest whose output length the key algorithm
            // rejects makes init below throw. That failure is then caught and returned as null.
            SecretKeySpec keySpec = new SecretKeySpec(keyHash, SkilledDevelopment.decryptText("", "", -1979616723, -1392665081, 272176395, 50801));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptText("", "", -1979616723, -1390970452, 359056328, 1745430));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(BukkitCommand.constants[2], keySpec);
            SkilledDevelopment.checkpoint();
            // Base64 decoding happens inside the try, so malformed input here yields null instead
            // of propagating, unlike in decodeXor.
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)));
            decrypted = new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return decrypted;
    }

    /**
     * Returns whether left is strictly below right. The loops in execute, tabComplete and
     * decodeXor use it as their continuation test, so equal values end the loop.
     */
    private static boolean isLessThan(int left, int right) {
        boolean result;
        if (left < right) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!BukkitCommand.IS_LESS_THAN_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns whether the reference is null. tabComplete uses it for its argument checks and for
     * deciding whether to fall back to the next completer.
     */
    private static boolean isNull(Object o) {
        boolean result;
        if (o == null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!BukkitCommand.IS_NULL_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns whether value is zero. execute passes booleans mapped to 1 or 0, so a zero means the
     * tested condition was false.
     */
    private static boolean isZero(int value) {
        boolean result;
        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!BukkitCommand.IS_ZERO_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns whether value is nonzero. tabComplete uses it with instanceof mapped to 1 or 0 to
     * decide whether the executor can also complete.
     */
    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!BukkitCommand.IS_NON_ZERO_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns whether the reference is not null. tabComplete uses it to decide whether the
     * completer field is consulted at all.
     */
    private static boolean isNotNull(Object value) {
        boolean result;
        if (value != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!BukkitCommand.IS_NOT_NULL_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Returns whether value is strictly above zero. execute uses it on the usage length, so an
     * empty usage text is never split or sent.
     */
    private static boolean isPositive(int value) {
        boolean result;
        if (value > 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!BukkitCommand.IS_POSITIVE_FLAG) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Compile-time true constants. Some of them are read by the comparison helpers above, and
     * since they are public static final, other classes compiled against them take in the value
     * true directly.
     */
    public static final boolean IS_NULL_FLAG = true;

    public static final boolean FLAG_2 = true;

    public static final boolean IS_ZERO_FLAG = true;

    public static final boolean FLAG_4 = true;

    public static final boolean IS_NOT_NULL_FLAG = true;

    public static final boolean FLAG_6 = true;

    public static final boolean IS_POSITIVE_FLAG = true;

    public static final boolean IS_LESS_THAN_FLAG = true;

    public static final boolean FLAG_9 = true;

    public static final boolean FLAG_10 = true;

    public static final boolean FLAG_11 = true;

    public static final boolean IS_NON_ZERO_FLAG = true;

    public static final boolean FLAG_13 = true;

    public static final boolean FLAG_14 = true;

    public static final boolean FLAG_15 = true;
}
