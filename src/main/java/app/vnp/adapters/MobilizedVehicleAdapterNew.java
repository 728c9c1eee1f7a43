/*
 * Lists tracked vehicles, each row with a toggle that stops the vehicle's engine. Tapping the
 * toggle first asks for confirmation: a password dialog when the session's immobiliser password
 * setting is on, otherwise a yes/no alert. A confirmed request posts an engineStop task for the
 * device and follows it through TaskStatusChecker behind a blocking progress dialog. On success
 * the device id is added to the JSON list of immobilised ids held by SessionManager, and the
 * AsyncDelegate is told. Most failure paths reset the toggle and show a failure dialog or toast.
 * The context is cast to Activity throughout, so it has to be one.
 */
package app.vnp.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.AsyncDelegate;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.TaskStatusDelegate;
import app.vnp.managers.SessionManager;
import app.vnp.models2.Fields;
import app.vnp.models2.TrackerData;
import app.vnp.networks.TaskStatusChecker;
import app.vnp.retrofit.RetrofitGenerator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MobilizedVehicleAdapterNew extends RecyclerView.Adapter<MobilizedVehicleAdapterNew.ItemViewHolder> {

    /**
     * Cast to Activity for isDestroyed checks and used to build every dialog, so passing a
     * non-Activity context throws ClassCastException on the first tap.
     */
    private Context mContext;
    private ArrayList<TrackerData> trackerList;
    private PendingIntent sentPI;
    private SessionManager mSessionManager;
    /**
     * Receives getResult("") after each successful engine stop, which is the adapter's only signal
     * back to its owner.
     */
    private AsyncDelegate asyncDeligate;

    /**
     * The list is kept by reference, not copied, so getItemCount and binding always reflect the
     * caller's list.
     */
    public MobilizedVehicleAdapterNew(Context context, ArrayList<TrackerData> trackerList, PendingIntent sentpi,
                                      AsyncDelegate asyncdelegete) {
        this.mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        this.trackerList = trackerList;
        this.sentPI = sentpi;
        this.asyncDeligate = asyncdelegete;
    }

    @Override
    public int getItemCount() {
        return trackerList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_immobilized_vehicle, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        TrackerData trackerData = trackerList.get(position);
        holder.vehicleName.setText(trackerData.getName());

        // Resets the toggle on every bind, so a recycled holder never shows another row's state. A
        // ToggleButton flips itself before its click listener runs, so the tapped switch reads
        // checked while the dialogs are open. The cancel and most failure paths set it back to
        // false.
        holder.immobilizeSwitch.setChecked(false);

        // The listener is replaced on each bind so it captures this position's tracker and holder
        // rather than those of a row the holder showed earlier.
        holder.immobilizeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ask for the account password first when the immobiliser password is enabled
                if (mSessionManager.isImmobilisePasswordEnabled()) {
                    showEnableDisablePasswordPromt(trackerData, holder);
                } else {
                    setVehicleImmobilizeDialog(trackerData, holder);
                }
            }
        });
    }

    /**
     * Builds a password confirmation dialog that cannot be cancelled by back press or an outside
     * touch, so only its two buttons close it. A wrong password leaves it open with a toast, so
     * the user can retry.
     */
    private void showEnableDisablePasswordPromt(TrackerData trackerData, ItemViewHolder holder) {
        Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // feature is requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_password_prompt);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        final AppCompatEditText passwordPrompt = dialog.findViewById(R.id.edt_passwordPrompt);
        TextView title = dialog.findViewById(R.id.text_passwordPromptTitle);
        TextView message = dialog.findViewById(R.id.text_passwordPromptMessage);
        TextView cancelPromt = dialog.findViewById(R.id.text_cancelPasswordPrompt);
        TextView okPromt = dialog.findViewById(R.id.text_okPasswordPrompt);

        title.setText(mContext.getString(R.string.alert_are_you_sure));
        message.setText(mContext.getString(R.string.alert_attention_enabling_owl_mode_will_immobilize_vehicle));
        cancelPromt.setText(mContext.getString(R.string.alert_btn_no));
        okPromt.setText(mContext.getString(R.string.alert_btn_yes));

        cancelPromt.setOnClickListener(view -> {
            holder.immobilizeSwitch.setChecked(false);
            dialog.dismiss();
        });

        okPromt.setOnClickListener(view -> {
            // Surrounding spaces are trimmed, so " secret " matches a stored "secret". The stored
            // password is the receiver of equals, so it must not be null.
            String enteredPassword = passwordPrompt.getText().toString().trim();
            if (mSessionManager.getPassword().equals(enteredPassword)) {
                dialog.dismiss();
                if (mSessionManager.isInternetAvailable()) {
                    newCallTaskToImmobilize(trackerData, holder);
                } else
                    Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.enter_valid_password), Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    private void setVehicleImmobilizeDialog(final TrackerData trackerData, final ItemViewHolder holder) {
        // Showing a dialog on a destroyed Activity's window fails, so the confirmation is skipped
        // entirely in that case.
        if (!((Activity) mContext).isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setCancelable(true)
                    .setTitle(mContext.getString(R.string.alert_are_you_sure))
                    .setMessage(mContext.getString(R.string.alert_attention_enabling_owl_mode_will_immobilize_vehicle))
                    .setCancelable(true)
                    .setPositiveButton(mContext.getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Offline, no request is attempted: the failure alert and a toast
                            // appear, and the switch is unchecked.
                            if (mSessionManager.isInternetAvailable()) {
                                newCallTaskToImmobilize(trackerData, holder);

                            } else {
                                immobilizeWithoutInternet(trackerData, holder);
                                holder.immobilizeSwitch.setChecked(false);
                                Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setNegativeButton(mContext.getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            holder.immobilizeSwitch.setChecked(false);
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * Creates a server-side engineStop task and then follows it to completion. A new OkHttp client
     * and Retrofit instance are built on every call, sharing nothing between rows. The bearer
     * token from the session authorises the request. Only a 201 reply carries a task id that is
     * passed to TaskStatusChecker.
     */
    private void newCallTaskToImmobilize(final TrackerData trackerData, final ItemViewHolder holder) {
        // Not cancellable, so the user waits. Each branch below that ends the flow dismisses it,
        // but only while the Activity is alive.
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getString(R.string.progress_please_wait));
        progressDialog.setMessage(mContext.getString(R.string.progress_immobilising) + " " + trackerData.getName() + mContext.getString(R.string.progress_this_may_take_min));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // BASIC level keeps the bearer token out of the logs
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        // A reply or connection slower than 45 seconds ends in onFailure below rather than
        // onResponse.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS);

        // Serialised by the Gson converter as a JSON object holding the tracker's device id and
        // the fixed type engineStop.
        HashMap<String, Object> immobilize = new HashMap<>();
        immobilize.put("device_id", trackerData.getDeviceid());
        immobilize.put("type", "engineStop");
        OkHttpClient client = httpClient.build();

        // Retrofit resolves the interface's relative paths against this base URL, which is why it
        // ends with a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<NewTaskIdPojo> call = request.newOwlMode(mSessionManager.getBearerToken(), immobilize);
        call.enqueue(new Callback<NewTaskIdPojo>() {

            @Override
            public void onResponse(Call<NewTaskIdPojo> call, Response<NewTaskIdPojo> response) {
                // The body may be null. It is only dereferenced inside the 201 branch, where a
                // null body throws and is handled by the catch below.
                NewTaskIdPojo newTaskIdPojo = response.body();
                // Only 201 (task created) is accepted. Any other status, 200 included, just closes
                // the progress dialog and shows a connection toast.
                if (response.code() == 201) {
                    try {
                        String task_id = newTaskIdPojo.getTask_id();

                        TaskStatusChecker taskChecker = new TaskStatusChecker(mContext, task_id, new TaskStatusDelegate() {
                            @Override
                            public void taskStatus(String responsestatus, String message) {

                                // Without braces, only the nested isShowing check is governed by
                                // this isDestroyed guard. The message handling that follows runs
                                // in every case.
                                if (!((Activity) mContext).isDestroyed())
                                    if (progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                // matches treats its argument as a regex that must cover the whole
                                // string. TASK_FAILED has no special characters, so "TASK_FAILED"
                                // matches but "error: TASK_FAILED" does not.
                                if (message.matches("TASK_FAILED")) {
                                    Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                                    holder.immobilizeSwitch.setChecked(false);

                                } else {
                                    // Only a status of exactly "success" records the stop. Any
                                    // other status shows the checker's message and unchecks the
                                    // switch.
                                    if (responsestatus.matches("success")) {
                                        handleEngineStop(trackerData);
                                    } else {
                                        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                                        holder.immobilizeSwitch.setChecked(false);
                                    }
                                }
                            }
                        });
                        // Starts the status check. The outcome arrives later through the delegate
                        // above, which also closes the progress dialog.
                        taskChecker.checkTask();

                    } catch (Exception e) {
                        e.printStackTrace();
                        if (!((Activity) mContext).isDestroyed())
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        immobilizeWithoutInternet(trackerData, holder);
                        Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (!((Activity) mContext).isDestroyed())
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    Toast.makeText(mContext, mContext.getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<NewTaskIdPojo> call, Throwable t) {

                if (!((Activity) mContext).isDestroyed())
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                immobilizeWithoutInternet(trackerData, holder);
                holder.immobilizeSwitch.setChecked(false);
                Toast.makeText(mContext, mContext.getString(R.string.toast_request_timeout_try_again), Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Shows a single-button alert with fixed English text and does nothing else; callers reset the
     * switch themselves where needed.
     */
    private void immobilizeWithoutInternet(TrackerData trackerData, ItemViewHolder holder) {

        if (!((Activity) mContext).isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            builder.setTitle("Immobilize failed.")
                    .setMessage("Due to weak internet vehicle cannot be immobilized, Please contact support team for further info.")
                    .setPositiveButton(mContext.getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }
    }

    /**
     * Sends engineStop through owlMode using username and password authentication instead of a
     * task id. Success requires HTTP 200 with a JSON body whose status is "success" and whose data
     * reads "true"; only then is the stop recorded.
     */
    private void callTaskToImmobilize(final TrackerData trackerData, final ItemViewHolder holder) {
        ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle(mContext.getString(R.string.progress_please_wait));
        progressDialog.setMessage(mContext.getString(R.string.progress_immobilising) + " " + trackerData.getName() + mContext.getString(R.string.progress_this_may_take_min));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitGenerator.createWithAuthenticationForTrack(RequestInterface.class, mSessionManager.getUsername(), mSessionManager.getPassword()).owlMode(new Fields(String.valueOf(trackerData.getDeviceid()), "engineStop"))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A 200 reply with a null body only shows a connection toast, with no
                        // failure alert.
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                try {
                                    // OkHttp's string() drains the response stream, so the body
                                    // can be read this one time.
                                    JSONObject jsonRoot = new JSONObject(response.body().string());
                                    if (jsonRoot.getString("status").equals("success")) {
                                        if (jsonRoot.getString("data").equals("true")) {
                                            handleEngineStop(trackerData);
                                        } else {
                                            immobilizeWithoutInternet(trackerData, holder);
                                            Toast.makeText(mContext, trackerData.getName() + " " + mContext.getString(R.string.toast_request_failure), Toast.LENGTH_LONG).show();
                                        }
                                    } else {
                                        immobilizeWithoutInternet(trackerData, holder);
                                        Toast.makeText(mContext, trackerData.getName() + " " + mContext.getString(R.string.toast_request_failure), Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException | IOException e) {
                                    e.printStackTrace();
                                    immobilizeWithoutInternet(trackerData, holder);
                                    Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                                }

                            } else {
                                Toast.makeText(mContext, mContext.getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            immobilizeWithoutInternet(trackerData, holder);
                            Toast.makeText(mContext, trackerData.getName() + " " + mContext.getString(R.string.toast_request_failure), Toast.LENGTH_LONG).show();

                        }

                        // Placed after all branches so the progress dialog closes whatever the
                        // outcome of a received response.
                        if (!((Activity) mContext).isDestroyed())
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (!((Activity) mContext).isDestroyed())
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        immobilizeWithoutInternet(trackerData, holder);
                        holder.immobilizeSwitch.setChecked(false);
                        Toast.makeText(mContext, mContext.getString(R.string.toast_request_timeout_try_again), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Opens a share chooser for a plain-text message to the given address. Its body is a fixed
     * device command string.
     */
    private void sendSMS(String address) {

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(("address"), address);
        sendIntent.setType("text/plain");
        sendIntent.putExtra("sms_body", "RELAY,1#");
        mContext.startActivity(sendIntent);
    }

    /**
     * Records a successful stop and notifies the owner. The stored JSON id list is parsed, the
     * device id appended and the list written back, so a stored "[12]" with device 34 becomes
     * "[12,34]". Ids are not deduplicated, so stopping the same device twice stores it twice. Spy
     * mode is switched on each time.
     */
    private void handleEngineStop(TrackerData trackerData) {
        Toast.makeText(mContext, trackerData.getName() + " " + mContext.getString(R.string.toast_is_immobilized), Toast.LENGTH_SHORT).show();
        // Gson fills a Collection type with an ArrayList, which is what lets the result be
        // assigned to ArrayList below.
        final Type collection = new TypeToken<Collection<Integer>>() {
        }.getType();
        ArrayList<Integer> mImmobilizedVehicleIdsList = new Gson().fromJson(mSessionManager.getImmobilizedVehicleList(), collection);
        // A missing or empty stored list makes Gson return null, and recording then starts from a
        // fresh list.
        if (mImmobilizedVehicleIdsList == null)
            mImmobilizedVehicleIdsList = new ArrayList<>();

        mImmobilizedVehicleIdsList.add(trackerData.getDeviceid());
        mSessionManager.setSpyModeState(true);
        mSessionManager.setImmobilizedVehicleList(new Gson().toJson(mImmobilizedVehicleIdsList));
        asyncDeligate.getResult("");
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter. ButterKnife.bind
     * fills the annotated fields from the row view.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_vehicleNameImmobilized)
        TextView vehicleName;

        @BindView(R.id.toggle_immobilizeVehicleSwitch)
        ToggleButton immobilizeSwitch;

        @BindView(R.id.layout_immobilizeVehicleRow)
        LinearLayout vehicleRow;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
