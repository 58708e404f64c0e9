/*
 * Shows a floating list of lines to one player at a time by sending entity packets on a 1.7
 * server. Each text line becomes a horse carrying the line as its custom name, attached to a
 * wither skull. Each item line becomes an item entity attached to a horse. spawn walks the API's
 * lines, applies the replacement map and placeholders, and hands each line to addTextLine or
 * addItemLine with a height that grows by 0.25 per line. The entities built are stored back on
 * each HologramLine and reused, so hide can destroy them by id and updateLines can send them
 * again. The static block must fill the constant table before the name table, because the name
 * table is sized and indexed from it.
 */
package club.gallevex.utilities.rising.api.versions.v1_7_R4;

import club.gallevex.utilities.rising.Rising;
import club.gallevex.utilities.rising.api.HologramCreatorInterface;
import club.gallevex.utilities.rising.api.NMSHelper;
import club.gallevex.utilities.rising.api.RisingAPI;
import club.gallevex.utilities.rising.api.lines.HologramLine;
import club.gallevex.utilities.rising.api.lines.TextLine;
import club.gallevex.utilities.rising.api.user.PlayerData;
import club.gallevex.utilities.rising.api.utils.ItemSerialize;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.clip.placeholderapi.PlaceholderAPI;

import net.minecraft.server.v1_7_R4.DataWatcher;
import net.minecraft.server.v1_7_R4.Entity;
import net.minecraft.server.v1_7_R4.EntityHorse;
import net.minecraft.server.v1_7_R4.EntityItem;
import net.minecraft.server.v1_7_R4.EntityWitherSkull;
import net.minecraft.server.v1_7_R4.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_7_R4.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_7_R4.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_7_R4.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

/**
 * Holds no per-player state of its own: everything it shows comes from api and the HologramLine
 * objects, and the static tables below are shared by every instance.
 */
public final class HologramCreator_1_7 implements HologramCreatorInterface {

    /**
     * Source of the location, the line list, the replacement hook, the mount state and the mounted
     * entity. Each method reads it again on every call, so changes to the API's lines show up on
     * the next spawn or hide.
     */
    private final RisingAPI api;

