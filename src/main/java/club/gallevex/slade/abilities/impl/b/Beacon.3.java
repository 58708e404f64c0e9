package club.gallevex.slade.abilities.impl.b;
import club.gallevex.slade.api.ability.Ability;

import unnamed.SkilledDevelopment;

public class Beacon extends Ability {

    private static int[] codeTable;
    private static String[] stringTable;

    // Fills the string table from encoded pairs; the table slots come from codeTable.
    private static void populateStrings() {
        SkilledDevelopment.guard();
        stringTable = new String[codeTable[26]];

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[0]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 194425937, 262287501, 5408976),
                SkilledDevelopment.decrypt("", "", -1609677541, 189106489, 34176934, 89528)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[1]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192600296, 340795869, 3583335),
                SkilledDevelopment.decrypt("", "", -1609677541, 192537599, 454445267, 3520638)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[2]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192356264, 432868247, 3339303),
                SkilledDevelopment.decrypt("", "", -1609677541, 193371928, 558176820, 4354967)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[3]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 189398036, 181203572, 381075),
                SkilledDevelopment.decrypt("", "", -1609677541, 189334853, 523707751, 317892)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[4]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192882697, 93714689, 3865736),
                SkilledDevelopment.decrypt("", "", -1609677541, 192121717, 365210315, 3104756)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        stringTable[codeTable[5]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 194203280, 51451683, 5186319),
                SkilledDevelopment.decrypt("", "", -1609677541, 192487057, 442109741, 3470096)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[6]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 190467241, 486089618, 1450280),
                SkilledDevelopment.decrypt("", "", -1609677541, 189586484, 559462351, 569523)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[7]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192510708, 151843674, 3493747),
                SkilledDevelopment.decrypt("", "", -1609677541, 189572332, 362784575, 555371)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[8]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 190429701, 168162766, 1412740),
                SkilledDevelopment.decrypt("", "", -1609677541, 193612195, 193031515, 4595234)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[9]] = xorDecode(
                SkilledDevelopment.decrypt("", "", -1609677541, 194170274, 216380738, 5153313),
                SkilledDevelopment.decrypt("", "", -1609677541, 190711554, 358206718, 1694593)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[10]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 192186771, 416968828, 3169810),
                SkilledDevelopment.decrypt("", "", -1609677541, 194174643, 42719710, 5157682)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[11]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193738927, 519063975, 4721966),
                SkilledDevelopment.decrypt("", "", -1609677541, 194391636, 314857461, 5374675)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[12]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193645500, 513178472, 4628539),
                SkilledDevelopment.decrypt("", "", -1609677541, 192787050, 56856075, 3770089)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[13]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 191449544, 121676346, 2432583),
                SkilledDevelopment.decrypt("", "", -1609677541, 193988666, 381774775, 4971705)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[14]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193524103, 284006059, 4507142),
                SkilledDevelopment.decrypt("", "", -1609677541, 190705368, 350637361, 1688407)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[15]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193180662, 381243294, 4163701),
                SkilledDevelopment.decrypt("", "", -1609677541, 193649332, 279865025, 4632371)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[16]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 190442572, 120333466, 1425611),
                SkilledDevelopment.decrypt("", "", -1609677541, 191481307, 103842697, 2464346)
        );
        SkilledDevelopment.guard();

        // slot 17 of codeTable is not used here
        SkilledDevelopment.guard();
        stringTable[codeTable[18]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193297385, 42619289, 4280424),
                SkilledDevelopment.decrypt("", "", -1609677541, 191558263, 466331630, 2541302)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[19]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193813006, 124660611, 4796045),
                SkilledDevelopment.decrypt("", "", -1609677541, 193783837, 153947794, 4766876)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[20]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 190350534, 17741484, 1333573),
                SkilledDevelopment.decrypt("", "", -1609677541, 189732589, 6707892, 715628)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[21]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 194468458, 71899072, 5451497),
                SkilledDevelopment.decrypt("", "", -1609677541, 190978504, 336913286, 1961543)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[22]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 193880448, 443310377, 4863487),
                SkilledDevelopment.decrypt("", "", -1609677541, 192224555, 391449702, 3207594)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[23]] = decrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 189203859, 308628070, 186898),
                SkilledDevelopment.decrypt("", "", -1609677541, 189849193, 465743632, 832232)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[24]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 189440932, 62240617, 423971),
                SkilledDevelopment.decrypt("", "", -1609677541, 192426960, 518113820, 3409999)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
        stringTable[codeTable[25]] = aesDecrypt(
                SkilledDevelopment.decrypt("", "", -1609677541, 194456091, 220689175, 5439130),
                SkilledDevelopment.decrypt("", "", -1609677541, 189473833, 250749170, 456872)
        );
        SkilledDevelopment.guard();

        SkilledDevelopment.guard();
    }
}
