/*
 * Shows an editable list of watch contacts, one row per contact, each with numbered name and phone
 * labels and inputs. Binding fills the inputs from the contact and remembers each non-empty
 * original value by position. It then attaches text watchers that write typed values back into the
 * shared contact list and tell the delegate whether the row now differs from what was loaded. The
 * delegate always receives the whole list, so the caller can save it as one batch.
 */
package app.vnp.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.WatchContactsPojo;
import app.vnp.interfaces.WatchContactEditedDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class AddWatchContactAdapter extends RecyclerView.Adapter<AddWatchContactAdapter.ViewHolder> {

    private ArrayList<WatchContactsPojo> contactsList;
    private Context mContext;
    private WatchContactEditedDelegate delegate;

    /**
     * Original name and number per adapter position, stored only when a bound contact had a
     * non-empty value. The watchers compare typed text against these so that retyping the loaded
     * value is reported as not edited. A position with no entry treats any non-empty input as an
     * edit.
     */
    private HashMap<Integer, String> numberHashMap, nameHashMap;

    public AddWatchContactAdapter(Context context, ArrayList<WatchContactsPojo> contactList, WatchContactEditedDelegate contactEditDelegate) {
        mContext = context;
        contactsList = contactList;
        delegate = contactEditDelegate;

        /*===== Hash-Map of Number ====*/
        numberHashMap = new HashMap<>();

        /*===== Hash-Map of Name ====*/
        nameHashMap = new HashMap<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_watch_contact_details, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WatchContactsPojo contacts = contactsList.get(holder.getAdapterPosition());

        /*===== Get Index of contact ===*/
        int index = holder.getAdapterPosition() + 1;

        /*===== Setting Number Labels ======*/
        holder.numberLabel.setText(mContext.getString(R.string.phone_number) + index);
        holder.nameLabel.setText(mContext.getString(R.string.text_name) + index);

        /*====== Setting Edit-texts =====*/
        holder.nameEdittext.removeTextChangedListener(holder.nameWatcher);
        holder.numberEdittext.removeTextChangedListener(holder.numberWatcher);

        if (!contacts.getName().isEmpty()) {
            holder.nameEdittext.setText(contacts.getName());
            nameHashMap.put(holder.getAdapterPosition(), contacts.getName());
        } else {
            holder.nameEdittext.setText("");
            holder.nameEdittext.setHint(mContext.getString(R.string.text_name) + index);
        }

        if (!contacts.getMobileNumber().isEmpty()) {
            holder.numberEdittext.setText(contacts.getMobileNumber());
            numberHashMap.put(holder.getAdapterPosition(), contacts.getMobileNumber());
        } else {
            holder.numberEdittext.setText("");
            holder.numberEdittext.setHint(mContext.getString(R.string.phone_number) + index);
        }

        holder.nameEdittext.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty or whitespace-only text changes nothing, so clearing the field leaves the
                // contact's previous name in place.
                if (!charSequence.toString().trim().isEmpty()) {

                    if (nameHashMap.containsKey(holder.getAdapterPosition()) &&
                            Objects.requireNonNull(nameHashMap.get(holder.getAdapterPosition())).equals(charSequence.toString().trim())) {
                        contacts.setName(charSequence.toString().trim());
                        delegate.isEdited(false, contactsList);
                    } else {
                        // A new name longer than 10 characters after trimming is not stored; only
                        // a toast is shown. A name equal to the loaded one is stored whatever its
                        // length, because the earlier branch already matched it.
                        if (charSequence.toString().trim().length() <= 10) {
                            contacts.setName(charSequence.toString().trim());
                            delegate.isEdited(true, contactsList);
                        } else {
                            Toast.makeText(mContext, "Only 10 characters are allowed for name", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        holder.numberEdittext.addTextChangedListener(holder.numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()) {
                    // Unlike the name, the number is stored before the comparison and has no
                    // length limit.
                    contacts.setMobileNumber(charSequence.toString().trim());
                    if (numberHashMap.containsKey(holder.getAdapterPosition()) &&
                            Objects.requireNonNull(numberHashMap.get(holder.getAdapterPosition())).equals(charSequence.toString().trim())) {
                        delegate.isEdited(false, contactsList);
                    } else {
                        delegate.isEdited(true, contactsList);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    @Override
    public int getItemCount() {
        return contactsList.size();
    }

    /**
     * Holds the row's views, bound by ButterKnife, and the two current watchers so the next bind
     * can detach them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_watchContactPhoneNumberLabel)
        TextView numberLabel;

        @BindView(R.id.text_watchContactNameLabel)
        TextView nameLabel;

        @BindView(R.id.edt_watchContactPhoneNumber)
        EditText numberEdittext;

        @BindView(R.id.edt_watchContactName)
        EditText nameEdittext;

        TextWatcher nameWatcher, numberWatcher;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
