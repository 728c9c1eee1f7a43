/*
 * Shows a user's vehicles on two pager tabs, mobilized and immobilized, and lets them refresh that
 * split from the server or start a Bluetooth flow. SessionManager is the shared state. It holds
 * the spy-mode flag, the immobilized ids as JSON and the parking-mode ids. The refresh callback
 * writes that state, and the badge, the chosen tab and both fragments then read it back. EventBus
 * subscriptions and a connectivity receiver are registered in onStart and removed in onStop, so
 * events only reach a started activity. The Bluetooth path asks for missing location and Bluetooth
 * permissions and checks GPS before opening a scan screen.
 */
package app.vnp.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.vnp.MyConstants;
import app.vnp.R;
import app.vnp.eventBus.InternetStatus;
import app.vnp.eventBus.SwitchFragmentEvent;
import app.vnp.eventBus.TaskToOwlActivity;
import app.vnp.fragments.ImmobilizedVehicleFragment;
import app.vnp.fragments.MobilizedVehicleFragment;
import app.vnp.helper.NonSwipeableViewPager;
import app.vnp.managers.SessionManager;
import app.vnp.receivers.NetworkReceiver;
import app.vnp.managers.RetrofitJWTMainClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImmobilizeActivity extends AppCompatActivity {

    @BindView(R.id.viewpager_immobilize)
    NonSwipeableViewPager mViewPager;

    @BindView(R.id.text_mobilizedVehicles)
    TextView mMobilizedVehicleText;

    @BindView(R.id.text_immobilizedVehicles)
    TextView mImmobilizedVehicleText;

    /**
     * Counts the stored immobilized ids. It shows the number up to 10 and "10+" above that, and is
     * hidden whenever spy mode is off.
     */
    @BindView(R.id.text_immobilizedVehiclesBadge)
    TextView numberOfVehiclesBadge;

    /**
     * Tapping it starts the permission and GPS checks in bluetoothImmobilizeFunction; onCreate
     * always makes it visible.
     */
    @BindView(R.id.layout_Bluetooth)
    LinearLayout layout_Bluetooth;

    @BindView(R.id.text_appVersion)
    TextView appVersion;

    private MobilizedVehicleFragment mMobilizedVehicleFragment;
    private ImmobilizedVehicleFragment mImmobilizedVehicleFragment;

    private SessionManager mSessionManager;
    /**
     * A new instance is made in each onStart and unregistered in onStop; the pair must stay
     * balanced, since unregisterReceiver throws IllegalArgumentException for a receiver that is
     * not registered.
     */
    private NetworkReceiver networkReceiver;

    // Handle BLE Permission
    private static final int REQUEST_CODE_OPEN_GPS = 1;
    /**
     * Used for every runtime permission request here, Bluetooth ones included;
     * onRequestPermissionsResult only acts on results carrying this code.
     */
    private static final int REQUEST_CODE_PERMISSION_LOCATION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.new_activity_immobilize);
        // Must run before any @BindView field is touched, because mViewPager and the tab texts are
        // null until bound.
        ButterKnife.bind(this);

        mSessionManager = SessionManager.getInstance(this);

        // Created once and returned by MyAdapter.getItem. MyAdapter.instantiateItem swaps in the
        // fragments actually attached, so click and event handlers call updateVehicleListAdapter
        // on those instances.
        mMobilizedVehicleFragment = new MobilizedVehicleFragment();
        mImmobilizedVehicleFragment = new ImmobilizedVehicleFragment();

        FragmentManager fragmentManager = getSupportFragmentManager();
        MyAdapter adapter = new MyAdapter(fragmentManager);
        // The adapter is set before the first setCurrentItem call below so that the page index
        // refers to an existing page.
        mViewPager.setAdapter(adapter);

        // Uses the list saved in the session, so before any refresh the badge reflects the last
        // stored server result.
        updateImmbilizeBadge();


        // Spy mode on opens page 1, the immobilized list; otherwise page 0 is shown.
        if (mSessionManager.getSpyModeState()) {
            setUpViewForImmobilizedVehicles();
        } else {
            setUpViewForMobilizedVehicles();
            numberOfVehiclesBadge.setVisibility(View.GONE);
        }

        layout_Bluetooth.setVisibility(View.VISIBLE);

        showPackageVersion();

    }


    /**
     * Reads versionName from the installed package info; a versionName of "2.3" shows as "v2.3".
     * If the lookup fails, the text keeps whatever the layout set.
     */
    private void showPackageVersion() {
        String pkg = "";
        String version = "";

        try {
            pkg = getPackageName();  //our package name
            version = getPackageManager().getPackageInfo(pkg, 0).versionName; //version name

            appVersion.setText("v" + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.img_refreshImmobilizeMode)
    void onClickRefreshImmobilizeMode() {
        // The flag comes from SessionManager, which the InternetStatus handler below keeps
        // current.
        if (mSessionManager.isInternetAvailable()) {
            getImmobilizedAndParkingModeDevices();
        } else {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.text_mobilizedVehicles)
    public void onClickMobilizedVehicles() {
        setUpViewForMobilizedVehicles();
        mMobilizedVehicleFragment.updateVehicleListAdapter();
    }

    @OnClick(R.id.text_immobilizedVehicles)
    public void onClickImmobilizedVehicles() {
        setUpViewForImmobilizedVehicles();
        mImmobilizedVehicleFragment.updateVehicleListAdapter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onStart from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkReceiver();
        this.registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        this.unregisterReceiver(networkReceiver);
    }

    @Override
    public void onBackPressed() {
        // Back does not pop the stack; it finishes this screen and starts MainActivity in its
        // place.
        moveToMainActivity();
    }

    @Subscribe
    public void onEvent(Integer event) {
        switch (event) {
            // return to the main screen
            case MyConstants.MOVE_TO_MAIN_ACTIVITY:
                moveToMainActivity();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskToOwlActivity event) {
        switch (event.getEvent()) {
            // immobilizing failed
            case 100015:
                askToImmobilizeSeparately(event.getValue());
                break;
            // mobilizing failed
            case 100018:
                askToMobilizeSeparately(event.getValue());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetStatus event) {
        // Mirrors the receiver's status into the session flag that the refresh click checks.
        if (event.getStatus()) {
            mSessionManager.setInternetAvailable(true);
        } else {
            mSessionManager.setInternetAvailable(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchFragmentEvent event) {
        // The badge is updated for every event, so any code other than the two below refreshes
        // only the badge. Exceptions from either update are caught and dropped.
        try {
            updateImmbilizeBadge();
            // 100032 shows the mobilized list, 100033 the immobilized list
            if (event.getEvent() == 100032) {
                setUpViewForMobilizedVehicles();
                mMobilizedVehicleFragment.updateVehicleListAdapter();
            } else if (event.getEvent() == 100033) {
                setUpViewForImmobilizedVehicles();
                mImmobilizedVehicleFragment.updateVehicleListAdapter();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Parses the stored JSON ids with Gson and sets the badge from their count: [4,7,9] shows "3",
     * and 12 ids show "10+". An empty list leaves the badge's visibility as it was.
     */
    private void updateImmbilizeBadge() {
        if (mSessionManager.getSpyModeState()) {
            // The anonymous TypeToken subclass keeps the generic element type; Gson builds an
            // ArrayList for a Collection type, which lets the result be assigned to ArrayList.
            Type listType = new TypeToken<Collection<Integer>>() {
            }.getType();
            ArrayList<Integer> mImmobilizedVehicles = new Gson().fromJson(mSessionManager.getImmobilizedVehicleList(), listType);
            if (mImmobilizedVehicles.size() > 0) {
                numberOfVehiclesBadge.setVisibility(View.VISIBLE);

                if (mImmobilizedVehicles.size() <= 10) {
                    numberOfVehiclesBadge.setText(String.valueOf(mImmobilizedVehicles.size()));
                } else {
                    numberOfVehiclesBadge.setText("10+");
                }

            }

        } else {
            numberOfVehiclesBadge.setVisibility(View.GONE);
        }
    }


    /**
     * Fixed two-page adapter: page 0 is the mobilized fragment and page 1 the immobilized one. The
     * state adapter may drop and later restore page fragments, so getItem is only asked when none
     * is attached.
     */
    private class MyAdapter extends FragmentStatePagerAdapter {

        /**
         * Holds the fragment attached at each position; it is filled in instantiateItem and
         * cleared in destroyItem.
         */
        private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();

        MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 yields null; getCount keeps requests within those
            // two.
            Fragment fragment = null;

            if (position == 0)
                fragment = mMobilizedVehicleFragment;

            if (position == 1)
                fragment = mImmobilizedVehicleFragment;

            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, super can return a fragment the FragmentManager restored rather
            // than one from getItem. The cast and reassignment below keep the activity fields
            // pointing at the fragments on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            if (position == 0)
                mMobilizedVehicleFragment = (MobilizedVehicleFragment) fragment;
            if (position == 1)
                mImmobilizedVehicleFragment = (ImmobilizedVehicleFragment) fragment;
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    private void setUpViewForMobilizedVehicles() {
        uiChangesForMobilizedVehicles();
        // Index 0 must match the mobilized fragment position in MyAdapter.getItem.
        mViewPager.setCurrentItem(0);
    }

    private void setUpViewForImmobilizedVehicles() {
        uiChangesForImmobilizedVehicles();
        mViewPager.setCurrentItem(1);
    }

    private void uiChangesForMobilizedVehicles() {
        mMobilizedVehicleText.setBackgroundResource(R.drawable.bg_rounded_default_gradient);
        mMobilizedVehicleText.setTextColor(getResources().getColor(R.color.primary_color));

        // A color of 0 is fully transparent, which clears the highlight from the inactive tab.
        mImmobilizedVehicleText.setBackgroundColor(0);
        mImmobilizedVehicleText.setTextColor(getResources().getColor(R.color.secondary_color));
    }

    private void uiChangesForImmobilizedVehicles() {
        mImmobilizedVehicleText.setBackgroundResource(R.drawable.bg_rounded_default_gradient);
        mImmobilizedVehicleText.setTextColor(getResources().getColor(R.color.primary_color));

        mMobilizedVehicleText.setBackgroundColor(0);
        mMobilizedVehicleText.setTextColor(getResources().getColor(R.color.secondary_color));
    }

    /**
     * The message is built as the failure text, a space, the vehicle list from the event, ", " and
     * then the advice text. OK only dismisses the dialog.
     */
    private void askToMobilizeSeparately(String mVehicleList) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.alert_title_mobilize_failure))
                .setMessage(getString(R.string.alert_message_failed_to_mobilize) + " " + mVehicleList + ", " + getString(R.string.alert_msg_mobilize_separately))
                .setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        alertDialog.show();
    }

    private void askToImmobilizeSeparately(String mVehicleList) {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.alert_title_immobilize_failure))
                .setMessage(getString(R.string.alert_message_failed_to_immobilize) + " " + mVehicleList + ", " + getString(R.string.alert_msg_immobilize_separately))
                .setPositiveButton(getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        alertDialog.show();
    }

    /**
     * The activity finishes before MainActivity starts. The fragmentFlag extra is "map" when the
     * session says this screen was opened from the map, and "tools" otherwise.
     */
    private void moveToMainActivity() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        if (mSessionManager.isImmobilizerOpenFromMap()) {
            intent.putExtra("fragmentFlag", "map");
        } else {
            intent.putExtra("fragmentFlag", "tools");
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void getImmobilizedAndParkingModeDevices() {

        // Not cancelable, so the screen stays blocked until a callback dismisses it; both
        // onResponse and onFailure do.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.show();

        // Builds an HTTP Basic authorization value from the stored username and password.
        String token = Credentials.basic(mSessionManager.getUsername(), mSessionManager.getPassword());

        Call<ResponseBody> call = RetrofitJWTMainClient
                .getInstance()
                .getExploreService()
                .getImmobilizeAndParkingModeDevices(token, mSessionManager.getUserId());

        // With Retrofit on Android, enqueue delivers callbacks on the main thread, which lets the
        // code below update views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Any other status skips parsing, so the stored session state stays as it was and
                // only the dialog is closed.
                if (response.code() == 200) {

                    try {

                        JSONObject mJsonObject = new JSONObject(response.body().string());
                        JSONObject mDataObject = mJsonObject.getJSONObject("data");

                        JSONArray mParkingModeArray = mDataObject.getJSONArray("parkingMode");
                        JSONArray mOwlModeArray = mDataObject.getJSONArray("owlMode");

                        ArrayList<Integer> mParkingModeList = new ArrayList<>();

                        // Each entry goes through toString and parseInt, so both 15 and "15" are
                        // accepted. Ids missing from the session's device list are dropped: for
                        // example, ["12", 15] with devices [12] gives [12].
                        for (int index = 0; index < mParkingModeArray.length(); index++) {
                            int deviceId = Integer.parseInt(mParkingModeArray.get(index).toString());
                            if (mSessionManager.getDeviceIdArrayList().contains(deviceId)) {
                                mParkingModeList.add(deviceId);
                            }
                        }


                        ArrayList<Integer> mImmobilizedArrayList = new ArrayList<>();


                        // Applies the same device-list filter to owlMode entries, which become the
                        // immobilized ids.
                        for (int index = 0; index < mOwlModeArray.length(); index++) {
                            String deviceId = mOwlModeArray.get(index).toString();
                            if (mSessionManager.getDeviceIdArrayList().contains(Integer.parseInt(deviceId)))
                                mImmobilizedArrayList.add(Integer.parseInt(deviceId));
                        }

                        // Cleared before refilling so the stored parking ids match this response
                        // only. This runs once the whole response has been parsed.
                        mSessionManager.emptyParkingModeList();
                        for (int deviceId : mParkingModeList) {
                            //Add device-Id from the List to the local storage
                            mSessionManager.addDeviceIdForParkingMode(deviceId);
                        }


                        Gson gson = new Gson();
                        // Saved as a JSON array, the same format updateImmbilizeBadge reads back.
                        mSessionManager.setImmobilizedVehicleList(gson.toJson(mImmobilizedArrayList));

                        // Spy mode is on exactly when at least one owned device came back in
                        // owlMode.
                        if (mImmobilizedArrayList.size() > 0) {
                            mSessionManager.setSpyModeState(true);
                        } else {
                            mSessionManager.setSpyModeState(false);
                        }

                        if (mParkingModeList.size() > 0) {
                            mSessionManager.setParkingModeActive(true);
                        } else {
                            mSessionManager.emptyParkingModeList();
                            mSessionManager.setParkingModeActive(false);
                        }

                        // The tab is chosen again from the new spy-mode state, matching the rule
                        // used in onCreate.
                        if (mSessionManager.getSpyModeState()) {
                            setUpViewForImmobilizedVehicles();
                        } else {
                            setUpViewForMobilizedVehicles();
                        }

                        updateImmbilizeBadge();
                        // Runs after the session writes above, so both fragments rebuild from the
                        // new lists.
                        mImmobilizedVehicleFragment.updateVehicleListAdapter();
                        mMobilizedVehicleFragment.updateVehicleListAdapter();

                    } catch (JSONException | IOException | NumberFormatException e) {
                        // A parse or number error is thrown before the session writes, leaving the
                        // stored state unchanged; the exception message is shown as a toast.
                        e.printStackTrace();
                        Toast.makeText(ImmobilizeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                // The isDestroyed check avoids touching the dialog's window after the activity is
                // gone.
                if (progressDialog.isShowing() && !isDestroyed())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (progressDialog.isShowing() && !isDestroyed())
                    progressDialog.dismiss();
            }
        });
    }


    @OnClick(R.id.layout_Bluetooth)
    public void layout_Bluetooth() {

        bluetoothImmobilizeFunction();

    }

    /**
     * Collects missing permissions. On Android 12 and above, missing scan or connect adds both,
     * shows a toast and starts nothing; with everything granted it opens BluetoothScanActivity
     * without a GPS check. Below 12, GPS is checked first: if it is off the location settings
     * open, and if it is on and fine location is granted the scan screen opens. Any missing
     * permissions are requested together at the end.
     */
    private void bluetoothImmobilizeFunction() {

        List<String> permissions = new ArrayList<>();
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {

                permissions.add(Manifest.permission.BLUETOOTH_SCAN);
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT);

                Toast.makeText(this, getString(R.string.please_enable_nearby_permission), Toast.LENGTH_SHORT).show();

            }else if (permissions.isEmpty()){
                Intent intent = new Intent(this, BluetoothScanActivity.class);
                startActivity(intent);
            }
        } else {
            if (!checkGPSIsOpen()) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS);
            } else if (permissions.isEmpty()) {
                Intent intent = new Intent(this, BluetoothScanActivity.class);
                startActivity(intent);
            }
        }

        if (!permissions.isEmpty()) {
            // All missing permissions share one request and one request code, so one system prompt
            // covers them.
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), REQUEST_CODE_PERMISSION_LOCATION);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a fine-location grant acts here; granting only Bluetooth permissions starts
        // nothing. On a grant, GPS off opens the settings, and GPS on opens
        // ClassicBluetoothActivity.
        if (requestCode == REQUEST_CODE_PERMISSION_LOCATION && grantResults.length > 0) {
            for (int index = 0; index < grantResults.length; index++) {
                if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[index]) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    if (!checkGPSIsOpen()) {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS);
                    } else {
                        Intent intent = new Intent(this, ClassicBluetoothActivity.class);
                        startActivity(intent);
                    }
                }

            }
        }
    }

    /**
     * A null LocationManager counts as GPS off; otherwise the result is whether the GPS provider
     * is enabled.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        } else {
            return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The value 1 is REQUEST_CODE_OPEN_GPS. The result code is ignored and only the GPS state
        // after returning matters; if GPS is still off, nothing happens.
        if (requestCode == 1) {
            if (checkGPSIsOpen()) {

                Intent intent = new Intent(this, ClassicBluetoothActivity.class);
                startActivity(intent);
            }
        }
    }

}
