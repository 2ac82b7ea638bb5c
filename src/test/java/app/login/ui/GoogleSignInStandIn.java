/* Stand-in for Google sign-in, a service that is not rebuilt here. Under Robolectric the sign-in
 * screen's request (GoogleSignInClient.getSignInIntent(), started through its result launcher)
 * reaches no sign-in activity, so a test answers that request itself with the result intent that
 * the sign-in activity returns for a chosen account: the account under "googleSignInAccount", which
 * GoogleSignIn.getSignedInAccountFromIntent reads back. */
package app.login.ui;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a static factory only; the private constructor prevents instances.
 */
public final class GoogleSignInStandIn {
    private GoogleSignInStandIn() {
    }

    /** The answer of the sign-in activity for the account with this id and e-mail. */
    public static Intent signedIn(String id, String email) throws JSONException {
        // The library's own reader of a stored account (GoogleSignInAccount.zaa) builds it: the
        // id, the e-mail, an expiry an hour ahead and no granted scopes.
        JSONObject json = new JSONObject()
                .put("id", id)
                .put("email", email)
                .put("obfuscatedIdentifier", id)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("grantedScopes", new JSONArray());
        // The id is written under two keys. expirationTime is in seconds, stored as text, so a
        // clock at 5,000,000 ms gives "8600".
        GoogleSignInAccount account = GoogleSignInAccount.zaa(json.toString());
        // The intent has no action or component; only its extra is read back.
        return new Intent().putExtra("googleSignInAccount", account);
    }
}
