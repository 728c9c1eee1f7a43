package app.vnp.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView that tells its listener when the page has been scrolled to (near) its bottom.
 */
public class ScrollEndWebView extends WebView {

    public interface OnBottomReachedListener {
        void onBottomReached(View view);
    }

    private OnBottomReachedListener onBottomReachedListener;
    private int allowedDifference;

    public ScrollEndWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * allowedDifference: how many pixels above the very bottom already count as the bottom.
     */
    public void setOnBottomReachedListener(OnBottomReachedListener listener, int allowedDifference) {
        this.onBottomReachedListener = listener;
        this.allowedDifference = allowedDifference;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (onBottomReachedListener != null) {
            int contentHeight = (int) Math.floor(getContentHeight() * getResources().getDisplayMetrics().density);
            if (contentHeight - (top + getHeight()) <= allowedDifference) {
                onBottomReachedListener.onBottomReached(this);
            }
        }
    }
}
