/*
 * Holds the name string of the C2D_MESSAGE permission for this package.
 */
package com.renrozo.status;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.renrozo.status.permission.C2D_MESSAGE";
    }
}
