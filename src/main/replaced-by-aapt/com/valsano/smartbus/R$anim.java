/*
 * Holds the int identifiers of the program's animation entries as public static final compile-time
 * constants, so other code names an animation by field and not by number; the class has no methods
 * or state.
 */
package com.valsano.smartbus;

public final class R$anim {
    /**
     * Values go up by exactly one per field in the listed name order, starting here at 2130968576.
     * Each initializer is a constant, so the Java compiler copies the number into every class that
     * uses it, and a changed value reaches those classes only after they are recompiled.
     */
    public static final int city_locating_anim = 2130968576;
    public static final int clockwise = 2130968577;
    public static final int dialog_dismiss = 2130968578;
    public static final int dialog_enter = 2130968579;
    public static final int dialog_exit = 2130968580;
    public static final int dialog_show = 2130968581;
    public static final int disappear = 2130968582;
    public static final int grow_from_bottom = 2130968583;
    public static final int grow_from_bottomleft_to_topright = 2130968584;
    public static final int grow_from_bottomright_to_topleft = 2130968585;
    public static final int grow_from_top = 2130968586;
    public static final int grow_from_topleft_to_bottomright = 2130968587;
    public static final int grow_from_topright_to_bottomleft = 2130968588;
    public static final int list_anim = 2130968589;
    public static final int navagation_gridview_anim = 2130968590;
    public static final int pump_bottom = 2130968591;
    public static final int pump_top = 2130968592;
    public static final int push_bottom_in = 2130968593;
    public static final int push_bottom_out = 2130968594;
    public static final int push_top_in = 2130968595;
    public static final int push_top_out = 2130968596;
    public static final int shrink_from_bottom = 2130968597;
    public static final int shrink_from_bottomleft_to_topright = 2130968598;
    public static final int shrink_from_bottomright_to_topleft = 2130968599;
    public static final int shrink_from_top = 2130968600;
    public static final int shrink_from_topleft_to_bottomright = 2130968601;
    public static final int shrink_from_topright_to_bottomleft = 2130968602;
    public static final int view_click = 2130968603;
    public static final int welcome_loading = 2130968604;
    public static final int wifilevel = 2130968605;
    /**
     * This is the highest value: 2130968606 = 2130968576 + 30, so the class holds 31 entries with
     * no gaps.
     */
    public static final int wifiopen = 2130968606;
}
