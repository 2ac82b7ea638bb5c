/*
 * Binds the views of layout/activity_over_prediction into one object, so screens read them as
 * fields instead of looking each one up. inflate builds the view tree and passes it to bind. bind
 * finds every required child by id, turns the two included layouts into ViewHolderState and
 * ProgressBinding objects, and hands all results to the constructor. The constructor stores each
 * view twice, once under a generic field name and once under the name of its layout id, so both
 * names reach the same object. bind either returns a fully filled binding or throws.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.di.LayoutRes;
import app.di.ViewIds;

import androidx.viewbinding.ViewBinding;

import com.ixmeza.fantasy.views.MyCustomEditText;
import com.ixmeza.fantasy.views.MyCustomTextView;

public final class FormBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; it is the view a caller attaches to a
     * window or parent after inflate.
     */
    public final ConstraintLayout root;

    /**
     * Found by ViewIds.btnPay; the same object is exposed as btnPay, so text or listeners set
     * through either name land on one view.
     */
    public final MyCustomTextView headerText;

    /**
     * Found by ViewIds.imgWalletInfo and shared with the imgWalletInfo field.
     */
    public final AppCompatImageView iconImage;

    /**
     * Binding made by ViewHolderState.bind from the child with ViewIds.include; shared with the
     * include field.
     */
    public final ViewHolderState toolbarInclude;

    /**
     * Found by ViewIds.layWalletBalance and shared with layWalletBalance.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Found by ViewIds.lblCreateYourPrediction and shared with lblCreateYourPrediction.
     */
    public final MyCustomTextView sectionTitle;

    /**
     * Binding made by ProgressBinding.bind from the child with ViewIds.lyProgress; shared with
     * lyProgress.
     */
    public final ProgressBinding progressOverlay;

    /**
     * Found by ViewIds.txtBallFive. For example, nameLabel and txtBallFive are the same
     * MyCustomTextView, so hiding one hides the other.
     */
    public final MyCustomTextView nameLabel;

    /**
     * Found by ViewIds.txtBallFiveValue and shared with txtBallFiveValue.
     */
    public final MyCustomEditText nameInput;

    /**
     * Label and input found by txtBallFour and txtBallFourValue, shared with those alias fields.
     */
    public final MyCustomTextView emailLabel;

    public final MyCustomEditText emailInput;

    /**
     * Label and input found by txtBallOne and txtBallOneValue, shared with those alias fields.
     */
    public final MyCustomTextView phoneLabel;

    public final MyCustomEditText phoneInput;

    /**
     * Label and input found by txtBallSix and txtBallSixValue, shared with those alias fields.
     */
    public final MyCustomTextView addressLabel;

    public final MyCustomEditText addressInput;

    /**
     * Label and input found by txtBallThree and txtBallThreeValue, shared with those alias fields.
     */
    public final MyCustomTextView cityLabel;

    public final MyCustomEditText cityInput;

    /**
     * Label and input found by txtBallTwo and txtBallTwoValue, shared with those alias fields.
     */
    public final MyCustomTextView stateLabel;

    public final MyCustomEditText stateInput;

    /**
     * zipLabel, noteLabel, dateLabel and amountLabel are found by txtEight, txtFive, txtFour and
     * txtNB, in that order, and share those alias names.
     */
    public final MyCustomTextView zipLabel;

    public final MyCustomTextView noteLabel;

    public final MyCustomTextView dateLabel;

    public final MyCustomTextView amountLabel;

    /**
     * valueLabel1 to valueLabel9 are found, in this order, by txtOne, txtSeven, txtSix, txtThree,
     * txtTwo, txtW, txtWB, txtWalletBalance and txtZero. The number in each field name is its
     * place in that order, so valueLabel2 is the view with id txtSeven and valueLabel8 is
     * txtWalletBalance.
     */
    public final MyCustomTextView valueLabel1;

    public final MyCustomTextView valueLabel2;

    public final MyCustomTextView valueLabel3;

    public final MyCustomTextView valueLabel4;

    public final MyCustomTextView valueLabel5;

    public final MyCustomTextView valueLabel6;

    public final MyCustomTextView valueLabel7;

    public final MyCustomTextView valueLabel8;

    public final MyCustomTextView valueLabel9;
    // The same views under their ids in layout/activity_over_prediction, the names the
    // screens read them by.
    public final MyCustomTextView btnPay;
    public final AppCompatImageView imgWalletInfo;
    public final ViewHolderState include;
    public final ConstraintLayout layWalletBalance;
    public final MyCustomTextView lblCreateYourPrediction;
    public final ProgressBinding lyProgress;
    public final MyCustomTextView txtBallFive;
    public final MyCustomEditText txtBallFiveValue;
    public final MyCustomTextView txtBallFour;
    public final MyCustomEditText txtBallFourValue;
    public final MyCustomTextView txtBallOne;
    public final MyCustomEditText txtBallOneValue;
    public final MyCustomTextView txtBallSix;
    public final MyCustomEditText txtBallSixValue;
    public final MyCustomTextView txtBallThree;
    public final MyCustomEditText txtBallThreeValue;
    public final MyCustomTextView txtBallTwo;
    public final MyCustomEditText txtBallTwoValue;
    public final MyCustomTextView txtEight;
    public final MyCustomTextView txtFive;
    public final MyCustomTextView txtFour;
    public final MyCustomTextView txtNB;
    public final MyCustomTextView txtOne;
    public final MyCustomTextView txtSeven;
    public final MyCustomTextView txtSix;
    public final MyCustomTextView txtThree;
    public final MyCustomTextView txtTwo;
    public final MyCustomTextView txtW;
    public final MyCustomTextView txtWB;
    public final MyCustomTextView txtWalletBalance;
    public final MyCustomTextView txtZero;

    /**
     * Takes only the generic views and fills the alias fields from the same arguments. Adding a
     * view therefore means adding a parameter, a generic field, an alias field and both
     * assignments. Arguments are stored as given; bind calls this only after every lookup has
     * returned non-null.
     */
    public FormBinding(ConstraintLayout root, MyCustomTextView headerText,
            AppCompatImageView iconImage, ViewHolderState toolbarInclude,
            ConstraintLayout contentLayout, MyCustomTextView sectionTitle,
            ProgressBinding progressOverlay, MyCustomTextView nameLabel,
            MyCustomEditText nameInput, MyCustomTextView emailLabel,
            MyCustomEditText emailInput, MyCustomTextView phoneLabel,
            MyCustomEditText phoneInput, MyCustomTextView addressLabel,
            MyCustomEditText addressInput, MyCustomTextView cityLabel,
            MyCustomEditText cityInput, MyCustomTextView stateLabel,
            MyCustomEditText stateInput, MyCustomTextView zipLabel,
            MyCustomTextView noteLabel, MyCustomTextView dateLabel,
            MyCustomTextView amountLabel, MyCustomTextView valueLabel1,
            MyCustomTextView valueLabel2, MyCustomTextView valueLabel3,
            MyCustomTextView valueLabel4, MyCustomTextView valueLabel5,
            MyCustomTextView valueLabel6, MyCustomTextView valueLabel7,
            MyCustomTextView valueLabel8, MyCustomTextView valueLabel9) {
        this.root = root;
        this.headerText = headerText;
        this.iconImage = iconImage;
        this.toolbarInclude = toolbarInclude;
        this.contentLayout = contentLayout;
        this.sectionTitle = sectionTitle;
        this.progressOverlay = progressOverlay;
        this.nameLabel = nameLabel;
        this.nameInput = nameInput;
        this.emailLabel = emailLabel;
        this.emailInput = emailInput;
        this.phoneLabel = phoneLabel;
        this.phoneInput = phoneInput;
        this.addressLabel = addressLabel;
        this.addressInput = addressInput;
        this.cityLabel = cityLabel;
        this.cityInput = cityInput;
        this.stateLabel = stateLabel;
        this.stateInput = stateInput;
        this.zipLabel = zipLabel;
        this.noteLabel = noteLabel;
        this.dateLabel = dateLabel;
        this.amountLabel = amountLabel;
        this.valueLabel1 = valueLabel1;
        this.valueLabel2 = valueLabel2;
        this.valueLabel3 = valueLabel3;
        this.valueLabel4 = valueLabel4;
        this.valueLabel5 = valueLabel5;
        this.valueLabel6 = valueLabel6;
        this.valueLabel7 = valueLabel7;
        this.valueLabel8 = valueLabel8;
        this.valueLabel9 = valueLabel9;
        // From here each alias gets the same reference as its generic field. Swapping two
        // parameters above would swap both names at once, for example btnPay would follow
        // headerText.
        this.btnPay = headerText;
        this.imgWalletInfo = iconImage;
        this.include = toolbarInclude;
        this.layWalletBalance = contentLayout;
        this.lblCreateYourPrediction = sectionTitle;
        this.lyProgress = progressOverlay;
        this.txtBallFive = nameLabel;
        this.txtBallFiveValue = nameInput;
        this.txtBallFour = emailLabel;
        this.txtBallFourValue = emailInput;
        this.txtBallOne = phoneLabel;
        this.txtBallOneValue = phoneInput;
        this.txtBallSix = addressLabel;
        this.txtBallSixValue = addressInput;
        this.txtBallThree = cityLabel;
        this.txtBallThreeValue = cityInput;
        this.txtBallTwo = stateLabel;
        this.txtBallTwoValue = stateInput;
        this.txtEight = zipLabel;
        this.txtFive = noteLabel;
        this.txtFour = dateLabel;
        this.txtNB = amountLabel;
        this.txtOne = valueLabel1;
        this.txtSeven = valueLabel2;
        this.txtSix = valueLabel3;
        this.txtThree = valueLabel4;
        this.txtTwo = valueLabel5;
        this.txtW = valueLabel6;
        this.txtWB = valueLabel7;
        this.txtWalletBalance = valueLabel8;
        this.txtZero = valueLabel9;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root is detached and the
     * caller must add getRoot() itself. A missing view is reported by bind.
     */
    public static FormBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.activity_over_prediction, null, false));
    }

    /**
     * Looks up the views of layout/activity_over_prediction by id; the first one missing is named in a
     * NullPointerException, and a view of another type fails the cast.
     */
    public static FormBinding bind(View rootView) {
        // Always holds the id of the lookup in progress, so when a check breaks out, the exception
        // below names that view.
        int id;
        // Each failed null check breaks out of this labeled block. That skips the return and falls
        // through to the throw, so the first absent id in the order below is the one reported.
        missing:
        {
            id = ViewIds.btnPay;
            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, and returns null when no child has the id.
            MyCustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) break missing;
            id = ViewIds.imgWalletInfo;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) break missing;
            id = ViewIds.include;
            // The include is fetched as a plain View first, so a missing one is reported by its id
            // before ViewHolderState.bind is given anything.
            View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarIncludeView == null) break missing;
            // Runs before the later ids are checked, so anything ViewHolderState.bind throws
            // surfaces ahead of a missing-view error for the views that follow.
            ViewHolderState toolbarInclude = ViewHolderState.bind(toolbarIncludeView);
            id = ViewIds.layWalletBalance;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missing;
            id = ViewIds.lblCreateYourPrediction;
            MyCustomTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
            if (sectionTitle == null) break missing;
            id = ViewIds.lyProgress;
            View progressOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlayView == null) break missing;
            // Built at this point in the sequence, so anything ProgressBinding.bind throws comes
            // before the txtBallFive and later checks.
            ProgressBinding progressOverlay = ProgressBinding.bind(progressOverlayView);
            id = ViewIds.txtBallFive;
            MyCustomTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) break missing;
            id = ViewIds.txtBallFiveValue;
            MyCustomEditText nameInput = ViewBindings.findChildViewById(rootView, id);
            if (nameInput == null) break missing;
            id = ViewIds.txtBallFour;
            MyCustomTextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) break missing;
            id = ViewIds.txtBallFourValue;
            MyCustomEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) break missing;
            id = ViewIds.txtBallOne;
            MyCustomTextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) break missing;
            id = ViewIds.txtBallOneValue;
            MyCustomEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) break missing;
            id = ViewIds.txtBallSix;
            MyCustomTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
            if (addressLabel == null) break missing;
            id = ViewIds.txtBallSixValue;
            MyCustomEditText addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) break missing;
            id = ViewIds.txtBallThree;
            MyCustomTextView cityLabel = ViewBindings.findChildViewById(rootView, id);
            if (cityLabel == null) break missing;
            id = ViewIds.txtBallThreeValue;
            MyCustomEditText cityInput = ViewBindings.findChildViewById(rootView, id);
            if (cityInput == null) break missing;
            id = ViewIds.txtBallTwo;
            MyCustomTextView stateLabel = ViewBindings.findChildViewById(rootView, id);
            if (stateLabel == null) break missing;
            id = ViewIds.txtBallTwoValue;
            MyCustomEditText stateInput = ViewBindings.findChildViewById(rootView, id);
            if (stateInput == null) break missing;
            id = ViewIds.txtEight;
            MyCustomTextView zipLabel = ViewBindings.findChildViewById(rootView, id);
            if (zipLabel == null) break missing;
            id = ViewIds.txtFive;
            MyCustomTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
            if (noteLabel == null) break missing;
            id = ViewIds.txtFour;
            MyCustomTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) break missing;
            id = ViewIds.txtNB;
            MyCustomTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
            if (amountLabel == null) break missing;
            id = ViewIds.txtOne;
            MyCustomTextView valueLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel1 == null) break missing;
            id = ViewIds.txtSeven;
            MyCustomTextView valueLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel2 == null) break missing;
            id = ViewIds.txtSix;
            MyCustomTextView valueLabel3 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel3 == null) break missing;
            id = ViewIds.txtThree;
            MyCustomTextView valueLabel4 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel4 == null) break missing;
            id = ViewIds.txtTwo;
            MyCustomTextView valueLabel5 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel5 == null) break missing;
            id = ViewIds.txtW;
            MyCustomTextView valueLabel6 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel6 == null) break missing;
            id = ViewIds.txtWB;
            MyCustomTextView valueLabel7 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel7 == null) break missing;
            id = ViewIds.txtWalletBalance;
            MyCustomTextView valueLabel8 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel8 == null) break missing;
            id = ViewIds.txtZero;
            MyCustomTextView valueLabel9 = ViewBindings.findChildViewById(rootView, id);
            if (valueLabel9 == null) break missing;
            // Reached only when every lookup returned non-null. The root cast comes last, so a
            // missing child is reported before a root of the wrong type.
            return new FormBinding((ConstraintLayout) rootView, headerText, iconImage,
                    toolbarInclude, contentLayout, sectionTitle, progressOverlay, nameLabel,
                    nameInput, emailLabel, emailInput, phoneLabel, phoneInput, addressLabel,
                    addressInput, cityLabel, cityInput, stateLabel, stateInput, zipLabel,
                    noteLabel, dateLabel, amountLabel, valueLabel1, valueLabel2, valueLabel3,
                    valueLabel4, valueLabel5, valueLabel6, valueLabel7, valueLabel8, valueLabel9);
        }
        // getResourceName turns the failing id into its full resource name for the message; if
        // only stateLabel were absent, id would still be ViewIds.txtBallTwo here.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
