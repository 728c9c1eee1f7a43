/*
 * Collects static helpers for a tracking client: converting date strings and timestamps between
 * UTC, the device zone and fixed zones; map drawing for markers, dashed lines, bearings and
 * distances; point-in-geofence lookup against geofences stored locally; searchable vehicle picker
 * dialogs; logout flows that reset the session and local storage; and one network call that stores
 * a maps key. The string-date converters route through getUnix or getUnixForIST and then
 * convertDate, the logout dialogs end in logoutFunction, and showGeofenceNameForAddress calls
 * containsPoint. The only instance state is the context read by hideKeyboard.
 * logoutUnauthorizedUser and hideKeyboard cast their context to Activity, and setMarkerBounce
 * needs a thread with a looper.
 */
package app.vnp.helper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.TimeDifference;
import app.vnp.activity.LoginActivity;
import app.vnp.geofence.DistanceCalculator;
import app.vnp.geofence.Geofence;
import app.vnp.geofence.GeofenceCircle;
import app.vnp.geofence.GeofenceGeometry;
import app.vnp.geofence.GeofencePolygon;
import app.vnp.geofence.GeofencePolyline;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.SearchItemSelectedDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.map.DataX;
import app.vnp.map.searchableSpinner.ItemSelectedDelegate2;
import app.vnp.map.searchableSpinner.SearchItemSelectedDelegate2;
import app.vnp.map.searchableSpinner.SearchableVehicleAdapter2;
import app.vnp.models2.ApiKeyResponse;
import app.vnp.models2.DevicesResponse;
import app.vnp.models2.GeofenceResponse;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.models2.POIModel;
import app.vnp.models2.TrackerData;
import app.vnp.searchableSpinner.ItemSelectedDelegate;
import app.vnp.searchableSpinner.SearchableVehicleAdapter;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.Circle;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.Marker;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.android.libraries.maps.model.PolylineOptions;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.ui.IconGenerator;
import com.grum.geocalc.Coordinate;
import com.grum.geocalc.EarthCalc;
import com.grum.geocalc.Point;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CommonMethods {

    /**
     * Only hideKeyboard reads this, and it casts it to Activity, so an instance built from any
     * other kind of context fails there with a ClassCastException.
     */
    private Context ctx;
    public int count = 0;
    /**
     * Static, so one animator and one circle are shared by every caller in the process rather than
     * held per instance; each assignment replaces the previous value.
     */
    public static ValueAnimator lastPulseAnimator;
    public static Circle lastUserCircle;
    public static long pulseDuration = 1000;
    /**
     * Returns false whatever context is passed; the argument is not read.
     */
    public static boolean isLightTheme(Context context){
        return false;
    }
    /**
     * Returns true whatever context is passed; the argument is not read.
     */
    public static boolean provideThemeSwitch(Context context){
        return true;
    }
    public CommonMethods(Context ctx) {
        this.ctx = ctx;
    }
    /**
     * Returns false for any text, including null, since the argument is not read.
     */
    public static boolean shouldShowPaymentOption(String recentTxt){
        return false;
    }


    /**
     * Returns false whatever context is passed.
     */
    public static boolean shouldUseFreshChat(Context appContext){
        return false;
    }


    /**
     * Returns the same fixed package string for every context.
     */
    public static String checkAppandReturnPackageName(Context context){
        return "app.vnp.tracking";
    }

    /**
     * Resolves each string resource id through the context in input order, so the i-th output is
     * the text of intRes[i]; an empty id array gives an empty array, and an unknown id makes
     * getString throw.
     */
    public static String[] stringResToList(Context context, int[] intRes) {
        List<String> toList = new ArrayList<>();
        for (int temp : intRes) {
            toList.add(context.getString(temp));
        }

        return toList.toArray(new String[toList.size()]);
    }

    /**
     * Parses value with the pattern, then formats the result back and accepts only an exact match,
     * which rejects the lenient parses SimpleDateFormat otherwise allows. With "HH:mm", "25:00"
     * parses to 01:00 of the next day and formats as "01:00", and "10:00abc" parses only its
     * prefix and formats as "10:00", so both return false. A ParseException leaves date null and
     * also gives false.
     */
    public static boolean isValidFormat(String value, String format) {
        Date date = null;
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(format, Locale.getDefault());
            date = sdf.parse(value);
            if (!value.equals(sdf.format(date))) {
                date = null;
            }
        } catch (ParseException ex) {

        }
        return date != null;
    }

    /**
     * A BitmapDrawable hands back its own bitmap object, so the caller gets a shared bitmap rather
     * than a copy; any other drawable is rendered at its intrinsic size into a new ARGB_8888
     * bitmap.
     */
    public static Bitmap convertDrawableToBitmap(Drawable drawable) {

        // Below API 21 the drawable is wrapped and mutated so it has its own state before anything
        // is drawn from it.
        if (Build.VERSION.SDK_INT < 21) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Bitmap.createBitmap throws for a width or height of zero or less, which is what
        // drawables without an intrinsic size, such as a plain ColorDrawable, report.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds have to match the canvas before draw, otherwise the drawable paints into whatever
        // bounds it held before, which may be empty.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Keeps items whose device id equals trackerId and whose timestamp, parsed to milliseconds by
     * getUnix, lies in the inclusive range startTs to endTs, so both bounds must be milliseconds
     * too. Input order is preserved.
     */
    public static ArrayList<MarkerFirebasePojo> getFilteredMarkerList(ArrayList<MarkerFirebasePojo> allMarkerList, long startTs, long endTs, int trackerId) {
        ArrayList<MarkerFirebasePojo> filteredList = new ArrayList<>();
        for (MarkerFirebasePojo item : allMarkerList) {
            // A device id that is not an integer throws NumberFormatException out of the loop, so
            // no list is returned at all.
            int deviceId = Integer.parseInt(item.getDeviceId());
            // getUnix returns 0 for an unparseable timestamp, so such an item passes only when
            // startTs is zero or negative.
            long ts = getUnix(item.getTimestamp(), "yyyy-MM-dd'T'HH:mm:ssZ");
            if (deviceId == trackerId && ts >= startTs && ts <= endTs) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Same device-id match as getFilteredMarkerList without the time window; a non-numeric id
     * throws here as well.
     */
    public static ArrayList<MarkerFirebasePojo> getFilteredMarkerListWithoutTimeLimit(ArrayList<MarkerFirebasePojo> allMarkerList, int trackerId) {
        ArrayList<MarkerFirebasePojo> filteredList = new ArrayList<>();
        for (MarkerFirebasePojo item : allMarkerList) {
            int deviceId = Integer.parseInt(item.getDeviceId());
            if (deviceId == trackerId) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Inflates the marker layout, fills its image and title, and renders it to a bitmap through
     * IconGenerator; the background is cleared so only the layout's own pixels appear. Unlike
     * getMarkerIconWithLabel the image is never rotated.
     */
    public static Bitmap getMarkerIconForPOI(Context context, Bitmap markerImage, POIModel poiModel) {
        IconGenerator iconFactory = new IconGenerator(context);
        View markerLayout = LayoutInflater.from(context).inflate(R.layout.custom_marker_layout, null);
        final ImageView markerImageView = (ImageView) markerLayout.findViewById(R.id.img_markerImage);
        final TextView markerLabelTextView = (TextView) markerLayout.findViewById(R.id.text_markerLabel);
        markerImageView.setImageBitmap(markerImage);
        markerLabelTextView.setText(poiModel.getTitle());
        iconFactory.setContentView(markerLayout);
        iconFactory.setBackground(null);
        return iconFactory.makeIcon(poiModel.getTitle());
    }

    /**
     * Wraps d in a one-layer LayerDrawable whose draw rotates the canvas by angle degrees first;
     * save and restore stop the rotation from carrying into later drawing on the same canvas.
     */
    public static Drawable getRotateDrawable(final Drawable d, final float angle) {
        final Drawable[] arD = {d};
        return new LayerDrawable(arD) {

            @Override
            public void draw(final Canvas canvas) {
                canvas.save();
                // The pivot is half the bounds' width and height measured from the canvas origin,
                // so it is the drawable's centre only when its bounds start at 0,0; integer
                // division drops half a pixel on odd sizes, so a 25-pixel-wide drawable pivots at
                // x 12.
                canvas.rotate(angle, d.getBounds().width() / 2, d.getBounds().height() / 2);
                super.draw(canvas);
                canvas.restore();
            }

        };
    }

    /**
     * Shows the password-changed dialog only when the session flag is set and clears the flag
     * right after showing it, so later calls do nothing until the flag is set again. The context
     * must be an Activity because of the cast used to reach the UI thread; pressing OK runs
     * logoutFunction.
     */
    public static void logoutUnauthorizedUser(final Context context) {
        SessionManager session = SessionManager.getInstance(context);
        boolean isPasswordChanged = session.isShowinglogoutDialog();
        if (isPasswordChanged) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(context)
                            .setCancelable(false)
                            .setTitle(context.getString(R.string.alert_title_password_changed))
                            .setMessage(context.getString(R.string.alert_msg_password_changed))
                            .setPositiveButton(context.getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    logoutFunction(context);

                                }
                            })
                            .create()
                            .show();
                    SessionManager.getInstance(context).setShowinglogoutDialog(false);
                }
            });
        }
    }

    /**
     * Marks the disabled dialog as showing before building it and never clears that flag here.
     * Unlike logoutUnauthorizedUser it does not move to the UI thread, so the caller must already
     * be on it; the dialog cannot be cancelled, leaving OK and logoutFunction as the only way out.
     */
    public static void logoutDisabledUser(final Context context) {
        SessionManager.getInstance(context).setShowingDisabledDialog(true);
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("Account disabled")
                .setMessage("It seems admin has disabled your account, Please contact admin to continue using app.")
                .setPositiveButton(context.getString(R.string.alert_btn_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logoutFunction(context);

                    }
                })
                .create()
                .show();
    }

    /**
     * Wipes all shared preferences but carries three values across: the token, language and
     * parking-mode state are read before clearSharedPref and written back after it, so swapping
     * those steps would lose them. Local Realm data and the Firebase handler are then cleared and
     * the login screen is started with CLEAR_TOP, which removes activities above an existing login
     * activity in the task.
     */
    public static void logoutFunction(Context context){
        SessionManager sessionManager = SessionManager.getInstance(context);
        String gcmToken = FirebaseInstanceId.getInstance().getToken();
        String language = sessionManager.getLanguagePreference();
        boolean isParkingModeOpen = sessionManager.isParkingModeOpened();
        sessionManager.clearSharedPref();
        sessionManager.saveGCMToken(gcmToken);
        sessionManager.saveLanguagePreference(language);
        sessionManager.setParkingModeOpen(isParkingModeOpen);
        RealmManager.getInstance().deleteAllRealm();
        FirebaseHandler.getInstance(context).clearInstance();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static String changeTimeStamp(String yourDate, String oldPattern, String newPattern, TimeZone newTimeZone) {
        String newDate = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(oldPattern);
            // Input is read as Hong Kong time and written in newTimeZone; with India time "10:00"
            // becomes "07:30" (UTC+8 to UTC+5:30). Returns "" when parsing fails.
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Hongkong"));
            Date date = formatter.parse(yourDate);
            formatter = new SimpleDateFormat(newPattern);
            formatter.setTimeZone(newTimeZone);
            newDate = formatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    /**
     * Formats a millisecond timestamp in UTC, not in any local zone; unlike convertDate it never
     * scales seconds, so a seconds value is read as milliseconds, 1000 times too small.
     */
    public static String convertUnixToChinaTime(long unix, String format) {
        Date date = new Date(unix);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String ms1 = formatter.format(date);
        return ms1;
    }

    /**
     * Parses the string as UTC through getUnix and formats it in the device's default zone; on a
     * device at UTC+5:30, "10:00" with "HH:mm" becomes "15:30". A parse failure gives 0 from
     * getUnix, so the epoch is formatted instead of an empty string.
     */
    public static String convertDate(String date_string, String inputFormat, String outputFormat) {
        long unix = getUnix(date_string, inputFormat);
        return convertDate(unix, outputFormat, false);
    }

    /**
     * Reads the string as Asia/Calcutta time and writes it in UTC, so "15:30" becomes "10:00"; a
     * parse failure formats the epoch, as in convertDate.
     */
    public static String convertDateISTToUTC(String date_string, String inputPattern, String outputPattern) {
        long unix = getUnixForIST(date_string, inputPattern);
        return convertDate(unix, outputPattern, true);
    }

    /**
     * Values up to 9999999999 are taken as seconds and multiplied by 1000, larger ones as
     * milliseconds, so 1600000000 becomes 1600000000000; a millisecond value below that threshold
     * is scaled the same way.
     */
    public static String convertDate(long unix, String format, boolean isUtc) {
        if (unix <= 9999999999L) {
            unix = unix * 1000;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // The default zone is set first and replaced by UTC only when isUtc is true.
        formatter.setTimeZone(TimeZone.getDefault());
        if (isUtc) {
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        Date date = new Date(unix);
        String ms = formatter.format(date);
        return ms;
    }

    /**
     * Parses the input as UTC and formats it in Asia/Calcutta, so "00:00" becomes "05:30". If
     * parsing fails, date stays null, formatting it throws, and the outer catch returns an empty
     * string.
     */
    public static String convertChinaTime(String date_string, String inputPattern, String outputPattern) {

        try {
            SimpleDateFormat targetFormat = new SimpleDateFormat(inputPattern);
            targetFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = null;
            SimpleDateFormat formatter = new SimpleDateFormat(outputPattern);
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));

            try {
                date = targetFormat.parse(date_string);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Both formatters use the device's default zone, so the wall-clock time is kept and only the
     * pattern changes; any failure returns an empty string. convertUTCDateFormat does the same
     * with UTC on both sides.
     */
    public static String convertChinaDateFormat(String date_string, String inputPattern, String outputPattern) {

        try {
            DateFormat inputformat = new SimpleDateFormat(inputPattern);
            DateFormat outputformat = new SimpleDateFormat(outputPattern);
            Date date = inputformat.parse(date_string);

            return outputformat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Returns milliseconds since the epoch, reading the input as UTC unless the pattern itself
     * parses a zone or offset. Failure returns 0, which callers cannot tell apart from an input at
     * the epoch.
     */
    public static long getUnix(String time, String inputPattern) {
        long unix = 0;
        try {
            DateFormat inputformat = new SimpleDateFormat(inputPattern);
            inputformat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date = inputformat.parse(time);
            unix = date.getTime();
            return unix;
        } catch (Exception e) {
            e.printStackTrace();
            return unix;
        }
    }

    /**
     * Same as getUnix but reads the input as Asia/Calcutta time, so with "HH:mm" the text "05:30"
     * gives 0 and "00:00" gives -19800000.
     */
    public static long getUnixForIST(String time, String inputPattern) {
        long unix = 0;
        try {
            DateFormat inputformat = new SimpleDateFormat(inputPattern);
            inputformat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
            Date date = inputformat.parse(time);
            unix = date.getTime();
            return unix;
        } catch (Exception e) {
            e.printStackTrace();
            return unix;
        }
    }
    /*Draws a dashed line between two points; the number of dashes depends on the zoom level*/
    public static void createDashedLine(GoogleMap map, LatLng start, LatLng end, int color) {
        double distLat = (double) end.latitude - start.latitude;
        double distLng = (double) end.longitude - start.longitude;
        // The path is cut into 2 × zoom equal steps, so a closer zoom gives more, shorter dashes:
        // at zoom 10 there are 20 steps, each one twentieth of the lat/lng difference. Steps are
        // linear in degrees, not along a great circle.
        double stepFactor = 2 * map.getCameraPosition().zoom;
        double deltaLat = distLat / stepFactor;
        double deltaLng = distLng / stepFactor;
        LatLng currStartPath = start;

        for (int i = 0; i < stepFactor; i++) {

            LatLng dashStart = currStartPath;
            LatLng currEndPath;
            // Each dash after the first starts a quarter step past the previous end, leaving a
            // quarter-step gap, so those dashes cover three quarters of a step while the first
            // covers a whole one.
            if (i > 0) {
                dashStart = new LatLng(currStartPath.latitude + (deltaLat * 0.25), currStartPath.longitude + (0.25 * deltaLng));
            }
            currEndPath = new LatLng(currStartPath.latitude + deltaLat, currStartPath.longitude + deltaLng);

            // Each dash is a separate polyline of width 5 and none is returned, so they cannot be
            // removed one by one from here.
            map.addPolyline(new PolylineOptions().add(dashStart).add(currEndPath)
                    .color(color)
                    .width(5));
            currStartPath = currEndPath;

        }
    }

    /*Keeps the soft keyboard hidden for this activity's window*/
    public void hideKeyboard(){
        ((Activity)ctx).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /*Draws the title text centered near the top of a copy of the given bitmap*/
    public static Bitmap makeBitmap(Context context, String title, Bitmap bitmap) {
        Resources resources = context.getResources();
        float scale = resources.getDisplayMetrics().density;
        // Draws on a mutable ARGB_8888 copy so the caller's bitmap is untouched; a Canvas cannot
        // be created on an immutable bitmap.
        Bitmap img = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(img);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // Text size is 11 scaled by screen density, so 22 pixels at density 2.0; the shadow layer
        // draws a white copy one pixel lower behind the black text.
        paint.setTextSize(11 * scale);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
        paint.setShadowLayer(1f, 0f, 1f, Color.WHITE);


        Rect bounds = new Rect();
        paint.getTextBounds(title, 0, title.length(), bounds);
        // x is the bitmap's centre because of the CENTER alignment; y is the baseline, placed at
        // the text height plus a fixed 25 pixels, so a 15-pixel-high title has its baseline at 40.
        canvas.drawText(title, (img.getWidth() / 2), (bounds.height()) + 25, paint);
        return img;
    }
    /**
     * Shows a cancellable, title-less dialog listing vehicles and filters it as the user types.
     * Choosing a row passes that TrackerData to the delegate, ticking the select-all box passes
     * null instead, and both dismiss the dialog. The list is rebuilt by updateVehicleListAdapter
     * on every text change and once with an empty key before show, so it opens unfiltered.
     */
    public static void showSearchVehicleDialog(final Context context, boolean isShowCheckBox, ArrayList<TrackerData> vehicleList, final SearchItemSelectedDelegate delegate) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to run before setContentView, which is why the title is removed
        // at this point.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_searchable_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        RecyclerView listSearchDialog = (RecyclerView) dialog.findViewById(R.id.list_searchDialog);
        EditText editText = dialog.findViewById(R.id.edt_searchIndexSearchDialog);
        listSearchDialog.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout layoutCheckBox = dialog.findViewById(R.id.layoutCheckBox);
        // The listener is attached even when the box is hidden; a box set to GONE cannot be
        // ticked, so null reaches the delegate only when isShowCheckBox is true.
        CheckBox cbSelectAllVehicles = dialog.findViewById(R.id.cb_selectAllVehicles);
        ImageView closeImg = dialog.findViewById(R.id.close);
        cbSelectAllVehicles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    delegate.onItemSelected(null);
                    dialog.dismiss();
                }
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                dialog.dismiss();
            }
        });
        if (isShowCheckBox) {
            layoutCheckBox.setVisibility(View.VISIBLE);
        } else {
            layoutCheckBox.setVisibility(View.GONE);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged sees the full text after each edit, and each call filters the
                // original vehicleList from scratch, not the previous filtered result, so deleting
                // characters widens the list again.
                updateVehicleListAdapter(context, listSearchDialog, s.toString().toLowerCase(), vehicleList, delegate, dialog);
            }
        });
        updateVehicleListAdapter(context, listSearchDialog, "", vehicleList, delegate, dialog);
        dialog.show();
    }

    /**
     * Same dialog as showSearchVehicleDialog for DataX items, using SearchableVehicleAdapter2 and
     * its delegate; only the order in which the close and check box listeners are attached
     * differs.
     */
    public static void showSearchVehicleDialog2(final Context context, boolean isShowCheckBox, ArrayList<DataX> vehicleList, final SearchItemSelectedDelegate2 delegate) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.new_searchable_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        RecyclerView listSearchDialog = (RecyclerView) dialog.findViewById(R.id.list_searchDialog);
        EditText editText = dialog.findViewById(R.id.edt_searchIndexSearchDialog);
        listSearchDialog.setLayoutManager(new LinearLayoutManager(context));
        LinearLayout layoutCheckBox = dialog.findViewById(R.id.layoutCheckBox);
        CheckBox cbSelectAllVehicles = dialog.findViewById(R.id.cb_selectAllVehicles);
        ImageView closeImg = dialog.findViewById(R.id.close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cbSelectAllVehicles.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    delegate.onItemSelected(null);
                    dialog.dismiss();
                }
            }
        });
        if (isShowCheckBox) {
            layoutCheckBox.setVisibility(View.VISIBLE);
        } else {
            layoutCheckBox.setVisibility(View.GONE);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateVehicleListAdapter2(context, listSearchDialog, s.toString().toLowerCase(), vehicleList, delegate, dialog);
            }
        });
        updateVehicleListAdapter2(context, listSearchDialog, "", vehicleList, delegate, dialog);
        dialog.show();
    }

    /**
     * A blank or whitespace-only key shows the whole list; otherwise names containing the trimmed
     * key, ignoring case, are kept in their original order, so " ab " matches "Cab 1". Reassigning
     * the vehicleList parameter leaves the caller's list untouched. A new adapter is set on every
     * call, and choosing an item forwards it and dismisses the dialog.
     */
    private static void updateVehicleListAdapter(Context context, RecyclerView list, String key, ArrayList<TrackerData> vehicleList, final SearchItemSelectedDelegate delegate, final Dialog dialog) {
        ArrayList<TrackerData> temp = new ArrayList<>();
        if (!key.trim().equals("")) {

            for (TrackerData item : vehicleList) {
                if (item.getName().toLowerCase().contains(key.trim().toLowerCase())) {
                    temp.add(item);
                }
            }
            vehicleList = temp;
        }
        list.setAdapter(new SearchableVehicleAdapter(context, vehicleList, new ItemSelectedDelegate() {
            @Override
            public void onItemSelected(TrackerData selectedItem) {
                delegate.onItemSelected(selectedItem);
                dialog.dismiss();
            }
        }));
    }

    /**
     * Same filtering as updateVehicleListAdapter, for DataX items and SearchableVehicleAdapter2.
     */
    private static void updateVehicleListAdapter2(Context context, RecyclerView list, String key, ArrayList<DataX> vehicleList, final SearchItemSelectedDelegate2 delegate, final Dialog dialog) {
        ArrayList<DataX> temp = new ArrayList<>();
        if (!key.trim().equals("")) {
            for (DataX item : vehicleList) {
                if (item.getName().toLowerCase().contains(key.trim().toLowerCase())) {
                    temp.add(item);
                }
            }
            vehicleList = temp;
        }
        list.setAdapter(new SearchableVehicleAdapter2(context, vehicleList, new ItemSelectedDelegate2() {
            @Override
            public void onItemSelected(DataX selectedItem) {
                delegate.onItemSelected(selectedItem);
                dialog.dismiss();
            }
        }));
    }

    /**
     * Builds a labelled marker bitmap from the lay_marker layout; the image is rotated by the
     * tracker's course in degrees except for the vehicle types listed in the condition and the
     * "watch" protocol, which stay upright.
     */
    public static Bitmap getMarkerIconWithLabel(Context context, Bitmap markerImage, TrackerData tracker) {
        IconGenerator iconFactory = new IconGenerator(context);
        View markerLayout = LayoutInflater.from(context).inflate(R.layout.lay_marker, null);
        final ImageView markerImageView = (ImageView) markerLayout.findViewById(R.id.img_markerImage);
        final TextView markerLabelTextView = (TextView) markerLayout.findViewById(R.id.text_markerLabel);
        markerImageView.setImageBitmap(markerImage);
        if (tracker.getVehicleType() != 3 && tracker.getVehicleType() != 5 && tracker.getVehicleType() != 6 && tracker.getVehicleType() != 10 && !"watch".equals(tracker.getProtocol()))
            markerImageView.setRotation(tracker.getCourse());

        markerLabelTextView.setText(tracker.getName());
        iconFactory.setContentView(markerLayout);
        iconFactory.setBackground(null);
        return iconFactory.makeIcon(tracker.getName());
    }

    /**
     * Uses the spherical law of cosines: the central angle in degrees times 60 gives nautical
     * miles, times 1.1515 statute miles, which milesTokm turns into kilometres. Two points one
     * degree of longitude apart on the equator give 69.09 miles and 111.19 km.
     */
    public static double getDistanceBtwLatLng(LatLng latLng1, LatLng latLng2) {
        double theta = latLng1.longitude - latLng2.longitude;
        double dist = Math.sin(deg2rad(latLng1.latitude)) * Math.sin(deg2rad(latLng2.latitude)) + Math.cos(deg2rad(latLng1.latitude))
                * Math.cos(deg2rad(latLng2.latitude)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        // dist != dist holds only for NaN, which acos returns when rounding pushes its argument
        // just past 1, as can happen for identical points; the distance is then reported as 0.
        if (dist != dist) {
            return 0;
        } else {
            // Rounding to two decimals goes through a string, and Locale.US keeps a '.' separator
            // so Double.parseDouble in milesTokm can read it back; a comma separator would make
            // that parse throw.
            return milesTokm(String.format(Locale.US, "%.2f", dist));
        }
    }
    /*Miles to kilometres*/
    private static double milesTokm(String miles) {
        if (miles.isEmpty()) {
            return 0;
        } else {
            double miL = Double.parseDouble(miles);
            return miL * 1.60934;
        }
    }

    /**
     * Treats the raw lat/lng differences as a flat plane and returns degrees clockwise from north
     * by quadrant: (0,0)→(1,1) gives 45, (1,0)→(0,1) gives 135, (1,1)→(0,0) gives 225 and
     * (0,1)→(1,0) gives 315. Identical points give 0/0, so atan yields NaN and the result is NaN,
     * which addDirectionMarker checks for.
     */
    public static float getBearing(LatLng startPoint, LatLng endPoint) {
        double latitute = Math.abs(startPoint.latitude - endPoint.latitude);
        double longitude = Math.abs(startPoint.longitude - endPoint.longitude);
        if (startPoint.latitude < endPoint.latitude && startPoint.longitude < endPoint.longitude) {
            return (float) (Math.toDegrees(Math.atan(longitude / latitute)));
        } else if (startPoint.latitude >= endPoint.latitude && startPoint.longitude < endPoint.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(longitude / latitute))) + 90);
        } else if (startPoint.latitude >= endPoint.latitude && startPoint.longitude >= endPoint.longitude) {
            return (float) (Math.toDegrees(Math.atan(longitude / latitute)) + 180);
        } else if (startPoint.latitude < endPoint.latitude && startPoint.longitude >= endPoint.longitude) {
            return (float) ((90 - Math.toDegrees(Math.atan(longitude / latitute))) + 270);
        }
        return -1;
    }

    /**
     * Finds the hour, minute and AM/PM NumberPickers inside the TimePicker by looking up the
     * framework's internal id names at run time, then recolours each one.
     */
    public static void setTimePickerTextColor(TimePicker picker, int color) {
        Resources system = Resources.getSystem();
        int hourNumberPickerId = system.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = system.getIdentifier("minute", "id", "android");
        int amPmNumberPickerId = system.getIdentifier("amPm", "id", "android");

        NumberPicker hourNumberPicker = (NumberPicker) picker.findViewById(hourNumberPickerId);
        NumberPicker minuteNumberPicker = (NumberPicker) picker.findViewById(minuteNumberPickerId);
        NumberPicker amPmNumberPicker = (NumberPicker) picker.findViewById(amPmNumberPickerId);

        setNumberPickerTextColor(hourNumberPicker, color);
        setNumberPickerTextColor(minuteNumberPicker, color);
        setNumberPickerTextColor(amPmNumberPicker, color);

    }

    /**
     * Recolours both the selector wheel paint, read from NumberPicker's private
     * mSelectorWheelPaint field by reflection, and each child's text, then invalidates so the
     * picker redraws. A reflection error is logged and the loop moves to the next child.
     */
    private static void setNumberPickerTextColor(NumberPicker numberPicker, int color) {
        int count = numberPicker.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = numberPicker.getChildAt(i);
            try {
                Field selectorWheelPaintField = numberPicker.getClass().getDeclaredField("mSelectorWheelPaint");
                selectorWheelPaintField.setAccessible(true);
                ((Paint) selectorWheelPaintField.get(numberPicker)).setColor(color);
                ((EditText) child).setTextColor(color);
                numberPicker.invalidate();
            } catch (NoSuchFieldException e) {
                Log.w("setNumberPickTextColor", e);
            } catch (IllegalAccessException e) {
                Log.w("setNumberPickTextColor", e);
            } catch (IllegalArgumentException e) {
                Log.w("setNumberPickTextColor", e);
            }
        }
    }

    /*Reformats a UTC date string into the output pattern, in UTC*/
    public static String convertDateUTC(String date_string, String inputPattern, String outputPattern) {
        long unix = getUnix(date_string, inputPattern);
        return convertDate(unix, outputPattern, true);
    }

    private static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Asks the platform Geocoder for one result and joins getAddressLine(0), (1) and (2) with
     * commas, stopping at the first of (1) and (2) that is null. The call is synchronous and
     * blocks the calling thread; any exception, such as an IOException when no geocoding service
     * is reachable, yields an empty string, as does an empty result.
     */
    public static String getAddressFromPosition(LatLng latLng, Context mContext) {
        String add = "";
        try {
            Geocoder geocoder = new Geocoder(mContext.getApplicationContext(), Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (!addresses.isEmpty()) {
                if (addresses.get(0).getAddressLine(1) != null && addresses.get(0).getAddressLine(2) != null) {
                    add = addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1) + "," + addresses.get(0).getAddressLine(2);
                } else if (addresses.get(0).getAddressLine(1) != null) {
                    add = addresses.get(0).getAddressLine(0) + "," + addresses.get(0).getAddressLine(1);
                } else {
                    add = addresses.get(0).getAddressLine(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return add;
    }

    /**
     * Moves the marker to destination over 200 ms. The total lat/lng difference is fixed from the
     * start position, and each frame adds the share matching how far the animated value advanced
     * since the previous frame, kept in lastValue because the lambda cannot reassign a local. The
     * steps sum to 100, so with a 0.001 latitude difference a frame moving the value from 20 to 35
     * adds 0.00015.
     */
    public static void changePositionSmoothly(Marker m, LatLng destination) {
        final float startPosition = 0;
        final float endPosition = 100;
        final float[] lastValue = {startPosition};
        if (m == null) return;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(startPosition, endPosition);
        final double deltaLat = destination.latitude - m.getPosition().latitude;
        final double deltaLng = destination.longitude - m.getPosition().longitude;
        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener((ValueAnimator animation) -> {
            float dx = (Float) animation.getAnimatedValue() - lastValue[0];
            lastValue[0] = (Float) animation.getAnimatedValue();
            m.setPosition(new LatLng(
                    m.getPosition().latitude + dx * deltaLat / (endPosition - startPosition),
                    m.getPosition().longitude + dx * deltaLng / (endPosition - startPosition))
            );
        });
        valueAnimator.start();
    }

    /**
     * Places a flat direction arrow every 31 route points: the condition adds 30 to i and the loop
     * adds 1, so markers go at indices 30, 61, 92 and so on, and only while the index is below the
     * last position, so a route needs at least 32 points to get any. Each arrow takes the bearing
     * from the preceding point minus 90, which turns an image drawn pointing east toward that
     * bearing; a NaN bearing from duplicate points leaves it unrotated.
     */
    public static ArrayList<Marker> addDirectionMarker(ArrayList<LatLng> routePositions, Bitmap directionBitmap, GoogleMap map) {
        ArrayList<Marker> markers = new ArrayList<>();
        for (int i = 0; i < routePositions.size(); i++) {
            if ((i += 30) < routePositions.size() - 1) {
                Marker marker = map.addMarker(new MarkerOptions()
                        .position(routePositions.get(i))
                        .title("Direction")
                        .icon(BitmapDescriptorFactory.fromBitmap(directionBitmap))
                        .anchor(0.5f, 0.5f)
                        .visible(true)
                        .flat(true));
                float bear = 0;
                if (i > 0)
                    bear = CommonMethods.getBearing(routePositions.get(i - 1), routePositions.get(i));
                if (!Float.isNaN(bear)) {
                    marker.setRotation(bear - 90);
                }
                markers.add(marker);
            }
        }
        return markers;
    }

    /**
     * Returns ids of devices in local Realm storage whose id, as a decimal string, is a key of
     * expiryVehicles; the Long values are not read, and keys with no stored device are ignored.
     * Order follows the stored device list.
     */
    public static ArrayList<Integer> getSubscriptionExpiredVehicleIds(HashMap<String, Long> expiryVehicles) {
        ArrayList<Integer> trackerIdList = new ArrayList<>();
        ArrayList<DevicesResponse> vehicleArrayList = RealmManager.getInstance().getDeviceArrayList();
        for (DevicesResponse vehicle : vehicleArrayList) {
            if (expiryVehicles.containsKey(String.valueOf(vehicle.getId()))) {
                trackerIdList.add(vehicle.getId());
            }
        }
        return trackerIdList;
    }

    /**
     * Parses the UTC "yyyy-MM-dd HH:mm:ss" string and asks TimeDifference for text describing the
     * gap to now; any parse or other failure leaves "N/A".
     */
    public static String getTimeDifference(String deviceLastUpdated) {
        String lastUpdated = "N/A";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date mDate = dateFormat.parse(deviceLastUpdated);
            long timeInMilliseconds = mDate.getTime();
            TimeDifference timeDifference = new TimeDifference(System.currentTimeMillis(), timeInMilliseconds, false);
            lastUpdated = timeDifference.getDifferenceString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdated;
    }

    /**
     * Chooses one state text by priority: 86400 seconds or more since the last update gives
     * inactive even if other conditions hold; otherwise a deactivated tracker gives the
     * not-updated text; otherwise ignition on, speed 0, a recorded idle start and a last update
     * more than 60 seconds after it give idle. Anything else returns an empty string. Both
     * timestamps are milliseconds and updatedInMilliSecond holds seconds, so an update 90000
     * seconds old is inactive.
     */
    public static String getVehicleState(TrackerData tracker, Context context) {
        long unix = System.currentTimeMillis();
        long lastUpdatedUnix = tracker.getTimeUnix();
        String vehicleState = "";
        long updatedInMilliSecond = (unix - lastUpdatedUnix) / 1000;
        if (updatedInMilliSecond >= 86400) {
            vehicleState = context.getString(R.string.text_tracker_inactive);
        } else if (tracker.isDeactivated()) {
            vehicleState = context.getString(R.string.text_tracker_not_updated_for_some_time);
        } else if (tracker.isIgnition() && tracker.getLastIdleTime() != 0 && tracker.getSpeed() == 0 && (lastUpdatedUnix - tracker.getLastIdleTime()) / 1000 > 60) {
            vehicleState = context.getString(R.string.text_idle_state_tracker);
        }
        return vehicleState;
    }

    /**
     * Walks from the last character to the first, prepending each and adding a comma after every
     * third unless the start is reached, so "1234567" becomes "1,234,567" and "123456" becomes
     * "123,456" without a leading comma. Every character is counted, so the input is expected to
     * hold digits only.
     */
    public static String getCommaSeparatedString(String text) {
        int temp = 0;
        String modifiedText = "";
        for (int i = text.length() - 1; i >= 0; i--) {
            char character = text.charAt(i);
            modifiedText = character + modifiedText;
            temp++;
            if (temp % 3 == 0 && i > 0) {
                modifiedText = "," + modifiedText;
            }
        }
        return modifiedText;
    }

    /**
     * Appends each char's decimal code and normalises the result through BigInteger, so "AB" gives
     * "6566". An empty input makes BigInteger throw NumberFormatException, and the "0" of a
     * leading NUL char is dropped by the conversion.
     */
    public static String getAsciiValueFromString(String input) {
        StringBuilder asciiBin = new StringBuilder();
        char[] ascArray = input.toCharArray();
        for (char c : ascArray) {
            asciiBin.append((int) c);
        }
        BigInteger bi = new BigInteger(asciiBin.toString());
        return String.valueOf(bi);
    }

    /**
     * Writes each UTF-16 code unit as four uppercase hex digits, so "A" gives "0041"; a character
     * outside the Basic Multilingual Plane comes out as its two surrogate units, eight digits.
     */
    public static String getUnicodeFromString(String input) {
        StringBuilder unicode = new StringBuilder();
        char[] ascArray = input.toCharArray();
        for (char c : ascArray) {
            unicode.append(String.format("%04x", (int) c).toUpperCase());
        }
        return unicode.toString();
    }

    /**
     * Returns the name of the first stored geofence containing the point, in list order, passing
     * over containing geofences whose name is empty; an empty string means no named geofence
     * matched. Each GeofenceResponse is wrapped in a Geofence to get the geometry that
     * containsPoint tests.
     */
    public static String showGeofenceNameForAddress(double lat, double lng) {
        ArrayList<GeofenceResponse> mGeofenceList = RealmManager.getInstance().getGeofenceListForSetDefault();
        String geofenceName = "";
        if (mGeofenceList.size() > 0) {
            for (GeofenceResponse geofenceResponse : mGeofenceList) {
                ArrayList<LatLng> mPointsList = new ArrayList<>();
                Geofence geofence = new Geofence(geofenceResponse);
                boolean isGeofenceBelongToPoint = containsPoint(lat, lng, geofence.getGeometry());
                if (isGeofenceBelongToPoint) {
                    geofenceName = geofenceResponse.getName();
                    if (!geofenceName.isEmpty()) {
                        break;
                    }
                }
            }
        }
        return geofenceName;
    }

    /**
     * Circle: inside when the distance from the centre is at most the radius, in
     * DistanceCalculator's units. Polyline: inside when within 25 of any segment in those units,
     * so a line with fewer than two points never matches. Polygon: PolyUtil's geodesic
     * point-in-polygon test. Any other geometry type or any exception counts as outside.
     */
    private static boolean containsPoint(double latitude, double longitude, GeofenceGeometry geometry) {
        boolean isInsideZone = false;
        double radius;
        double distance;
        try {
            double distFromEdge = 25;
            ArrayList<GeofenceGeometry.Coordinate> pointList;
            ArrayList<LatLng> mPointsList = new ArrayList<>();
            if (geometry instanceof GeofenceCircle) {
                radius = ((GeofenceCircle) geometry).getRadius();
                distance = DistanceCalculator.distance(((GeofenceCircle) geometry).getCenterLatitude(), ((GeofenceCircle) geometry).getCenterLongitude(), latitude, longitude);
                isInsideZone = distance <= radius;

            } else if (geometry instanceof GeofencePolyline) {
                double distanceToEdge;
                pointList = ((GeofencePolyline) geometry).getCoordinates();
                // each segment runs from the previous point to the current one
                for (int index = 1; index < pointList.size(); index++) {
                    distanceToEdge = DistanceCalculator.distanceToLine(latitude, longitude,
                            pointList.get(index - 1).getLat(),
                            pointList.get(index - 1).getLon(),
                            pointList.get(index).getLat(),
                            pointList.get(index).getLon());
                    if (distanceToEdge <= distFromEdge) {
                        isInsideZone = true;
                        break;
                    }
                }
            } else if (geometry instanceof GeofencePolygon) {
                GeofencePolygon polygon = (GeofencePolygon) geometry;
                for (int i = 0; i < polygon.getCoordinates().size(); i++) {
                    GeofenceGeometry.Coordinate point = (GeofenceGeometry.Coordinate) polygon.getCoordinates().get(i);
                    mPointsList.add(new LatLng(point.getLat(), point.getLon()));
                }
                isInsideZone = PolyUtil.containsLocation(latitude, longitude, mPointsList, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInsideZone;
    }

    /**
     * One knot is exactly 1.852 km/h, so 10 knots gives 18.52.
     */
    public static double convertKnotsToKmph(double knots) {
        return (knots * 1.852);
    }


    /**
     * Returns text rather than a number: at most two decimals, DecimalFormat's half-even rounding
     * and the device locale's decimal separator, so 10 km/h, about 5.3996 knots, gives "5.4".
     */
    public static String convertKmphToKnots(double kilometer) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(kilometer / 1.852);
    }

    /**
     * Builds a request body from the username and password currently held in the session.
     */
    public static HashMap<String, Object> getRefreshTokenHashMap(SessionManager sessionManager) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("username", sessionManager.getUsername());
        hashMap.put("password", sessionManager.getPassword());
        return hashMap;
    }

    /**
     * Returns the Vincenty bearing in degrees between the two positions only when they are more
     * than 10 metres apart by Location.distanceTo, otherwise 0. A NaN result or one of exactly 0,
     * 90, 180, 270 or 360 is also replaced by 0, so 0 stands both for north and for no usable
     * bearing.
     */
    public static float getAzimuthBearing(LatLng markerPos, LatLng updatedLatLng) {
        float azimuthDirection = 0.0f;
        // Truncate coordinates to five decimal places
        DecimalFormat formatter = new DecimalFormat("###.#####", DecimalFormatSymbols.getInstance(Locale.US));
        // FLOOR rounds toward negative infinity, so negative coordinates move away from zero:
        // -0.123456 becomes -0.12346 while 0.123456 becomes 0.12345. The US symbols keep a '.'
        // separator so parseDouble can read the text back.
        formatter.setRoundingMode(RoundingMode.FLOOR);
        double latitude = Double.parseDouble(formatter.format(markerPos.latitude));
        double longitude = Double.parseDouble(formatter.format(markerPos.longitude));
        double updatedLatitude = Double.parseDouble(formatter.format(updatedLatLng.latitude));
        double updatedLongitude = Double.parseDouble(formatter.format(updatedLatLng.longitude));
        Location startPoint = new Location("GPS");
        startPoint.setLatitude(latitude);
        startPoint.setLongitude(longitude);
        Location endPoint = new Location("GPS");
        endPoint.setLatitude(updatedLatitude);
        endPoint.setLongitude(updatedLongitude);
        if (startPoint.distanceTo(endPoint) > 10) {
            Point end = Point.at(Coordinate.fromDegrees(latitude), Coordinate.fromDegrees(longitude));

            Point start = Point.at(Coordinate.fromDegrees(updatedLatitude), Coordinate.fromDegrees(updatedLongitude));
            Log.d("COURSE Marker Position ", "Lat -> " + latitude + " Lng -> " + longitude);
            Log.d("COURSE Updated ", "lat -> " + updatedLatitude + " Lng -> " + updatedLongitude);
            // Bearing from the marker position to the updated position
            azimuthDirection = (float) EarthCalc.vincenty.bearing(end, start);

            if (Float.isNaN(azimuthDirection) || azimuthDirection == 0.0f || azimuthDirection == 90.0f || azimuthDirection == 180.0f || azimuthDirection == 270.0f || azimuthDirection == 360.0f)
                azimuthDirection = 0.0f;
            Log.d("COURSE", "" + azimuthDirection);
        } else {
            Log.d("COURSE DISTANCE ", "< 20");
        }
        return azimuthDirection;
    }

    /**
     * Copies the stream into a byte array in reads of up to 1024 bytes until read returns -1; the
     * stream is left open for the caller to close, and read errors propagate as IOException.
     */
    public static byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }


    /**
     * Builds the stream command map for a tracker. For the "boltcam" protocol command is "1" to
     * start or "2" to stop, with index 2 when starting with audioConfig "2" and 1 otherwise; other
     * protocols get a text command whose IN or OUT suffix follows the same audioConfig test.
     * commandType 1 starts and any other value stops; audioConfig is read only when starting.
     */
    public static HashMap<String, Object> getStreamBodyData(TrackerData tracker,String audioConfig,int commandType) {

        String command;
        HashMap<String, Object> params = new HashMap<>();
        if (tracker.getProtocol().equals("boltcam")) {
            params.put("device_id", tracker.getDeviceid());
            int rtmpType = 1;
            if (commandType == 1){
                if(audioConfig.equals("2")){
                    rtmpType = 2;
                }
                command = "1";
            }else{
                command = "2";
            }
            params.put("command", command);
            params.put("index", rtmpType);
            params.put("type", "outputControl");
        } else {
            params.put("device_id", tracker.getDeviceid());
            if (commandType == 1){
                if(audioConfig.equals("2")){
                    command = "RTMP,ON,IN";
                }else{
                    command = "RTMP,ON,OUT";
                }
            }else {
                command = "RTMP,OFF";
            }
            params.put("command", command);
        }
        return params;
    }

    /**
     * Drops the marker into place by moving its anchor from 2.0 down to the normal 1.0, so it
     * starts raised by its own height. Frames are posted every 10 ms to the looper of the calling
     * thread, so this must be called on a thread that has one.
     */
    public static void setMarkerBounce(Marker myMarker) {
        final Handler handler = new Handler();
        final long startTime = SystemClock.uptimeMillis();
        final Interpolator interpolator = new OvershootInterpolator();
        handler.post(new Runnable() {
            public void run() {
                // Calculate progress using interpolator
                long elapsed = SystemClock.uptimeMillis() - startTime;
                // t is 1 minus the overshoot curve over 2000 ms, clamped at 0. With the default
                // tension the curve first reaches 1 at one third of the span, about 667 ms, where
                // t becomes 0 and no further frame is posted, so the motion ends there rather than
                // at 2000 ms.
                float t = Math.max(1 - interpolator.getInterpolation((float) elapsed / 2000), 0);
                myMarker.setAnchor(0.5f, 1.0f + t);
                if (t > 0.0) {
                    handler.postDelayed(this::run, 10);
                }
            }
        });
    }

    /**
     * Reformats with both sides in UTC, so the time value is kept whatever the device zone; any
     * failure returns an empty string.
     */
    public static String convertUTCDateFormat(String date_string, String inputPattern, String outputPattern) {

        try {
            DateFormat inputformat = new SimpleDateFormat(inputPattern);
            inputformat.setTimeZone(TimeZone.getTimeZone("UTC"));
            DateFormat outputformat = new SimpleDateFormat(outputPattern);
            outputformat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = inputformat.parse(date_string);

            return outputformat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Requests a key asynchronously with the session's bearer token and a fixed second argument,
     * through a Retrofit client built on every call with 45-second connect and read timeouts and
     * basic request logging. A non-empty key in the body is saved in the session and used to
     * initialise Places; a failed call shows a toast, and a response whose body is null or has no
     * key changes nothing.
     */
    public static void getGcpApiKey(Context context){
        SessionManager mSessionManager = SessionManager.getInstance(context);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(45, TimeUnit.SECONDS);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface auth_requestInterface = retrofit.create(RequestInterface.class);
        Call<ApiKeyResponse> generateApiKeyResponseCall = auth_requestInterface.getGcpKey(mSessionManager.getBearerToken(),"97");
        generateApiKeyResponseCall.enqueue(new Callback<ApiKeyResponse>() {
            @Override
            public void onResponse(Call<ApiKeyResponse> call, Response<ApiKeyResponse> response) {
                if(response.body() !=null && response.body().getGoogle_key() != null && !response.body().getGoogle_key().isEmpty()){
                    mSessionManager.saveAPiKey(response.body().getGoogle_key());
                    // Places is initialised from the session value just saved, so it always
                    // follows the store in this order.
                    Places.initialize(context, mSessionManager.getApiKey());
                }
            }

            @Override
            public void onFailure(Call<ApiKeyResponse> call, Throwable t) {
                Toast.makeText(context, "Request failed,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
