// Stand-in for PRDownloader's Priority (com.mindorks.android:prdownloader, not served by Maven
// Central). Downloads here all run at once, so the priority is only taken.
package com.downloader;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
