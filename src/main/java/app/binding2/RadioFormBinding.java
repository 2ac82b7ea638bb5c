package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixmeza.fantasy.views.MyCustomRadioButton;
import com.ixmeza.fantasy.views.MyCustomTextView;

import animation.ProgressBinding;
import y2.a_2;

/**
 * Typed handles for a form with two inputs, two radio options, nine labels and a WebView. No
 * inflate or bind is defined here, so every reference comes from the constructor caller.
 */
public final class RadioFormBinding implements a_2 {
    public final ConstraintLayout root;

    public final MyCustomTextView titleText;

    public final AppCompatEditText firstInput;

    public final AppCompatEditText secondInput;

    /**
     * groupOne and groupTwo are ConstraintLayout Group helpers; setting visibility on a Group
     * applies it to every view the Group references in the layout.
     */
    public final Group groupOne;

    public final Group groupTwo;

    public final AppCompatImageView firstIcon;

    public final AppCompatImageView secondIcon;

    public final ConstraintLayout firstLayout;

    public final ConstraintLayout secondLayout;

    public final ProgressBinding progressOverlay;

    /**
     * firstRadio and secondRadio are stored separately from optionGroup; the constructor does not
     * check that they belong to it.
     */
    public final RadioGroup optionGroup;

    public final MyCustomRadioButton firstRadio;

    public final MyCustomRadioButton secondRadio;

    public final MyCustomTextView labelOne;

    public final MyCustomTextView labelTwo;

    public final MyCustomTextView labelThree;

    public final MyCustomTextView labelFour;

    public final MyCustomTextView labelFive;

    public final MyCustomTextView labelSix;

    public final MyCustomTextView labelSeven;

    public final MyCustomTextView labelEight;

    public final MyCustomTextView labelNine;

    public final WebView webView;

    /**
     * Stores all 24 arguments as given with no null checks, in the same order as the fields.
     */
    public RadioFormBinding(ConstraintLayout root, MyCustomTextView titleText,
            AppCompatEditText firstInput, AppCompatEditText secondInput, Group groupOne,
            Group groupTwo, AppCompatImageView firstIcon, AppCompatImageView secondIcon,
            ConstraintLayout firstLayout, ConstraintLayout secondLayout,
            ProgressBinding progressOverlay, RadioGroup optionGroup, MyCustomRadioButton firstRadio,
            MyCustomRadioButton secondRadio, MyCustomTextView labelOne, MyCustomTextView labelTwo,
            MyCustomTextView labelThree, MyCustomTextView labelFour, MyCustomTextView labelFive,
            MyCustomTextView labelSix, MyCustomTextView labelSeven, MyCustomTextView labelEight,
            MyCustomTextView labelNine, WebView webView) {
        this.root = root;
        this.titleText = titleText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.progressOverlay = progressOverlay;
        this.optionGroup = optionGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
