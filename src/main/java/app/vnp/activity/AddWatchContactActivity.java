/*
 * Lets the user edit a watch's two admin numbers, its SOS number and up to ten phone-book
 * contacts, then pushes the changes to the server as text commands. The watch data is loaded from
 * SessionManager using the "deviceId" intent extra. Text-change callbacks and the contact
 * adapter's isEdited callback set one dirty flag per kind of change. Saving asks for confirmation,
 * builds the phone-book payloads, and sends only the first pending command. Each successful
 * response then sends the next one in the order CENTER, SLAVE, SOS, PHB, PHB2, updating and
 * persisting the watch data as it goes.
 */
package app.vnp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.WatchContactsPojo;
import app.vnp.adapters.AddWatchContactAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.SendCommandDelegate;
import app.vnp.interfaces.WatchContactEditedDelegate;
import app.vnp.managers.SessionManager;
import app.vnp.models2.WatchDataPojo;
import app.vnp.networks.SendWatchCommandTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity registers itself with AddWatchContactAdapter as the WatchContactEditedDelegate, so
 * edits made in the list come back through isEdited.
 */
public class AddWatchContactActivity extends AppCompatActivity implements WatchContactEditedDelegate {
    @BindView(R.id.edt_watchAdminOne)
    EditText adminNumber1;
    @BindView(R.id.edt_watchAdminTwo)
    EditText adminNumber2;
    @BindView(R.id.edt_watchSOSNumber)
    EditText sosNumber;
    @BindView(R.id.list_watchContacts)
    RecyclerView watchContactsRecycler;
    @BindView(R.id.btn_addMoreWatchContactsDetails)
    Button btnAddMoreContacts;

    /**
     * Working copy of the watch's contacts, shown by the adapter and read when the phone-book
     * commands are built; at most ten entries, indices 0–4 going to PHB and 5–9 to PHB2.
     */
    private ArrayList<WatchContactsPojo> contactsList;
    /**
     * Payloads for the PHB and PHB2 commands, filled when the save is confirmed and read later
     * while the chain of success callbacks runs, so they must outlive the dialog.
     */
    private String commandStringContact1 = "";
    private String commandStringContact2 = "";

    private ProgressDialog progressDialog;
    private SessionManager mSessionManager;
    private WatchDataPojo mWatchDataPojo;
    /**
     * Dirty flags, each true while the matching field differs from the stored watch data. The
     * success callback reads them to choose the next command, so they are cleared only at the end
     * of a chain.
     */
    private boolean isAlertNumberChanged;
    private boolean isCenterNumberChanged;
    private boolean isSOSNumberChanged;
    private int mDeviceId;
    private boolean mIsEdited;

    /**
     * The fields are bound before any text is set, so filling them from stored values fires the
     * text callbacks. Each callback compares against the same stored value, so the initial fill
     * leaves its flag false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_add_watch_contact);
        ButterKnife.bind(this);

        contactsList = new ArrayList<>();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.saving_changes_please_wait));
        progressDialog.setCancelable(false);


        watchContactsRecycler.setLayoutManager(new LinearLayoutManager(this));
        watchContactsRecycler.setNestedScrollingEnabled(false);

        // A missing or zero extra shows an error and calls onBackPressed, which with no flags set
        // starts MainActivity.
        if (getIntent().getIntExtra("deviceId", 0) != 0) {
            mDeviceId = getIntent().getIntExtra("deviceId", 0);
        } else {
            showToast(getString(R.string.toast_something_wrong_try_again));
            onBackPressed();
        }

        //get session manager instance
        mSessionManager = SessionManager.getInstance(this);

        //get watch basic details pojo
        mWatchDataPojo = mSessionManager.getParticularWatchData(mDeviceId);
        // The list comes straight from the stored watch data; the add button is hidden once it
        // holds ten entries, the most the two phone-book commands carry.
        contactsList = mWatchDataPojo.getContactsList();

        if (contactsList.size() == 10)
            btnAddMoreContacts.setVisibility(View.GONE);
        else
            btnAddMoreContacts.setVisibility(View.VISIBLE);

        if (!mWatchDataPojo.getCenterNumber().isEmpty()) {
            adminNumber1.setText(mWatchDataPojo.getCenterNumber());
        }

        if (!mWatchDataPojo.getAlertNumber().isEmpty()) {
            adminNumber2.setText(mWatchDataPojo.getAlertNumber());
        }

        if (mWatchDataPojo.getSosNumber() != null) {
            if (!mWatchDataPojo.getSosNumber().isEmpty())
                sosNumber.setText(mWatchDataPojo.getSosNumber());
        }

        // Builds the first adapter over the loaded list; updateAdapter is called again whenever
        // the list changes here or after a save.
        updateAdapter();
    }

    /**
     * Creates a fresh adapter on each call instead of notifying the old one, so the view is
     * rebuilt from the current contactsList.
     */
    private void updateAdapter() {
        AddWatchContactAdapter adapter = new AddWatchContactAdapter(this, contactsList, this);
        watchContactsRecycler.setAdapter(adapter);
    }

