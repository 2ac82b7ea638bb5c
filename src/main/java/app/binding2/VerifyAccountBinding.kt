/*
 * Checks the account-verification layout and keeps its root, submit button, Aadhaar number field,
 * progress overlay and four upload images. bind runs every lookup inside an inline run block
 * through the local find. find stores each id before searching, so a miss leaves the block by
 * return@missing and reaches the throw with that id. @JvmField exposes each property as a public
 * Java field, read the same way as the Java bindings' fields.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.di.ViewIds
import com.google.android.material.imageview.ShapeableImageView
import com.ixmeza.fantasy.views.MyCustomTextView

/**
 * Binds layout/activity_verify_account: the PAN and Aadhaar numbers, the four document images and
 * the submit button. Written in Kotlin because its screen passes the views by parameter name.
 */
class VerifyAccountBinding(
    @JvmField val lytMain: ConstraintLayout,
    @JvmField val btnSubmitDetails: MyCustomTextView,
    @JvmField val edtAadharNumber: AppCompatEditText,
    @JvmField val lyProgressBinding: ProgressBinding,
    @JvmField val uploadImageAadharBack: ShapeableImageView,
    @JvmField val uploadImageAadharFront: ShapeableImageView,
    @JvmField val uploadImagePanBack: ShapeableImageView,
    @JvmField val uploadImagePanFront: ShapeableImageView,
) : ViewBinding {

    override fun getRoot(): View = lytMain

    companion object {
        /**
         * Looks up the views of layout/activity_verify_account by id; the first one missing is
         * named in a NullPointerException, and a view of another type fails the cast.
         */
        @JvmStatic
        fun bind(rootView: View): VerifyAccountBinding {
            // Starting value only; the first find call overwrites it before it can be read.
            var id = ViewIds.btnSubmitDetails
            fun <T : View> find(viewId: Int, type: Class<T>): T? {
                id = viewId
                // A null lookup passes through as null, while a found view of the wrong class
                // makes Class.cast throw ClassCastException.
                return ViewBindings.findChildViewById<View>(rootView, viewId)?.let(type::cast)
            }
            // run is inline, so the return inside it returns the binding from bind itself, while
            // return@missing only leaves this block.
            run missing@{
                val btnSubmitDetails = find(ViewIds.btnSubmitDetails, MyCustomTextView::class.java) ?: return@missing
                val edtAadharNumber = find(ViewIds.edtAadharNumber, AppCompatEditText::class.java) ?: return@missing
                // The PAN field and the views checked in the loops below must exist, but none of
                // them is kept.
                find(ViewIds.edtPanNumber, AppCompatEditText::class.java) ?: return@missing
                for (image in intArrayOf(ViewIds.imgIBtn, ViewIds.imgRightBtn, ViewIds.imgRightBtn2, ViewIds.imgRightBtn3)) {
                    find(image, AppCompatImageView::class.java) ?: return@missing
                }
                // Any view type is accepted for include here; ToolbarBinding.bind then casts it to
                // FrameLayout and throws with its own child's name on a miss.
                ToolbarBinding.bind(find(ViewIds.include, View::class.java) ?: return@missing)
                for (layout in intArrayOf(ViewIds.layAadharCard, ViewIds.layBottomDescription, ViewIds.layPanCard)) {
                    find(layout, ConstraintLayout::class.java) ?: return@missing
                }
                for (text in intArrayOf(ViewIds.lblAadharCardVerification, ViewIds.lblMsgAadhar, ViewIds.lblMsgPan,
                        ViewIds.lblPanCardVerification, ViewIds.txtMsg1, ViewIds.txtMsg2, ViewIds.txtMsg3, ViewIds.txtMsg4)) {
                    find(text, MyCustomTextView::class.java) ?: return@missing
                }
                val progress = ProgressBinding.bind(find(ViewIds.lyProgress, View::class.java) ?: return@missing)
                // Named arguments run in written order. The root cast comes before the four
                // upload-image lookups, so a wrong root type fails first, and a missing upload
                // image exits via return@missing before any binding is built.
                return VerifyAccountBinding(
                    lytMain = rootView as ConstraintLayout,
                    btnSubmitDetails = btnSubmitDetails,
                    edtAadharNumber = edtAadharNumber,
                    lyProgressBinding = progress,
                    uploadImageAadharBack = find(ViewIds.uploadImageAadharBack, ShapeableImageView::class.java) ?: return@missing,
                    uploadImageAadharFront = find(ViewIds.uploadImageAadharFront, ShapeableImageView::class.java) ?: return@missing,
                    uploadImagePanBack = find(ViewIds.uploadImagePanBack, ShapeableImageView::class.java) ?: return@missing,
                    uploadImagePanFront = find(ViewIds.uploadImagePanFront, ShapeableImageView::class.java) ?: return@missing,
                )
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
    }
}
