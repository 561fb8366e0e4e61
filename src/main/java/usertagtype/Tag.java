/*
 * Gives each tag enum its constant name in lower case, independent of locale, e.g. NON_ORGANIC
 * becomes non_organic.
 */
package usertagtype;

import java.util.Locale;

public interface Tag {

    String name();

    default String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
