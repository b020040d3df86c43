/*
 * Holds the app's custom permission names as string constants in the nested permission class.
 */
package com.talbenex.indplus;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.talbenex.indplus.permission.C2D_MESSAGE";
        public static final java.lang.String MAPS_RECEIVE="com.talbenex.indplus.permission.MAPS_RECEIVE";
    }
}
