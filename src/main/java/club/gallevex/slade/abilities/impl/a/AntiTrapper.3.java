package club.gallevex.slade.abilities.impl.a;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.CooldownUtil;
import club.gallevex.slade.utils.file.FileUtil;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class AntiTrapper extends Ability {

    // Config keys, looked up through the indices in configIndices
    private static String[] configKeys;

    private final SladeAbility plugin = SladeAbility.get();

    private static int[] configIndices;

    public static final boolean notEqualFlag = true;
    public static final boolean nonZeroFlag = true;
    public static final boolean zeroFlag = true;

    private static boolean isNotEqual(int n1, int n2) {
        boolean operationPassed = false;
        if(n1 != n2) operationPassed = notEqualFlag;
        return operationPassed;
    }

    private static boolean isNonZero(int number) {
        boolean nonZero = false;
        if (number != 0) nonZero = nonZeroFlag;
        return nonZero;
    }

    private static boolean isZero(int number) {
        boolean itIsZero = false;
        if (number == 0) itIsZero = zeroFlag;
        return itIsZero;
    }

    @EventHandler
    private void onBlockInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if(isNonZero(CooldownUtil.hasCooldown(configKeys[configIndices[19]], player.getUniqueId()) ? 1 : 0)) {
            Block clickedBlock = event.getClickedBlock();
            String elapizedTime = CooldownUtil.getCooldown(configKeys[configIndices[20]], player.getUniqueId());
            FileUtil abilityFile = getAbilityFile();
            abilityFile.getStringList(configKeys[configIndices[9]]).forEach(materialName -> {
                Material material = Material.valueOf(materialName);
                if(isNonZero(event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0) && isNonZero(clickedBlock.getType().equals(material) ? 1 : 0)) {
                    event.setCancelled(isNotEqual(configIndices[1], 0));
                    getAbilityFile().getStringList(configKeys[configIndices[21]]).forEach(message ->
                            ChatUtil.message(player, message.replace(configKeys[configIndices[22]], elapizedTime))
                    );
                }
            });
        }
    }

    @EventHandler
    private void onBlockBreak(BlockBreakEvent event) {
        Player player = event.getPlayer();
        if(isNonZero(CooldownUtil.hasCooldown(configKeys[configIndices[16]], player.getUniqueId()) ? 1 : 0)) {
            event.setCancelled(isNotEqual(configIndices[1], 0));
            String elapizedTime = CooldownUtil.getCooldown(configKeys[configIndices[17]], player.getUniqueId());
            getAbilityFile().getStringList(configKeys[configIndices[18]]).forEach(message ->
                    ChatUtil.message(player, message.replace(configKeys[configIndices[23]], elapizedTime))
            );
        }
    }

    @Override
    public SladeAbility getPlugin() { return plugin; }

    private void rageMode(Player player) {
        if(isNonZero(getAbilityFile().getBoolean(configKeys[configIndices[8]]) ? 1 : 0)) {
            player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, configIndices[9] * getAbilityFile().getInt(configKeys[configIndices[10]]), configIndices[2]));
            player.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, configIndices[9] * getAbilityFile().getInt(configKeys[configIndices[11]]), configIndices[1]));
            restoreEffect(player);
        }
    }
}
