/*
 * Turns a list of Video records into rows of item_row_video. Each holder looks up its two views
 * once. On binding, the record's path becomes a File: its name fills the text view, and Glide is
 * given the file itself for the image view. The tap handler is attached at bind time but reads the
 * listener field only when tapped, so setOnItemClickListener works whether it is called before or
 * after the list appears.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.models.Video;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per recorded clip: a frame of it and its file name. A tap hands the clip's path to the
 * listener set with setOnItemClickListener.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(View view, String path);
    }

    private final Context mContext;
    /**
     * Held by reference and never copied, so changes the caller makes must be followed by a notify
     * call; getItemCount reads its current size.
     */
    private final ArrayList<Video> videoList;
    private OnItemClickListener onItemClickListener;

    public VideoAdapter(Context context, ArrayList<Video> videoList) {
        this.mContext = context;
        this.videoList = videoList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_row_video, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video video = videoList.get(position);
        // Only the last path segment is shown, e.g. a path ending in /clips/a.mp4 shows a.mp4.
        File file = new File(video.getPath());
        holder.name.setText(file.getName());
        // The play icon stays in place until Glide has a frame to show.
        Glide.with(mContext).load(file).placeholder(R.drawable.ic_play_button).into(holder.thumbnail);
        holder.itemView.setOnClickListener(view -> {
            // With no listener set, a tap is ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onClick(view, video.getPath());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img_videoThumbnail);
            name = view.findViewById(R.id.text_videoName);
        }
    }
}
