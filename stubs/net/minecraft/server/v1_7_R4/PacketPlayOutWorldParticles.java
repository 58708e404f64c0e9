// Stand-in for the 1.7 particle packet: only the members this project calls. It keeps the particle's name, where it shows and how.
package net.minecraft.server.v1_7_R4;

public class PacketPlayOutWorldParticles implements Packet {
    public final String particle;
    public final float x;
    public final float y;
    public final float z;
    public final float offsetX;
    public final float offsetY;
    public final float offsetZ;
    public final float speed;
    public final int count;

    public PacketPlayOutWorldParticles(String particle, float x, float y, float z, float offsetX, float offsetY,
            float offsetZ, float speed, int count) {
        this.particle = particle;
        this.x = x;
        this.y = y;
        this.z = z;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
        this.speed = speed;
        this.count = count;
    }
}
