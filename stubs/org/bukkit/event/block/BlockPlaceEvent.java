// Stand-in for the Bukkit BlockPlaceEvent: only the members this project calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class BlockPlaceEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    private final Block placedBlock;
    private final Player player;
    private boolean cancelled;

    public BlockPlaceEvent(Block placedBlock, Player player) {
        this.placedBlock = placedBlock;
        this.player = player;
    }

    public Block getBlockPlaced() {
        return placedBlock;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
}
