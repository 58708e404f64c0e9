package club.gallevex.slade.abilities.nms.minions.impl.v1_8;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.hcfcore.Faction;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityCreature;
import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.IEntitySelector;
import net.minecraft.server.v1_8_R3.PathfinderGoalNearestAttackableTarget;
import net.minecraft.server.v1_8_R3.PathfinderGoalTarget;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityTargetEvent;

import unnamed.SkilledDevelopment;

public class PathFinderGoalChooseOwnerEnemiesv1_8<T extends EntityLiving> extends PathfinderGoalTarget {

    final EntityCreature creature;
    private final int chance;
    private final EntityLiving owner;
    private final MinionEntity_v1_8 minion;
    protected final PathfinderGoalNearestAttackableTarget.DistanceComparator distanceComparator;
    protected Predicate selector;
    public Faction fac;
    protected EntityLiving target;
    static {
        SkilledDevelopment.touch();
    }

    public PathFinderGoalChooseOwnerEnemiesv1_8(MinionEntity_v1_8 ec, Player owner, boolean checkSight, boolean nearby) {
        this(ec, owner, 10, checkSight, nearby, null);
        SkilledDevelopment.touch();
    }

    public PathFinderGoalChooseOwnerEnemiesv1_8(MinionEntity_v1_8 ec, Player owner, boolean checkSight) {
        this(ec, owner, checkSight, false);
        SkilledDevelopment.touch();
    }

    public PathFinderGoalChooseOwnerEnemiesv1_8(MinionEntity_v1_8 ec, Player p, int chance, boolean checkSight, boolean nearby, final Predicate ex) {
        super(ec, checkSight, nearby);
        this.owner = ((CraftPlayer)p).getHandle();
        this.creature = ec;
        minion = ec;
        this.chance = chance;
        this.distanceComparator = new PathfinderGoalNearestAttackableTarget.DistanceComparator(ec);
        this.a(1);
        // Remember the owner's faction so its members are never chosen as targets
        if (SladeAbility.get().getHcfCore() != null) {
            Faction f = SladeAbility.get().getHcfCore().getFaction(p);
            if (f != null) {
                fac = f;
            }
        }
        this.selector = (new Predicate() {
            public boolean matches(EntityLiving entity) {
                if (ex != null && !ex.apply(entity)) {
                    return false;
                }
                double range = f();
                if (creature.h(entity) > range * range) {
                    return false;
                }
                return PathFinderGoalChooseOwnerEnemiesv1_8.this.a(entity, false);
            }

            public boolean apply(Object object) {
                return this.matches((EntityLiving)object);
            }
        });
    }

    // Prefers the minion's assigned target, otherwise the nearest player outside the owner's faction
    public boolean a() {
        if (chance > 0 && creature.bc().nextInt(chance) != 0) {
            return false;
        } else {
            Player t = minion.getTarget();
            if(t != null) {
                if(t.isOnline()) {
                    if(!t.isDead()) {
                        target = ((CraftPlayer) t).getHandle();
                        return true;
                    }
                }
            }
            double d0 = this.f();
            List<EntityHuman> list = this.creature.world.a(EntityHuman.class, this.creature.getBoundingBox().grow(d0, 4.0D, d0), Predicates.and(this.selector, IEntitySelector.d));
            Collections.sort(list, this.distanceComparator);
            // Members of the owner's faction are passed over for the nearest player outside it
            if (fac != null) {
                for (Player member : fac.getOnlineMembers()) {
                    list.removeIf(human -> member.getUniqueId().equals(human.getUniqueID()));
                }
            }
            if (list.isEmpty()) {
                return false;
            } else {
                this.target = list.get(0);
                return true;
            }
        }
    }

    @Override
    public void c() {
        this.creature.setGoalTarget(this.target, this.target instanceof EntityPlayer ? EntityTargetEvent.TargetReason.CLOSEST_PLAYER : EntityTargetEvent.TargetReason.CLOSEST_ENTITY, true);
        super.c();
        SkilledDevelopment.touch();
    }

    // The target range, for NearestSelectorTarget
    static double getTargetRange(PathFinderGoalChooseOwnerEnemiesv1_8 goal) {
        return goal.f();
    }

