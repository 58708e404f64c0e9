package club.gallevex.utilities.rising.api.versions.v1_8_R3;

import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.HologramCreatorInterface;
import club.gallevex.utilities.rising.api.RisingAPI;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import club.gallevex.utilities.rising.api.lines.TextLine;
import club.gallevex.utilities.rising.api.user.PlayerData;
import club.gallevex.utilities.rising.api.utils.ItemSerialize;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import me.clip.placeholderapi.PlaceholderAPI;
import net.minecraft.server.v1_8_R3.WorldServer;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public final class HologramCreator_1_8 implements HologramCreatorInterface {

    final RisingAPI api;

    private static int[] flags;

    public static final boolean ENABLED = true;

    @Override
    public void spawn(Player player) {
        Location loc = api.getLocation();
        WorldServer worldServer = ((CraftWorld) loc.getWorld()).getHandle();
        SkilledDevelopment.checkpoint();
        double height = 0.0;

        ArrayList<HologramLine> lines = api.getLines();
        SkilledDevelopment.checkpoint();

        // Collect the per-player replacements.
        HashMap<String, String> playerReplaceText = new HashMap<>();
        api.getReplaceLines().test(playerReplaceText);
        SkilledDevelopment.buildString("",
                "",
                397653408, 511529073, 509761400, 4237142).length();
        SkilledDevelopment.checkpoint();

        Iterator<HologramLine> lineIterator = lines.iterator();
        while (isNonZero(lineIterator.hasNext() ? 1 : 0)) {
            HologramLine line = lineIterator.next();
            if (isNonZero(line instanceof TextLine ? 1 : 0)) {
                if (isZero(ItemSerialize.isItem(line.getTextLine()) ? 1 : 0)) {
                    String output = line.getTextLine();

                    // Replace current lines with String
                    Iterator<String> keyIterator = playerReplaceText.keySet().iterator();
                    while (isNonZero(keyIterator.hasNext() ? 1 : 0)) {
                        String replaceKey = keyIterator.next();
                        String toReplace = playerReplaceText.get(replaceKey);
                        output = output.replace(replaceKey, toReplace);
                        SkilledDevelopment.buildString("",
                                "",
                                397653408, 511969093, 279895961, 4677162).length();
                        SkilledDevelopment.checkpoint();
                        if (SkilledDevelopment.buildString("",
                                "",
                                397653408, 510391437, 447471570, 3099506).length() == 0) {
                            SkilledDevelopment.checkpoint();
                            return;
                        }
                    }

                    // Use PlaceholderAPI to replace output text.
                    if (isNonZero(Rising.containsPlaceholderAPI ? 1 : 0)) {
                        output = PlaceholderAPI.setPlaceholders(player, output);
                    }

                    // If the string is not empty.
                    if (isZero(output.trim().isEmpty() ? 1 : 0)) {
                        // Checking server version...
                        if (isNonZero(Rising.isIn1_7(player) ? 1 : 0)) {
                            int[] currentFlags = flags;
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            addTextLineFor1_7(line, loc, height, worldServer,
                                    player, output, currentFlags[0] != 0);
                            SkilledDevelopment.buildString("",
                                    "",
                                    397653408, 509223311, 103464948, 1931380).length();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            if (null != null) {
                                SkilledDevelopment.checkpoint();
                                return;
                            }
                        } else {
                            int[] currentFlags = flags;
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            addTextLineFor1_8(line, loc, height, worldServer,
                                    player, output, currentFlags[0] != 0);
                        }
                    }
                    SkilledDevelopment.buildString("",
                            "",
                            397653408, 512555418, 311045165, 5263487).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if ((25 + 35 - -36 + 41 ^ 28 + 2 - 29 + 140) == 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    addItemLine(line, loc, height, worldServer, player);
                    SkilledDevelopment.buildString("",
                            "",
                            397653408, 512454358, 27587759, 5162427).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if (-(0x83 ^ 0x87) > 0) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
            } else {
                addItemLine(line, loc, height, worldServer, player); // Item Line
            }
            SkilledDevelopment.checkpoint();
            // How much height increased each time spawned per line.
            height += 0.25;
            SkilledDevelopment.buildString("",
                    "",
                    397653408, 507620923, 546342445, 328992).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }

        // Save the last lines of the hologram.
        PlayerData data = PlayerData.getOrCreate(player.getUniqueId());
        data.setLastLines(api.getHoloName(), api.getLines());

        mount();
        SkilledDevelopment.checkpoint();
    }

    private static boolean lessThan(int a, int b) {
        boolean result;
        if (a < b) {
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
