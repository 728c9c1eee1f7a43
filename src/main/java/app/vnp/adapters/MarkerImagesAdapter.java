/*
 * Shows a list of images, one per path string, each in a zoomable view loaded by Glide. Rows are
 * inflated with the parent's context, but images load through the context given to the
 * constructor. Each row's path is looked up by position in the caller's list, whose size sets the
 * row count.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.TouchImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class MarkerImagesAdapter extends RecyclerView.Adapter<MarkerImagesAdapter.ListViewHolder> {

    private Context mContext;
    private ArrayList<String> mImagePathList;

    public MarkerImagesAdapter(Context context, ArrayList<String> imageList) {
        mContext = context;
        mImagePathList = imageList;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marker_image, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        String imagePath = mImagePathList.get(position);

        // Skipping the memory cache makes each bind fetch the image again instead of reusing a
        // decoded copy held in memory. fitCenter scales the image to fit inside the view without
        // cropping.
        Glide.with(mContext)
                .setDefaultRequestOptions(new RequestOptions()
                        .skipMemoryCache(true)
                        .fitCenter())
                .load(imagePath)
                .apply(new RequestOptions().error(R.drawable.ic_image_placeholder))
                .into(holder.img_markerImageList);
    }

    @Override
    public int getItemCount() {
        return mImagePathList.size();
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_markerImageList)
        TouchImageView img_markerImageList;


        ListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
