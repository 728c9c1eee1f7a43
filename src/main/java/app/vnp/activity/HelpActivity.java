/*
 * Shows a help screen listing support contacts and opens the matching mail, dialer or WhatsApp app
 * when one is chosen. onCreate binds the layout views, fills contactsList with an email address
 * and a phone number, and hands the list to HelpAdapter with this activity as the touch delegate,
 * so a row tap returns here through onItemTouch. A tap is routed by whether the entry holds an
 * '@': addresses go to a mail composer prefilled from SessionManager data, and anything else goes
 * to the dialer. The underlined WhatsApp link sends a chat request and, if no WhatsApp app can
 * take it, offers a call instead.
 */
package app.vnp.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.HelpAdapter;
import app.vnp.interfaces.RecyclerViewItemTouchDelegate;
import app.vnp.managers.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.net.URLEncoder;
import java.util.ArrayList;

public class HelpActivity extends AppCompatActivity implements RecyclerViewItemTouchDelegate {
    @BindView(R.id.list_help)
    RecyclerView contactsRecycler;
    @BindView(R.id.text_helpLabel)
    TextView text_helpLabel;
    @BindView(R.id.text_contactWhatsapp)
    TextView text_contactWhatsapp;
    @BindView(R.id.layout_contactWhatsapp)
    LinearLayout layout_contactWhatsapp;
    @BindView(R.id.img_helpLogo)
    AppCompatImageView img_helpLogo;

    /**
     * Backs the adapter rows; onItemTouch indexes into it by the same position, so entries must
     * stay in the order given to HelpAdapter.
     */
    private ArrayList<String> contactsList;
    private SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_help);
        ButterKnife.bind(this);
        contactsRecycler.setLayoutManager(new LinearLayoutManager(this));
        contactsList = new ArrayList<>();
        mSessionManager = SessionManager.getInstance(this);
        // ORs the underline flag into the existing paint flags rather than replacing them, so any
        // other flags already set are kept.
        text_contactWhatsapp.setPaintFlags(text_contactWhatsapp.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        contactsList.add("support@helpdesk.example");
        contactsList.add("5550100001");
        // Passing this as the delegate is what routes row taps back to onItemTouch.
        contactsRecycler.setAdapter(new HelpAdapter(HelpActivity.this, contactsList, this));
    }


    @OnClick(R.id.text_contactWhatsapp)
    void onClickOpenWhatsapp() {
        // An empty number selects the fixed support chat URL inside sendWhatsappMessage.
        sendWhatsappMessage("");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this override does not finish the activity; it
        // starts MainActivity with a fragmentFlag extra of tools and FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(HelpActivity.this, MainActivity.class);
        intent.putExtra("fragmentFlag", "tools");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onItemTouch(int position) {
        // Example: the first entry contains '@' and opens the mail composer; the second is digits
        // only and opens the dialer. A position outside contactsList makes get throw.
        String contact = contactsList.get(position);
        if (contact.contains("@")) {
            showOptionToMail(contact);
        } else {
            showOptionToCall(contact);
        }
    }

    /**
     * Lets the user choose between dialing the number and messaging it on WhatsApp; each button
     * dismisses the dialog before starting the chosen route.
     */
    private void showDialogToCallOrWhatsapp(final String contact) {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.xml_help))
                .setMessage(R.string.please_choose_a_way_to_contact_cutomer_care)
                .setPositiveButton(R.string.call, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        showOptionToCall(contact);
                    }
                })
                .setNegativeButton("Whatsapp", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        sendWhatsappMessage(contact);
                    }
                })
                .create().show();
    }

    private void sendWhatsappMessage(String contactNumber) {
        try {
            String packageName = "com.whatsapp";
            // Concatenating with an empty string yields the same text; a null argument would throw
            // at the equals check below, which the catch turns into the failure dialog.
            String phoneNumber = "" + contactNumber;
            PackageManager packageManager = getPackageManager();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The greeting is URL-encoded as UTF-8; the encoder's checked exception is one reason
            // the whole body sits inside the try.
            String url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + URLEncoder.encode("Hi, i need some assistance", "UTF-8");

            // An empty number falls back to the default support line
            if(contactNumber.equals("")){
                url = "https://api.whatsapp.com/send?phone=910000000001&text=%20Hi%20Team,%0AI%20am%20Looking%20for";
            } else if(contactNumber.equals("")){
                url = "https://api.whatsapp.com/send?phone=910000000002&text=%20Hi%20WE,%0are%20Looking%20for";
            }

            // Pinning the package means only the WhatsApp app may handle the link, not a browser.
            intent.setPackage(packageName);
            intent.setData(Uri.parse(url));
            // resolveActivity returns null when nothing in that package can open the URL, so the
            // fallback dialog shows instead of startActivity throwing ActivityNotFoundException.
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent);
            } else {
                showWhatsppFailureDialog(contactNumber);
            }

        } catch (Exception e) {
            // Any failure, such as an encoding error or a start failure, ends in the same fallback
            // that offers a call.
            showWhatsppFailureDialog(contactNumber);
        }
    }

    /**
     * Offers the dialer for the same contact; after the empty-number WhatsApp link, the dial
     * intent carries an empty tel: number.
     */
    private void showWhatsppFailureDialog(final String contact) {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setTitle(getString(R.string.xml_help))
                .setMessage("Failed to send whatsapp message,\nPlease try to call customer care")
                .setPositiveButton("CALL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        showOptionToCall(contact);
                    }
                })
                .setNegativeButton(getString(R.string.alert_btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .create().show();
    }

    private void showOptionToCall(String contactNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so it
        // does not need the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contactNumber));
        startActivity(intent);
    }

    private void showOptionToMail(String mailAddress) {
        String appName = getString(R.string.app_name);
        String userName = mSessionManager.getUsername();
        // The subject combines the app name and the session username, and the body signs off with
        // the session's display name.
        String source = "App:-" + appName + ", " + "User:-" + userName + ", " + "Freshchat support";
        String content = "Hi," + "\n\n\n\n" + "Thanks & Regards" + "\n" + mSessionManager.getName();
        // A mailto URI with ACTION_SENDTO limits handlers to mail apps; the chooser lets the user
        // pick one each time.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailAddress, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, source);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(intent, "Choose email client"));
    }

    private void loadPermissions() {
        // Collects only permissions not yet granted, which here means CALL_PHONE alone, so the
        // list holds zero or one entries.
        ArrayList<String> permissionsRequired = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(HelpActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            permissionsRequired.add(Manifest.permission.CALL_PHONE);
        }
        // When everything is already granted, the list is empty and no request is made.
        if (permissionsRequired.size() > 0) {
            String[] permissions = new String[permissionsRequired.size()];
            permissionsRequired.toArray(permissions);
            // The result of this request arrives with request code 0.
            ActivityCompat.requestPermissions(this, permissions, 0);
        }
    }

}
