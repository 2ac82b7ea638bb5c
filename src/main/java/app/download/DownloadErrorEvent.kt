package app.download

/** A failed download, with the string resource of the message to show. */
data class DownloadErrorEvent(val messageRes: Int) : DownloadEvent()
