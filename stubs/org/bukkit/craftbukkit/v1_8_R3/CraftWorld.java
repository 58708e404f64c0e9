// Stand-in for the server's world: its entities, the blocks set in it (air elsewhere), its chunks, and the effects played in it.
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
    private final List<PlayedEffect> playedEffects = new ArrayList<>();
    private final List<Location> lightningStrikes = new ArrayList<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();

    /** An effect played in this world: where, which, its data and the radius it is seen in. */
    public record PlayedEffect(Location location, Effect effect, int data, int radius) {
    }

    /** A sound played in this world: where, which, how loud and at what pitch. */
    public record PlayedSound(Location location, Sound sound, float volume, float pitch) {
    }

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
        playedEffects.add(new PlayedEffect(location.clone(), effect, data, radius));
    }

    /** The effects played in this world so far. */
    public List<PlayedEffect> getPlayedEffects() {
        return new ArrayList<>(playedEffects);
    }

    @Override
    public void strikeLightningEffect(Location location) {
        lightningStrikes.add(location.clone());
    }

    /** Where lightning (the harmless effect) has struck in this world so far. */
    public List<Location> getLightningStrikes() {
        return new ArrayList<>(lightningStrikes);
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        playedSounds.add(new PlayedSound(location.clone(), sound, volume, pitch));
    }

    /** The sounds played in this world so far. */
    public List<PlayedSound> getPlayedSounds() {
        return new ArrayList<>(playedSounds);
    }

    @Override
    public Entity dropItemNaturally(Location location, ItemStack item) {
        EntityItem dropped = new EntityItem(handle);
        dropped.setItemStack(CraftItemStack.asNMSCopy(item));
        return spawn(dropped, location);
    }

    private final Spigot spigot = new Spigot() {
        @Override
        public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
                float offsetZ, float speed, int particleCount, int radius) {
            playedEffects.add(new PlayedEffect(location.clone(), effect, data, radius));
        }
    };

    @Override
    public Spigot spigot() {
        return spigot;
    }
}
