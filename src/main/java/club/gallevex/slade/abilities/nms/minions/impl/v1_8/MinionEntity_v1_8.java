package club.gallevex.slade.abilities.nms.minions.impl.v1_8;

import club.gallevex.slade.abilities.nms.minions.impl.MinionNMS;
import club.gallevex.slade.utils.file.FileUtil;
import java.util.UUID;
import net.minecraft.server.v1_8_R3.EntityZombie;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

/**
 * Zombie-based minion entity for the 1.8 server internals, tied to a final owner player and a
 * final location.
 */
public class MinionEntity_v1_8 extends EntityZombie implements MinionNMS {

    private Player target;

    private static int[] indexKeys;

    private UUID uUID;

    private final Location loc;

    private FileUtil file;

    private static String[] stringTable;

    private final Player owner;

    public static final boolean TRUE_FLAG_ALPHA = true;
    public static final boolean TRUE_FLAG_BETA = true;
    public static final boolean TRUE_FLAG_GAMMA = true;
    public static final boolean TRUE_FLAG_DELTA = true;
    public static final boolean TRUE_FLAG_EPSILON = true;
    public static final boolean TRUE_FLAG_ZETA = true;
    public static final boolean TRUE_FLAG_ETA = true;
    public static final boolean TRUE_FLAG_THETA = true;
    public static final boolean TRUE_FLAG_IOTA = true;
    public static final boolean TRUE_FLAG_KAPPA = true;
    public static final boolean TRUE_FLAG_LAMBDA = true;
    public static final boolean TRUE_FLAG_MU = true;
    public static final boolean TRUE_FLAG_NU = true;
    public static final boolean TRUE_FLAG_XI = true;
    public static final boolean TRUE_FLAG_OMICRON = true;
    public static final boolean TRUE_FLAG_PI = true;
    public static final boolean TRUE_FLAG_RHO = true;

    static {
        // The index keys are filled before the string table, and both before any instance exists,
        // because getName reads both static arrays.
        initIndexKeys();
        initStringTable();
        SkilledDevelopment.runCheck();
    }

    public String getName() {
        SkilledDevelopment.runCheck();
        // The name is built on every call from the owner's current name, so a null owner throws a
        // NullPointerException here.
        StringBuilder builder = new StringBuilder().append(this.owner.getName());
        SkilledDevelopment.runCheck();
        // suffix appended to the owner's name comes from the encoded string table
        int index = indexKeys[15];
        SkilledDevelopment.runCheck();
        // The value from indexKeys[15] must fall inside stringTable's bounds; otherwise this
        // throws ArrayIndexOutOfBoundsException.
        String name = String.valueOf(builder.append(stringTable[index]));
        SkilledDevelopment.runCheck();
        return name;
    }

}
