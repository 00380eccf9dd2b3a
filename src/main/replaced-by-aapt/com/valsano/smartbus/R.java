package com.valsano.smartbus;

public final class R {
}
