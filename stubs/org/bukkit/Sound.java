// Stand-in for the Bukkit Sound enum (1.8 names): only the sounds this project names.
package org.bukkit;

public enum Sound {
    AMBIENCE_CAVE, ANVIL_BREAK, DRINK, EXPLODE, ITEM_BREAK, SKELETON_IDLE, SKELETON_WALK, VILLAGER_NO, VILLAGER_YES, ZOMBIE_INFECT
}
