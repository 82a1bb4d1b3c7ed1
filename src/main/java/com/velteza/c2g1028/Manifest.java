/*
 * Constants holding the app's custom permission name strings, grouped in a nested permission
 * class.
 */
package com.velteza.c2g1028;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.velteza.c2g1028.permission.C2D_MESSAGE";
        public static final String READ_WRITE_CONTENT_PROVIDER="com.velteza.c2g1028.provider.permission.READ_WRITE_CONTENT_PROVIDER";
    }
}
