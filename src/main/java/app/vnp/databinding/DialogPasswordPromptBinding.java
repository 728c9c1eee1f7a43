/*
 * Binds the password prompt dialog: a password input, a title, a message and ok and cancel text
 * actions. Both inflate overloads end in bind, which resolves the five children by ID in order and
 * returns a binding only when all are present. A missing view stops the lookups at once with a
 * NullPointerException naming it; a non-LinearLayout root fails at the cast with
 * ClassCastException.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogPasswordPromptBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Entered text is read by the caller; this class does not check or store the password.
     */
    @NonNull
    public final AppCompatEditText edtPasswordPrompt;

    /**
     * Cancel and ok are TextViews with no listeners set here; the caller wires their clicks.
     */
    @NonNull
    public final TextView textCancelPasswordPrompt;

    @NonNull
    public final TextView textOkPasswordPrompt;

    /**
     * Message and title are bound as separate views, so the caller can set each text on its own.
     */
    @NonNull
    public final TextView textPasswordPromptMessage;

    @NonNull
    public final TextView textPasswordPromptTitle;

    private DialogPasswordPromptBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatEditText edtPasswordPrompt,
            @NonNull TextView textCancelPasswordPrompt, @NonNull TextView textOkPasswordPrompt,
            @NonNull TextView textPasswordPromptMessage,
            @NonNull TextView textPasswordPromptTitle) {
        this.rootView = rootView;
        this.edtPasswordPrompt = edtPasswordPrompt;
        this.textCancelPasswordPrompt = textCancelPasswordPrompt;
        this.textOkPasswordPrompt = textOkPasswordPrompt;
        this.textPasswordPromptMessage = textPasswordPromptMessage;
        this.textPasswordPromptTitle = textPasswordPromptTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPasswordPromptBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller adds the root to a dialog window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPasswordPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only lends layout parameters at inflation; attaching happens next
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_password_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPasswordPromptBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view being sought; if text_okPasswordPrompt is missing, the input and
        // cancel views are found, the message and title are never sought, and the exception names
        // text_okPasswordPrompt.
        missingId: {
            id = R.id.edt_passwordPrompt;
            AppCompatEditText edtPasswordPrompt = ViewBindings.findChildViewById(rootView, id);
            if (edtPasswordPrompt == null) {
                break missingId;
            }

            id = R.id.text_cancelPasswordPrompt;
            TextView textCancelPasswordPrompt = ViewBindings.findChildViewById(rootView, id);
            if (textCancelPasswordPrompt == null) {
                break missingId;
            }

            id = R.id.text_okPasswordPrompt;
            TextView textOkPasswordPrompt = ViewBindings.findChildViewById(rootView, id);
            if (textOkPasswordPrompt == null) {
                break missingId;
            }

            id = R.id.text_passwordPromptMessage;
            TextView textPasswordPromptMessage = ViewBindings.findChildViewById(rootView, id);
            if (textPasswordPromptMessage == null) {
                break missingId;
            }

            id = R.id.text_passwordPromptTitle;
            TextView textPasswordPromptTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPasswordPromptTitle == null) {
                break missingId;
            }

            // All five views exist; the binding is built around the root cast to LinearLayout.
            return new DialogPasswordPromptBinding((LinearLayout) rootView, edtPasswordPrompt,
                    textCancelPasswordPrompt, textOkPasswordPrompt, textPasswordPromptMessage,
                    textPasswordPromptTitle);
        }
        // Reached only by a break, so the resource name is that of the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
