// Stand-in for the Bukkit ClickType enum (how a slot was clicked): only the members this project calls.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    SHIFT_LEFT,
    RIGHT,
    SHIFT_RIGHT,
    DOUBLE_CLICK,
    MIDDLE,
    CREATIVE;

    public boolean isLeftClick() {
        return this == LEFT || this == SHIFT_LEFT || this == DOUBLE_CLICK;
    }

    public boolean isRightClick() {
        return this == RIGHT || this == SHIFT_RIGHT;
    }

    public boolean isCreativeAction() {
        return this == MIDDLE || this == CREATIVE;
    }
}
