/*
 * Binds layout/activity_match_details, a ConstraintLayout screen with many child views and four
 * included layouts. inflate() inflates it, and bind() finds each child by id in the alphabetical
 * order of the ids. The included layouts are bound through HeaderBinding, ViewBinder,
 * ProgressBinding and BottomSheetImageSourceBinding. The first missing view stops the lookups and
 * is named in the exception. The constructor stores each view it takes twice, under a generic
 * field and under a field named after its id, so each pair is one object; three more views are
 * found by bind() and set on their fields after construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixmeza.fantasy.views.MyCustomTextView;

import app.di.LayoutRes;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding implements ViewBinding {
    /**
     * checkBox is the chkSpeaker view and divider the view with id view. Each is stored again
     * under its id name.
     */
    public final CheckBox checkBox;
    public final View divider;
    /**
     * progressBinding is the bound lyNoInternet layout; the bound lyProgress layout is
     * contentBinding, further down.
     */
    public final ViewBinder progressBinding;
    public final ConstraintLayout root;
    /**
     * imageFirst to imageFourth hold imgTeamA, imgTeamA2, imgTeamB and imgTeamB2, in that order.
     */
    public final ShapeableImageView imageFirst;
    public final ShapeableImageView imageSecond;
    public final ShapeableImageView imageThird;
    public final ShapeableImageView imageFourth;
    /**
     * label1 to label19 hold the nineteen AppCompatTextView txt ids, from txtBatsman1 to
     * txtTeamBScore, in alphabetical order. Because '2' sorts before 'S', label14 is
     * txtTeamA2Score and label15 is txtTeamAScore; likewise label18 is txtTeamB2Score and label19
     * is txtTeamBScore.
     */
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
    /**
     * The bound include layout; the include field refers to the same object.
     */
    public final HeaderBinding headerBinding;
    /**
     * radioGroup is inningRadioGroup, and radioFirst and radioSecond are radioInning1 and
     * radioInning2.
     */
    public final RadioGroup radioGroup;
    public final RadioButton radioFirst;
    public final RadioButton radioSecond;
    /**
     * layoutFirst to layoutNinth hold layInnings, layMatchCompletedTeam, layMatchOvers,
     * layMatchRunningTeam, layMoreInfo, layMoreInfoDetails, layPredictionValue, layTeamInfo and
     * layWinning, in that order.
     */
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout layoutSecond;
    public final ConstraintLayout layoutThird;
    public final ConstraintLayout layoutFourth;
    public final ConstraintLayout layoutFifth;
    public final ConstraintLayout layoutSixth;
    public final ConstraintLayout layoutSeventh;
    public final ConstraintLayout layoutEighth;
    public final ConstraintLayout layoutNinth;
    /**
     * recyclerFirst, recyclerSecond and recyclerThird hold mRecyclerView, mRecyclerViewOversBall
     * and rvMatchOvers.
     */
    public final RecyclerView recyclerFirst;
    public final RecyclerView recyclerSecond;
    public final RecyclerView recyclerThird;
    /**
     * textHeader is lblMoreInfo.
     */
    public final AppCompatTextView textHeader;
    /**
     * The bound lyWinning layout, also reachable as lyWinning.
     */
    public final BottomSheetImageSourceBinding listBinding;
    /**
     * The bound lyProgress layout, the same object as lyProgress.
     */
    public final ProgressBinding contentBinding;
    /**
     * valueFirst to valueSixth hold txtTotalJoin, txtTotalJoinFree, txtTotalPrediction,
     * txtTotalWinning, txtViewBreakup and txtWinning. Match them by name, not by where they are
     * declared: valueFifth is declared right after valueFirst.
     */
    public final MyCustomTextView valueFirst;
    public final MyCustomTextView valueFifth;
    public final MyCustomTextView valueFourth;
    public final MyCustomTextView valueSecond;
    public final MyCustomTextView valueSixth;
    public final MyCustomTextView valueThird;
    // The same views under their ids in layout/activity_match_details, the names the
    // screens read them by.
    public final CheckBox chkSpeaker;
    /**
     * imgTeamA is imageFirst, and every id-named field from here to view is likewise the same
     * object as its generic twin above.
     */
    public final ShapeableImageView imgTeamA;
    public final ShapeableImageView imgTeamA2;
    public final ShapeableImageView imgTeamB;
    public final ShapeableImageView imgTeamB2;
    public final HeaderBinding include;
    public final RadioGroup inningRadioGroup;
    public final ConstraintLayout layInnings;
    public final ConstraintLayout layMatchCompletedTeam;
    public final ConstraintLayout layMatchOvers;
    public final ConstraintLayout layMatchRunningTeam;
    public final ConstraintLayout layMoreInfo;
    public final ConstraintLayout layMoreInfoDetails;
    public final ConstraintLayout layPredictionValue;
    public final ConstraintLayout layTeamInfo;
    public final ConstraintLayout layWinning;
    public final AppCompatTextView lblMoreInfo;
    public final ViewBinder lyNoInternet;
    public final ProgressBinding lyProgress;
    public final BottomSheetImageSourceBinding lyWinning;
    public final RecyclerView mRecyclerView;
    public final RecyclerView mRecyclerViewOversBall;
    public final RadioButton radioInning1;
    public final RadioButton radioInning2;
    public final RecyclerView rvMatchOvers;
    /**
     * txtBatsman1 to txtTeamBScore are the same objects as label1 to label19.
     */
    public final AppCompatTextView txtBatsman1;
    public final AppCompatTextView txtBatsman1Score;
    public final AppCompatTextView txtBatsman2;
    public final AppCompatTextView txtBatsman2Score;
    public final AppCompatTextView txtBowler;
    public final AppCompatTextView txtBowlerScore;
    public final AppCompatTextView txtCRR;
    public final AppCompatTextView txtRRR;
    public final AppCompatTextView txtResult;
    public final AppCompatTextView txtResult2;
    public final AppCompatTextView txtRunsNeeded;
    public final AppCompatTextView txtTeamA;
    public final AppCompatTextView txtTeamA2;
    public final AppCompatTextView txtTeamA2Score;
    public final AppCompatTextView txtTeamAScore;
    public final AppCompatTextView txtTeamB;
    public final AppCompatTextView txtTeamB2;
    public final AppCompatTextView txtTeamB2Score;
    public final AppCompatTextView txtTeamBScore;
    /**
     * txtTotalJoin to txtWinning are the same objects as valueFirst to valueSixth.
     * txtTotalJoinPool, declared below, has no such twin.
     */
    public final MyCustomTextView txtTotalJoin;
    public final MyCustomTextView txtTotalJoinFree;
    public final MyCustomTextView txtTotalPrediction;
    public final MyCustomTextView txtTotalWinning;
    public final MyCustomTextView txtViewBreakup;
    public final MyCustomTextView txtWinning;
    /**
     * The view with id view, the same object as divider.
     */
    public final View view;
    // Views of the layout that the constructor does not take; bind() sets them.
    public LinearLayout layTeamB;
    /**
     * These three are not final, so they stay null on a binding created by calling the constructor
     * directly rather than through bind().
     */
    public MyCustomTextView txtTotalJoinPool;
    public View view3;

    /**
     * Parameters come in bind()'s lookup order, which differs from the field order. For instance,
     * textHeader, progressBinding, contentBinding and listBinding come between the layouts and the
     * recyclers, and the radio buttons sit between recyclerSecond and recyclerThird. bind() passes
     * the values by position, so any change has to be made to both lists, and the three extra
     * views are not parameters at all.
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
        // label1 to label19 arrive in lookup order, so label1 is txtBatsman1 and label19 is
        // txtTeamBScore.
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
        // Second pass: each id-named field receives the same object as the generic field above, so
        // a write through either name reaches one view.
        this.chkSpeaker = checkBox;
        this.imgTeamA = imageFirst;
        this.imgTeamA2 = imageSecond;
        this.imgTeamB = imageThird;
        this.imgTeamB2 = imageFourth;
        this.include = headerBinding;
        this.inningRadioGroup = radioGroup;
        this.layInnings = layoutFirst;
        this.layMatchCompletedTeam = layoutSecond;
        this.layMatchOvers = layoutThird;
        this.layMatchRunningTeam = layoutFourth;
        this.layMoreInfo = layoutFifth;
        this.layMoreInfoDetails = layoutSixth;
        this.layPredictionValue = layoutSeventh;
        this.layTeamInfo = layoutEighth;
        this.layWinning = layoutNinth;
        this.lblMoreInfo = textHeader;
        this.lyNoInternet = progressBinding;
        this.lyProgress = contentBinding;
        this.lyWinning = listBinding;
        this.mRecyclerView = recyclerFirst;
        this.mRecyclerViewOversBall = recyclerSecond;
        this.radioInning1 = radioFirst;
        this.radioInning2 = radioSecond;
        this.rvMatchOvers = recyclerThird;
        this.txtBatsman1 = label1;
        this.txtBatsman1Score = label2;
        this.txtBatsman2 = label3;
        this.txtBatsman2Score = label4;
        this.txtBowler = label5;
        this.txtBowlerScore = label6;
        this.txtCRR = label7;
        this.txtRRR = label8;
        this.txtResult = label9;
        this.txtResult2 = label10;
        this.txtRunsNeeded = label11;
        this.txtTeamA = label12;
        this.txtTeamA2 = label13;
        this.txtTeamA2Score = label14;
        this.txtTeamAScore = label15;
        this.txtTeamB = label16;
        this.txtTeamB2 = label17;
        this.txtTeamB2Score = label18;
        this.txtTeamBScore = label19;
        this.txtTotalJoin = valueFirst;
        this.txtTotalJoinFree = valueSecond;
        this.txtTotalPrediction = valueThird;
        this.txtTotalWinning = valueFourth;
        this.txtViewBreakup = valueFifth;
        this.txtWinning = valueSixth;
        this.view = divider;
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout given as the first constructor argument, which bind() takes
        // from the view it was passed.
        return this.root;
    }

    /**
     * Inflates without a parent or attaching, then binds.
     */
    public static SettingsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_match_details, null, false));
    }

    /**
     * Looks up the views of layout/activity_match_details by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static SettingsBinding bind(View rootView) {
        // Set to each id just before its lookup, so after a break it names the view that was not
        // found.
        int id;
        missing:
        {
            // Lookups follow the alphabetical order of the ids and stop at the first null, so only
            // one missing view is reported per call.
            id = ViewIds.chkSpeaker;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) break missing;
            id = ViewIds.imgTeamA;
            // The four image lookups fill imageFirst to imageFourth. imgTeamA2 comes before
            // imgTeamB because the ids are taken in alphabetical order.
            ShapeableImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) break missing;
            id = ViewIds.imgTeamA2;
            ShapeableImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) break missing;
            id = ViewIds.imgTeamB;
            ShapeableImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) break missing;
            id = ViewIds.imgTeamB2;
            ShapeableImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) break missing;
            id = ViewIds.include;
            // include is the root of an included layout, and HeaderBinding.bind binds it as a
            // whole before the next lookup. The same pattern follows for lyNoInternet, lyProgress
            // and lyWinning.
            View headerBindingView = ViewBindings.findChildViewById(rootView, id);
            if (headerBindingView == null) break missing;
            HeaderBinding headerBinding = HeaderBinding.bind(headerBindingView);
            id = ViewIds.inningRadioGroup;
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) break missing;
            id = ViewIds.layInnings;
            // The nine layout lookups, layInnings to layWinning, fill layoutFirst to layoutNinth.
            // A missing layMoreInfo stops the block at the fifth, with id set to layMoreInfo.
            ConstraintLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) break missing;
            id = ViewIds.layMatchCompletedTeam;
            ConstraintLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) break missing;
            id = ViewIds.layMatchOvers;
            ConstraintLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) break missing;
            id = ViewIds.layMatchRunningTeam;
            ConstraintLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFourth == null) break missing;
            id = ViewIds.layMoreInfo;
            ConstraintLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFifth == null) break missing;
            id = ViewIds.layMoreInfoDetails;
            ConstraintLayout layoutSixth = ViewBindings.findChildViewById(rootView, id);
            if (layoutSixth == null) break missing;
            id = ViewIds.layPredictionValue;
            ConstraintLayout layoutSeventh = ViewBindings.findChildViewById(rootView, id);
            if (layoutSeventh == null) break missing;
            id = ViewIds.layTeamInfo;
            ConstraintLayout layoutEighth = ViewBindings.findChildViewById(rootView, id);
            if (layoutEighth == null) break missing;
            id = ViewIds.layWinning;
            ConstraintLayout layoutNinth = ViewBindings.findChildViewById(rootView, id);
            if (layoutNinth == null) break missing;
            id = ViewIds.lblMoreInfo;
            // Found as an AppCompatTextView. If the view with this id is of another type, the
            // assignment throws ClassCastException.
            AppCompatTextView textHeader = ViewBindings.findChildViewById(rootView, id);
            if (textHeader == null) break missing;
            id = ViewIds.lyNoInternet;
            View progressBindingView = ViewBindings.findChildViewById(rootView, id);
            if (progressBindingView == null) break missing;
            // The lyNoInternet layout is bound through ViewBinder and later stored as
            // progressBinding.
            ViewBinder progressBinding = ViewBinder.bind(progressBindingView);
            id = ViewIds.lyProgress;
            View contentBindingView = ViewBindings.findChildViewById(rootView, id);
            if (contentBindingView == null) break missing;
            ProgressBinding contentBinding = ProgressBinding.bind(contentBindingView);
            id = ViewIds.lyWinning;
            View listBindingView = ViewBindings.findChildViewById(rootView, id);
            if (listBindingView == null) break missing;
            // Bound as a BottomSheetImageSourceBinding and stored as both listBinding and
            // lyWinning.
            BottomSheetImageSourceBinding listBinding = BottomSheetImageSourceBinding.bind(listBindingView);
            id = ViewIds.mRecyclerView;
            // The recyclers are not looked up together. radioInning1 and radioInning2 come between
            // mRecyclerViewOversBall and rvMatchOvers because the ids are taken alphabetically,
            // and the constructor's parameters follow the same order.
            RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFirst == null) break missing;
            id = ViewIds.mRecyclerViewOversBall;
            RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSecond == null) break missing;
            id = ViewIds.radioInning1;
            RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
            if (radioFirst == null) break missing;
            id = ViewIds.radioInning2;
            RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
            if (radioSecond == null) break missing;
            id = ViewIds.rvMatchOvers;
            RecyclerView recyclerThird = ViewBindings.findChildViewById(rootView, id);
            if (recyclerThird == null) break missing;
            id = ViewIds.txtBatsman1;
            // The nineteen txt lookups below fill label1 to label19 in turn. A missing txtCRR, for
            // example, stops the block at the seventh of them, with id set to txtCRR.
            AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) break missing;
            id = ViewIds.txtBatsman1Score;
            AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) break missing;
            id = ViewIds.txtBatsman2;
            AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) break missing;
            id = ViewIds.txtBatsman2Score;
            AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) break missing;
            id = ViewIds.txtBowler;
            AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) break missing;
            id = ViewIds.txtBowlerScore;
            AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) break missing;
            id = ViewIds.txtCRR;
            AppCompatTextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) break missing;
            id = ViewIds.txtRRR;
            AppCompatTextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) break missing;
            id = ViewIds.txtResult;
            AppCompatTextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) break missing;
            id = ViewIds.txtResult2;
            AppCompatTextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) break missing;
            id = ViewIds.txtRunsNeeded;
            AppCompatTextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) break missing;
            id = ViewIds.txtTeamA;
            AppCompatTextView label12 = ViewBindings.findChildViewById(rootView, id);
            if (label12 == null) break missing;
            id = ViewIds.txtTeamA2;
            AppCompatTextView label13 = ViewBindings.findChildViewById(rootView, id);
            if (label13 == null) break missing;
            id = ViewIds.txtTeamA2Score;
            AppCompatTextView label14 = ViewBindings.findChildViewById(rootView, id);
            if (label14 == null) break missing;
            id = ViewIds.txtTeamAScore;
            AppCompatTextView label15 = ViewBindings.findChildViewById(rootView, id);
            if (label15 == null) break missing;
            id = ViewIds.txtTeamB;
            AppCompatTextView label16 = ViewBindings.findChildViewById(rootView, id);
            if (label16 == null) break missing;
            id = ViewIds.txtTeamB2;
            AppCompatTextView label17 = ViewBindings.findChildViewById(rootView, id);
            if (label17 == null) break missing;
            id = ViewIds.txtTeamB2Score;
            AppCompatTextView label18 = ViewBindings.findChildViewById(rootView, id);
            if (label18 == null) break missing;
            id = ViewIds.txtTeamBScore;
            AppCompatTextView label19 = ViewBindings.findChildViewById(rootView, id);
            if (label19 == null) break missing;
            id = ViewIds.txtTotalJoin;
            // The six lookups from here fill valueFirst to valueSixth in the order txtTotalJoin,
            // txtTotalJoinFree, txtTotalPrediction, txtTotalWinning, txtViewBreakup, txtWinning.
            // txtTotalJoinPool sorts between txtTotalJoinFree and txtTotalPrediction but is looked
            // up near the end.
            MyCustomTextView valueFirst = ViewBindings.findChildViewById(rootView, id);
            if (valueFirst == null) break missing;
            id = ViewIds.txtTotalJoinFree;
            MyCustomTextView valueSecond = ViewBindings.findChildViewById(rootView, id);
            if (valueSecond == null) break missing;
            id = ViewIds.txtTotalPrediction;
            MyCustomTextView valueThird = ViewBindings.findChildViewById(rootView, id);
            if (valueThird == null) break missing;
            id = ViewIds.txtTotalWinning;
            MyCustomTextView valueFourth = ViewBindings.findChildViewById(rootView, id);
            if (valueFourth == null) break missing;
            id = ViewIds.txtViewBreakup;
            MyCustomTextView valueFifth = ViewBindings.findChildViewById(rootView, id);
            if (valueFifth == null) break missing;
            id = ViewIds.txtWinning;
            MyCustomTextView valueSixth = ViewBindings.findChildViewById(rootView, id);
            if (valueSixth == null) break missing;
            // The lookup for the id named view fills divider, the constructor's last argument.
            id = ViewIds.view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missing;
            // These three lookups are required too: a missing layTeamB, txtTotalJoinPool or view3
            // fails the whole bind, even though the constructor does not take them.
            id = ViewIds.layTeamB;
            // layTeamB is a LinearLayout, unlike the ConstraintLayout containers above. A view of
            // another type under this id throws ClassCastException here.
            LinearLayout layTeamB = ViewBindings.findChildViewById(rootView, id);
            if (layTeamB == null) break missing;
            id = ViewIds.txtTotalJoinPool;
            MyCustomTextView txtTotalJoinPool = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalJoinPool == null) break missing;
            id = ViewIds.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) break missing;
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            SettingsBinding binding = new SettingsBinding((ConstraintLayout) rootView, checkBox, imageFirst,
                    imageSecond, imageThird, imageFourth, headerBinding, radioGroup, layoutFirst,
                    layoutSecond, layoutThird, layoutFourth, layoutFifth, layoutSixth,
                    layoutSeventh, layoutEighth, layoutNinth, textHeader, progressBinding,
                    contentBinding, listBinding, recyclerFirst, recyclerSecond, radioFirst,
                    radioSecond, recyclerThird, label1, label2, label3, label4, label5, label6,
                    label7, label8, label9, label10, label11, label12, label13, label14, label15,
                    label16, label17, label18, label19, valueFirst, valueSecond, valueThird,
                    valueFourth, valueFifth, valueSixth, divider);
            // Assigned after construction because the constructor has no parameters for them.
            binding.layTeamB = layTeamB;
            binding.txtTotalJoinPool = txtTotalJoinPool;
            binding.view3 = view3;
            // Returned with the three non-final fields filled.
            return binding;
        }
        // getResourceName gives the package:type/entry name of the missing id for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
