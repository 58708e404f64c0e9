/*
 * Central registry for the plugin's abilities and their per-ability settings. A static initializer
 * first builds an index table and then a table of decoded strings, and the config keys and chat
 * placeholders used by the instance methods are read as lookupStrings[intConstants[n]]. The
 * constructor creates the per-player edit sets, the used-time-gem list and the cooldown task map,
 * then register() creates each ability plus, depending on the server's NMS version string, the
 * version-specific ghost, fake logger and custom entity registrations. Settings such as name,
 * lore, material, data, glow, uses, cooldown, enable and spawn are read from each ability's own
 * file, and each config setter saves that file right after writing. getAbility and giveAbility
 * turn those settings into an item for a player, while the message methods fill placeholders in
 * configured text and send it through ChatUtil.
 */
package club.gallevex.slade.api.ability;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.abilities.impl.a.AntiBowStar;
import club.gallevex.slade.abilities.impl.a.AntiDropdown;
import club.gallevex.slade.abilities.impl.a.AntiFall;
import club.gallevex.slade.abilities.impl.a.AntiTrapRod;
import club.gallevex.slade.abilities.impl.a.AntiTrapper;
import club.gallevex.slade.abilities.impl.b.Backpack;
import club.gallevex.slade.abilities.impl.b.BackstabAbility;
import club.gallevex.slade.abilities.impl.b.Beacon;
import club.gallevex.slade.abilities.impl.b.BerserkAbility;
import club.gallevex.slade.abilities.impl.b.BirdsAbility;
import club.gallevex.slade.abilities.impl.b.BowTeleport;
import club.gallevex.slade.abilities.impl.c.CobwebInvader;
import club.gallevex.slade.abilities.impl.c.Combo;
import club.gallevex.slade.abilities.impl.c.ComboFlower;
import club.gallevex.slade.abilities.impl.d.Decapitator;
import club.gallevex.slade.abilities.impl.e.EffectDisabler;
import club.gallevex.slade.abilities.impl.e.EffectStealer;
import club.gallevex.slade.abilities.impl.e.ExplosiveEgg;
import club.gallevex.slade.abilities.impl.f.FairFight;
import club.gallevex.slade.abilities.impl.f.FakePearl;
import club.gallevex.slade.abilities.impl.f.FastPearl;
import club.gallevex.slade.abilities.impl.f.FocusMode;
import club.gallevex.slade.abilities.impl.f.FreezeGun;
import club.gallevex.slade.abilities.impl.g.GodMode;
import club.gallevex.slade.abilities.impl.g.Grappling;
import club.gallevex.slade.abilities.impl.g.GuardianAngel;
import club.gallevex.slade.abilities.impl.h.Harpon;
import club.gallevex.slade.abilities.impl.h.HastyRecovery;
import club.gallevex.slade.abilities.impl.h.HelmetRemover;
import club.gallevex.slade.abilities.impl.h.HopperAbility;
import club.gallevex.slade.abilities.impl.h.Hungry;
import club.gallevex.slade.abilities.impl.h.HyperTank;
import club.gallevex.slade.abilities.impl.i.InvisibleEvasor;
import club.gallevex.slade.abilities.impl.j.JumpBoost;
import club.gallevex.slade.abilities.impl.k.Katana;
import club.gallevex.slade.abilities.impl.k.KitSnipe;
import club.gallevex.slade.abilities.impl.k.KitSwapper;
import club.gallevex.slade.abilities.impl.n.Ninja;
import club.gallevex.slade.abilities.impl.o.OPSwitchStick;
import club.gallevex.slade.abilities.impl.o.OpExoticBone;
import club.gallevex.slade.abilities.impl.p.Paralyzer;
import club.gallevex.slade.abilities.impl.p.PocketBard;
import club.gallevex.slade.abilities.impl.p.PoisonGas;
import club.gallevex.slade.abilities.impl.p.PotCounter;
import club.gallevex.slade.abilities.impl.r.RageBall;
import club.gallevex.slade.abilities.impl.r.RageIngot;
import club.gallevex.slade.abilities.impl.r.RageOfRaider;
import club.gallevex.slade.abilities.impl.r.RageShocking;
import club.gallevex.slade.abilities.impl.r.RealityStone;
import club.gallevex.slade.abilities.impl.r.Refill;
import club.gallevex.slade.abilities.impl.r.Regeneration;
import club.gallevex.slade.abilities.impl.r.Resistance;
import club.gallevex.slade.abilities.impl.r.Rocket;
import club.gallevex.slade.abilities.impl.s.SafeHandicap;
import club.gallevex.slade.abilities.impl.s.SafetyNet;
import club.gallevex.slade.abilities.impl.s.Scrambler;
import club.gallevex.slade.abilities.impl.s.SelfPull;
import club.gallevex.slade.abilities.impl.s.SnowBall;
import club.gallevex.slade.abilities.impl.s.Speed;
import club.gallevex.slade.abilities.impl.s.SpiderTail;
import club.gallevex.slade.abilities.impl.s.Strength;
import club.gallevex.slade.abilities.impl.s.SwapperAxe;
import club.gallevex.slade.abilities.impl.s.SwitchStick;
import club.gallevex.slade.abilities.impl.s.Switcher;
import club.gallevex.slade.abilities.impl.t.TheEyesOfSlade;
import club.gallevex.slade.abilities.impl.t.ThorHammer;
import club.gallevex.slade.abilities.impl.t.TimeGem;
import club.gallevex.slade.abilities.impl.t.TimeMachine;
import club.gallevex.slade.abilities.impl.t.TimeRock;
import club.gallevex.slade.abilities.impl.t.TimeWarp;
import club.gallevex.slade.abilities.impl.u.Ultimate;
import club.gallevex.slade.abilities.impl.u.UltimateArcherBow;
import club.gallevex.slade.abilities.impl.z.ZeusAbility;
import club.gallevex.slade.abilities.nms.fakelogger.FakeLogger;
import club.gallevex.slade.abilities.nms.fakelogger.impl.FakeLogger_v1_7;
import club.gallevex.slade.abilities.nms.fakelogger.impl.FakeLogger_v1_8;
import club.gallevex.slade.abilities.nms.ghost.Ghost;
import club.gallevex.slade.abilities.nms.ghost.impl.Ghost_v1_7;
import club.gallevex.slade.abilities.nms.ghost.impl.Ghost_v1_8;
import club.gallevex.slade.abilities.nms.larrys.Larrys;
import club.gallevex.slade.abilities.nms.larrys.impl.v1_7.Larrys_v1_7;
import club.gallevex.slade.abilities.nms.larrys.impl.v1_8.Larrys_v1_8;
import club.gallevex.slade.abilities.nms.minions.Minions;
import club.gallevex.slade.abilities.nms.minions.impl.v1_7.MinionEntity_v1_7;
import club.gallevex.slade.abilities.nms.minions.impl.v1_8.MinionEntity_v1_8;
import club.gallevex.slade.abilities.nms.portablebard.PortableBard;
import club.gallevex.slade.abilities.nms.portablebard.versions.v1_7.PortableBard_v1_7;
import club.gallevex.slade.abilities.nms.portablebard.versions.v1_8.PortableBard_v1_8;
import club.gallevex.slade.abilities.nms.portablewitch.PortableWitch;
import club.gallevex.slade.abilities.nms.portablewitch.versions.v1_7.PortableWitch_v1_7;
import club.gallevex.slade.abilities.nms.portablewitch.versions.v1_8.PortableWitch_v1_8;
import club.gallevex.slade.utils.ChatUtil;
import club.gallevex.slade.utils.PlayerUtil;
import club.gallevex.slade.utils.file.FileUtil;
import club.gallevex.slade.utils.item.ItemBuilder;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitTask;

import unnamed.SkilledDevelopment;

/**
 * Holds one field per ability type plus the per-player editing state. The constructor creates every
 * ability (register) and stores each in its field.
 */
public class AbilityManager {
    // Config keys and placeholders, looked up through the index table; both are filled by the
    // static block (initCodeTable, initStrings).
    static private String[] lookupStrings;
    /**
     * Index table. Most methods index lookupStrings through an entry of this table rather than
     * with a literal, so changing one entry here redirects which decoded string a call site uses.
     * Some entries are also used directly as numbers: array sizes in giveAbility, the cipher mode
     * in the two cipher decoders, entity ids in register and the enchantment level in getAbility.
     * initCodeTable allocates it, and initStrings reads slot 65 as the length of lookupStrings.
     */
    static private int[] intConstants;

    /**
     * Ability fields like this one are assigned in register while the constructor runs, and most
     * can be replaced later through their setter. No setter checks its argument, so passing null
     * leaves the matching getter returning null until something assigns it again.
     */
    private TimeRock timeRock;

    private TimeMachine timeMachine;

    private RageOfRaider rageOfRaider;

    private SafetyNet safetyNet;

    private FocusMode focusMode;

    private PotCounter potCounter;

    private RageBall rageBall;

    private SwapperAxe swapperAxe;

    private Beacon beacon;

    private BackstabAbility backstab;

    private BirdsAbility birds;

    private HyperTank hyperTank;

    /**
     * Each set holds players currently entering a value for that ability property; a UUID is
     * present at most once per set. The constructor creates the four edit sets.
     */
    private Set<UUID> editAbilityName;

    /**
     * Created through the generic Minions type in register whatever the server version. The
     * version-specific MinionEntity class is registered as a custom entity only when the NMS
     * version string matches one of the two expected entries.
     */
    private Minions minions;

    private Paralyzer paralyzer;

    private ThorHammer thorHammer;

    private TimeWarp timeWarp;

    /**
     * Like minions, the generic PortableWitch is created for any version, while PortableWitch_v1_7
     * or PortableWitch_v1_8 is registered as a custom entity only on a matching NMS version.
     */
    private PortableWitch portableWitch;

    private TimeGem timeGem;

    private FreezeGun freezeGun;

    private Decapitator decapitator;

    private AntiFall antiFall;

    private Katana katana;

    private AntiBowStar antiBowStar;

    private Strength strength;

    /**
     * Second of the four edit sets. It starts empty in the constructor, but setEditAbilityLore can
     * swap in another set object, after which code still holding the old reference no longer sees
     * entries added to the new one.
     */
    private Set<UUID> editAbilityLore;

    private Refill refill;

    private Switcher switcher;

    private Harpon harpon;

    private SpiderTail spiderTail;

    private EffectDisabler effectDisabler;

    private AntiTrapper antiTrapper;

    private PocketBard pocketBard;

    /**
     * Created as the generic PortableBard in register. Its version-specific entity class is
     * registered separately, with the number from index slot 4, the same slot Larrys uses.
     */
    private PortableBard portableBard;

    /**
     * Third edit set, used like editAbilityName and editAbilityLore. getEditAbilityUses returns
     * this live set as a raw Set, so a caller that adds or removes a UUID changes this manager's
     * state directly.
     */
    private Set<UUID> editAbilityUses;

    private RageIngot rageIngot;

    private AntiTrapRod antiTrapRod;

    private SelfPull selfPull;

    private RageShocking rageShocking;

    /**
     * List of player UUIDs. Because it is a List and not a Set, the same UUID can appear more than
     * once. It is created empty in the constructor, and getUsedTimeGem returns this live list
     * rather than a copy.
     */
    private List<UUID> usedTimeGem;

    private ZeusAbility zeusAbility;

    private JumpBoost jumpBoost;

