package club.gallevex.slade.abilities.nms.portablebard.versions;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablebard.versions.v1_8.PortableBard_v1_8;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import unnamed.SkilledDevelopment;

public interface PortableBardNMS {

    boolean ZERO_CHECK_ENABLED = true;
    boolean NON_NULL_CHECK_ENABLED = true;
    boolean NON_POSITIVE_CHECK_ENABLED = true;

    void spawn();
    void setTarget(Player target);
    Location getLocation();
    void kill();
    UUID getUUID();
    Player getOwner();
    Player getTarget();
    void setName();

    private static boolean isZero(int i) {
        boolean result;
        if (i == 0) {
            SkilledDevelopment.flowMarker();
            result = true;
            if (!ZERO_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowMarker();
            result = false;
        }
        SkilledDevelopment.flowMarker();
        return result;
    }

    private static boolean isNonPositive(int i) {
        boolean result;
        if (i <= 0) {
            SkilledDevelopment.flowMarker();
            result = true;
            if (!NON_POSITIVE_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowMarker();
            result = false;
        }
        SkilledDevelopment.flowMarker();
        return result;
    }

    private static boolean isNonNull(Object o) {
        boolean result;
        if (o != null) {
            SkilledDevelopment.flowMarker();
            result = true;
            if (!NON_NULL_CHECK_ENABLED) {
                throw null;
            }
        } else {
            SkilledDevelopment.flowMarker();
            result = false;
        }
        SkilledDevelopment.flowMarker();
        return result;
    }

    private static int compare(double comparison1, double comparison2) {
        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        return comparison1 < comparison2 ? -1 : comparison1 == comparison2 ? 0 : 1;
    }

    static PortableBardNMS createPortableBard(Player owner, Location loc) {
        if (toBoolean(SladeAbility.getNMSVersion()
                .equalsIgnoreCase(SkilledDevelopment.decodeString("",
                "",
                -1932376969, 1121209488, 138404480, 4149841)) ? 1 : 0)) {
            SkilledDevelopment.decodeString("",
                    "",
                    -1932376969, 1118956147, 275514214, 1896500).length();
            SkilledDevelopment.flowMarker();
            if (SkilledDevelopment.decodeString("",
                    "",
                    -1932376969, 1119728756, 201855044, 2669109).length() <= 0) {
                SkilledDevelopment.flowMarker();
                SkilledDevelopment.flowMarker();
                return null;
            }
        } else if (toBoolean(SladeAbility.getNMSVersion()
                .equalsIgnoreCase(SkilledDevelopment.decodeString("",
                "",
                -1932376969, 1122225017, 62287362, 5165370)) ? 1 : 0)) {
            SkilledDevelopment.flowMarker();
            PortableBard_v1_8 bard = new PortableBard_v1_8(owner, loc);
            SkilledDevelopment.flowMarker();
            return bard;
        }

        SkilledDevelopment.flowMarker();
        SkilledDevelopment.flowMarker();
        return null;
    }

}
