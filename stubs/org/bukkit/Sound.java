// Stand-in for the Bukkit Sound enum (1.8 names): only the sounds this project names.
package org.bukkit;

public enum Sound {
    AMBIENCE_CAVE, ANVIL_BREAK, CLICK, DIG_GRASS, DRINK, EXPLODE, ITEM_BREAK, NOTE_PIANO, SKELETON_IDLE, SKELETON_WALK, VILLAGER_NO, VILLAGER_YES, ZOMBIE_INFECT
}
