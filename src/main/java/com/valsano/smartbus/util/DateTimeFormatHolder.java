/*
 * Gives each thread its own yyyy-MM-dd HH:mm:ss SimpleDateFormat, created lazily on that thread's
 * first get().
 */
package com.valsano.smartbus.util;

import java.text.SimpleDateFormat;

class DateTimeFormatHolder extends ThreadLocal
{
    protected SimpleDateFormat createFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
    
    @Override
    protected Object initialValue() {
        return createFormat();
    }
}
