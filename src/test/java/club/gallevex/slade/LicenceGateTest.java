package club.gallevex.slade;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenceGateTest {
    @TempDir
    Path dataFolder;

    @Test
    void withoutTheLicenceEnablingRegistersNoCommandAndNoListener() {
        CraftServer server = new CraftServer();
        SladeAbility plugin = TestServer.loadPlugin(server, dataFolder.toFile());
        assertFalse(SladeAbility.aas);
        try {
            server.getPluginManager().enablePlugin(plugin);
        } catch (RuntimeException stopsOnTheHiddenSettingsName) {
            // onEnable's first line reads the settings file's name from a hidden table (README)
        }
        assertTrue(server.getCommandMap().getKnownCommands().isEmpty());
        assertTrue(server.getPluginManager().getListeners().isEmpty());
    }
}
