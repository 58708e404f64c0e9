// Stand-in for the Bukkit Block interface: only the members this project calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
    Material getType();

    void setType(Material type);

    /** Sets the material by its numeric id (see Material.getId) and the block's data value. */
    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

    Location getLocation();

    Block getRelative(int modX, int modY, int modZ);

    byte getData();

    void setData(byte data, boolean applyPhysics);

    BlockState getState();
}
