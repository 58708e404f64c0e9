/*
 * Builds a table that maps each Bukkit EntityDamageEvent.DamageCause to a small integer code,
 * meant to be looked up by cause.ordinal(). The static initializer first calls initCaseCodes to
 * fill caseCodes with one code per handled cause. It then allocates caseByDamageCause with one
 * slot per DamageCause constant and copies the codes in through 22 labeled blocks in a fixed
 * order: LAVA takes caseCodes[0], FIRE takes caseCodes[1], and so on to ENTITY_ATTACK at
 * caseCodes[21]. Each block catches NoSuchFieldError, so a cause missing from the running server's
 * enum is skipped without stopping class loading. A taken break all ends the chain and leaves
 * every later cause at 0.
 */
package club.gallevex.slade.abilities.nms.portablebard;

import org.bukkit.event.entity.EntityDamageEvent;

import unnamed.SkilledDevelopment;

/**
 * Package-private and holding only static state, so all of its work happens once, when the class
 * is first initialized. In this class, caseCodes is written only in initCaseCodes and
 * caseByDamageCause only in the static block.
 */
class DamageCauseSwitchMap {
    public static final boolean enabled = true;
    public static final boolean active = true;

    /**
     * Indexed by DamageCause.ordinal(). It holds the code for each cause that a block below wrote,
     * and 0 for every other ordinal. It is final and assigned once, after initCaseCodes has run.
     */
    static final int[] caseByDamageCause;
    // switch case values written into the map, one per damage cause
    private static int[] caseCodes;

