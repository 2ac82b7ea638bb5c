package app.json;

import java.util.ArrayList;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import jsonlib.JsonArray;
import jsonlib.JsonException;
import jsonlib.JsonObject;

public abstract class BinaryJsonCodec {

    public static final Logger LOGGER = Logger.getLogger(BinaryJsonCodec.class.getName());

    /**
     * Returns a new tree in which each byte[] is replaced by {"_placeholder": true, "num": n}. The
     * bytes go into binaries at index n, and the input is left unchanged.
     */
    public static Object serializeBinaries(final Object object, final ArrayList binaries) {

        if (object == null) {
            return null;
        }

        if (object instanceof byte[]) {
            JsonObject jsonObject = new JsonObject();
            try {
                jsonObject.put(Boolean.TRUE, "_placeholder");
                // The size is read before the add, so num equals the array's index. The first
                // array gets 0, the second 1.
                jsonObject.put(Integer.valueOf(binaries.size()), "num");
            } catch (JsonException e) {
                LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                // A put failure gives null for this level only; the parent still stores that null
                // under its key or index.
                return null;
            }
            binaries.add(object);
            return jsonObject;

        } else if (object instanceof JsonArray) {
            JsonArray ja = new JsonArray();
            JsonArray jArr = (JsonArray) object;

            for (int index = 0, pos = jArr.list.size(); index < pos; index++) {
                try {
                    ja.put(index, serializeBinaries(jArr.get(index), binaries));
                    continue;
                } catch (JsonException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return ja;

        } else if (object instanceof JsonObject) {
            JsonObject jObject = new JsonObject();
            JsonObject jsonObject = (JsonObject) object;

            for (String key : (Set<String>) jsonObject.map.keySet()) {
                try {
                    jObject.put(serializeBinaries(jsonObject.get(key), binaries), key);
                } catch (JsonException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
            return jObject;
        }

        // Null, strings, numbers and other leaves come back as the same object.
        return object;
    }

    /**
     * Works in place: placeholders are swapped for buffers[num], and the same containers are
     * returned.
     */
    public static Object deserializeBinaries(   Object object, final byte[][] buffers) {

        if (object instanceof JsonArray) {
            JsonArray jArr = (JsonArray) object;

            for (int index = 0, pos = jArr.list.size(); index < pos; index++) {
                try {
                    jArr.put(index, deserializeBinaries(jArr.get(index), buffers));
                    continue;
                } catch (JsonException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return jArr;
        } else if (object instanceof JsonObject) {
            JsonObject jObject = (JsonObject) object;
            boolean isPlaceholder = false;
            try {
                // A missing or non-boolean flag leaves isPlaceholder false, so the object is
                // walked as ordinary data.
                isPlaceholder = jObject.getBoolean("_placeholder");
            } catch (Exception e) {
                // no readable placeholder flag: handled as a regular object
            }
            if (isPlaceholder) {
                // A missing num gives -1. That and any index outside buffers both resolve to null.
                int num = jObject.optInt(-1, "num");
                return num >= 0 && num < buffers.length ? buffers[num] : null;
            }
            for (String key : (Set<String>) jObject.map.keySet()) {
                try {
                    jObject.put(deserializeBinaries(jObject.get(key), buffers), key);
                } catch (JsonException e) {
                    LOGGER.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
        }

        return object;
    }
}
