/*
 * Shows a list of contact strings, one per row. A string containing "@" gets a mail icon and any
 * other string gets a phone icon. Every entry's text is underlined. Tapping a row hands its
 * position to the RecyclerViewItemTouchDelegate supplied by the caller, which decides what to do
 * with it.
 */
package app.vnp.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.RecyclerViewItemTouchDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class HelpAdapter extends RecyclerView.Adapter<HelpAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<String> contactList;
    /**
     * Receives every row tap as a position index into contactList.
     */
    private RecyclerViewItemTouchDelegate delegate;

    public HelpAdapter(Context context, ArrayList<String> list, RecyclerViewItemTouchDelegate delegate) {
        this.mContext = context;
        this.contactList = list;
        this.delegate = delegate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_help, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        String contactDetails = contactList.get(position);

        // Any string containing "@" is treated as a mail address. Everything else, whatever its
        // digits, gets the phone icon.
        if (contactDetails.contains("@")) {
            holder.img_contactDetails.setImageResource(R.drawable.ic_mail);
            holder.contactDetails.setText(contactDetails);
        } else {
            holder.img_contactDetails.setImageResource(R.drawable.ic_call);
            if (contactDetails.startsWith("1")) {
                holder.contactDetails.setText(contactDetails);
            } else if (!contactDetails.startsWith("0")) {
                holder.contactDetails.setText("" + contactDetails);
            } else {
                holder.contactDetails.setText(contactDetails);
            }
        }

        // The underline flag is OR-ed into the existing flags, so other paint flags are kept.
        // Repeating it on a recycled holder changes nothing.
        holder.contactDetails.setPaintFlags(holder.contactDetails.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);

        holder.helpMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time, which can differ from the adapter's
                // current position if the list changes without a rebind.
                delegate.onItemTouch(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_contactDetails)
        TextView contactDetails;
        @BindView(R.id.img_contactDetails)
        AppCompatImageView img_contactDetails;
        @BindView(R.id.layout_mainHelp)
        LinearLayout helpMain;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
