// Stand-in for PRDownloader's DownloadRequestBuilder (com.mindorks.android:prdownloader, not
// served by Maven Central).
package com.downloader.request;

import com.downloader.Priority;

public final class DownloadRequestBuilder {
    final String url;
    final String dirPath;
    final String fileName;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    /** Nothing here cancels or orders downloads by tag or priority, so both are taken and not kept. */
    public DownloadRequestBuilder setTag(Object tag) {
        return this;
    }

    public DownloadRequestBuilder setPriority(Priority priority) {
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
