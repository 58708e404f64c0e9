// Stand-in for the server's world: its entities, the blocks set in it (air elsewhere) and its chunks; effects, sounds and lightning are shown to no one.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityFallingBlock;
import net.minecraft.server.v1_8_R3.EntityFireworks;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private final String name;
    private final Environment environment;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final WorldServer handle = new WorldServer(this);
    private final Map<List<Integer>, Chunk> chunks = new HashMap<>();

    public CraftWorld(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public WorldServer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Environment getEnvironment() {
        return environment;
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player) {
                players.add((Player) entity);
            }
        }
        return players;
    }

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public void addEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), key -> new CraftBlock(this, x, y, z));
    }

    @Override
    public Chunk getChunkAt(Location location) {
        int x = location.getBlockX() >> 4;
        int z = location.getBlockZ() >> 4;
        // CraftBukkit's getChunkAt loads the chunk; here it stays unloaded until load() is called
        // on it.
        return chunks.computeIfAbsent(List.of(x, z), key -> new CraftChunk(this, x, z));
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        net.minecraft.server.v1_8_R3.Entity entity;
        switch (type) {
            case FIREWORK:
                entity = new EntityFireworks(handle);
                break;
            default:
                // CraftBukkit spawns most entity types; here every type but FIREWORK throws.
                throw new IllegalArgumentException("The stand-in server cannot spawn " + type);
        }
        return spawn(entity, location);
    }

    @Override
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        return (FallingBlock) spawn(new EntityFallingBlock(handle, material, data), location);
    }

    private Entity spawn(net.minecraft.server.v1_8_R3.Entity entity, Location location) {
        entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        handle.addEntity(entity);
        return entity.getBukkitEntity();
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        playEffect(location, effect, data, 64);
    }

    @Override
    public void playEffect(Location location, Effect effect, int data, int radius) {
    }

    @Override
    public void strikeLightningEffect(Location location) {
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    @Override
    public Entity dropItemNaturally(Location location, ItemStack item) {
        EntityItem dropped = new EntityItem(handle);
        dropped.setItemStack(CraftItemStack.asNMSCopy(item));
        // The item lands at the exact location; CraftBukkit adds a small random offset.
        return spawn(dropped, location);
    }

    private final Spigot spigot = new Spigot() {
        @Override
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
        }
    };

    @Override
    public Spigot spigot() {
        return spigot;
    }
}
