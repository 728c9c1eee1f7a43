/*
 * Upload callback: success passes a URL string, failure passes a message string.
 */
package app.vnp.interfaces;

public interface FirebaseFileUploadDelegate {
    void onSuccess(String url);

    void onFailure(String message);
}