    private GodMode godMode;

    private GuardianAngel guardianAngel;

    private Hungry hungry;

    /**
     * Holds the Ultimate ability. Its accessors are getUltime and setUltime, which follow this
     * field's name rather than the type name.
     */
    private Ultimate ultime;

    private BowTeleport bowTeleport;

    private HopperAbility hopperAbility;

    private FairFight fairFight;

    private SnowBall snowBall;
    /**
     * Pending cooldown-expiry tasks. The key is the ability's display name, then a separator from
     * the string table, then the player's UUID (see cooldownExpired). The field is
     * package-private, and getTaskID returns this same map, so other code can look up, cancel or
     * remove entries directly.
     */
    HashMap<String, BukkitTask> taskID;

    private AntiDropdown antiDropdown;

    private OPSwitchStick opSwitchStick;

    private SafeHandicap safeHandicap;

    private ExplosiveEgg explosiveEgg;

    private Backpack backpack;

    private Rocket rocket;

    private BerserkAbility berserkAbility;

    private Regeneration regeneration;

    private RealityStone realityStone;

    private ComboFlower comboFlower;

    private Combo combo;

    private UltimateArcherBow ultimateArcherBow;

    private Resistance resistance;

    private Speed speed;

    private PoisonGas poisonGas;

    private FastPearl fastPearl;
    /**
     * Field initializers run before the constructor body, so SladeAbility.get() must already
     * return the plugin with its settings loaded when an AbilityManager is created. This main
     * settings file supplies the shared messages (give, cooldown, global cooldown, disable, target
     * masking), while per-ability values come from each ability's own file.
     */
    final FileUtil mainConfig = SladeAbility.get().getSettings();

    private HastyRecovery hastyRecovery;

    /**
     * Assigned only inside register's version branches. If the NMS version string matches neither
     * expected entry, ghost stays null and getGhost returns null.
     */
    private Ghost ghost;

    private TheEyesOfSlade theEyesOfSlade;

    private Larrys larrys;

    /**
     * Set only in register's version branches, like ghost, so it also stays null on a server whose
     * version string matches neither entry.
     */
    private FakeLogger fakeLogger;

    private OpExoticBone oPExoticBone;
    /**
     * Taken from Ability.getAbilities() while the instance is being created, before register runs.
     * setAbilities can later replace it with another list, and getAbilities returns whichever list
     * is stored.
     */
    private List<Ability> abilities = Ability.getAbilities();
    private KitSnipe kitSnipe;

    private KitSwapper kitSwapper;

    private Set<UUID> editAbilityCooldown;

    private Grappling grappling;

    private InvisibleEvasor invisibleEvasor;

    private Scrambler scrambler;

    private Ninja ninja;

    /**
     * Maps a player's UUID to the ability that player is editing. As a map it holds one ability
     * per player, and getEditAbility hands out this live map.
     */
    private Map<UUID, Ability> editAbility = Maps.newHashMap();

    private EffectStealer effectStealer;

    private SwitchStick switchStick;

    private FakePearl fakePearl;

    private HelmetRemover helmetRemover;

    private CobwebInvader cobwebInvader;

    public static final boolean enabledFlag102 = true;

    public static final boolean enabledFlag103 = true;

    public static final boolean enabledFlag003 = true;

    public static final boolean enabledFlag004 = true;

    public static final boolean enabledFlag104 = true;

    public static final boolean enabledFlag006 = true;

    public static final boolean enabledFlag105 = true;

    public static final boolean enabledFlag106 = true;

    public static final boolean enabledFlag107 = true;

    public static final boolean enabledFlag010 = true;

    public static final boolean enabledFlag108 = true;

    public static final boolean enabledFlag012 = true;

    public static final boolean enabledFlag013 = true;

    public static final boolean enabledFlag109 = true;

    public static final boolean enabledFlag110 = true;

    public static final boolean enabledFlag111 = true;

    public static final boolean enabledFlag112 = true;

    public static final boolean enabledFlag018 = true;

    public static final boolean enabledFlag019 = true;

    public static final boolean enabledFlag113 = true;

    public static final boolean enabledFlag021 = true;

    public static final boolean enabledFlag114 = true;

    public static final boolean enabledFlag115 = true;

    public static final boolean enabledFlag024 = true;

    public static final boolean enabledFlag116 = true;

    public static final boolean enabledFlag026 = true;

    public static final boolean enabledFlag117 = true;

    public static final boolean enabledFlag028 = true;

    public static final boolean enabledFlag029 = true;

    public static final boolean enabledFlag030 = true;

    public static final boolean enabledFlag118 = true;

    public static final boolean enabledFlag032 = true;

    public static final boolean enabledFlag119 = true;

    public static final boolean enabledFlag120 = true;

    public static final boolean enabledFlag121 = true;

    public static final boolean enabledFlag122 = true;

    public static final boolean enabledFlag037 = true;

    public static final boolean enabledFlag123 = true;

    public static final boolean enabledFlag124 = true;

    public static final boolean enabledFlag125 = true;

    public static final boolean enabledFlag041 = true;

    public static final boolean enabledFlag042 = true;

    public static final boolean enabledFlag126 = true;

    public static final boolean enabledFlag044 = true;

    public static final boolean enabledFlag045 = true;

    public static final boolean enabledFlag127 = true;

    public static final boolean enabledFlag128 = true;

    public static final boolean enabledFlag048 = true;

    public static final boolean enabledFlag049 = true;

    public static final boolean enabledFlag129 = true;

    public static final boolean enabledFlag130 = true;

    public static final boolean enabledFlag131 = true;

    public static final boolean enabledFlag132 = true;

    public static final boolean enabledFlag054 = true;

    public static final boolean enabledFlag133 = true;

    public static final boolean enabledFlag134 = true;

    public static final boolean enabledFlag057 = true;

    public static final boolean enabledFlag058 = true;

    public static final boolean enabledFlag135 = true;

    public static final boolean enabledFlag060 = true;

    public static final boolean enabledFlag136 = true;

    public static final boolean enabledFlag062 = true;

    public static final boolean enabledFlag137 = true;

    public static final boolean enabledFlag064 = true;

    public static final boolean enabledFlag065 = true;

    public static final boolean enabledFlag066 = true;

    public static final boolean enabledFlag067 = true;

    public static final boolean enabledFlag138 = true;

    public static final boolean enabledFlag069 = true;

    public static final boolean enabledFlag139 = true;

    public static final boolean enabledFlag140 = true;

    public static final boolean enabledFlag072 = true;

    public static final boolean enabledFlag141 = true;

    public static final boolean enabledFlag142 = true;

    public static final boolean enabledFlag143 = true;

    public static final boolean enabledFlag144 = true;

    public static final boolean enabledFlag077 = true;

    public static final boolean enabledFlag145 = true;

    public static final boolean enabledFlag146 = true;

    public static final boolean enabledFlag080 = true;

    public static final boolean enabledFlag147 = true;

    public static final boolean enabledFlag082 = true;

    public static final boolean enabledFlag148 = true;

    public static final boolean enabledFlag084 = true;

    public static final boolean enabledFlag085 = true;

    public static final boolean enabledFlag086 = true;

    public static final boolean enabledFlag087 = true;

    public static final boolean enabledFlag149 = true;

    public static final boolean enabledFlag150 = true;

    public static final boolean enabledFlag151 = true;

    public static final boolean enabledFlag152 = true;

    public static final boolean enabledFlag153 = true;

    public static final boolean enabledFlag093 = true;

    public static final boolean enabledFlag094 = true;

    public static final boolean enabledFlag095 = true;

    public static final boolean enabledFlag096 = true;

    public static final boolean enabledFlag154 = true;

    public static final boolean enabledFlag155 = true;

    public static final boolean enabledFlag156 = true;

    public static final boolean enabledFlag100 = true;

    public static final boolean enabledFlag101 = true;

    public static final boolean featureToggle000 = true;
    public static final boolean featureToggle001 = true;
    public static final boolean featureToggle002 = true;
    public static final boolean featureToggle004 = true;
    public static final boolean featureToggle003 = true;
    public static final boolean featureToggle006 = true;
    public static final boolean featureToggle007 = true;
    public static final boolean featureToggle008 = true;
    public static final boolean featureToggle005 = true;
    public static final boolean featureToggle009 = true;
    public static final boolean featureToggle011 = true;
    public static final boolean featureToggle012 = true;
    public static final boolean featureToggle013 = true;
    public static final boolean featureToggle014 = true;
    public static final boolean featureToggle010 = true;
    public static final boolean featureToggle016 = true;
    public static final boolean featureToggle015 = true;
    public static final boolean featureToggle017 = true;
    public static final boolean featureToggle018 = true;
    public static final boolean featureToggle020 = true;
    public static final boolean featureToggle019 = true;
    public static final boolean featureToggle021 = true;
    public static final boolean featureToggle022 = true;
    public static final boolean featureToggle023 = true;
    public static final boolean featureToggle024 = true;
    public static final boolean featureToggle025 = true;
    public static final boolean featureToggle026 = true;
    public static final boolean featureToggle027 = true;
    public static final boolean featureToggle028 = true;
    public static final boolean featureToggle029 = true;
    public static final boolean featureToggle030 = true;
    public static final boolean featureToggle031 = true;
    public static final boolean featureToggle032 = true;
    public static final boolean featureToggle033 = true;
    public static final boolean featureToggle034 = true;
    public static final boolean featureToggle035 = true;
    public static final boolean featureToggle036 = true;
    public static final boolean featureToggle037 = true;
    public static final boolean featureToggle038 = true;
    public static final boolean featureToggle039 = true;
    public static final boolean featureToggle040 = true;
    public static final boolean featureToggle041 = true;
    public static final boolean featureToggle042 = true;
    public static final boolean featureToggle043 = true;
    public static final boolean featureToggle044 = true;
    public static final boolean featureToggle045 = true;
    public static final boolean featureToggle046 = true;
    public static final boolean featureToggle047 = true;
    public static final boolean featureToggle048 = true;
    public static final boolean featureToggle049 = true;
    public static final boolean featureToggle050 = true;
    public static final boolean featureToggle051 = true;
    public static final boolean featureToggle052 = true;
    public static final boolean featureToggle053 = true;
    public static final boolean featureToggle054 = true;
    public static final boolean featureToggle055 = true;
    public static final boolean featureToggle056 = true;
    public static final boolean featureToggle057 = true;
    public static final boolean featureToggle058 = true;
    public static final boolean featureToggle059 = true;
    public static final boolean featureToggle060 = true;
    public static final boolean featureToggle061 = true;
    public static final boolean featureToggle062 = true;
    public static final boolean featureToggle063 = true;
    public static final boolean featureToggle064 = true;
    public static final boolean featureToggle065 = true;
    public static final boolean featureToggle066 = true;
    public static final boolean featureToggle067 = true;
    public static final boolean featureToggle068 = true;
    public static final boolean featureToggle069 = true;
    public static final boolean featureToggle070 = true;
    public static final boolean featureToggle071 = true;
    public static final boolean featureToggle072 = true;
    public static final boolean featureToggle073 = true;
    public static final boolean featureToggle074 = true;
    public static final boolean featureToggle075 = true;
    public static final boolean featureToggle076 = true;
    public static final boolean featureToggle077 = true;
    public static final boolean featureToggle078 = true;
    public static final boolean featureToggle079 = true;
    public static final boolean featureToggle080 = true;
    public static final boolean featureToggle081 = true;
    public static final boolean featureToggle082 = true;
    public static final boolean featureToggle083 = true;
    public static final boolean featureToggle084 = true;
    public static final boolean featureToggle085 = true;
    public static final boolean featureToggle086 = true;
    public static final boolean featureToggle087 = true;
    public static final boolean featureToggle088 = true;
    public static final boolean featureToggle089 = true;
    public static final boolean featureToggle090 = true;
    public static final boolean featureToggle091 = true;
    public static final boolean featureToggle092 = true;
    public static final boolean featureToggle093 = true;
    public static final boolean featureToggle094 = true;
    public static final boolean featureToggle095 = true;
    public static final boolean featureToggle096 = true;
    public static final boolean featureToggle097 = true;
    public static final boolean featureToggle098 = true;
    public static final boolean featureToggle099 = true;
    public static final boolean featureToggle101 = true;
    public static final boolean featureToggle102 = true;
    public static final boolean featureToggle104 = true;
    public static final boolean featureToggle105 = true;
    public static final boolean featureToggle106 = true;
    public static final boolean featureToggle108 = true;
    public static final boolean featureToggle109 = true;
    public static final boolean featureToggle111 = true;
    public static final boolean featureToggle112 = true;
    public static final boolean featureToggle113 = true;
    public static final boolean featureToggle114 = true;
    public static final boolean featureToggle115 = true;
    public static final boolean featureToggle116 = true;
    public static final boolean featureToggle117 = true;
    public static final boolean featureToggle118 = true;
    public static final boolean featureToggle119 = true;
    public static final boolean featureToggle103 = true;
    public static final boolean featureToggle107 = true;
    public static final boolean featureToggle110 = true;
    public static final boolean featureToggle120 = true;

