/*
 * Pairs a ByteString with an int count, both fixed at construction.
 */
package app.zip;

import okio.ByteString;

public final class SizedChunk {

    public final int count;
    public final ByteString data;

    public SizedChunk(int count, ByteString data) {
        this.count = count;
        this.data = data;
    }
}
