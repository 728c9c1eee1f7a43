// Stand-in for android-maps-utils' IconGenerator: not the vendor's code. Draws a view into a
// bitmap for a marker icon: the background (a white rounded bubble unless replaced), then the
// content view. makeIcon puts its text into the content's text view: the content itself when
// it is a TextView, else its child with the id "amu_text" (looked up by name in the app's
// resources).
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class IconGenerator {
    private final Context context;
    private final FrameLayout container;
    private View content;
    private TextView textView;

    public IconGenerator(Context context) {
        this.context = context;
        container = new FrameLayout(context);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0xffffffff);
        bubble.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        container.setBackground(bubble);
        TextView text = new TextView(context);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
    }

    public void setContentView(View contentView) {
        container.removeAllViews();
        content = contentView;
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        container.addView(contentView, lp != null ? new FrameLayout.LayoutParams(lp.width, lp.height)
                : new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (contentView instanceof TextView) {
            textView = (TextView) contentView;
        } else {
            int id = context.getResources().getIdentifier("amu_text", "id", context.getPackageName());
            View v = id == 0 ? null : contentView.findViewById(id);
            textView = v instanceof TextView ? (TextView) v : null;
        }
    }

    public void setBackground(Drawable background) {
        container.setBackground(background);
    }

    @SuppressWarnings("deprecation")
    public void setTextAppearance(int resid) {
        if (textView != null) textView.setTextAppearance(context, resid);
    }

    public Bitmap makeIcon(CharSequence text) {
        if (textView != null) textView.setText(text);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(unspecified, unspecified);
        int w = Math.max(1, container.getMeasuredWidth()), h = Math.max(1, container.getMeasuredHeight());
        container.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        container.draw(new Canvas(bitmap));
        return bitmap;
    }
}
