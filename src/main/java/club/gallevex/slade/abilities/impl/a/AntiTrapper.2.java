package club.gallevex.slade.abilities.impl.a;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.task.TaskManager;

import com.google.common.collect.Maps;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class AntiTrapper extends Ability {
    private final SladeAbility plugin;

    private final Map<UUID, Collection<PotionEffect>> EFFECTS;
    private Map<UUID, Integer> HITS;

    public static final boolean ENABLED = true;
    private static String[] configKeys;
    private static int[] configIndices;

    public AntiTrapper() {
        super(configKeys[configIndices[0]], configKeys[configIndices[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        this.plugin = SladeAbility.get();

        this.EFFECTS = Maps.newHashMap();
        this.HITS = Maps.newHashMap();
        SkilledDevelopment.checkpoint();
    }

    private void restoreEffect(Player player) {
        EFFECTS.put(player.getUniqueId(), player.getActivePotionEffects());
        SkilledDevelopment.decodeString("",
                "",
                549905430, -624948220, 304854264, 3363375).length();
        SkilledDevelopment.checkpoint();

        TaskManager taskManager = plugin.getTaskManager();

        // Re-applies the stored effects once the delay has passed
        Runnable runnable = () -> {
            Collection<PotionEffect> effects = EFFECTS.get(player.getUniqueId());
            Iterator iterator = effects.iterator();
            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                PotionEffect effect = (PotionEffect) iterator.next();
                if (isNonZero(effect.getType().equals(PotionEffectType.SPEED) ? 1 : 0)) {
                    player.addPotionEffects(effects);
                    SkilledDevelopment.decodeString("",
                            "",
                            549905430, 1947759383, 2664140, 4984657).length();
                    SkilledDevelopment.checkpoint();
                }
                SkilledDevelopment.decodeString("",
                        "",
                        549905430, 1943761465, 47638850, 986739).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (null != null) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
            EFFECTS.remove(player.getUniqueId());
            SkilledDevelopment.decodeString("",
                    "",
                    549905430, 1944812126, 285001991, 2037400).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
        };

        FileUtil abilityFile = getAbilityFile();
        SkilledDevelopment.checkpoint();
        int keyIndex = configIndices[12];
        SkilledDevelopment.checkpoint();
        int delaySeconds = abilityFile.getInt(configKeys[keyIndex]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        taskManager.runLater(runnable, (20L * delaySeconds) + 10L);
        SkilledDevelopment.checkpoint();
    }

    private static String decryptWithTruncatedKey(String s, String c) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            byte[] k = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    549905430, 54164624, 142064679, 398737))
                    .digest(c.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(k, configIndices[8]),
                    SkilledDevelopment.decodeString("",
                    "",
                    549905430, 58025320, 218670670, 4259433));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    549905430, 57829973, 417603072, 4064086));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(configIndices[2], keySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    private static boolean isLessThan(int a0, int a1) {
        boolean less;
        if (a0 < a1) {
            SkilledDevelopment.checkpoint();
            less = true;
            if (!ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            less = false;
        }
        SkilledDevelopment.checkpoint();
        return less;
    }

    private static String decryptWithHashedKey(String b, String t) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    549905430, 86151585, 286161072, 1139903))
                    .digest(t.getBytes(StandardCharsets.UTF_8)),
                    SkilledDevelopment.decodeString("",
                    "",
                    549905430, 85148487, 140375017, 136805));
            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    549905430, 88535023, 47677652, 3523341));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            cipher.init(configIndices[2], keySpec);
            SkilledDevelopment.checkpoint();
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(b.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    public Map getEFFECTS() {
        Map map = EFFECTS;
        SkilledDevelopment.checkpoint();
        return map;
    }
}
