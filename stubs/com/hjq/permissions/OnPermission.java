/** Stand-in for the XXPermissions library (com.hjq.permissions, not served on Maven Central): request result. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** @param all whether every requested permission is granted */
    void hasPermission(List<String> granted, boolean all);

    /** @param quick whether the system denied without asking (never reported by this stand-in) */
    void noPermission(List<String> denied, boolean quick);
}
