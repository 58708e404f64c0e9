package club.gallevex.slade.api.menu.button;
import club.gallevex.slade.utils.menu.Button;

import unnamed.SkilledDevelopment;

public class PocketBardButton extends Button
{

   private static String[] strings;
   private static int[] numbers;

   // Fills the string table by decoding pairs of encoded values
   private static void initSlotStrings() {
      int[] nums = numbers;
      SkilledDevelopment.runCheck();
      strings = new String[nums[13]];
      String[] target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      int index = nums[0];
      String value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 723276405, 194407531, 1285200), SkilledDevelopment.resolveString("", "", -330309543, 726566217, 136396532, 4575012));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[2];
      value = decryptAesSha256(SkilledDevelopment.resolveString("", "", -330309543, 726019245, 114176628, 4028040), SkilledDevelopment.resolveString("", "", -330309543, 727398744, 66819417, 5407539));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[3];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 722777694, 478038443, 786489), SkilledDevelopment.resolveString("", "", -330309543, 723203246, 333378540, 1212041));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[1];
      value = decryptAesSha256(SkilledDevelopment.resolveString("", "", -330309543, 726282540, 286007869, 4291335), SkilledDevelopment.resolveString("", "", -330309543, 725086517, 421049841, 3095312));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[4];
      value = decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", -330309543, 725391773, 51900096, 3400568), SkilledDevelopment.resolveString("", "", -330309543, 724633836, 220918329, 2642631));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      SkilledDevelopment.runCheck();
      index = nums[5];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 726008567, 245314254, 4017362), SkilledDevelopment.resolveString("", "", -330309543, 724097890, 114172210, 2106685));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[6];
      value = decryptAesSha256(SkilledDevelopment.resolveString("", "", -330309543, 723884695, 266598983, 1893490), SkilledDevelopment.resolveString("", "", -330309543, 724431738, 355056965, 2440533));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[7];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 725771205, 275103913, 3780000), SkilledDevelopment.resolveString("", "", -330309543, 726049375, 80555804, 4058170));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[8];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 723878117, 524647270, 1886912), SkilledDevelopment.resolveString("", "", -330309543, 723615638, 178587019, 1624433));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[9];
      value = decodeXorBase64(SkilledDevelopment.resolveString("", "", -330309543, 723817971, 337844776, 1826766), SkilledDevelopment.resolveString("", "", -330309543, 726593162, 446871536, 4601957));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[11];
      value = decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", -330309543, 723005801, 228383083, 1014596), SkilledDevelopment.resolveString("", "", -330309543, 724926943, 332733607, 2935738));
      SkilledDevelopment.runCheck();
      target[index] = value;

      target = strings;
      nums = numbers;
      SkilledDevelopment.runCheck();
      index = nums[12];
      value = decryptAesTruncatedKey(SkilledDevelopment.resolveString("", "", -330309543, 725332539, 416177024, 3341334), SkilledDevelopment.resolveString("", "", -330309543, 727262970, 158434347, 5271765));
      SkilledDevelopment.runCheck();
      target[index] = value;
      SkilledDevelopment.runCheck();
   }

}