    /**
     * Allocates caseCodes with 22 slots, one for each labeled block in the static initializer, and
     * fills slot i with the code that block copies into caseByDamageCause. It must run before
     * those blocks, because they read caseCodes, and reading a null array throws
     * NullPointerException.
     */
    private static void initCaseCodes() {
        // 22 matches the highest index used, caseCodes[21] for ENTITY_ATTACK. A smaller size would
        // throw ArrayIndexOutOfBoundsException here, at the first write past the end.
        caseCodes = new int[22];
        // Each slot is written through a local copy of the array reference. The copy and caseCodes
        // name the same array, so the write lands in the field.
        int[] codes0 = caseCodes;
        SkilledDevelopment.checkpoint();
        // Slots 0 to 2 take the length of a string returned by SkilledDevelopment.resolveString,
        // so their values are known only at run time. The length() call would throw
        // NullPointerException if that call returned null.
        int len0 = SkilledDevelopment.resolveString("",
                "",
                268344284, 1208870486, 397798513, 617675).length();
        SkilledDevelopment.checkpoint();
        // This run-time length becomes LAVA's code.
        codes0[0] = len0;
        int[] codes1 = caseCodes;
        SkilledDevelopment.checkpoint();
        int len1 = SkilledDevelopment.resolveString("",
                "",
                268344284, 1208762631, 19181172, 509820).length();
        SkilledDevelopment.checkpoint();
        // This run-time length becomes FIRE's code.
        codes1[1] = len1;
        int[] codes2 = caseCodes;
        SkilledDevelopment.checkpoint();
        int len2 = SkilledDevelopment.resolveString("",
                "",
                268344284, 1209504769, 293152067, 1251958).length();
        SkilledDevelopment.checkpoint();
        // This run-time length becomes FIRE_TICK's code.
        codes2[2] = len2;
        int[] codes3 = caseCodes;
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
        // Additive operators bind tighter than ^, so this is (29+122-47+64) ^ (14+124+32+2) = 168
        // ^ 172 = 4, the code CUSTOM receives. Note that - -32 adds 32.
        codes3[3] = 29 + 122 - 47 + 64 ^ 14 + 124 - -32 + 2;
        int[] codes4 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x6a ^ 0x2e = 0x44 and 0x49 ^ 8 = 0x41, so the slot holds 0x44 ^ 0x41 = 5, which is
        // copied to FALL.
        codes4[4] = 0x6a ^ 0x2e ^ (0x49 ^ 8);
        int[] codes5 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x9c ^ 0x9a = 6, the code for VOID.
        codes5[5] = 0x9c ^ 0x9a;
        int[] codes6 = caseCodes;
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
        // (21+61-4+101) ^ (2+73+49+56) = 179 ^ 180 = 7, used for MAGIC.
        codes6[6] = 21 + 61 - 4 + 101 ^ 2 + 73 - -49 + 56;
        int[] codes7 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x19 ^ 0x11 = 8, the code for POISON.
        codes7[7] = 0x19 ^ 0x11;
        int[] codes8 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x20 ^ 0x29 = 9, the code for THORNS.
        codes8[8] = 0x20 ^ 0x29;
        int[] codes9 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x22 ^ 0x28 = 10, the code for WITHER.
        codes9[9] = 0x22 ^ 0x28;
        int[] codes10 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x75 ^ 0x7e = 11, the code for DROWNING.
        codes10[10] = 0x75 ^ 0x7e;
        int[] codes11 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // (56+49-61+133) ^ (21+148-109+129) = 177 ^ 189 = 12, the SUFFOCATION code.
        codes11[11] = 56 + 49 - 61 + 133 ^ 21 + 148 - 109 + 129;
        int[] codes12 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x51 ^ 0x44 = 0x15 and 0xf ^ 0x17 = 0x18, so the slot holds 0x15 ^ 0x18 = 13 for
        // PROJECTILE.
        codes12[12] = 0x51 ^ 0x44 ^ (0xf ^ 0x17);
        int[] codes13 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // (142+64-16+1) ^ (176+23-38+16) = 191 ^ 177 = 14, the FALLING_BLOCK code.
        codes13[13] = 142 + 64 - 16 + 1 ^ 176 + 23 - 38 + 16;
        int[] codes14 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // (37+143-179+161) ^ (124+1-68+116) = 162 ^ 173 = 15, the LIGHTNING code.
        codes14[14] = 37 + 143 - 179 + 161 ^ 124 + 1 - 68 + 116;
        int[] codes15 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // (34+30-31+112) ^ (1+60-31+99) = 145 ^ 129 = 16, the ENTITY_EXPLOSION code.
        codes15[15] = 34 + 30 - 31 + 112 ^ 1 + 60 - 31 + 99;
        int[] codes16 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x14 ^ 5 = 20 ^ 5 = 17, the BLOCK_EXPLOSION code.
        codes16[16] = 0x14 ^ 5;
        int[] codes17 = caseCodes;
        int len17 = SkilledDevelopment.resolveString("",
                "",
                268344284, 1212612960, 223776599, 4360149).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x25 ^ 0x34 = 0x11, so CONTACT gets the run-time length XOR 17. For example, a length of
        // 5 gives 20. A length of 17 would give 0, which reads the same as an unmapped cause.
        codes17[17] = len17 ^ (0x25 ^ 0x34);
        int[] codes18 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x7c ^ 0x6f = 19, the MELTING code.
        codes18[18] = 0x7c ^ 0x6f;
        int[] codes19 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0x25 ^ 0x5e = 0x7b and 0xce ^ 0xa1 = 0x6f, so the slot holds 0x7b ^ 0x6f = 20 for
        // SUICIDE.
        codes19[19] = 0x25 ^ 0x5e ^ (0xce ^ 0xa1);
        int[] codes20 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // 0xd2 ^ 0xaf = 0x7d and 0x4f ^ 0x27 = 0x68, so the slot holds 0x7d ^ 0x68 = 21 for
        // STARVATION.
        codes20[20] = 0xd2 ^ 0xaf ^ (0x4f ^ 0x27);
        int[] codes21 = caseCodes;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Because + and - bind before ^, this is 0x13 ^ 0x7a ^ 127 = 105 ^ 127 = 22 for
        // ENTITY_ATTACK. In every constant slot from 3 to 21 (all except 17), the code equals the
        // slot index plus one.
        codes21[21] = 0x13 ^ 0x7a ^ 72 + 99 - 54 + 10;
        SkilledDevelopment.checkpoint();
    }

