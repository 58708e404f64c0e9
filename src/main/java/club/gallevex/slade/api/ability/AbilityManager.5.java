package club.gallevex.slade.api.ability;

import unnamed.SkilledDevelopment;

public class AbilityManager {
    private static int[] intConstants;
    private static String[] lookupStrings;

    // Fills the string table; each entry is decoded from two pooled strings
    private static void initStrings() {
        int[] constants = intConstants;
        SkilledDevelopment.guard();
        lookupStrings = new String[constants[65]];

        String[] strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        int index = constants[0];
        String value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631487299, 279770423, 145442),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635089601, 55021856, 3747744));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        index = constants[1];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634320633, 475964722, 2978776),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632433291, 459611854, 1091434));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        index = constants[3];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631542461, 278468285, 200604),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634235513, 165317368, 2893656));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        index = constants[5];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635854799, 192338376, 4512942),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632705443, 297512404, 1363586));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[7];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634068248, 361790669, 2726391),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633725888, 381220663, 2384031));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[8];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636756078, 13528957, 5414221),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632758991, 136644708, 1417134));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[9];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635023511, 91428495, 3681654),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633754208, 304417312, 2412351));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[10];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633948213, 334471083, 2606356),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635850002, 87606368, 4508145));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[11];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635902055, 437398692, 4560198),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634534624, 83491046, 3192767));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[12];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635055654, 330076147, 3713797),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634057856, 95807677, 2715999));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[13];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632102307, 396773102, 760450),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635847661, 507641414, 4505804));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[14];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634008970, 158579222, 2667113),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636152368, 89216084, 4810511));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[15];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635015446, 443501286, 3673589),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634195719, 430340288, 2853862));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[16];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632985952, 128250569, 1644095),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636022468, 172703892, 4680611));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[17];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632446704, 361181215, 1104847),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636409427, 542598471, 5067570));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[18];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631667620, 262399170, 325763),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636074260, 442243990, 4732403));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[19];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636574728, 534842846, 5232871),
                SkilledDevelopment.resolveString("", "", 1689290043, 1631669749, 507177957, 327892));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[20];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634926210, 327225865, 3584353),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633453510, 375797496, 2111653));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[21];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633065794, 443051222, 1723937),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636221861, 170702027, 4880004));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[22];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635222273, 400759262, 3880416),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634571388, 305652432, 3229531));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[23];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635536519, 362370552, 4194662),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636252183, 199530902, 4910326));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[24];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633758110, 399895106, 2416253),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632027099, 371426870, 685242));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[25];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635041136, 535920973, 3699279),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632279579, 461989427, 937722));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[26];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636744807, 189984125, 5402950),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635291807, 511885045, 3949950));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[27];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636825318, 556035882, 5483461),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634211903, 251022518, 2870046));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[28];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632666281, 300336269, 1324424),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634500909, 296692530, 3159052));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[29];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632638720, 430835148, 1296863),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635229283, 281095539, 3887426));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[30];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636823796, 414633308, 5481939),
                SkilledDevelopment.resolveString("", "", 1689290043, 1631649916, 258861387, 308059));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[31];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631423062, 37647559, 81205),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632295635, 220448653, 953778));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[32];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633605244, 54342435, 2263387),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632520207, 129172367, 1178350));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[33];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631741615, 319223159, 399758),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632817136, 173268690, 1475279));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[34];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636574118, 560264408, 5232261),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632947837, 91330918, 1605980));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[35];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636770739, 136194265, 5428882),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634899739, 400497535, 3557882));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[36];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631416987, 532992854, 75130),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636483127, 525447384, 5141270));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[37];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633398182, 295792718, 2056325),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633324267, 395021755, 1982410));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[38];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631411914, 41510007, 70057),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632946807, 385936847, 1604950));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[39];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633459068, 371842605, 2117211),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632733911, 434767183, 1392054));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[40];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635354934, 523494890, 4013077),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632270174, 295548507, 928317));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[41];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636406505, 179139698, 5064648),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635911782, 434163394, 4569925));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[42];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634588454, 23640445, 3246597),
                SkilledDevelopment.resolveString("", "", 1689290043, 1631440683, 92394952, 98826));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[43];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632651531, 175625513, 1309674),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632221983, 412493896, 880126));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[44];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636236128, 234577501, 4894271),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633175498, 253088710, 1833641));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[45];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632398415, 492483284, 1056558),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633961313, 469662687, 2619456));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[46];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632363400, 169112695, 1021543),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633907849, 147166905, 2565992));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[47];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636505937, 352987048, 5164080),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636617547, 47654, 5275690));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[48];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633196283, 506520929, 1854426),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636827478, 502987793, 5485621));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[49];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633880812, 269483246, 2538955),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636700132, 550094825, 5358275));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[50];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632886348, 214625025, 1544491),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636100383, 404442159, 4758526));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[51];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633193351, 15673675, 1851494),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636315042, 77673099, 4973185));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[52];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631659340, 465677420, 317483),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633144659, 34305207, 1802802));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[53];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635332122, 264497913, 3990265),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635794820, 9649347, 4452963));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        index = constants[4];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636094486, 60726900, 4752629),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636529848, 358974957, 5187991));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[54];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635395500, 550583159, 4053643),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633251270, 242956599, 1909413));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[55];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635958125, 70770325, 4616268),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633077925, 43418629, 1736068));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        index = constants[2];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636307712, 285322653, 4965855),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632652083, 38298495, 1310226));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[56];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636482553, 307086353, 5140696),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634138050, 360364597, 2796193));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[57];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635923942, 314190899, 4582085),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632506556, 197299051, 1164699));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[58];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635031543, 411932358, 3689686),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633216502, 450851975, 1874645));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[59];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632761950, 496704478, 1420093),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634172034, 65212412, 2830177));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[60];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632673380, 539693013, 1331523),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634857360, 395906539, 3515503));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[61];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633577898, 226618773, 2236041),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633316605, 541999924, 1974748));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[62];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636489987, 521762760, 5148130),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632482831, 52629395, 1140974));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[63];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633024660, 537472697, 1682803),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632300023, 303124526, 958166));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[64];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632581404, 334959179, 1239547),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632213007, 281421533, 871150));
        SkilledDevelopment.guard();
        strings[index] = value;

        SkilledDevelopment.guard();
    }
}
