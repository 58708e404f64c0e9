package club.gallevex.slade.api.actionbar;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.entity.Player;

@RequiredArgsConstructor
public abstract class ActionBar {

    @Getter
    private final String barVersion;

    /**
     * Send an action bar message to a player
     *
     * @param player the receiver of message
     * @param text   the message
     */
    public abstract void send(Player player, String text);
}