    static {
        // This call must come first, because every block below reads caseCodes, which stays null
        // until initCaseCodes assigns it.
        initCaseCodes();
        // values() returns every constant of the enum as loaded on the running server, so its
        // length bounds every ordinal.
        EntityDamageEvent.DamageCause[] causes = EntityDamageEvent.DamageCause.values();
        SkilledDevelopment.checkpoint();
        // The array is sized to the whole enum rather than to the 22 mapped causes, so indexing by
        // any cause's ordinal stays in range. Java zero-fills new int arrays, so any cause that no
        // block writes reads as 0.
        caseByDamageCause = new int[causes.length];
        // A break all from any block jumps past the remaining blocks to the final checkpoint call,
        // so every later cause keeps 0. Each inner label bounds one cause's step, and breaking to
        // it from its catch moves on to the next cause.
        all: {
            lava: {
                // The try covers only the lookup and the store. If LAVA is missing from the loaded
                // enum, resolving the field throws NoSuchFieldError, and the catch below handles
                // it so class initialization does not fail.
                try {
                    int[] map = caseByDamageCause;
                    // The ordinal comes from the constant on the running server, so the slot
                    // written follows that server's enum order, not the order of the blocks here.
                    int ordinal = EntityDamageEvent.DamageCause.LAVA.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // LAVA is stored with the code from slot 0 of caseCodes.
                    int code = codes[0];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    // Jumps to the end of the lava block, skipping its follow-up calls and test,
                    // and continues with FIRE. No LAVA entry is written.
                    break lava;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671108063, 243630480, 5259164).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (null != null) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // FIRE uses slot 1. As in every block, a NoSuchFieldError skips only this cause.
            fire: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.FIRE.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int code = codes[1];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break fire;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1672607326, 210797451, 3759901).length();
                SkilledDevelopment.checkpoint();
                // If this length is 0, break all stops the mapping here, so FIRE_TICK and every
                // later cause keep 0.
                if (SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675020195, 308851689, 1347032).length() == 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // FIRE_TICK uses slot 2, the last of the three codes taken from run-time string
            // lengths.
            fireTick: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.FIRE_TICK.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int code = codes[2];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break fireTick;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1672128051, 507280858, 4239176).length();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671466730, 247232938, 4900497).length();
                SkilledDevelopment.checkpoint();
                // Holds the negated first length for the comparison below, which also uses the
                // negated second length.
                int negated = -firstLength;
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
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int secondLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671467774, 487111857, 4899453).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The test masks two constant expressions against the negated second length and
                // compares the result with negated. If they are equal, break all leaves CUSTOM and
                // every later cause at 0.
                if (negated == ((64 + 162 - 64 + 41 ^ 134 + 112 - 139 + 33)
                        & (167 + 102 - 183 + 159 ^ 105 + 165 - 172 + 80 ^ -secondLength))) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // CUSTOM uses slot 3, code 4 from initCaseCodes.
            custom: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.CUSTOM.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int code = codes[3];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break custom;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675958946, 8243009, 408281).length();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1674098588, 328282838, 2268639).length();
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
                int secondLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671562394, 237419389, 4804833).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // If the first length equals the masked expression built from the second length,
                // break all skips FALL through ENTITY_ATTACK.
                if (firstLength == ((0x2f ^ 0x75 ^ (0xd9 ^ 0x91)) & (57 + 118 - 115 + 78 ^ 64 + 88 - 39 + 39 ^ -secondLength))) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // FALL uses slot 4, code 5.
            fall: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.FALL.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int code = codes[4];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break fall;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671062818, 314716714, 5304409).length();
                SkilledDevelopment.checkpoint();
                // Compares two run-time lengths. If the first is shorter, break all leaves VOID
                // and every later cause unmapped.
                if (SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1673522574, 372509721, 2844653).length()
                        < SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671898615, 433048112, 4468612).length()) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // The label is named voidCause because void is a Java keyword and cannot be a label.
            // It maps VOID to slot 5, code 6.
            voidCause: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.VOID.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    int code = codes[5];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break voidCause;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675126270, 551477665, 1240957).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (((0x56 ^ 0x5d) & ~(0xcd ^ 0xc6)) < 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // MAGIC uses slot 6, code 7.
            magic: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.MAGIC.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[6];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break magic;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675865540, 342328485, 501687).length();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1673831313, 139285070, 2535914).length();
                SkilledDevelopment.checkpoint();
                if (-firstLength > 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // POISON uses slot 7, code 8.
            poison: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.POISON.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[7];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break poison;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675451898, 513369277, 915329).length();
                SkilledDevelopment.checkpoint();
                if (SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671286175, 410640303, 5081052).length() < 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // THORNS uses slot 8, code 9.
            thorns: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.THORNS.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[8];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break thorns;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671380165, 388379524, 4987062).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (((0x15 ^ 0x2d) & ~(0xff ^ 0xc7)) > 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // WITHER uses slot 9, code 10.
            wither: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.WITHER.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[9];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break wither;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1676012754, 235710968, 354473).length();
                SkilledDevelopment.checkpoint();
                // String lengths are not negative, so this test holds only for a length of 0. In
                // that case break all skips DROWNING and everything after it.
                if (SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675671987, 552552051, 695240).length() <= 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // DROWNING uses slot 10, code 11.
            drowning: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.DROWNING.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[10];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break drowning;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1672274526, 229468693, 4092701).length();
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
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1672946518, 489404559, 3420709).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // If the masked expression built from firstLength is at least the second run-time
                // length, break all leaves SUFFOCATION onward at 0.
                if (((137 + 163 - 218 + 102 ^ 100 + 115 - 142 + 104)
                        & (61 + 82 - 137 + 140 ^ 34 + 134 - 102 + 89 ^ -firstLength))
                        >= SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675662802, 189086642, 704425).length()) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // SUFFOCATION uses slot 11, code 12.
            suffocation: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.SUFFOCATION.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[11];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break suffocation;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675330169, 177694494, 1037058).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (((0x1f ^ 0x32) & ~(0xae ^ 0x83)) >= (0xa1 ^ 0xa5)) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // PROJECTILE uses slot 12, code 13.
            projectile: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.PROJECTILE.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[12];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break projectile;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1676127599, 96947279, 239628).length();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1673609321, 319294899, 2757906).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // If firstLength equals the constant mask, break all leaves FALLING_BLOCK and
                // every later cause at 0.
                if (firstLength == ((0x7a ^ 0x49) & ~(0x32 ^ 1))) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // FALLING_BLOCK uses slot 13, code 14.
            fallingBlock: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.FALLING_BLOCK.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[13];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break fallingBlock;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675111583, 269386776, 1255644).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if ((0x6e ^ 0x6b) == 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // LIGHTNING uses slot 14, code 15.
            lightning: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.LIGHTNING.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[14];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break lightning;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1674493437, 102892844, 1873790).length();
                SkilledDevelopment.checkpoint();
                // A length of 0 here ends the mapping before ENTITY_EXPLOSION, because length()
                // cannot be negative.
                if (SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671115502, 406675506, 5251725).length() <= 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // ENTITY_EXPLOSION uses slot 15, code 16.
            entityExplosion: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.ENTITY_EXPLOSION.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[15];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break entityExplosion;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1671858943, 410176729, 4508284).length();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675258799, 537834355, 1108428).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // If firstLength reaches the constant bound on the right, break all skips
                // BLOCK_EXPLOSION and every later cause.
                if (firstLength >= (0xaa ^ 0xc1 ^ (0x16 ^ 0x79))) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // BLOCK_EXPLOSION uses slot 16, code 17.
            blockExplosion: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.BLOCK_EXPLOSION.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[16];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break blockExplosion;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1673009157, 307846179, 3358070).length();
                SkilledDevelopment.checkpoint();
                // If the first of these two run-time lengths is shorter, break all leaves CONTACT
                // onward at 0.
                if (SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1674652240, 89892100, 1714987).length()
                        < SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1674802366, 87934168, 1564861).length()) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // CONTACT uses slot 17, the one code that depends on a run-time length XOR 17.
            contact: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.CONTACT.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[17];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break contact;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1674920553, 453255694, 1446674).length();
                SkilledDevelopment.checkpoint();
                // A length of 0 here makes break all skip MELTING, SUICIDE, STARVATION and
                // ENTITY_ATTACK.
                if (SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675501484, 237744003, 865743).length() == 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // MELTING uses slot 18, code 19.
            melting: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.MELTING.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[18];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break melting;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675030195, 410292118, 1337032).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (null != null) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // SUICIDE uses slot 19, code 20.
            suicide: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.SUICIDE.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[19];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break suicide;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1676010689, 170752754, 356538).length();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1672667066, 204145691, 3700161).length();
                SkilledDevelopment.checkpoint();
                if (-firstLength > 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // STARVATION uses slot 20, code 21.
            starvation: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.STARVATION.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[20];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break starvation;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1675247810, 129794220, 1119417).length();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1673269210, 310168936, 3098017).length();
                SkilledDevelopment.checkpoint();
                if (-firstLength > 0) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // ENTITY_ATTACK uses slot 21, code 22, and is the last mapped cause.
            entityAttack: {
                try {
                    int[] map = caseByDamageCause;
                    int ordinal = EntityDamageEvent.DamageCause.ENTITY_ATTACK.ordinal();
                    int[] codes = caseCodes;
                    SkilledDevelopment.checkpoint();
                    int code = codes[21];
                    SkilledDevelopment.checkpoint();
                    map[ordinal] = code;
                } catch (NoSuchFieldError e) {
                    break entityAttack;
                }
                SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1673460060, 201566879, 2907167).length();
                SkilledDevelopment.checkpoint();
                int firstLength = SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1673285387, 381052127, 3081840).length();
                SkilledDevelopment.checkpoint();
                // No block follows this one, so breaking out of all and falling through both reach
                // the closing checkpoint call, and this test cannot change the table.
                if (-firstLength >= SkilledDevelopment.resolveString("",
                        "",
                        268344284, -1672230292, 155180359, 4136935).length()) {
                    SkilledDevelopment.checkpoint();
                    break all;
                }
            }
            // Reached either by falling through the last block or by any break all. By this point
            // caseByDamageCause holds its final contents.
            SkilledDevelopment.checkpoint();
        }
    }
}
