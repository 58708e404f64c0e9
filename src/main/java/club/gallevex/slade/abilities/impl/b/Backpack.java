/*
 * Implements a backpack item ability for a Bukkit server: right-clicking a qualifying item opens a
 * chest-style inventory keyed by a UUID written into the item's lore, and closing it stores the
 * contents back under that UUID. Two maps hold the shared state, one from backpack UUID to
 * inventory and one from player UUID to the backpack that player has open, so openBackpack must
 * register a player before onClose can act for them. On plugin disable each inventory is written
 * as a Base64 string to a config file, and on enable the strings are read back. Text such as lore
 * markers, file paths and messages comes from a static table that is filled when the class loads.
 */
package club.gallevex.slade.abilities.impl.b;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.PlayerUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.io.BukkitObjectInputStream;
import org.bukkit.util.io.BukkitObjectOutputStream;
import org.yaml.snakeyaml.external.biz.base64Coder.Base64Coder;

public class Backpack extends Ability {

    /**
     * Holds the contents of every known backpack, keyed by the UUID found in the item's lore; it
     * is filled from the config file on enable, updated on every close and written out on disable.
     */
    public HashMap<UUID, Inventory> BACKPACKS_ITEMS = new HashMap<>();
    /**
     * Maps a player's UUID to the backpack UUID they are viewing; an entry exists only between
     * openBackpack and the matching onClose, which is how onClose tells backpack screens from
     * other inventories.
     */
    public HashMap<UUID, UUID> OPENED_BACKPACKS = new HashMap<>();

    // Encoded text resources, decoded once when the class is loaded.
    private static String[] strings;

    static {
        loadStrings();
    }

    /**
     * Each slot is filled exactly once, in index order, before any constructor runs, because the
     * static block calls this while the class loads and the constructor already reads slots 0 and
     * 1.
     */
    private static void loadStrings() {
        strings = new String[23];
        strings[0] = xorDecode("", "");
        strings[1] = xorDecode("", "");
        strings[2] = xorDecode("", "");
        strings[3] = decryptDes4("", "");
        strings[4] = decryptKeyed("", "");
        strings[5] = decryptDes4("", "");
        strings[6] = decryptDes4("", "");
        strings[7] = decryptDes4("", "");
        strings[8] = decryptKeyed("", "");
        strings[9] = decryptKeyed("", "");
        strings[10] = decryptDes4("", "");
        strings[11] = decryptKeyed("", "");
        strings[12] = xorDecode("", "");
        strings[13] = decryptDes4("", "");
        strings[14] = decryptDes4("", "");
        strings[15] = decryptKeyed("", "");
        strings[16] = decryptKeyed("", "");
        strings[17] = decryptKeyed("", "");
        strings[18] = decryptDes4("", "");
        strings[19] = xorDecode("", "");
        strings[20] = xorDecode("", "");
        strings[21] = decryptDes4("", "");
        strings[22] = decryptDes4("", "");
    }

    public Backpack() {
        // The first two table entries are handed to the Ability base constructor.
        super(strings[0], strings[1]);
    }

    /**
     * Works on a one-item clone so that any tagged copy handed back to the player is a single
     * backpack, even if the clicked stack holds several.
     */
    private void openBackpack(Player player, ItemStack item) {
        ItemStack itemStack = item.clone();
        itemStack.setAmount(1);

        // Starts from a default value and overwrites it from the last lore line that contains the
        // marker; only that default can send control into the new-backpack branch below.
        String uuidString = strings[8];

        for (String lore : item.getItemMeta().getLore()) {
            if(ChatUtil.translate(lore).contains(ChatUtil.translate(strings[9]))) {
                // Strips the translated prefix from the raw lore line, leaving the text that the
                // else branch parses as a UUID.
                uuidString = lore.replace(ChatUtil.translate(strings[10]), strings[11]);
            }
        }

        UUID backpackUUID;

        // A match here means no id line was found, so a fresh UUID is made, three lines are
        // appended to a copy of the lore, and the tagged clone is given to the player.
        if(uuidString.equals(strings[12])) {
            backpackUUID = UUID.randomUUID();

            ArrayList<String> lore = new ArrayList<>();

            for (String s : item.getItemMeta().getLore()) {
                lore.add(ChatUtil.translate(s));
            }

            lore.add(strings[13]);
            lore.add(ChatUtil.translate(strings[14] + backpackUUID));
            lore.add(strings[15]);

            ItemMeta itemMeta = item.getItemMeta();

            itemMeta.setLore(lore);

            itemStack.setItemMeta(itemMeta);

            // The row count read from the ability file is multiplied by 9 because Bukkit chest
            // inventories come in whole rows; a value of 3 gives 27 slots.
            Inventory inventory = Bukkit.createInventory(null, 9 * this.getAbilityFile().getInt(strings[16]), ChatUtil.translate(strings[17]));

            player.openInventory(inventory);

            // Both maps are filled before the screen can be closed, so onClose can find the player
            // and save the contents under the new UUID.
            this.BACKPACKS_ITEMS.put(backpackUUID, inventory);

            this.OPENED_BACKPACKS.put(player.getUniqueId(), backpackUUID);

            // The tagged clone goes into a free slot, or is dropped at the player's feet when the
            // inventory is full, so it is never lost.
            if(!PlayerUtil.isInventoryFull(player)) {
                player.getInventory().addItem(itemStack);
            } else {
                player.getWorld().dropItemNaturally(player.getLocation(), itemStack);
            }
        } else {
            // UUID.fromString throws IllegalArgumentException when the lore text is not in UUID
            // form, which ends this click handler with that exception.
            backpackUUID = UUID.fromString(uuidString);

            // Any open screen is closed first, so its close event runs before this backpack is
            // registered in OPENED_BACKPACKS.
            player.closeInventory();

            player.openInventory(this.BACKPACKS_ITEMS.get(backpackUUID));

            this.OPENED_BACKPACKS.put(player.getUniqueId(), backpackUUID);

        }
    }

