/*
 * Holds a constant ByteString, decoded from hex once when the class loads.
 */
package app.zip;

import okio.ByteString;

public abstract class ZlibConstants {

    public static final ByteString FLUSH_MARKER =
            ByteString.decodeHex("000000ffff");
}
