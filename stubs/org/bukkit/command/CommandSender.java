// Stand-in for the Bukkit CommandSender interface: only the members this project calls.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String permission);
}
