// Stand-in for the Bukkit Block interface: only the members this project calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    void setType(Material type);

    /** Sets the material by its numeric id (see Material.getId) and the block's data value. */
    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

    World getWorld();

    Location getLocation();

    int getX();

    int getY();

    int getZ();

    Block getRelative(int modX, int modY, int modZ);

    byte getData();

    void setData(byte data, boolean applyPhysics);

    BlockState getState();
}
