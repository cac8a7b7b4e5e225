/*
 * Pins both StringUtils conversions with and without prefix removal; u_name gives Name, and name,
 * having no underscore, also gives Name because nothing is dropped.
 */
package club.pritetro.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void theFirstPartIsDroppedOnlyWhenAsked() {
        assertEquals("UserInfo", StringUtils.line2Hump("t_user_info", true));
        assertEquals("Name", StringUtils.line2Hump("u_name", true));
        assertEquals("TUserInfo", StringUtils.line2Hump("t_user_info", false));
        assertEquals("Name", StringUtils.line2Hump("name", true));
        assertEquals("user/info", StringUtils.line2Url("t_user_info", true));
        assertEquals("t/user/info", StringUtils.line2Url("t_user_info", false));
    }
}
