// Stand-in for the Bukkit DyeColor enum: the dye colours by name, with the data value of their wool (and stained glass).
package org.bukkit;

public enum DyeColor {
    WHITE(0),
    ORANGE(1),
    MAGENTA(2),
    LIGHT_BLUE(3),
    YELLOW(4),
    LIME(5),
    PINK(6),
    GRAY(7),
    SILVER(8),
    CYAN(9),
    PURPLE(10),
    BLUE(11),
    BROWN(12),
    GREEN(13),
    RED(14),
    BLACK(15);

    private final byte woolData;

    DyeColor(int woolData) {
        this.woolData = (byte) woolData;
    }

    public byte getWoolData() {
        return woolData;
    }
}