    /**
     * Only stores the API; nothing is sent to any player until spawn is called.
     */
    public HologramCreator_1_7 (RisingAPI api) {
        this.api = api;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Builds the lines for one player in list order, starting at the API location and stepping
     * 0.25 higher per line, then calls mount. Calling it twice without hide in between sends spawn
     * packets for the same reused entity ids again; updateLines runs hide first.
     */
    @Override
    public void spawn(Player player) {
        // Read once, so every line of this call shares the same base point even if the API's
        // location changes during the loop.
        final Location loc = api.getLocation();

        ((CraftServer) Bukkit.getServer()).getServer();
        // The server world handle is needed only to construct entities for lines that have none
        // stored yet.
        final WorldServer nmsWorld = ((CraftWorld) loc.getWorld()).getHandle();
        SkilledDevelopment.checkpoint();

        // Height of the current line above the base: the first line is at 0 and the third at 0.5.
        double y = 0;

        // This is iterated directly, so the list must not be structurally changed while spawn
        // runs, or the ArrayList iterator throws ConcurrentModificationException.
        final ArrayList<HologramLine> lines = api.getLines();
        SkilledDevelopment.checkpoint();
        // A fresh map on each call, so replacements from one spawn do not carry over into the
        // next.
        final HashMap<String, String> replacement = new HashMap<>();

        // The hook receives the empty map; whatever keys it holds afterwards are substituted into
        // every text line of this spawn.
        api.getReplaceLines().test(replacement);
        SkilledDevelopment.decodeString("",
                "",
                676011073, 788151289, 555365998, 2501693).length();
        SkilledDevelopment.checkpoint();

        final Iterator<HologramLine> iterator = lines.iterator();

        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final HologramLine next = iterator.next();

            // A TextLine may hold either plain text or a serialized item; every other line type is
            // drawn as an item whose stack comes from getItem.
            if (isNonZero(next instanceof TextLine ? 1 : 0)) {
                // Text that ItemSerialize recognises as an item goes to addItemLine, which
                // deserializes it; only the remaining text is drawn as words.
                if (isZero(ItemSerialize.isItem(next.getTextLine()) ? 1 : 0)) {
                    // A TextLine with null text spawns nothing, but it still takes up a 0.25
                    // height slot, because the increment below runs for it as well.
                    if (isNotNull(next.getTextLine())) {
                        String text = next.getTextLine();
                        // Each key is swapped for its value with String.replace, which replaces
                        // every occurrence, so with "%a%" mapped to "x" the text "%a% and %a%"
                        // becomes "x and x". HashMap iteration order is unspecified, so if one
                        // value contains another key, the result depends on that order.
                        final Iterator<String> keys = replacement.keySet().iterator();

                        while (isNonZero(keys.hasNext() ? 1 : 0)) {
                            final String s = keys.next();
                            final String obj = replacement.get(s);

                            text = text.replace(s, obj);
                            SkilledDevelopment.decodeString("",
                                    "",
                                    676011073, 789054302, 179446410, 3404706).length();
                            SkilledDevelopment.checkpoint();
                            final int length2 = SkilledDevelopment.decodeString("",
                                    "",
                                    676011073, 789085658, 384805607, 3436062).length();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            SkilledDevelopment.checkpoint();
                            if (length2 >= (62 + 61 - 78 + 88 ^ 37 + 14 - -66 + 12)) {
                                SkilledDevelopment.checkpoint();
                                return;
                            }
                        }

                        // Placeholders are resolved for this player only when Rising's flag is
                        // set, and only after the replacement map, so a replacement value may
                        // itself contain a PlaceholderAPI placeholder that is filled in here.
                        if (isNonZero(Rising.containsPlaceholderAPI ? 1 : 0)) {
                            text = PlaceholderAPI.setPlaceholders(player, text);
                        }

                        // Text that is empty or only whitespace after both substitutions is not
                        // spawned. For example, a line "%x%" with "%x%" mapped to "" gets no horse
                        // and no skull the first time, and hide and mount skip it through their
                        // null checks.
                        if (isZero(text.trim().isEmpty() ? 1 : 0)) {
                            addTextLine(next, loc, y, nmsWorld, player, text);
                        }

                        SkilledDevelopment.decodeString("",
                                "",
                                676011073, 789732773, 486770602, 4083177).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        final int length2 = SkilledDevelopment.decodeString("",
                                "",
                                676011073, 785869573, 14181708, 219977).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        if (((0x9d ^ 0x8c ^ (0x7f ^ 0x77)) & (0x59 ^ 0x3f ^ 38 + 73 - -8 + 8 ^ -length2)) != 0) {
                            SkilledDevelopment.checkpoint();
                            return;
                        }
                    }
                } else {
                    // Serialized-item text takes the same height slot as any other line.
                    addItemLine(next, loc, y, nmsWorld, player);
                    SkilledDevelopment.decodeString("",
                            "",
                            676011073, 786556262, 250194719, 906666).length();
                    SkilledDevelopment.checkpoint();
                    if (SkilledDevelopment.decodeString("",
                            "",
                            676011073, 789731525, 69582945, 4081929).length()
                            < SkilledDevelopment.decodeString("",
                            "",
                            676011073, 785700323, 161015225, 50727).length()) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }
            } else {
                // Lines that are not TextLine take the same item path, which then reads the stack
                // from getItem instead of deserializing text.
                addItemLine(next, loc, y, nmsWorld, player);
            }

            SkilledDevelopment.checkpoint();
            // Every line moves the offset up, whether or not it was spawned: with three lines they
            // sit at 0, 0.25 and 0.5 above the base.
            y = y + 0.25D;
            SkilledDevelopment.decodeString("",
                    "",
                    676011073, 790212276, 200849161, 4562680).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (null != null) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }

        // mount runs after every spawn and, when the API is mounted, sends its attach packets to
        // all online players, not only to the player just spawned for.
        this.mount();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Sends three packets to one player in a fixed order: skull spawn, horse spawn, then the
     * attach that links them, which names both entities by id and so comes after both spawns. The
     * skull is stored on the line before the horse; hide reads the skull without a null check
     * whenever a horse is stored.
     */
    public void addTextLine(HologramLine hl, Location loc, double y, WorldServer nmsWorld, Player player, String text) {
        SkilledDevelopment.checkpoint();
        // A line's entities are shared by every player it is shown to: made on the first spawn, reused after
        final EntityWitherSkull head = isNotNull(hl.getSkull()) ? (EntityWitherSkull) hl.getSkull() : new EntityWitherSkull(nmsWorld);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Skull height is base plus offset plus 55: for the second line at base y 64, that is 64 +
        // 0.25 + 55 = 119.25.
        head.setLocation(loc.getX(), loc.getY() + y + 55, loc.getZ(), 0, 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // constants[2] goes in as the spawn-object packet's type argument for the skull.
        final PacketPlayOutSpawnEntity skull = new PacketPlayOutSpawnEntity(head, HologramCreator_1_7.constants[2]);

        NMSHelper.sendPacket(player, skull);

        // Stored so later spawns reuse this entity and its id, and so hide can destroy it by that
        // id.
        hl.setSkull(head);
        SkilledDevelopment.checkpoint();

        // A stored horse keeps its id between spawns; a new one is built only when the line has
        // none yet, including one left by addItemLine.
        final EntityHorse entityHorse = isNotNull(hl.getHorse()) ? (EntityHorse) hl.getHorse() : new EntityHorse(nmsWorld);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The horse sits 0.25 above its skull: with the same base of 64 and offset of 0.25, that
        // is 119.5.
        entityHorse.setLocation(loc.getX(), loc.getY() + y + 55.25D, loc.getZ(), 0, 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The age and name must be set before the living-spawn packet below is built, because that
        // packet is made from the horse's current fields.
        entityHorse.setAge(HologramCreator_1_7.constants[3]);
        // The name is this player's fully substituted text. The horse object is shared by every
        // viewer, so after several spawns it holds the text of the last one, while each earlier
        // packet already carried its own player's text.
        entityHorse.setCustomName(text);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // The name is shown only when constants[0] is non-zero.
        entityHorse.setCustomNameVisible(HologramCreator_1_7.constants[0] != 0);
        SkilledDevelopment.checkpoint();
        final PacketPlayOutSpawnEntityLiving livingHorse = new PacketPlayOutSpawnEntityLiving(entityHorse);

        NMSHelper.sendPacket(player, livingHorse);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Attaches the horse to the skull; constants[1] goes in as the packet's first, integer
        // argument, the same value mount uses.
        final PacketPlayOutAttachEntity attachPacket1 = new PacketPlayOutAttachEntity(HologramCreator_1_7.constants[1], entityHorse, head);

        NMSHelper.sendPacket(player, attachPacket1);

        // Stored last; once this is set, hide and mount find the line's horse and, through it, its
        // skull.
        hl.setHorse(entityHorse);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Builds an item display from a stack: an invisible horse at the line's height, an item entity
     * attached to it, and a metadata packet carrying the item. Packets go out in this order:
     * horse, item, metadata, attach. All are sent to the given player only.
     */
    public void addItemLine(HologramLine hl, Location loc, double y, WorldServer nmsWorld, Player player) {
        SkilledDevelopment.checkpoint();
        ItemStack stack = null;

        if (isNonZero(hl instanceof TextLine ? 1 : 0)) {
            // spawn routes a TextLine here only when ItemSerialize.isItem accepted its text, so
            // the text is decoded into a stack rather than drawn as words.
            stack = ItemSerialize.deserialize(hl.getTextLine());
            SkilledDevelopment.decodeString("",
                    "",
                    676011073, 879322645, 270944778, 311404).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int i3 = 0xd2 ^ 0xab ^ (0x5d ^ 0x20);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            final int length1 = SkilledDevelopment.decodeString("",
                    "",
                    676011073, 884452470, 262249596, 5441229).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if (i3 <= ((0x23 ^ 0x64 ^ (0xe2 ^ 0x98)) & (71 + 144 - 201 + 165 ^ 43 + 15 - -15 + 69 ^ -length1))) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else {
            // Other line types carry their stack directly.
            stack = hl.getItem();
        }

        SkilledDevelopment.checkpoint();
        // The same horse field is used by addTextLine, so a line drawn first as text and later as
        // an item reuses that horse and its id.
        final EntityHorse entityHorse = isNotNull(hl.getHorse()) ? (EntityHorse) hl.getHorse() : new EntityHorse(nmsWorld);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The horse sits half a block below the line's slot: base 64 and offset 0.5 give 64.0.
        entityHorse.setLocation(loc.getX(), loc.getY() + y - 0.5D, loc.getZ(), 0, 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Invisibility follows the same constants[0] test that addTextLine uses for name
        // visibility.
        entityHorse.setInvisible(HologramCreator_1_7.constants[0] != 0);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        entityHorse.setAge(HologramCreator_1_7.constants[3]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The name comes from the static table filled at class load, and it is null if decrypt
        // failed then.
        entityHorse.setCustomName(HologramCreator_1_7.decodedNames[HologramCreator_1_7.constants[1]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Name visibility here depends on constants[1], whereas addTextLine uses constants[0].
        entityHorse.setCustomNameVisible(HologramCreator_1_7.constants[1] != 0);

        // Stored before any item entity exists, so hide can destroy the horse even if a later step
        // throws.
        hl.setHorse(entityHorse);
        SkilledDevelopment.checkpoint();
        final PacketPlayOutSpawnEntityLiving livingHorse = new PacketPlayOutSpawnEntityLiving(entityHorse);

        NMSHelper.sendPacket(player, livingHorse);
        SkilledDevelopment.checkpoint();

        // Built against the location's world handle instead of the nmsWorld argument; in spawn,
        // both come from the same location.
        final EntityItem entityItem = isNotNull(hl.getEntityItem()) ? (EntityItem) hl.getEntityItem() : new EntityItem(((CraftWorld) loc.getWorld()).getHandle());
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Placed at the bare base location with no offset; only the horse carries the line height,
        // and the attach below ties the item to the horse.
        entityItem.setLocation(loc.getX(), loc.getY(), loc.getZ(), 0, 0);
        // CraftItemStack.asNMSCopy turns the Bukkit stack into a server-side copy, so later
        // changes to the Bukkit stack do not reach this entity.
        entityItem.setItemStack(CraftItemStack.asNMSCopy(stack));

        hl.setEntityItem(entityItem);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // constants[4] and constants[5] go in as the spawn-object packet's type and data
        // arguments.
        final PacketPlayOutSpawnEntity spawnItem = new PacketPlayOutSpawnEntity(entityItem, HologramCreator_1_7.constants[4], HologramCreator_1_7.constants[5]);

        NMSHelper.sendPacket(player, spawnItem);
        SkilledDevelopment.checkpoint();

        final int id = entityItem.getId();
        final DataWatcher watcher = entityItem.getDataWatcher();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // The metadata packet carries the entity's data watcher, which holds the stack set above;
        // constants[0] decides whether the packet includes every watched value or only the changed
        // ones.
        final PacketPlayOutEntityMetadata itemMetadata = new PacketPlayOutEntityMetadata(id, watcher, HologramCreator_1_7.constants[0] != 0);

        NMSHelper.sendPacket(player, itemMetadata);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // The item is attached to the horse only after both have been spawned for this player.
        final PacketPlayOutAttachEntity attachPacket1 = new PacketPlayOutAttachEntity(HologramCreator_1_7.constants[1], entityItem, entityHorse);

        NMSHelper.sendPacket(player, attachPacket1);
        SkilledDevelopment.checkpoint();
    }

    /**
     * Sends a destroy packet for each stored entity of each line to one player, one packet per
     * entity. The entities stay stored on the lines, so a later spawn brings back the same ids.
     */
    @Override
    public void hide(Player player) {
        final ArrayList<HologramLine> lines = api.getLines();
        final Iterator<HologramLine> iterator = lines.iterator();

        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final HologramLine next = iterator.next();

            // Text-drawn lines lose their horse and skull. Serialized-item TextLines and other
            // lines lose their item entity and horse, and each removal has its own null check.
            if (isNonZero(next instanceof TextLine ? 1 : 0)) {
                if (isZero(ItemSerialize.isItem(next.getTextLine()) ? 1 : 0)) {
                    // A blank line was never spawned, so it has no horse or skull to destroy
                    if (!isNotNull(next.getHorse())) {
                        continue;
                    }
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    // Each destroy packet takes an id array sized by constants[0], with the id
                    // written at index constants[1]; one entity is removed per packet.
                    final int[] idsHorse = new int[HologramCreator_1_7.constants[0]];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();

                    idsHorse[HologramCreator_1_7.constants[1]] = ((EntityHorse) next.getHorse()).getId();
                    final PacketPlayOutEntityDestroy destroy2 = new PacketPlayOutEntityDestroy(idsHorse);

                    NMSHelper.sendPacket(player, destroy2);

                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int[] idSkull = new int[HologramCreator_1_7.constants[0]];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();

                    // The skull is read without a null check; this depends on addTextLine having
                    // stored it along with the horse.
                    idSkull[HologramCreator_1_7.constants[1]] = ((EntityWitherSkull) next.getSkull()).getId();
                    final PacketPlayOutEntityDestroy destroy3 = new PacketPlayOutEntityDestroy(idSkull);

                    NMSHelper.sendPacket(player, destroy3);
                    SkilledDevelopment.decodeString("",
                            "",
                            676011073, 680519336, 279831711, 1305893).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if ((0x3c ^ 0x50 ^ (0xf1 ^ 0x99))
                            <= SkilledDevelopment.decodeString("",
                            "",
                            676011073, 682465241, 512100486, 3251798).length()) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                } else {
                    // The item entity is destroyed before its horse, the reverse of the spawn
                    // order.
                    if (isNotNull(next.getEntityItem())) {
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        final int[] entities = new int[HologramCreator_1_7.constants[0]];
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();

                        entities[HologramCreator_1_7.constants[1]] = ((EntityItem) next.getEntityItem()).getId();
                        final PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(entities);

                        NMSHelper.sendPacket(player, destroy);
                    }

                    if (isNotNull(next.getHorse())) {
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        final int[] idsHorse = new int[HologramCreator_1_7.constants[0]];
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();

                        idsHorse[HologramCreator_1_7.constants[1]] = ((EntityHorse) next.getHorse()).getId();
                        final PacketPlayOutEntityDestroy destroy2 = new PacketPlayOutEntityDestroy(idsHorse);

                        NMSHelper.sendPacket(player, destroy2);
                        SkilledDevelopment.decodeString("",
                                "",
                                676011073, 683885678, 534799030, 4672235).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        final int length1 = SkilledDevelopment.decodeString("",
                                "",
                                676011073, 680529196, 102190704, 1315753).length();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        SkilledDevelopment.checkpoint();
                        if (((0x75 ^ 0x69 ^ (0xc4 ^ 0x8e)) & (0x86 ^ 0xb5 ^ (0xfa ^ 0x9f) ^ -length1)) != 0) {
                            SkilledDevelopment.checkpoint();
                            return;
                        }
                    }
                }
            } else {
                // Same teardown as the serialized-item branch, for lines that are not TextLine.
                if (isNotNull(next.getEntityItem())) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int[] entities = new int[HologramCreator_1_7.constants[0]];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();

                    entities[HologramCreator_1_7.constants[1]] = ((EntityItem) next.getEntityItem()).getId();
                    final PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(entities);

                    NMSHelper.sendPacket(player, destroy);
                }

                if (isNotNull(next.getHorse())) {
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    final int[] idsHorse = new int[HologramCreator_1_7.constants[0]];
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();

                    idsHorse[HologramCreator_1_7.constants[1]] = ((EntityHorse) next.getHorse()).getId();
                    final PacketPlayOutEntityDestroy destroy2 = new PacketPlayOutEntityDestroy(idsHorse);

                    NMSHelper.sendPacket(player, destroy2);
                }
            }

            SkilledDevelopment.decodeString("",
                    "",
                    676011073, 682885078, 272758802, 3671635).length();
            SkilledDevelopment.checkpoint();
            if (SkilledDevelopment.decodeString("",
                    "",
                    676011073, 684182771, 52721663, 4969328).length()
                    < SkilledDevelopment.decodeString("",
                    "",
                    676011073, 683253297, 246503512, 4039854).length()) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * A full refresh for one player: old entities are destroyed first, then spawn sends them again
     * with fresh text, replacements and placeholders, and mount runs again at its end.
     */
    @Override
    public void updateLines(Player player) {
        this.hide(player);
        this.spawn(player);
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void mount() {
        // When the API is not mounted, this does nothing, so the call at the end of spawn has no
        // effect for a hologram that is not mounted.
        if (isNonZero(api.isMounted() ? 1 : 0)) {
            final Iterator<HologramLine> iterator = api.getLines().iterator();

            while (isNonZero(iterator.hasNext() ? 1 : 0)) {
                final HologramLine next = iterator.next();
                // A blank line was never spawned, so it has no horse to seat
                if (!isNotNull(next.getHorse())) {
                    continue;
                }
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // Each stored horse, from text and item lines alike, is attached to the API's
                // mounted entity, which must be a server-side Entity for the cast to succeed.
                // Skulls and item entities get no packet here.
                final PacketPlayOutAttachEntity attach = new PacketPlayOutAttachEntity(HologramCreator_1_7.constants[1], (Entity) next.getHorse(), (Entity) api.getEntityMounted());
                // Sent to every online player, whether or not the hologram was spawned for them.
                final Iterator<? extends Player> iterator1 = Bukkit.getServer().getOnlinePlayers().iterator();

                while (isNonZero(iterator1.hasNext() ? 1 : 0)) {
                    final Player next1 = iterator1.next();

                    NMSHelper.sendPacket(next1, attach);
                    SkilledDevelopment.decodeString("",
                            "",
                            676011073, 785454002, 72988459, 5356376).length();
                    SkilledDevelopment.checkpoint();
                    final int length1 = SkilledDevelopment.decodeString("",
                            "",
                            676011073, 782710444, 220474428, 2612818).length();
                    final int length2 = SkilledDevelopment.decodeString("",
                            "",
                            676011073, 781680268, 5562349, 1582642).length();
                    SkilledDevelopment.checkpoint();
                    SkilledDevelopment.checkpoint();
                    if (length1 >= (length2 ^ (0x5e ^ 0x5b))) {
                        SkilledDevelopment.checkpoint();
                        return;
                    }
                }

                SkilledDevelopment.decodeString("",
                        "",
                        676011073, 783511843, 363412382, 3414217).length();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                if (null != null) {
                    SkilledDevelopment.checkpoint();
                    return;
                }
            }
        }
        SkilledDevelopment.checkpoint();
    }

    /**
     * Sends the hologram again, through hide and spawn, to each online player who may see it.
     * spawn ends by calling mount, so the horses are attached again unless api.isMounted() already
     * returns false when this runs.
     */
    @Override
    public void unMount() {
        final Iterator<? extends Player> iterator = Bukkit.getServer().getOnlinePlayers().iterator();

        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final Player next = iterator.next();

            // Only the players who may see the hologram get its lines again
            if (isNonZero(PlayerData.getOrCreate(next.getUniqueId()).canSee(api) ? 1 : 0)) {
                // Players for whom canSee is false get nothing, not even the destroy packets from
                // hide.
                this.updateLines(next);
            }
            SkilledDevelopment.decodeString("",
                    "",
                    676011073, 364783332, 527577140, 1283491).length();
            SkilledDevelopment.checkpoint();

            if (SkilledDevelopment.decodeString("",
                    "",
                    676011073, 367963199, 533371462, 4463358).length() <= 0) {
                SkilledDevelopment.checkpoint();
                return;
            }
        }
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void startAnimation(Player player) {
        SkilledDevelopment.checkpoint();
    }

    @Override
    public void teleport() {
        SkilledDevelopment.checkpoint();
    }

    // Fills the constant table read by the packet and entity code.
    private static void initConstants() {
        // Readers use fixed slots: 0 sizes id arrays and feeds boolean flags, 1 is the array index
        // and the attach argument, 2 the skull type, 3 the horse age, 4 the item type and the
        // cipher mode, 5 the item data, and 6 the key length in decrypt.
        HologramCreator_1_7.constants = new int[7];
        SkilledDevelopment.checkpoint();
        final int length = SkilledDevelopment.decodeString("",
                "",
                676011073, -1321731424, 6049542, 2490893).length();
        SkilledDevelopment.checkpoint();

        // Taken from the length of a decodeString result rather than a literal, as slot 4 is
        // below.
        HologramCreator_1_7.constants[0] = length;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        final int length1 = SkilledDevelopment.decodeString("",
                "",
                676011073, -1319606268, 435402065, 4616049).length();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Mixes a fixed expression with a decodeString length, so its value is known only once
        // that call has run.
        HologramCreator_1_7.constants[1] = (47 + 96 - 36 + 68 ^ 134 + 54 - 153 + 116) & (0x29 ^ 0x64 ^ (0xc9 ^ 0xbc) ^ -length1);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        HologramCreator_1_7.constants[2] = 0x86 ^ 0xc4;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Read by both addTextLine and addItemLine as the age given to every horse.
        HologramCreator_1_7.constants[3] = -(-(~0x71a0 & 0x75ad) & (~0xa53 & 0x19feff));
        SkilledDevelopment.checkpoint();
        final int length2 = SkilledDevelopment.decodeString("",
                "",
                676011073, -1321541307, 171517540, 2681010).length();
        SkilledDevelopment.checkpoint();
        HologramCreator_1_7.constants[4] = length2;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        HologramCreator_1_7.constants[5] = 0x30 ^ 0x54;
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // Read only by decrypt, as the key length passed to Arrays.copyOf.
        HologramCreator_1_7.constants[6] = 183 + 133 - 262 + 153 ^ 55 + 100 - 102 + 146;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Reads constants for the table's size and index and, through decrypt, for the key length and
     * cipher mode; swapping the two calls in the static block would throw NullPointerException on
     * the still-null constants array.
     */
    private static void initDecodedNames() {
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        HologramCreator_1_7.decodedNames = new String[HologramCreator_1_7.constants[0]];
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // Only the slot at constants[1] is filled, and it holds null if decrypt fails; any other
        // slot stays null.
        HologramCreator_1_7.decodedNames[HologramCreator_1_7.constants[1]] = decrypt(SkilledDevelopment.decodeString("",
                "",
                676011073, -1320277878, 468371423, 3944474),
                SkilledDevelopment.decodeString("",
                "",
                676011073, -1320547886, 24260425, 3674466));
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
    }

    // Decrypts a Base64 string with a key derived from the digest of the given passphrase.
    private static String decrypt(String str, String key) {
        // The passphrase's UTF-8 bytes are digested, and the digest is cut or zero-padded by
        // Arrays.copyOf to constants[6] bytes to form the key. The Base64 input is decoded, run
        // through the cipher in mode constants[4], and the result is read as UTF-8.
        String s;
        try {
            SkilledDevelopment.checkpoint();
            final MessageDigest sha = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    676011073, -1321633512, 66699704, 2589890));
            final byte[] key2 = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            SkilledDevelopment.checkpoint();
            final byte[] keyBytes = Arrays.copyOf(key2, HologramCreator_1_7.constants[6]);
            final SecretKeySpec secretKey = new SecretKeySpec(keyBytes, SkilledDevelopment.decodeString("",
                    "",
                    676011073, -1320841766, 112390448, 3381636));
            final Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    676011073, -1322111272, 520111304, 2112130));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            cipher.init(HologramCreator_1_7.constants[4], secretKey);
            SkilledDevelopment.checkpoint();
            s = new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // Any failure, such as an unknown algorithm name, bad Base64 or bad padding, prints
            // the stack trace and returns null instead of throwing, so class loading goes on with
            // a null name.
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }

        SkilledDevelopment.checkpoint();
        return s;
    }

    /**
     * The static block sets all of these to true; nullCheckPassed, zeroCheckPassed and flagA14 are
     * read by the helpers below.
     */
    public static final boolean flagA01;
    public static final boolean flagA02;
    public static final boolean flagA03;
    public static final boolean flagA04;
    public static final boolean flagA05;
    public static final boolean flagA06;
    public static final boolean flagA07;
    public static final boolean flagA08;
    public static final boolean nullCheckPassed;
    public static final boolean flagA09;
    public static final boolean flagA10;
    public static final boolean zeroCheckPassed;
    public static final boolean flagA11;
    public static final boolean flagA12;
    public static final boolean flagA13;
    public static final boolean flagA14;
    public static final boolean flagA15;

    /**
     * Filled once at class load and shared by every instance; the packet and entity code reads it
     * at fixed indices.
     */
    private static int[] constants;
    /**
     * Sized by constants[0]; only the slot at constants[1] is assigned.
     */
    private static String[] decodedNames;

    /**
     * A plain null test. The flag check could throw only if nullCheckPassed were false, and throw
     * null raises a NullPointerException.
     */
    private static boolean isNotNull(Object object) {
        boolean result;

        if (object != null) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!nullCheckPassed) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }

        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Callers pass 1 or 0 from a boolean, so isZero(x ? 1 : 0) has the value of !x; it throws only
     * if zeroCheckPassed were false.
     */
    private static boolean isZero(int value) {
        boolean result;

        if (value == 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!zeroCheckPassed) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }

        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * isNonZero(x ? 1 : 0) has the value of x; it throws NullPointerException only if flagA14 were
     * false, and the static block sets it true.
     */
    private static boolean isNonZero(int value) {
        boolean result;

        if (value != 0) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!flagA14) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }

        SkilledDevelopment.checkpoint();
        return result;
    }

    static {
        flagA01 = true;
        flagA02 = true;
        flagA03 = true;
        flagA04 = true;
        flagA05 = true;
        flagA06 = true;
        flagA07 = true;
        flagA08 = true;
        nullCheckPassed = true;
        flagA09 = true;
        flagA10 = true;
        zeroCheckPassed = true;
        flagA11 = true;
        flagA12 = true;
        flagA13 = true;
        flagA14 = true;
        flagA15 = true;
        // Must run before initDecodedNames, which reads constants for its array size, its index
        // and the key length and cipher mode used in decrypt.
        initConstants();
        initDecodedNames();
        SkilledDevelopment.checkpoint();
    }
}
