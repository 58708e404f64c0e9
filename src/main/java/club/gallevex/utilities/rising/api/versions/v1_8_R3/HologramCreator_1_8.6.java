package club.gallevex.utilities.rising.api.versions.v1_8_R3;

import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.HologramCreatorInterface;
import club.gallevex.utilities.rising.api.NMSHelper;
import club.gallevex.utilities.rising.api.RisingAPI;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import club.gallevex.utilities.rising.api.lines.TextLine;
import club.gallevex.utilities.rising.api.user.PlayerData;
import club.gallevex.utilities.rising.api.utils.ItemSerialize;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import net.minecraft.server.v1_8_R3.EntityArmorStand;
import net.minecraft.server.v1_8_R3.EntityHorse;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.EntityWitherSkull;
import net.minecraft.server.v1_8_R3.MathHelper;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityTeleport;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class HologramCreator_1_8 implements HologramCreatorInterface {

    HashMap<UUID, Boolean> cancellMap;
    final RisingAPI api;
    // [0]: on-ground flag, [1]: yaw and pitch of the teleport packets
    private static int[] flags;
    public static final boolean ENABLED = true;



    /*
     * Teleporting hologram lines
     */

    @Override
    public void teleport() {
        Location location = api.getLocation();
        Iterator<? extends Player> iterator = Bukkit.getServer().getOnlinePlayers().iterator();

        while (isTrue(iterator.hasNext() ? 1 : 0)) {
            Player player = iterator.next();
            double i = 0.0;
            PlayerData lines = PlayerData.getOrCreate(player.getUniqueId());
            if (isTrue(lines.canSee(api) ? 1 : 0)) {
                Iterator<HologramLine> itrt = api.getLines().iterator();
                while (isTrue(itrt.hasNext() ? 1 : 0)) {
                    HologramLine line = itrt.next();
                    if (isTrue(Rising.isIn1_7(player) ? 1 : 0)) {
                        if (isTrue(line instanceof TextLine ? 1 : 0) && isNotNull(line.getHorse())) {
                            EntityHorse packet1 = (EntityHorse) line.getHorse();
                            PacketPlayOutEntityTeleport packet = new PacketPlayOutEntityTeleport(packet1.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                            NMSHelper.sendPacket(player, packet);
                        }

                        EntityWitherSkull packet11 = (EntityWitherSkull) line.getSkull();
                        PacketPlayOutEntityTeleport packet2 = new PacketPlayOutEntityTeleport(packet11.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                        NMSHelper.sendPacket(player, packet2);
                    } else if (isTrue(line instanceof TextLine ? 1 : 0)) {
                        if (isFalse(ItemSerialize.isItem(line.getTextLine()) ? 1 : 0)) {
                            if (isNotNull(line.getArmorStand())) {
                                EntityArmorStand packet3 = (EntityArmorStand) line.getArmorStand();
                                PacketPlayOutEntityTeleport packet7 = new PacketPlayOutEntityTeleport(packet3.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                                NMSHelper.sendPacket(player, packet7);
                            }
                        } else {
                            if (isNotNull(line.getEntityItem())) {
                                EntityItem horse3 = (EntityItem) line.getEntityItem();
                                PacketPlayOutEntityTeleport packet6 = new PacketPlayOutEntityTeleport(horse3.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                                NMSHelper.sendPacket(player, packet6);
                            }

                            if (isNotNull(line.getHorse())) {
                                EntityHorse horse2 = (EntityHorse) line.getHorse();
                                PacketPlayOutEntityTeleport packet5 = new PacketPlayOutEntityTeleport(horse2.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                                NMSHelper.sendPacket(player, packet5);
                            }
                        }
                    } else {
                        if (isNotNull(line.getEntityItem())) {
                            EntityItem packet4 = (EntityItem) line.getEntityItem();
                            PacketPlayOutEntityTeleport horse = new PacketPlayOutEntityTeleport(packet4.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                            NMSHelper.sendPacket(player, horse);
                        }

                        if (isNotNull(line.getHorse())) {
                            EntityHorse horse2 = (EntityHorse) line.getHorse();
                            PacketPlayOutEntityTeleport packet6 = new PacketPlayOutEntityTeleport(horse2.getId(), MathHelper.floor(location.getX() * 32.0D), MathHelper.floor(location.getY() * 32.0D), MathHelper.floor(location.getZ() * 32.0D), (byte) flags[1], (byte) flags[1], flags[0] != 0);
                            NMSHelper.sendPacket(player, packet6);
                        }
                    }
                    i += 0.25;
                }
            }
        }
    }

    private static boolean isNotNull(Object horse2) {
        return horse2 != null;
    }

    @Override
    public void unMount() {
        Bukkit.getServer().getOnlinePlayers().forEach(player -> updateLines(player));
    }
}
