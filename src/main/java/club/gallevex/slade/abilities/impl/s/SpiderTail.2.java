package club.gallevex.slade.abilities.impl.s;

import club.gallevex.slade.api.ability.Ability;
import java.util.concurrent.ThreadLocalRandom;

import unnamed.SkilledDevelopment;

public class SpiderTail
  extends Ability
{
  private static int[] intConstants;
  public static final boolean guardEnabled = true;
  
  // Fills the shared table of integer constants read by the other members.
  private static void initOffsets()
  {
    intConstants = new int[7];
    
    int[] constants0 = intConstants;
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    int mask = 0x74 ^ 0x41 ^ (0xc5 ^ 0xc2);
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    int length0 = SkilledDevelopment.decodeString("", "", 884782459, -1743178329, 411166520, 1512710).length();
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    constants0[0] = mask & (1 + 42 - -13 + 115 ^ 112 + 112 - 185 + 114 ^ -length0);
    
    int[] constants1 = intConstants;
    SkilledDevelopment.flowGuard();
    int length1 = SkilledDevelopment.decodeString("", "", 884782459, -1742533537, 248668358, 2157502).length();
    SkilledDevelopment.flowGuard();
    constants1[1] = length1;
    
    int[] constants2 = intConstants;
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    constants2[2] = 7 ^ 0xd;
    
    int[] constants3 = intConstants;
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    constants3[3] = 61 + 73 - 103 + 131 ^ 168 + 33 - 160 + 128;
    
    int[] constants4 = intConstants;
    SkilledDevelopment.flowGuard();
    int length2 = SkilledDevelopment.decodeString("", "", 884782459, -1742949897, 206693344, 1741142).length();
    SkilledDevelopment.flowGuard();
    constants4[4] = length2;
    
    int[] constants5 = intConstants;
    SkilledDevelopment.flowGuard();
    int length3 = SkilledDevelopment.decodeString("", "", 884782459, -1741366057, 165611501, 3324982).length();
    SkilledDevelopment.flowGuard();
    constants5[5] = length3;
    
    int[] constants6 = intConstants;
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    constants6[6] = 0x7e ^ 0x60 ^ (0x96 ^ 0x80);
    SkilledDevelopment.flowGuard();
  }
  
  private int getRandom()
  {
    ThreadLocalRandom rand = ThreadLocalRandom.current();
    int[] bounds = intConstants;
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    int nextInt = rand.nextInt(bounds[3]);
    int[] offsets = intConstants;
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    int offset = offsets[1];
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();
    return nextInt + offset;
  }
  
  private static int compareDoubles(double a, double b)
  {
    SkilledDevelopment.flowGuard();SkilledDevelopment.flowGuard();return a > b ? 1 : a == b ? 0 : -1;
  }
  
  private static boolean isLess(int a, int b)
  {
    boolean result;
    if (a < b) {
      SkilledDevelopment.flowGuard();
      result = true;
      if (!guardEnabled) {
        throw null;
      }
    } else {
      SkilledDevelopment.flowGuard();
      result = false;
    }
    SkilledDevelopment.flowGuard();
    return result;
  }
}
