/*
 * Sends text to the server console after running it through ChatUtil.translate.
 */
package club.gallevex.slade.utils;

import org.bukkit.Bukkit;

public class Console {

    public static void log(final String txt) {
        Bukkit.getConsoleSender().sendMessage(ChatUtil.translate(txt));
    }

}
