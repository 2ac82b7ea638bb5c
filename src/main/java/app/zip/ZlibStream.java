package app.zip;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.InflaterSource;
import okio.Okio;
import okio.Source;

/**
 * Pairs an okio Buffer with an inflater or a deflater stream over it. Which one depends on the
 * mode.
 */
public final class ZlibStream implements Closeable {

    // 1 inflates, any other value deflates
    public final int mode;
    public final Buffer buffer;
    public final Closeable stream;
    public final Object codec;
    public final boolean nowrap;

    public ZlibStream(boolean nowrap, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.nowrap = nowrap;
                Buffer buffer = new Buffer();
                this.buffer = buffer;
                // nowrap true selects raw deflate data, with no zlib header or checksum trailer.
                Inflater inflater = new Inflater(nowrap);
                this.codec = inflater;
                this.stream = new InflaterSource(Okio.buffer((Source) buffer), inflater);
                return;

            default:
                this.nowrap = nowrap;
                buffer = new Buffer();
                this.buffer = buffer;
                // -1 is the default compression level. nowrap true writes raw deflate data with no
                // zlib header or trailer.
                Deflater deflater = new Deflater(-1, nowrap);
                this.codec = deflater;
                this.stream = new DeflaterSink(buffer, deflater);
                return;
        }
    }

    @Override
    public final void close() throws IOException {
        switch (mode) {
            case 1:
                ((InflaterSource) this.stream).close();
                return;

            default:
                ((DeflaterSink) this.stream).close();
                return;
        }
    }
}