    /**
     * isSame and isLessThan test the negation of this constant before a throw. Since it is a
     * compile-time true constant, those throws are not reached.
     */
    public static final boolean ALWAYS_TRUE = true;

    /**
     * Read by isFlagSet in the same way as ALWAYS_TRUE: the throw guarded by !enabled cannot run
     * while this stays true.
     */
    public static final boolean enabled = true;

    static {
        // initCodeTable must run first. initStrings reads intConstants both for the string table's
        // length and for the slot each decoded value goes into, so the reverse order would read a
        // null array.
        initCodeTable();
        initStrings();
        SkilledDevelopment.onAccess();
    }

    /**
     * Reads the field into a local before the onAccess call, so the value returned is the one
     * stored at the moment of the read, even if onAccess has side effects.
     */
    public Harpon getHarpon() {
        Harpon harpon = this.harpon;
        SkilledDevelopment.onAccess();
        return harpon;
    }

    /**
     * Follows the same read-then-onAccess order as getHarpon.
     */
    public RageIngot getRageIngot() {
        RageIngot rageIngot = this.rageIngot;
        SkilledDevelopment.onAccess();
        return rageIngot;
    }

    /**
     * Returns the live raw-typed map, not a copy. Entries a caller puts or removes are seen by
     * every other user of this manager.
     */
    public Map getEditAbility() {
        Map editAbility = this.editAbility;
        SkilledDevelopment.onAccess();
        return editAbility;
    }

    public void setSwitcher(Switcher switcher) {
        this.switcher = switcher;
        SkilledDevelopment.onAccess();
    }

    /**
     * The value is stored before onAccess runs.
     */
    public void setStrength(Strength strength) {
        this.strength = strength;
        SkilledDevelopment.onAccess();
    }

    public BirdsAbility getBirds() {
        BirdsAbility birds = this.birds;
        SkilledDevelopment.onAccess();
        return birds;
    }

    /**
     * The value is stored before onAccess runs.
     */
    public void setAntiDropdown(AntiDropdown antiDropdown) {
        this.antiDropdown = antiDropdown;
        SkilledDevelopment.onAccess();
    }

    public Speed getSpeed() {
        Speed speed = this.speed;
        SkilledDevelopment.onAccess();
        return speed;
    }

    public Switcher getSwitcher() {
        Switcher switcher = this.switcher;
        SkilledDevelopment.onAccess();
        return switcher;
    }
    

    /**
     * By the time this body runs, the static tables have been filled and the field initializers
     * (mainConfig, abilities, editAbility) have run. That lets register compare the NMS version
     * against lookupStrings.
     */
    public AbilityManager() {
        this.editAbilityName = Sets.newHashSet();
        this.editAbilityLore = Sets.newHashSet();
        this.editAbilityCooldown = Sets.newHashSet();
        this.editAbilityUses = Sets.newHashSet();
        SkilledDevelopment.checkpoint();
        this.usedTimeGem = new ArrayList<>();
        SkilledDevelopment.checkpoint();
        this.taskID = new HashMap<>();
        // register runs only after the collections above are assigned. As a result, these fields
        // already hold empty collections rather than null while the abilities are being created.
        register();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Tells a player that the shared cooldown is still running. The display name and the player's
     * remaining time both come from the plugin's global cooldown manager as strings. The text is
     * read from the main settings, and its two placeholders are replaced one after the other
     * before ChatUtil sends it.
     */
    public void stillGlobalCooldown(Player player) {
        String cooldownName = SladeAbility.get().getGlobalCooldownManager().getGlobalCooldownName();
        String cooldown = SladeAbility.get().getGlobalCooldownManager().getGlobalCooldown(player);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The config key comes from lookupStrings by way of the intConstants index, so both tables
        // must be populated before any method here runs; a missing setting yields null and the
        // replace below throws.
        String message = mainConfig.getString(lookupStrings[intConstants[4]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The name is substituted first. If the cooldown name itself contains the time placeholder
        // text, that text is also replaced by the remaining time in the next step.
        message = message.replace(lookupStrings[intConstants[54]], cooldownName);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ChatUtil.message(player, message.replace(lookupStrings[intConstants[55]], cooldown));
        SkilledDevelopment.checkpoint();
    }

    /**
     * Sends each line of the ability's configured list to the player, with the ability's display
     * name and a separately configured message filled into placeholders. The name is fetched
     * through SladeAbility.get().getAbilityManager() rather than through this object, so it comes
     * from the plugin's registered manager.
     */
    public void sendPlayerMessage(Player player, Ability ability) {
        String name = SladeAbility.get().getAbilityManager().getName(ability);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // The single message string is read once and reused for every line. If its key is absent
        // it is null, and the replace on the first line of a non-empty list throws a
        // NullPointerException.
        String message = ability.getAbilityFile().getString(lookupStrings[intConstants[42]]);
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        ability.getAbilityFile().getStringList(lookupStrings[intConstants[43]]).forEach(lore -> {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Each line gets the name placeholder replaced first, then the message placeholder. If
            // the configured message itself contains the name placeholder, that occurrence stays
            // unreplaced, because the name pass has already run. An empty list sends nothing.
            String line = lore.replace(lookupStrings[intConstants[62]], name);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.message(player, line.replace(lookupStrings[intConstants[63]], message));
            SkilledDevelopment.checkpoint();
        });
        SkilledDevelopment.checkpoint();
    }

    /**
     * Writes the starting use count that getInitialUses reads and getAbility prints into the uses
     * lore. It writes through slot 31 while getInitialUses reads slot 30, so those two entries
     * must resolve to the same key for a value set here to be read back. The file is saved at
     * once.
     */
    public void setInitialUses(Ability ability, int uses) {
        FileConfiguration config = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        config.set(lookupStrings[intConstants[31]], uses);
        ability.getAbilityFile().save();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Stores a boolean under the key in slot 59 and saves the ability file immediately. This is
     * separate from setUses, which stores a different flag under slot 29.
     */
    public void setPermanent(Ability ability, boolean value) {
        FileConfiguration config = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        config.set(lookupStrings[intConstants[59]], value);
        ability.getAbilityFile().save();
        SkilledDevelopment.checkpoint();
    }

    /**
     * Resolves the material name stored in the ability file with Material.matchMaterial, which
     * returns null for a name it does not recognise. getAbility passes the result straight to
     * ItemBuilder, so a misspelled name only shows up when the item is built.
     */
    public Material getMaterial(Ability ability) {
        FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        Material material = Material.matchMaterial(abilityFile.getString(lookupStrings[intConstants[19]]));
        SkilledDevelopment.checkpoint();
        return material;
    }

    public void setCombo(Combo combo) {
        this.combo = combo;
        SkilledDevelopment.checkpoint();
    }

    public void setSpeed(Speed speed) {
        this.speed = speed;
        SkilledDevelopment.checkpoint();
    }

    public void setTimeMachine(TimeMachine timeMachine) {
        this.timeMachine = timeMachine;
        SkilledDevelopment.checkpoint();
    }

    public void setPocketBard(PocketBard pocketBard) {
        this.pocketBard = pocketBard;
        SkilledDevelopment.checkpoint();
    }

    public void setFairFight(FairFight fairFight) {
        this.fairFight = fairFight;
        SkilledDevelopment.checkpoint();
    }

    public void setGrappling(Grappling grappling) {
        this.grappling = grappling;
        SkilledDevelopment.checkpoint();
    }

    public void setInvisibleEvasor(InvisibleEvasor invisibleEvasor) {
        this.invisibleEvasor = invisibleEvasor;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Swaps in a different set object. Code that fetched the old set through getEditAbilityLore
     * keeps that old reference and will not see entries added to the new one.
     */
    public void setEditAbilityLore(Set editAbilityLore) {
        this.editAbilityLore = editAbilityLore;
        SkilledDevelopment.checkpoint();
    }

    public Set getEditAbilityLore() {
        SkilledDevelopment.checkpoint();
        return editAbilityLore;
    }

    /**
     * Returns the live set, not a copy. Unlike the other edit-set getters it is typed Set<UUID>,
     * while the lore, uses and cooldown getters return raw Sets.
     */
    public Set<UUID> getEditAbilityName() {
        return editAbilityName;
    }

    public HastyRecovery getHastyRecovery() {
        SkilledDevelopment.checkpoint();
        return hastyRecovery;
    }

    public UltimateArcherBow getUltimateArcherBow() {
        SkilledDevelopment.checkpoint();
        return ultimateArcherBow;
    }

    public Regeneration getRegeneration() {
        SkilledDevelopment.checkpoint();
        return regeneration;
    }

    public Paralyzer getParalyzer() {
        SkilledDevelopment.checkpoint();
        return paralyzer;
    }

    public Combo getCombo() {
        SkilledDevelopment.checkpoint();
        return combo;
    }

    public GuardianAngel getGuardianAngel() {
        SkilledDevelopment.checkpoint();
        return guardianAngel;
    }

    public PortableBard getPortableBard() {
        SkilledDevelopment.checkpoint();
        return portableBard;
    }

    public GodMode getGodMode() {
        SkilledDevelopment.checkpoint();
        return godMode;
    }

    public Resistance getResistance() {
        SkilledDevelopment.checkpoint();
        return resistance;
    }

    public Hungry getHungry() {
        SkilledDevelopment.checkpoint();
        return hungry;
    }

    public ThorHammer getThorHammer() {
        SkilledDevelopment.checkpoint();
        return thorHammer;
    }

    public SpiderTail getSpiderTail() {
        SkilledDevelopment.checkpoint();
        return spiderTail;
    }

    public Decapitator getDecapitator() {
        SkilledDevelopment.checkpoint();
        return decapitator;
    }

    public void setAntiFall(AntiFall antiFall) {
        this.antiFall = antiFall;
        SkilledDevelopment.checkpoint();
    }

    public TimeWarp getTimeWarp() {
        TimeWarp timeWarp = this.timeWarp;
        SkilledDevelopment.checkpoint();
        return timeWarp;
    }

    public void setOpSwitchStick(OPSwitchStick opSwitchStick) {
        this.opSwitchStick = opSwitchStick;
        SkilledDevelopment.checkpoint();
    }

    public void setKitSwapper(KitSwapper kitSwapper) {
        this.kitSwapper = kitSwapper;
        SkilledDevelopment.checkpoint();
    }

    // Decrypts Base64 text with a key taken from a digest of the given key string; null on failure.
    private static String decryptString2(String encrypted, String key) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // A digest of the key string's UTF-8 bytes is the starting point for the key. The
            // algorithm names passed to MessageDigest, SecretKeySpec and Cipher are produced at
            // call time by decodeString.
            byte[] digest = MessageDigest.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1689290043, 633021215, 29204155, 3667093))
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            int[] constants = intConstants;
            SkilledDevelopment.checkpoint();
            // Only the first intConstants[11] bytes of the digest become the key. Arrays.copyOf
            // pads with zero bytes if that count is larger than the digest. This truncation is
            // what sets this method apart from decrypt, which keys the cipher with the whole
            // digest.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(digest, constants[11]),
                    SkilledDevelopment.decodeString("",
                    "",
                    1689290043, 632251645, 548679842, 2897523));

            Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("",
                    "",
                    1689290043, 630327569, 488535238, 973447));
            int[] modes = intConstants;
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The cipher mode is slot 3 of the index table, the same slot decrypt uses, so the two
            // methods run the cipher in the same mode.
            cipher.init(modes[3], keySpec);
            SkilledDevelopment.checkpoint();
            // The input is Base64-decoded from its UTF-8 bytes before the cipher runs, and the
            // resulting bytes are read back as UTF-8 text.
            result = new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }

