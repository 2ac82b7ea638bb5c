/*
 * Keeps login and app state in one private SharedPreferences file. The user is stored twice: as
 * Gson JSON for loginUser, and as three plain strings for the id, GUID and session key.
 * Version-update and social-link data are stored as JSON too, with a help-dialog flag. Writes use
 * apply(), so reads see them at once while the disk write happens later. The many aliases read and
 * write the same keys.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.ixmeza.fantasy.models.CheckVersionUpdateModel
import com.ixmeza.fantasy.models.SocialLinksModel
import com.ixmeza.fantasy.models.UserModel

class PreferenceManager(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "Super6",
        Context.MODE_PRIVATE
    )

    /**
     * Returns "" for a missing key, not null.
     */
    fun getPrefString(s: String): String? {
        return prefs.getString(s, "")
    }

    val loginUser: UserModel?
        get() {
            val userData: String? = getPrefString("USER_LOGIN_DATA")
            // Gson returns null for empty input, so no saved user gives null, not an exception.
            return Gson().fromJson<UserModel?>(userData, UserModel::class.java)
        }
    val userGuId: String?
        get() = prefs.getString("APP_USER_GU_ID", "")
    val userId: String?
        get() = prefs.getString("APPUSERID", "")
    val sessionKey: String?
        get() = prefs.getString("APP_USER_SESSION_KEY", "")

    // The callers read and write the same keys under these other names.
    val preferences: SharedPreferences get() = prefs
    val sharedPreferences: SharedPreferences get() = prefs
    // Null for a missing key, unlike getPrefString: callers fall back with ?: (the FCM token's placeholder).
    fun getString(key: String): String? = prefs.getString(key, null)
    val user: UserModel? get() = loginUser
    val userModel: UserModel? get() = loginUser
    /**
     * A JvmName is needed because the same-named property already creates a getter with this JVM
     * signature; without it the class would not compile.
     */
    @JvmName("readUser") fun getUser(): UserModel? = loginUser
    @JvmName("readUserModel") fun getUserModel(): UserModel? = loginUser
    /**
     * Never null; gives "" only when the key is missing.
     */
    @JvmName("readSessionKey") fun getSessionKey(): String = sessionKey ?: ""
    fun sessionKey(): String? = sessionKey
    val userGuid: String? get() = userGuId
    val userGUID: String? get() = userGuId
    @JvmName("readUserGuid") fun getUserGuid(): String? = userGuId
    fun userGuid(): String? = userGuId
    fun userModel(): UserModel? = loginUser
    fun setUser(mUser: UserModel?) = saveUser(mUser)
    fun saveUserModel(mUser: UserModel?) = saveUser(mUser)
    fun saveUserData(mUser: UserModel?) = saveUser(mUser)
    fun setVersion(result: CheckVersionUpdateModel?) = saveVersionUpdate(result)
    fun save(result: CheckVersionUpdateModel?) = saveVersionUpdate(result)

    fun saveVersionUpdate(result: CheckVersionUpdateModel?) {
        val gson = Gson()
        val result2 = gson.toJson(result)
        putPrefString("CHECK_VERSION_UPDATE", result2)
    }

    fun saveSocialLinks(result: SocialLinksModel?) {
        try {
            val gson = Gson()
            val result2 = gson.toJson(result)
            putPrefString("SOCIAL_LINKS_DATA", result2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Notes that the user has opened the help dialog. */
    fun markSeen() {
        prefs.edit().putBoolean("HELP_DIALOG_SEEN", true).apply()
    }

    fun putPrefString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * A null user saves the JSON "null", which reads back as a null loginUser. The three keys hold
     * the text "null", so getSessionKey then returns "null", not "".
     */
    fun saveUser(mUser: UserModel?) {
        try {
            val gson = Gson()
            putPrefString("USER_LOGIN_DATA", gson.toJson(mUser))
            putPrefString("APPUSERID", mUser?.userID.toString())
            putPrefString("APP_USER_GU_ID", mUser?.userGUID.toString())
            putPrefString("APP_USER_SESSION_KEY", mUser?.sessionKey.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
