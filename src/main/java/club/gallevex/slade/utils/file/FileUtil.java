package club.gallevex.slade.utils.file;

import club.gallevex.slade.SladeAbility;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Wrapper class for YamlConfiguration
 */
public class FileUtil {
    private final File file;
    private FileConfiguration configuration;

    static {
        initIntConstants();
        initStringTable();
    }

    private static int[] intConstants;
    private static void initIntConstants() {
        intConstants = new int[5];
        intConstants[0] = (169+107-120+82^111+26-112+116)&(170+179-312+215^131+93-146+81^-" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = 0xe1^0xa5^(0xe4^0x86);
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
    }

    private static String[] decodedStrings;
    private static void initStringTable() {
        decodedStrings = new String[intConstants[4]];
        decodedStrings[intConstants[0]] = decodeXorString("", "");
        decodedStrings[intConstants[1]] = decryptString("", "");
        decodedStrings[intConstants[3]] = decodeXorString("", "");
    }

    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] decodedChars = key.toCharArray();
        int i = intConstants[0];
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ decodedChars[i % decodedChars.length]));
            i++;
        }
        return String.valueOf(decoded);
    }

    private static String decryptString(String toDecrypt, String secret) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(toDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean toBoolean(int n) {
        return n != 0;
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * @param fileName the filename for the file
     */
    public FileUtil(final String fileName) {
        this.file = new File(SladeAbility.get().getDataFolder(), fileName);
        if (isZero(this.file.exists() ? 1 : 0)) {
            this.file.getParentFile().mkdirs();
            if (isNull(SladeAbility.get().getResource(fileName))) {
                try {
                    this.file.createNewFile();
                } catch (IOException e) {
                    SladeAbility.get().getLogger().severe(String.valueOf(new StringBuilder().append(decodedStrings[intConstants[1]]).append(fileName)));
                    this.configuration = YamlConfiguration.loadConfiguration(this.file);
                    return;
                }
            } else {
                SladeAbility.get().saveResource(fileName, intConstants[0] != 0);
            }
        }
        this.configuration = YamlConfiguration.loadConfiguration(this.file);
    }

    /**
     * @param plugin the plugin object
     * @param fileName the filename for the file
     */
    public FileUtil(final JavaPlugin plugin, final String fileName) {
        this.file = new File(plugin.getDataFolder(), fileName);
        if (isZero(this.file.isDirectory() ? 1 : 0)) {
            if (isZero(this.file.exists() ? 1 : 0)) {
                this.file.getParentFile().mkdirs();
                if (isNull(plugin.getResource(fileName))) {
                    try {
                        this.file.createNewFile();
                    } catch (IOException e) {
                        plugin.getLogger().severe(String.valueOf(new StringBuilder().append(decodedStrings[intConstants[0]]).append(fileName)));
                        this.configuration = YamlConfiguration.loadConfiguration(this.file);
                        return;
                    }
                } else {
                    plugin.saveResource(fileName, intConstants[0] != 0);
                }
            } else {
                this.file.getParentFile().mkdirs();
            }
        } else {
            this.file.mkdirs();
        }
        this.configuration = YamlConfiguration.loadConfiguration(this.file);
    }

    /**
     * Save file
     */
    public void save() {
        try {
            this.configuration.save(this.file);
        } catch (IOException e) {
            Bukkit.getLogger().severe(String.valueOf(new StringBuilder().append(decodedStrings[intConstants[3]]).append(this.file.toString())));
            e.printStackTrace();
        }
    }

    /**
     * Reload file
     */
    public void reload() {
        this.configuration = YamlConfiguration.loadConfiguration(this.file);
    }

    /**
     * Check if string with path exists
     * @param path the path string
     * @param orDefault the default value if string is not found
     * @return the string path if available; else return orDefault
     */
    public String getString(final String path, final String orDefault, final boolean action) {
        if (toBoolean(this.configuration.contains(path) ? 1 : 0)) {
            if (toBoolean(action ? 1 : 0)) {
                return ChatColor.translateAlternateColorCodes((char)intConstants[2], this.configuration.getString(path));
            }
            return this.configuration.getString(path);
        }
        return orDefault;
    }

    /**
     * Return string with path exists
     * @return the string path; else return null
     */
    public String getString(final String s) {
        if (toBoolean(this.configuration.contains(s) ? 1 : 0)) {
            return ChatColor.translateAlternateColorCodes((char)intConstants[2], this.configuration.getString(s));
        }
        return null;
    }

    /**
     * Return integer with path exists
     * @return the integer path; else return 0
     */
    public int getInt(final String s) {
        if (toBoolean(this.configuration.contains(s) ? 1 : 0)) {
            return this.configuration.getInt(s);
        }
        return intConstants[0];
    }

    /**
     * Return long with path exists
     * @return the long path; else return 0
     */
    public long getLong(final String s) {
        if (toBoolean(this.configuration.contains(s) ? 1 : 0)) {
            return this.configuration.getLong(s);
        }
        return 0L;
    }

    /**
     * Return double with path exists
     * @return the double path; else return 0
     */
    public double getDouble(final String s) {
        if (toBoolean(this.configuration.contains(s) ? 1 : 0)) {
            return this.configuration.getDouble(s);
        }
        return 0.0;
    }

    /**
     * Return boolean with path exists
     * @return the boolean path; else return false
     */
    public boolean getBoolean(final String s) {
        if (toBoolean(this.configuration.contains(s) ? 1 : 0)) {
            return this.configuration.getBoolean(s);
        }
        return false;
    }

    /**
     * Returns a List<> object if it exists in the configuration
     * @param s the path string
     * @return the List<> object
     */
    public List<String> getStringList(final String s) {
        if (toBoolean(this.configuration.contains(s) ? 1 : 0)) {
            final ArrayList<String> list = new ArrayList<String>();
            for (final String next : this.configuration.getStringList(s)) {
                list.add(ChatColor.translateAlternateColorCodes((char)intConstants[2], next));
            }
            return list;
        }
        return new ArrayList<String>();
    }

    /**
     * Returns a List<> object if it exists in the configuration
     * @param s the path string
     * @return the List<> object
     */
    public List<String> getReversedStringList(final String s) {
        final List<String> stringList;
        if (isNotNull(stringList = this.getStringList(s))) {
            final int n = stringList.size() - intConstants[1];
            final ArrayList list = new ArrayList();
            for (int i = n; isNonNegative(i); --i) {
                list.add(stringList.get(i));
            }
            return list;
        }
        return new ArrayList<String>();
    }

    /**
     * Returns a List<String> object if it exists in the configuration, if not returns the provided default
     * @param s the path string
     * @param list the string list to return if it is not found
     * @return the List<String> object
     */
    public List<String> getStringListOrDefault(final String s, final List<String> list) {
        if (toBoolean(this.configuration.contains(s) ? 1 : 0)) {
            final ArrayList<String> list2 = new ArrayList<String>();
            for (final String next : this.configuration.getStringList(s)) {
                list2.add(ChatColor.translateAlternateColorCodes((char)intConstants[2], next));
            }
            return list2;
        }
        return list;
    }

    public FileConfiguration getConfiguration() {
        return this.configuration;
    }

    public File getFile() {
        return this.file;
    }
}
