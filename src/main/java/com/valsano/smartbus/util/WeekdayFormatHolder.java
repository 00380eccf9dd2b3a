/*
 * Gives each thread its own SimpleDateFormat built from the pattern below, created on that
 * thread's first get() call.
 */
package com.valsano.smartbus.util;

import java.text.SimpleDateFormat;

class WeekdayFormatHolder  extends ThreadLocal
{
    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("");
    }

    @Override
    protected Object initialValue() {
        return createFormat();
    }
}
