// Stand-in for the Bukkit HandlerList: each event type has one; the plug-in manager keeps the handlers themselves.
package org.bukkit.event;

public class HandlerList {
}
