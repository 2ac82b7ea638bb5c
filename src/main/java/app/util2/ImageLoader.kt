/*
 * Shared helpers for formatting text and decimals, checking the network and hiding the keyboard.
 * Others load images with Glide, open links, share text and show tooltips. The UCrop helpers write
 * into a fresh temp file from getTempImageUri. Most helpers swallow every exception, so on failure
 * they do nothing. The ImageLoader object forwards to them, and its parameter types choose the
 * action: a URL loads an image, a Uri starts a crop.
 */
package app.util2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.ixmeza.fantasy.R
import com.yalantis.ucrop.UCrop
import dialogs.DialogHelper
import helpers.Helpers.trimmedLength
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import tooltip.TooltipBuilder
import tooltip.TooltipStyle
import com.intuit.ssp.R as SspR

/**
 * Never returns null; an empty string comes back unchanged. Only a lowercase first character is
 * changed. If its default-locale uppercase has several characters, the rest are lowercased, so
 * "ßa" becomes "Ssa"; 'ŉ' keeps its full uppercase. A single character that matches the
 * root-locale uppercase gets title case instead. Any other single character keeps the locale's own
 * uppercase.
 */
fun capitalize(s: String): String? {
    var result = s
    if (s.isNotEmpty()) {
        val title = StringBuilder()
            .append(
                if (Character.isLowerCase(s[0])) {
                    val upper = s[0].toString().uppercase(Locale.getDefault())
                    if (upper.length > 1) {
                        if (s[0] != 'ŉ') {
                            upper[0].toString()
                                .plus(upper.substring(1).lowercase(Locale.ROOT))
                        } else {
                            upper
                        }
                    } else if (upper == s[0].toString().uppercase(Locale.ROOT)) {
                        Character.toTitleCase(s[0]).toString()
                    } else {
                        upper
                    }
                } else {
                    s[0].toString()
                }
            )
            .append(s.substring(1))
        result = "$title"
    }
    return result
}

/**
 * Whole values print with no decimals: 5.000 gives "5" and 100 gives "100", since scale is at most
 * 0 once zeros are stripped. Other values round away from zero to two places: 1.231 gives "1.24"
 * and 1.5 gives "1.50".
 */
fun formatDecimal(decimal: BigDecimal): String {
    return if (decimal.stripTrailingZeros().scale() <= 0) {
        decimal.toBigInteger().toString()
    } else {
        decimal.setScale(2, RoundingMode.UP).toPlainString()
    }
}

/**
 * Each call names a new file from the current millisecond; the file itself is not created. The
 * external cache is used when present, else internal. If the TempImageFile folder is missing and
 * cannot be made, the file goes at the internal cache root instead.
 */
fun getTempImageUri(mActivity: Activity): Uri {
    val cacheDir = mActivity.externalCacheDir ?: mActivity.cacheDir
    val imagePath =
        File(cacheDir, "${File.separator}TempImageFile")
    return Uri.fromFile(
        if (!imagePath.exists() && !imagePath.mkdirs()) {
            File(mActivity.cacheDir, "i_prefix_" + System.currentTimeMillis() + ".jpeg")
        } else {
            File(
                cacheDir,
                "TempImageFile${File.separator}i_prefix_" + System.currentTimeMillis() + ".jpeg"
            )
        }
    )
}

/**
 * A non-Activity context fails the cast, and the caught exception makes the call do nothing.
 */
fun hideKeyboard(mContext: Context) {
    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    try {
        val view = (mContext as Activity).window.currentFocus
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    } catch (e: Exception) {
    }
}

/**
 * Returns false for a null context, a missing service, no active network or any exception. A
 * network that is still connecting counts as available.
 */
fun isNetworkAvailable(context: Context?): Boolean {
    var netInfo: NetworkInfo? = null
    var isNetworkAvailable = false
    try {
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            @Suppress("DEPRECATION")
            netInfo = connectivityManager.activeNetworkInfo
        }
        if ((netInfo != null) && (netInfo.isConnectedOrConnecting)) {
            isNetworkAvailable = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return isNetworkAvailable

}

/**
 * A null placeholderResId throws at the !!, which is caught, so nothing is loaded. The same
 * resource serves as both placeholder and error image.
 */
fun loadImage(
    mContext: Context,
    imageUrl: String?,
    placeholderResId: Int?,
    imageView: ImageView
) {
    try {
        val options: RequestOptions =
            RequestOptions()
                .placeholder(placeholderResId!!)
                .error(placeholderResId)
                .dontAnimate()
        Glide.with(mContext).load(imageUrl).apply(options)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView)
    } catch (ex: Exception) {
    }
}

/**
 * imageUrl must be a local file path. Its last-modified time is the cache signature, so Glide
 * reloads once the file is rewritten. A null path is caught and nothing loads.
 */
fun loadImageWithSignature(
    mContext: Context,
    imageUrl: String?,
    placeholderResId: Int,
    imageView: ImageView
) {
    try {
        val options: RequestOptions =
            RequestOptions()
                .placeholder(placeholderResId)
        val signature = ObjectKey(File(imageUrl!!).lastModified())
        Glide.with(mContext)
            .load(imageUrl)
            .apply(
                options.signature(signature).error(placeholderResId).dontAnimate()
            )
            .into(imageView)
    } catch (ex: Exception) {
    }

}

