/*
 * Collects int constants under color names so other code can refer to them by name instead of by
 * number. Every field is public, static and not final, so any code can reassign one, and every
 * later reader then sees the new value. Because they are not constant expressions, they cannot
 * serve as switch case labels.
 */
package app.di;

/**
 * Abstract, so the class itself cannot be instantiated; the fields are read as ColorRes.name.
 */
public abstract class ColorRes {
    /**
     * The values rise strictly in the order the names are listed, so every field holds a different
     * int; for example colorAccent holds 2131099697 and colorBackground holds the next int,
     * 2131099698. Keeping the values distinct matters wherever code compares them, since two equal
     * values could not be told apart.
     */
    public static int bg_color_selector_subscription = 2131099681;
    public static int colorAccent = 2131099697;
    public static int colorBackground = 2131099698;
    public static int colorBackground1 = 2131099699;
    public static int colorBackgroundDarkGreen = 2131099700;
    public static int colorBackgroundLightBlue = 2131099701;
    public static int colorBackgroundLightBlue1 = 2131099702;
    public static int colorBackgroundLightOrange = 2131099703;
    public static int colorBackgroundRed = 2131099704;
    public static int colorBgJoin10 = 2131099705;
    public static int colorBgJoin20 = 2131099706;
    public static int colorBgJoin30 = 2131099707;
    public static int colorBgJoin50 = 2131099708;
    public static int colorBlack = 2131099709;
    public static int colorBlack2 = 2131099710;
    public static int colorBlack3 = 2131099711;
    public static int colorBlack30 = 2131099712;
    public static int colorBlack4 = 2131099713;
    public static int colorBlack5 = 2131099714;
    public static int colorBlack70 = 2131099715;
    public static int colorBlue = 2131099716;
    public static int colorBlue1 = 2131099717;
    public static int colorBlueDark = 2131099718;
    public static int colorBlueDarkOpacity30 = 2131099719;
    public static int colorBlueOpacity30 = 2131099720;
    public static int colorGreen = 2131099721;
    public static int colorGreenDark = 2131099722;
    public static int colorGreenDark1 = 2131099723;
    public static int colorGreenLight = 2131099724;
    public static int colorGreenLight1 = 2131099725;
    public static int colorGreyDark = 2131099726;
    public static int colorOrangeDark = 2131099727;
    public static int colorOrangeLight = 2131099728;
    public static int colorPrimary = 2131099729;
    public static int colorPrimaryDark = 2131099730;
    public static int colorRedDark = 2131099731;
    public static int colorRedLight = 2131099732;
    public static int colorWhite = 2131099733;
    public static int colorWhite10 = 2131099734;
    public static int colorWhite20 = 2131099735;
    public static int colorWhite30 = 2131099736;
    public static int colorWhite50 = 2131099737;
    public static int colorYellow = 2131099738;
    public static int colorYellow1 = 2131099739;
    public static int colorYellow2 = 2131099740;
    /**
     * The value jumps here after colorYellow2; nothing in this class relies on the values being
     * consecutive.
     */
    public static int selector_bottom_navigation_icon_color = 2131100483;
    public static int textColorBlack = 2131100490;
    public static int textColorBlue = 2131100491;
    public static int textColorBlue2 = 2131100492;
    public static int textColorBlue3 = 2131100493;
    public static int textColorGray = 2131100494;
    public static int textColorGrey2 = 2131100495;
    public static int textColorGrey3 = 2131100496;
    public static int textColorOrange = 2131100497;
    public static int textColorRed = 2131100498;
    public static int textColorWhite = 2131100499;
    public static int textColorWhite2 = 2131100500;
    public static int text_color_selector_subscription = 2131100501;
    public static int transparent = 2131100504;
    public static int ucrop_color_blaze_orange = 2131100508;
    public static int ucrop_color_statusbar = 2131100519;
    public static int ucrop_color_toolbar = 2131100520;
    public static int ucrop_color_toolbar_widget = 2131100521;
}