    /**
     * Reads the enable flag from the ability's own file under slot 13. setEnable writes through
     * slot 14, so the two slots must name the same key for a toggle made there to be seen here.
     */
    public boolean isEnable(Ability ability) {
        FileUtil abilityFile = ability.getAbilityFile();
        String[] strings = lookupStrings;
        int[] constants = intConstants;
        SkilledDevelopment.checkpoint();
        int index = constants[13];
        SkilledDevelopment.checkpoint();
        boolean enabled = abilityFile.getBoolean(strings[index]);
        SkilledDevelopment.checkpoint();
        return enabled;
    }

    public void setFastPearl(FastPearl fastPearl) {
        this.fastPearl = fastPearl;
        SkilledDevelopment.checkpoint();
    }

    public TimeGem getTimeGem() {
        TimeGem timeGem = this.timeGem;
        SkilledDevelopment.checkpoint();
        return timeGem;
    }

    public void setRefill(Refill refill) {
        this.refill = refill;
        SkilledDevelopment.checkpoint();
    }

    public void setPotCounter(PotCounter potCounter) {
        this.potCounter = potCounter;
        SkilledDevelopment.checkpoint();
    }

    public SafetyNet getSafetyNet() {
        SafetyNet safetyNet = this.safetyNet;
        SkilledDevelopment.checkpoint();
        return safetyNet;
    }

    public Minions getMinions() {
        Minions minions = this.minions;
        SkilledDevelopment.checkpoint();
        return minions;
    }

    // The index table read by every lookup here (its values are hidden); initStrings sizes the
    // string table from entry 65.
    private static void initCodeTable() {
        // Allocated with 66 slots. Slots 0 to 64 serve at the call sites as indices into
        // lookupStrings or as small numeric arguments, and slot 65 is the string table's length.
        intConstants = new int[66];
    }