/**
 * Null or empty input does nothing. Any startActivity exception, such as no app for the link, is
 * swallowed.
 */
fun openUrl(context: Context, urlStr: String?) {
    try {
        if (!TextUtils.isEmpty(urlStr)) {
            if (urlStr!!.isNotEmpty()) {
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(urlStr)
                context.startActivity(i)
            }
        }
    } catch (e: Exception) {
    }
}

/**
 * Share content text
 */
fun shareText(mContext: Context?, shareContent: String?) {
    // Does nothing for a null context or content, or when trimmedLength gives 0.
    if (mContext != null && shareContent != null) {
        if (trimmedLength(shareContent) != 0)
            DialogHelper.shareContent(mContext, shareContent)
    }
}

/**
 * Text is white on blue at the _9ssp size and shows below the anchor. After showing, the tooltip
 * becomes its content view's pre-draw listener, so it must implement
 * ViewTreeObserver.OnPreDrawListener.
 */
fun showTooltip(context: Context, text: String?, anchorView: View) {
    try {
        val tooltipStyle = TooltipStyle(
            text,
            ContextCompat.getColor(context, R.color.textColorWhite),
            context.resources.getDimension(SspR.dimen._9ssp),
            Typeface.DEFAULT,
            ContextCompat.getColor(context, R.color.colorBlue1)
        )

        val tooltip = TooltipBuilder(context).apply {
            this.anchorView = anchorView
            this.style = tooltipStyle
            this.gravity = Gravity.BOTTOM
        }.build()
        tooltip.popupWindow.showAsDropDown(tooltip.anchorView)
        tooltip.contentView.viewTreeObserver.addOnPreDrawListener(tooltip)
    } catch (e: Exception) {
    }
}

/**
 * Opens UCrop locked to 1:1 with free-style cropping off, writing full-quality JPEG to a new temp
 * file. The result returns to mActivity through UCrop's activity result.
 */
fun cropSquareImage(sourceUri: Uri, mActivity: Activity) {
    val uCrop: UCrop = UCrop.of(sourceUri, getTempImageUri(mActivity))
        .withAspectRatio(1f, 1f)
    val options = UCrop.Options()
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
    options.setCompressionQuality(100)
    options.setHideBottomControls(true)
    options.setFreeStyleCropEnabled(false)
    uCrop.withOptions(options).start(mActivity)
}

/**
 * Same as cropSquareImage but with no fixed aspect ratio and free-style cropping on.
 */
fun cropFreeImage(sourceUri: Uri, mActivity: Activity) {
    val uCrop: UCrop = UCrop.of(sourceUri, getTempImageUri(mActivity))
    val options = UCrop.Options()
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
    options.setCompressionQuality(100)
    options.setFreeStyleCropEnabled(true)
    options.setHideBottomControls(true)
    uCrop.withOptions(options).start(mActivity)
}

/**
 * The screens call the functions above through this object, under these names. A picked or taken
 * image goes on to cropping: the KYC documents crop freely, the profile picture and the passbook
 * square.
 */
object ImageLoader {
    fun load(context: Context, imageUrl: String?, placeholderResId: Int?, imageView: ImageView) =
        loadImage(context, imageUrl, placeholderResId, imageView)
    /**
     * Qualified because plain loadImage here would resolve to this member and call itself forever.
     */
    fun loadImage(context: Context, imageUrl: String?, placeholderResId: Int?, imageView: ImageView) =
        app.util2.loadImage(context, imageUrl, placeholderResId, imageView)
    fun loadLocalImage(context: Context, imagePath: String?, placeholderResId: Int, imageView: ImageView) =
        loadImageWithSignature(context, imagePath, placeholderResId, imageView)
    /**
     * Same name as the image-loading load, but a Uri and Activity start a square crop.
     */
    fun load(sourceUri: Uri, activity: Activity) = cropSquareImage(sourceUri, activity)
    fun startCrop(sourceUri: Uri, activity: Activity) = cropSquareImage(sourceUri, activity)
    fun loadProfileImage(sourceUri: Uri, activity: Activity) = cropSquareImage(sourceUri, activity)
    /**
     * The scan alias starts a free crop, like cropFreeImage.
     */
    fun scanImageUri(sourceUri: Uri, activity: Activity) = app.util2.cropFreeImage(sourceUri, activity)
    fun cropFreeImage(sourceUri: Uri, activity: Activity) = app.util2.cropFreeImage(sourceUri, activity)
    fun showTooltip(context: Context, text: String?, anchorView: View) = app.util2.showTooltip(context, text, anchorView)
    fun formatPoints(points: BigDecimal) = formatDecimal(points)
    fun hideKeyboard(context: Context) = app.util2.hideKeyboard(context)
    fun isNetworkAvailable(context: Context?) = app.util2.isNetworkAvailable(context)
    fun showToast(context: Context, message: String?) = DialogHelper.showToast(context, message)
}
