package app.network

import android.content.Context
import app.common.PreferenceManager
import app.util.ParamUtils
import com.ixmeza.fantasy.data.remote.ApiServices

class CommonParams(val apiServices: ApiServices, context: Context) {

    lateinit var mPreferenceManager: PreferenceManager

    /**
     * Writes into the given map in place, replacing any existing DeviceToken, DeviceType and
     * app_version. Assign mPreferenceManager before calling.
     */
    fun addCommonParams(hashMap: HashMap<String, Any>){
        val token = mPreferenceManager.getString("FCM_TOKEN") ?: "dummy_token_123456"
        hashMap["DeviceToken"] = token
        hashMap["DeviceType"] = "AndroidPhone"
        hashMap["app_version"] = 10
    }

    /**
     * These are the same keys as addCommonParams, but every value goes through
     * ParamUtils.parseContent.
     */
    fun addEncodedParams(hashMap: HashMap<String, Any>){
        val token = mPreferenceManager.getString("FCM_TOKEN") ?: "dummy_token_123456"
        hashMap["DeviceToken"] = ParamUtils.parseContent(token)
        hashMap["DeviceType"] = ParamUtils.parseContent("AndroidPhone")
        hashMap["app_version"] = ParamUtils.parseContent("10")
    }

}