    // Whether the entity is a fit target, for NearestSelectorTarget
    static boolean isFitTarget(PathFinderGoalChooseOwnerEnemiesv1_8 goal, EntityLiving entity, boolean allowInvulnerable) {
        return goal.a(entity, allowInvulnerable);
    }

    public static class DistanceComparator implements Comparator {

        private final Entity entity;
        public static final boolean distanceFlag1 = true;
        public static final boolean distanceFlag2 = true;
        public static final boolean distanceFlag3 = true;
        public static final boolean distanceFlag4 = true;
        public static final boolean distanceFlag5 = true;
        public static final boolean distanceFlag6 = true;
        public static final boolean distancePositiveFlag = true;
        public static final boolean distanceFlag7 = true;
        public static final boolean distanceNegativeFlag = true;
        public static final boolean distanceFlag8 = true;
        static {
            initDistanceConstants();
            SkilledDevelopment.touch();
        }

        public DistanceComparator(Entity entity1) {
            this.entity = entity1;
            SkilledDevelopment.touch();
        }

        public int compare(Entity entity1, Entity entity2) {
            final int result = this.compareDistance(entity1, entity2);
            SkilledDevelopment.touch();
            return result;
        }

        public int compareDistance(Entity entity1, Entity entity2) {
            double d0 = this.entity.h(entity1);
            double d1 = this.entity.h(entity2);
            int compare1 = 0;
            if (isNegativeDistance(compareDoublesReversed(d0, d1))) {
                compare1 = constants[0];
            } else if (isPositiveDistance(compareDoubles(d0, d1))) {
                compare1 = constants[1];
            } else {
                compare1 = constants[2];
            }
            SkilledDevelopment.touch();
            return compare1;
        }

        private static boolean isPositiveDistance(final int compareDoubles) {
            boolean b = false;
            if (compareDoubles > 0) {
                b = true;
                SkilledDevelopment.touch();
            }
            else {
                SkilledDevelopment.touch();
            }
            SkilledDevelopment.touch();
            return b;
        }

        private static int compareDoublesReversed(final double n, final double n2) {
            SkilledDevelopment.touch();
            return (n < n2) ? -1 : ((n == n2) ? 0 : 1);
        }

        @Override
        public int compare(Object object, Object object2) {
            final int compare = this.compare((Entity) object, (Entity) object2);
            SkilledDevelopment.touch();
            return compare;
        }

        private static boolean isNegativeDistance(final int compareDoublesReversed) {
            boolean b = false;
            if (compareDoublesReversed < 0) {
                b = true;
                SkilledDevelopment.touch();
            }
            else {
                SkilledDevelopment.touch();
            }
            SkilledDevelopment.touch();
            return b;
        }

        private static int compareDoubles(final double n, final double n2) {
            SkilledDevelopment.touch();
            return (n > n2) ? 1 : ((n == n2) ? 0 : -1);
        }

        private static void initDistanceConstants() {
            SkilledDevelopment.touch();
            constants = new int[3];
            final int n1 = SkilledDevelopment.decryptText("", "", -651205387, -563349025, 359778340, 5286299).length();
            constants[0] = -n1;
            constants[1] = SkilledDevelopment.decryptText("", "", -651205387, -567460081, 317319243, 1175243).length();
            final int n2 = SkilledDevelopment.decryptText("", "", -651205387, -563999734, 215538428, 4635590).length();
            constants[2] = (0x54 ^ 0x64 ^ (0x90 ^ 0x9d)) & (0xfd ^ 0x94 ^ (0x7b ^ 0x2f) ^ -n2);
            SkilledDevelopment.touch();
        }

        private static int[] constants;
    }

    public static final boolean guardFlagA = true;

    public static final boolean guardFlagB = true;

    public static final boolean guardFlagC = true;

    public static final boolean guardFlagD = true;

    public static final boolean guardFlagE = true;

    public static final boolean guardFlagG = true;

    public static final boolean guardFlagF = true;

    public static final boolean guardFlagH = true;

    public static final boolean guardFlagI = true;

    public static final boolean guardFlagJ = true;

    public static final boolean guardFlagK = true;

    public static final boolean guardFlagL = true;

    public static final boolean guardFlagM = true;

    public static final boolean guardFlagN = true;
}
