/*
 * Shows a list of ChatPojo messages, each row holding both a right and a left message layout.
 * onBindViewHolder compares the message's sender id with the user id from SessionManager. A match
 * shows the right layout with text and time; any other sender shows the left layout with sender
 * name, text and time. The list is kept by reference, not copied.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ChatPojo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<ChatPojo> chatList;
    private SessionManager mSessionManager;


    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.text_messageRight)
        TextView messageRight;

        @BindView(R.id.text_messageTimeRight)
        TextView timeRight;

        @BindView(R.id.text_messageLeft)
        TextView messageLeft;

        @BindView(R.id.text_messageTimeLeft)
        TextView timeLeft;

        @BindView(R.id.text_senderNameLeft)
        TextView senderName;

        @BindView(R.id.layout_messagesLeft)
        LinearLayout layoutLeft;

        @BindView(R.id.layout_messageRight)
        LinearLayout layoutRight;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public ChatAdapter(Context ctx, ArrayList<ChatPojo> chats) {
        this.mContext = ctx;
        this.chatList = chats;
        // The session manager is fetched once here and reused on every bind to read the current
        // user's id.
        this.mSessionManager = SessionManager.getInstance(ctx);
    }

    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_chat, parent, false);

        ChatAdapter.ViewHolder viewHolder = new ChatAdapter.ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChatAdapter.ViewHolder holder, int position) {

        ChatPojo chat = chatList.get(position);

        // equals is called on getSenderID(), so the sender id must not be null; a null user id
        // simply makes the message count as another sender's.
        if (chat.getSenderID().equals(mSessionManager.getUserId())) {
            // Both layouts are set on every bind because holders are recycled between the user's
            // own messages and others'. Leaving either one unset would show a stale bubble.
            holder.layoutLeft.setVisibility(View.GONE);
            holder.layoutRight.setVisibility(View.VISIBLE);
            holder.messageRight.setText(chat.getText());
            holder.timeRight.setText(chat.getTime());
        } else {
            holder.layoutRight.setVisibility(View.GONE);
            holder.layoutLeft.setVisibility(View.VISIBLE);
            holder.senderName.setText(chat.getSenderName());
            holder.messageLeft.setText(chat.getText());
            holder.timeLeft.setText(chat.getTime());
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }
}
