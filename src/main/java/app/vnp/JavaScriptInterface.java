package app.vnp;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * WebView bridge (added as "Android") for report downloads. A report page offers its PDF or Excel
 * file as a blob: URL, which the app itself can't fetch; the WebView's download listener loads the
 * script built by getBase64StringFromBlobUrl(ForExcel) instead, which reads the blob in the page and
 * hands it back as a base64 data URL to getBase64FromBlobData / getBase64FromBlobDataForExcel. The
 * file is saved in the app's Downloads folder.
 */
public class JavaScriptInterface {

    private final Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) throws IOException {
        saveFile(base64Data, ".pdf");
    }

    @JavascriptInterface
    public void getBase64FromBlobDataForExcel(String base64Data) throws IOException {
        saveFile(base64Data, ".xlsx");
    }

    public static String getBase64StringFromBlobUrl(String blobUrl) {
        return blobScript(blobUrl, "application/pdf", "getBase64FromBlobData");
    }

    public static String getBase64StringFromBlobUrlForExcel(String blobUrl) {
        return blobScript(blobUrl, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "getBase64FromBlobDataForExcel");
    }

    private static String blobScript(String blobUrl, String mimeType, String callback) {
        if (!blobUrl.startsWith("blob")) {
            return "javascript: console.log('It is not a Blob URL');";
        }
        return "javascript: var xhr = new XMLHttpRequest();" +
                "xhr.open('GET', '" + blobUrl.replace("'", "\\'") + "', true);" +
                "xhr.setRequestHeader('Content-type','" + mimeType + "');" +
                "xhr.responseType = 'blob';" +
                "xhr.onload = function(e) {" +
                "    if (this.status == 200) {" +
                "        var reader = new FileReader();" +
                "        reader.readAsDataURL(this.response);" +
                "        reader.onloadend = function() {" +
                "            Android." + callback + "(reader.result);" +
                "        }" +
                "    }" +
                "};" +
                "xhr.send();";
    }

    private void saveFile(String dataUrl, String extension) throws IOException {
        String base64 = dataUrl.substring(dataUrl.indexOf(',') + 1);
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        folder.mkdirs();
        File file = new File(folder, "report_" + System.currentTimeMillis() + extension);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                Toast.makeText(context, context.getString(R.string.update_completed) + ": " + file.getName(), Toast.LENGTH_LONG).show());
    }
}
