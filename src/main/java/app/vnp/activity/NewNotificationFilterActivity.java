/*
 * Shows a screen of per-alert notification switches plus an all-alerts toggle, and refreshes the
 * list from the server when the device is online. onCreate binds the views and installs an adapter
 * at once. If the session manager reports connectivity, it then starts getNotificationFilterData,
 * which shows a blocking progress dialog, calls the authenticated Retrofit endpoint, stores a
 * successful result through the session manager and rebuilds the adapter. Pull-to-refresh repeats
 * that fetch or shows a no-connection toast. The back key and the back image both finish this
 * screen and open AppSettingsActivity.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;
import app.vnp.adapters.NotificationFilterOnOffAdapter;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.models2.NotificationFilterPojo;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own refresh listener, so onRefresh runs when the bound swipe layout is pulled.
 */
public class NewNotificationFilterActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.layout_swipeRefreshNotificationAlertOnOff)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.list_switchNotificationAlert)
    RecyclerView mRecyclerAlertType;
    @BindView(R.id.toggle_notificationAllAlertsSwitch)
    ToggleButton mAllAlertToggle;

    /**
     * Set in onCreate and used for connectivity checks, login credentials and storing fetched
     * filter data; it is null before onCreate.
     */
    private SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_notification_filter_on_off);
        // Must follow setContentView, because binding looks up the annotated ids in the layout
        // that was just set.
        ButterKnife.bind(this);

        mRecyclerAlertType.setLayoutManager(new LinearLayoutManager(this));

        mSessionManager = SessionManager.getInstance(this);

        mSwipeRefresh.setOnRefreshListener(this);
        // An adapter is installed before any network call, so the list has one even when the
        // device is offline and no fetch starts.
        updateAdapter();

        if (mSessionManager.isInternetAvailable()) {
            getNotificationFilterData();
        }
    }

    @OnClick(R.id.img_goBackNotificationFilter)
    void onClickGoBack() {
        moveToPreviousActivity();
    }

    @OnClick(R.id.toggle_notificationAllAlertsSwitch)
    void onClickAllAlertOnOff() {
        // A ToggleButton flips its checked state before the click handler runs, so flag is the
        // state the user just chose, not the previous one.
        final boolean flag = mAllAlertToggle.isChecked();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);

        if (flag) {
            builder.setTitle(R.string.alert_title_noti_on);
            builder.setMessage(getString(R.string.alert_are_you_sure));
        } else {
            builder.setTitle(R.string.alert_title_noti_off);
            builder.setMessage(getString(R.string.alert_msg_noti_off) + "\n\n" + getString(R.string.alert_are_you_sure));
        }

        // Yes only closes the dialog and leaves the toggle in its new state.
        builder.setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Declining reverts the toggle to its previous state
        builder.setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // setChecked does not trigger the click listener, so reverting here does not
                // reopen this dialog.
                if (flag)
                    mAllAlertToggle.setChecked(false);
                else
                    mAllAlertToggle.setChecked(true);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void getNotificationFilterData() {
        // Not cancelable, so it stays up until one of the callbacks below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getString(R.string.progress_msg_fetching_details));
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.show();

        // Credentials are read from the session manager on every fetch; enqueue runs the call
        // asynchronously, and Retrofit on Android delivers the callbacks on the main thread.
        RequestInterface requestInterface = RetrofitGenerator.createWithAuthentication(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword());
        Call<List<NotificationFilterPojo>> call = requestInterface.getNotificationFilterRequests();
        call.enqueue(new Callback<List<NotificationFilterPojo>>() {
            @Override
            public void onResponse(Call<List<NotificationFilterPojo>> call, Response<List<NotificationFilterPojo>> response) {
                // The isDestroyed check skips dismissing when the activity was destroyed before
                // the response arrived.
                if (progressDialog.isShowing() && !isDestroyed())
                    progressDialog.dismiss();

                // Only a 200 response with a body is saved; any other code, or a null body, leaves
                // the stored data and the list untouched and tells the user nothing.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        mSessionManager.saveNotificationFilterData(response.body());
                        // The adapter is rebuilt after saving, so a new one is created once the
                        // fresh data has been stored.
                        updateAdapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<List<NotificationFilterPojo>> call, Throwable t) {
                // A failure only closes the dialog; the list keeps the adapter it already had.
                if (progressDialog.isShowing() && !isDestroyed())
                    progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once because the progress dialog takes over as the busy
        // indicator.
        mSwipeRefresh.setRefreshing(false);
        if (mSessionManager.isInternetAvailable()) {
            getNotificationFilterData();
        } else {
            Toast.makeText(NewNotificationFilterActivity.this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        moveToPreviousActivity();
    }

    /**
     * Finishes first, then starts AppSettingsActivity with FLAG_ACTIVITY_NEW_TASK, so going back
     * always leads to the settings screen rather than to whatever lay below in the stack.
     */
    private void moveToPreviousActivity() {
        this.finish();
        Intent intent = new Intent(this, AppSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void updateAdapter() {
        NotificationFilterOnOffAdapter notificationFilterOnOffAdapter = new NotificationFilterOnOffAdapter(this);
        mRecyclerAlertType.setAdapter(notificationFilterOnOffAdapter);
    }
}
