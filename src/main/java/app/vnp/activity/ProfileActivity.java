/*
 * Shows the profile cached in SessionManager at once and, when online, refreshes name and email
 * from the server and redraws. Name and email edits go through a validating dialog, then a request
 * with a one-key map, and are written back to the session only on a 200. A new picture takes three
 * asynchronous steps in order: the picker result arrives in onActivityResult, the file is uploaded
 * to storage, and the returned URL is posted and confirmed by a server task. The single
 * progressDialog stays up from the start of the upload until the task answers or a step fails. A
 * 401 from any of the three API calls logs the user out.
 */
package app.vnp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.databinding.DialogUpdateProfileBinding;
import app.vnp.databinding.NewActivityProfilePageBinding;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.FirebaseFileUploadDelegate;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.FirebaseFileUploader;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ProfilUpdate;
import app.vnp.models2.UpdateProfileResponsePojo;
import app.vnp.networks.TaskStatusChecker;
import app.vnp.retrofit.ResponseModel;

import com.github.dhaval2404.imagepicker.ImagePicker;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Tools > Profile: the user's name, email, username and number of vehicles. Name and email are
 * edited through PUT users/{id}; the picture is viewed full screen or replaced (picked, uploaded to
 * storage, then saved with update_user_profile); reset password opens ResetPasswordActivity.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Inflated in onCreate before any listener or showProfile call reads it; every view access in
     * this class goes through it.
     */
    private NewActivityProfilePageBinding binding;
    private SessionManager mSessionManager;
    /**
     * Shared by the name and email update and the picture flow; showProgress and hideProgress
     * guard it against double show, double dismiss and use after the activity is destroyed.
     */
    private ProgressDialog progressDialog;
    /**
     * Built once in onCreate, so every request from this activity shares the 45-second timeouts
     * and BASIC logging set up there.
     */
    private RequestInterface requestInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewActivityProfilePageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mSessionManager = SessionManager.getInstance(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so back cannot dismiss it; only hideProgress ends the wait, and every
        // callback path calls it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));

        // BASIC logs the request line and the response code, size and time, but no headers or
        // bodies, so tokens and profile data stay out of the log.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Both connect and read wait 45 seconds, well above OkHttp's 10-second default.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        // Retrofit requires the base URL to end with a slash; relative endpoint paths such as
        // users/{id} resolve under it.
        requestInterface = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RequestInterface.class);

        // The current value is read from the session at click time, not at setup, so the dialog
        // shows what a refresh or an earlier edit last stored.
        binding.textName.setOnClickListener(view -> showUpdateDialog("name", getString(R.string.name), mSessionManager.getName()));
        // The key "email" is what turns on the address pattern check in showUpdateDialog; the
        // title reuses the "enter email" prompt string.
        binding.textEmail.setOnClickListener(view -> showUpdateDialog("email", getString(R.string.toast_enter_email_address), mSessionManager.getEmail()));
        binding.textResetPassword.setOnClickListener(view -> {
            Intent intent = new Intent(ProfileActivity.this, ResetPasswordActivity.class);
            // ResetPasswordActivity receives the user id under the extra key "userID".
            intent.putExtra("userID", mSessionManager.getUserId());
            startActivity(intent);
        });
        binding.layoutNumberOfVehicles.setOnClickListener(view -> startActivity(new Intent(ProfileActivity.this, VehicleListActivity.class)));
        binding.textViewImage.setOnClickListener(view -> showPictureOptions());

        // Cached values are shown first so the page has content offline; getProfile overwrites
        // them once the server answers.
        showProfile();
        showPackageVersion();
        // Offline, the refresh is skipped and nothing in this class retries it later.
        if (mSessionManager.isInternetAvailable()) {
            getProfile();
        }
    }

    /**
     * Reads everything from the session, plus the vehicle count from the local Realm store, so the
     * count reflects what is synced locally rather than a server figure. Called from onCreate,
     * after a refresh and after a successful edit.
     */
    private void showProfile() {
        binding.textName.setText(mSessionManager.getName());
        binding.textEmail.setText(mSessionManager.getEmail());
        binding.textUserName.setText(mSessionManager.getUsername());
        binding.textNoOfVehicles.setText(String.valueOf(RealmManager.getInstance().getTotalNoOfVehicles()));
    }

    /**
     * Refreshes name and email from the server (tc_users/{id}), as the login does.
     */
    private void getProfile() {
        // On 200 with a body, the name is stored, and the email only when attributes are present,
        // so a body without attributes keeps the old email.
        requestInterface.getProfilUpdate(mSessionManager.getBearerToken(), mSessionManager.getUserId()).enqueue(new Callback<ProfilUpdate>() {
            @Override
            public void onResponse(@NonNull Call<ProfilUpdate> call, @NonNull Response<ProfilUpdate> response) {
                if (response.code() == 200 && response.body() != null) {
                    mSessionManager.setName(response.body().getName());
                    if (response.body().getAttributes() != null) {
                        mSessionManager.setEmail(response.body().getAttributes().getEmail());
                    }
                    // The session is updated even if the activity has gone; only the redraw is
                    // skipped, because views of a destroyed activity must not be touched.
                    if (!isDestroyed()) {
                        showProfile();
                    }
                } else if (response.code() == 401) {
                    CommonMethods.logoutUnauthorizedUser(ProfileActivity.this);
                }
            }

            // A network failure is ignored: the cached values stay on screen and no message is
            // shown.
            @Override
            public void onFailure(@NonNull Call<ProfilUpdate> call, @NonNull Throwable t) {
            }
        });
    }

    /**
     * field is the users/{id} key ("name" or "email"); an empty value, or an email that is not
     * one, is refused.
     */
    private void showUpdateDialog(String field, String title, String value) {
        // A plain Dialog holding the edit field; touching outside closes it, discarding the typed
        // text.
        Dialog dialog = new Dialog(this);
        DialogUpdateProfileBinding dialogBinding = DialogUpdateProfileBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogBinding.textProfileUpdateTitle.setText(title);
        dialogBinding.edtProfileUpdate.setText(value);
        dialogBinding.btnUpdateProfileCancel.setOnClickListener(view -> dialog.dismiss());
        // Checks run in order: empty, then email pattern, then connectivity, and the dialog closes
        // only when all pass. Example: input of three spaces trims to "" and gets the empty-field
        // toast.
        dialogBinding.btnUpdateProfileOk.setOnClickListener(view -> {
            String newValue = dialogBinding.edtProfileUpdate.getText().toString().trim();
            if (newValue.isEmpty()) {
                Toast.makeText(this, getString(R.string.toast_field_cannot_be_empty), Toast.LENGTH_SHORT).show();
            } else if (field.equals("email") && !Patterns.EMAIL_ADDRESS.matcher(newValue).matches()) {
                Toast.makeText(this, getString(R.string.toast_enter_valid_email), Toast.LENGTH_SHORT).show();
            } else if (!mSessionManager.isInternetAvailable()) {
                Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();
                updateProfileField(field, newValue);
            }
        });
        dialog.show();
    }

    /**
     * The body is a one-key map, for example {"name": "Ravi"}. On 200 the session gets the value
     * that was sent; the response body is not read. field is only ever "name" or "email" here, so
     * the else branch stores the email.
     */
    private void updateProfileField(String field, String value) {
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        map.put(field, value);
        requestInterface.updateProfileData(mSessionManager.getBearerToken(), mSessionManager.getUserId(), map).enqueue(new Callback<ResponseModel<UpdateProfileResponsePojo>>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel<UpdateProfileResponsePojo>> call, @NonNull Response<ResponseModel<UpdateProfileResponsePojo>> response) {
                // Hidden first on every path, before any toast or logout.
                hideProgress();
                if (response.code() == 200) {
                    if (field.equals("name")) {
                        mSessionManager.setName(value);
                    } else {
                        mSessionManager.setEmail(value);
                    }
                    // Redraws from the session just written, so the screen matches the stored
                    // value.
                    showProfile();
                    Toast.makeText(ProfileActivity.this, getString(R.string.successfully_updated), Toast.LENGTH_SHORT).show();
                } else if (response.code() == 401) {
                    CommonMethods.logoutUnauthorizedUser(ProfileActivity.this);
                } else {
                    Toast.makeText(ProfileActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel<UpdateProfileResponsePojo>> call, @NonNull Throwable t) {
                hideProgress();
                Toast.makeText(ProfileActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Item 0 views the current picture; item 1 opens the picker to replace it.
     */
    private void showPictureOptions() {
        String[] options = {getString(R.string.text_view_image), getString(R.string.text_add_image)};
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.click_user_image))
                .setItems(options, (dialog, which) -> {
                    if (which == 0) {
                        // Same path rule as the tools page: a storage URL as is, else the user's
                        // PROFILE_<id>.jpg under the API's user_docs.
                        String url = mSessionManager.getProfilePicUrl();
                        // The path reaches FullScreenImageActivity through the session rather than
                        // an Intent extra. Example: user id 42 with no storage URL saved gives
                        // "/user_docs/user_42/PROFILE_42.jpg".
                        mSessionManager.saveSelectedImageString(url != null && url.contains("firebase") ? url
                                : "/user_docs/user_" + mSessionManager.getUserId() + "/PROFILE_" + mSessionManager.getUserId() + ".jpg");
                        startActivity(new Intent(ProfileActivity.this, FullScreenImageActivity.class));
                    } else {
                        // The picker caps the image at about 256 KB and 512×512 pixels; start()
                        // launches it with ImagePicker.REQUEST_CODE, which onActivityResult
                        // checks.
                        ImagePicker.with(ProfileActivity.this)
                                .compress(256)
                                .maxResultSize(512, 512)
                                .start();
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a Uri goes on; a cancel or an error result does nothing.
        if (requestCode == ImagePicker.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            uploadProfilePicture(data.getData());
        }
    }

    /**
     * Checks connectivity before showing progress, so an offline attempt never leaves the dialog
     * up. The object name PROFILE_<id>.jpg is the same on each upload for this user.
     */
    private void uploadProfilePicture(Uri uri) {
        if (!mSessionManager.isInternetAvailable()) {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        FirebaseFileUploader.uploadImage(this, "uploads/", "PROFILE_" + mSessionManager.getUserId() + ".jpg", uri, new FirebaseFileUploadDelegate() {
            @Override
            public void onSuccess(String url) {
                // Progress is not hidden here: it carries on through saveProfilePicture, which
                // hides it on every outcome.
                saveProfilePicture(url);
            }

            @Override
            public void onFailure(String message) {
                hideProgress();
                Toast.makeText(ProfileActivity.this, getString(R.string.unable_to_upload_please_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The server queues the change and answers 201 with a task id; the new URL is kept only once
     * the task reports success.
     */
    private void saveProfilePicture(String url) {
        // Map values are Objects so the user id is sent as whatever type getUserId returns.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id", mSessionManager.getUserId());
        map.put("user_profile_pic", url);
        requestInterface.upDateprofil(mSessionManager.getBearerToken(), map).enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onResponse(@NonNull Call<NewTaskIdPojo> call, @NonNull Response<NewTaskIdPojo> response) {
                // Only 201 with a body counts as a queued task; any other code, 200 included,
                // falls to the failure branch.
                if (response.code() == 201 && response.body() != null) {
                    // checkTask() starts the check; its callback gives the final status and error,
                    // and the progress ends there.
                    new TaskStatusChecker(ProfileActivity.this, response.body().getTask_id(), (status, error) -> {
                        hideProgress();
                        // String.matches is a whole-string regex match, so status must be exactly
                        // "success" and error anything but exactly "TASK_FAILED".
                        if (!error.matches("TASK_FAILED") && status.matches("success")) {
                            // The URL reaches the session only after the task succeeds, so after a
                            // failure "view image" still shows the old picture.
                            mSessionManager.saveProfilePicUrl(url);
                            Toast.makeText(ProfileActivity.this, getString(R.string.successfully_updated), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ProfileActivity.this, getString(R.string.toast_please_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }).checkTask();
                } else {
                    hideProgress();
                    if (response.code() == 401) {
                        CommonMethods.logoutUnauthorizedUser(ProfileActivity.this);
                    } else {
                        Toast.makeText(ProfileActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewTaskIdPojo> call, @NonNull Throwable t) {
                hideProgress();
                Toast.makeText(ProfileActivity.this, getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Example: versionName "2.3.1" is shown as "v2.3.1". Looking up the app's own package is not
     * expected to fail; if it did, the layout's text would stay.
     */
    private void showPackageVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.textAppVersion.setText("v" + pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing a dialog on a destroyed activity would attach a window to a dead token, so that case
     * is skipped, as is showing twice.
     */
    private void showProgress() {
        if (progressDialog != null && !progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.show();
        }
    }

    /**
     * Dismiss only when showing and the activity is alive, since callbacks can arrive after the
     * user has left.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Back just finishes this activity, returning to whatever screen is beneath it.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
