/*
 * Swaps every byte array inside a JSON tree for a small placeholder object, and later swaps
 * placeholders back for buffers. serializeBinaries builds a new tree and appends each byte array
 * to the caller's list, so a placeholder's num is that array's index in the list.
 * deserializeBinaries walks a received tree and replaces each placeholder with buffers[num],
 * changing the given arrays and objects in place. Both methods answer a JSONException by logging a
 * warning and returning null.
 */
package app.json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BinaryJsonCodec {

    public static final Logger LOGGER = Logger.getLogger(BinaryJsonCodec.class.getName());

    /**
     * Numbering runs across the whole tree because every recursive call shares binaries. With an
     * empty list, the first array met becomes {"_placeholder":true,"num":0} and the second gets
     * num 1. Null input returns null.
     */
    public static Object serializeBinaries(final Object object, final ArrayList binaries) {

        if (object == null) {
            return null;
        }

        if (object instanceof byte[]) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("_placeholder", Boolean.TRUE);
                jsonObject.put("num", Integer.valueOf(binaries.size()));
            } catch (JSONException e) {
                LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                return null;
            }
            // Added only after num is read from size(), so num equals the array's index in
            // binaries.
            binaries.add(object);
            return jsonObject;

        } else if (object instanceof JSONArray) {
            JSONArray ja = new JSONArray();
            JSONArray jArr = (JSONArray) object;

            for (int index = 0, pos = jArr.length(); index < pos; index++) {
                try {
                    ja.put(index, serializeBinaries(jArr.get(index), binaries));
                    continue;
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return ja;

        } else if (object instanceof JSONObject) {
            JSONObject jObject = new JSONObject();
            JSONObject jsonObject = (JSONObject) object;

            for (Iterator<?> keys = jsonObject.keys(); keys.hasNext(); ) {
                String key = (String) keys.next();
                try {
                    jObject.put(key, serializeBinaries(jsonObject.get(key), binaries));
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
            return jObject;
        }

        // Strings, numbers, booleans and other values are returned unchanged.
        return object;
    }

    public static Object deserializeBinaries(   Object object, final byte[][] buffers) {

        if (object instanceof JSONArray) {
            JSONArray jArr = (JSONArray) object;

            for (int index = 0, pos = jArr.length(); index < pos; index++) {
                try {
                    jArr.put(index, deserializeBinaries(jArr.get(index), buffers));
                    continue;
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return jArr;
        } else if (object instanceof JSONObject) {
            JSONObject jObject = (JSONObject) object;
            boolean isPlaceholder = false;
            try {
                // getBoolean throws when the key is absent or not a boolean, so such objects fall
                // through to the key walk below.
                isPlaceholder = jObject.getBoolean("_placeholder");
            } catch (Exception e) {
                // no readable placeholder flag: handled as a regular object
            }
            if (isPlaceholder) {
                int num = jObject.optInt("num", -1);
                // A missing num reads as -1, and with two buffers num 2 is also out of range; both
                // give null instead of an exception.
                return num >= 0 && num < buffers.length ? buffers[num] : null;
            }
            for (Iterator<?> keys = jObject.keys(); keys.hasNext(); ) {
                String key = (String) keys.next();
                try {
                    jObject.put(key, deserializeBinaries(jObject.get(key), buffers));
                } catch (JSONException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
        }

        return object;
    }
}
