// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served by Maven Central): the
// entry point of a file download, PRDownloader.download(url, dirPath, fileName).
package com.downloader;

import com.downloader.request.DownloadRequestBuilder;

public final class PRDownloader {
    private PRDownloader() {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
