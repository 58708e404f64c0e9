// Stand-in for the Bukkit BukkitTask interface.
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    void cancel();
}
