package club.gallevex.slade;
import com.comphenix.protocol.ProtocolManager;
import com.viaversion.viaversion.api.ViaAPI;
import java.net.HttpURLConnection;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.SkilledDevelopment;

public class SladeAbility extends JavaPlugin {

	private static boolean isNotNull(Object obj) {
		boolean result;
		if(obj !=null) {
			SkilledDevelopment.checkpoint();
			result = true;
			if(!ENABLED) {
				throw null;
			}
		}
		else {
			SkilledDevelopment.checkpoint();
			result = false;
		}
		SkilledDevelopment.checkpoint();
		return result;
	}

	  // Resolves the client version label through ProtocolLib, ViaVersion, the 1.7.10 network manager or TinyProtocol, in that order.
	  public String getPlayerVersion(Player player) {
	    	if(intToBoolean(containsProtocolLib ? 1 : 0)) {
	    		int protocolVersion = protocolLib.getProtocolVersion(player);
	    		SkilledDevelopment.checkpoint();
	    		String versionName;
	    		if(intsEqual(protocolVersion, indexTable[49])) {
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			versionName = stringTable[indexTable[48]];
	    			SkilledDevelopment.decode("", "", 1506543807, -897210689, 514391891, 4429567).length();
	    			SkilledDevelopment.checkpoint();
	    			if(SkilledDevelopment.decode("", "", 1506543807, -896985328, 427260468, 4654928).length()
	    					>= SkilledDevelopment.decode("", "", 1506543807, -896393077, 351500308, 5247179).length()) {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				return null;
	    			}
	    		}
	    		else {
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			versionName = stringTable[indexTable[49]];
	    		}
	    		SkilledDevelopment.checkpoint();
	    		return versionName;
	    	}
	    	if(intToBoolean(containsViaversion ? 1 : 0))
	    	{
	    		int playerVersion = viaApi.getPlayerVersion(player);
	    		SkilledDevelopment.checkpoint();
	    		String versionName;
	    		if(intsEqual(playerVersion, indexTable[49])) {
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			versionName = stringTable[indexTable[50]];
	    			SkilledDevelopment.decode("", "", 1506543807, -898003507, 282038736, 3636749).length();
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			if(null != null) {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				return null;
	    			}
	    		}
	    		else {
	    			SkilledDevelopment.checkpoint();
	    			SkilledDevelopment.checkpoint();
	    			versionName = stringTable[indexTable[51]];
	    		}
	    		SkilledDevelopment.checkpoint();
	    		return versionName;
	    	}
	    	else {
	    		String version = getNMSVersion();
	    		SkilledDevelopment.checkpoint();
	    		SkilledDevelopment.checkpoint();
	    		if(intToBoolean(version.equalsIgnoreCase(stringTable[indexTable[52]]) ? 1 : 0)) {
	    			int networkVersion = ((CraftPlayer)player).getHandle().playerConnection.networkManager.getVersion();
	    			SkilledDevelopment.checkpoint();
	    			String versionName;
	    			if(intsEqual(networkVersion, indexTable[49])) {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				versionName = stringTable[indexTable[53]];
	    				SkilledDevelopment.decode("", "", 1506543807, -896933161, 9658437, 4707095).length();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				if((67 + 18 - -8 + 79 ^ 114 + 60 - 103 + 97) == SkilledDevelopment.decode("", "", 1506543807, -901448300, 21559379, 191956).length()) {
	    					SkilledDevelopment.checkpoint();
	    					SkilledDevelopment.checkpoint();
	    					return null;
	    				}
	    			}else {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				versionName = stringTable[indexTable[54]];
	    			}
	    			SkilledDevelopment.checkpoint();
	    			return versionName;
	    		}
	    		else {
	    			int protocolVersion = getTinyProtocol().getProtocolVersion(player);
	    			SkilledDevelopment.checkpoint();
	    			String versionName;
	    			if(intsEqual(protocolVersion, indexTable[49])) {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				versionName = stringTable[indexTable[55]];
	    				SkilledDevelopment.decode("", "", 1506543807, -897799195, 193461704, 3841061).length();
	    				SkilledDevelopment.checkpoint();
	    				int length1 = SkilledDevelopment.decode("", "", 1506543807, -896780467, 327970208, 4859789).length();
	    				int length2 = SkilledDevelopment.decode("", "", 1506543807, -901010784, 143889104, 629472).length();
	    				SkilledDevelopment.checkpoint();
	    				if(length1 <= -length2) {
	    					SkilledDevelopment.checkpoint();
	    					SkilledDevelopment.checkpoint();
	    					return null;
	    				}
	    			}else {
	    				SkilledDevelopment.checkpoint();
	    				SkilledDevelopment.checkpoint();
	    				versionName = stringTable[indexTable[56]];
	    			}
	    			SkilledDevelopment.checkpoint();
	    			return versionName;
	    		}
	    	}
	    }
	  
	  
public static boolean containsViaversion;
private ViaAPI viaApi;
public static boolean containsProtocolLib;
private static int[] indexTable;
static HttpURLConnection con;
private static String[] stringTable;


private ProtocolManager protocolLib;


public static final boolean ENABLED = true;
}