    /**
     * A new blank contact is appended only when the last one is complete, so at most one
     * unfinished row exists at a time.
     */
    @OnClick(R.id.btn_addMoreWatchContactsDetails)
    void onClickAddMoreContacts() {
        if (isLastContactAdded()) {
            // The first argument is the current size, which is the index the new entry occupies;
            // for example, with three contacts the new one gets 3.
            contactsList.add(new WatchContactsPojo(contactsList.size(), "", ""));
            if (contactsList.size() == 10)
                btnAddMoreContacts.setVisibility(View.GONE);
            mWatchDataPojo.setContactsList(contactsList);
            updateAdapter();
        } else {
            Toast.makeText(this, R.string.please_save_details_of_last_contact_first, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when the current last contact has both a name and a number. An empty list has no
     * last contact to complete, so it counts as true.
     */
    private boolean isLastContactAdded() {
        if (contactsList.isEmpty())
            return true;
        boolean isLastContactAdded = false;
        // If the name or number is null, the exception is caught and the result stays false, so
        // the add button then refuses to add.
        try {
            WatchContactsPojo lastContact = contactsList.get(contactsList.size() - 1);

            if (!lastContact.getName().isEmpty() && !lastContact.getMobileNumber().isEmpty())
                isLastContactAdded = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLastContactAdded;
    }

    /**
     * Save does nothing but show a toast unless at least one dirty flag is set.
     */
    @OnClick(R.id.btn_save_watch_contacts_details)
    void onClickSaveContactsDetails() {
        if (isCenterNumberChanged || isAlertNumberChanged || isSOSNumberChanged || mIsEdited)
            showConformationDialogToSaveChanges();
        else
            showToast(getString(R.string.no_changes_saved));
    }

    /**
     * On Yes, contacts are validated and serialised only if the list was edited. Any contact with
     * an empty name or number shows a toast and returns before sendChangesCommand, so nothing is
     * sent, not even admin-number changes.
     */
    private void showConformationDialogToSaveChanges() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setCancelable(true)
                .setTitle(R.string.save_changes)
                .setMessage(getString(R.string.alert_are_you_sure))
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        if (mIsEdited) {
                            commandStringContact1 = "";
                            commandStringContact2 = "";

                            // first five contacts go into the PHB command, the rest into PHB2
                            for (int index = 0; index < contactsList.size(); index++) {
                                WatchContactsPojo contact = contactsList.get(index);

                                if (index <= 4) {
                                    // The fifth slot of each group is written without a trailing
                                    // comma; shorter groups keep a trailing comma, which is
                                    // trimmed after the loop.
                                    if (index == 4) {
                                        if (!contact.getName().isEmpty() && !contact.getMobileNumber().isEmpty())
                                            commandStringContact1 = commandStringContact1 + contact.getMobileNumber() + "," + CommonMethods.getUnicodeFromString(contact.getName());
                                        else {
                                            Toast.makeText(AddWatchContactActivity.this, "One or more field is empty.", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else {
                                        if (!contact.getName().isEmpty() && !contact.getMobileNumber().isEmpty())
                                            commandStringContact1 = commandStringContact1 + contact.getMobileNumber() + "," + CommonMethods.getUnicodeFromString(contact.getName()) + ",";
                                        else {
                                            Toast.makeText(AddWatchContactActivity.this, "One or more field is empty.", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                } else {
                                    if (index == 9) {
                                        if (!contact.getName().isEmpty() && !contact.getMobileNumber().isEmpty())
                                            commandStringContact2 = commandStringContact2 + contact.getMobileNumber() + "," + CommonMethods.getUnicodeFromString(contact.getName());
                                        else {
                                            Toast.makeText(AddWatchContactActivity.this, "One or more field is empty.", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    } else {
                                        if (!contact.getName().isEmpty() && !contact.getMobileNumber().isEmpty())
                                            commandStringContact2 = commandStringContact2 + contact.getMobileNumber() + "," + CommonMethods.getUnicodeFromString(contact.getName()) + ",";
                                        else {
                                            Toast.makeText(AddWatchContactActivity.this, "One or more field is empty.", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }
                            }

                            // Example: three contacts give "111,n1,222,n2,333,n3," here, trimmed
                            // to "111,n1,222,n2,333,n3". PHB2 stays empty, so no second phone-book
                            // command is sent.
                            if (!commandStringContact1.isEmpty() && commandStringContact1.endsWith(","))
                                commandStringContact1 = commandStringContact1.substring(0, commandStringContact1.length() - 1);

                            if (!commandStringContact2.isEmpty() && commandStringContact2.endsWith(","))
                                commandStringContact2 = commandStringContact2.substring(0, commandStringContact2.length() - 1);
                        }
                        // Runs even when only admin or SOS numbers changed; in that case the PHB
                        // strings keep whatever a previous confirmation left in them.
                        sendChangesCommand();
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * With no pending changes it starts MainActivity with FLAG_ACTIVITY_NEW_TASK instead of
     * calling super. With pending changes it asks first.
     */
    @Override
    public void onBackPressed() {
        if (isCenterNumberChanged || isAlertNumberChanged || isSOSNumberChanged || mIsEdited)
            exitWithoutSaveConformation();
        else {
            Intent mIntent = new Intent(AddWatchContactActivity.this, MainActivity.class);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mIntent);
        }
    }

    /**
     * Called by the adapter; the list reference is replaced only when isEdited is true, but
     * mIsEdited follows the argument either way.
     */
    @Override
    public void isEdited(boolean isEdited, ArrayList<WatchContactsPojo> contactsList) {
        mIsEdited = isEdited;
        if (isEdited)
            this.contactsList = contactsList;
    }

    /**
     * Yes clears every dirty flag and then calls onBackPressed again, which now takes the
     * no-changes branch and opens MainActivity.
     */
    private void exitWithoutSaveConformation() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setCancelable(true)
                .setTitle(R.string.unsaved_changes)
                .setMessage(R.string.exit_without_save_changes)
                .setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        isAlertNumberChanged = false;
                        isCenterNumberChanged = false;
                        isSOSNumberChanged = false;
                        mIsEdited = false;
                        //exit without save
                        onBackPressed();
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Sends only the highest-priority pending command. Later ones are sent from requestSuccess, so
     * the priority order here must match the order used there.
     */
    private void sendChangesCommand() {
        if (isCenterNumberChanged)
            sendWatchCommandToServer("CENTER," + adminNumber1.getText().toString().trim());
        else if (isAlertNumberChanged)
            sendWatchCommandToServer("SLAVE," + adminNumber2.getText().toString().trim());
        else if (isSOSNumberChanged)
            sendWatchCommandToServer("SOS," + sosNumber.getText().toString().trim());
        else if (mIsEdited)
            sendWatchCommandToServer("PHB," + commandStringContact1);
        else
            showToast(getString(R.string.no_changes_saved));
    }

    /**
     * Wraps the command text in a request body with fixed fields and runs SendWatchCommandTask on
     * the thread-pool executor. The result comes back through the delegate, and each call resends
     * itself from that delegate, so calls never overlap.
     */
    private void sendWatchCommandToServer(String s) {
        showProgress();

        HashMap<String, Object> jsonBody = new HashMap<>();

        HashMap<String, Object> attributes = new HashMap<>();
        // The command string, for example "SOS,12345", travels under attributes.data.
        attributes.put("data", s);

        jsonBody.put("deviceId", mDeviceId);
        jsonBody.put("type", "custom");
        jsonBody.put("textChannel", false);
        jsonBody.put("id", "0");
        jsonBody.put("attributes", attributes);
        jsonBody.put("description", "New\u2026");

        // Branches are chosen by substring tests on the sent command; a failure stops the chain at
        // once.
        new SendWatchCommandTask(this, jsonBody, new SendCommandDelegate() {
            @Override
            public void requestSuccess() {
                // chain the next pending command after each successful one
                if (s.contains("CENTER")) {
                    mWatchDataPojo.setCenterNumber(adminNumber1.getText().toString().trim());
                    if (isAlertNumberChanged)
                        sendWatchCommandToServer("SLAVE," + adminNumber2.getText().toString().trim());
                    else if (isSOSNumberChanged)
                        sendWatchCommandToServer("SOS," + sosNumber.getText().toString().trim());
                    else if (mIsEdited)
                        sendWatchCommandToServer("PHB," + commandStringContact1);
                    else {
                        showToast(getString(R.string.all_changes_saved));
                        hideProgress();
                        isCenterNumberChanged = false;
                    }
                } else if (s.contains("SLAVE")) {
                    mWatchDataPojo.setAlertNumber(adminNumber2.getText().toString().trim());
                    if (isSOSNumberChanged)
                        sendWatchCommandToServer("SOS," + sosNumber.getText().toString().trim());
                    else if (mIsEdited)
                        sendWatchCommandToServer("PHB," + commandStringContact1);
                    else {
                        showToast(getString(R.string.all_changes_saved));
                        hideProgress();
                        isAlertNumberChanged = false;
                        isCenterNumberChanged = false;
                        isSOSNumberChanged = false;
                    }
                } else if (s.contains("SOS")) {
                    mWatchDataPojo.setSosNumber(sosNumber.getText().toString().trim());
                    if (mIsEdited)
                        sendWatchCommandToServer("PHB," + commandStringContact1);
                    else {
                        showToast(getString(R.string.all_changes_saved));
                        hideProgress();
                        mIsEdited = false;
                        isAlertNumberChanged = false;
                        isCenterNumberChanged = false;
                        isSOSNumberChanged = false;
                    }
                } else if (s.contains("PHB,")) {
                    // A non-empty PHB2 payload means more than five contacts, so a second command
                    // follows before the list is stored.
                    if (!commandStringContact2.equals(""))
                        sendWatchCommandToServer("PHB2," + commandStringContact2);
                    else {
                        mWatchDataPojo.setContactsList(contactsList);
                        mIsEdited = false;
                        isAlertNumberChanged = false;
                        isCenterNumberChanged = false;
                        isSOSNumberChanged = false;
                        showToast(getString(R.string.all_changes_saved));
                        updateAdapter();
                        hideProgress();
                    }
                } else {
                    showToast(getString(R.string.all_changes_saved));
                    hideProgress();
                    mWatchDataPojo.setContactsList(contactsList);
                    mIsEdited = false;
                    isAlertNumberChanged = false;
                    isCenterNumberChanged = false;
                    isSOSNumberChanged = false;
                    updateAdapter();
                }
                // Runs after every successful step, so numbers already accepted by the server are
                // persisted even if a later command in the chain fails.
                mSessionManager.saveWatchData(mWatchDataPojo);
            }

            // 401 logs the user out; 202 or 204 and 400 get their own messages, and any other code
            // gets a generic retry message. The dirty flags are left as they were, so the next
            // save starts again from the first flagged command.
            @Override
            public void requestFailure(int errorCode) {
                if (errorCode == 401) {
                    //Force logout
                    CommonMethods.logoutUnauthorizedUser(AddWatchContactActivity.this);
                } else if (errorCode == 202 || errorCode == 204) {
                    showToast(getString(R.string.unable_to_get_response_from_watch));
                } else if (errorCode == 400) {
                    showToast(getString(R.string.device_is_not_online));
                } else
                    showToast(getString(R.string.toast_request_failed_try_again));
                // Runs for every error code, including the logout case, so the dialog never stays
                // open after a failure.
                hideProgress();
            }
        }, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Checks isDestroyed because this is also reached from network callbacks that can arrive after
     * the activity has gone. Showing or dismissing the dialog then is skipped.
     */
    private void showProgress() {
        if (progressDialog != null)
            if (!progressDialog.isShowing() && !isDestroyed())
                progressDialog.show();
    }

    private void hideProgress() {
        if (progressDialog != null)
            if (progressDialog.isShowing() && !isDestroyed())
                progressDialog.dismiss();
    }

    /**
     * The flag is recomputed on every edit, so typing a value back to the stored one clears it.
     * The comparison uses the trimmed text, the same form that is sent.
     */
    @OnTextChanged(value = R.id.edt_watchAdminOne, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChangedAdminOne(Editable s) {
        isCenterNumberChanged = !mWatchDataPojo.getCenterNumber().equals(s.toString().trim());
    }

    @OnTextChanged(value = R.id.edt_watchAdminTwo, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChangedAdminTwo(Editable s) {
        isAlertNumberChanged = !mWatchDataPojo.getAlertNumber().equals(s.toString().trim());
    }

    /**
     * A null stored SOS number counts any text, even empty, as a change. onCreate sets no text in
     * that case, so the callback only fires once the user types.
     */
    @OnTextChanged(value = R.id.edt_watchSOSNumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChangedSOS(Editable s) {
        if (mWatchDataPojo.getSosNumber() != null)
            isSOSNumberChanged = !mWatchDataPojo.getSosNumber().equals(s.toString().trim());
        else
            isSOSNumberChanged = true;
    }
}
