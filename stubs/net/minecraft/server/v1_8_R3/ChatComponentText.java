// Stand-in for the 1.8 server's plain text chat component: keeps its text.
package net.minecraft.server.v1_8_R3;

public class ChatComponentText implements IChatBaseComponent {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }
}
