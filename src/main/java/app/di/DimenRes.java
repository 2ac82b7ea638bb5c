/*
 * Holds int constants named for sizes, in the same public, static, non-final form as ColorRes, so
 * they can be reassigned at runtime and cannot be used as switch labels.
 */
package app.di;

public abstract class DimenRes {
    /**
     * Names are listed in character order, not numeric order, so _100dp precedes _10dp and txt_8sp
     * follows txt_40sp; the values rise along that same order, which keeps every value distinct.
     */
    public static int _100dp = 2131165184;
    public static int _10dp = 2131165196;
    public static int _12dp = 2131165221;
    public static int _14dp = 2131165246;
    public static int _16dp = 2131165271;
    public static int _1dp = 2131165310;
    public static int _20dp = 2131165323;
    public static int _24dp = 2131165372;
    public static int _2dp = 2131165435;
    public static int _30dp = 2131165448;
    public static int _32dp = 2131165473;
    public static int _3dp = 2131165560;
    public static int _4dp = 2131165683;
    public static int _56dp = 2131165768;
    public static int _6dp = 2131165830;
    public static int _8dp = 2131165875;
    public static int _half_dp = 2131165900;
    public static int _zero_dp = 2131165961;
    public static int default_corner_radius = 2131166056;
    public static int txt_10sp = 2131166801;
    public static int txt_11sp = 2131166802;
    public static int txt_12sp = 2131166803;
    public static int txt_13sp = 2131166804;
    public static int txt_14sp = 2131166805;
    public static int txt_15sp = 2131166806;
    public static int txt_16sp = 2131166807;
    public static int txt_17sp = 2131166808;
    public static int txt_18sp = 2131166809;
    public static int txt_20sp = 2131166810;
    public static int txt_22sp = 2131166811;
    public static int txt_24sp = 2131166812;
    public static int txt_25sp = 2131166813;
    public static int txt_28sp = 2131166814;
    public static int txt_30sp = 2131166815;
    public static int txt_32sp = 2131166816;
    public static int txt_35sp = 2131166817;
    public static int txt_40sp = 2131166818;
    public static int txt_8sp = 2131166819;
    public static int txt_9sp = 2131166820;
}
