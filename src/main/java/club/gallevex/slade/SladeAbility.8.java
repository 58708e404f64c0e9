package club.gallevex.slade;
import club.gallevex.slade.api.actionbar.ActionBar;
import club.gallevex.slade.api.cooldown.GlobalCooldownManager;
import club.gallevex.slade.commands.ItemsCommand;
import club.gallevex.slade.commands.ListAbilitiesCommand;
import club.gallevex.slade.commands.ability.AbilityCommand;
import club.gallevex.slade.commands.airdrops.AirDropCommand;
import club.gallevex.slade.commands.packages.PackageCommand;
import club.gallevex.slade.utils.Console;
import club.gallevex.slade.utils.protocol.TinyProtocol;
import org.bukkit.plugin.java.JavaPlugin;

public class SladeAbility extends JavaPlugin
{
    private GlobalCooldownManager globalCooldownManager;
    /* Indices into stringTable */
    private static int[] indexTable;
    private TinyProtocol tinyProtocol;
    private ActionBar actionBar;
    private static String[] stringTable;
    public static final boolean ENABLED = true;

    public ActionBar getActionBar() {
        return this.actionBar;
    }

    private void loadCommands() {
        Console.log(SladeAbility.stringTable[SladeAbility.indexTable[39]]);
        Console.log(SladeAbility.stringTable[SladeAbility.indexTable[40]]);
        new AbilityCommand();
        new PackageCommand();
        new AirDropCommand();
        new ItemsCommand();
        new ListAbilitiesCommand();
    }

    public GlobalCooldownManager getGlobalCooldownManager() {
        return this.globalCooldownManager;
    }

    public TinyProtocol getTinyProtocol() {
        return this.tinyProtocol;
    }

    private static boolean isLessThan(int value, int max) {
        if (value < max) {
            return ENABLED;
        }
        return false;
    }

}
