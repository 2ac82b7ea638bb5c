/*
 * Holds fixed integer tables: each int[] field lists ids, and each int field named
 * "<array>_<entry>" gives the position of one entry inside the array named by its prefix. The
 * arrays and their index constants must change together, because a constant is only a position.
 * Four arrays end with the same id 2130969564, and four more hold only that id. Every array except
 * SpannedGridLayoutManager lists its numbers in ascending order. All members are static, and the
 * class is abstract, so the tables are read through the class name.
 */
package app.di;

public abstract class AttrIds {

    /**
     * Eight entries. Positions 0 to 6 are the consecutive ids 2130968579 to 2130968585, named by
     * the MyCustomButton_MyBtn* constants, and position 7 holds the shared 2130969564, named by
     * MyCustomButton_myFontFamily.
     */
    public static int[] MyCustomButton = new int[]{
            2130968579,
            2130968580,
            2130968581,
            2130968582,
            2130968583,
            2130968584,
            2130968585,
            2130969564};
    /**
     * Holds only the shared id, so its single index constant, MyCustomCheckBox_myFontFamily, is 0.
     * MyCustomRadioButton and MyFontsFamilyStyle are built the same way.
     */
    public static int[] MyCustomCheckBox = new int[]{
            2130969564};
    /**
     * Seven entries with no shared id at the end, so no font index constant exists for this array.
     */
    public static int[] MyCustomConstraintLayout = new int[]{
            2130968586,
            2130968587,
            2130968588,
            2130968589,
            2130968590,
            2130968591,
            2130968592};
    public static int[] MyCustomEditText = new int[]{
            2130968597,
            2130968598,
            2130968599,
            2130968600,
            2130968601,
            2130968602,
            2130968603,
            2130969564};
    public static int[] MyCustomRadioButton = new int[]{
            2130969564};
    /**
     * Five entries with no stroke color or stroke size, so the corner radius indices run 1 to 4
     * here instead of 3 to 6 as in the other background tables.
     */
    public static int[] MyCustomRelativeLayout = new int[]{
            2130968604,
            2130968605,
            2130968606,
            2130968607,
            2130968608};
    public static int[] MyCustomSpinner = new int[]{
            2130968609,
            2130968610,
            2130968611,
            2130968612,
            2130968613,
            2130968614,
            2130968615};
    public static int[] MyCustomTextInputEditText = new int[]{
            2130968616,
            2130968617,
            2130968618,
            2130968619,
            2130968620,
            2130968621,
            2130968622,
            2130969564};
    /**
     * The first three ids, 2130968576 to 2130968578, come before the four corner ids 2130968593 to
     * 2130968596. For example, MyCustomTextView_MyCorRadiusTopLeft = 5 selects 2130968595.
     */
    public static int[] MyCustomTextView = new int[]{
            2130968576,
            2130968577,
            2130968578,
            2130968593,
            2130968594,
            2130968595,
            2130968596,
            2130969564};
    /**
     * Two entries: a background color at index 0 and a single corner radius at index 1.
     */
    public static int[] MyCustomView = new int[]{
            2130968623,
            2130968624};
    public static int[] MyFontsFamilyStyle = new int[]{
            2130969564};
    /**
     * Mixes the platform attribute android.R.attr.orientation at position 0 with two app ids. The
     * matching constant carries an android_ prefix to mark the platform entry.
     */
    public static int[] SpannedGridLayoutManager = new int[]{
            android.R.attr.orientation,
            2130968690,
            2130969749};
    /**
     * Each constant is an offset into its prefix's array. For example,
     * MyCustomButton_MyBtnCorRadiusTopLeft = 5 picks 2130968584 from MyCustomButton, so inserting
     * an id before it shifts every later index.
     */
    public static int MyCustomButton_MyBtnBackgroundColor = 0;
    public static int MyCustomButton_MyBtnBackgroundStrokeColor = 1;
    public static int MyCustomButton_MyBtnBackgroundStrokeSize = 2;
    public static int MyCustomButton_MyBtnCorRadiusBottomLeft = 3;
    public static int MyCustomButton_MyBtnCorRadiusBottomRight = 4;
    public static int MyCustomButton_MyBtnCorRadiusTopLeft = 5;
    public static int MyCustomButton_MyBtnCorRadiusTopRight = 6;
    /**
     * Index 7 is the last slot of MyCustomButton, the same shared id that sits at index 0 in the
     * single-entry arrays.
     */
    public static int MyCustomButton_myFontFamily = 7;
    public static int MyCustomCheckBox_myFontFamily = 0;
    public static int MyCustomConstraintLayout_MyConBackgroundColor = 0;
    public static int MyCustomConstraintLayout_MyConBackgroundStrokeColor = 1;
    public static int MyCustomConstraintLayout_MyConBackgroundStrokeSize = 2;
    public static int MyCustomConstraintLayout_MyConCorRadiusBottomLeft = 3;
    public static int MyCustomConstraintLayout_MyConCorRadiusBottomRight = 4;
    public static int MyCustomConstraintLayout_MyConCorRadiusTopLeft = 5;
    public static int MyCustomConstraintLayout_MyConCorRadiusTopRight = 6;
    public static int MyCustomEditText_MyEdtBackgroundColor = 0;
    public static int MyCustomEditText_MyEdtBackgroundStrokeColor = 1;
    public static int MyCustomEditText_MyEdtBackgroundStrokeSize = 2;
    public static int MyCustomEditText_MyEdtCorRadiusBottomLeft = 3;
    public static int MyCustomEditText_MyEdtCorRadiusBottomRight = 4;
    public static int MyCustomEditText_MyEdtCorRadiusTopLeft = 5;
    public static int MyCustomEditText_MyEdtCorRadiusTopRight = 6;
    public static int MyCustomEditText_myFontFamily = 7;
    public static int MyCustomRadioButton_myFontFamily = 0;
    public static int MyCustomRelativeLayout_MyRelBackgroundColor = 0;
    public static int MyCustomRelativeLayout_MyRelCorRadiusBottomLeft = 1;
    public static int MyCustomRelativeLayout_MyRelCorRadiusBottomRight = 2;
    public static int MyCustomRelativeLayout_MyRelCorRadiusTopLeft = 3;
    public static int MyCustomRelativeLayout_MyRelCorRadiusTopRight = 4;
    public static int MyCustomSpinner_MySpiBackgroundColor = 0;
    public static int MyCustomSpinner_MySpiBackgroundStrokeColor = 1;
    public static int MyCustomSpinner_MySpiBackgroundStrokeSize = 2;
    public static int MyCustomSpinner_MySpiCorRadiusBottomLeft = 3;
    public static int MyCustomSpinner_MySpiCorRadiusBottomRight = 4;
    public static int MyCustomSpinner_MySpiCorRadiusTopLeft = 5;
    public static int MyCustomSpinner_MySpiCorRadiusTopRight = 6;
    public static int MyCustomTextInputEditText_MyTIETBackgroundColor = 0;
    public static int MyCustomTextInputEditText_MyTIETBackgroundStrokeColor = 1;
    public static int MyCustomTextInputEditText_MyTIETBackgroundStrokeSize = 2;
    public static int MyCustomTextInputEditText_MyTIETCorRadiusBottomLeft = 3;
    public static int MyCustomTextInputEditText_MyTIETCorRadiusBottomRight = 4;
    public static int MyCustomTextInputEditText_MyTIETCorRadiusTopLeft = 5;
    public static int MyCustomTextInputEditText_MyTIETCorRadiusTopRight = 6;
    /**
     * Like the Button and EditText tables, the shared id sits after seven background entries, at
     * index 7.
     */
    public static int MyCustomTextInputEditText_myFontFamily = 7;
    public static int MyCustomTextView_MyBackgroundColor = 0;
    public static int MyCustomTextView_MyBackgroundStrokeColor = 1;
    public static int MyCustomTextView_MyBackgroundStrokeSize = 2;
    public static int MyCustomTextView_MyCorRadiusBottomLeft = 3;
    public static int MyCustomTextView_MyCorRadiusBottomRight = 4;
    public static int MyCustomTextView_MyCorRadiusTopLeft = 5;
    public static int MyCustomTextView_MyCorRadiusTopRight = 6;
    public static int MyCustomTextView_myFontFamily = 7;
    public static int MyCustomView_MyViewBackgroundColor = 0;
    public static int MyCustomView_MyViewCorRadius = 1;
    public static int MyFontsFamilyStyle_myFontFamily = 0;
    /**
     * Index 0 pairs with android.R.attr.orientation; aspectRatio and spanCount follow at 1 and 2
     * in array order.
     */
    public static int SpannedGridLayoutManager_android_orientation = 0;
    public static int SpannedGridLayoutManager_aspectRatio = 1;
    public static int SpannedGridLayoutManager_spanCount = 2;
}
