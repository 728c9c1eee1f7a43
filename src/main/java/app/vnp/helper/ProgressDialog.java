package app.vnp.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.vnp.R;

/**
 * The app's busy dialog: a spinner with "please wait". show(), dismiss(), setCancelable() and
 * isShowing() are the Dialog's; showCancelable() and showNonCancelable() show it with back-key
 * cancelling allowed or not.
 */
public class ProgressDialog extends Dialog {

    public ProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(R.string.progress_please_wait);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }

    public void showCancelable() {
        setCancelable(true);
        show();
    }

    public void showNonCancelable() {
        setCancelable(false);
        show();
    }
}
