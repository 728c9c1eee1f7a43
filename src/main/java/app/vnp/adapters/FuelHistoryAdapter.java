/*
 * Shows a list of fuel fill records in a RecyclerView. Rows alternate between white and light
 * gray, and the volume and total amounts are formatted to one decimal place. onCreateViewHolder
 * stores the parent's Context in a field, which onBindViewHolder and showViewImageDialog then rely
 * on, so a holder must be created before any bind. Tapping a row's bill icon opens a dialog that
 * previews the record's photo with Glide. Tapping that preview stores the image path in
 * SessionManager and then starts a full-screen image activity.
 */
package app.vnp.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.FullScreenImageActivity;
import app.vnp.managers.SessionManager;
import app.vnp.models2.FuelPojo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.util.List;

public class FuelHistoryAdapter extends RecyclerView.Adapter<FuelHistoryAdapter.ListViewHolder> {
    /**
     * Assigned only in onCreateViewHolder. The bind code, toasts and the dialog all read it from
     * here.
     */
    private Context context;

    /**
     * Kept as the same list the caller passed in. getItemCount and every bind read it directly by
     * position.
     */
    List<FuelPojo> fuelList;

    public FuelHistoryAdapter(List<FuelPojo> fuelPojoList) {
        this.fuelList = fuelPojoList;
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here because the constructor receives no Context. Later color lookups, toasts
        // and dialogs depend on this assignment.
        context = parent.getContext();

        View listItem = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_fuel_history, parent, false);

        return new ListViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {

        // Stripes rows by position parity: position 0 is white, 1 is light gray, 2 is white again,
        // and so on.
        if (position % 2 == 0) {
            holder.fuel_background.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.fuel_background.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        }

        // set data
        holder.date.setText(fuelList.get(position).getLastFillDate());

        // A null or empty price shows the literal "N/A" instead of leaving the field blank.
        if (fuelList.get(position).getPricePerLitre() != null && !fuelList.get(position).getPricePerLitre().isEmpty()) {
            holder.price.setText(fuelList.get(position).getPricePerLitre());
        } else {
            holder.price.setText("N/A");
        }

        // When the value is null or empty, this text is cleared.
        if (fuelList.get(position).getLastFuelFilled() != null && !fuelList.get(position).getLastFuelFilled().isEmpty()) {
            // The pattern "##.#" keeps at most one decimal and drops a trailing zero. For example,
            // "23.46" becomes "23.5" and "40" becomes "40". A value that is not numeric makes
            // parseDouble throw NumberFormatException.
            holder.fill.setText(new DecimalFormat("##.#").format(Double.parseDouble(fuelList.get(position).getLastFuelFilled())));
        } else {
            holder.fill.setText("");
        }
        // The total is shown only when both the amount and the payment type are present, so a
        // missing payment type also blanks the amount. For example, "1500" with "Cash" displays
        // "1500" on one line and "(Cash)" below it.
        if (fuelList.get(position).getLastFilled() != null
                && !fuelList.get(position).getLastFilled().isEmpty()
                && fuelList.get(position).getPaymentType() != null
                && !fuelList.get(position).getPaymentType().isEmpty()) {
            holder.total.setText(new DecimalFormat("##.#").format(Double.parseDouble(fuelList.get(position).getLastFilled())) + "\n" + "(" + fuelList.get(position).getPaymentType() + ")");
        } else {
            holder.total.setText("");
        }

        //OnClickListeners
        holder.fuelBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A record without a file path shows a toast instead of opening the dialog.
                if (fuelList.get(position).getFilePath() != null && !fuelList.get(position).getFilePath().isEmpty()) {
                    //show dialog with image
                    showViewImageDialog(fuelList.get(position).getFilePath());
                } else {
                    Toast.makeText(context, context.getString(R.string.photo_was_not_upload_for_entry), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    /**
     * Builds and shows a borderless, untitled preview dialog for one bill image. Taps outside the
     * dialog and the back key close it. The same path rule is applied both for the preview and for
     * the full-screen hand-off.
     */
    private void showViewImageDialog(final String fileName) {
        SessionManager mSessionManager = SessionManager.getInstance(context);

        final Dialog myDialog = new Dialog(context);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.dialog_capture_preview_image);
        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setCancelable(true);
        ImageView imgPreview = myDialog.findViewById(R.id.img_preview);

        String loadImage;
        // A path containing "firebase" is used as-is. Any other path is treated as a file name
        // under the user's folder. For example, "bill.jpg" with user id 42 becomes
        // "/user_docs/user_42/bill.jpg".
        if (fileName.contains("firebase")) {
            loadImage = fileName;
        } else {
            loadImage = "/user_docs/user_" + mSessionManager.getUserId() + "/" + fileName;
        }

        // The memory cache is skipped, so each preview loads again. If the load fails, the
        // placeholder drawable is shown.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions().skipMemoryCache(true).fitCenter().error(R.drawable.placeholder))
                .load(loadImage)
                .into(imgPreview);
        // The shared capture-preview layout also has retake and save buttons. They are hidden here
        // because this dialog only views an existing image.
        myDialog.findViewById(R.id.btn_retakeImage).setVisibility(View.GONE);
        myDialog.findViewById(R.id.btn_saveImage).setVisibility(View.GONE);

        myDialog.findViewById(R.id.img_dismissDialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });

        imgPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the same path as the preview before starting FullScreenImageActivity.
                // The dialog stays open behind the new activity.
                mSessionManager.saveSelectedImageString(fileName.contains("firebase") ? fileName : "/user_docs/user_" + mSessionManager.getUserId() + "/" + fileName);
                context.startActivity(new Intent(context, FullScreenImageActivity.class));
            }
        });

        myDialog.show();
    }

    @Override
    public int getItemCount() {
        return fuelList.size();
    }

    /**
     * Row views are filled by ButterKnife through the matching ViewBinding class when the holder
     * is constructed.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.fill)
        TextView fill;
        @BindView(R.id.total)
        TextView total;
        @BindView(R.id.img_viewFuelBill)
        AppCompatImageView fuelBill;
        @BindView(R.id.fuel_background)
        LinearLayout fuel_background;

        ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
