// Stand-in for PRDownloader's Progress (com.mindorks.android:prdownloader, not served by Maven
// Central): bytes written so far and the expected total (-1 when the server names none).
package com.downloader;

public final class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