    // Fills the string table; each entry is decoded from two pooled strings
    private static void initStrings() {
        int[] constants = intConstants;
        SkilledDevelopment.guard();
        // The string table is sized from slot 65. Every index stored below, and every index used
        // at the call sites, must be smaller than that entry, or the assignment or lookup throws
        // ArrayIndexOutOfBoundsException.
        lookupStrings = new String[constants[65]];

        String[] strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Each block re-reads both static arrays, picks a target slot through intConstants, and
        // decodes a pair of resolved strings with one of three decoders before storing the result.
        // The decoders differ (character XOR, truncated-digest cipher key, full-digest cipher
        // key), so each entry's decoder cannot be swapped without changing the stored text.
        int index = constants[0];
        String value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631487299, 279770423, 145442),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635089601, 55021856, 3747744));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        index = constants[1];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634320633, 475964722, 2978776),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632433291, 459611854, 1091434));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        index = constants[3];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631542461, 278468285, 200604),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634235513, 165317368, 2893656));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        index = constants[5];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635854799, 192338376, 4512942),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632705443, 297512404, 1363586));
        SkilledDevelopment.guard();
        strings[index] = value;

        // First use of decrypt. It takes the same two-string input as decryptString2 but keys the
        // cipher with the full digest, so entries decoded through it cannot be read with
        // decryptString2.
        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[7];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634068248, 361790669, 2726391),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633725888, 381220663, 2384031));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[8];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636756078, 13528957, 5414221),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632758991, 136644708, 1417134));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[9];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635023511, 91428495, 3681654),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633754208, 304417312, 2412351));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[10];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633948213, 334471083, 2606356),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635850002, 87606368, 4508145));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[11];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635902055, 437398692, 4560198),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634534624, 83491046, 3192767));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[12];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635055654, 330076147, 3713797),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634057856, 95807677, 2715999));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[13];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632102307, 396773102, 760450),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635847661, 507641414, 4505804));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[14];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634008970, 158579222, 2667113),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636152368, 89216084, 4810511));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[15];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635015446, 443501286, 3673589),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634195719, 430340288, 2853862));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[16];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632985952, 128250569, 1644095),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636022468, 172703892, 4680611));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[17];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632446704, 361181215, 1104847),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636409427, 542598471, 5067570));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[18];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631667620, 262399170, 325763),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636074260, 442243990, 4732403));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[19];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636574728, 534842846, 5232871),
                SkilledDevelopment.resolveString("", "", 1689290043, 1631669749, 507177957, 327892));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[20];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634926210, 327225865, 3584353),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633453510, 375797496, 2111653));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[21];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633065794, 443051222, 1723937),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636221861, 170702027, 4880004));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[22];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635222273, 400759262, 3880416),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634571388, 305652432, 3229531));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[23];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635536519, 362370552, 4194662),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636252183, 199530902, 4910326));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[24];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633758110, 399895106, 2416253),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632027099, 371426870, 685242));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[25];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635041136, 535920973, 3699279),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632279579, 461989427, 937722));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[26];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636744807, 189984125, 5402950),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635291807, 511885045, 3949950));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[27];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636825318, 556035882, 5483461),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634211903, 251022518, 2870046));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[28];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632666281, 300336269, 1324424),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634500909, 296692530, 3159052));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[29];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632638720, 430835148, 1296863),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635229283, 281095539, 3887426));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[30];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636823796, 414633308, 5481939),
                SkilledDevelopment.resolveString("", "", 1689290043, 1631649916, 258861387, 308059));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[31];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631423062, 37647559, 81205),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632295635, 220448653, 953778));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[32];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633605244, 54342435, 2263387),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632520207, 129172367, 1178350));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[33];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631741615, 319223159, 399758),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632817136, 173268690, 1475279));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[34];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636574118, 560264408, 5232261),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632947837, 91330918, 1605980));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[35];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636770739, 136194265, 5428882),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634899739, 400497535, 3557882));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[36];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631416987, 532992854, 75130),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636483127, 525447384, 5141270));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[37];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633398182, 295792718, 2056325),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633324267, 395021755, 1982410));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[38];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631411914, 41510007, 70057),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632946807, 385936847, 1604950));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[39];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633459068, 371842605, 2117211),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632733911, 434767183, 1392054));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[40];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635354934, 523494890, 4013077),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632270174, 295548507, 928317));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[41];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636406505, 179139698, 5064648),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635911782, 434163394, 4569925));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[42];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1634588454, 23640445, 3246597),
                SkilledDevelopment.resolveString("", "", 1689290043, 1631440683, 92394952, 98826));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[43];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632651531, 175625513, 1309674),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632221983, 412493896, 880126));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[44];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636236128, 234577501, 4894271),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633175498, 253088710, 1833641));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[45];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632398415, 492483284, 1056558),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633961313, 469662687, 2619456));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[46];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632363400, 169112695, 1021543),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633907849, 147166905, 2565992));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[47];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636505937, 352987048, 5164080),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636617547, 47654, 5275690));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[48];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633196283, 506520929, 1854426),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636827478, 502987793, 5485621));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[49];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633880812, 269483246, 2538955),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636700132, 550094825, 5358275));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[50];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632886348, 214625025, 1544491),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636100383, 404442159, 4758526));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[51];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633193351, 15673675, 1851494),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636315042, 77673099, 4973185));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[52];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1631659340, 465677420, 317483),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633144659, 34305207, 1802802));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[53];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635332122, 264497913, 3990265),
                SkilledDevelopment.resolveString("", "", 1689290043, 1635794820, 9649347, 4452963));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Slot 4 is filled late, after slot 53. The order does not matter here, because each block
        // writes only its own slot and none reads a value another block produced.
        index = constants[4];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636094486, 60726900, 4752629),
                SkilledDevelopment.resolveString("", "", 1689290043, 1636529848, 358974957, 5187991));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[54];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635395500, 550583159, 4053643),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633251270, 242956599, 1909413));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[55];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635958125, 70770325, 4616268),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633077925, 43418629, 1736068));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        SkilledDevelopment.guard();
        // Slot 2 is likewise filled out of numeric order. Its value is the separator that
        // cooldownExpired places between the display name and the UUID in task keys.
        index = constants[2];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636307712, 285322653, 4965855),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632652083, 38298495, 1310226));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[56];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636482553, 307086353, 5140696),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634138050, 360364597, 2796193));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[57];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635923942, 314190899, 4582085),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632506556, 197299051, 1164699));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[58];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1635031543, 411932358, 3689686),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633216502, 450851975, 1874645));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[59];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632761950, 496704478, 1420093),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634172034, 65212412, 2830177));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[60];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632673380, 539693013, 1331523),
                SkilledDevelopment.resolveString("", "", 1689290043, 1634857360, 395906539, 3515503));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[61];
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633577898, 226618773, 2236041),
                SkilledDevelopment.resolveString("", "", 1689290043, 1633316605, 541999924, 1974748));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[62];
        value = decrypt(
                SkilledDevelopment.resolveString("", "", 1689290043, 1636489987, 521762760, 5148130),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632482831, 52629395, 1140974));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[63];
        value = decryptString(
                SkilledDevelopment.resolveString("", "", 1689290043, 1633024660, 537472697, 1682803),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632300023, 303124526, 958166));
        SkilledDevelopment.guard();
        strings[index] = value;

        strings = lookupStrings;
        constants = intConstants;
        SkilledDevelopment.guard();
        index = constants[64];
        // Last entry filled: the uses placeholder that getLoreUses replaces in each lore line with
        // the current count.
        value = decryptString2(
                SkilledDevelopment.resolveString("", "", 1689290043, 1632581404, 334959179, 1239547),
                SkilledDevelopment.resolveString("", "", 1689290043, 1632213007, 281421533, 871150));
        SkilledDevelopment.guard();
        strings[index] = value;

        SkilledDevelopment.guard();
    }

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

    /**
     * Writes the flag isEnable reads, through slot 14 rather than 13, and saves the ability file
     * right away, so the change is on disk without a separate save call.
     */
    public void setEnable(Ability ability, boolean enabled) {
        FileConfiguration configuration = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.verify();
        int keyIndex = intConstants[14];
        SkilledDevelopment.verify();
        configuration.set(lookupStrings[keyIndex], enabled);
        ability.getAbilityFile().save();
        SkilledDevelopment.verify();
    }

    /**
     * Read by getAbility when the uses flag is on. The number is turned into text and substituted
     * into each uses-lore line; a stored value of 3, for example, gives lines in which the uses
     * placeholder reads 3.
     */
    public int getInitialUses(Ability ability) {
        FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.verify();
        int keyIndex = intConstants[30];
        SkilledDevelopment.verify();
        int initialUses = abilityFile.getInt(lookupStrings[keyIndex]);
        SkilledDevelopment.verify();
        return initialUses;
    }

    // Creates every ability, then the version-specific NMS implementations and custom entities.
    private void register() {
        SkilledDevelopment.checkpoint();
        // Abilities are created one after another. If any constructor throws, the fields below it
        // stay null and the exception leaves the AbilityManager constructor, so no manager is
        // returned.
        this.antiTrapper = new AntiTrapper();
        SkilledDevelopment.checkpoint();
        this.opSwitchStick = new OPSwitchStick();
        SkilledDevelopment.checkpoint();
        this.decapitator = new Decapitator();
        SkilledDevelopment.checkpoint();
        this.antiTrapRod = new AntiTrapRod();
        SkilledDevelopment.checkpoint();
        this.spiderTail = new SpiderTail();
        SkilledDevelopment.checkpoint();
        this.explosiveEgg = new ExplosiveEgg();
        SkilledDevelopment.checkpoint();
        this.speed = new Speed();
        SkilledDevelopment.checkpoint();
        this.strength = new Strength();
        SkilledDevelopment.checkpoint();
        this.oPExoticBone = new OpExoticBone();
        SkilledDevelopment.checkpoint();
        this.timeMachine = new TimeMachine();
        SkilledDevelopment.checkpoint();
        this.fastPearl = new FastPearl();
        SkilledDevelopment.checkpoint();
        this.fakePearl = new FakePearl();
        SkilledDevelopment.checkpoint();
        this.rocket = new Rocket();
        SkilledDevelopment.checkpoint();
        this.antiFall = new AntiFall();
        SkilledDevelopment.checkpoint();
        this.freezeGun = new FreezeGun();
        SkilledDevelopment.checkpoint();
        this.ninja = new Ninja();
        SkilledDevelopment.checkpoint();
        this.potCounter = new PotCounter();
        SkilledDevelopment.checkpoint();
        this.refill = new Refill();
        SkilledDevelopment.checkpoint();
        this.resistance = new Resistance();
        SkilledDevelopment.checkpoint();
        this.snowBall = new SnowBall();
        SkilledDevelopment.checkpoint();
        this.switchStick = new SwitchStick();
        SkilledDevelopment.checkpoint();
        this.grappling = new Grappling();
        SkilledDevelopment.checkpoint();
        this.harpon = new Harpon();
        SkilledDevelopment.checkpoint();
        this.scrambler = new Scrambler();
        SkilledDevelopment.checkpoint();
        this.bowTeleport = new BowTeleport();
        SkilledDevelopment.checkpoint();
        this.combo = new Combo();
        SkilledDevelopment.checkpoint();
        this.effectStealer = new EffectStealer();
        SkilledDevelopment.checkpoint();
        this.guardianAngel = new GuardianAngel();
        SkilledDevelopment.checkpoint();
        this.hyperTank = new HyperTank();
        SkilledDevelopment.checkpoint();
        this.antiBowStar = new AntiBowStar();
        SkilledDevelopment.checkpoint();
        this.poisonGas = new PoisonGas();
        SkilledDevelopment.checkpoint();
        this.pocketBard = new PocketBard();
        SkilledDevelopment.checkpoint();
        this.swapperAxe = new SwapperAxe();
        SkilledDevelopment.checkpoint();
        this.switcher = new Switcher();
        SkilledDevelopment.checkpoint();
        this.timeWarp = new TimeWarp();
        SkilledDevelopment.checkpoint();
        this.rageIngot = new RageIngot();
        SkilledDevelopment.checkpoint();
        this.kitSwapper = new KitSwapper();
        SkilledDevelopment.checkpoint();
        this.kitSnipe = new KitSnipe();
        SkilledDevelopment.checkpoint();
        this.hungry = new Hungry();
        SkilledDevelopment.checkpoint();
        this.focusMode = new FocusMode();
        SkilledDevelopment.checkpoint();
        this.effectDisabler = new EffectDisabler();
        SkilledDevelopment.checkpoint();
        this.beacon = new Beacon();
        SkilledDevelopment.checkpoint();
        this.thorHammer = new ThorHammer();
        SkilledDevelopment.checkpoint();
        this.rageBall = new RageBall();
        SkilledDevelopment.checkpoint();
        this.comboFlower = new ComboFlower();
        SkilledDevelopment.checkpoint();
        this.katana = new Katana();
        SkilledDevelopment.checkpoint();
        this.fairFight = new FairFight();
        SkilledDevelopment.checkpoint();
        this.ultime = new Ultimate();
        SkilledDevelopment.checkpoint();
        this.safetyNet = new SafetyNet();
        SkilledDevelopment.checkpoint();
        this.safeHandicap = new SafeHandicap();
        SkilledDevelopment.checkpoint();
        this.cobwebInvader = new CobwebInvader();
        SkilledDevelopment.checkpoint();
        this.timeGem = new TimeGem();
        SkilledDevelopment.checkpoint();
        this.antiDropdown = new AntiDropdown();
        SkilledDevelopment.checkpoint();
        this.invisibleEvasor = new InvisibleEvasor();
        SkilledDevelopment.checkpoint();
        this.hopperAbility = new HopperAbility();
        SkilledDevelopment.checkpoint();
        // Minions, PortableBard, PortableWitch and Larrys are created here whatever the server
        // version. Only their entity classes are registered per version further down.
        this.minions = new Minions();
        SkilledDevelopment.checkpoint();
        this.portableBard = new PortableBard();
        SkilledDevelopment.checkpoint();
        this.regeneration = new Regeneration();
        SkilledDevelopment.checkpoint();
        this.jumpBoost = new JumpBoost();
        SkilledDevelopment.checkpoint();
        this.rageOfRaider = new RageOfRaider();
        SkilledDevelopment.checkpoint();
        this.selfPull = new SelfPull();
        SkilledDevelopment.checkpoint();
        this.theEyesOfSlade = new TheEyesOfSlade();
        SkilledDevelopment.checkpoint();
        this.paralyzer = new Paralyzer();
        SkilledDevelopment.checkpoint();
        this.berserkAbility = new BerserkAbility();
        SkilledDevelopment.checkpoint();
        this.timeRock = new TimeRock();
        SkilledDevelopment.checkpoint();
        this.realityStone = new RealityStone();
        SkilledDevelopment.checkpoint();
        this.helmetRemover = new HelmetRemover();
        SkilledDevelopment.checkpoint();
        this.zeusAbility = new ZeusAbility();
        SkilledDevelopment.checkpoint();
        this.backpack = new Backpack();
        SkilledDevelopment.checkpoint();
        this.birds = new BirdsAbility();
        SkilledDevelopment.checkpoint();
        this.hastyRecovery = new HastyRecovery();
        SkilledDevelopment.checkpoint();
        this.rageShocking = new RageShocking();
        SkilledDevelopment.checkpoint();
        this.godMode = new GodMode();
        SkilledDevelopment.checkpoint();
        this.portableWitch = new PortableWitch();
        SkilledDevelopment.checkpoint();
        this.ultimateArcherBow = new UltimateArcherBow();
        SkilledDevelopment.checkpoint();
        this.backstab = new BackstabAbility();
        SkilledDevelopment.checkpoint();
        this.larrys = new Larrys();
        // The NMS version string is compared case-insensitively with table entries 0 and 8. A
        // version that matches neither leaves ghost and fakeLogger null and registers no custom
        // entities.
        String version = SladeAbility.getNMSVersion();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();

        // This test reads lookupStrings with a literal index rather than through intConstants, as
        // do the entity-name lookups in both branches. Those entries therefore have to stay at
        // these exact positions in the table.
        if(isFlagSet(version.equalsIgnoreCase(lookupStrings[0b00000]) ? 0x1 : 0)) {
            SkilledDevelopment.checkpoint();
            this.ghost = new Ghost_v1_7();
            SkilledDevelopment.checkpoint();
            this.fakeLogger = new FakeLogger_v1_7();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Each custom entity is registered with a name from the string table and a number from
            // the index table. Minions uses slot 2, the bard and Larrys share slot 4, and the
            // witch uses slot 6.
            EntityAdder_v1_7.addCustomEntity(MinionEntity_v1_7.class, lookupStrings[1], intConstants[2]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            EntityAdder_v1_7.addCustomEntity(PortableBard_v1_7.class, lookupStrings[3], intConstants[4]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            EntityAdder_v1_7.addCustomEntity(PortableWitch_v1_7.class, lookupStrings[5], intConstants[6]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            EntityAdder_v1_7.addCustomEntity(Larrys_v1_7.class, lookupStrings[7], intConstants[4]);
            SkilledDevelopment.decodeString("",
                    "",
                    1689290043, 1003189889, 291988114, 4113059).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((0x34 ^ 0x19 ^ (0xd ^ 0x24)) == 0) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else {
            // The version is fetched again rather than reusing the earlier local. Both values come
            // from SladeAbility.getNMSVersion, so the second test sees the same string unless that
            // method can return different results.
            String otherVersion = SladeAbility.getNMSVersion();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if(isFlagSet(otherVersion.equalsIgnoreCase(lookupStrings[8]) ? 1 : 0)) {
                SkilledDevelopment.checkpoint();
                this.ghost = new Ghost_v1_8();
                SkilledDevelopment.checkpoint();
                this.fakeLogger = new FakeLogger_v1_8();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                // The second branch mirrors the first one, with its own name entries 9 to 12 and
                // the same numeric slots: 2, 4, 6 and 4.
                EntityAdder_v1_8.addCustomEntity(MinionEntity_v1_8.class, lookupStrings[9], intConstants[2]);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                EntityAdder_v1_8.addCustomEntity(PortableBard_v1_8.class, lookupStrings[10], intConstants[4]);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                EntityAdder_v1_8.addCustomEntity(PortableWitch_v1_8.class, lookupStrings[11], intConstants[6]);
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                EntityAdder_v1_8.addCustomEntity(Larrys_v1_8.class, lookupStrings[12], intConstants[4]);
            }
        }
        SkilledDevelopment.checkpoint();
    }

    public Ultimate getUltime() {
        return ultime;
    }

    public void setSnowBall(SnowBall snowBall) {
        this.snowBall = snowBall;
    }

    /**
     * Schedules the cooldown expiry for one player and ability, and records the task so it can be
     * found again. The delay is getCooldown(clazz) seconds times 20 ticks per second; a cooldown
     * of 15, for example, gives a 300-tick delay. The ability string is handed to the task
     * unchanged.
     */
    public void cooldownExpired(Player p, String ability, Ability clazz) {

        // Runs once the ability's configured cooldown (in seconds) has passed: CooldownExpiryTask sends
        // the expiry message, calls AbilityCooldownExpireEvent and removes the task entry.
        BukkitTask task = new CooldownExpiryTask(this, p, ability, clazz)
                .runTaskLater(SladeAbility.get(), getCooldown(clazz) * 20L);

        // The key is the display name, then the separator string, then the UUID. Putting a second
        // task under an existing key replaces the stored reference, while the earlier task stays
        // scheduled with the server scheduler.
        this.taskID.put(clazz.getAbilityBeautiful() + lookupStrings[intConstants[2]] + p.getUniqueId(), task);

    }

    public EffectDisabler getEffectDisabler() {
        return effectDisabler;
    }

    public void setTimeRock(TimeRock timeRock) {
        this.timeRock = timeRock;
    }

    public Set getEditAbilityUses() {
        return editAbilityUses;
    }

    public OPSwitchStick getOpSwitchStick() {
        return opSwitchStick;
    }

    public KitSnipe getKitSnipe() {
        return kitSnipe;
    }

    public RageShocking getRageShocking() {
        return rageShocking;
    }

    public void setHopperAbility(HopperAbility hopperAbility) {
        this.hopperAbility = hopperAbility;
    }

    public TimeMachine getTimeMachine() {
        return timeMachine;
    }

    public void setCobwebInvader(CobwebInvader cobwebInvader) {
        this.cobwebInvader = cobwebInvader;
    }

    public void setRegeneration(Regeneration regeneration) {
        this.regeneration = regeneration;
    }

    /**
     * Stores the boolean that isUses reads from slot 28, writing it through slot 29. When that
     * flag is true, getAbility builds the uses lore instead of the plain lore. This is a different
     * setting from setInitialUses, which stores the count.
     */
    public void setUses(Ability ability, boolean use) {
        FileUtil f = ability.getAbilityFile();

        f.getConfiguration().set(lookupStrings[intConstants[29]], use);

        ability.getAbilityFile().save();
    }

    public void setZeusAbility(ZeusAbility zeusAbility) {
        this.zeusAbility = zeusAbility;
    }

    /**
     * Writes the spawn flag through slot 57, while isSpawn reads slot 56. The file is saved
     * immediately, as in the other config setters.
     */
    public void setSpawn(Ability ability, boolean spawn) {
        FileUtil f = ability.getAbilityFile();

        f.getConfiguration().set(lookupStrings[intConstants[57]], spawn);

        ability.getAbilityFile().save();
    }

    public ZeusAbility getZeusAbility() {
        return zeusAbility;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }

    public void setUltimateArcherBow(UltimateArcherBow ultimateArcherBow) {
        this.ultimateArcherBow = ultimateArcherBow;
    }

    public void setResistance(Resistance resistance) {
        this.resistance = resistance;
    }

    public void setHungry(Hungry hungry) {
        this.hungry = hungry;
    }

    /**
     * Returns the live list as a raw List, so callers can add or remove UUIDs and change this
     * manager's state.
     */
    public List getUsedTimeGem() {
        return usedTimeGem;
    }

    /**
     * The plain lore that getAbility uses when the uses flag is off. updateLore writes lore
     * through slot 25, while this read uses slot 24.
     */
    public List getLore(Ability ability) {
        FileUtil f = ability.getAbilityFile();

        return f.getStringList(lookupStrings[intConstants[24]]);
    }

    public Backpack getBackpack() {
        return backpack;
    }

    /**
     * When true, getAbility passes the flag to ItemBuilder.enchant together with the durability
     * enchantment and the level from slot 8. setGlow writes it through slot 18.
     */
    public boolean isGlow(Ability ability) {
        FileUtil f = ability.getAbilityFile();

        return f.getBoolean(lookupStrings[intConstants[17]]);
    }

    /**
     * The value is in seconds, since cooldownExpired multiplies it by 20 to get ticks. A stored 0
     * gives a zero-tick delay, so the expiry task runs on the next tick.
     */
    public int getCooldown(Ability ability) {
        FileUtil f = ability.getAbilityFile();

        return f.getInt(lookupStrings[intConstants[26]]);
    }

    public void setThorHammer(ThorHammer thorHammer) {
        this.thorHammer = thorHammer;
    }

    /**
     * Spawn flag read from slot 56. setSpawn writes it through slot 57, so the two entries must
     * name the same key.
     */
    public boolean isSpawn(Ability ability) {
        FileUtil f = ability.getAbilityFile();

        return f.getBoolean(lookupStrings[intConstants[56]]);
    }

    public void setAntiTrapper(AntiTrapper antiTrapper) {
        this.antiTrapper = antiTrapper;
    }

    // Compares by identity, not equals()
    private static boolean isSame(Object first, Object second) {
        boolean same;
        if (first == second) {
            SkilledDevelopment.checkpoint();
            same = true;
            if (!ALWAYS_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            same = false;
        }
        SkilledDevelopment.checkpoint();
        return same;
    }

    public void setBowTeleport(BowTeleport bowTeleport) {
        this.bowTeleport = bowTeleport;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Gives the ability item, built with level as its amount, to player. The item is dropped at
     * the player's location when the inventory is full and added to it otherwise. Then, if sender
     * is the same object as player, only the self-give message is sent; otherwise the player gets
     * a received message and the sender gets a confirmation naming the player.
     */
    public void giveAbility(CommandSender sender, Player player, Ability ability, int level) {
        if (isFlagSet(PlayerUtil.isInventoryFull(player) ? 1 : 0)) {
            // getAbility receives level as the stack amount, so level 3 yields a stack of three
            // items. The same number is shown in the level placeholder of the messages below.
            player.getWorld().dropItemNaturally(player.getLocation(), this.getAbility(ability, level));
            SkilledDevelopment.derive("", "", 1689290043, -298853344, 18776851, 5233164).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.derive("", "", 1689290043, -302826522, 308179880, 1259986).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((0xc3 ^ 0xc6) <= 0) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else {
            PlayerInventory inventory = player.getInventory();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // addItem takes varargs, so the item is wrapped in an array whose size comes from slot
            // 1, with the item placed at the index held in slot 0.
            ItemStack[] stacks = new ItemStack[intConstants[1]];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            int index = intConstants[0];
            ItemStack item = this.getAbility(ability, level);
            SkilledDevelopment.checkpoint();
            stacks[index] = item;
            inventory.addItem(stacks);
            SkilledDevelopment.derive("", "", 1689290043, -299790561, 16655176, 4295947).length();
            SkilledDevelopment.checkpoint();
        }
        // Identity comparison via isSame. A console sender, or any player other than the receiver,
        // takes the else branch and gets the longer two-message path.
        if (isSame(player, sender)) {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Self-give message from the main settings. The level placeholder (slot 33) is
            // replaced first, then the ability placeholder (slot 34) with the ability's display
            // name from getAbilityBeautiful.
            String message = mainConfig.getString(lookupStrings[intConstants[32]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String withLevel = message.replace(lookupStrings[intConstants[33]], String.valueOf(level));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.message(player, withLevel.replace(lookupStrings[intConstants[34]], ability.getAbilityBeautiful()));
            SkilledDevelopment.derive("", "", 1689290043, -303640588, 4890735, 445920).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            if ((109 + 56 - 121 + 83 ^ (0x53 ^ 0x28)) <= SkilledDevelopment.derive("", "",
                    1689290043, -300331404, 228203791, 3755104).length()) {
                SkilledDevelopment.checkpoint();
                return;
            }
        } else {
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // Two messages go out. The receiving player gets one built from slots 35 to 37, and
            // the sender gets one built from slots 38 to 41, which adds the receiver's name as a
            // further placeholder. ChatUtil.sender is used for the second message because the
            // sender may be the console rather than a Player.
            String message = mainConfig.getString(lookupStrings[intConstants[35]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String withLevel = message.replace(lookupStrings[intConstants[36]], String.valueOf(level));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.message(player, withLevel.replace(lookupStrings[intConstants[37]], ability.getAbilityBeautiful()));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String senderMessage = mainConfig.getString(lookupStrings[intConstants[38]]);
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String senderWithLevel = senderMessage.replace(lookupStrings[intConstants[39]], String.valueOf(level));
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            String senderWithAbility = senderWithLevel.replace(lookupStrings[intConstants[40]], ability.getAbilityBeautiful());
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            ChatUtil.sender(sender, senderWithAbility.replace(lookupStrings[intConstants[41]], player.getName()));
        }
        SkilledDevelopment.checkpoint();
    }

    public void setSafeHandicap(SafeHandicap safeHandicap) {
        this.safeHandicap = safeHandicap;
        SkilledDevelopment.checkpoint();
    }

    public FreezeGun getFreezeGun() {
        FreezeGun freezeGun = this.freezeGun;
        SkilledDevelopment.checkpoint();
        return freezeGun;
    }

    /**
     * Writes the glow flag through slot 18, while isGlow reads slot 17, and saves the ability file
     * straight away.
     */
    public void setGlow(Ability ability, boolean glow) {
        FileConfiguration abilityConfig = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.checkpoint();
        int index = intConstants[18];
        SkilledDevelopment.checkpoint();
        abilityConfig.set(lookupStrings[index], glow);
        ability.getAbilityFile().save();
        SkilledDevelopment.checkpoint();
    }

    public void setGodMode(GodMode godMode) {
        this.godMode = godMode;
        SkilledDevelopment.checkpoint();
    }

    public TheEyesOfSlade getTheEyesOfSlade() {
        TheEyesOfSlade theEyesOfSlade = this.theEyesOfSlade;
        SkilledDevelopment.checkpoint();
        return theEyesOfSlade;
    }

    public PoisonGas getPoisonGas() {
        SkilledDevelopment.checkpoint();
        return this.poisonGas;
    }
    
    public void setEditAbilityCooldown(Set editAbilityCooldown) {
        this.editAbilityCooldown = editAbilityCooldown;
        SkilledDevelopment.checkpoint();
    }
    
    public void setRageOfRaider(RageOfRaider rageOfRaider) {
        this.rageOfRaider = rageOfRaider;
        SkilledDevelopment.checkpoint();
    }
    
    public void setRageBall(RageBall rageBall) {
        this.rageBall = rageBall;
        SkilledDevelopment.checkpoint();
    }
    
    public AntiBowStar getAntiBowStar() {
        SkilledDevelopment.checkpoint();
        return this.antiBowStar;
    }
    
    public void setHyperTank(HyperTank hyperTank) {
        this.hyperTank = hyperTank;
        SkilledDevelopment.checkpoint();
    }
    
    public Set getEditAbilityCooldown() {
        SkilledDevelopment.checkpoint();
        return this.editAbilityCooldown;
    }
    
    /**
     * Returns the same map cooldownExpired writes into, not a copy. Removing or cancelling entries
     * here affects the tasks this manager tracks.
     */
    public HashMap<String, BukkitTask> getTaskID() {
        SkilledDevelopment.checkpoint();
        return this.taskID;
    }
    
    /**
     * Plain n < n2 comparison. It is the loop test in decryptString and sendTargetMessage.
     */
    private static boolean isLessThan(final int n, final int n2) {
        boolean result;
        if (n < n2) {
            SkilledDevelopment.checkpoint();
            result = true;
            if (!ALWAYS_TRUE) {
                throw null;
            }
        } else {
            SkilledDevelopment.checkpoint();
            result = false;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    public Katana getKatana() {
        SkilledDevelopment.checkpoint();
        return this.katana;
    }
    
    public void setScrambler(Scrambler scrambler) {
        this.scrambler = scrambler;
        SkilledDevelopment.checkpoint();
    }
    
    public BackstabAbility getBackstab() {
        SkilledDevelopment.checkpoint();
        return this.backstab;
    }
    
    public void setEffectStealer(EffectStealer effectStealer) {
        this.effectStealer = effectStealer;
        SkilledDevelopment.checkpoint();
    }
    
    public AntiFall getAntiFall() {
        SkilledDevelopment.checkpoint();
        return this.antiFall;
    }
    
    public void setRealityStone(RealityStone realityStone) {
        this.realityStone = realityStone;
        SkilledDevelopment.checkpoint();
    }
    
    public void setKitSnipe(KitSnipe kitSnipe) {
        this.kitSnipe = kitSnipe;
        SkilledDevelopment.checkpoint();
    }
    
    public Larrys getLarrys() {
        SkilledDevelopment.checkpoint();
        return this.larrys;
    }
    
    public InvisibleEvasor getInvisibleEvasor() {
        SkilledDevelopment.checkpoint();
        return this.invisibleEvasor;
    }
    
    public void setHastyRecovery(HastyRecovery hastyRecovery) {
        this.hastyRecovery = hastyRecovery;
        SkilledDevelopment.checkpoint();
    }
    
    public Refill getRefill() {
        SkilledDevelopment.checkpoint();
        return this.refill;
    }
    
    /**
     * Builds the key by appending the upper-cased name to the prefix in slot 58; the name "speed",
     * for example, reads the list stored under prefix + "SPEED". toUpperCase uses the default
     * locale, and a null name throws a NullPointerException.
     */
    public List getDescription(final Ability ability, final String name) {
        final FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.checkpoint();
        final StringBuilder builder = new StringBuilder();
        SkilledDevelopment.checkpoint();
        final int index = AbilityManager.intConstants[58];
        SkilledDevelopment.checkpoint();
        final List stringList = abilityFile.getStringList(String.valueOf(builder.append(AbilityManager.lookupStrings[index]).append(name.toUpperCase())));
        SkilledDevelopment.checkpoint();
        return stringList;
    }
    
    public void setUltime(Ultimate ultime) {
        this.ultime = ultime;
        SkilledDevelopment.checkpoint();
    }
    
    public void setEffectDisabler(EffectDisabler effectDisabler) {
        this.effectDisabler = effectDisabler;
        SkilledDevelopment.checkpoint();
    }
    
    // Decodes Base64 text and decrypts it with a key derived from the digest of the second argument.
    private static String decrypt(final String s, final String s2) {
        String result;
        try {
            SkilledDevelopment.checkpoint();
            // Unlike decryptString2, the whole digest becomes the key, so the key length equals
            // the digest length.
            final SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(SkilledDevelopment.decodeString("", "", 1689290043, 634757099, 442362892, 5402942)).digest(s2.getBytes(StandardCharsets.UTF_8)), SkilledDevelopment.decodeString("", "", 1689290043, 631098949, 54350523, 1744792));
            final Cipher instance = Cipher.getInstance(SkilledDevelopment.decodeString("", "", 1689290043, 630712803, 401058965, 1358646));
            final int n = AbilityManager.intConstants[3];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            instance.init(n, key);
            SkilledDevelopment.checkpoint();
            // Base64 input is decoded from its UTF-8 bytes, decrypted, and the result read back as
            // UTF-8 text, the same path decryptString2 uses.
            result = new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Failures are printed and turn into null. initStrings stores that null in its slot,
            // and a later replace using that entry throws.
            ex.printStackTrace();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            return null;
        }
        SkilledDevelopment.checkpoint();
        return result;
    }
    
    public Grappling getGrappling() {
        SkilledDevelopment.checkpoint();
        return this.grappling;
    }
    
    public void setRocket(Rocket rocket) {
        this.rocket = rocket;
        SkilledDevelopment.checkpoint();
    }
    
    public FastPearl getFastPearl() {
        SkilledDevelopment.checkpoint();
        return this.fastPearl;
    }
    
    public SwapperAxe getSwapperAxe() {
        SkilledDevelopment.checkpoint();
        return this.swapperAxe;
    }
    
    public void setGuardianAngel(GuardianAngel guardianAngel) {
        this.guardianAngel = guardianAngel;
        SkilledDevelopment.checkpoint();
    }
    
    /**
     * Stores the raw name string. getMaterial later resolves it with matchMaterial through slot
     * 19, while this write goes through slot 20. A misspelled name is therefore saved without
     * complaint and only appears as a null material when the item is built.
     */
    public void setMaterial(final Ability ability, final String value) {
        final FileConfiguration configuration = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.checkpoint();
        final int index = AbilityManager.intConstants[20];
        SkilledDevelopment.checkpoint();
        configuration.set(AbilityManager.lookupStrings[index], value);
        ability.getAbilityFile().save();
        SkilledDevelopment.checkpoint();
    }
    
    public void setParalyzer(Paralyzer paralyzer) {
        this.paralyzer = paralyzer;
        SkilledDevelopment.checkpoint();
    }
    
    public void setLarrys(Larrys larrys) {
        this.larrys = larrys;
        SkilledDevelopment.checkpoint();
    }

    public Scrambler getScrambler() {
        Scrambler scrambler = this.scrambler;
        SkilledDevelopment.checkpoint();
        return scrambler;
    }

    public void setNinja(Ninja ninja) {
        this.ninja = ninja;
        SkilledDevelopment.checkpoint();
    }

    public void setHelmetRemover(HelmetRemover helmetRemover) {
        this.helmetRemover = helmetRemover;
        SkilledDevelopment.checkpoint();
    }

    /**
     * Replaces the list getAbilities returns. The list originally taken from
     * Ability.getAbilities() is no longer referenced by this manager after the call.
     */
    public void setAbilities(List abilities) {
        this.abilities = abilities;
        SkilledDevelopment.checkpoint();
    }

    public OpExoticBone getOPExoticBone() {
        OpExoticBone oPExoticBone = this.oPExoticBone;
        SkilledDevelopment.checkpoint();
        return oPExoticBone;
    }

    public void setRageIngot(RageIngot rageIngot) {
        this.rageIngot = rageIngot;
        SkilledDevelopment.checkpoint();
    }

    /**
     * The number getAbility passes to ItemBuilder alongside material and amount, read from slot
     * 21. setData writes it through slot 22.
     */
    public int getData(Ability ability) {
        FileUtil f = ability.getAbilityFile();
        String[] strings = AbilityManager.lookupStrings;
        int[] numbers = AbilityManager.intConstants;
        SkilledDevelopment.checkpoint();
        int index = numbers[21];
        SkilledDevelopment.checkpoint();
        int data = f.getInt(strings[index]);
        SkilledDevelopment.checkpoint();
        return data;
    }

    public void setSafetyNet(SafetyNet safetyNet) {
        this.safetyNet = safetyNet;
        SkilledDevelopment.checkpoint();
    }

    public ExplosiveEgg getExplosiveEgg() {
        ExplosiveEgg explosiveEgg = this.explosiveEgg;
        SkilledDevelopment.checkpoint();
        return explosiveEgg;
    }

    /**
     * Assembles the item from the ability file: material (slot 19), data (slot 21), display name
     * (slot 15), lore and an optional glow enchantment. Which lore is used depends on isUses: when
     * it is true, the uses lore is used with the initial-uses count substituted; otherwise the
     * plain lore list is used.
     */
    public ItemStack getAbility(Ability ability, int amount) {
        SkilledDevelopment.checkpoint();
        ItemBuilder builder = new ItemBuilder(getMaterial(ability), amount, getData(ability));
        builder.name(getName(ability));
        SkilledDevelopment.mix("",
                "",
                1689290043, 1527923252, 260522464, 2280453).length();
        SkilledDevelopment.checkpoint();
        if (isFlagSet(isUses(ability) ? 1 : 0)) {
            // getInitialUses is turned into text with String.valueOf before substitution; a stored
            // count of 10, for example, puts "10" into each uses-lore line.
            builder.lore(getLoreUses(ability, String.valueOf(getInitialUses(ability))));
            SkilledDevelopment.mix("",
                    "",
                    1689290043, 1530141469, 251102521, 4498670).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.mix("",
                    "",
                    1689290043, 1527986039, 5780772, 2343240).length();
            SkilledDevelopment.checkpoint();
            int length = SkilledDevelopment.mix("",
                    "",
                    1689290043, 1529443425, 110932560, 3800626).length();
            SkilledDevelopment.checkpoint();
            if (-length >= SkilledDevelopment.mix("",
                    "",
                    1689290043, 1529887606, 209856216, 4244807).length()) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        } else {
            // Plain lore is used as stored, with no placeholder replacement at this point.
            builder.lore(getLore(ability));
            SkilledDevelopment.mix("",
                    "",
                    1689290043, 1528604187, 487810881, 2961388).length();
            SkilledDevelopment.checkpoint();
        }
        boolean glow = isGlow(ability);
        Enchantment enchantment = Enchantment.DURABILITY;
        int[] numbers = AbilityManager.intConstants;
        SkilledDevelopment.checkpoint();
        // The durability enchantment level comes from slot 8. The glow flag is handed to
        // ItemBuilder.enchant, which decides from it whether the enchantment is applied.
        builder.enchant(glow, enchantment, numbers[8]);
        SkilledDevelopment.mix("",
                "",
                1689290043, 1527442846, 11979092, 1800047).length();
        SkilledDevelopment.checkpoint();
        ItemStack stack = builder.build();
        SkilledDevelopment.checkpoint();
        return stack;
    }

    /**
     * Replaces the list. Results of earlier getUsedTimeGem calls keep pointing at the old list and
     * miss later changes.
     */
    public void setUsedTimeGem(List gems) {
        this.usedTimeGem = gems;
        SkilledDevelopment.touch();
    }

    public CobwebInvader getCobwebInvader() {
        CobwebInvader local = this.cobwebInvader;
        SkilledDevelopment.touch();
        return local;
    }

    public HopperAbility getHopperAbility() {
        HopperAbility local = this.hopperAbility;
        SkilledDevelopment.touch();
        return local;
    }

    public void setBirds(BirdsAbility birdsAbility) {
        this.birds = birdsAbility;
        SkilledDevelopment.touch();
    }

    /**
     * Replaces the whole lore list and saves. This write uses slot 25 while getLore reads slot 24,
     * so those entries must match for the new lore to appear on items.
     */
    public void updateLore(Ability ability, List lore) {
        FileConfiguration configuration = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.touch();
        int index = intConstants[25];
        SkilledDevelopment.touch();
        configuration.set(lookupStrings[index], lore);
        ability.getAbilityFile().save();
        SkilledDevelopment.touch();
    }

    public void setAntiBowStar(AntiBowStar bowStar) {
        this.antiBowStar = bowStar;
        SkilledDevelopment.touch();
    }

    /**
     * Builds a new list from the configured uses lore, replacing the uses placeholder (slot 64) in
     * each line with use. The configured list is left unchanged because the stream collects into a
     * fresh list. With use "4", for example, each line holding the placeholder comes back with 4
     * in its place.
     */
    public List getLoreUses(Ability ability, String use) {
        FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.touch();
        int index = intConstants[23];
        SkilledDevelopment.touch();
        List list = abilityFile
                .getStringList(lookupStrings[index])
                .stream()
                .map(s -> {
                    SkilledDevelopment.touch();
                    int placeholderIndex = intConstants[64];
                    SkilledDevelopment.touch();
                    String local = s.replace(lookupStrings[placeholderIndex], use);
                    SkilledDevelopment.touch();
                    return local;
                })
                .collect(Collectors.toList());
        SkilledDevelopment.touch();
        return list;
    }

    public Ghost getGhost() {
        Ghost local = ghost;
        SkilledDevelopment.touch();
        return local;
    }

    public void setAntiTrapRod(AntiTrapRod trapRod) {
        this.antiTrapRod = trapRod;
        SkilledDevelopment.touch();
    }

    /**
     * Replaces the map that cooldownExpired writes into. Tasks recorded in the old map stay
     * scheduled, but they are no longer found through getTaskID.
     */
    public void setTaskID(HashMap tasks) {
        this.taskID = tasks;
        SkilledDevelopment.touch();
    }

    public void setPoisonGas(PoisonGas gas) {
        this.poisonGas = gas;
        SkilledDevelopment.touch();
    }

    public HyperTank getHyperTank() {
        HyperTank local = this.hyperTank;
        SkilledDevelopment.touch();
        return local;
    }

    /**
     * Writes the display name through slot 16, while getName reads slot 15. The name is what
     * getAbility shows on the item and what the message methods fill into their name placeholders.
     */
    public void setName(Ability ability, String name) {
        FileConfiguration configuration = ability.getAbilityFile().getConfiguration();
        SkilledDevelopment.touch();
        int index = intConstants[16];
        SkilledDevelopment.touch();
        configuration.set(lookupStrings[index], name);
        ability.getAbilityFile().save();
        SkilledDevelopment.touch();
    }

    public BerserkAbility getBerserkAbility() {
        BerserkAbility local = this.berserkAbility;
        SkilledDevelopment.touch();
        return local;
    }

    /**
     * Sends the ability's configured target-message lines to sender, with the target's name and
     * the ability's display name filled in. When masking applies, the name is rebuilt as a prefix
     * plus one mask string per piece of the split target name; if the split yields 5 pieces, for
     * example, the mask is appended 5 times after the prefix.
     */
    public void sendTargetMessage(Player sender, Player target, Ability ability) {
        String abilityName = SladeAbility.get().getAbilityManager().getName(ability);
        String name = target.getName();
        FileUtil settings = SladeAbility.get().getSettings();
        SkilledDevelopment.touch();
        int settingIndex = intConstants[44];
        SkilledDevelopment.touch();
        // When enabled in the settings, an invisible target's name is masked in the message
        if (isFlagSet(settings.getBoolean(lookupStrings[settingIndex]) ? 1 : 0) && isFlagSet(target.hasPotionEffect(PotionEffectType.INVISIBILITY) ? 1 : 0)) {
            SkilledDevelopment.touch();
            int prefixIndex = intConstants[45];
            SkilledDevelopment.touch();
            name = lookupStrings[prefixIndex];
            String s = target.getName();
            SkilledDevelopment.touch();
            int separatorIndex = intConstants[46];
            SkilledDevelopment.touch();
            // The separator from slot 46 is treated as a regular expression, since String.split
            // takes one. The number of resulting pieces sets how many mask strings follow the
            // prefix.
            String[] parts = s.split(lookupStrings[separatorIndex]);
            SkilledDevelopment.touch();
            int partCount = parts.length;
            SkilledDevelopment.touch();
            SkilledDevelopment.touch();
            int position = intConstants[0];
            // position starts at the index held in slot 0 and counts up to partCount. Each pass
            // appends the mask once, so only the number of pieces shapes the masked name, not
            // their text.
            while (isLessThan(position, partCount)) {
                SkilledDevelopment.touch();
                String character = parts[position];
                SkilledDevelopment.touch();
                StringBuilder builder = new StringBuilder().append(name);
                SkilledDevelopment.touch();
                int maskIndex = intConstants[47];
                SkilledDevelopment.touch();
                name = String.valueOf(builder.append(lookupStrings[maskIndex]));
                position++;
                SkilledDevelopment.pad("", "", 1689290043, 1752226203, 284418410, 1902034).length();
                SkilledDevelopment.touch();
                int padLength = SkilledDevelopment.pad("", "", 1689290043, 1752881621, 184259177, 2557452).length();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                SkilledDevelopment.touch();
                if (padLength > (0x24 ^ 0x30 ^ (0x98 ^ 0x88))) {
                    SkilledDevelopment.touch();
                    return;
                }
            }
        }
        // Copied into a local that is not reassigned so the lambda below can capture it. Java
        // requires captured locals to be effectively final, and name is reassigned in the masking
        // loop.
        String finalMessage = name;
        FileUtil abilityFile = ability.getAbilityFile();
        SkilledDevelopment.touch();
        int messageIndex = intConstants[48];
        SkilledDevelopment.touch();
        // Each line gets the target placeholder (slot 60) and then the ability placeholder (slot
        // 61) replaced. The result goes to sender, not to target.
        abilityFile
                .getStringList(lookupStrings[messageIndex])
                .forEach(
                        s -> {
                            SkilledDevelopment.touch();
                            int targetIndex = intConstants[60];
                            SkilledDevelopment.touch();
                            String message = s.replace(lookupStrings[targetIndex], finalMessage);
                            SkilledDevelopment.touch();
                            int abilityIndex = intConstants[61];
                            SkilledDevelopment.touch();
                            ChatUtil.message(sender, message.replace(lookupStrings[abilityIndex], abilityName));
                            SkilledDevelopment.touch();
                        });
        SkilledDevelopment.touch();
    }

    public void setPortableWitch(PortableWitch witch) {
        this.portableWitch = witch;
        SkilledDevelopment.touch();
    }

    /**
     * Read from slot 28 of the ability file. It picks between uses lore and plain lore in
     * getAbility, and setUses writes it through slot 29.
     */
    public boolean isUses(Ability ability) {
        return ability.getAbilityFile().getBoolean(lookupStrings[intConstants[28]]);
    }

    public ComboFlower getComboFlower() {
        return comboFlower;
    }

    public void setSelfPull(SelfPull selfPull) {
        this.selfPull = selfPull;
    }

    /**
     * Turns the 0/1 ints built from booleans at its call sites back into a boolean: any non-zero
     * value is true. Because enabled is a compile-time true constant, the throw inside is not
     * reached.
     */
    private static boolean isFlagSet(int flags) {
        if (flags != 0) {
            if (!enabled) {
                throw null;
            }
            return true;
        }
        return false;
    }

    public void setEditAbility(Map editAbility) {
        this.editAbility = editAbility;
    }

    public void setSpiderTail(SpiderTail spiderTail) {
        this.spiderTail = spiderTail;
    }

    public BowTeleport getBowTeleport() {
        return bowTeleport;
    }

    public AntiTrapper getAntiTrapper() {
        return antiTrapper;
    }

    public RealityStone getRealityStone() {
        return realityStone;
    }

    /**
     * Character XOR decoder. It Base64-decodes the input to UTF-8 text, then XORs each character
     * with the key's characters in turn, wrapping around the key. With keyIndex starting at 0 and
     * a three-character key, for example, character 4 is combined with key character 4 % 3 = 1. An
     * empty key makes the modulo divide by zero, and that ArithmeticException is not caught here,
     * unlike failures in the cipher decoders.
     */
    private static String decryptString(String encryptedString, String key) {
        encryptedString = new String(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decryptedString = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        for (int i = intConstants[0], lengthOfString = encryptedString.toCharArray().length; isLessThan(i, lengthOfString); i++) {
            final char encryptedChar = encryptedString.toCharArray()[i];
            final char keyChar = keyChars[keyIndex++ % keyChars.length];

            // XOR is its own inverse, so running the same key over the plain text produces this
            // method's decoded input again.
            decryptedString.append((char) (encryptedChar ^ keyChar));
        }

        return String.valueOf(decryptedString);
    }

    public void setKatana(Katana katana) {
        this.katana = katana;
    }

    public EffectStealer getEffectStealer() {
        return effectStealer;
    }

    /**
     * Writes the item data number through slot 22, while getData reads slot 21, and saves the file
     * at once.
     */
    public void setData(final Ability ability, final int value) {
        FileConfiguration fileConfiguration = ability.getAbilityFile().getConfiguration();
        fileConfiguration.set(lookupStrings[intConstants[22]], value);
        ability.getAbilityFile().save();
    }

    public void setBerserkAbility(BerserkAbility berserkAbility) {
        this.berserkAbility = berserkAbility;
    }

    public void setMinions(Minions minions) {
        this.minions = minions;
    }

    public AntiTrapRod getAntiTrapRod() {
        return antiTrapRod;
    }

    public void setExplosiveEgg(ExplosiveEgg explosiveEgg) {
        this.explosiveEgg = explosiveEgg;
    }

    public Beacon getBeacon() {
        return beacon;
    }

    /**
     * Writes the cooldown in seconds through slot 27, while getCooldown reads slot 26.
     * cooldownExpired multiplies that value by 20 to schedule its task.
     */
    public void setCooldown(final Ability ability, final int value) {
        FileConfiguration fileConfiguration = ability.getAbilityFile().getConfiguration();
        fileConfiguration.set(lookupStrings[intConstants[27]], value);
        ability.getAbilityFile().save();
    }

    public void setOPExoticBone(OpExoticBone opExoticBone) {
        this.oPExoticBone = opExoticBone;
    }

    public void setSwitchStick(SwitchStick switchStick) {
        this.switchStick = switchStick;
    }

    public void setComboFlower(ComboFlower comboFlower) {
        this.comboFlower = comboFlower;
    }

    public FileUtil getMainConfig() {
        return mainConfig;
    }

    public SelfPull getSelfPull() {
        return selfPull;
    }

    public List<Ability> getAbilities() {
        return abilities;
    }

    /**
     * Display name read from the ability's file (slot 15). It is the item name in getAbility and
     * the name placeholder in the message methods. A missing key gives null, which makes the
     * replace in sendPlayerMessage or sendTargetMessage throw.
     */
    public String getName(Ability ability) {
        return ability.getAbilityFile().getString(lookupStrings[intConstants[15]]);
    }

    // Tells the player that the named ability is disabled.
    public void disable(Player player, String name) {
        // Only one placeholder (slot 50) is replaced. If the message key is missing from the main
        // settings, the message is null and the replace throws a NullPointerException.
        String message = mainConfig.getString(lookupStrings[intConstants[49]]);
        ChatUtil.message(player, message.replace(lookupStrings[intConstants[50]], name));
    }

    // Tells the player how long the named ability is still on cooldown.
    public void stillCooldown(Player player, String name, String cooldown) {
        // The name is replaced first, then the remaining time. If the name itself contains the
        // time placeholder text, that occurrence is also replaced in the second pass.
        String message = mainConfig.getString(lookupStrings[intConstants[51]]);
        message = message.replace(lookupStrings[intConstants[52]], name);
        ChatUtil.message(player, message.replace(lookupStrings[intConstants[53]], cooldown));
    }
}
