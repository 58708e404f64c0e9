package club.gallevex.slade.commands.packages.subcommands;

import club.gallevex.slade.utils.command.BaseCommand;

import unnamed.SkilledDevelopment;

public class PackSetEffectCommand extends BaseCommand {

    private static int[] indexTable;

    // Fills the table of int constants used by the other members of this class.
    private static void initLookupTable() {

        indexTable = new int[26];
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        int maskLength = SkilledDevelopment.decryptString("",
                "",
                1822997873, -173614140, 522675397, 2579812).length();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[0] = (0xbd ^ 0x9b ^ (0x80 ^ 0xb6)) & (37 + 132 - 128 + 171 ^ 128 + 6 - 56 + 118 ^ -maskLength);
        SkilledDevelopment.flowMarker();
        int firstLength = SkilledDevelopment.decryptString("",
                "",
                1822997873, -172850916, 148765830, 3343036).length();
        SkilledDevelopment.flowMarker();
        indexTable[1] = firstLength;
        SkilledDevelopment.flowMarker();
        int secondLength = SkilledDevelopment.decryptString("",
                "",
                1822997873, -175011431, 253648041, 1182521).length();
        SkilledDevelopment.flowMarker();
        indexTable[2] = secondLength;
        SkilledDevelopment.flowMarker();
        int thirdLength = SkilledDevelopment.decryptString("",
                "",
                1822997873, -173860548, 299143949, 2333404).length();
        SkilledDevelopment.flowMarker();
        indexTable[3] = thirdLength;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[4] = 109 + 121 - 135 + 37 ^ 100 + 114 - 178 + 92;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[5] = 0x5c ^ 0x59;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[6] = 0x47 ^ 0x63 ^ (0xe1 ^ 0xc3);
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[7] = 74 + 137 - 87 + 52 ^ 76 + 46 - -59 + 2;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[8] = 0x69 ^ 0x61;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[9] = 0x88 ^ 0x81;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[10] = 0x6a ^ 0x60;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[11] = 0xb8 ^ 0xb3;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[12] = 20 + 15 - -78 + 45 ^ 24 + 34 - 16 + 104;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[13] = 0x3a ^ 0x37;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[14] = 0xa ^ 4;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[15] = 0x26 ^ 0x29;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[16] = 0x4e ^ 0x5e;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[17] = 0x41 ^ 0x50;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[18] = 0x2c ^ 0x3e;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[19] = 176 + 96 - 182 + 92 ^ 40 + 23 - 16 + 118;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[20] = 0xd5 ^ 0xc1;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[21] = 0xdb ^ 0xc4 ^ (0xb7 ^ 0xbd);
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[22] = 0x61 ^ 0x77;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[23] = 63 + 78 - 28 + 25 ^ 148 + 32 - 178 + 155;
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[24] = 0xba ^ 0x90 ^ (0x34 ^ 6);
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        indexTable[25] = 0x3b ^ 0x60 ^ (0x78 ^ 0x3a);
        SkilledDevelopment.flowMarker();
    }
}
