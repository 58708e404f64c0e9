package club.gallevex.slade.api.airdrops;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.utils.file.FileUtil;
import java.util.ArrayList;
import java.util.Iterator;
import org.bukkit.event.Listener;

import unnamed.SkilledDevelopment;

public class AirDropsManager implements Listener {
    private static int[] paragon;
    private static String[] para;
    public static final boolean ENABLED = true;

    public ArrayList getAbilitiesToAirDrop() {
        SkilledDevelopment.checkpoint();
        ArrayList<AirDropItem> abilitiesToAirDrop = new ArrayList<>();
        FileUtil settings = SladeAbility.get().getSettings();
        String[] strings = para;
        int[] ints = paragon;
        SkilledDevelopment.checkpoint();
        int listIndex = ints[16];
        SkilledDevelopment.checkpoint();
        Iterator iterator = settings.getStringList(strings[listIndex]).iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            String ability = (String) iterator.next();

            String[] nameStrings = para;
            int[] nameInts = paragon;
            SkilledDevelopment.checkpoint();
            int nameSearchIndex = nameInts[17];
            SkilledDevelopment.checkpoint();
            String nameSearch = nameStrings[nameSearchIndex];
            String[] nameReplacementStrings = para;
            int[] nameReplacementInts = paragon;
            SkilledDevelopment.checkpoint();
            int nameReplacementIndex = nameReplacementInts[18];
            SkilledDevelopment.checkpoint();
            String nameSource = ability.replace(nameSearch, nameReplacementStrings[nameReplacementIndex]);
            String[] nameSplitStrings = para;
            int[] nameSplitInts = paragon;
            SkilledDevelopment.checkpoint();
            int nameSplitIndex = nameSplitInts[19];
            SkilledDevelopment.checkpoint();
            String[] abilityNameSplit = nameSource.split(nameSplitStrings[nameSplitIndex]);
            int[] namePartInts = paragon;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int namePartIndex = namePartInts[0];
            SkilledDevelopment.checkpoint();
            String abilityName = abilityNameSplit[namePartIndex];

            // The second value is parsed from the original entry, not from the name-stripped one
            String[] keyStrings = para;
            int[] keyInts = paragon;
            SkilledDevelopment.checkpoint();
            int keySearchIndex = keyInts[20];
            SkilledDevelopment.checkpoint();
            String keySearch = keyStrings[keySearchIndex];
            String[] keyReplacementStrings = para;
            int[] keyReplacementInts = paragon;
            SkilledDevelopment.checkpoint();
            int keyReplacementIndex = keyReplacementInts[21];
            SkilledDevelopment.checkpoint();
            String keySource = ability.replace(keySearch, keyReplacementStrings[keyReplacementIndex]);
            String[] keySplitStrings = para;
            int[] keySplitInts = paragon;
            SkilledDevelopment.checkpoint();
            int keySplitIndex = keySplitInts[22];
            SkilledDevelopment.checkpoint();
            String[] altSplit = keySource.split(keySplitStrings[keySplitIndex]);
            int[] keyPartInts = paragon;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int keyPartIndex = keyPartInts[1];
            SkilledDevelopment.checkpoint();
            double altKey = Double.parseDouble(altSplit[keyPartIndex]);

            SladeAbility.get().getAbilityManager().getAbilities().forEach(loadedAbility -> {
                if (isNonZero(loadedAbility.getAbilityBeautiful().equals(abilityName) ? 1 : 0)) {
                    SkilledDevelopment.checkpoint();
                    abilitiesToAirDrop.add(
                            new AirDropItem(
                                    loadedAbility,
                                    altKey));
                    SkilledDevelopment.resolveString("",
                            "",
                            308045809, 275181925, 122729071, 4454873).length();
                    SkilledDevelopment.checkpoint();
                }
                SkilledDevelopment.checkpoint();
            });
            SkilledDevelopment.resolveString("",
                    "",
                    308045809, 591513631, 248175659, 4902978).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.resolveString("",
                    "",
                    308045809, 587700691, 24354446, 1090038).length()
                    != SkilledDevelopment.resolveString("",
                    "",
                    308045809, 591258086, 413790922, 4647433).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        SkilledDevelopment.checkpoint();
        return abilitiesToAirDrop;
    }

    private static boolean isNotSame(Object first, Object second) {
        boolean result;
        if (first != second) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
}
