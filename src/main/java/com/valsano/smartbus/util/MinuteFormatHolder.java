/*
 * Gives each thread its own yyyy-MM-dd HH:mm SimpleDateFormat, created on that thread's first
 * get().
 */
package com.valsano.smartbus.util;

import java.text.SimpleDateFormat;

class MinuteFormatHolder  extends ThreadLocal
{
    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    protected Object initialValue() {
        return createFormat();
    }
}
