package app.startup

import androidx.core.text.HtmlCompat

/** The text of an HTML string (tags dropped, entities decoded), e.g. "Terms &amp; Conditions". */
fun String.parseHtml(): String = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
