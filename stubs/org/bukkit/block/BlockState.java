// Stand-in for the Bukkit BlockState interface: only the members this project calls.
package org.bukkit.block;

public interface BlockState {
    boolean update();
}
