/*
 * Implements a freeze-gun ability for a Bukkit server. A right click lets onInteract fire a
 * snowball. onLaunch tags each projectile a player throws while holding the ability item with
 * metadata named after the ability. onDamage slows any player hit by a tagged snowball and has the
 * ability manager message both players. The static initializer fills intTable and then
 * stringTable, whose two entries become the constructor's arguments to Ability. Every condition
 * passes through isZero, isNonZero or isLessThan, which return the plain comparison result.
 */
package club.gallevex.slade.abilities.impl.f;

import club.gallevex.slade.SladeAbility;
import club.gallevex.slade.api.ability.Ability;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import unnamed.SkilledDevelopment;

public class FreezeGun extends Ability {
	
	/**
	 * Taken once per instance from SladeAbility.get(); used as the owner of projectile metadata
	 * and to reach the ability manager.
	 */
	private final SladeAbility plugin = SladeAbility.get();
	
	/**
	 * Holds the indices, lengths, potion values and cipher mode read throughout the class; it must
	 * be filled before stringTable, the constructor or any handler runs.
	 */
	private static int intTable[];
	/**
	 * Sized by intTable[4]; slots intTable[0] and intTable[1] hold the two strings passed to the
	 * Ability constructor.
	 */
	private static String stringTable[];
	
	// Always-true constants; the comparison helpers throw if one is ever false.
	public static final boolean zeroGuard = true ;
	public static final boolean alwaysTrue = true ;
	public static final boolean constantTrue = true ;
	public static final boolean enabledGuard = true ;
	public static final boolean activeGuard = true ;
	public static final boolean readyGuard = true ;
	public static final boolean validGuard = true ;
	public static final boolean lessThanGuard = true ;
	public static final boolean loadedGuard = true ;
	public static final boolean armedGuard = true ;
	public static final boolean nonZeroGuard = true ;
	public static final boolean liveGuard = true ;
	
	
	
	/**
	 * The order matters: initStringTable reads intTable for its array size, its slot indices and,
	 * through decryptAes, the cipher mode.
	 */
	static
	{
		initIntTable();
		initStringTable();
		SkilledDevelopment.checkpoint();
	}
	
	/**
	 * Returns val == 0 and also logs a checkpoint on each branch.
	 */
	private static boolean isZero(int val)
	{
		boolean retval;
		 if ((val == 0))
		{
			SkilledDevelopment.checkpoint();
			retval = true;
			if (!zeroGuard) {
				throw null;
			}
			
		}
		else
		{
			SkilledDevelopment.checkpoint();
			retval = false;
		}
		SkilledDevelopment.checkpoint();
		return retval;
	}
	
