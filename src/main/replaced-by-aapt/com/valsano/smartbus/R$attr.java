/*
 * Declares thirteen int constants for attribute entries, numbered 2130771968 to 2130771980. The
 * numbering does not follow the listed order: themeColor is lowest and anim_duration highest.
 */
package com.valsano.smartbus;

public final class R$attr {
    public static final int anim_duration = 2130771980;
    public static final int animLength = 2130771976;
    public static final int animLengthRand = 2130771974;
    public static final int bezierFactor = 2130771979;
    public static final int heart_height = 2130771978;
    public static final int heart_width = 2130771977;
    public static final int initX = 2130771971;
    public static final int initY = 2130771972;
    public static final int isOpen = 2130771969;
    public static final int shape = 2130771970;
    public static final int themeColor = 2130771968;
    public static final int xPointFactor = 2130771975;
    public static final int xRand = 2130771973;
}
