package club.gallevex.slade.abilities.nms.portablewitch.versions.v1_7;
import club.gallevex.slade.abilities.nms.portablewitch.versions.PortableWitchNMS;
import net.minecraft.server.v1_7_R4.EntityWitch;

import unnamed.SkilledDevelopment;

public class PortableWitch_v1_7 extends EntityWitch implements PortableWitchNMS {

    private static String[] stringTable;
    private static int[] intTable;

    // Fills the string table; each entry's slot comes from intTable.
    private static void initStringTable() {
        int[] sizes = intTable;
        SkilledDevelopment.checkpoint();
        stringTable = new String[sizes[25]];
        String[] strings;
        int[] indices;
        int index;
        String value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[1];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -11381573, 314091002, 4433688), SkilledDevelopment.resolveString("", "", -1131941327, -12296033, 38134655, 3519228));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[0];
        value = decodeXor(SkilledDevelopment.resolveString("", "", -1131941327, -12388810, 146947337, 3426451), SkilledDevelopment.resolveString("", "", -1131941327, -12448936, 355803871, 3366325));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[2];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -15631114, 324291370, 184147), SkilledDevelopment.resolveString("", "", -1131941327, -11363244, 237289170, 4452017));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[3];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -15787327, 479459635, 27934), SkilledDevelopment.resolveString("", "", -1131941327, -14335003, 114497726, 1480258));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[4];
        value = decodeXor(SkilledDevelopment.resolveString("", "", -1131941327, -14068833, 334673407, 1746428), SkilledDevelopment.resolveString("", "", -1131941327, -15617327, 151500810, 197934));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        index = indices[5];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13226163, 474206717, 2589098), SkilledDevelopment.resolveString("", "", -1131941327, -10768928, 454612595, 5046333));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[6];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -11265474, 398934054, 4549787), SkilledDevelopment.resolveString("", "", -1131941327, -10462212, 353241576, 5353049));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[7];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13023617, 178330912, 2791644), SkilledDevelopment.resolveString("", "", -1131941327, -11682505, 262418523, 4132756));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[8];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -11371362, 412600776, 4443899), SkilledDevelopment.resolveString("", "", -1131941327, -13397078, 365162336, 2418183));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[9];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -14676591, 283785766, 1138670), SkilledDevelopment.resolveString("", "", -1131941327, -14616590, 218913911, 1198671));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[10];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -12612570, 75537080, 3202691), SkilledDevelopment.resolveString("", "", -1131941327, -11805232, 430820829, 4010029));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[11];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -12011475, 395270894, 3803786), SkilledDevelopment.resolveString("", "", -1131941327, -14348198, 128200685, 1467063));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[12];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -11310616, 438587257, 4504645), SkilledDevelopment.resolveString("", "", -1131941327, -14306263, 263145629, 1508998));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[13];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13077655, 83339183, 2737606), SkilledDevelopment.resolveString("", "", -1131941327, -13069930, 17665567, 2745331));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[14];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13741594, 347053800, 2073667), SkilledDevelopment.resolveString("", "", -1131941327, -14270486, 213534699, 1544775));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[15];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -11892423, 503489466, 3922838), SkilledDevelopment.resolveString("", "", -1131941327, -14423235, 254796871, 1392026));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[16];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -13725492, 237075182, 2089769), SkilledDevelopment.resolveString("", "", -1131941327, -12921286, 342373306, 2893975));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[17];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -15274399, 319772944, 540862), SkilledDevelopment.resolveString("", "", -1131941327, -12880744, 240246146, 2934517));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[18];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -11631913, 45179553, 4183348), SkilledDevelopment.resolveString("", "", -1131941327, -11175639, 304228609, 4639622));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[19];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -14128364, 103966035, 1686897), SkilledDevelopment.resolveString("", "", -1131941327, -13059405, 254387556, 2755856));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[20];
        value = decodeXor(SkilledDevelopment.resolveString("", "", -1131941327, -11344180, 15350439, 4471081), SkilledDevelopment.resolveString("", "", -1131941327, -12156329, 402578071, 3658932));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[21];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -10909914, 338281877, 4905347), SkilledDevelopment.resolveString("", "", -1131941327, -10607458, 208156048, 5207803));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[22];
        value = decryptString(SkilledDevelopment.resolveString("", "", -1131941327, -14846314, 287339658, 968947), SkilledDevelopment.resolveString("", "", -1131941327, -13115817, 57547484, 2699444));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[23];
        value = decryptAes(SkilledDevelopment.resolveString("", "", -1131941327, -15322020, 491044829, 493241), SkilledDevelopment.resolveString("", "", -1131941327, -14869859, 95211895, 945402));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        strings = stringTable;
        indices = intTable;
        SkilledDevelopment.checkpoint();
        index = indices[24];
        value = decodeXor(SkilledDevelopment.resolveString("", "", -1131941327, -12702964, 145539223, 3112297), SkilledDevelopment.resolveString("", "", -1131941327, -10741425, 296929994, 5073836));
        SkilledDevelopment.checkpoint();
        strings[index] = value;

        SkilledDevelopment.checkpoint();
    }

}