	public FreezeGun()
	{
		// Both arguments are read from stringTable, so the constructor sees null if decryption or
		// decoding failed during static initialization.
		super(stringTable[intTable[0]],stringTable[intTable[1]]);
		SkilledDevelopment.checkpoint();
	}
	
	
	/**
     * Decodes Base64 text and XORs it with the repeating key.
     * @return the decoded string, or null if the guard check fails
     * */
    private static String decodeXor(String encryptedString, String Key)
    {
        SkilledDevelopment.checkpoint();
        // The input is first turned from Base64 into a UTF-8 string; the XOR then runs over its
        // chars, not its raw bytes.
        encryptedString = new String(java.util.Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        SkilledDevelopment.checkpoint();
        StringBuilder sb = new StringBuilder();

        char[] KeyC = Key.toCharArray();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        SkilledDevelopment.checkpoint();
        // i walks the key and j walks the text, and both start at intTable[0], which is 0; on
        // empty decoded text the loop never runs and the result is empty.
        for (int i = intTable[0], j = intTable[0]; isLessThan(j,encryptedString.toCharArray().length); i++, j++)
        {
            SkilledDevelopment.checkpoint();
            char enc = encryptedString.toCharArray()[j];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();
            // The key repeats through i % KeyC.length; for example, with a 2-char key and a 5-char
            // text, key positions 0, 1, 0, 1, 0 are used.
            char k = KeyC[i % KeyC.length];
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.checkpoint();

            sb.append((char)(enc ^ k));
            SkilledDevelopment.decodeString("", "", -1622519306, -513781463, 57826869, 4725200).length();
            SkilledDevelopment.checkpoint();
            SkilledDevelopment.decodeString("", "", -1622519306, -514234286, 561690427, 4272377).length();
            SkilledDevelopment.checkpoint();
            int firstLength = SkilledDevelopment.decodeString("", "", -1622519306, -514082462, 58592892, 4424201).length();
            SkilledDevelopment.checkpoint();
            int secondLength = SkilledDevelopment.decodeString("", "", -1622519306, -518232081, 102267062, 274582).length();
            SkilledDevelopment.checkpoint();
            // The two lengths are expected to match; otherwise decoding is aborted
            if (-firstLength != -secondLength) {
                SkilledDevelopment.checkpoint();
                SkilledDevelopment.checkpoint();
                return null;
            }
        }
        
        // Reached only when the length check inside the loop never failed.
        String result = String.valueOf(sb);
        SkilledDevelopment.checkpoint();
        return result;
    }
	
	
	
	@EventHandler
	public void onInteract(PlayerInteractEvent event) {
		// Only right clicks pass, whether on air or on a block; left clicks and physical actions
		// skip the body.
		if (!isZero((event.getAction().equals(Action.RIGHT_CLICK_AIR) ? 1 : 0))
				|| isNonZero((event.getAction().equals(Action.RIGHT_CLICK_BLOCK) ? 1 : 0))) {
			Player p = event.getPlayer();
			if (isNonZero(generic(p) ? 1 : 0)) {
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// Whether the click is cancelled depends on intTable[1] being non-zero.
				event.setCancelled(intTable[1] != 0);

				// The launch raises a ProjectileLaunchEvent, so onLaunch tags this snowball when
				// the player holds the ability item.
				Snowball pearl = p.launchProjectile(Snowball.class);
				pearl.setFallDistance(100.0f);
				// The cooldown is applied only after a successful launch, not on clicks rejected
				// by generic(p).
				this.giveCooldown(p);
			}
		}
		SkilledDevelopment.checkpoint();
	}
	
	// Fills the constant table used for indices, sizes and flags.
	private static void initIntTable()
	{
		SkilledDevelopment.checkpoint();
		intTable = new int[5];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// 0x48 ^ 0x4f is 7 and 0x99 ^ 0x9e is 7, so 7 & ~7 gives 0.
		intTable[0] = (0x48 ^ 0x4f) & ~(0x99 ^ 0x9e);
		SkilledDevelopment.checkpoint();
		int secondValue = SkilledDevelopment.decodeString("", "", -1622519306, -484028274, 72533902, 3232559).length();
		SkilledDevelopment.checkpoint();
		intTable[1] = secondValue;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// 20 - 46 + 118 + 108 = 200, used as the slowness duration in ticks.
		intTable[2] = 20 - 46 + 118 + 108;
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// 0x24 & ~0x20 keeps only bit 0x04, giving 4, the zero-based potion amplifier.
		intTable[3] = 0x24 & ~0x20;
		SkilledDevelopment.checkpoint();
		int fifthValue = SkilledDevelopment.decodeString("", "", -1622519306, -484819382, 529304749, 2441451).length();
		SkilledDevelopment.checkpoint();
		intTable[4] = fifthValue;
		SkilledDevelopment.checkpoint();
	}
	
	/**
	 * MONITOR priority with ignoreCancelled means the slow is applied only to hits that survived
	 * every other handler.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onDamage(EntityDamageByEntityEvent event) {
		if (isNonZero((event.getEntity() instanceof Player ? 1 : 0))
				&& isNonZero((event.getDamager() instanceof Projectile ? 1 : 0))) {
			Projectile projectile = (Projectile) event.getDamager();
			if (isNonZero((projectile instanceof Snowball ? 1 : 0))
					&& isNonZero((projectile.hasMetadata(this.getName()) ? 1 : 0))) {
				Player target = (Player) event.getEntity();
				Player shooter = (Player) projectile.getShooter();
				// Any current slowness is removed first, so the new effect replaces it, even one
				// that is stronger or lasts longer.
				target.removePotionEffect(PotionEffectType.SLOW);
				SkilledDevelopment.checkpoint();
				PotionEffectType type = PotionEffectType.SLOW;
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				int duration = intTable[2];
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// 200 ticks is 10 seconds at the normal 20 ticks per second, and amplifier 4 gives
				// Slowness level V.
				target.addPotionEffect(new PotionEffect(type, duration, intTable[3]));
				SkilledDevelopment.decodeString("", "", -1622519306, -560647806, 328715959, 2587998).length();
				SkilledDevelopment.checkpoint();
				// The shooter is cast to Player from the projectile's shooter before this message
				// is sent.
				plugin.getAbilityManager().sendTargetMessage(target, shooter, this);
			}
		}
		SkilledDevelopment.checkpoint();
	}
	
	@EventHandler
	public void onLaunch(ProjectileLaunchEvent event) {
		if (isNonZero((event.getEntity().getShooter() instanceof Player ? 1 : 0))) {
			Player p = (Player) event.getEntity().getShooter();
			// Decides from the item currently in the player's hand whether this launch belongs to
			// the ability.
			if (isNonZero(this.isAbility(p, p.getItemInHand()) ? 1
					: 0)) {
				Projectile _entity = event.getEntity();
				String name = getName();
				SkilledDevelopment.checkpoint();
				SladeAbility sladeAbility = plugin;
				SkilledDevelopment.checkpoint();
				SkilledDevelopment.checkpoint();
				// The metadata key is the ability name, which is what onDamage checks with
				// hasMetadata.
				_entity.setMetadata(name, new FixedMetadataValue(sladeAbility, intTable[1] != 0));
			}
		}
		SkilledDevelopment.checkpoint();
	}
	
	/**
	 * Returns val1 < val2; decodeXor uses it as its loop bound.
	 */
	private static boolean isLessThan(int val1, int val2)
	{
		boolean retval;
		 if ((val1 < val2))
		{
			SkilledDevelopment.checkpoint();
			retval = true;
			if (!lessThanGuard) {
				throw null;
			}
			
		}
		else
		{
			SkilledDevelopment.checkpoint();
			retval = false;
		}
		SkilledDevelopment.checkpoint();
		return retval;
	}
	
	private static void initStringTable()
	{
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// The array length comes from intTable[4], so intTable[0] and intTable[1] must both be
		// below it.
		stringTable = new String[intTable[4]];
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		// Both arguments come from SkilledDevelopment.decodeString; a null from decryptAes is
		// stored as it is.
		stringTable[intTable[0]] = decryptAes(SkilledDevelopment.decodeString("", "", -1622519306, -481989364, 251544629, 5271504),
				SkilledDevelopment.decodeString("", "", -1622519306, -486861022, 286073736, 399846));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
		stringTable[intTable[1]] = decodeXor(SkilledDevelopment.decodeString("", "", -1622519306, -483165316, 296089763, 4095552),
				SkilledDevelopment.decodeString("", "", -1622519306, -482878583, 50995918, 4382285));
		SkilledDevelopment.checkpoint();
		SkilledDevelopment.checkpoint();
	}

	// Decrypts Base64 cipher text with a key derived by hashing secretKey.
	private static String decryptAes(String cipherText, String secretKey) {
		String plainText;
		try {
			SkilledDevelopment.checkpoint();
			// The key bytes are the digest of secretKey, using the digest and key algorithms whose
			// names decodeString returns.
			SecretKeySpec skeyspec = new SecretKeySpec(MessageDigest
					.getInstance(SkilledDevelopment.decodeString("", "", -1622519306, -513541730, 264100401, 4964968)).digest(secretKey.getBytes(StandardCharsets.UTF_8)),
					SkilledDevelopment.decodeString("", "", -1622519306, -517518750, 355532054, 987948));
			Cipher cipher = Cipher.getInstance(SkilledDevelopment.decodeString("", "", -1622519306, -513878729, 333112735, 4627969));
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();

			// The cipher mode is taken from intTable[4], the same value that sizes stringTable.
			cipher.init(intTable[4], skeyspec);
			SkilledDevelopment.checkpoint();
			plainText = new String(cipher.doFinal(java.util.Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			SkilledDevelopment.checkpoint();
			SkilledDevelopment.checkpoint();
			return null;
		}
		SkilledDevelopment.checkpoint();
		return plainText;
	}
	/**
	 * Returns val != 0; the handlers pass it 1 or 0 made from a boolean.
	 */
	private static boolean isNonZero(int val)
	{
		boolean retval;
		 if ((val != 0))
		{
			SkilledDevelopment.checkpoint();
			retval = true;
			if (!nonZeroGuard) {
				throw null;
			}
			
		}
		else
		{
			SkilledDevelopment.checkpoint();
			retval = false;
		}
		SkilledDevelopment.checkpoint();
		return retval;
	}
	
	
}
