/*
 * Checks that an ability's cooldown is kept per player: setting one for Steve marks only Steve and
 * not Alex, and setting it to zero clears it again. The test loads the plugin into a fresh server
 * with a temporary data folder.
 */
package club.gallevex.slade.api.ability;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import club.gallevex.slade.TestServer;

import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AbilityCooldownTest {
    @TempDir
    Path dataFolder;

    @AfterEach
    void tearDown() {
        // Abilities and cooldowns are held in static collections that outlive a single test, so
        // both are emptied after each one.
        Ability.getAbilities().clear();
        Ability.cooldown.clear();
    }

    @Test
    void aCooldownHoldsForItsPlayerUntilItIsSetToZero() {
        CraftServer server = new CraftServer();
        TestServer.loadPlugin(server, dataFolder.toFile());
        Player steve = server.addPlayer("Steve");
        Player alex = server.addPlayer("Alex");
        Ability ability = new Ability("Test", "Test") {
        };
        ability.setCooldown(steve, 60_000L);
        assertTrue(ability.hasCooldown(steve));
        assertFalse(ability.hasCooldown(alex));
        // A zero duration counts as no cooldown, as the next assertion requires.
        ability.setCooldown(steve, 0L);
        assertFalse(ability.hasCooldown(steve));
    }
}
