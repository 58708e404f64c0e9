// Stand-in for the Bukkit Material enum: only the materials this project names.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, BEACON, BED, BLAZE_POWDER, BOOK, BOOK_AND_QUILL, CHAINMAIL_BOOTS, CHAINMAIL_CHESTPLATE, CHAINMAIL_HELMET,
    CHAINMAIL_LEGGINGS, CHEST, DIAMOND, DIAMOND_BOOTS, DIAMOND_CHESTPLATE, DIAMOND_HELMET, DIAMOND_HOE,
    DIAMOND_LEGGINGS, EGG, EMERALD_BLOCK, EMPTY_MAP, ENCHANTED_BOOK, ENDER_CHEST, ENDER_STONE, FEATHER, FERMENTED_SPIDER_EYE, FIREWORK, GHAST_TEAR, GLOWSTONE_DUST,
    GOLD_BLOCK, GOLD_BOOTS, GOLD_CHESTPLATE, GOLD_HELMET, GOLD_INGOT, GOLD_LEGGINGS, GOLD_SWORD, GRASS, INK_SACK, IRON_BOOTS,
    IRON_CHESTPLATE, IRON_HELMET, IRON_INGOT, IRON_LEGGINGS, ITEM_FRAME, LEATHER, LEATHER_BOOTS, LEATHER_CHESTPLATE,
    LEATHER_HELMET, LEATHER_LEGGINGS, LEVER, MAGMA_CREAM, NAME_TAG, NETHER_STAR, NETHERRACK, PAINTING, POTION, REDSTONE, REDSTONE_TORCH_ON, SIGN,
    SLIME_BALL, SNOW_BALL, SPIDER_EYE, STAINED_GLASS, STAINED_GLASS_PANE, STATIONARY_WATER, STICK, SUGAR, WATCH, WEB,
    WOOL;

    /** The stand-in's numeric id of a material: its place in this enum (Block.setTypeIdAndData takes it back). */
    public int getId() {
        return ordinal();
    }

    public static Material getMaterial(String name) {
        try {
            // Matches here whatever the case; Bukkit's getMaterial takes only the exact constant
            // name.
            return valueOf(name.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Material matchMaterial(String name) {
        // Bukkit's matchMaterial also accepts a numeric id; this one does not.
        return getMaterial(name.trim().replace(' ', '_'));
    }
}
