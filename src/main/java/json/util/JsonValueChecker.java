/*
 * Recursively decides whether a JSON value holds any data. A JSONArray or JSONObject counts only
 * if some nested value does, byte arrays always count, and null, JSON null and every other type
 * count as empty. The search stops at the first value that counts, and any read error is logged as
 * a warning and makes the whole result false.
 */
package json.util;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonValueChecker {
    public static final Logger LOGGER = Logger.getLogger(JsonValueChecker.class.getName());

    /**
     * Example: an object whose only key maps to an array holding JSON null and an empty object
     * gives false, because the null is skipped and the empty object has no keys; an array holding
     * a byte[] gives true.
     */
    public static boolean containsNonNullValue(Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof byte[]) {
            return true;
        }
        Logger logger = LOGGER;
        if (object instanceof JSONArray) {
            Object obj;
            JSONArray jsonArray = (JSONArray)object;
            int n2 = jsonArray.length();
            for (int i2 = 0; i2 < n2; ++i2) {
                try {
                    // object is reused as the current element, so the JSON null sentinel is loaded
                    // into it only for the comparison and is then overwritten.
                    object = JSONObject.NULL;
                    obj = jsonArray.opt(i2);
                    // JSONObject.NULL entries become Java null, so they count as absent.
                    obj = object.equals(obj) ? null : jsonArray.get(i2);
                    object = obj;
                }
                catch (JSONException jsonException) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONArray", jsonException);
                    // A read failure ends the whole check with false instead of skipping that one
                    // entry.
                    return false;
                }
                if (!JsonValueChecker.containsNonNullValue(object)) continue;
                return true;
            }
        } else {
            // Strings, numbers and booleans also reach this branch and count as empty.
            if (!(object instanceof JSONObject)) return false;
            JSONObject jsonObject = (JSONObject)object;
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = (String)iterator.next();
                try {
                    object = jsonObject.get(key);
                }
                catch (JSONException jsonException) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONObject", jsonException);
                    return false;
                }
                if (!JsonValueChecker.containsNonNullValue(object)) continue;
                return true;
            }
        }
        return false;
    }
}
