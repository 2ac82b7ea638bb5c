package app.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.binding.ViewBinder;

import l3.BottomSheetImageSourceBinding;
import l3.ProgressBinding;

import app.http.HeaderBinding;

import y2.ActivityBinding;

/**
 * Holds the settings screen's header, a check box, radio controls, images, nine layouts, three
 * recyclers, nineteen labels, six values and a divider under one root.
 */
public final class SettingsBinding implements ActivityBinding {
    public final CheckBox checkBox;
    public final View divider;
    public final ViewBinder progressBinding;
    public final ConstraintLayout root;
    public final ShapeableImageView imageFirst;
    public final ShapeableImageView imageSecond;
    public final ShapeableImageView imageThird;
    public final ShapeableImageView imageFourth;
    public final AppCompatTextView label1;
    public final AppCompatTextView label10;
    public final AppCompatTextView label11;
    public final AppCompatTextView label12;
    public final AppCompatTextView label13;
    public final AppCompatTextView label14;
    public final AppCompatTextView label15;
    public final AppCompatTextView label16;
    public final AppCompatTextView label17;
    public final AppCompatTextView label18;
    public final AppCompatTextView label19;
    public final AppCompatTextView label2;
    public final AppCompatTextView label3;
    public final AppCompatTextView label4;
    public final AppCompatTextView label5;
    public final AppCompatTextView label6;
    public final AppCompatTextView label7;
    public final AppCompatTextView label8;
    public final AppCompatTextView label9;
    public final HeaderBinding headerBinding;
    public final RadioGroup radioGroup;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final ConstraintLayout layoutFourth;
    public final ConstraintLayout layoutFifth;
    public final ConstraintLayout layoutSixth;
    public final ConstraintLayout layoutSeventh;
    public final ConstraintLayout layoutEighth;
    public final ConstraintLayout layoutNinth;
    public final RecyclerView recyclerFirst;
    public final RecyclerView recyclerSecond;
    public final RecyclerView recyclerThird;
    public final AppCompatTextView textHeader;
    public final BottomSheetImageSourceBinding listBinding;
    public final ProgressBinding contentBinding;
    public final MyCustomTextView valueFirst;
    public final MyCustomTextView valueFifth;
    public final MyCustomTextView valueFourth;
    public final MyCustomTextView valueSecond;
    public final MyCustomTextView valueSixth;
    public final MyCustomTextView valueThird;

    /**
     * The argument order is not the field order. It runs root, checkBox, images first to fourth,
     * header, radio group, and layouts first to ninth. Next come textHeader, progressBinding,
     * contentBinding and listBinding. Then recyclerFirst and recyclerSecond, then radioFirst and
     * radioSecond, then recyclerThird. The radio buttons sit between the second and third
     * recycler. It finishes with labels 1 to 19 in numeric order, values first to sixth, and the
     * divider. Long runs share one type, so any shift inside a run still compiles and silently
     * binds the wrong view.
     */
    public SettingsBinding(ConstraintLayout root, CheckBox checkBox,
                           ShapeableImageView imageFirst, ShapeableImageView imageSecond, ShapeableImageView imageThird,
                           ShapeableImageView imageFourth,
                           HeaderBinding headerBinding, RadioGroup radioGroup, ConstraintLayout layoutFirst,
                           ConstraintLayout layoutSecond, ConstraintLayout layoutThird,
                           ConstraintLayout layoutFourth, ConstraintLayout layoutFifth,
                           ConstraintLayout layoutSixth, ConstraintLayout layoutSeventh,
                           ConstraintLayout layoutEighth, ConstraintLayout layoutNinth,
                           AppCompatTextView textHeader, ViewBinder progressBinding,
                           ProgressBinding contentBinding, BottomSheetImageSourceBinding listBinding,
                           RecyclerView recyclerFirst,
                           RecyclerView recyclerSecond,
                           RadioButton radioFirst,
                           RadioButton radioSecond,
                           RecyclerView recyclerThird,
                           AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3, AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6, AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9, AppCompatTextView label10, AppCompatTextView label11, AppCompatTextView label12, AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15, AppCompatTextView label16, AppCompatTextView label17, AppCompatTextView label18, AppCompatTextView label19, MyCustomTextView valueFirst, MyCustomTextView valueSecond, MyCustomTextView valueThird, MyCustomTextView valueFourth, MyCustomTextView valueFifth, MyCustomTextView valueSixth, View divider) {
        // Each field takes the argument of the same name, so the field declaration order has no
        // effect on binding.
        this.root = root;
        this.checkBox = checkBox;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.headerBinding = headerBinding;
        this.radioGroup = radioGroup;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.layoutSeventh = layoutSeventh;
        this.layoutEighth = layoutEighth;
        this.layoutNinth = layoutNinth;
        this.textHeader = textHeader;
        this.progressBinding = progressBinding;
        this.contentBinding = contentBinding;
        this.listBinding = listBinding;
        this.recyclerFirst = recyclerFirst;
        this.recyclerSecond = recyclerSecond;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.recyclerThird = recyclerThird;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        this.label19 = label19;
        this.valueFirst = valueFirst;
        this.valueSecond = valueSecond;
        this.valueThird = valueThird;
        this.valueFourth = valueFourth;
        this.valueFifth = valueFifth;
        this.valueSixth = valueSixth;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
