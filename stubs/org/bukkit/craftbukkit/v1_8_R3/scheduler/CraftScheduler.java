// Stand-in for the server's scheduler: tasks run on the server's thread when it is ticked (tick()); asynchronous ones too.
package org.bukkit.craftbukkit.v1_8_R3.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Time advances only through tick(), one tick per call.
 */
public class CraftScheduler implements BukkitScheduler {
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    private final class Task implements BukkitTask {
        private final int id;
        private final Plugin plugin;
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private boolean cancelled;

        private Task(Plugin plugin, Runnable runnable, long delay, long period) {
            this.id = nextId++;
            this.plugin = plugin;
            this.runnable = runnable;
            this.period = period;
            this.nextRun = currentTick + Math.max(delay, 0);
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelled = true;
        }
    }

    /** Runs one server tick: every task that is due runs once. */
    public synchronized void tick() {
        for (Task task : new ArrayList<>(tasks)) {
            if (task.cancelled || task.nextRun > currentTick) {
                continue;
            }
            // An exception from a task escapes tick(), which skips the tasks after it and the tick
            // count; CraftBukkit logs the exception and goes on.
            task.runnable.run();
            if (task.period > 0) {
                task.nextRun = currentTick + task.period;
            } else {
                task.cancelled = true;
            }
        }
        tasks.removeIf(task -> task.cancelled);
        currentTick++;
    }

    private synchronized BukkitTask add(Plugin plugin, Runnable runnable, long delay, long period) {
        Task task = new Task(plugin, runnable, delay, period);
        tasks.add(task);
        return task;
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return add(plugin, task, 0, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, 0);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return add(plugin, task, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // Here a negative period repeats every tick, whereas CraftBukkit runs such a task once.
        return add(plugin, task, delay, Math.max(period, 1));
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        return add(plugin, task, delay, Math.max(period, 1));
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin) {
        tasks.stream().filter(task -> task.plugin == plugin).forEach(Task::cancel);
    }
}
