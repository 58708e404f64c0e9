// Stand-in for the 1.8 server's mob: only the members this project calls. It keeps its goals, path, target and looks.
package net.minecraft.server.v1_8_R3;

import org.bukkit.event.entity.EntityTargetEvent;

public abstract class EntityInsentient extends EntityLiving {
    public PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
    public PathfinderGoalSelector targetSelector = new PathfinderGoalSelector();
    private final NavigationAbstract navigation = new NavigationAbstract(this);
    private final ControllerLook lookController = new ControllerLook(this);
    private final EntitySenses senses = new EntitySenses(this);
    private EntityLiving goalTarget;

    public EntityInsentient(World world) {
        super(world);
    }

    public NavigationAbstract getNavigation() {
        return navigation;
    }

    public ControllerLook getControllerLook() {
        return lookController;
    }

    public EntitySenses getEntitySenses() {
        return senses;
    }

    public EntityLiving getGoalTarget() {
        return goalTarget;
    }

    /** Sets the target; the reason and the event flag only matter to a real server's target event. */
    public boolean setGoalTarget(EntityLiving target, EntityTargetEvent.TargetReason reason, boolean fireEvent) {
        this.goalTarget = target;
        return true;
    }

    /** Hits the entity with the mob's attack damage; false when it is nothing that can be hurt. */
    public boolean r(Entity target) {
        if (!(target instanceof EntityLiving)) {
            return false;
        }
        EntityLiving living = (EntityLiving) target;
        // Takes damage straight off health here, with no armour, knockback or hurt delay as on the
        // server.
        living.setHealth((float) (living.getHealth() - getAttributeInstance(GenericAttributes.ATTACK_DAMAGE).getValue()));
        return true;
    }
}
