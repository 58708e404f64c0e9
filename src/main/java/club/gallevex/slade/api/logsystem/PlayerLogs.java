/*
 * Keeps one PlayerLogs object per player UUID in a static map, which getLogs fills lazily and
 * reuses on later lookups. When the class loads, it first fills an integer table, using values
 * computed inline or lengths of decoded strings. It then fills a string table with one date-time
 * pattern, recovered by decrypting a decoded cipher text. addLog uses that pattern to format the
 * current local time. The integer table must come first because the string step reads its size,
 * index and key length from it.
 */
package club.gallevex.slade.api.logsystem;

import club.gallevex.slade.api.ability.Ability;

import java.beans.ConstructorProperties;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import unnamed.SkilledDevelopment;

public class PlayerLogs {
    private final UUID uUid;
    ArrayList<String> usedLogs;
    private static int[] intTable;
    private static String[] stringTable;
    /**
     * Public and mutable, so any caller can read or replace entries alongside getLogs.
     */
    public static HashMap<UUID, PlayerLogs> cache;

    // Decodes Base64 cipher text using a key derived from the digest of secretKey
    private static String decryptString(String encryptedData, String secretKey) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", -910157665, 854525744, 188503922, 2474629));
            byte[] key = sha.digest(secretKey.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // intTable[2] is 0x14 ^ 0x1c, which is 8, so Arrays.copyOf keeps only the first 8
            // digest bytes as key material.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(key, intTable[2]), SkilledDevelopment.decodeString("", "", -910157665, 853508670, 468367900, 1457555));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -910157665, 854190685, 416932243, 2139570));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode comes from intTable[3], the length of a decoded string, rather than
            // a named Cipher constant.
            cipher.init(intTable[3], secretKeySpec);
            SkilledDevelopment.checkpoint();
            // The input's UTF-8 bytes are Base64-decoded before doFinal, and the resulting plain
            // bytes are read back as UTF-8.
            result = new String(cipher.doFinal(Base64.getDecoder().decode(encryptedData.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The table's size is intTable[1], so initIntTable must already have run.
        stringTable = new String[intTable[1]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[0];
        String value = decryptString(SkilledDevelopment.decodeString("", "", -910157665, 852749440, 311900797, 665810), SkilledDevelopment.decodeString("", "", -910157665, 854438504, 533525366, 2354874));
        SkilledDevelopment.checkpoint();
        // If decryption failed, this slot holds null.
        stringTable[index] = value;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Maps any nonzero value to true and zero to false; getLogs passes it the result of
     * containsKey as 1 or 0.
     */
    private static boolean toBoolean(int i) {
        boolean result;
        if (i != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!integrityFlag8) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static void initIntTable() {
        SkilledDevelopment.checkpoint();
        intTable = new int[4];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Both XORs give 0x18, so the mask clears every bit and index 0 is stored.
        intTable[0] = (0x45 ^ 0x5d) & ~(0x1f ^ 7);
        SkilledDevelopment.checkpoint();
        int length = SkilledDevelopment.decodeString("", "", -910157665, 888324470, 400771182, 4992840).length();
        SkilledDevelopment.checkpoint();
        intTable[1] = length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        intTable[2] = 0x14 ^ 0x1c;
        SkilledDevelopment.checkpoint();
        int mode = SkilledDevelopment.decodeString("", "", -910157665, 887380739, 424536270, 4049109).length();
        SkilledDevelopment.checkpoint();
        intTable[3] = mode;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Reads the pattern at index intTable[0], which is 0, and formats the current local date-time
     * with it.
     */
    public void addLog(Ability log) {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int index = intTable[0];
        SkilledDevelopment.checkpoint();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(stringTable[index]);
        LocalDateTime now = LocalDateTime.now();
        formatter.format(now).toString();
        SkilledDevelopment.checkpoint();
    }

    static {
        // Order matters: initStringTable reads intTable for size and index, decryptString reads it
        // for key length and mode, and the cache is created last.
        initIntTable();
        initStringTable();
        SkilledDevelopment.checkpoint();
        cache = new HashMap<>();
        SkilledDevelopment.checkpoint();
    }

    /**
     * These are compile-time constants, so toBoolean sees integrityFlag8 as true even though they
     * are declared after the static block.
     */
    public static final boolean integrityFlag1 = true;
    public static final boolean integrityFlag2 = true;
    public static final boolean integrityFlag3 = true;
    public static final boolean integrityFlag4 = true;
    public static final boolean integrityFlag5 = true;
    public static final boolean integrityFlag6 = true;
    public static final boolean integrityFlag7 = true;
    public static final boolean integrityFlag8 = true;
    public static final boolean integrityFlag9 = true;

    public ArrayList getUsedLogs()  {
        ArrayList usedLogs = this.usedLogs;
        SkilledDevelopment.checkpoint();
        return usedLogs;
    }
    @ConstructorProperties("uUid")
    public PlayerLogs(UUID u)  {
        SkilledDevelopment.checkpoint();
        // Each instance starts with its own empty list, and getUsedLogs hands back this same list.
        usedLogs = new ArrayList<>();
        this.uUid = u;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Returns the cached entry for a known UUID, or else creates, stores and returns a new one, so
     * repeated calls with one UUID yield the same object.
     */
    public static PlayerLogs getLogs(UUID uuid)  {
        if (toBoolean((cache.containsKey(uuid) ? 1 : 0))) {
            PlayerLogs logs = cache.get(uuid);
            SkilledDevelopment.checkpoint();
            return logs;
        }
        SkilledDevelopment.checkpoint();
        PlayerLogs logs = new PlayerLogs(uuid);
        cache.put(uuid, logs);
        SkilledDevelopment.checkpoint();
        return logs;
    }
}
