package app.download

/**
 * What ApkDownloader reports while it downloads: progress, then success or an error.
 */
sealed class DownloadEvent
