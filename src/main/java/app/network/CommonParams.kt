/*
 * Adds the device token, device type and app version to a request parameter map, in place. The
 * values go in either as raw values or each wrapped by ViewUtils.parseContent. Both methods read
 * the token through mPreferenceManager, so it must be assigned before either is called.
 */
package app.network

import android.content.Context
import app.util2.PreferenceManager
import app.util.ViewUtils
import com.ixmeza.fantasy.data.remote.ApiServices

class CommonParams(val apiService: ApiServices, context: Context) {

    lateinit var mPreferenceManager: PreferenceManager

    fun addCommonParams(params: HashMap<*, *>?){
        // A null params makes this cast throw, and the generic types are not checked.
        @Suppress("UNCHECKED_CAST") val hashMap = params as HashMap<String, Any>
        val token = mPreferenceManager.getString("FCM_TOKEN") ?: "dummy_token_123456"
        hashMap["DeviceToken"] = token
        hashMap["DeviceType"] = "AndroidPhone"
        hashMap["app_version"] = 10
    }

    /**
     * These are the same keys as addCommonParams, but every value goes through
     * ViewUtils.parseContent, for the text parts of a multipart upload.
     */
    fun addEncodedParams(params: HashMap<*, *>?){
        @Suppress("UNCHECKED_CAST") val hashMap = params as HashMap<String, Any>
        val token = mPreferenceManager.getString("FCM_TOKEN") ?: "dummy_token_123456"
        hashMap["DeviceToken"] = ViewUtils.parseContent(token)
        hashMap["DeviceType"] = ViewUtils.parseContent("AndroidPhone")
        hashMap["app_version"] = ViewUtils.parseContent("10")
    }

}
