/*
 * Gives code the style resource IDs by name as static ints. Being abstract, the class cannot be
 * instantiated directly, and every member is reached statically.
 */
package app.di;

/**
 * Each field is a style resource ID whose value must match the app's compiled resource table. Code
 * and layouts refer to these by name, so a hand-edited number silently points at a different style
 * or at none.
 */
public abstract class StyleRes {
    /**
     * These fields are not final, so they are not compile-time constants. Java reads them at run
     * time and cannot use them as switch case labels.
     */
    public static int AlertDialogTheme = 2132017154;
    public static int AppBottomSheetDialogTheme = 2132017164;
    public static int AppModalStyle = 2132017165;
    /**
     * An underscore in a name stands for a dot in the style's resource name, as in R.style.
     */
    public static int Base_Theme_Super6 = 2132017275;
    public static int BottomNavTextStyle = 2132017443;
    public static int Custom_Indicator = 2132017447;
    public static int DatePickerTheme = 2132017448;
    public static int MyTabLayoutTransaction = 2132017501;
    public static int NegativeButtonStyle = 2132017502;
    public static int ShapeAppearanceOverlayCircleImageView = 2132017596;
    public static int ShapeAppearanceOverlayRadius10 = 2132017597;
    public static int ShapeAppearanceOverlayRadius12 = 2132017598;
    public static int ShapeAppearanceOverlayRadius15 = 2132017599;
    public static int ShapeAppearanceOverlayRadius24 = 2132017600;
    public static int ShapeAppearanceOverlayRadius30 = 2132017601;
    public static int ShapeAppearanceOverlayRadius7 = 2132017602;
    public static int SplashTheme = 2132017603;
    public static int StyleBankDetailsEditText = 2132017604;
    public static int StylePredictionBallText = 2132017605;
    public static int StylePredictionBallValueText = 2132017606;
    public static int StylePredictionValueText = 2132017607;
    /**
     * Base_Theme_Super6 and Theme_Super6 are separate styles with separate IDs, so swapping one
     * for the other changes the theme applied.
     */
    public static int Theme_Super6 = 2132017839;
    public static int Theme_UCrop_NoEdgeToEdge = 2132017840;
    public static int ToolbarTheme = 2132017955;
    public static int checkBoxSpeakerStyle = 2132018340;
}
