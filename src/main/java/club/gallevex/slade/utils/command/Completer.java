package club.gallevex.slade.utils.command;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method taking {@link CommandArgs} and returning a List of strings as the tab completer
 * of the command (or sub-command) it names.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Completer {

    /**
     * Matched like a command name: lower case, with parts joined by '.'.
     */
    String name();

    String[] aliases() default {};
}
