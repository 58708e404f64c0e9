package club.gallevex.slade.api.ability.menu.buttons.edit;
import club.gallevex.slade.utils.menu.Button;

import unnamed.SkilledDevelopment;

public class AbilityUsesButton extends Button {
    private static int[] cipherParams;
    private static String[] decodedStrings;

    // Fills the string table; each entry is decoded from a pair of resolved constants.
    private static void initStrings() {
        SkilledDevelopment.checkpoint();
        decodedStrings = new String[cipherParams[20]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[0]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2094911448, 216598215, 4385619), SkilledDevelopment.resolveString("", "", -467680247, -2093860513, 541912146, 5436554));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[2]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2094292306, 536037306, 5004761), SkilledDevelopment.resolveString("", "", -467680247, -2096484155, 137915317, 2812912));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[3]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2095153934, 387501904, 4143133), SkilledDevelopment.resolveString("", "", -467680247, -2096068563, 323725311, 3228504));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[4]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2093972312, 443621814, 5324755), SkilledDevelopment.resolveString("", "", -467680247, -2097262608, 175901858, 2034459));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[5]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2094635535, 172262232, 4661532), SkilledDevelopment.resolveString("", "", -467680247, -2098382877, 282261086, 914190));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[6]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2094596848, 77481645, 4700219), SkilledDevelopment.resolveString("", "", -467680247, -2096290081, 271785451, 3006986));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[7]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2098776146, 124540540, 520921), SkilledDevelopment.resolveString("", "", -467680247, -2097341153, 370979189, 1955914));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[8]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2093832459, 103610846, 5464608), SkilledDevelopment.resolveString("", "", -467680247, -2097335769, 350564649, 1961298));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[9]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2096217824, 524584303, 3079243), SkilledDevelopment.resolveString("", "", -467680247, -2098286341, 5381247, 1010726));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[10]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2093944553, 370502777, 5352514), SkilledDevelopment.resolveString("", "", -467680247, -2093974270, 481961501, 5322797));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[11]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2096834754, 154207287, 2462313), SkilledDevelopment.resolveString("", "", -467680247, -2098323643, 114993807, 973424));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[1]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2093862166, 132564158, 5434901), SkilledDevelopment.resolveString("", "", -467680247, -2098249833, 263887080, 1047234));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[12]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2094284008, 555348339, 5013059), SkilledDevelopment.resolveString("", "", -467680247, -2093946501, 57114558, 5350566));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[13]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2098962804, 105728897, 334263), SkilledDevelopment.resolveString("", "", -467680247, -2096710951, 468350640, 2586116));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[14]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2095934772, 535319266, 3362295), SkilledDevelopment.resolveString("", "", -467680247, -2094720126, 113785472, 4576941));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[15]] = decryptText(SkilledDevelopment.resolveString("", "", -467680247, -2094053895, 290362675, 5243172), SkilledDevelopment.resolveString("", "", -467680247, -2099237584, 34674623, 59483));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[16]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2095797591, 286823972, 3499476), SkilledDevelopment.resolveString("", "", -467680247, -2094460623, 351694644, 4836444));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[17]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2097556948, 341758093, 1740119), SkilledDevelopment.resolveString("", "", -467680247, -2096636014, 282749790, 2661053));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[18]] = decryptAes(SkilledDevelopment.resolveString("", "", -467680247, -2098371449, 481125655, 925618), SkilledDevelopment.resolveString("", "", -467680247, -2095087697, 260330909, 4209370));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        decodedStrings[cipherParams[19]] = decodeBase64Xor(SkilledDevelopment.resolveString("", "", -467680247, -2098854404, 366423366, 442663), SkilledDevelopment.resolveString("", "", -467680247, -2096963556, 369432182, 2333511));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

}
