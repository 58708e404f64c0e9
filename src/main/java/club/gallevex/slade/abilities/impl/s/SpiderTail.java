package club.gallevex.slade.abilities.impl.s;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

import unnamed.SkilledDevelopment;

public class SpiderTail extends Ability {
    private static int[] numbers;
    private static String[] strings;
    private final Set<UUID> cache;
    public static final boolean ALWAYS_TRUE_ALPHA = true;
    public static final boolean ALWAYS_TRUE_BETA = true;
    public static final boolean ALWAYS_TRUE_GAMMA = true;
    public static final boolean ALWAYS_TRUE_DELTA = true;
    public static final boolean ALWAYS_TRUE_EPSILON = true;
    public static final boolean ALWAYS_TRUE_ZETA = true;
    public static final boolean ALWAYS_TRUE_ETA = true;
    public static final boolean ALWAYS_TRUE_THETA = true;
    public static final boolean ALWAYS_TRUE_IOTA = true;
    public static final boolean ALWAYS_TRUE_KAPPA = true;
    public static final boolean ALWAYS_TRUE_LAMBDA = true;
    public static final boolean ALWAYS_TRUE_MU = true;
    public static final boolean ALWAYS_TRUE_NU = true;
    public static final boolean ALWAYS_TRUE_XI = true;
    public static final boolean ALWAYS_TRUE_OMICRON = true;
    public static final boolean ALWAYS_TRUE_PI = true;
    public static final boolean ALWAYS_TRUE_RHO = true;
    public static final boolean ALWAYS_TRUE_SIGMA = true;
    public static final boolean ALWAYS_TRUE_TAU = true;
    public static final boolean ALWAYS_TRUE_UPSILON = true;

    static {
        initNumbers();
        initStrings();
        SkilledDevelopment.guard();
    }

    @EventHandler
    private void onInteract(PlayerInteractEvent event) {
        if (isZero(isAbility(event.getPlayer(), event.getItem()) ? 1 : 0)) {
            SkilledDevelopment.guard();
            return;
        }
        if (!isZero(event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0)
                || isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0)) {
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            event.setCancelled(numbers[1] != 0);
            Player player = event.getPlayer();
            if (isNonZero(generic(player) ? 1 : 0)) {
                startPeriod(player);
                giveCooldown(player);
            }
        }
        SkilledDevelopment.guard();
    }

    // Decrypts Base64 text with a key derived from the digest of the given key.
    private static String decrypt(String text, String key) {
        String result;
        try {
            SkilledDevelopment.guard();
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    884782459, -1745281911, 452555406, 419228))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.guard();
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, numbers[6]),
                    SkilledDevelopment.decryptString("",
                    "",
                    884782459, -1744396960, 391793787, 1304179));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decryptString("",
                    "",
                    884782459, -1745496222, 411232455, 204917));
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            cipher.init(numbers[4], keySpec);
            SkilledDevelopment.guard();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return result;
    }

    private static boolean notSame(Object first, Object second) {
        boolean differs;
        if (first != second) {
            SkilledDevelopment.guard();
            differs = true;
            if (!ALWAYS_TRUE_DELTA) {
                throw null;
            }
        } else {
            SkilledDevelopment.guard();
            differs = false;
        }
        SkilledDevelopment.guard();
        return differs;
    }
}
