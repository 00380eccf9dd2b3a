package com.valsano.smartbus.util;

import java.text.SimpleDateFormat;

class IsoFormatHolder  extends ThreadLocal
{
    protected SimpleDateFormat createFormat() {
    	return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    }

    @Override
    protected Object initialValue() {
        return createFormat();
    }
}
