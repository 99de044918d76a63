/*
 * Exposes one permission name as a compile-time String constant for lookups.
 */
package com.dortatra.user;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dortatra.user.permission.C2D_MESSAGE";
    }
}
