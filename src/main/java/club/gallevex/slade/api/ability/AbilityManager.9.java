package club.gallevex.slade.api.ability;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.impl.b.BowTeleport;
import club.gallevex.slade.abilities.impl.f.FreezeGun;
import club.gallevex.slade.abilities.impl.g.GodMode;
import club.gallevex.slade.abilities.impl.s.SafeHandicap;
import club.gallevex.slade.abilities.impl.t.TheEyesOfSlade;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.PlayerUtil;
import club.gallevex.slade.utils.file.FileUtil;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import unnamed.SkilledDevelopment;

public class AbilityManager {

    private FreezeGun freezeGun;

    // Index table into lookupStrings and other constant lookups
    private static int[] intConstants;
    // Config keys and placeholders used in messages
    private static String[] lookupStrings;

    private GodMode godMode;
    private BowTeleport bowTeleport;
    private SafeHandicap safeHandicap;

    final FileUtil mainConfig = SladeAbility.get().getSettings();

    private TheEyesOfSlade theEyesOfSlade;

    public static final boolean ALWAYS_TRUE = true;

    // Compares by identity, not equals()
    private static boolean isSame(Object first, Object second) {
        boolean same;
        if (first == second) {
            SkilledDevelopment.checkpoint();
            same = true;
            if (!ALWAYS_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            same = false;
        }
        SkilledDevelopment.checkpoint();
        return same;
    }

    public void setBowTeleport(BowTeleport bowTeleport) {
        this.bowTeleport = bowTeleport;
        SkilledDevelopment.checkpoint();
    }

    public void giveAbility(CommandSender sender, Player player, Ability ability, int level) {
        if (isFlagSet(PlayerUtil.isInventoryFull(player) ? 1 : 0)) {
            player.getWorld().dropItemNaturally(player.getLocation(), this.getAbility(ability, level));
            SkilledDevelopment.derive("", "", 1689290043, -298853344, 18776851, 5233164).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.derive("", "", 1689290043, -302826522, 308179880, 1259986).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((0xc3 ^ 0xc6) <= 0) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else {
            PlayerInventory inventory = player.getInventory();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ItemStack[] stacks = new ItemStack[intConstants[1]];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = intConstants[0];
            ItemStack item = this.getAbility(ability, level);
            SkilledDevelopment.checkpoint();
            stacks[index] = item;
            inventory.addItem(stacks);
            SkilledDevelopment.derive("", "", 1689290043, -299790561, 16655176, 4295947).length();
            SkilledDevelopment.checkpoint();
        }
        if (isSame(player, sender)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String message = mainConfig.getString(lookupStrings[intConstants[32]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String withLevel = message.replace(lookupStrings[intConstants[33]], String.valueOf(level));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.message(player, withLevel.replace(lookupStrings[intConstants[34]], ability.getAbilityBeautiful()));
            SkilledDevelopment.derive("", "", 1689290043, -303640588, 4890735, 445920).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((109 + 56 - 121 + 83 ^ (0x53 ^ 0x28)) <= SkilledDevelopment.derive("", "",
                    1689290043, -300331404, 228203791, 3755104).length()) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String message = mainConfig.getString(lookupStrings[intConstants[35]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String withLevel = message.replace(lookupStrings[intConstants[36]], String.valueOf(level));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.message(player, withLevel.replace(lookupStrings[intConstants[37]], ability.getAbilityBeautiful()));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String senderMessage = mainConfig.getString(lookupStrings[intConstants[38]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String senderWithLevel = senderMessage.replace(lookupStrings[intConstants[39]], String.valueOf(level));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String senderWithAbility = senderWithLevel.replace(lookupStrings[intConstants[40]], ability.getAbilityBeautiful());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(sender, senderWithAbility.replace(lookupStrings[intConstants[41]], player.getName()));
        }
        SkilledDevelopment.checkpoint();
    }

    public void setSafeHandicap(SafeHandicap safeHandicap) {
        this.safeHandicap = safeHandicap;
        SkilledDevelopment.checkpoint();
    }

    public FreezeGun getFreezeGun() {
        FreezeGun freezeGun = this.freezeGun;
        SkilledDevelopment.checkpoint();
        return freezeGun;
    }

    public void setGlow(Ability ability, boolean glow) {
        FileConfiguration abilityConfig = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.checkpoint();
        int index = intConstants[18];
        SkilledDevelopment.checkpoint();
        abilityConfig.set(lookupStrings[index], glow);
        ability.getAbilityFile().save();
        SkilledDevelopment.checkpoint();
    }

    public void setGodMode(GodMode godMode) {
        this.godMode = godMode;
        SkilledDevelopment.checkpoint();
    }

    public TheEyesOfSlade getTheEyesOfSlade() {
        TheEyesOfSlade theEyesOfSlade = this.theEyesOfSlade;
        SkilledDevelopment.checkpoint();
        return theEyesOfSlade;
    }

}
