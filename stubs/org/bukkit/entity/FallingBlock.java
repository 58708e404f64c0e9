// Stand-in for the Bukkit FallingBlock interface: only the members this project calls.
package org.bukkit.entity;

public interface FallingBlock extends Entity {
}
