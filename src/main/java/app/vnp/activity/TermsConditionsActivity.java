/*
 * Shows a bundled HTML page in a scroll-aware web view and keeps the agree button disabled until
 * onBottomReached reports that the end was reached and enables it. Agree then opens the login
 * screen in a new task. onCreate also records the device ANDROID_ID, a start timestamp and any
 * login extras from the launching intent. A static helper builds a readable device name from the
 * build manufacturer and model.
 */
package app.vnp.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.helper.ScrollEndWebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class TermsConditionsActivity extends AppCompatActivity implements ScrollEndWebView.OnBottomReachedListener {
    @BindView(R.id.webview_terms)
    ScrollEndWebView webView;
    @BindView(R.id.btn_agree)
    Button agreeButton;
    private String userName,password,countryCode;
    String android_id;
    long timestamp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        ButterKnife.bind(this);
        agreeButton.setEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/test.html");
        webView.setOnBottomReachedListener(this, 250);
        android_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        timestamp=System.currentTimeMillis();
        // The other two extras are read only when userName is present, so all three stay null if
        // the intent lacks it.
        if (getIntent().getStringExtra("userName") != null) {
            userName = getIntent().getStringExtra("userName");
            password = getIntent().getStringExtra("password");
            countryCode = getIntent().getStringExtra("countryCode");
        }
    }

    @OnClick(R.id.btn_agree)
    public void submit() {
        Intent intent = new Intent(TermsConditionsActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Consumes the back key without calling super, so back does not leave this screen.
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * The manufacturer is dropped when the model already starts with it, so it is not repeated.
     * For example, manufacturer "abc" with model "abc x1" gives "Abc X1", while model "x1" gives
     * "Abc x1".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Uppercases the first letter of the string and of each whitespace-separated word, and other
     * characters leave the flag unchanged. For example, "x1 phone" becomes "X1 Phone" and "1a"
     * becomes "1A". Null or empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }

        return phrase;
    }

    @Override
    public void onBottomReached(View v) {
        Log.d("TAG", "Bottom");
        agreeButton.setEnabled(true);

    }
}
