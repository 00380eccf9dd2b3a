/*
 * Maps 34 style and theme names to int IDs, one public static final int each. Referencing code
 * gets these values copied in when it is compiled, so a changed value needs those callers rebuilt.
 */
package com.valsano.smartbus;

public final class R$style {
    public static final int AnimBottom = 2131492893;
    public static final int AppBaseTheme = 2131492864;
    public static final int AppTheme = 2131492865;
    /**
     * Animations heads a family: PopDownMenu and PopUpMenu, each with Center, Left, Right and
     * Reflect variants, make ten further IDs.
     */
    public static final int Animations = 2131492879;
    public static final int Animations_PopDownMenu = 2131492880;
    public static final int Animations_PopDownMenu_Center = 2131492881;
    public static final int Animations_PopDownMenu_Left = 2131492882;
    public static final int Animations_PopDownMenu_Reflect = 2131492884;
    public static final int Animations_PopDownMenu_Right = 2131492883;
    public static final int Animations_PopUpMenu = 2131492885;
    public static final int Animations_PopUpMenu_Center = 2131492886;
    public static final int Animations_PopUpMenu_Left = 2131492887;
    public static final int Animations_PopUpMenu_Reflect = 2131492889;
    public static final int Animations_PopUpMenu_Right = 2131492888;
    public static final int CustomCheckboxTheme = 2131492890;
    /**
     * Dialog, DialogStyle, dialogAnim and dialogWindowAnim are four independent IDs despite their
     * shared stem.
     */
    public static final int Dialog = 2131492866;
    public static final int DialogStyle = 2131492869;
    public static final int NavPage = 2131492897;
    public static final int chat_content_date_style = 2131492892;
    public static final int chat_text_date_style = 2131492891;
    public static final int cityLocatingProgressStyle = 2131492894;
    public static final int city_hot_header = 2131492896;
    public static final int dialogAnim = 2131492870;
    public static final int dialogWindowAnim = 2131492871;
    /**
     * The divider_ group has horizontal and vertical entries, each with a _t variant, for four IDs
     * in all.
     */
    public static final int divider_horizontal = 2131492872;
    public static final int divider_horizontal_t = 2131492874;
    public static final int divider_vertical = 2131492873;
    public static final int divider_vertical_t = 2131492875;
    public static final int footbar = 2131492867;
    /**
     * listview_style, listview_style2 and listview_style_bus are three separate styles with
     * consecutive IDs.
     */
    public static final int listview_style = 2131492876;
    public static final int listview_style2 = 2131492877;
    public static final int listview_style_bus = 2131492878;
    public static final int main_footbar_radio = 2131492868;
    public static final int ui_parent_Wrap = 2131492895;
}
