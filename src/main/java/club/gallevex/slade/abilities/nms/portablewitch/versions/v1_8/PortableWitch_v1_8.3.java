package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_8;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import net.minecraft.server.v1_8_R3.EntityWitch;

import unnamed.SkilledDevelopment;

public class PortableWitch_v1_8 extends EntityWitch implements PortableWitchNMS {

    private static int[] cipherKeys;

    private static String[] constantStrings;

    // Fills the string table from its encoded pieces.
    private static void initLookupTable() {
        final int[] ck = cipherKeys;
        SkilledDevelopment.checkpoint();
        constantStrings = new String[ck[27]];

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[1]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1085219697, 243717141, 2663765),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082474855, 327074280, 5408607));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[0]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1086907917, 92628980, 975545),
                SkilledDevelopment.resolveString("", "", -1540765551, -1084089978, 466453757, 3793484));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[2]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1085878429, 38351945, 2005033),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083354811, 395019499, 4528651));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[3]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1085152765, 544018049, 2730697),
                SkilledDevelopment.resolveString("", "", -1540765551, -1087453149, 83749568, 430313));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[4]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1082662285, 487048176, 5221177),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085738942, 99057824, 2144520));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[5]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1085866723, 261156924, 2016739),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085782343, 91424843, 2101119));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[6]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1085522785, 151024151, 2360677),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086014449, 235453831, 1869013));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[7]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1085302735, 102740327, 2580727),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085794964, 85441642, 2088498));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[8]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1083537575, 373700362, 4345887),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086801561, 301442632, 1081901));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[9]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1084587987, 20392809, 3295475),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086218218, 464863979, 1665244));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[10]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1085774754, 295508220, 2108708),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083169348, 463462938, 4714114));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[11]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1083086806, 277087620, 4796656),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085885192, 123575143, 1998270));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[12]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1087226435, 516751618, 657027),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082646999, 404841152, 5236463));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[13]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1087090282, 108138414, 793180),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083474427, 240891409, 4409035));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[14]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1083799636, 446826051, 4083826),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082932429, 216966073, 4951033));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[15]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1085240210, 62888850, 2643252),
                SkilledDevelopment.resolveString("", "", -1540765551, -1087149635, 157394366, 733827));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[16]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1084188237, 453035529, 3695225),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086751818, 365420757, 1131644));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[17]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1083564309, 70925736, 4319153),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086396524, 180661573, 1486938));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[18]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1087117772, 240542506, 765690),
                SkilledDevelopment.resolveString("", "", -1540765551, -1085463567, 460062953, 2419895));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[19]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1085567850, 216786773, 2315612),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083065169, 359573037, 4818293));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[20]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1083700497, 485863480, 4182965),
                SkilledDevelopment.resolveString("", "", -1540765551, -1084135384, 30215703, 3748078));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[21]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1082613619, 64867049, 5269843),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082788830, 149954114, 5094632));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[22]] = decodeXor(SkilledDevelopment.resolveString("", "", -1540765551, -1087700800, 1084484, 182662),
                SkilledDevelopment.resolveString("", "", -1540765551, -1082634063, 331275994, 5249399));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[23]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1087030685, 438222990, 852777),
                SkilledDevelopment.resolveString("", "", -1540765551, -1084268396, 257423516, 3615066));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[24]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1085608128, 260808364, 2275334),
                SkilledDevelopment.resolveString("", "", -1540765551, -1084332209, 304804185, 3551253));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[25]] = decryptAes(SkilledDevelopment.resolveString("", "", -1540765551, -1086901972, 244898454, 981490),
                SkilledDevelopment.resolveString("", "", -1540765551, -1086762575, 13924875, 1120887));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        constantStrings[ck[26]] = decrypt(SkilledDevelopment.resolveString("", "", -1540765551, -1085260167, 524376307, 2623295),
                SkilledDevelopment.resolveString("", "", -1540765551, -1083101664, 472333106, 4781798));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }
}
