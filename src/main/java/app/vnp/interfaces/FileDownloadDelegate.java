/*
 * Completion callback carrying a single int result from a file download.
 */
package app.vnp.interfaces;

public interface FileDownloadDelegate {
    void fileDownloadComplete(int result);
}
