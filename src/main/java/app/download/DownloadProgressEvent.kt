package app.download

/** The share of the file written so far, in percent. */
data class DownloadProgressEvent(val progress: Int) : DownloadEvent()