    @EventHandler
    public void onEnable(PluginEnableEvent e) {
        if(e.getPlugin().equals(SladeAbility.get())) {
            FileUtil fileUtil = new FileUtil(strings[6]);

            // Each key under the section is parsed as a backpack UUID and its stored text decoded
            // by inventoryFromBase64; a key that is not a UUID throws and stops the rest of the
            // load.
            for (String s : fileUtil.getConfiguration().getConfigurationSection(strings[7]).getKeys(false)) {
                this.BACKPACKS_ITEMS.put(UUID.fromString(s), inventoryFromBase64(fileUtil.getString(s)));
            }

            try {
                // Saves through both the raw configuration and the FileUtil wrapper; an
                // IOException from the first is printed and does not stop the second.
                fileUtil.getConfiguration().save(fileUtil.getFile());
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            fileUtil.save();
        }
    }

    @EventHandler
    public void onDisable(PluginDisableEvent e) {
        if(e.getPlugin().equals(SladeAbility.get())) {
            FileUtil fileUtil = new FileUtil(strings[5]);

            // Every backpack in memory is written under its UUID string, replacing any earlier
            // value, and the file is saved again after each entry.
            for (Map.Entry<UUID, Inventory> hs : this.BACKPACKS_ITEMS.entrySet()) {
                fileUtil.getConfiguration().set(hs.getKey().toString(), inventoryToBase64(hs.getValue()));

                try {
                    fileUtil.getConfiguration().save(fileUtil.getFile());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                fileUtil.save();
            }
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        // Stops a held backpack from being placed as a block, and refreshes the client so the item
        // it predicted was used up shows again.
        if(this.isBackpack(e.getPlayer().getItemInHand())) {
            e.setCancelled(true);
            e.getPlayer().updateInventory();
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent e) {
        Player player = (Player) e.getPlayer();

        if(this.OPENED_BACKPACKS.containsKey(player.getUniqueId())) {

            // Stores the closed screen's inventory under the open backpack's UUID, replacing the
            // entry made when it was opened.
            this.BACKPACKS_ITEMS.put(this.OPENED_BACKPACKS.get(player.getUniqueId()), e.getInventory());

            // Builds a new backpack item from the ability manager, then tags it with the same lore
            // lines that openBackpack adds.
            ItemStack backpack = this.plugin.getAbilityManager().getAbility(this, 1);

            ArrayList<String> lore = new ArrayList<>();

            for (String s : backpack.getItemMeta().getLore()) {
                lore.add(ChatUtil.translate(s));
            }

            lore.add(strings[2]);
            lore.add(ChatUtil.translate(strings[3] + this.OPENED_BACKPACKS.get(player.getUniqueId()).toString()));
            lore.add(strings[4]);

            ItemMeta itemMeta = backpack.getItemMeta();

            itemMeta.setLore(lore);

            backpack.setItemMeta(itemMeta);

            // A backpack opened for the first time was already handed back, tagged, when it was opened
            String backpackId = this.OPENED_BACKPACKS.get(player.getUniqueId()).toString();
            boolean carried = false;

            // Scans every slot for lore that contains this backpack's id, so a player who already
            // holds the tagged item does not get a second one.
            for (ItemStack item : player.getInventory().getContents()) {
                if(item != null && item.hasItemMeta() && item.getItemMeta().hasLore() && item.getItemMeta().getLore().toString().contains(backpackId)) {
                    carried = true;
                }
            }

            if(!carried && !PlayerUtil.isInventoryFull(player)) {
                player.getInventory().addItem(backpack);
            } else if(!carried) {
                player.getWorld().dropItemNaturally(player.getLocation(), backpack);
            }

            // Removing the entry ends the link, so a later close of some other inventory is not
            // taken for this backpack.
            this.OPENED_BACKPACKS.remove(player.getUniqueId());
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if(this.isBackpack(e.getItem())) {

            // Only right clicks act, and the event is cancelled first so the held item is not used
            // on a block whatever check fails below.
            if(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                e.setCancelled(true);
                Player player = e.getPlayer();

                // Checks run in order, from the location rule through the enabled state to the
                // global and then the own cooldown, and each one returns early; the cooldown is
                // given only after the backpack opens.
                if(!this.checkIfCan(player, player.getLocation())) {
                    return;
                }

                if(!plugin.getAbilityManager().isEnable(this)) {
                    plugin.getAbilityManager().disable(player, this.getName());
                    return;
                }

                if (plugin.getGlobalCooldownManager().hasGlobalCooldown(player)) {
                    plugin.getAbilityManager().stillGlobalCooldown(player);
                    player.updateInventory();
                    return;
                }

                if (this.hasCooldown(player)) {
                    plugin.getAbilityManager().stillCooldown(player, this.getName(), this.getCooldown(player));
                    player.updateInventory();
                    return;
                }

                this.openBackpack(player, e.getItem());

                this.giveCooldown(player);
            }
        }
    }

    /**
     * Works in two modes, depending on whether the ability counts uses.
     */
    public boolean isBackpack(ItemStack item) {
        boolean result = false;

        if(SladeAbility.get().getAbilityManager().isUses(this)) {
            // In uses mode the name must match and the whole lore must equal the lore built for
            // this item's current use count, so no tagged extra lines are allowed.
            if(item != null && item.getType() != Material.AIR &&
                    item.hasItemMeta() &&
                    item.getItemMeta().getDisplayName() != null &&
                    item.getItemMeta().getLore() != null &&
                    item.getItemMeta().getDisplayName().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getName(Backpack.this))) &&
                    item.getItemMeta().getLore().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getLoreUses(Backpack.this, String.valueOf(SladeAbility.get().getUsesManager().getUses(item)))))
            ) result = true;
        } else {
            // Otherwise an item passes if its lore equals the configured lore exactly, or if any
            // of its lines contains the marker, which lets items carrying the added id lines still
            // count.
            if(item != null && item.hasItemMeta() && item.getItemMeta().hasLore()) {
                if(item.getItemMeta().getLore().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getLore(Backpack.this)))) {
                    result = true;
                } else {
                    for (String s : item.getItemMeta().getLore()) {
                        if(ChatUtil.translate(s).contains(ChatUtil.translate(strings[22]))) {
                            result = true;
                        }
                    }
                }
            }

            // The lore test is then ANDed with the non-empty and display-name checks, so an item
            // must also carry the ability's name.
            result = item != null && item.getType() != Material.AIR &&
                    item.hasItemMeta() &&
                    item.getItemMeta().getDisplayName() != null &&
                    item.getItemMeta().getLore() != null &&
                    item.getItemMeta().getDisplayName().equals(ChatUtil.translate(SladeAbility.get().getAbilityManager().getName(Backpack.this))) &&
                    result;

        }

