package app.vnp.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;
import app.vnp.managers.SessionManager;

/**
 * Picks the colour of running vehicles on the maps: the markers paint their default green
 * (#FF0FAF84) with SessionManager's online vehicle colour code, 0 keeping the default. The seek bar
 * runs over the hues, its first position being the default; Save stores the code and the position.
 */
public class ChangeVehicleColorActivity extends AppCompatActivity {

    private static final int DEFAULT_COLOR = Color.parseColor("#FF0FAF84");

    private SessionManager mSessionManager;
    private AppCompatImageView preview;
    private SeekBar colorSeekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_vehicle_color);
        mSessionManager = SessionManager.getInstance(this);
        preview = findViewById(R.id.img_vehicleColorPreview);
        colorSeekBar = findViewById(R.id.seekBar_vehicleColor);
        Button saveButton = findViewById(R.id.btn_saveVehicleColor);
        AppCompatImageView back = findViewById(R.id.img_goBackVehicleColor);

        colorSeekBar.setProgress(mSessionManager.getColorSeekBarPosition());
        showPreview(colorForPosition(colorSeekBar.getProgress()));
        colorSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                showPreview(colorForPosition(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        saveButton.setOnClickListener(v -> {
            int position = colorSeekBar.getProgress();
            mSessionManager.saveColorSeekBarPosition(position);
            mSessionManager.saveOnlineVehicleColorCode(colorForPosition(position));
            Toast.makeText(this, getString(R.string.all_changes_saved), Toast.LENGTH_SHORT).show();
            finish();
        });
        back.setOnClickListener(v -> finish());
    }

    /**
     * Position 0 is the default colour (code 0); positions 1..360 are the hues 0..359 at full
     * saturation and value.
     */
    static int colorForPosition(int position) {
        if (position <= 0) {
            return 0;
        }
        return Color.HSVToColor(new float[]{position - 1, 1f, 1f});
    }

    private void showPreview(int colorCode) {
        Drawable drawable = AppCompatResources.getDrawable(this, R.drawable.ic_car);
        Bitmap bitmap = app.vnp.CommonMethods.replaceColor(app.vnp.CommonMethods.convertDrawableToBitmap(drawable),
                DEFAULT_COLOR, colorCode == 0 ? DEFAULT_COLOR : colorCode);
        preview.setImageBitmap(bitmap);
    }
}
