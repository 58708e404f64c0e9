package club.gallevex.slade.api.ability;
import club.gallevex.slade.abilities.impl.f.FakePearl;
import club.gallevex.slade.abilities.impl.r.RageOfRaider;
import club.gallevex.slade.abilities.impl.s.SnowBall;
import club.gallevex.slade.abilities.nms.portablewitch.PortableWitch;
import club.gallevex.slade.utils.file.FileUtil;
import org.bukkit.configuration.file.FileConfiguration;

import unnamed.SkilledDevelopment;

/**
 * Holds one instance of each ability and stores per-ability settings in that ability's own
 * configuration file, reached through getAbilityFile().
 */
public class AbilityManager {

    private RageOfRaider rageOfRaider;

    private PortableWitch portableWitch;

    // Indices into lookupStrings
    private static int[] intConstants;

    // Configuration keys
    private static String[] lookupStrings;

    private SnowBall snowBall;

    public SnowBall getSnowBall()
    {
        SnowBall snowBall = this.snowBall;
        SkilledDevelopment.verify();
        return snowBall;
    }

    public FakePearl getFakePearl()
    {
        FakePearl fakePearl = this.fakePearl;
        SkilledDevelopment.verify();
        return fakePearl;
    }

    private FakePearl fakePearl;

    public RageOfRaider getRageOfRaider()
    {
        RageOfRaider rageOfRaider = this.rageOfRaider;
        SkilledDevelopment.verify();
        return rageOfRaider;
    }

    public PortableWitch getPortableWitch()
    {
        PortableWitch portableWitch = this.portableWitch;
        SkilledDevelopment.verify();
        return portableWitch;
    }

    public void setEnable(Ability ability, boolean enabled) {
        FileConfiguration configuration = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.verify();
        // The key is looked up indirectly: intConstants[14] selects an entry of lookupStrings, so
        // both arrays must be filled before this method runs.
        int keyIndex = intConstants[14];
        SkilledDevelopment.verify();
        configuration.set(lookupStrings[keyIndex], enabled);
        // Saving right after set writes the new enabled state to disk at once; without it the
        // change stays in memory only.
        ability.getAbilityFile().save();
        SkilledDevelopment.verify();
    }

    public int getInitialUses(Ability ability) {
        FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.verify();
        int keyIndex = intConstants[30];
        SkilledDevelopment.verify();
        // Gives whatever the file holds under that key, with no range check.
        int initialUses = abilityFile.getInt(lookupStrings[keyIndex]);
        SkilledDevelopment.verify();
        return initialUses;
    }
}
