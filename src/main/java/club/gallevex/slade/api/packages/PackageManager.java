package club.gallevex.slade.api.packages;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.packages.effects.PackageEffect;
import club.gallevex.slade.utils.PlayerUtil;
import club.gallevex.slade.utils.file.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps the packages: loads them from their files (one file per package, see Package#packageFile),
 * saves every change back to the package's file, and keeps the players who are editing a package.
 */
@Getter
public class PackageManager {

    // Keys of the values in a package's file; the effect name is kept under Package's own key
    private static final String DISPLAY_NAME = "display-name";
    private static final String LORE = "lore";
    private static final String PRIZE_AMOUNT = "prize-amount";
    private static final String MATERIAL = "material";
    private static final String DATA = "data";
    private static final String ITEMS = "items";

    /** Slots of the loot menu, and the length of a new package's item array. */
    public static final int LOOT_SIZE = 54;

    private final List<Package> packages = new ArrayList<>();

    // The package each editing player edits, and which part of it the next chat message or closed menu sets
    private final Map<UUID, Package> editPackage = new HashMap<>();
    private final Set<UUID> editPackageName = new HashSet<>();
    private final Set<UUID> editPackageLore = new HashSet<>();
    private final Set<UUID> editPackageLoot = new HashSet<>();

    /**
     * @return the plug-in's settings, where the package messages are read
     */
    public FileUtil getMainConfig() {
        return SladeAbility.get().getSettings();
    }

    /**
     * (Re)loads every package from the package files in the data folder.
     */
    public void loadPackage() {
        packages.clear();

        String prefix = Package.getFilePrefix();
        String suffix = Package.getFileSuffix();
        // The prefix may name a subfolder. The part up to the last '/' is the folder under the
        // data folder, and the rest is the start every package file name must have. With no '/',
        // slash is -1 and the folder is the data folder itself.
        int slash = prefix.lastIndexOf('/');
        File folder = new File(SladeAbility.get().getDataFolder(), prefix.substring(0, slash + 1));
        String start = prefix.substring(slash + 1);

        // listFiles gives null when the folder is missing or can't be listed, and the package list
        // then stays empty.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Sorted so the load order is fixed, since listFiles gives its files in no set order.
        Arrays.sort(files);
        for (File file : files) {
            String fileName = file.getName();
            // The length check skips a file named by the prefix and suffix alone, which would give
            // a package with an empty name.
            if (file.isFile() && fileName.startsWith(start) && fileName.endsWith(suffix)
                    && fileName.length() > start.length() + suffix.length()) {
                packages.add(loadPackage(fileName.substring(start.length(), fileName.length() - suffix.length())));
            }
        }
    }

    private Package loadPackage(String name) {
        Package pack = newPackage(name);
        FileUtil file = pack.getPackageFile();
        FileConfiguration config = file.getConfiguration();

        pack.setDisplayName(file.getString(DISPLAY_NAME, name, true));
        if (config.contains(LORE)) {
            pack.setLore(file.getStringList(LORE));
        }
        if (config.contains(PRIZE_AMOUNT)) {
            pack.setPrizeAmount(file.getInt(PRIZE_AMOUNT));
        }
        if (config.contains(MATERIAL)) {
            // Material.valueOf throws on a name that isn't a Material, which stops the whole load
            // with only the earlier packages listed.
            pack.setMaterial(Material.valueOf(config.getString(MATERIAL)));
        }
        pack.setData(file.getInt(DATA));

        List<?> stored = config.getList(ITEMS);
        if (stored != null) {
            // At least LOOT_SIZE slots so the loot menu can fill all of them, while a longer
            // stored list is kept whole. Entries that aren't ItemStacks stay null, that is, empty.
            ItemStack[] items = new ItemStack[Math.max(stored.size(), LOOT_SIZE)];
            for (int i = 0; i < stored.size(); i++) {
                if (stored.get(i) instanceof ItemStack) {
                    items[i] = (ItemStack) stored.get(i);
                }
            }
            pack.setItems(items);
        }
        return pack;
    }

    private Package newPackage(String name) {
        // Defaults for a package: a display name equal to the name, no lore, one prize, a chest,
        // data 0 and LOOT_SIZE empty slots.
        return new Package(name, name, new ArrayList<String>(), 1, Material.CHEST, 0, new ItemStack[LOOT_SIZE]);
    }

    /**
     * Writes the package's values to its file.
     */
    public void savePackage(Package pack) {
        FileUtil file = pack.getPackageFile();
        FileConfiguration config = file.getConfiguration();
        config.set(DISPLAY_NAME, pack.getDisplayName());
        config.set(LORE, pack.getNormalLore());
        config.set(PRIZE_AMOUNT, pack.getPrizeAmount());
        config.set(MATERIAL, pack.getMaterial().name());
        config.set(DATA, pack.getData());
        // One entry per slot, empty ones included, so each item's position in the list is its
        // slot.
        config.set(ITEMS, Arrays.asList(pack.getItems()));
        file.save();
    }

    public boolean isPackageExist(String name) {
        return getPackage(name) != null;
    }

    public Package getPackage(String name) {
        for (Package pack : packages) {
            // Names match regardless of case, so among names differing only in case the first one
            // loaded in sorted file order wins.
            if (pack.getName().equalsIgnoreCase(name)) {
                return pack;
            }
        }
        return null;
    }

    /**
     * Nothing checks for an existing package of this name. The file is written before the package
     * is listed.
     */
    public void createPackage(String name) {
        Package pack = newPackage(name);
        savePackage(pack);
        packages.add(pack);
    }

    /**
     * The name must belong to a package: for an unknown one getPackage returns null and the file
     * lookup throws.
     */
    public void deletePackage(String name) {
        Package pack = getPackage(name);
        packages.remove(pack);
        pack.getPackageFile().getFile().delete();
    }

    public void setDisplayName(Package pack, String displayName) {
        pack.setDisplayName(displayName);
        savePackage(pack);
    }

    public void addLore(Package pack, String line) {
        // Changes the package's own lore list in place, then saves it.
        pack.getNormalLore().add(line);
        savePackage(pack);
    }

    public void setPrizeAmount(Package pack, int prizeAmount) {
        pack.setPrizeAmount(prizeAmount);
        savePackage(pack);
    }

    public void setMaterial(Package pack, Material material) {
        pack.setMaterial(material);
        savePackage(pack);
    }

    public void setData(Package pack, int data) {
        pack.setData(data);
        savePackage(pack);
    }

    public void setItems(Package pack, ItemStack[] items) {
        // The array is cloned so later changes to the caller's array don't reach the package, but
        // the ItemStacks in it are shared.
        pack.setItems(items.clone());
        savePackage(pack);
    }

    /**
     * Keeps the effect's name in the package file, under the key Package#getEffect reads.
     */
    public void setEffect(Package pack, PackageEffect effect) {
        // Only the effect key is set here, but save writes the whole configuration, other values
        // included.
        FileUtil file = pack.getPackageFile();
        file.getConfiguration().set(Package.getEffectKey(), effect.getEffectName());
        file.save();
    }

    /**
     * Opens the package the player holds: takes one from the hand and gives the package's prize amount of
     * items, each picked at random from the package's items.
     */
    public void getLoot(Player player, Package pack) {
        // The held item is taken before the loot is checked, so a package with no items is used up
        // and gives nothing.
        PlayerUtil.decrement(player, player.getItemInHand(), false, false);

        List<ItemStack> loot = new ArrayList<>();
        for (ItemStack item : pack.getItems()) {
            if (item != null && item.getType() != Material.AIR) {
                loot.add(item);
            }
        }
        if (loot.isEmpty()) {
            return;
        }
        for (int i = 0; i < pack.getPrizeAmount(); i++) {
            // Each draw is independent, so one item can come more than once. A clone is handed out
            // rather than the package's own stack, and whatever the inventory can't take drops at
            // the player's feet.
            for (ItemStack left : player.getInventory().addItem(loot.get(ThreadLocalRandom.current().nextInt(loot.size())).clone()).values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), left);
            }
        }
        player.updateInventory();
    }
}
