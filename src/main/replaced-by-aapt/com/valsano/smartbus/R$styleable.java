/*
 * Holds two attribute-ID arrays, HeartLayout with ten entries and slideswitch with three, plus int
 * indexes into them. The HeartLayout indexes cover 0 to 9 once each, and the slideswitch indexes
 * cover 0 to 2 once each.
 */
package com.valsano.smartbus;

public final class R$styleable {
    /**
     * Entry order is part of the contract: HeartLayout_initX = 0 reads the first ID, 2130771971,
     * and HeartLayout_anim_duration = 9 reads the last, 2130771980. Reordering the array would
     * shift every index.
     */
    public static final int[] HeartLayout = {2130771971, 2130771972, 2130771973, 2130771974, 2130771975, 2130771976,
            2130771977, 2130771978, 2130771979, 2130771980};
    public static final int HeartLayout_anim_duration = 9;
    public static final int HeartLayout_animLength = 5;
    public static final int HeartLayout_animLengthRand = 3;
    public static final int HeartLayout_bezierFactor = 8;
    public static final int HeartLayout_heart_height = 7;
    public static final int HeartLayout_heart_width = 6;
    public static final int HeartLayout_initX = 0;
    public static final int HeartLayout_initY = 1;
    public static final int HeartLayout_xPointFactor = 4;
    public static final int HeartLayout_xRand = 2;
    /**
     * slideswitch_themeColor = 0 selects 2130771968, isOpen = 1 selects 2130771969 and shape = 2
     * selects 2130771970.
     */
    public static final int[] slideswitch = {2130771968, 2130771969, 2130771970};
    public static final int slideswitch_isOpen = 1;
    public static final int slideswitch_shape = 2;
    public static final int slideswitch_themeColor = 0;
}
