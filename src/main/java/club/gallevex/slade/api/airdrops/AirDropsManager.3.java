package club.gallevex.slade.api.airdrops;
import org.bukkit.event.Listener;

import unnamed.SkilledDevelopment;

public class AirDropsManager implements Listener {

    /** Numeric constants, also used as indices into the string table. */
    private static int[] intTable;

    /** Decrypted string storage. */
    private static String[] stringTable;

    private static void initStringTable() {
        int[] table = intTable;
        SkilledDevelopment.checkpoint();
        stringTable = new String[table[23]];

        String raw;
        int index;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[0];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2053955201, 330840135, 5012069),
                SkilledDevelopment.resolveString("", "", 308045809, -2058670010, 102581094, 297260));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[1];
        raw = decode(SkilledDevelopment.resolveString("", "", 308045809, -2058406791, 490178349, 560479),
                SkilledDevelopment.resolveString("", "", 308045809, -2056378679, 14086686, 2588591));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[2];
        raw = decipher(SkilledDevelopment.resolveString("", "", 308045809, -2056005492, 395661998, 2961778),
                SkilledDevelopment.resolveString("", "", 308045809, -2054013911, 119104364, 4953359));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[3];
        raw = decode(SkilledDevelopment.resolveString("", "", 308045809, -2056075329, 411094688, 2891941),
                SkilledDevelopment.resolveString("", "", 308045809, -2055545511, 169397841, 3421759));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[4];
        raw = decode(SkilledDevelopment.resolveString("", "", 308045809, -2054610395, 310321050, 4356875),
                SkilledDevelopment.resolveString("", "", 308045809, -2056785892, 256067844, 2181378));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = intTable[5];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2056395270, 466848796, 2572000),
                SkilledDevelopment.resolveString("", "", 308045809, -2054947567, 195738860, 4019703));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[8];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2058673981, 212914881, 293289),
                SkilledDevelopment.resolveString("", "", 308045809, -2053826262, 246267093, 5141008));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[9];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2056827984, 164839907, 2139286),
                SkilledDevelopment.resolveString("", "", 308045809, -2058143131, 550847457, 824139));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[10];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2055814002, 105840360, 3153268),
                SkilledDevelopment.resolveString("", "", 308045809, -2056013788, 402852475, 2953482));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[11];
        raw = decipher(SkilledDevelopment.resolveString("", "", 308045809, -2058191122, 157237490, 776148),
                SkilledDevelopment.resolveString("", "", 308045809, -2058673463, 485468727, 293807));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[12];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2056682077, 223892128, 2285193),
                SkilledDevelopment.resolveString("", "", 308045809, -2053895345, 167573164, 5071925));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[13];
        raw = decipher(SkilledDevelopment.resolveString("", "", 308045809, -2053487982, 185456673, 5479288),
                SkilledDevelopment.resolveString("", "", 308045809, -2054104304, 107404803, 4862966));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[14];
        raw = decode(SkilledDevelopment.resolveString("", "", 308045809, -2054641371, 471126568, 4325899),
                SkilledDevelopment.resolveString("", "", 308045809, -2058082128, 518261493, 885142));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[15];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2056272996, 36967806, 2694274),
                SkilledDevelopment.resolveString("", "", 308045809, -2053810477, 479214136, 5156793));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[16];
        raw = decipher(SkilledDevelopment.resolveString("", "", 308045809, -2054455574, 244060887, 4511696),
                SkilledDevelopment.resolveString("", "", 308045809, -2056917706, 368297726, 2049564));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[17];
        raw = decipher(SkilledDevelopment.resolveString("", "", 308045809, -2056917972, 403654158, 2049298),
                SkilledDevelopment.resolveString("", "", 308045809, -2056103142, 442470017, 2864128));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[18];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2058648136, 60254040, 319134),
                SkilledDevelopment.resolveString("", "", 308045809, -2058614669, 354142924, 352601));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[19];
        raw = decode(SkilledDevelopment.resolveString("", "", 308045809, -2058798681, 54783904, 168589),
                SkilledDevelopment.resolveString("", "", 308045809, -2053617087, 143178465, 5350183));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[20];
        raw = decode(SkilledDevelopment.resolveString("", "", 308045809, -2055430812, 199584883, 3536458),
                SkilledDevelopment.resolveString("", "", 308045809, -2054964198, 319914321, 4003072));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[21];
        raw = decipher(SkilledDevelopment.resolveString("", "", 308045809, -2057794109, 562433708, 1173161),
                SkilledDevelopment.resolveString("", "", 308045809, -2058442602, 223528561, 524668));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
        index = intTable[22];
        raw = decrypt(SkilledDevelopment.resolveString("", "", 308045809, -2055145065, 498044657, 3822205),
                SkilledDevelopment.resolveString("", "", 308045809, -2056878896, 404058742, 2088374));
        SkilledDevelopment.checkpoint();
        stringTable[index] = raw;

        SkilledDevelopment.checkpoint();
    }

}
