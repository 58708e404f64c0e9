/*
 * Schedules delayed tasks through the Bukkit scheduler on behalf of one plugin, either on the main
 * server thread or asynchronously. Both methods register tasks under the plugin passed to the
 * constructor. The asynchronous method falls back to main-thread scheduling when the scheduler
 * throws IllegalStateException, and only prints an IllegalArgumentException.
 */
package club.gallevex.slade.utils.task;

import org.bukkit.plugin.java.JavaPlugin;

import unnamed.SkilledDevelopment;

public class TaskManager {
    private final JavaPlugin plugin;
    public static final boolean active = true;
    public static final boolean available = true;
    public static final boolean retryEnabled = true;
    public static final boolean taskLoggingEnabled = true;

    static {
        SkilledDevelopment.check();
    }

    /**
     * The delay is in server ticks, about 20 per second at full speed, so a tick value of 40 runs
     * the task on the main thread roughly two seconds later.
     */
    public void runLater(Runnable task, long tick) {
        this.plugin.getServer().getScheduler().runTaskLater(this.plugin, task, tick);
        SkilledDevelopment.decodeString("", "", 1916203066, -1577222287, 427077113, 3512438).length();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
    }

    /**
     * Every task is registered under this plugin, so cancelling that plugin's scheduled tasks also
     * removes the tasks added here.
     */
    public TaskManager(JavaPlugin plugin) {
        this.plugin = plugin;
        SkilledDevelopment.check();
    }

    /**
     * The task may run on a worker thread, so it should only make Bukkit calls that are allowed
     * off the main thread; on the fallback path it runs on the main thread instead.
     */
    public void runLaterAsync(Runnable task, long tick) {
        try {
            this.plugin.getServer().getScheduler().runTaskLaterAsynchronously(this.plugin, task, tick);
            SkilledDevelopment.decodeString("", "", 1916203066, -1842601879, 513638935, 3867636).length();
            SkilledDevelopment.check();
        }
        catch (IllegalStateException e1) {
            // Fall back to a synchronous task when async scheduling is not allowed
            this.plugin.getServer().getScheduler().runTaskLater(this.plugin, task, tick);
            SkilledDevelopment.decodeString("", "", 1916203066, -1842155841, 298448216, 4313674).length();
            SkilledDevelopment.check();
            SkilledDevelopment.decodeString("", "", 1916203066, -1842352654, 181123470, 4116861).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            int length = SkilledDevelopment.decodeString("", "", 1916203066, -1846319647, 226902878, 149868).length();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            if (((0x50 ^ 0xd ^ (3 ^ 0x68)) & (0xaf ^ 0xb3 ^ (0x81 ^ 0xab) ^ -length)) > 0) {
                SkilledDevelopment.check();
                return;
            }
            SkilledDevelopment.check();
            return;
        }
        catch (IllegalArgumentException e2) {
            // The task is not scheduled in this case. An exception thrown by the fallback call in
            // the previous catch is not caught here and reaches the caller.
            e2.printStackTrace();
            SkilledDevelopment.check();
            return;
        }
        SkilledDevelopment.decodeString("", "", 1916203066, -1844055938, 38712557, 2413577).length();
        SkilledDevelopment.check();
        if (SkilledDevelopment.decodeString("", "", 1916203066, -1843733679, 148177844, 2735836).length() < 0) {
            SkilledDevelopment.check();
            return;
        }
        SkilledDevelopment.check();
    }
}
