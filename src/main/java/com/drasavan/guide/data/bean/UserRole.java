/*
 * Lists seven role combinations, each built with a code from 1 to 7. getUseRole maps the int from
 * UserLocal.getRole to one of these constants. hasAdmin and hasDriver compare that result with
 * fixed sets of constants, and each call runs getUseRole again.
 */
package com.drasavan.guide.data.bean;

import com.drasavan.guide.data.UserLocal;

/*
 * 导游角色权限
 */
public enum UserRole {
    ROLE_ADMIN_ONLY(1),
    ROLE_DRIVER(2),
    ROLE_ASSISTANT(3),
    ROLE_ADMIN_AND_DRIVER(4),
    ROLE_ADMIN_AND_ASSISTANT(5),
    ROLE_DRIVER_AND_ASSISTANT(6),
    ROLE_ALL(7);
    private String roleIntention;
    private int roleType; // 导游角色

    UserRole(int roleType) {
        this.roleType = roleType;
    }

    /**
     * Any value outside 1 to 7, such as 0, matches no case and yields ROLE_ADMIN_ONLY, so hasAdmin
     * then returns true.
     */
    public static UserRole getUseRole() {
        int role = UserLocal.getRole();
        switch (role) {
            case 1:
                return ROLE_ADMIN_ONLY;

            case 2:
                return ROLE_DRIVER;

            case 3:
                return ROLE_ASSISTANT;

            case 4:
                return ROLE_ADMIN_AND_DRIVER;

            case 5:
                return ROLE_ADMIN_AND_ASSISTANT;

            case 6:
                return ROLE_DRIVER_AND_ASSISTANT;

            case 7:
                return ROLE_ALL;

        }
        return UserRole.ROLE_ADMIN_ONLY;
    }

    public static boolean hasAdmin() {
        UserRole role = getUseRole();
        return (role == ROLE_ADMIN_ONLY ||
                role == ROLE_ADMIN_AND_ASSISTANT ||
                role == ROLE_ADMIN_AND_DRIVER ||
                role == ROLE_ALL);
    }

    public static boolean hasDriver() {
        UserRole role = getUseRole();
        return (role == ROLE_DRIVER || role == ROLE_DRIVER_AND_ASSISTANT);
    }


}
