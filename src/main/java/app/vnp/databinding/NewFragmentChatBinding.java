/*
 * Binds the new_fragment_chat layout, whose root is a RelativeLayout, to typed fields. The fields
 * are an EditText, an AppCompatImageView, a LinearLayout, a RecyclerView held as listChatss, and a
 * TextView. inflate creates the layout and passes the root to bind. bind finds the five children
 * by id in a fixed order and stops with a NullPointerException naming the first one that is
 * absent. The binding is built only when all five exist.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewFragmentChatBinding implements ViewBinding {
    /**
     * Unlike most of the bindings in this package, the root here is a RelativeLayout, so getRoot
     * returns that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editTextChat;

    @NonNull
    public final AppCompatImageView imgSendChat;

    @NonNull
    public final LinearLayout layoutSendMessage;

    /**
     * The list view is only referenced here; its adapter and layout manager are set elsewhere, if
     * anywhere.
     */
    @NonNull
    public final RecyclerView listChatss;

    @NonNull
    public final TextView textUserTypingStatus;

    /**
     * Private, so every instance comes from bind with all five views already checked to be
     * non-null.
     */
    private NewFragmentChatBinding(@NonNull RelativeLayout rootView,
            @NonNull EditText editTextChat, @NonNull AppCompatImageView imgSendChat,
            @NonNull LinearLayout layoutSendMessage, @NonNull RecyclerView listChatss,
            @NonNull TextView textUserTypingStatus) {
        this.rootView = rootView;
        this.editTextChat = editTextChat;
        this.imgSendChat = imgSendChat;
        this.layoutSendMessage = layoutSendMessage;
        this.listChatss = listChatss;
        this.textUserTypingStatus = textUserTypingStatus;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachment is handled below, so the root is
        // added to the parent at most once.
        View root = inflater.inflate(R.layout.new_fragment_chat, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFragmentChatBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out of this block and skips the return, so the throw after it
        // reports the id recorded last.
        missingId: {
            id = R.id.editText_chat;
            // findChildViewById searches only below the root; null means no descendant carries
            // this id.
            EditText editTextChat = ViewBindings.findChildViewById(rootView, id);
            if (editTextChat == null) {
                break missingId;
            }

            id = R.id.img_sendChat;
            AppCompatImageView imgSendChat = ViewBindings.findChildViewById(rootView, id);
            if (imgSendChat == null) {
                break missingId;
            }

            // layout_sendMessage is bound as a plain LinearLayout, so callers can show, hide or
            // read it as a group.
            id = R.id.layout_sendMessage;
            LinearLayout layoutSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendMessage == null) {
                break missingId;
            }

            id = R.id.list_chatss;
            RecyclerView listChatss = ViewBindings.findChildViewById(rootView, id);
            if (listChatss == null) {
                break missingId;
            }

            id = R.id.text_userTypingStatus;
            TextView textUserTypingStatus = ViewBindings.findChildViewById(rootView, id);
            if (textUserTypingStatus == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups pass; a root of another
            // type throws ClassCastException here.
            return new NewFragmentChatBinding((RelativeLayout) rootView, editTextChat, imgSendChat,
                    layoutSendMessage, listChatss, textUserTypingStatus);
        }
        // Example: if list_chatss and text_userTypingStatus are both missing, the search stops at
        // list_chatss, so the message names only that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
