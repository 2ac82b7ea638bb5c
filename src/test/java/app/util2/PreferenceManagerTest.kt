/*
 * Under Robolectric, saves a user parsed from JSON through one PreferenceManager and reads the
 * session key, GUID, user id and first name back through another over the same context.
 */
package app.util2

import com.ixmeza.fantasy.models.UserModel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceManagerTest {

    @Test
    fun savedUserGivesTheSessionForLaterRequests() {
        val context = RuntimeEnvironment.getApplication()
        val user = Gson().fromJson(
            """{"SessionKey":"s-1","UserGUID":"g-1","UserID":"7","FirstName":"Asha"}""",
            UserModel::class.java
        )
        PreferenceManager(context).saveUser(user)

        // A fresh instance proves the values come from stored preferences, not from fields of the
        // saving instance.
        val read = PreferenceManager(context)
        assertEquals("s-1", read.getSessionKey())
        assertEquals("g-1", read.userGuid)
        assertEquals("7", read.userId)
        assertEquals("Asha", read.user?.firstName)
    }
}
