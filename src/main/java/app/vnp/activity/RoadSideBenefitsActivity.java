/*
 * Loads a bundled HTML page from the app assets into a WebView that ButterKnife binds after the
 * layout is set.
 */
package app.vnp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows the roadside-assistance benefits table (assets/table.html), opened from the "I agree"
 * text of RoadSideAssistanceBenefitsActivity; back returns there.
 */
public class RoadSideBenefitsActivity extends AppCompatActivity {

    @BindView(R.id.webview_benefits)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_road_side_benefits);
        ButterKnife.bind(this);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        // Scripts and DOM storage are turned on so the page can run its own code and keep local
        // state while open.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("file:///android_asset/table.html");
    }
}
