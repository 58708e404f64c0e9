/*
 * Checks how a claim limits abilities. The claim covers the cuboid from (0,0,0) to (10,10,10) in
 * "world" and whitelists one ability, so any other ability is refused inside the box but allowed
 * outside it and in another world. A location also finds the claim that surrounds it. setUp puts
 * the claim into the static Claim.claimList before each test, and tearDown empties that list and
 * the abilities again.
 */
package club.gallevex.slade.api.claim;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import club.gallevex.slade.TestServer;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.Cuboid;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClaimTest {
    @TempDir
    Path dataFolder;

    private CraftServer server;
    private Ability guarded;
    private Ability whitelisted;
    private Claim claim;
    private Location inside;
    private Location outside;

    @BeforeEach
    void setUp() {
        server = new CraftServer();
        TestServer.loadPlugin(server, dataFolder.toFile());
        World world = server.getWorld("world");
        guarded = new Ability("Guarded", "Guarded") {
        };
        whitelisted = new Ability("Whitelisted", "Whitelisted") {
        };
        // The whitelist is copied into an ArrayList because List.of alone gives an unmodifiable
        // list.
        claim = new Claim("spawn", new Cuboid("spawn", new Location(world, 0, 0, 0), new Location(world, 10, 10, 10)),
                new ArrayList<>(List.of(whitelisted)));
        // Claims are kept in this static list. The test adds its own claim here and tearDown
        // removes it, so no test sees another test's claim.
        Claim.claimList.add(claim);
        inside = new Location(world, 5, 5, 5);
        // x = 20 lies past the 0..10 range while y and z stay inside it, so only the x axis puts
        // this point outside.
        outside = new Location(world, 20, 5, 5);
    }

    @AfterEach
    void tearDown() {
        Claim.claimList.clear();
        Ability.getAbilities().clear();
    }

    @Test
    void anAbilityOffTheWhitelistIsBlockedInsideTheClaimOnly() {
        assertFalse(guarded.canUseOnClaim(inside));
        assertTrue(guarded.canUseOnClaim(outside));
        // These are the same coordinates as inside, but in the nether world, so the claim's world
        // has to match as well.
        assertTrue(guarded.canUseOnClaim(new Location(server.getWorld("world_nether"), 5, 5, 5)));
    }

    @Test
    void aWhitelistedAbilityWorksInsideTheClaim() {
        assertTrue(whitelisted.canUseOnClaim(inside));
    }

    @Test
    void aLocationFindsTheClaimAroundIt() {
        assertSame(claim, Claim.getByLocation(inside));
        // Outside every claim the lookup gives null.
        assertNull(Claim.getByLocation(outside));
    }
}
