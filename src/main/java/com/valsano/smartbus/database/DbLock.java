/*
 * Exposes one static zero-length array that callers can synchronize on as a shared monitor.
 */
package com.valsano.smartbus.database;

public class DbLock {
    public static final byte[] lock=new byte[0];
}
