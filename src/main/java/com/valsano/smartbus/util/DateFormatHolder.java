/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, created on that thread's first get().
 */
package com.valsano.smartbus.util;

import java.text.SimpleDateFormat;

class DateFormatHolder extends ThreadLocal
{
    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected Object initialValue() {
        return createFormat();
    }
}
