// Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader, not served by Maven
// Central): a failed download, an HTTP answer other than 2xx or a connection failure. The app
// reads nothing from it.
package com.downloader;

/**
 * Empty in this stub; PRDownloader's Error tells a server error from a connection error.
 */
public final class Error {
}
