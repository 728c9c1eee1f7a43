/*
 * Wires HelpActivity's annotated view fields and its WhatsApp-link click handler to views in the
 * layout, and clears them again on unbind. The constructor looks up five views by id, failing if
 * any is missing or of the wrong type. It attaches a debouncing listener to the WhatsApp text view
 * that calls onClickOpenWhatsapp. unbind nulls the fields and detaches that listener, and it may
 * run only once.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * The clickable view is kept separately so unbind can still remove its listener after the
   * activity's field is nulled.
   */
  private View view368a;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.contactsRecycler = Utils.findRequiredViewAsType(source, R.id.list_help, "field 'contactsRecycler'", RecyclerView.class);
    target.text_helpLabel = Utils.findRequiredViewAsType(source, R.id.text_helpLabel, "field 'text_helpLabel'", TextView.class);
    // This view serves as both a field and a click target, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.text_contactWhatsapp, "field 'text_contactWhatsapp' and method 'onClickOpenWhatsapp'");
    target.text_contactWhatsapp = Utils.castView(view, R.id.text_contactWhatsapp, "field 'text_contactWhatsapp'", TextView.class);
    view368a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenWhatsapp();
      }
    });
    target.layout_contactWhatsapp = Utils.findRequiredViewAsType(source, R.id.layout_contactWhatsapp, "field 'layout_contactWhatsapp'", LinearLayout.class);
    target.img_helpLogo = Utils.findRequiredViewAsType(source, R.id.img_helpLogo, "field 'img_helpLogo'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactsRecycler = null;
    target.text_helpLabel = null;
    target.text_contactWhatsapp = null;
    target.layout_contactWhatsapp = null;
    target.img_helpLogo = null;

    view368a.setOnClickListener(null);
    view368a = null;
  }
}
