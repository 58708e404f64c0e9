package club.gallevex.slade.commands.packages.subcommands;
import club.gallevex.slade.utils.command.BaseCommand;

import unnamed.SkilledDevelopment;

public class PackSetEffectCommand extends BaseCommand {
    private static String[] stringTable;
    private static int[] indexTable;

    // Fills the string table; each slot is decoded from a pair of resolved strings.
    private static void initStringTable() {
        SkilledDevelopment.checkpoint();
        stringTable = new String[indexTable[25]];
        String value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -175306861, 345943851, 920691),
                SkilledDevelopment.resolveString("", "", 1822997873, -175922905, 237863633, 304647)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[0]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -176137433, 5080139, 90119),
                SkilledDevelopment.resolveString("", "", 1822997873, -174785240, 364855927, 1442312)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[1]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -173782403, 341933062, 2445149),
                SkilledDevelopment.resolveString("", "", 1822997873, -175207579, 161905032, 1019973)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[3]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -171227750, 62396959, 4999802),
                SkilledDevelopment.resolveString("", "", 1822997873, -175206069, 32301793, 1021483)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[2]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -176106234, 272237932, 121318),
                SkilledDevelopment.resolveString("", "", 1822997873, -171215815, 426421443, 5011737)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[4]] = value;

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -172253524, 466155328, 3974028),
                SkilledDevelopment.resolveString("", "", 1822997873, -174144252, 83296997, 2083300)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[5]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -171023488, 531145010, 5204064),
                SkilledDevelopment.resolveString("", "", 1822997873, -172601958, 536640437, 3625594)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[6]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -171216657, 255996343, 5010895),
                SkilledDevelopment.resolveString("", "", 1822997873, -172929029, 202193103, 3298523)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[7]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -170747327, 297124281, 5480225),
                SkilledDevelopment.resolveString("", "", 1822997873, -175982807, 286162378, 244745)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[8]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -173451293, 15148092, 2776259),
                SkilledDevelopment.resolveString("", "", 1822997873, -175855782, 33248167, 371770)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[9]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -173121096, 370595694, 3106456),
                SkilledDevelopment.resolveString("", "", 1822997873, -172177846, 549442415, 4049706)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[10]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -173253926, 548610890, 2973626),
                SkilledDevelopment.resolveString("", "", 1822997873, -171099465, 199912406, 5128087)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[11]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -174052819, 282804219, 2174733),
                SkilledDevelopment.resolveString("", "", 1822997873, -174074673, 293472374, 2152879)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[12]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -171848982, 546846068, 4378570),
                SkilledDevelopment.resolveString("", "", 1822997873, -174004591, 39358163, 2222961)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[13]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -175043859, 465431717, 1183693),
                SkilledDevelopment.resolveString("", "", 1822997873, -171898523, 112752940, 4329029)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[14]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -174002583, 92204191, 2224969),
                SkilledDevelopment.resolveString("", "", 1822997873, -175748687, 65756020, 478865)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[15]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -173090815, 398700052, 3136737),
                SkilledDevelopment.resolveString("", "", 1822997873, -173143348, 400146739, 3084204)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[16]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -175605637, 369524635, 621915),
                SkilledDevelopment.resolveString("", "", 1822997873, -174568283, 560961092, 1659269)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[17]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -175066123, 43616389, 1161429),
                SkilledDevelopment.resolveString("", "", 1822997873, -175598653, 263735095, 628899)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[18]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -175565603, 254301941, 661949),
                SkilledDevelopment.resolveString("", "", 1822997873, -170893846, 508259066, 5333706)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[19]] = value;

        SkilledDevelopment.checkpoint();
        value = decodeXor(
                SkilledDevelopment.resolveString("", "", 1822997873, -174496793, 189016120, 1730759),
                SkilledDevelopment.resolveString("", "", 1822997873, -173336821, 386014432, 2890731)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[20]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -175127251, 474792029, 1100301),
                SkilledDevelopment.resolveString("", "", 1822997873, -174586829, 490256309, 1640723)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[21]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -175163891, 477761681, 1063661),
                SkilledDevelopment.resolveString("", "", 1822997873, -171712915, 293707212, 4514637)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[22]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes(
                SkilledDevelopment.resolveString("", "", 1822997873, -174193531, 174562388, 2034021),
                SkilledDevelopment.resolveString("", "", 1822997873, -173450197, 104379788, 2777355)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[23]] = value;

        SkilledDevelopment.checkpoint();
        value = decryptAes2(
                SkilledDevelopment.resolveString("", "", 1822997873, -171128600, 67585249, 5098952),
                SkilledDevelopment.resolveString("", "", 1822997873, -176183894, 178249813, 43658)
        );
        SkilledDevelopment.checkpoint();
        stringTable[indexTable[24]] = value;

        SkilledDevelopment.checkpoint();
    }

    public static final boolean strictChecks = true;
    public static final boolean flagThirteen = true;

    private static boolean isNonPositive(int value) {
        boolean result;
        if (value <= 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!strictChecks) {
                throw new NullPointerException();
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isNonZero(int value) {
        boolean result;
        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagThirteen) {
                throw new NullPointerException();
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

}
