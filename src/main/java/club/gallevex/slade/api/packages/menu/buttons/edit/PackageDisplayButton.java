package club.gallevex.slade.api.packages.menu.buttons.edit;

import club.gallevex.slade.utils.item.ItemBuilder;
import club.gallevex.slade.utils.menu.Button;

import java.beans.ConstructorProperties;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import unnamed.SkilledDevelopment;

public class PackageDisplayButton extends Button {

    static { SkilledDevelopment.checkpoint(); }

    private final club.gallevex.slade.api.packages.Package pack;

    public static final boolean ENABLED = true;
    public static final boolean LOADED = true;
    public static final boolean ACTIVE = true;

    /**
     * Builds the display item for the package.
     *
     * @param player Player viewing the Button ItemStack
     * @return ItemStack showing the package's material, data, name and lore
     */
    @Override
    public ItemStack getButtonItem(Player player) {
        SkilledDevelopment.checkpoint();
        ItemStack stack = new ItemBuilder(pack.getMaterial()).data(pack.getData())
                .name(pack.getDisplayName())
                .lore(pack.getLore())
                .build();
        SkilledDevelopment.checkpoint();
        return stack;
    }

    @ConstructorProperties({ "pack" })
    public PackageDisplayButton(club.gallevex.slade.api.packages.Package pack) {
        // Store current package
        this.pack = pack;

        SkilledDevelopment.checkpoint();
    }
}
