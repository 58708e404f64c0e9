// Stand-in for the 1.7 server's mob: only the members this project calls. It keeps its goals, path, target and looks.
package net.minecraft.server.v1_7_R4;

public abstract class EntityInsentient extends EntityLiving {
    public PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
    public PathfinderGoalSelector targetSelector = new PathfinderGoalSelector();
    private final Navigation navigation = new Navigation(this);
    private final ControllerLook lookController = new ControllerLook(this);
    private final EntitySenses senses = new EntitySenses(this);
    private EntityLiving goalTarget;

    public EntityInsentient(World world) {
        super(world);
    }

    public Navigation getNavigation() {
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

    public void setGoalTarget(EntityLiving target) {
        this.goalTarget = target;
    }

    /** Hits the entity with the mob's attack damage; false when it is nothing that can be hurt. */
    public boolean n(Entity target) {
        if (!(target instanceof EntityLiving)) {
            return false;
        }
        EntityLiving living = (EntityLiving) target;
        living.setHealth((float) (living.getHealth() - getAttributeInstance(GenericAttributes.e).getValue()));
        return true;
    }
}
