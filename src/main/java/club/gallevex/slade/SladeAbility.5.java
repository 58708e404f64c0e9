package club.gallevex.slade;
import club.gallevex.slade.api.hcfcore.HCFCore;
import club.gallevex.slade.api.hcfcore.impl.LazarusCore;
import club.gallevex.slade.api.hcfcore.impl.VaporCore;
import club.gallevex.slade.api.hcfcore.impl.VoidCore;
import club.gallevex.slade.listeners.AbilityListener;
import club.gallevex.slade.listeners.ClaimListener;
import club.gallevex.slade.listeners.PackageListener;
import club.gallevex.slade.listeners.SladeListener;
import club.gallevex.slade.utils.Console;
import club.gallevex.slade.utils.command.CommandManager;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.menu.ButtonListener;
import club.gallevex.slade.utils.protocol.TinyProtocol;
import club.gallevex.utilities.rising.Rising;
import com.comphenix.protocol.ProtocolManager;
import java.net.HttpURLConnection;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.SkilledDevelopment;

public class SladeAbility extends JavaPlugin {

    private static int[] indexTable;
    private static String[] stringTable;

    private HCFCore hcfCore;

    private boolean containsHCFCore;

    private CommandManager commandManager;
    public Rising rising;
    private FileUtil settings;

    static HttpURLConnection con;

    private TinyProtocol tinyProtocol;

    private void loadListeners() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[36]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[37]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Console.log(stringTable[indexTable[38]]);
        SkilledDevelopment.checkpoint();
        new AbilityListener();
        SkilledDevelopment.stringOf("", "", 1506543807, 1431473971, 350845508, 1259131).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new PackageListener();
        SkilledDevelopment.stringOf("", "", 1506543807, 1435462042, 143563821, 5247202).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new ButtonListener(this);
        SkilledDevelopment.stringOf("", "", 1506543807, 1433545676, 516453885, 3330836).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new ClaimListener();
        SkilledDevelopment.stringOf("", "", 1506543807, 1430981654, 199002272, 766814).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        new SladeListener();
        SkilledDevelopment.stringOf("", "", 1506543807, 1431581934, 233102892, 1367094).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    private void loadHCFCore() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        if (isNotNull(Bukkit.getPluginManager().getPlugin(stringTable[indexTable[41]]))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            containsHCFCore = indexTable[1] != 0;
            SkilledDevelopment.checkpoint();
            setHcfCore(new VaporCore());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[42]]);
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        if (isNotNull(Bukkit.getPluginManager().getPlugin(stringTable[indexTable[43]]))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            containsHCFCore = indexTable[1] != 0;
            SkilledDevelopment.checkpoint();
            setHcfCore(new LazarusCore());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[44]]);
        }

        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        if (isNotNull(Bukkit.getPluginManager().getPlugin(stringTable[indexTable[45]]))) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            containsHCFCore = indexTable[1] != 0;
            SkilledDevelopment.checkpoint();
            setHcfCore(new VoidCore());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[46]]);
        }

        if (isZero(containsHCFCore ? 1 : 0)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            Console.log(stringTable[indexTable[47]]);
        }
        SkilledDevelopment.checkpoint();
    }

    public void setRising(Rising rising) { this.rising = rising; SkilledDevelopment.checkpoint(); }

    public void setSettings(FileUtil settings) { this.settings = settings; SkilledDevelopment.checkpoint(); }

    public void setTinyProtocol(TinyProtocol tinyProtocol) { this.tinyProtocol = tinyProtocol; SkilledDevelopment.checkpoint(); }

    private ProtocolManager protocolLib;

    public void setProtocolLib(ProtocolManager protocolLib) { this.protocolLib = protocolLib; SkilledDevelopment.checkpoint(); }

    public void setHcfCore(HCFCore hcfCore) { this.hcfCore = hcfCore; SkilledDevelopment.checkpoint(); }

    public CommandManager getCommandManager() {
        CommandManager commandManager = this.commandManager;
        SkilledDevelopment.checkpoint();
        return commandManager;
    }
}
