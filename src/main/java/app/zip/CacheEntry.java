/*
 * Pairs an int id with a ByteString payload, and every entry gets a fixed timeout of 60000 ms.
 */
package app.zip;

import okio.ByteString;

public final class CacheEntry {

    public final ByteString data;
    public final int id;
    public final long timeoutMillis;

    public CacheEntry(
            int id,
            ByteString data
    ) {
        this.id = id;
        this.data = data;
        this.timeoutMillis = 60000L;
    }
}
