package club.gallevex.slade.api.placeholder;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import unnamed.SkilledDevelopment;

public class PlaceholderManager extends PlaceholderExpansion {

    private static String[] stringTable;
    private static int[] intTable;

    /**
     * Fills the string table by decoding its encoded constants, using the index table for the slots.
     */
    private static void initStrings() {
        {
            int[] intTable = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            stringTable = new String[intTable[27]];
        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[0];
                String decryptedString = decrypt(SkilledDevelopment.resolveString("", "", 1341674601, 1573145985, 405894973, 474479), SkilledDevelopment.resolveString("", "", 1341674601, 1576979106, 21808457, 4307600));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[1];
                String decryptedString = decrypt(SkilledDevelopment.resolveString("", "", 1341674601, 1575125401, 337025291, 2453895), SkilledDevelopment.resolveString("", "", 1341674601, 1575248262, 131897689, 2576756));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[2];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1572824648, 238836083, 153142), SkilledDevelopment.resolveString("", "", 1341674601, 1573962833, 283822973, 1291327));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[3];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1572801593, 136776662, 130087), SkilledDevelopment.resolveString("", "", 1341674601, 1577659953, 516244591, 4988447));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[4];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1576952762, 54549219, 4281256), SkilledDevelopment.resolveString("", "", 1341674601, 1574028807, 68382534, 1357301));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[5];
                String decryptedString = decrypt(SkilledDevelopment.resolveString("", "", 1341674601, 1574906512, 26681671, 2235006), SkilledDevelopment.resolveString("", "", 1341674601, 1574255700, 195564984, 1584194));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[6];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575236500, 301951881, 2564994), SkilledDevelopment.resolveString("", "", 1341674601, 1575040831, 203546172, 2369325));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[7];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1573213510, 452724996, 542004), SkilledDevelopment.resolveString("", "", 1341674601, 1573038252, 363271349, 366746));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[8];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1573288962, 456107939, 617456), SkilledDevelopment.resolveString("", "", 1341674601, 1576647844, 108246343, 3976338));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[9];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575713518, 164236382, 3042012), SkilledDevelopment.resolveString("", "", 1341674601, 1573666518, 396598852, 995012));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[10];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1573905946, 496459794, 1234440), SkilledDevelopment.resolveString("", "", 1341674601, 1573684382, 1075841, 1012876));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[11];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1578072171, 194446832, 5400665), SkilledDevelopment.resolveString("", "", 1341674601, 1573944744, 384919250, 1273238));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[12];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1573776118, 414778026, 1104612), SkilledDevelopment.resolveString("", "", 1341674601, 1573850768, 511448623, 1179262));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[13];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1575337767, 126382948, 2666261), SkilledDevelopment.resolveString("", "", 1341674601, 1573054105, 58007806, 382599));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[14];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575373109, 165984188, 2701603), SkilledDevelopment.resolveString("", "", 1341674601, 1576850678, 130670843, 4179172));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[15];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1573036928, 491647673, 365422), SkilledDevelopment.resolveString("", "", 1341674601, 1572819278, 553477181, 147772));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[16];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575076137, 530137495, 2404631), SkilledDevelopment.resolveString("", "", 1341674601, 1572756797, 84315119, 85291));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[17];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1578040583, 527066500, 5369077), SkilledDevelopment.resolveString("", "", 1341674601, 1574518194, 281027590, 1846688));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[18];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1575037968, 82217856, 2366462), SkilledDevelopment.resolveString("", "", 1341674601, 1573444117, 438350773, 772611));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[19];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1577476276, 59774866, 4804770), SkilledDevelopment.resolveString("", "", 1341674601, 1574214925, 264735535, 1543419));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[20];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1577815749, 44691387, 5144243), SkilledDevelopment.resolveString("", "", 1341674601, 1575471397, 285613577, 2799891));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[21];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575299316, 189317388, 2627810), SkilledDevelopment.resolveString("", "", 1341674601, 1575796135, 354947339, 3124629));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[22];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1575807115, 425396019, 3135609), SkilledDevelopment.resolveString("", "", 1341674601, 1573774738, 289526030, 1103232));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[23];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1577910703, 71943827, 5239197), SkilledDevelopment.resolveString("", "", 1341674601, 1574405471, 132612158, 1733965));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[24];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1577330294, 142054928, 4658788), SkilledDevelopment.resolveString("", "", 1341674601, 1575124931, 508979741, 2453425));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[25];
                String decryptedString = xorDecode(SkilledDevelopment.resolveString("", "", 1341674601, 1573974106, 407960425, 1302600), SkilledDevelopment.resolveString("", "", 1341674601, 1576511968, 239029428, 3840462));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }


        {
            String[] stringTable_b = PlaceholderManager.stringTable;
            int[] intTable_b = PlaceholderManager.intTable;
            SkilledDevelopment.flowMarker();
            {
                int index = intTable_b[26];
                String decryptedString = decrypt2(SkilledDevelopment.resolveString("", "", 1341674601, 1576933737, 344549272, 4262231), SkilledDevelopment.resolveString("", "", 1341674601, 1573926958, 68985627, 1255452));
                SkilledDevelopment.flowMarker();
                stringTable_b[index] = decryptedString;
            }

        }

        SkilledDevelopment.flowMarker();
    }

}
