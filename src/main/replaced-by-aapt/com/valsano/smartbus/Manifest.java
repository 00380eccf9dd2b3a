/*
 * Holds, as a string constant, the name of the custom permission for JPush messages in this
 * package.
 */
package com.valsano.smartbus;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.valsano.smartbus.permission.JPUSH_MESSAGE";
    }
}
