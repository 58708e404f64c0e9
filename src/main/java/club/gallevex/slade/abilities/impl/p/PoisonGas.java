/*
 * Implements a right-click ability that poisons, blinds and starves every player near the user,
 * then starts the ability's cooldown. The ability's two constructor strings come from a static
 * table built at class load. The static block must fill intArray before stringArray, because the
 * string table takes its size and slot indices from intArray. The small static helpers wrap plain
 * comparisons, with booleans turned into 1 or 0 before testing.
 */
package club.gallevex.slade.abilities.impl.p;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PoisonGas extends Ability {

    private final SladeAbility plugin = SladeAbility.get();

    public PoisonGas() {
        // Class initialisation has already filled stringArray, so both slots are set before the
        // superclass receives them.
        super(stringArray[intArray[0]], stringArray[intArray[1]]);
    }

    private void deployGas(Player player) {
        // The box reaches 5 blocks from the user on each axis, and Bukkit leaves the user out, so
        // the caster is never affected.
        Collection<Entity> nearbyEntities = player.getNearbyEntities(5.0, 5.0, 5.0);
        Iterator<Entity> iterator = nearbyEntities.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Entity nearbyEntity = iterator.next();
            if (isNonZero(nearbyEntity instanceof Player ? 1 : 0)) {
                Player player2 = (Player) nearbyEntity;
                // All three effects share the duration intArray[2] in ticks; poison and hunger use
                // amplifier 1, which is level II.
                player2.addPotionEffect(new PotionEffect(PotionEffectType.POISON, intArray[2], intArray[1]));
                player2.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, intArray[2], intArray[0]));
                player2.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, intArray[2], intArray[1]));
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            return;
        }
        // The first test is true only when the action equals RIGHT_CLICK_AIR, so this branch runs
        // for a right click on air or on a block.
        if (!notSame(event.getAction(), Action.RIGHT_CLICK_AIR) || isSame(event.getAction(), Action.RIGHT_CLICK_BLOCK)) {
            // intArray[1] is 1, so the interaction is always cancelled here, even if the check
            // below fails.
            event.setCancelled(isNonZero(intArray[1]));
            Player player = event.getPlayer();
            if (isNonZero((generic(player) ? 1 : 0))) {
                deployGas(player);
                // Cooldown starts only after the gas is deployed, so a failed check costs nothing.
                giveCooldown(player);
            }
        }
    }

    static {
        intConstants();
        prepareStringTable();
    }

    private static int[] intArray;

    /**
     * Slots 1 and 3 hold 1 and 2; slot 3 sets the string table's size.
     */
    private static void intConstants() {
        int a = (23 + 41 - -13 + 61 ^ 35 + 113 - 70 + 76) & (34 + 123 - 139 + 118 ^ 37 + 101 - 53 + 67 ^ -1);
        int i = 1;
        int f = 240 ^ 136;
        int i2 = 2;
        intArray = new int[4];
        intArray[0] = a;
        intArray[1] = i;
        intArray[2] = f;
        intArray[3] = i2;
    }

    private static String[] stringArray;

    private static void prepareStringTable() {
        stringArray = new String[intArray[3]];
        stringArray[intArray[0]] = octal("", "");
        stringArray[intArray[1]] = octal("", "");
    }

    // Decodes the Base64 input and XORs it with the key, repeating the key as needed.
    private static String octal(String string, String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] chars = key.toCharArray();
        int j = intArray[0];
        char[] encoded = string.toCharArray();
        int length = encoded.length;
        for (int index = intArray[0]; isLessThan(index, length); ++index) {
            char c = encoded[index];
            // The key index cycles with modulo, so a 3-char key is used at positions 0, 1, 2, 0, 1
            // and so on.
            sb.append((char) (c ^ chars[j % chars.length]));
            ++j;
        }

        return String.valueOf(sb);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean notSame(Object n, Object so) {
        return n != so;
    }

    private static boolean isSame(Object n, Object so) {
        return n == so;
    }

    private static boolean isLessThan(int n, int o) {
        return n < o;
    }
}
