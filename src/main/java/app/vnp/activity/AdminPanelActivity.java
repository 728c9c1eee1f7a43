/*
 * Shows the admin page of a web service inside a WebView and asks for confirmation before leaving.
 * onCreate Base64-encodes the session's username and password as "user:password". It then appends
 * the result to a fixed login path on the whitelabel base URL, loads that address, and configures
 * storage and clients. The inner WebViewClient keeps navigation in this WebView, closes the
 * progress dialog when a page finishes, and reports load errors in a toast and a dialog. The back
 * key first walks back through WebView history, and the on-screen back button and onBackPressed
 * both open the same exit confirmation.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import app.vnp.R;
import app.vnp.managers.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class AdminPanelActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.webview) WebView webView;
    MyWebViewClient myWebViewClient;
    /**
     * Created once in onCreate and reused for every load error, so repeated errors change the
     * title and message of the same dialog.
     */
    private AlertDialog alertDialog;
    /**
     * Constructed in onCreate; onPageFinished dismisses it only when it is showing.
     */
    private ProgressDialog progressBar;

    @OnClick(R.id.back)
    public void backPress() {
        // The dialog cannot be cancelled, so only Yes, which finishes the activity, or No, which
        // just closes the dialog, ends it.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.exit_admin_panel))
                .setMessage(getString(R.string.are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                })
                .setNegativeButton(getString(R.string.alert_btn_no), (dialogInterface, i) -> dialogInterface.dismiss())
                .create().show();
    }

    @Override
    public void onBackPressed() {
        // System back presses go through the same confirmation as the on-screen back view.
        backPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_panel);
        // Binding must follow setContentView so the WebView and back view exist in the layout
        // being searched.
        ButterKnife.bind(this);
        SessionManager sessionManager = SessionManager.getInstance(this);
        myWebViewClient = new MyWebViewClient();
        progressBar = new ProgressDialog(AdminPanelActivity.this);
        String username = sessionManager.getUsername();
        String password = sessionManager.getPassword();
        // Example: username "a" and password "b" give "a:b", which NO_WRAP encodes as "YTpi" with
        // no trailing newline to break the query string.
        String userPassword=username+":"+password;
        String baseAuth= Base64.encodeToString(userPassword.getBytes(), Base64.NO_WRAP);
        String includeStr="v1/auth/login?menu=true&url=/app/admin/manage&basic="+baseAuth;
        // The resource value is joined to the path with no separator, so any needed trailing slash
        // must come from the resource itself.
        String URL1 = getResources().getString(R.string.whitelabel_url);

        String finalurl = URL1+includeStr;

        webView.loadUrl(finalurl);
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(myWebViewClient);
        webView.setWebChromeClient(new WebChromeClient());
        alertDialog = new AlertDialog.Builder(AdminPanelActivity.this).create();
        // Storage settings applied by reflection; missing methods are only logged
        try{
            // All six lookups share one try, so the first getMethod that throws
            // NoSuchMethodException skips every setting after it.
            Method method = WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE});
            method.invoke(webSettings, new Object[]{Boolean.valueOf(true)});
            method = WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE});
            method.invoke(webSettings, new Object[]{Boolean.valueOf(true)});
            method = WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class});
            // Both paths are built from the package name under /data/data, the app's private data
            // directory.
            method.invoke(webSettings, new Object[]{"/data/data/" + getPackageName() + "/databases/"});
            method = WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE});
            method.invoke(webSettings, new Object[]{Long.valueOf(8388608)});
            method = WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class});
            method.invoke(webSettings, new Object[]{"/data/data/" + getPackageName() + "/cache/"});
            method = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE});
            method.invoke(webSettings, new Object[]{Boolean.valueOf(true)});
        }catch (Exception e) {
            Log.e("TAG", "fail", e);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by WebView history while there is a page to return to;
        // otherwise default key handling takes over.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //Setting webview
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url){
            String TAG= "TAG";
            Log.i(TAG, "Finished loading URL: " + url);
            // The progress dialog is dismissed only when it is showing, because this callback
            // fires for each finished load.
            if (progressBar.isShowing()) {
                progressBar.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            // This overload receives the failing request, which may be a subresource and not only
            // the main page, so one page can trigger several alerts.
            Toast.makeText(AdminPanelActivity.this, "Oh no! ", Toast.LENGTH_SHORT).show();
            alertDialog.setTitle("Error");
            alertDialog.setMessage(error.getDescription());
            // The listener does nothing; the dialog's button closes it by default.
            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });

            alertDialog.show();
        }
    }

}
