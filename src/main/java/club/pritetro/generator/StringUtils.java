package club.pritetro.generator;

import org.nutz.lang.Strings;

/**
 * 表名、列名的转换
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * t_user_info gives UserInfo with removePrefix, TUserInfo without.
     */
    public static String line2Hump(final String name, final boolean removePrefix) {
        return Strings.line2Hump(removePrefix ? removePrefix(name) : name);
    }

    /**
     * t_user_info gives user/info with removePrefix, t/user/info without.
     */
    public static String line2Url(final String name, final boolean removePrefix) {
        return (removePrefix ? removePrefix(name) : name).replace('_', '/');
    }

    /**
     * Drops the part up to the first underscore; a name without one is kept whole.
     */
    private static String removePrefix(final String name) {
        return name.substring(name.indexOf('_') + 1);
    }
}
