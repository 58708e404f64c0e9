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
import club.gallevex.slade.abilities.nms.ghost.Ghost;
import club.gallevex.slade.abilities.nms.larrys.Larrys;
import club.gallevex.slade.abilities.nms.minions.Minions;
import club.gallevex.slade.abilities.nms.portablebard.PortableBard;
import club.gallevex.slade.abilities.nms.portablewitch.PortableWitch;
import club.gallevex.slade.utils.file.FileUtil;

import com.google.common.collect.Maps;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.scheduler.BukkitTask;

/**
 * Holds one field per ability type plus the per-player editing state. The ability fields are not
 * assigned in the initializers shown, so each stays null until something else sets it; callers
 * should expect null before setup has run.
 */
public class AbilityManager {
    /**
     * Both static arrays start as null and are shared by every instance. Nothing in this class
     * assigns them, so any reader must run after they are filled elsewhere.
     */
    static private String[] lookupStrings;
    static private int[] intConstants;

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
     * The editAbilityName set has no initializer, unlike editAbility, so it stays null until
     * assigned. Adding a player UUID before then throws a NullPointerException. The same holds for
     * the lore, uses and cooldown sets.
     */
    private Set<UUID> editAbilityName;

    private Minions minions;

    private Paralyzer paralyzer;

    private ThorHammer thorHammer;

    private TimeWarp timeWarp;

    private PortableWitch portableWitch;

    private TimeGem timeGem;

    private FreezeGun freezeGun;

    private Decapitator decapitator;

    private AntiFall antiFall;

    private Katana katana;

    private AntiBowStar antiBowStar;

    private Strength strength;

    private Set<UUID> editAbilityLore;

    private Refill refill;

    private Switcher switcher;

    private Harpon harpon;

    private SpiderTail spiderTail;

    private EffectDisabler effectDisabler;

    private AntiTrapper antiTrapper;

    private PocketBard pocketBard;

    private PortableBard portableBard;

    private Set<UUID> editAbilityUses;

    private RageIngot rageIngot;

    private AntiTrapRod antiTrapRod;

    private SelfPull selfPull;

    private RageShocking rageShocking;

    /**
     * This is a List, not a Set, so the same UUID can be added more than once. Removing one entry
     * leaves any duplicates in place.
     */
    private List<UUID> usedTimeGem;

    private ZeusAbility zeusAbility;

    private JumpBoost jumpBoost;

    private GodMode godMode;

    private GuardianAngel guardianAngel;

    private Hungry hungry;

    private Ultimate ultime;

    private BowTeleport bowTeleport;

    private HopperAbility hopperAbility;

    private FairFight fairFight;

    private SnowBall snowBall;
    /**
     * The taskID map is package-private, so other classes in this package can read and replace
     * entries directly. It is keyed by String rather than UUID, so every caller must build the key
     * the same way or lookups will miss. Putting a new task under an existing key drops the
     * reference to the old BukkitTask without cancelling it.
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
     * This is evaluated while the instance is being built, so SladeAbility.get() must already
     * return the running plugin with its settings loaded. Constructing this manager earlier fails
     * here. The result is kept for the life of the manager, so settings objects swapped in later
     * are not seen through this field.
     */
    final FileUtil mainConfig = SladeAbility.get().getSettings();

    private HastyRecovery hastyRecovery;

    private Ghost ghost;

    private TheEyesOfSlade theEyesOfSlade;

    private Larrys larrys;

    private FakeLogger fakeLogger;

    private OpExoticBone oPExoticBone;
    /**
     * This captures whatever Ability.getAbilities() returns at construction time. If that is a
     * shared list, abilities registered afterwards show up here. If it is a fresh list, they do
     * not. Either way, this manager does not re-read it.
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
     * Maps a player's UUID to the ability that player is currently editing. There is at most one
     * entry per player, so starting a second edit replaces the first. A player with no entry gets
     * null from get().
     */
    private Map<UUID, Ability> editAbility = Maps.newHashMap();

    private EffectStealer effectStealer;

    private SwitchStick switchStick;

    private FakePearl fakePearl;

    private HelmetRemover helmetRemover;

    private CobwebInvader cobwebInvader;

    /**
     * Every enabledFlag constant below is a compile-time constant set to true. Java copies such
     * values into the classes that read them, so editing one here only takes effect after those
     * classes are recompiled too. Branches guarded by a flag that stays true are always taken.
     */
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

}
