/*
 * Holds six int constants named for font faces, public, static and not final, like ColorRes and
 * DimenRes.
 */
package app.di;

public abstract class FontRes {

    public static int archivo_black_regular = 2131296256;
    public static int poppins_bold = 2131296257;
    public static int poppins_light = 2131296258;
    public static int poppins_medium = 2131296259;
    public static int poppins_regular = 2131296260;
    public static int poppins_semibold = 2131296261;
}
