package app.vnp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.databinding.ActivitySplashscreenBinding;
import app.vnp.managers.SessionManager;

/**
 * The launcher: shows the splash layout, then opens the start destination and finishes. A user who
 * has not completed a login goes to StartScreenActivity; a logged-in user goes to MainActivity, or
 * to NewDashboardActivity when Dashboard is the start screen chosen in App settings. FIRST_TIME is
 * not set: only a fresh login (LoginActivity) starts MainActivity with it.
 */
public class SplashScreenActivity extends AppCompatActivity {

    private static final long SPLASH_DURATION_MS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable openStartDestination = this::openStartDestination;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivitySplashscreenBinding.inflate(getLayoutInflater()).getRoot());
        handler.postDelayed(openStartDestination, SPLASH_DURATION_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(openStartDestination);
        super.onDestroy();
    }

    private void openStartDestination() {
        SessionManager sessionManager = SessionManager.getInstance(this);
        Intent intent;
        if (!sessionManager.isNewCompleteLogin()) {
            intent = new Intent(this, StartScreenActivity.class);
        } else if (sessionManager.getFragmentSelected().matches("DASHBOARD")) {
            intent = new Intent(this, NewDashboardActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
