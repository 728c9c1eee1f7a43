/*
 * Lists followers in a RecyclerView, one row per FollowerRealm, showing only its name.
 * onCreateViewHolder inflates the follower row and the ViewHolder binds its text view;
 * onBindViewHolder reads the item at the row's position and sets its name.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.realmModels.FollowerRealm;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class FollowerAdapter extends RecyclerView.Adapter<FollowerAdapter.ViewHolder> {


    private Context mContext;

    /**
     * Row order and count come straight from this list, which is held as passed in, so the caller
     * must notify the adapter after changing it.
     */
    private List<FollowerRealm> followerList;

    public FollowerAdapter(Context mContext, List<FollowerRealm> followerList) {
        this.mContext = mContext;
        this.followerList = followerList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_followers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        FollowerRealm currentDevice = followerList.get(position);

        holder.followerName.setText(currentDevice.getName());

    }

    @Override
    public int getItemCount() {
        return followerList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_followerName)
        TextView followerName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
