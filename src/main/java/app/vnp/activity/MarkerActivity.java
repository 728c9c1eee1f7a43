/*
 * Collects up to five camera photos, a title and a description for one map marker, and hands the
 * result to MarkerFirebaseHandler. Two parallel lists hold the photos: filePathList holds the
 * image URIs and imageNameList their names. Every add, removal or restore keeps the two lists the
 * same length and in the same order, and buildTable redraws the thumbnail grid from filePathList
 * after each change. A photo's name is chosen in imageFileName before the camera opens and
 * attached when onActivityResult receives the URI. Save, cancel and back each ask for
 * confirmation, then return to MainActivity and finish this screen.
 */
package app.vnp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.helper.MarkerFirebaseHandler;
import app.vnp.managers.SessionManager;
import app.vnp.models2.MarkerImageDataPojo;
import app.vnp.models2.MarkerImagePojo;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dhaval2404.imagepicker.ImagePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class MarkerActivity extends AppCompatActivity {
    private int requestCode = 1001;
    private ArrayList<Bitmap> imageList;
    /**
     * Grid positions the user has tapped to mark for removal; they index into filePathList as it
     * stood when the grid was last built.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();
    private int index = 0;
    /**
     * Entry i of filePathList and entry i of imageNameList describe the same photo, and save pairs
     * them by position.
     */
    private ArrayList<Uri> filePathList;
    private ArrayList<String> imageNameList;
    /**
     * Name for the next photo the camera returns, set just before each camera launch.
     */
    private String imageFileName = "";
    private String filePath = "";
    private String markerId = "";
    private double userLat = 0.0;
    private double userLng = 0.0;
    private double deviceLat = 0.0;
    private double deviceLng = 0.0;
    private int deviceId;
    private TrackerData trackerData;
    private SessionManager mSessionManager;
    @BindView(R.id.table_layout)
    TableLayout table_layout;
    @BindView(R.id.edt_titleMarker)
    EditText edt_titleMarker;
    @BindView(R.id.edt_descMarker)
    EditText edt_descMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker);
        ButterKnife.bind(this);
        // Missing extras fall back to 0.0 coordinates and device id 0, and those values are saved
        // into the marker as they are.
        deviceLat = getIntent().getDoubleExtra("device_latitude", 0.0);
        deviceLng = getIntent().getDoubleExtra("device_longitude", 0.0);
        userLat = getIntent().getDoubleExtra("user_latitude", 0.0);
        userLng = getIntent().getDoubleExtra("user_longitude", 0.0);
        deviceId = getIntent().getIntExtra("deviceId", 0);
        // One marker id per screen instance. Every image file name and image record carries it.
        // A screen that the system recreates, after a rotation say, keeps its id and photos.
        markerId = savedInstanceState == null ? UUID.randomUUID().toString() : savedInstanceState.getString("markerId");
        filePathList = savedInstanceState == null ? new ArrayList<>() : savedInstanceState.getParcelableArrayList("filePathList");
        imageNameList = savedInstanceState == null ? new ArrayList<>() : savedInstanceState.getStringArrayList("imageNameList");
        // The tap selection is not kept across recreation, and the rebuilt grid shows no tints
        // either.
        selectedIndexes = new ArrayList<>();
        mSessionManager = SessionManager.getInstance(this);
        // The grid starts empty, or with the kept photos, and a fresh screen opens the camera below.
        buildTable();
        if (savedInstanceState != null) {
            // The camera is not opened again, and a capture under way keeps its name.
            imageFileName = savedInstanceState.getString("imageFileName");
            return;
        }
        // The name is the prefix, the marker id and a yyyyMMdd_HHmmss stamp, so names are distinct
        // only down to the second.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        imageFileName = "MARKER__" + markerId + "_" + timeStamp;
        // The picker takes the photo from the camera only, compresses it to about 256 KB within
        // 512 by 512 pixels, and delivers its URI to onActivityResult.
        ImagePicker.with(this).cameraOnly().compress(256).maxResultSize(512, 512).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These four keys are the ones onCreate reads back when the system recreates the screen.
        outState.putString("markerId", markerId);
        outState.putParcelableArrayList("filePathList", filePathList);
        outState.putStringArrayList("imageNameList", imageNameList);
        outState.putString("imageFileName", imageFileName);
    }

    @OnClick(R.id.img_removeImage)
    void onClickRemoveImage() {
        new AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.remove_images).setMessage(getString(R.string.alert_are_you_sure)).setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ArrayList<Uri> listImages = new ArrayList<>();
                ArrayList<String> listNames = new ArrayList<>();
                // Survivors are copied into fresh lists in their old order, so both lists shrink
                // together; four photos with positions 1 and 3 selected leave photos 0 and 2 as
                // the new positions 0 and 1.
                for (Uri uri : filePathList) {
                    int index = filePathList.indexOf(uri);
                    if (!selectedIndexes.contains(index)) {
                        listImages.add(filePathList.get(index));
                        listNames.add(imageNameList.get(index));
                    }
                }
                filePathList = listImages;
                imageNameList = listNames;
                // The selection is cleared because the positions it held no longer match the
                // rebuilt grid.
                selectedIndexes.clear();
                // index is set to the number of photos left, 2 in the example above, and that
                // count is also added to requestCode.
                index = filePathList.size();
                requestCode += index;
                buildTable();
            }
        }).setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    @OnClick(R.id.img_addImage)
    void onClickAddImage() {
        // The limit counts stored photos only; a capture still open in the camera is not counted
        // until it returns.
        if (imageNameList.size() == 5) {
            Toast.makeText(this, getString(R.string.max_five_images_allowed), Toast.LENGTH_SHORT).show();
            return;
        }
        requestCode++;
        index++;
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        // Each launch makes a new name, replacing any name left from a capture that was cancelled.
        imageFileName = "MARKER__" + markerId + "_" + timeStamp;
        ImagePicker.with(this).cameraOnly().compress(256).maxResultSize(512, 512).start();
    }

    @OnClick(R.id.btn_saveMarker)
    void onClickSave() {
        String title = edt_titleMarker.getText().toString().trim();
        String desc = edt_descMarker.getText().toString().trim();
        // A title is required after trimming, but the description may be blank.
        if (title.isEmpty()) {
            Toast.makeText(this, getString(R.string.xml_enter_title), Toast.LENGTH_SHORT).show();
        } else if (imageNameList == null || imageNameList.size() == 0) {
            Toast.makeText(this, R.string.at_least_one_image_required, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(this).setCancelable(true).setTitle(getString(R.string.save)).setMessage(getString(R.string.alert_are_you_sure)).setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    ArrayList<MarkerImageDataPojo> imageDataPojoArrayList = new ArrayList<>();
                    // Each photo gets a fresh random id and carries its name, its URI as text and
                    // the shared marker id.
                    for (int i = 0; i < filePathList.size(); i++) {
                        String id = UUID.randomUUID().toString();
                        imageDataPojoArrayList.add(new MarkerImageDataPojo(id, imageNameList.get(i), filePathList.get(i).toString(), markerId));
                    }
                    // The user and device coordinates come from the launching intent, and the
                    // device id is stored as its decimal text.
                    MarkerImagePojo markerImagePojo = new MarkerImagePojo(markerId, imageDataPojoArrayList, userLat, userLng, deviceLat, deviceLng, String.valueOf(deviceId), title, desc);
                    // The screen moves to MainActivity as soon as saveMarker returns, without
                    // checking any outcome.
                    MarkerFirebaseHandler.getInstance(MarkerActivity.this).saveMarker(markerImagePojo);
                    moveToMainActivity();
                }
            }).setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).create().show();
        }
    }

    @OnClick(R.id.btn_cancelMarker)
    void onClickCancel() {
        showExitConformation();
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the same exit prompt as Cancel.
        showExitConformation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result is taken as the pending photo, whatever its request code; a cancelled
        // capture adds nothing.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // The name and the URI are appended together so the parallel lists stay aligned.
            imageNameList.add(imageFileName);
            filePathList.add(uri);
            buildTable();
        }
    }

    private void showExitConformation() {
        new AlertDialog.Builder(this).setCancelable(true).setTitle(R.string.xml_exit).setMessage(getString(R.string.alert_are_you_sure)).setPositiveButton(getString(R.string.alert_btn_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Leaving this way discards the photos and text without saving them.
                moveToMainActivity();
            }
        }).setNegativeButton(getString(R.string.alert_btn_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).create().show();
    }

    private void moveToMainActivity() {
        Intent mainIntent = new Intent(MarkerActivity.this, MainActivity.class);
        mainIntent.putExtra("showProgress", false);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
        // Finishing removes this screen, so Back from MainActivity does not return to the marker
        // form.
        finish();
    }

    private void buildTable() {
        // The grid is rebuilt from scratch on every change, which also drops all selection tints.
        table_layout.removeAllViews();
        TableRow tableRow = null;
        for (int i = 0; i < filePathList.size(); i++) {
            // A new row starts at positions 0, 3 and so on, so five photos fill one row of three
            // and one row of two.
            if (i % 3 == 0) {
                tableRow = new TableRow(this);
                tableRow.setPadding(0, 5, 0, 5);
                table_layout.addView(tableRow);
            }
            ImageView iv = new ImageView(this);
            Display display = getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Each thumbnail is a square a third of the screen width; a 1080-pixel-wide screen
            // gives 360 by 360.
            int tempSize = (int) (point.x / 3.0);
            iv.setLayoutParams(new TableRow.LayoutParams(tempSize, tempSize));
            iv.setPadding(5, 0, 5, 0);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The loop index is copied to a final local so each thumbnail's listener keeps its own
            // position.
            int finalI = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap toggles the position in selectedIndexes and tints the thumbnail with
                    // colorPrimary while it is selected.
                    if (selectedIndexes.contains(finalI)) {
                        // remove is given the list position found by indexOf, so it removes that
                        // entry rather than treating the value as an object.
                        int index = selectedIndexes.indexOf(finalI);
                        selectedIndexes.remove(index);
                        iv.clearColorFilter();
                    } else {
                        selectedIndexes.add(finalI);
                        iv.setColorFilter(getResources().getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
                    }
                }
            });
            iv.setImageURI(filePathList.get(i));
            // Cropping to padding keeps the 5-pixel side padding empty, leaving a gap between
            // thumbnails.
            iv.setCropToPadding(true);
            tableRow.addView(iv);
        }
    }

}
