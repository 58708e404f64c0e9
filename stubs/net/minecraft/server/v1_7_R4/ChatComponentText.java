// Stand-in for the 1.7 server's plain text chat component: keeps its text.
package net.minecraft.server.v1_7_R4;

public class ChatComponentText {
    private final String text;

    public ChatComponentText(String text) {
        this.text = text;
    }
}
