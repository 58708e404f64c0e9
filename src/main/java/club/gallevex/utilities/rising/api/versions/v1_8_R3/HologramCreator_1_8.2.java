package club.gallevex.utilities.rising.api.versions.v1_8_R3;
import club.gallevex.utilities.rising.api.HologramCreatorInterface;
import club.gallevex.utilities.rising.api.NMSHelper;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import net.minecraft.server.v1_8_R3.EntityHorse;
import net.minecraft.server.v1_8_R3.EntityWitherSkull;
import net.minecraft.server.v1_8_R3.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_8_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_8_R3.WorldServer;
import org.bukkit.Location;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public final class HologramCreator_1_8 implements HologramCreatorInterface {
    private static int[] flags;
    public static final boolean ENABLED = true;

    /**
     * Returns true exactly when n is nonzero. The ENABLED branch never throws, because the
     * constant is true.
     */
    private static boolean isTrue(final int n) {
        boolean result;
        if (n != 0) {
            SkilledDevelopment.check();
            result = true;
            if (!ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.check();
            result = false;
        }
        SkilledDevelopment.check();
        return result;
    }

    @Override
    public void updateLines(final Player player) {
        // Hide runs before spawn so the player never holds the old and new line entities at once.
        this.hide(player);
        this.spawn(player);
        SkilledDevelopment.check();
    }

    // 1.7 clients: the name is shown by a baby horse riding a wither skull placed high above the line
    public void addTextLineFor1_7(final HologramLine line, final Location location, final double dist, final WorldServer worldServer, final Player player, final String s, final boolean b) {
        SkilledDevelopment.check();
        final EntityWitherSkull entityWitherSkull = new EntityWitherSkull(worldServer);
        double x = location.getX();
        double y = location.getY();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        double z = location.getZ();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The skull sits 55 blocks above the line's point plus dist. With y = 64 and dist = 0.5 it
        // lands at 119.5.
        entityWitherSkull.setLocation(x, y + dist + 55.0, z, 0.0f, 0.0f);
        // The flag b only decides whether packets are sent now. The skull and horse are built and
        // stored on the line either way, so they can be sent later.
        if (isTrue(b ? 1 : 0)) {
            SkilledDevelopment.check();
            int[] flags = HologramCreator_1_8.flags;
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            NMSHelper.sendPacket(player, new PacketPlayOutSpawnEntity(entityWitherSkull, flags[2]));
        }
        line.setSkull(entityWitherSkull);
        SkilledDevelopment.check();
        final EntityHorse entityHorse = new EntityHorse(worldServer);
        double x1 = location.getX();
        double y1 = location.getY();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        double z1 = location.getZ();
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The horse is placed 0.25 above the skull: 119.75 in the example above.
        entityHorse.setLocation(x1, y1 + dist + 55.25, z1, 0.0f, 0.0f);
        int[] flags = HologramCreator_1_8.flags;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        // The age and name visibility come from flags entries. Their values are set outside this
        // method.
        entityHorse.setAge(flags[3]);
        entityHorse.setCustomName(s);
        int[] flags1 = HologramCreator_1_8.flags;
        SkilledDevelopment.check();
        SkilledDevelopment.check();
        entityHorse.setCustomNameVisible(flags1[0] != 0);
        if (isTrue(b ? 1 : 0)) {
            SkilledDevelopment.check();
            // The horse has to be spawned after the skull. The attach packet names both entities,
            // and a client that hasn't seen either of them can't link them.
            NMSHelper.sendPacket(player, new PacketPlayOutSpawnEntityLiving(entityHorse));
            SkilledDevelopment.check();
            int[] flags2 = HologramCreator_1_8.flags;
            SkilledDevelopment.check();
            SkilledDevelopment.check();
            NMSHelper.sendPacket(player, new PacketPlayOutAttachEntity(flags2[1], entityHorse, entityWitherSkull));
        }
        // The line keeps the horse, the entity carrying the visible name, so later updates can
        // reach it.
        line.setHorse(entityHorse);
        SkilledDevelopment.check();
    }
}