        return result;
    }

    /**
     * Writes the slot count first, then one object per slot with empty slots included, so a
     * 27-slot inventory becomes one int and 27 objects; inventoryFromBase64 reads them back in the
     * same order.
     */
    public static String inventoryToBase64(Inventory inventory) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            BukkitObjectOutputStream dataOutput = new BukkitObjectOutputStream(byteArrayOutputStream);

            dataOutput.writeInt(inventory.getSize());

            for (int i = 0; i < inventory.getSize(); i++) {
                dataOutput.writeObject(inventory.getItem(i));
            }

            dataOutput.close();

            // Base64Coder.encodeLines splits its output across lines, and decodeLines in the
            // reader accepts that form.
            return Base64Coder.encodeLines(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            // Any failure during writing is wrapped in an unchecked IllegalStateException, so
            // onDisable gets no checked exception to handle.
            throw new IllegalStateException(strings[18], e);
        }
    }

    public static Inventory inventoryFromBase64(String inv) {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(Base64Coder.decodeLines(inv));

            BukkitObjectInputStream dataInput = new BukkitObjectInputStream(bais);

            // The size read first sets the new inventory's slot count; Bukkit accepts only
            // multiples of 9 here, which the writer meets when it copies a real inventory's size.
            Inventory inventory = Bukkit.getServer().createInventory(null, dataInput.readInt(), ChatUtil.translate(strings[19]));

            for (int i = 0; i < inventory.getSize(); i++) {
                // Exactly as many objects are read as slots were written, and each is cast to
                // ItemStack, with empty slots coming back as null.
                inventory.setItem(i, (ItemStack) dataInput.readObject());
            }

            dataInput.close();
            return inventory;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(strings[20], e);
        } catch (IOException e) {
            throw new RuntimeException(strings[21], e);
        }
    }

    /**
     * Hashes the secret to form the key, decodes the Base64 input and decrypts it as UTF-8 text;
     * any failure is printed and null is returned, so that table slot stays null.
     */
    private static String decryptKeyed(String strToDecrypt, String secret) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes4(String strToDecrypt, String secret) {
        try {
            // DES takes an 8-byte key, so the digest is cut down to its first 8 bytes.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input, then XORs each char with the key's chars in turn, wrapping with
     * the modulo, so with a 3-char key the fifth char (index 4) uses keys[1].
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keys = key.toCharArray();

        int i = 0;

        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keys[i++ % keys.length]));
        }

        return String.valueOf(decoded);
    }
}
