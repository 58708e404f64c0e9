/*
 * Declares a version-neutral handle for a summoned witch, along with the shared logic that applies
 * its potion effects. giveEffect reads a radius, a duration and an amplifier from the ability's
 * configuration file. It then walks every online player other than the owner and applies weakness,
 * slowness or poison to those in the same world and within range. When the HCF core is present, it
 * spares online members of the owner's faction. createPortableWitch picks the 1.7 or 1.8
 * implementation, which supplies the owner and location that giveEffect relies on.
 */
package club.gallevex.slade.abilities.nms.portablewitch.versions;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.nms.portablewitch.versions.v1_7.PortableWitch_v1_7;
import club.gallevex.slade.abilities.nms.portablewitch.versions.v1_8.PortableWitch_v1_8;
import club.gallevex.slade.utils.Console;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public interface PortableWitchNMS {

    /**
     * Spawns a PortableWitch.
     */
    void spawn();

    /**
     * Gets the UUID of the PortableWitch.
     * @return UUID
     */
    UUID getUUID();

    /**
     * Gets the owner of the portable witch.
     * @return Owning player.
     */
    Player getOwner();

    /**
     * Sets the name of the portable witch.
     */
    void setName();

    /**
     * Removes the portable witch.
     */
    void kill();

    /**
     * Gives the effect to all nearby players.
     * @param name Effect Name.
     * @return The effect name in upper case.
     */
    default String giveEffect(String name) {
        // The radius in blocks is read on every call and compared against straight-line distance,
        // so a value of 10 reaches players up to 10.0 blocks away.
        int distance = SladeAbility.get().getAbilityManager().getPortableWitch().getAbilityFile().getInt(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1908178006, 56877632, 3935791));
        // The duration and amplifier keys wrap the effect name in fixed pieces, so each effect
        // name has its own settings. pp is in seconds, and the constructors below multiply it by
        // 20 ticks, so pp = 5 gives 100 ticks.
        int pp = SladeAbility.get().getAbilityManager().getPortableWitch().getAbilityFile().getInt(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1911651066, 14694071, 462731) + name + SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1909376176, 330852365, 2737621));
        // t becomes the potion amplifier, which counts from zero, so t = 1 gives a level II
        // effect.
        int t = SladeAbility.get().getAbilityManager().getPortableWitch().getAbilityFile().getInt(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1907664589, 471338758, 4449208) + name + SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1909696510, 118622533, 2417287));
        for (Player online : Bukkit.getOnlinePlayers()) {
            // The owner is excluded by comparing Player object references.
            if (online != this.getOwner()) {
                // Distances can only be measured within the witch's world
                boolean inRange = online.getWorld().equals(this.getLocation().getWorld()) && online.getLocation().distance(this.getLocation()) <= distance;
                // With the HCF core loaded, friendly players are filtered out; without it, every
                // player in range except the owner is affected.
                if (SladeAbility.get().isContainsHCFCore()) {
                    // Passes when the owner has no faction, or when the target is not among that
                    // faction's online members. The faction is looked up again for each clause and
                    // for each player.
                    if (SladeAbility.get().getHcfCore().getFaction(this.getOwner()) == null || SladeAbility.get().getHcfCore().getFaction(this.getOwner()) != null && !SladeAbility.get().getHcfCore().getFaction(this.getOwner()).getOnlineMembers().contains(online)) {
                        if (inRange) {
                            // The three name checks are independent, so the name selects which
                            // effect, if any, is applied; a name that matches none applies
                            // nothing.
                            if (name.equalsIgnoreCase(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1911572235, 124271903, 541562))) {
                                online.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 20 * pp, t));
                            }
                            if (name.equalsIgnoreCase(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1911541366, 460577488, 572431))) {
                                online.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20 * pp, t));
                            }
                            if (name.equalsIgnoreCase(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1909686540, 541768564, 2427257))) {
                                online.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20 * pp, t));
                            }
                        }
                    }
                } else if (inRange) {
                    // Uses the same selection as the faction branch, but also writes a console
                    // message when the first effect matches.
                    if (name.equalsIgnoreCase(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1906642881, 320723221, 5470916))) {
                        Console.log(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1909895924, 335242924, 2217873));
                        online.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 20 * pp, t));
                    }
                    if (name.equalsIgnoreCase(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1908256318, 65161451, 3857479))) {
                        online.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 20 * pp, t));
                    }
                    if (name.equalsIgnoreCase(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, -1909414155, 448086678, 2699642))) {
                        online.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20 * pp, t));
                    }
                }
            }
        }
        // The upper-cased name is returned whether or not any player received an effect.
        return name.toUpperCase();
    }

    /**
     * Gets the location of the portable witch.
     * @return Location of the portable witch.
     */
    Location getLocation();

    /**
     * Chooses the implementation by comparing the server's NMS version string case-insensitively.
     */
    static PortableWitchNMS createPortableWitch(Player player, Location location) {
        if (SladeAbility.getNMSVersion().equalsIgnoreCase(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, 1006844283, 533235766, 387186))) {
            return new PortableWitch_v1_7(player, location);
        } else if (SladeAbility.getNMSVersion().equalsIgnoreCase(SkilledDevelopment.__ᧄᵉ_ℨべ__ᾕ_ᘉ__("", "", 943568249, 1007177020, 376553091, 719923))) {
            return new PortableWitch_v1_8(player, location);
        }
        // Any other server version yields null, so callers must check the result before calling
        // spawn or any other method.
        return null;
    }

}
