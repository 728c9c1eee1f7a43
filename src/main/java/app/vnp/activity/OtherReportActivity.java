/*
 * Opens a report page in a WebView from the URL passed in the "other_report_url" extra and lets
 * the page save PDF or spreadsheet downloads. onCreate configures the WebView, exposes a
 * JavaScriptInterface as "Android" and installs a download listener. It then finishes at once for
 * any URL that is not http or https. Before loading, it turns on DOM storage, database and app
 * cache through reflection. Leaving the screen by the back key or the back image always goes
 * through a yes/no dialog, and yes returns to ReportsActivity.
 */
package app.vnp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.JavaScriptInterface;
import app.vnp.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.reflect.Method;

public class OtherReportActivity extends AppCompatActivity {
    @BindView(R.id.webview_otherReports)
    WebView myWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_reports);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("other_report_url");
        myWebView.getSettings().setJavaScriptEnabled(true);
        // With file access off, the WebView cannot load file: URLs from local storage.
        myWebView.getSettings().setAllowFileAccess(false);
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls, while their on-screen buttons stay
        // hidden.
        myWebView.getSettings().setDisplayZoomControls(false);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        myWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        myWebView.getSettings().setLoadWithOverviewMode(true);
        myWebView.getSettings().setUseWideViewPort(true);
        // Pages loaded here can call the methods of this JavaScriptInterface through a global
        // object named Android.
        myWebView.addJavascriptInterface(new JavaScriptInterface(this), "Android");
        myWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                url.substring(5);

                try {
                    // Any mimetype that contains "pdf" after lowercasing goes to the PDF helper,
                    // and every other type goes to the spreadsheet helper. The returned string is
                    // loaded into this same WebView, and errors are only printed.
                    if (mimetype.toLowerCase().contains("pdf")) {
                        myWebView.loadUrl(JavaScriptInterface.getBase64StringFromBlobUrl(url));
                    } else {
                        myWebView.loadUrl(JavaScriptInterface.getBase64StringFromBlobUrlForExcel(url));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Null or empty URLs, and non-web ones such as file: or javascript:, end the activity
        // before anything is loaded, so the settings above then have no effect.
        if (!isWebUrl(url)) {
            finish();
            return;
        }
        // Each setter is looked up by name at run time. If one is absent, as the app cache setters
        // are on newer Android releases, the exception skips every remaining call and is only
        // logged, so the order of these calls matters.
        try {
            WebSettings settings = myWebView.getSettings();
            Method method = WebSettings.class.getMethod("setDomStorageEnabled", boolean.class);
            method.invoke(settings, true);
            method = WebSettings.class.getMethod("setDatabaseEnabled", boolean.class);
            method.invoke(settings, true);
            method = WebSettings.class.getMethod("setDatabasePath", String.class);
            String databasePath = "/data/data/" + getPackageName() + "/databases/";
            method.invoke(settings, databasePath);
            method = WebSettings.class.getMethod("setAppCacheMaxSize", long.class);
            // 8388608 bytes is 8 × 1024 × 1024, an 8 MiB limit.
            long size = 8388608;
            method.invoke(settings, size);
            method = WebSettings.class.getMethod("setAppCachePath", String.class);
            String appCachePath = "/data/data/" + getPackageName() + "/cache/";
            method.invoke(settings, appCachePath);
            method = WebSettings.class.getMethod("setAppCacheEnabled", boolean.class);
            method.invoke(settings, true);
        } catch (final Exception e) {
            Log.e("TAG", "fail", e);
        }
        // The URL is loaded only after the reflective settings, so the page gets them from its
        // first request.
        myWebView.loadUrl(url);
    }

    private static boolean isWebUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    @OnClick(R.id.img_goBackOtherReports) void onClickOtherReports() {
        exitConformation();
    }

    @Override
    public void onBackPressed() {
        exitConformation();
    }

    /**
     * This method shows dialog for confirmation if user want to exist from other reports'
     */
    private void exitConformation(){
        // The dialog is cancelable, so back or a tap outside closes it with no action; only Yes
        // leaves the screen.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(R.string.exit_other_report)
                .setMessage(getResources().getString(R.string.alert_are_you_sure))
                .setPositiveButton(getResources().getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moveToReportActivity();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    /**
     * This method moves user from other reports' activity to reports' activity
     */
    private void moveToReportActivity() {
        // Finishes this screen first, then starts ReportsActivity with NEW_TASK.
        finish();
        Intent myIntent = new Intent(this, ReportsActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
    }

}
