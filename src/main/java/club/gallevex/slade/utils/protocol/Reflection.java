/*
 * Resolves class names, filling in the version packages from the running server's class. It looks
 * up fields by name, or by type and position, and methods by name and exact parameter types. Each
 * lookup searches the class and then each superclass, and makes the member it finds accessible. A
 * failed lookup ends in IllegalArgumentException, or in IllegalStateException for methods.
 */
package club.gallevex.slade.utils.protocol;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.bukkit.Bukkit;

/**
 * Reaches fields and methods of the server's classes (CraftBukkit and the server
 * internals) whatever the server's version. A class name may start with "{obc}" (the CraftBukkit
 * package of the running server) or "{nms}" (its server package).
 */
public final class Reflection {

    /**
     * minecraftPackage swaps these prefixes to turn the CraftBukkit package into the server
     * package of the same version.
     */
    private static final String CRAFTBUKKIT = "org.bukkit.craftbukkit";
    private static final String MINECRAFT = "net.minecraft.server";

    private Reflection() {
    }

    public interface FieldAccessor<T> {

        T get(Object target);

        void set(Object target, Object value);

        boolean hasField(Object target);
    }

    public interface MethodInvoker {

        Object invoke(Object target, Object... arguments);
    }

    // What ReflectionConstructorInvoker offers: a constructor to call.
    public interface ConstructorInvoker {

        Object invoke(Object... arguments);
    }

    /**
     * Matches by both name and type and takes the first match, index 0.
     */
    public static <T> FieldAccessor<T> getField(String className, String name, Class<T> fieldType) {
        return getField(getClass(className), name, fieldType, 0);
    }

    /**
     * @return the index-th field (counting from 0) of the type, in the class or its superclasses
     */
    public static <T> FieldAccessor<T> getField(String className, Class<T> fieldType, int index) {
        return getField(getClass(className), null, fieldType, index);
    }

    public static <T> FieldAccessor<T> getField(Class<?> target, Class<T> fieldType, int index) {
        return getField(target, null, fieldType, index);
    }

    @SuppressWarnings("unchecked")
    private static <T> FieldAccessor<T> getField(Class<?> target, String name, Class<T> fieldType, int index) {
        for (Field field : target.getDeclaredFields()) {
            // index is decremented on each match and the field is taken once it was already 0, so
            // index 1 skips one matching field. The count left over carries on into the
            // superclass.
            if ((name == null || field.getName().equals(name)) && fieldType.isAssignableFrom(field.getType()) && index-- <= 0) {
                field.setAccessible(true);
                return new ReflectionFieldAccessor(field);
            }
        }
        if (target.getSuperclass() != null) {
            return getField(target.getSuperclass(), name, fieldType, index);
        }
        // No field matched in the class or in any superclass.
        throw new IllegalArgumentException(String.valueOf(fieldType));
    }

    public static MethodInvoker getMethod(String className, String methodName, Class<?>... params) {
        return getMethod(getClass(className), methodName, params);
    }

    private static MethodInvoker getMethod(Class<?> clazz, String methodName, Class<?>... params) {
        for (Method method : clazz.getDeclaredMethods()) {
            // Parameter types must match exactly and in order; a subtype, or a wrapper such as
            // Integer for int, does not match.
            if (method.getName().equals(methodName) && Arrays.equals(method.getParameterTypes(), params)) {
                method.setAccessible(true);
                return new ReflectionMethodInvoker(method);
            }
        }
        if (clazz.getSuperclass() != null) {
            return getMethod(clazz.getSuperclass(), methodName, params);
        }
        throw new IllegalStateException(methodName + Arrays.asList(params));
    }

    @SuppressWarnings("unchecked")
    public static Class<Object> getUntypedClass(String lookupName) {
        // The unchecked cast lets the class be passed as a field type to getField and yield a
        // FieldAccessor<Object>.
        return (Class<Object>) getClass(lookupName);
    }

    private static Class<?> getClass(String lookupName) {
        return getCanonicalClass(expandVariables(lookupName));
    }

    /**
     * Takes a bare class name without variables and puts the server package in front of it.
     */
    public static Class<?> getMinecraftClass(String name) {
        return getCanonicalClass(minecraftPackage() + '.' + name);
    }

    // The CraftBukkit package of the running server, e.g. org.bukkit.craftbukkit.v1_8_R3.
    private static String craftBukkitPackage() {
        return Bukkit.getServer().getClass().getPackage().getName();
    }

    // The server package of the same version, e.g. net.minecraft.server.v1_8_R3.
    private static String minecraftPackage() {
        return craftBukkitPackage().replace(CRAFTBUKKIT, MINECRAFT);
    }

    private static Class<?> getCanonicalClass(String canonicalName) {
        try {
            return Class.forName(canonicalName);
        } catch (ClassNotFoundException e) {
            // A class absent from this server version surfaces as IllegalArgumentException naming
            // the class.
            throw new IllegalArgumentException(canonicalName, e);
        }
    }

    private static String expandVariables(String name) {
        // E.g. "{nms}.EntityPlayer" becomes the server package plus ".EntityPlayer"; both
        // variables are read from the running server on each call.
        return name.replace("{obc}", craftBukkitPackage()).replace("{nms}", minecraftPackage());
    }
}
