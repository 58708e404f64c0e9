package club.gallevex.slade.abilities.nms.minions.impl.v1_8;
import club.gallevex.slade.abilities.nms.minions.impl.MinionNMS;
import net.minecraft.server.v1_8_R3.EntityZombie;

import unnamed.SkilledDevelopment;

public class MinionEntity_v1_8 extends EntityZombie implements MinionNMS {
    private static int[] indexKeys;
    private static String[] stringTable;

    // Fills the string table with the decoded entries, one slot per index key.
    private static void loadStrings() {
        int[] keys = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        MinionEntity_v1_8.stringTable = new String[keys[26]];
        String[] table = MinionEntity_v1_8.stringTable;
        int[] keys1 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot = keys1[1];
        String entry = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867705985, 508576669, 3328956),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865291274, 167240737, 914245));
        SkilledDevelopment.checkpoint();
        table[slot] = entry;
        String[] table1 = MinionEntity_v1_8.stringTable;
        int[] keys2 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot1 = keys2[0];
        String entry1 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868573606, 157887570, 4196577),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867857973, 524708237, 3480944));
        SkilledDevelopment.checkpoint();
        table1[slot1] = entry1;
        String[] table2 = MinionEntity_v1_8.stringTable;
        int[] keys3 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot2 = keys3[2];
        String entry2 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866690108, 530384063, 2313079),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864388961, 315034060, 11932));
        SkilledDevelopment.checkpoint();
        table2[slot2] = entry2;
        String[] table3 = MinionEntity_v1_8.stringTable;
        int[] keys4 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot3 = keys4[3];
        String entry3 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867687040, 134080857, 3310011),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869518583, 262520232, 5141554));
        SkilledDevelopment.checkpoint();
        table3[slot3] = entry3;
        String[] table4 = MinionEntity_v1_8.stringTable;
        int[] keys5 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot4 = keys5[4];
        String entry4 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867761188, 343943381, 3384159),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868299999, 185908362, 3922970));
        SkilledDevelopment.checkpoint();
        table4[slot4] = entry4;
        String[] table5 = MinionEntity_v1_8.stringTable;
        int[] keys6 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        int slot5 = keys6[5];
        String entry5 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869056965, 310040747, 4679936),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865526052, 243062731, 1149023));
        SkilledDevelopment.checkpoint();
        table5[slot5] = entry5;
        String[] table6 = MinionEntity_v1_8.stringTable;
        int[] keys7 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot6 = keys7[6];
        String entry6 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868030323, 122827871, 3653294),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869092728, 24802251, 4715699));
        SkilledDevelopment.checkpoint();
        table6[slot6] = entry6;
        String[] table7 = MinionEntity_v1_8.stringTable;
        int[] keys8 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot7 = keys8[7];
        String entry7 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865262583, 68591206, 885554),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866421812, 66929244, 2044783));
        SkilledDevelopment.checkpoint();
        table7[slot7] = entry7;
        String[] table8 = MinionEntity_v1_8.stringTable;
        int[] keys9 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot8 = keys9[8];
        String entry8 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869240555, 371580226, 4863526),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868393258, 467759109, 4016229));
        SkilledDevelopment.checkpoint();
        table8[slot8] = entry8;
        String[] table9 = MinionEntity_v1_8.stringTable;
        int[] keys10 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot9 = keys10[9];
        String entry9 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866940154, 372721376, 2563125),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866917953, 315371713, 2540924));
        SkilledDevelopment.checkpoint();
        table9[slot9] = entry9;
        String[] table10 = MinionEntity_v1_8.stringTable;
        int[] keys11 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot10 = keys11[10];
        String entry10 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865466372, 478813124, 1089343),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867773308, 535117750, 3396279));
        SkilledDevelopment.checkpoint();
        table10[slot10] = entry10;
        String[] table11 = MinionEntity_v1_8.stringTable;
        int[] keys12 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot11 = keys12[11];
        String entry11 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864713627, 5628791, 336598),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865405880, 110252380, 1028851));
        SkilledDevelopment.checkpoint();
        table11[slot11] = entry11;
        String[] table12 = MinionEntity_v1_8.stringTable;
        int[] keys13 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot12 = keys13[12];
        String entry12 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867084250, 105464534, 2707221),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868343715, 369325806, 3966686));
        SkilledDevelopment.checkpoint();
        table12[slot12] = entry12;
        String[] table13 = MinionEntity_v1_8.stringTable;
        int[] keys14 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot13 = keys14[13];
        String entry13 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866180732, 236748066, 1803703),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868780668, 386113981, 4403639));
        SkilledDevelopment.checkpoint();
        table13[slot13] = entry13;
        String[] table14 = MinionEntity_v1_8.stringTable;
        int[] keys15 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot14 = keys15[14];
        String entry14 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866958847, 66154283, 2581818),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868997540, 96765168, 4620511));
        SkilledDevelopment.checkpoint();
        table14[slot14] = entry14;
        String[] table15 = MinionEntity_v1_8.stringTable;
        int[] keys16 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot15 = keys16[15];
        String entry15 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867845479, 267337752, 3468450),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866664652, 349250495, 2287623));
        SkilledDevelopment.checkpoint();
        table15[slot15] = entry15;
        String[] table16 = MinionEntity_v1_8.stringTable;
        int[] keys17 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot16 = keys17[16];
        String entry16 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864497855, 134759855, 120826),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866348726, 409035600, 1971697));
        SkilledDevelopment.checkpoint();
        table16[slot16] = entry16;
        String[] table17 = MinionEntity_v1_8.stringTable;
        int[] keys18 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot17 = keys18[17];
        String entry17 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864728684, 466999384, 351655),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866904964, 85320268, 2527935));
        SkilledDevelopment.checkpoint();
        table17[slot17] = entry17;
        String[] table18 = MinionEntity_v1_8.stringTable;
        int[] keys19 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot18 = keys19[18];
        String entry18 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869534835, 289947594, 5157806),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867379203, 53084182, 3002174));
        SkilledDevelopment.checkpoint();
        table18[slot18] = entry18;
        String[] table19 = MinionEntity_v1_8.stringTable;
        int[] keys20 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot19 = keys20[19];
        String entry19 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868292952, 398106363, 3915923),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868680946, 208814172, 4303917));
        SkilledDevelopment.checkpoint();
        table19[slot19] = entry19;
        String[] table20 = MinionEntity_v1_8.stringTable;
        int[] keys21 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot20 = keys21[20];
        String entry20 = decodeEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866598636, 540795236, 2221607),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1867757565, 459031962, 3380536));
        SkilledDevelopment.checkpoint();
        table20[slot20] = entry20;
        String[] table21 = MinionEntity_v1_8.stringTable;
        int[] keys22 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot21 = keys22[21];
        String entry21 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869297299, 513310547, 4920270),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1866410246, 56338810, 2033217));
        SkilledDevelopment.checkpoint();
        table21[slot21] = entry21;
        String[] table22 = MinionEntity_v1_8.stringTable;
        int[] keys23 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot22 = keys23[22];
        String entry22 = decipherEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868054242, 489962903, 3677213),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869314458, 157386581, 4937429));
        SkilledDevelopment.checkpoint();
        table22[slot22] = entry22;
        String[] table23 = MinionEntity_v1_8.stringTable;
        int[] keys24 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot23 = keys24[23];
        String entry23 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868941322, 233633608, 4564293),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865418536, 131456420, 1041507));
        SkilledDevelopment.checkpoint();
        table23[slot23] = entry23;
        String[] table24 = MinionEntity_v1_8.stringTable;
        int[] keys25 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot24 = keys25[24];
        String entry24 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1868227652, 90712813, 3850623),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1869065252, 188104180, 4688223));
        SkilledDevelopment.checkpoint();
        table24[slot24] = entry24;
        String[] table25 = MinionEntity_v1_8.stringTable;
        int[] keys26 = MinionEntity_v1_8.indexKeys;
        SkilledDevelopment.checkpoint();
        int slot25 = keys26[25];
        String entry25 = decryptEntry(SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1864765795, 274951307, 388766),
                SkilledDevelopment.unpackString("",
                "",
                -1074795492, 1865143924, 61783230, 766895));
        SkilledDevelopment.checkpoint();
        table25[slot25] = entry25;
        SkilledDevelopment.checkpoint();
    }
}
