/*
 * Inflates every layout whose id is a static field of LayoutRes, using an inflater that carries
 * the app theme, then runs three independent checks on each one. A registered bind must return the
 * very root it was given. A registered inflate must yield a root. Each id:type entry listed for
 * the layout in inline-bound-views.txt must name a view below the root that has that type, or that
 * binds with the named binding. The maps filled in the instance initializer drive the first two
 * checks and expect() drives the third. A layout found in none of them must still inflate.
 */
package app.binding2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.ixmeza.fantasy.R;
import com.ixmeza.fantasy.views.MyCustomConstraintLayout;
import com.ixmeza.fantasy.views.MyCustomEditText;
import com.ixmeza.fantasy.views.MyCustomTextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.di.LayoutRes;

/**
 * Every layout in LayoutRes inflates in the app's theme, and the binding of each layout binds it:
 * a missing view throws NullPointerException, a view of the wrong class ClassCastException. Layouts
 * that their screen or adapter binds by hand are checked against the views that code looks up,
 * listed in inline-bound-views.txt.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * Maps a layout name to a bind that is applied to the root inflated in the test. The key must
     * equal the LayoutRes field name exactly, or that layout's binding is never tried.
     */
    private final Map<String, Function<View, ViewBinding>> binders = new HashMap<>();
    /**
     * Maps a layout name to a call that inflates a tree of its own. The key only decides which
     * LayoutRes field triggers the call; the tree it inflates is never compared with that field's
     * layout.
     */
    private final Map<String, Function<LayoutInflater, ViewBinding>> inflaters = new HashMap<>();
    /**
     * Maps a simple class name to its class, giving the type names that inline-bound-views.txt may
     * use. Because keys are simple names, "Toolbar" means the AppCompat Toolbar and "TextView" the
     * framework one.
     */
    private final Map<String, Class<?>> classes = new HashMap<>();

    {
        // Several layouts share one binding class: layout_toolbar and layout_toolbar3 both use
        // ToolbarBinding. Each of them must therefore hold every view that binding reads.
        binders.put("progress_view_layout", ProgressBinding::bind);
        binders.put("layout_no_internet", NoInternetBinding::bind);
        binders.put("layout_toolbar", ToolbarBinding::bind);
        binders.put("layout_toolbar2", HeaderBinding::bind);
        binders.put("layout_toolbar3", ToolbarBinding::bind);
        binders.put("activity_login", LoginBinding::bind);
        binders.put("activity_bank_details", BankDetailsBinding::bind);
        binders.put("activity_verification", VerificationBinding::bind);
        binders.put("activity_verify_account", VerifyAccountBinding::bind);
        binders.put("activity_refer_earn", ReferAndEarnBinding::bind);
        binders.put("activity_profile_details", ActivityProfileDetailsBinding::bind);
        binders.put("activity_withdraw_transaction_details", WithdrawTransactionDetailsBinding::bind);
        binders.put("activity_deposit_transaction_details", DepositDetailsBinding::bind);
        binders.put("activity_reward", RewardBinding::bind);
        binders.put("activity_winning_prize", ActivityWinningPrizeBinding::bind);
        binders.put("activity_content_page", ConstraintWebBinding::bind);
        binders.put("activity_withdraw", RadioFormBinding::bind);
        binders.put("fragment_home", FragmentHomeBinding::bind);
        binders.put("fragment_matches", ContestsBinding::bind);
        binders.put("fragment_me", ContentBinding::bind);
        binders.put("item_match_pool", ContestItemBinding::bind);
        binders.put("item_referral_perfomance", ReferralItemBinding::bind);
        binders.put("item_reward", RewardItemBinding::bind);
        binders.put("item_blank_space", PlaceholderItemActivityBinding::bind);
        binders.put("item_leaderboard", MatchItemBinding::bind);
        binders.put("item_match_overs", ViewHolderBinding::bind);
        binders.put("load_state_footer_view_item", RetryBinding::bind);
        binders.put("winning_view_layout", BottomSheetImageSourceBinding::bind);
        binders.put("activity_match_details", SettingsBinding::bind);
        binders.put("activity_over_prediction", FormBinding::bind);
        binders.put("activity_leaderboard", ListBinding::bind);
        binders.put("activity_notifications", ListScreenBinding::bind);
        binders.put("activity_winning_breakdown", ListWithTitleBinding::bind);
        // The lambdas below fix the parent argument of two-argument inflate calls at null, so that
        // they fit the one-argument Function.
        inflaters.put("select_media_type_sheet", BottomSheetImageSourceBinding::inflate);
        inflaters.put("select_kyc_verification_type_sheet", SelectKycTypeSheetBinding::inflate);
        inflaters.put("dialog_wallet_details", WithdrawBinding::inflate);
        inflaters.put("activity_payment_gateway", PaymentGatewayBinding::inflate);
        inflaters.put("item_home_matches", inflater -> MatchItemBinding.inflate(inflater, null));
        inflaters.put("item_notifications", inflater -> NotificationItemBinding.inflateNotification(inflater, null));
        inflaters.put("item_reward_history", inflater -> NotificationItemBinding.inflateRewardHistory(inflater, null));
        inflaters.put("item_other_transaction", inflater -> TransactionItemBinding.inflate(inflater, null));
        inflaters.put("dialog_update_app", DialogUpdateAppBinding::inflate);
        inflaters.put("dialog_support", ViewBinder::inflateDialogSupport);
        inflaters.put("activity_view_invoice", InvoiceViewBinding::inflate);
        // expect() tests with isInstance, so subclasses pass. An entry naming View accepts any
        // view, and one naming TextView accepts an AppCompatTextView.
        for (Class<?> c : new Class<?>[]{View.class, TextView.class, ImageView.class, CheckBox.class, RadioButton.class,
                RadioGroup.class, ProgressBar.class, FrameLayout.class, LinearLayout.class, HorizontalScrollView.class, WebView.class,
                AppCompatTextView.class, AppCompatEditText.class, AppCompatImageView.class, AppCompatCheckBox.class,
                Toolbar.class, ConstraintLayout.class, Group.class, Flow.class, Barrier.class, NestedScrollView.class,
                RecyclerView.class, ViewPager.class, ShapeableImageView.class, TabLayout.class, BottomNavigationView.class,
                LottieAnimationView.class, PDFView.class, MyCustomTextView.class, MyCustomEditText.class,
                MyCustomConstraintLayout.class}) {
            classes.put(c.getSimpleName(), c);
        }
    }

    @Test
    public void everyLayoutInflatesAndItsBindingBindsIt() throws Exception {
        // The theme wrapper lets layouts resolve theme attributes. It also lets widgets that check
        // their theme when constructed, such as the Material ones, inflate.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Fantasy));
        // This parent only supplies layout params to each root. With attachToRoot false below,
        // inflate returns the layout's own root and never adds it to this parent.
        ViewGroup parent = new FrameLayout(inflater.getContext());
        // Each non-# line holds a layout name, one space, then space-separated id:type entries.
        // For example, "activity_login tv_title:TextView include_bar:ToolbarBinding" gives the key
        // activity_login and the rest as its value. A line with no space throws
        // StringIndexOutOfBoundsException, and a later line for the same layout replaces an
        // earlier one.
        Map<String, String> inline = new HashMap<>();
        // The name is relative, so the file is looked up in this class's package on the test
        // classpath. If it is absent, the stream is null and building the reader throws
        // NullPointerException.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("inline-bound-views.txt")))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.startsWith("#")) inline.put(line.substring(0, line.indexOf(' ')), line.substring(line.indexOf(' ') + 1));
            }
        }
        for (Field field : LayoutRes.class.getDeclaredFields()) {
            // Only static fields are treated as layout ids, which lets getInt(null) read them
            // without an instance.
            if (!Modifier.isStatic(field.getModifiers())) continue;
            String layout = field.getName();
            // An inflate that throws ends the whole test, so any layouts not yet reached go
            // unchecked in that run.
            View root = inflater.inflate(field.getInt(null), parent, false);
            assertNotNull(layout, root);
            // assertSame proves that bind used the given view as its root rather than inflating or
            // wrapping another one.
            if (binders.containsKey(layout)) assertSame(layout, root, binders.get(layout).apply(root).getRoot());
            // This inflates the layout a second, separate time. Only a non-null root is asserted;
            // it is not compared with root above.
            if (inflaters.containsKey(layout)) assertNotNull(layout, inflaters.get(layout).apply(inflater).getRoot());
            if (inline.containsKey(layout)) {
                for (String entry : inline.get(layout).split(" ")) {
                    // Each entry is split at its first colon, so "tv_title:TextView" gives the id
                    // tv_title and the type TextView. An entry without a colon throws.
                    String id = entry.substring(0, entry.indexOf(':')), type = entry.substring(entry.indexOf(':') + 1);
                    // The id is resolved by name through R.id, so an unknown name fails with
                    // NoSuchFieldException. findChildViewById searches the root's descendants, not
                    // the root itself.
                    View view = ViewBindings.findChildViewById(root, R.id.class.getField(id).getInt(null));
                    assertNotNull(layout + " lacks " + id, view);
                    // The location reads layout/id, for example activity_login/tv_title, so a
                    // failed type check names the exact view.
                    expect(layout + "/" + id, type, view);
                }
            }
        }
    }

    /** A view class names the type the code casts to; a binding name binds the included layout. */
    private void expect(String where, String type, View view) {
        // A binding name binds the found view as the root of an included layout, so that layout's
        // views must all be present. The result is discarded because any mismatch throws.
        switch (type) {
            case "ProgressBinding": ProgressBinding.bind(view); return;
            case "NoInternetBinding": NoInternetBinding.bind(view); return;
            case "ToolbarBinding": ToolbarBinding.bind(view); return;
            case "HeaderBinding": HeaderBinding.bind(view); return;
            case "MatchItemBinding": MatchItemBinding.bind(view); return;
            case "BottomSheetImageSourceBinding": BottomSheetImageSourceBinding.bind(view); return;
            default:
                // Any other type must be a key of classes. A name not listed there fails as
                // unknown instead of passing silently.
                Class<?> c = classes.get(type);
                assertNotNull("unknown type " + type, c);
                assertTrue(where + " is " + view.getClass().getName() + ", not " + type, c.isInstance(view));
        }
    }
}
