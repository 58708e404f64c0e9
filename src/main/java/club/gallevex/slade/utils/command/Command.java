package club.gallevex.slade.utils.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method taking {@link CommandArgs} as a command. A '.' in the name (or an alias) makes
 * it a sub-command: "slade.give" handles "/slade give ...".
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Command {

    String name();

    /**
     * An empty permission means no permission check.
     */
    String permission() default "";

    String[] aliases() default {};

    /**
     * By default the console cannot run it: CommandManager returns without calling the method.
     */
    boolean inGameOnly() default true;
}
