/*
 * Opens a content page from tapped login-screen text and styles the linked words; the integer
 * given at construction picks the page, the title and the look. onClick builds an https URL from a
 * fixed host, appends a page path, and passes it with a title string to ContentPageActivity.open.
 * Type 0 and the fallback type share the terms path. updateDrawState starts from ClickableSpan's
 * default link styling and then overrides the color, underline, font and, for some types, the
 * background.
 */
package app.login.ui

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ixmeza.fantasy.ui.contentPage.ContentPageActivity
import com.ixmeza.fantasy.ui.login.LoginActivity
import app.di.ColorRes
import app.di.FontRes
import app.di.StringRes
import app.startup.parseHtml

/**
 * The login screen's ClickableSpans, dispatched by [type] in onClick/updateDrawState:
 * 0 = terms of services, 1 = privacy policy, 2 = terms of services with a plain title,
 * drawn underlined in semibold.
 */
class TermsClickableSpan(private val loginActivity: LoginActivity, private val type: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (type) {
            0 -> {
                // The builder supplies only scheme and authority, so the page path is appended as
                // plain text after toString.
                val url = Uri.Builder().scheme("https").authority("contests.example").build().toString() + "/terms-and-condition-app"
                // The title resource goes through parseHtml here, so any markup in it is
                // interpreted before display.
                ContentPageActivity.open(loginActivity.mContext, url, loginActivity.getString(StringRes.terms_of_services).parseHtml())
            }

            1 -> {
                val url = Uri.Builder().scheme("https").authority("contests.example").build().toString() + "/privacy-policy-app"
                ContentPageActivity.open(loginActivity.mContext, url, loginActivity.getString(StringRes.privacy_policy).parseHtml())
            }

            else -> {
                val url = Uri.Builder().scheme("https").authority("contests.example").build().toString() + "/terms-and-condition-app"
                ContentPageActivity.open(loginActivity.mContext, url, loginActivity.getString(StringRes.terms_of_services))
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (type) {
            0 -> {
                // super runs first so that the color and underline set below replace its default
                // link styling.
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(loginActivity.mContext, ColorRes.textColorBlue)
                ds.isUnderlineText = false
                // The font is looked up from resources each time the draw state is updated.
                ds.typeface = ResourcesCompat.getFont(loginActivity.mContext, FontRes.poppins_regular)
                // A transparent bgColor paints nothing behind the span. Type 1 leaves bgColor as
                // the paint already holds it.
                ds.bgColor = ContextCompat.getColor(loginActivity.mContext, android.R.color.transparent)
            }

            1 -> {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(loginActivity.mContext, ColorRes.textColorBlue)
                ds.isUnderlineText = false
                ds.typeface = ResourcesCompat.getFont(loginActivity.mContext, FontRes.poppins_regular)
            }

            else -> {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(loginActivity.mContext, ColorRes.textColorBlue)
                // Only this fallback type keeps an underline; types 0 and 1 switch it off.
                ds.isUnderlineText = true
                ds.typeface = ResourcesCompat.getFont(loginActivity.mContext, FontRes.poppins_semibold)
                ds.bgColor = ContextCompat.getColor(loginActivity.mContext, android.R.color.transparent)
            }
        }
    }
}
