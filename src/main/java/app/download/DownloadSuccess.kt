/*
 * Carries a downloaded file and its path as the success case of DownloadEvent.
 */
package app.download

import java.io.File

data class DownloadSuccess(
    val downloadedFile: File,
    val downloadedFilePath: String
) : DownloadEvent() {

    /**
     * The hash mixes both constructor properties, as the generated equals compares, so equal
     * events hash equally.
     */
    override fun hashCode(): Int {
        return downloadedFilePath.hashCode() * 31 + downloadedFile.hashCode()
    }

    override fun toString(): String {
        return "Success(downloadedFilePath=$downloadedFilePath, downloadedFile=$downloadedFile)"
    }
}
