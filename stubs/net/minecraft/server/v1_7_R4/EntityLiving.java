// Stand-in for the 1.7 server's living entity: only the members this project calls. It keeps its equipment, health and attributes.
package net.minecraft.server.v1_7_R4;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class EntityLiving extends Entity {
    private final ItemStack[] equipment = new ItemStack[5];
    private float health = 20.0F;
    private final Map<IAttribute, AttributeInstance> attributes = new HashMap<>();
    private final Random random = new Random();
    public int expToDrop;

    public EntityLiving(World world) {
        super(world);
    }

    /** Slot 0 is the held item, 1 to 4 the armour from boots to helmet. */
    public void setEquipment(int slot, ItemStack item) {
        equipment[slot] = item;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeInstance(GenericAttributes.maxHealth).getValue();
    }

    @Override
    public boolean isAlive() {
        return !dead && health > 0.0F;
    }

    /** This entity's value of the attribute (it starts at the attribute's own). */
    public AttributeInstance getAttributeInstance(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    /** The entity's random source. */
    public Random aI() {
        return random;
    }

    /** The item in its hand. */
    public ItemStack be() {
        return equipment[0];
    }

    /** Swings its arm: only an animation other players see, which the stand-in does not show. */
    public void ba() {
    }
}
