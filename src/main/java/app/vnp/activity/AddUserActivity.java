/*
 * Shows a form for creating a user under the logged-in account, checks its fields, and posts them
 * as one map to a registration endpoint. A save tap runs onClickSaveUser, which validates the
 * fields and builds the map, and addUserRequest then sends it. On HTTP 200, userHierarchyRequest
 * fetches the account's user tree, flattens it into three maps stored through SessionManager, and
 * returns to UsersActivity. The userType field is set by the type dialog and read at save time.
 * The progress dialog stays up from the first request until the second one ends.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddUserActivity extends AppCompatActivity {


    /**
     * Each bound field is null until ButterKnife.bind in onCreate fills it, so no handler may
     * touch these views before that call.
     */
    @BindView(R.id.layout_userType)
    LinearLayout layout_userType;
    @BindView(R.id.edt_userFirstName)
    EditText edt_userFirstName;
    @BindView(R.id.edt_userLastName)
    EditText edt_userLastName;
    @BindView(R.id.edt_userEmail)
    EditText edt_userEmail;
    @BindView(R.id.edt_userMobileNumber)
    EditText edt_userMobileNumber;
    @BindView(R.id.edt_userPassword)
    EditText edt_userPassword;
    @BindView(R.id.edt_userConfirmPassword)
    EditText edt_userConfirmPassword;
    /**
     * Both limits are sent as the raw trimmed text and are never parsed as numbers, so an empty
     * field sends an empty string.
     */
    @BindView(R.id.edt_userLimit)
    EditText edt_userLimit;
    @BindView(R.id.edt_userDeviceLimit)
    EditText edt_userDeviceLimit;
    /**
     * Its checked state is inverted into the request's disabled flag at save time.
     */
    @BindView(R.id.cb_userStatus)
    ToggleButton cb_userStatus;
    @BindView(R.id.text_userStatus)
    TextView text_userStatus;
    @BindView(R.id.text_userType)
    TextView text_userType;

    private SessionManager mSessionManager;
    private ProgressDialog progressDialog;
    /**
     * Defaults to "user", and only the type dialog changes it; it goes into the request as
     * userType even when the type row is hidden.
     */
    private String userType = "user";
    /**
     * userHierarchyRequest uses this as scratch: it gathers the user keys of one super user at a
     * time and is replaced by a fresh list after each one is stored.
     */
    private ArrayList<String> userArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);
        mSessionManager = SessionManager.getInstance(this);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while a request is running; only
        // hideProgress closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.progress_please_wait_));

        // matches is a full, case-sensitive regex match, so only the exact text admin shows the
        // type selector.
        if (mSessionManager.getAdminLoginType().matches("admin")) {
            layout_userType.setVisibility(View.VISIBLE);
        } else {
            layout_userType.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.text_saveUserInfo)
    void onClickSaveUser() {
        // Every field is trimmed before the checks, so surrounding spaces never count toward
        // lengths; a password typed as "  abc12 " becomes abc12, which has five characters and is
        // rejected below.
        String firstName = edt_userFirstName.getText().toString().trim();
        String lastName = edt_userLastName.getText().toString().trim();
        String email = edt_userEmail.getText().toString().trim();
        String mobileNumber = edt_userMobileNumber.getText().toString().trim();
        String password = edt_userPassword.getText().toString().trim();
        String confirmPassword = edt_userConfirmPassword.getText().toString().trim();
        String userLimit = edt_userLimit.getText().toString().trim();
        String deviceLimit = edt_userDeviceLimit.getText().toString().trim();
        boolean isStatusChecked = cb_userStatus.isChecked();

        // Checks run in a fixed order and return at the first failure, so each tap shows at most
        // one toast.
        if (password.isEmpty() || password.length() < 6) {
            showToast(getString(R.string.please_enter_a_valid_password));
            return;
        }

        // Both values are compared after trimming, so a confirmation that differs only by
        // surrounding spaces still matches.
        if (!password.equals(confirmPassword)) {
            showToast(getString(R.string.confirm_pass_not_matxh));
            return;
        }

        if (firstName.isEmpty()) {
            showToast(getString(R.string.please_enter_a_valid_first_name));
            return;
        }

        if (lastName.isEmpty()) {
            showToast(getString(R.string.please_enter_valid_last_name));
            return;
        }

        // Patterns.EMAIL_ADDRESS is Android's built-in address pattern, and matches requires the
        // whole string to fit it.
        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast(getString(R.string.please_enter_a_valid_email));
            return;
        }

        // The length must be 6 to 20 characters inclusive, and the characters themselves are not
        // checked; the value is sent as userName.
        if (mobileNumber.isEmpty() || mobileNumber.length() < 6 || mobileNumber.length() > 20) {
            showToast(getString(R.string.please_enter_a_valid_username));
            return;
        }

        String appName = getResources().getString(R.string.app_name);
        // u_t is "admin" when the stored login type is "admin", the type that shows the type
        // selector, in any case.
        String u_t = "user";
        if (mSessionManager.getAdminLoginType().equalsIgnoreCase("admin")) {
            u_t = "admin";
        }
        // Credentials.basic builds an HTTP Basic value from the stored login, and it travels
        // inside the body as authData.
        String authToken = Credentials.basic(mSessionManager.getUsername(), mSessionManager.getPassword());

        // The keys are the names handed to registerUser, and values mix strings and booleans, so
        // renaming a key changes what the request carries.
        HashMap<String, Object> addUserMapObj = new HashMap<>();
        addUserMapObj.put("appName", appName);
        addUserMapObj.put("fname", firstName);
        addUserMapObj.put("lname", lastName);
        addUserMapObj.put("email", email);
        addUserMapObj.put("userName", mobileNumber);
        addUserMapObj.put("password", password);
        addUserMapObj.put("companyName", "");
        addUserMapObj.put("countryCode", "91");
        addUserMapObj.put("authData", authToken);
        addUserMapObj.put("userLimit", userLimit);
        addUserMapObj.put("deviceLimit", deviceLimit);
        // activate is always true; the account state is carried by disabled instead, which is true
        // when the status toggle is off.
        addUserMapObj.put("activate", true);
        addUserMapObj.put("disabled", !isStatusChecked);
        addUserMapObj.put("userType", userType);
        addUserMapObj.put("third_party_value", mSessionManager.getThirdPartyValue());
        addUserMapObj.put("uid", mSessionManager.getUserId());
        addUserMapObj.put("u_t", u_t);

        addUserRequest(addUserMapObj);
    }

    // add user request
    private void addUserRequest(HashMap<String, Object> mapObject) {
        // Shown here and left up through the hierarchy request on success; each failure branch of
        // this call hides it.
        showProgress();

        // BASIC keeps the password and credentials in the request body out of the log
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        // A new client is built on each call, with 45-second read and connect timeouts and the
        // logging interceptor as its only interceptor.
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(45, TimeUnit.SECONDS).connectTimeout(45, TimeUnit.SECONDS).addInterceptor(interceptor).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterfaceObj = retrofit.create(RequestInterface.class);

        Call<ResponseBody> callforAddUser = requestInterfaceObj.registerUser(mapObject);

        // Retrofit delivers these callbacks on the Android main thread, which the toast and dialog
        // calls below need.
        callforAddUser.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only exactly 200 counts as success; any other code, including other 2xx codes,
                // takes the error branch.
                if (response.code() == 200) {
                    userHierarchyRequest();
                } else {
                    String errorMsg = "Failed to add user, Please try again later.";
                    // Any exception while reading or parsing the error body, such as a null body
                    // or non-JSON text, is caught and leaves the default message.
                    try {
                        String error = response.errorBody().string();
                        JSONObject jsonObject = new JSONObject(error);
                        errorMsg = jsonObject.optString("message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    showToast(errorMsg);
                    hideProgress();
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and timeouts end here; the form stays open with its input so the
                // user can try again.
                hideProgress();
                String errorMsg = "Failed to add user, Please try again later.";
                showToast(errorMsg);
            }
        });
    }

    @OnClick(R.id.img_userType)
    void onClickUserType() {
        // The dialog is cancelable, and dismissing it without a button leaves userType and the
        // label as they were.
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(R.string.user_type)
                .setMessage(R.string.select_user_type)
                .setPositiveButton("Admin", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The field and the label are set together so the shown choice matches
                        // what is sent.
                        userType = "admin";
                        text_userType.setText("Admin");
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("User", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        userType = "user";
                        text_userType.setText("User");
                        dialogInterface.dismiss();
                    }
                }).create().show();
    }

    @OnClick(R.id.cb_userStatus)
    void onClickUserStatus() {
        // This runs after the toggle has flipped, so isChecked already holds the new state; only
        // the label changes here, and the request reads the toggle itself at save time.
        if (cb_userStatus.isChecked()) {
            text_userStatus.setText(R.string.status_ebabled);
        } else {
            text_userStatus.setText(R.string.status_disabled);
        }

    }

    /**
     * Runs only after the add has succeeded, so every outcome below hides progress, shows the
     * added message and leaves the form; the fetched tree only refreshes the cached maps.
     */
    private void userHierarchyRequest() {
        userArray = new ArrayList<String>();
        // Unlike addUserRequest, this call goes through RetrofitGenerator's authenticated client
        // with the stored username and password.
        RequestInterface requestInterface = RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword());
        Call<ResponseBody> call = requestInterface.getUserHierarchy(mSessionManager.getUserId());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    try {
                        String hierarchyData = response.body().string();
                        JSONObject jsonObject = new JSONObject(hierarchyData);
                        // getString throws when status is absent, and the outer catch then handles
                        // it like any other failure.
                        String status = jsonObject.getString("status");
                        if (status.equals("success")) {

                            JSONObject mainObj = jsonObject.getJSONObject("data");
                            // The raw data object is saved before the loops below remove its keys
                            // through the iterators.
                            mSessionManager.saveRawUserJson(mainObj.toString());
                            ArrayList<String> superUserArray = new ArrayList<>();
                            ArrayList<String> deviceArray = new ArrayList<>();
                            // userHashMap maps each super user key to its user keys,
                            // superUserHashMap maps each user key to the last key under it, and
                            // deviceHashMap maps each of those keys to the keys of its object. For
                            // {"A":{"u1":{"d1":{"x":1,"y":2}}}} they become {"A":["u1"]},
                            // {"u1":"d1"} and {"d1":["x","y"]}. LinkedHashMap keeps the key order
                            // in the stored JSON.
                            LinkedHashMap<String, ArrayList> deviceHashMap = new LinkedHashMap<String, ArrayList>();
                            LinkedHashMap<String, ArrayList> userHashMap = new LinkedHashMap<String, ArrayList>();
                            LinkedHashMap<String, String> superUserHashMap = new LinkedHashMap<String, String>();
                            int mainObjLength = mainObj.length();
                            Iterator<String> iterator = mainObj.keys();
                            String s = "";
                            // Each length is read before its loop, so removing keys through the
                            // iterator never shortens the bound, and hasNext still guards the end.
                            for (int i = 0; i < mainObjLength && iterator.hasNext(); i++) {
                                superUserArray.add(iterator.next());
                                // a malformed super user entry is skipped
                                try {
                                    // superUserArray keeps growing across super users, so index i
                                    // is the key just added in this pass.
                                    JSONObject mainInnerObj = mainObj.getJSONObject(superUserArray.get(i));
                                    int mainInnerObjLength = mainInnerObj.length();
                                    Iterator<String> iterator2 = mainInnerObj.keys();
                                    for (int j = 0; j < mainInnerObjLength && iterator2.hasNext(); j++) {
                                        // userArray is fresh for each super user, so index j is
                                        // the key just added in this pass.
                                        userArray.add(iterator2.next());
                                        if (mainInnerObj.has(userArray.get(j))) {
                                            // a malformed user entry is skipped
                                            try {
                                                JSONObject mainInnerInnerObj = mainInnerObj.getJSONObject(userArray.get(j));
                                                int mainInnerInnerObjLength = mainInnerInnerObj.length();
                                                Iterator<String> iterator3 = mainInnerInnerObj.keys();
                                                for (int k = 0; k < mainInnerInnerObjLength && iterator3.hasNext(); k++) {
                                                    // s ends as the last third-level key seen, and that
                                                    // key becomes this user's value in superUserHashMap;
                                                    // with keys d1 then d2 it stores d2.
                                                    s = iterator3.next();
                                                    if (mainInnerInnerObj.has(s)) {
                                                        try {
                                                            // This throws when the value is not an object; the
                                                            // catch then skips the device list, but s has
                                                            // already taken the key.
                                                            JSONObject mainInnerInnerInnerObj = mainInnerInnerObj.getJSONObject(s);
                                                            int mainInnerInnerInnerObjLength = mainInnerInnerInnerObj.length();
                                                            Iterator<String> iterator4 = mainInnerInnerInnerObj.keys();
                                                            for (int l = 0; l < mainInnerInnerInnerObjLength && iterator4.hasNext(); l++) {
                                                                deviceArray.add(iterator4.next());
                                                                iterator4.remove();
                                                            }
                                                            // The list is stored and then replaced, so each key
                                                            // keeps its own list.
                                                            deviceHashMap.put(s, deviceArray);
                                                            deviceArray = new ArrayList<>();
                                                        } catch (Exception e) {
                                                            //do nothing
                                                        }
                                                    }
                                                    iterator3.remove();
                                                }
                                                // Resetting s means a user whose object is empty
                                                // gets the empty string rather than the previous
                                                // user's key.
                                                superUserHashMap.put(userArray.get(j), s);
                                                s = "";
                                            } catch (Exception e) {
                                                //do nothing
                                            }
                                        }
                                        iterator2.remove();
                                    }
                                    // A user key is listed here even when its own object failed to
                                    // parse, because it was added before the inner try.
                                    userHashMap.put(superUserArray.get(i), userArray);
                                    userArray = new ArrayList<>();
                                } catch (Exception e) {
                                    //do nothing
                                }
                                iterator.remove();
                            }
                            // Gson writes each map as a JSON object string for SessionManager to
                            // keep.
                            mSessionManager.saveIdsAgainstSuperUsers(new Gson().toJson(userHashMap));
                            mSessionManager.saveUserNameAgainstId(new Gson().toJson(superUserHashMap));
                            mSessionManager.saveDeviceIdAgainstUserName(new Gson().toJson(deviceHashMap));
                            Log.d("aaaaaaaaaa", "aaaaaaaaaaa");
                            hideProgress();
                            showToast(getString(R.string.user_successfully_added));
                            // onBackPressed is called directly to reuse its navigation back to the
                            // user list.
                            onBackPressed();
                        } else {
                            hideProgress();
                            showToast(getString(R.string.user_successfully_added));
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        hideProgress();
                        showToast(getString(R.string.user_successfully_added));
                        onBackPressed();
                    }
                } else {
                    hideProgress();
                    showToast(getString(R.string.user_successfully_added));
                    onBackPressed();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgress();
                showToast(getString(R.string.user_successfully_added));
                onBackPressed();
            }
        });
    }

    /**
     * Overrides the system back action as well, so leaving with the back key also reopens the
     * list.
     */
    @Override
    public void onBackPressed() {
        // The list this form was opened from is cleared and made again, and the form closes.
        Intent backPressIntent = new Intent(this, UsersActivity.class);
        // With CLEAR_TOP, activities above an existing UsersActivity in the task are finished;
        // NEW_TASK is set alongside it.
        backPressIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(backPressIntent);
        finish();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showProgress() {
        // The destroyed check matters because network callbacks can run after the activity is
        // gone, when its dialog can no longer be shown.
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        // Skipped after destroy for the same reason as in showProgress.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }
}
