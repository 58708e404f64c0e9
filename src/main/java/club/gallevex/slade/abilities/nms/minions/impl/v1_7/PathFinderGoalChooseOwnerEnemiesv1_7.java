package club.gallevex.slade.abilities.nms.minions.impl.v1_7;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.hcfcore.Faction;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.v1_7_R4.DistanceComparator;
import net.minecraft.server.v1_7_R4.EntityCreature;
import net.minecraft.server.v1_7_R4.EntityHuman;
import net.minecraft.server.v1_7_R4.EntityLiving;
import net.minecraft.server.v1_7_R4.IEntitySelector;
import net.minecraft.server.v1_7_R4.PathfinderGoalTarget;

import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PathFinderGoalChooseOwnerEnemiesv1_7 extends PathfinderGoalTarget {

    private static int[] flags;
    private final DistanceComparator distanceComparator;
    private final int targetChance;
    private final MinionEntity_v1_7 minion;
    protected WeakReference<EntityLiving> selectedEnemy;
    private final EntityCreature creature;
    private final NearestSelectorTarget nearestSelector;
    private Faction fac;

    public PathFinderGoalChooseOwnerEnemiesv1_7(
            MinionEntity_v1_7 minionEntity,
            Player owner,
            int targetChance,
            boolean checkSight,
            boolean nearbyOnly
    ) {
        this(minionEntity, owner, targetChance, checkSight, nearbyOnly, null);
    }

    @Override
    public void c() {
        this.creature.setGoalTarget(selectedEnemy.get());
        super.c();
    }

    public PathFinderGoalChooseOwnerEnemiesv1_7(MinionEntity_v1_7 minionEntity, Player owner, int targetChance, boolean checkSight, boolean nearbyOnly, final IEntitySelector selector) {
        super(minionEntity, checkSight, nearbyOnly);
        this.minion = minionEntity;
        this.selectedEnemy = new WeakReference<>(null);
        this.targetChance = targetChance;
        this.distanceComparator = new DistanceComparator(minionEntity);
        this.creature = minionEntity;
        a(flags[1]);
        this.nearestSelector = new NearestSelectorTarget(this, selector);

        if (!isNotNull(SladeAbility.get().getHcfCore())) return;
        Faction faction = SladeAbility.get().getHcfCore().getFaction(owner);
        if (isNotNull(faction)) {
            this.fac = faction;
        }
    }

    public PathFinderGoalChooseOwnerEnemiesv1_7(MinionEntity_v1_7 minionEntity, Player owner, int targetChance, boolean checkSight) {
        this(minionEntity, owner, targetChance, checkSight, flags[0] != 0);
    }

    @Override
    public boolean a() {
        if (isPositive(this.targetChance) && isNonZero(this.creature.aI().nextInt(this.targetChance))) {
            return flags[0] != 0;
        }
        Player target = minion.getTarget();
        if (isNotNull(target) && isNonZero(target.isOnline() ? 1 : 0) && isZero(target.isDead() ? 1 : 0)) {
            this.selectedEnemy = new WeakReference<>(((CraftPlayer) target).getHandle());
            return flags[1] != 0;
        } else {
            double range = f();
            List candidates = this.creature.world.a(EntityHuman.class, this.creature.boundingBox.grow(range, 4.0D, range), this.nearestSelector);
            Collections.sort(candidates, this.distanceComparator);

            // Never target a member of the owner's faction: the nearest player outside it is taken
            if (isNotNull(this.fac)) {
                for (Player member : this.fac.getOnlineMembers()) {
                    candidates.removeIf(human -> member.getUniqueId().equals(((EntityLiving) human).getUniqueID()));
                }
            }

            if (isNonZero(candidates.isEmpty() ? 1 : 0)) {
                return flags[0] != 0;
            } else {
                this.selectedEnemy = new WeakReference<>((EntityLiving) candidates.get(flags[0]));
                return flags[1] != 0;
            }
        }
    }

    // Whether the entity is a fit target, for NearestSelectorTarget
    static boolean isFitTarget(PathFinderGoalChooseOwnerEnemiesv1_7 goal, EntityLiving entity, boolean allowInvulnerable) {
        return goal.a(entity, allowInvulnerable);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initFlags() {
        PathFinderGoalChooseOwnerEnemiesv1_7.flags = new int[2];
        PathFinderGoalChooseOwnerEnemiesv1_7.flags[0] = 0;
        PathFinderGoalChooseOwnerEnemiesv1_7.flags[1] = " ".length();
    }

    static {
        initFlags();
    }
}
