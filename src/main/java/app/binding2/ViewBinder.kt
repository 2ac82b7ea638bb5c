/*
 * Wraps five views of one inflated layout plus a kind number, and getRoot casts primary to the
 * root class that kind expects. bind builds a kind 9 binder from an existing layout_no_internet
 * root, and inflateDialogSupport inflates dialog_support and builds kind 6; both check every
 * required child before the root is cast. The no-internet getters read the view slots by position
 * and do no kind check. They cast on every read, so they only match the slots that bind fills.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.di.LayoutRes
import app.di.ViewIds
import com.ixmeza.fantasy.views.MyCustomButton
import com.ixmeza.fantasy.views.MyCustomTextView
import dialogs.DialogHelper

/**
 * The roles of app.binding.ViewBinder that the app itself uses: a binding that holds five views of
 * one layout, kind saying which: 6 dialog_support, 7 a prediction row (item_match_pool_child), 9
 * layout_no_internet, 10 the main screen's header. app.binding.ViewBinder also holds library
 * classes that the shrinker merged into it (paging load states, the data transport's event sender,
 * circular reveal, Lottie's image assets, a view-model lazy) and that reach those libraries'
 * internals, so it stays out of the build.
 */
class ViewBinder(
    val primary: View,
    val secondary: View,
    val tertiary: View,
    val quaternary: View,
    val extra: View,
    val kind: Int
) : ViewBinding {

    // The views of layout_no_internet (kind 9) under the names the screens read them by.
    val btnRetry: MyCustomButton get() = secondary as MyCustomButton
    /**
     * In a kind 9 binder, tertiary is the root itself, so noInternetLayout, layNoInternet and
     * getRoot all return the same RelativeLayout. In a kind 6 binder, tertiary holds
     * layCallSupport, a ConstraintLayout, so this getter throws ClassCastException.
     */
    val noInternetLayout: RelativeLayout get() = tertiary as RelativeLayout
    val layNoInternet: RelativeLayout get() = noInternetLayout
    /**
     * quaternary and extra hold txtMsg and txtTitle only when bind built the binder.
     */
    val txtMessage: MyCustomTextView get() = quaternary as MyCustomTextView
    val txtTitle: MyCustomTextView get() = extra as MyCustomTextView

    companion object {

        /**
         * Each required child must exist, or a NullPointerException names its resource. The root
         * itself must be a RelativeLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ViewBinder {
            // The lookups run in the order btnRetry, imgNodata, txtMsg, txtTitle, so the exception
            // names the first of these that is absent. imgNodata is required but is not stored.
            val id1 = ViewIds.btnRetry
            val btnRetry = DialogHelper.findChildView(id1, rootView) as MyCustomButton?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id1))
            val id2 = ViewIds.imgNodata
            val imgNodata =
                DialogHelper.findChildView(id2, rootView) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id2))
            // The root is cast only after btnRetry and imgNodata are found. A root that is not a
            // RelativeLayout therefore throws ClassCastException only when both of those exist;
            // otherwise the NullPointerException comes first.
            val relativeLayout = rootView as RelativeLayout
            val id3 = ViewIds.txtMsg
            val txtMsg = DialogHelper.findChildView(id3, rootView) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id3))
            val id4 = ViewIds.txtTitle
            val txtTitle = DialogHelper.findChildView(id4, rootView) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id4))
            // The root fills both primary and tertiary, so getRoot and noInternetLayout agree.
            // txtMsg goes to quaternary and txtTitle to extra, the slots that txtMessage and
            // txtTitle read.
            return ViewBinder(
                relativeLayout,
                btnRetry,
                relativeLayout,
                txtMsg,
                txtTitle,
                9
            )
        }

        @JvmStatic
        fun inflateDialogSupport(frontFile: LayoutInflater): ViewBinder {
            // Inflated with no parent, so layout params declared on the layout's root element are
            // not applied.
            val layoutInflater = frontFile.inflate(LayoutRes.dialog_support, null, false)
            // Ten children are required, but only imgClose, layCallSupport and layWhatsapp are
            // kept. The other seven are looked up only so that a missing view or a view of the
            // wrong type fails here.
            val id1 = ViewIds.imgClose
            val imgClose = DialogHelper.findChildView(id1, layoutInflater) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id1))
            val id2 = ViewIds.imgDivider1
            val imgDivider1 = DialogHelper.findChildView(id2, layoutInflater) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id2))
            val id3 = ViewIds.imgIcon
            val imgIcon = DialogHelper.findChildView(id3, layoutInflater) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id3))
            val id4 = ViewIds.imgIconWinning
            val imgIconWinning = DialogHelper.findChildView(id4, layoutInflater) as AppCompatImageView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id4))
            val id5 = ViewIds.layCallSupport
            val layCallSupport = DialogHelper.findChildView(id5, layoutInflater) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id5))
            val id6 = ViewIds.layDetailsParent
            val layDetailsParent = DialogHelper.findChildView(id6, layoutInflater) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id6))
            val id7 = ViewIds.layWhatsapp
            val layWhatsapp = DialogHelper.findChildView(id7, layoutInflater) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id7))
            val id8 = ViewIds.lblDeposit
            val lblDeposit = DialogHelper.findChildView(id8, layoutInflater) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id8))
            val id9 = ViewIds.lblDeposit2
            val lblDeposit2 = DialogHelper.findChildView(id9, layoutInflater) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id9))
            val id10 = ViewIds.lblWinning
            val lblWinning = DialogHelper.findChildView(id10, layoutInflater) as MyCustomTextView?
                ?: throw NullPointerException("Missing required view with ID: " + layoutInflater.getResources().getResourceName(id10))
            // The root is cast last, after all ten lookups succeed, and it fills both primary and
            // extra.
            val relativeLayout = layoutInflater as RelativeLayout
            return ViewBinder(
                relativeLayout,
                imgClose,
                layCallSupport,
                layWhatsapp,
                relativeLayout,
                6
            )
        }
    }

    /**
     * The root's class depends on kind. Reading the root on an instance whose primary has another
     * type throws ClassCastException.
     */
    override fun getRoot(): View {
        // kind 7 and kind 8 expect a ConstraintLayout root. Kind 10, or any value not listed,
        // falls through to FrameLayout. For example, a binder from bind has kind 9, so this
        // returns its RelativeLayout root.
        return when (kind) {
            6 -> primary as RelativeLayout
            7 -> primary as ConstraintLayout
            8 -> primary as ConstraintLayout
            9 -> primary as RelativeLayout
            else -> {
                primary as FrameLayout
            }
        }
    }
}
