// Stand-in for the server's block: a material at a position in a world.
package org.bukkit.craftbukkit.v1_8_R3.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.inventory.Inventory;

public class CraftBlock implements Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private byte data;
    /** A chest block's inventory, kept while the block stays a chest. */
    private Inventory chestInventory;

    public CraftBlock(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
        if (type != Material.CHEST) {
            chestInventory = null;
        }
    }

    /** The stand-in has no physics: applyPhysics changes nothing. */
    @Override
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        setType(Material.values()[type]);
        this.data = data;
        return true;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Block getRelative(int modX, int modY, int modZ) {
        return world.getBlockAt(x + modX, y + modY, z + modZ);
    }

    @Override
    public byte getData() {
        return data;
    }

    /** The stand-in has no physics: applyPhysics changes nothing. */
    @Override
    public void setData(byte data, boolean applyPhysics) {
        this.data = data;
    }

    @Override
    public BlockState getState() {
        if (type == Material.CHEST) {
            if (chestInventory == null) {
                chestInventory = new CraftInventory(null, 27, "Chest");
            }
            return new CraftChest(this, chestInventory);
        }
        return new CraftBlockState(this);
    }
}
