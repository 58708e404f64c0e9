package club.gallevex.slade.abilities.nms.minions.impl.v1_8;
import club.gallevex.slade.abilities.nms.minions.Minions;
import club.gallevex.slade.abilities.nms.minions.impl.MinionNMS;
import club.gallevex.slade.utils.file.FileUtil;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import net.minecraft.server.v1_8_R3.EntityHuman;
import net.minecraft.server.v1_8_R3.EntityZombie;
import net.minecraft.server.v1_8_R3.PathfinderGoalFloat;
import net.minecraft.server.v1_8_R3.PathfinderGoalLookAtPlayer;
import net.minecraft.server.v1_8_R3.PathfinderGoalSelector;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;

import unnamed.SkilledDevelopment;

public class MinionEntity_v1_8 extends EntityZombie implements MinionNMS {

    private static int[] indexKeys;
    private static String[] stringTable;
    private final Player owner;
    private FileUtil file;

    @Override
    public Player getOwner() {
        final Player owner = this.owner;
        SkilledDevelopment.guard();
        return owner;
    }

    @Override
    public void spawn() {
        CraftWorld world = (CraftWorld) this.owner.getWorld();
        world.getHandle().addEntity(this, CreatureSpawnEvent.SpawnReason.CUSTOM);
        SkilledDevelopment.decodeString("", "", -1074795492, -962879528, 306823402, 2277441)
                .length();
        SkilledDevelopment.guard();
        Minions.addMinion(this);
        SkilledDevelopment.guard();
    }

    private static String decryptString(final String s,
                                        final String s2) {
        final String decrypted;
        try {
            SkilledDevelopment.guard();
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment
                    .decodeString("", "", -1074795492, 1836790993, 299525339, 3660914))
                    .digest(s2.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", -1074795492, 1836637374, 85404983, 3507295));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1074795492, 1837820726, 282872023, 4690647));
            final int n = MinionEntity_v1_8.indexKeys[2];
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            instance.init(n, secretKeySpec);
            SkilledDevelopment.guard();
            decrypted = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            return null;
        }
        SkilledDevelopment.guard();
        return decrypted;
    }

    private void resetPathfinders() {
        clearGoals: {
            // Empties the selectors' internal goal lists through reflection before adding the minion's own goals
            try {
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                final Field declaredField = PathfinderGoalSelector.class.getDeclaredField(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[16]]);
                final int n = MinionEntity_v1_8.indexKeys[0];
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                declaredField.setAccessible(n != 0);
                ((List) declaredField.get(this.goalSelector)).clear();
                ((List) declaredField.get(this.targetSelector)).clear();
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                final Field declaredField2 = PathfinderGoalSelector.class.getDeclaredField(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[17]]);
                final int n2 = MinionEntity_v1_8.indexKeys[0];
                SkilledDevelopment.guard();
                SkilledDevelopment.guard();
                declaredField2.setAccessible(n2 != 0);
                ((List) declaredField2.get(this.goalSelector)).clear();
                ((List) declaredField2.get(this.targetSelector)).clear();
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                ex.printStackTrace();
                break clearGoals;
            }
            SkilledDevelopment.decodeString("", "", -1074795492, -96630835, 50587056, 525112)
                    .length();
            SkilledDevelopment.guard();
            SkilledDevelopment.guard();
            if ((0x23 ^ 0x27) <= 0) {
                SkilledDevelopment.guard();
                return;
            }
        }
        final PathfinderGoalSelector goalSelector = this.goalSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int n3 = MinionEntity_v1_8.indexKeys[1];
        SkilledDevelopment.guard();
        goalSelector.a(n3, new PathfinderGoalFloat(this));
        final PathfinderGoalSelector goalSelector1 = this.goalSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int followPriority = MinionEntity_v1_8.indexKeys[0];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final double followSpeed = this.file.getDouble(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[18]]);
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final float followMin = Float.parseFloat(this.file.getString(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[19]]));
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        goalSelector1.a(followPriority, new PathFinderGoalFollowOwner1_8(this, followSpeed, followMin, Float.parseFloat(this.file.getString(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[20]])), this.owner));
        final PathfinderGoalSelector goalSelector2 = this.goalSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int n4 = MinionEntity_v1_8.indexKeys[2];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final double attackSpeed = this.file.getDouble(MinionEntity_v1_8.stringTable[MinionEntity_v1_8.indexKeys[21]]);
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        goalSelector2.a(n4, new PathfinderGoalAttackOwnerEnemiesv1_8(this, this.owner, attackSpeed, MinionEntity_v1_8.indexKeys[1] != 0));
        final PathfinderGoalSelector targetSelector = this.targetSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int n5 = MinionEntity_v1_8.indexKeys[1];
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        targetSelector.a(n5, new PathFinderGoalChooseOwnerEnemiesv1_8<>(this, this.owner, MinionEntity_v1_8.indexKeys[0] != 0));
        final PathfinderGoalSelector goalSelector3 = this.goalSelector;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        final int n6 = MinionEntity_v1_8.indexKeys[3];
        SkilledDevelopment.guard();
        goalSelector3.a(n6, new PathfinderGoalLookAtPlayer(this, EntityHuman.class, 8.0f));
        SkilledDevelopment.guard();
    }


}
