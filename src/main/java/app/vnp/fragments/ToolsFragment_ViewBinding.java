/*
 * Connects a ToolsFragment to its inflated layout. The constructor looks up each required view by
 * id, assigns it to the fragment's field, and attaches debounced click listeners that call the
 * fragment's handler methods. The five stored View fields keep the clicked views so unbind can
 * detach those listeners. unbind nulls the fragment's view fields and the listeners and works once
 * per binding; the fragment calls it from onDestroyView.
 */
package app.vnp.fragments;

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

public class ToolsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private ToolsFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View view2131362709;

  private View view2131362715;

  private View view2131362760;

  private View view2131362772;

  private View view2131362750;

  @UiThread
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail at bind time when a view is missing or of another type,
    // rather than leaving a null field.
    target.toolsMenuRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_toolsMenu, "field 'toolsMenuRecycler'", RecyclerView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.text_toolsUserName, "field 'userName'", TextView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.img_profilePic, "field 'profilePic'", AppCompatImageView.class);
    target.text_liveSupportTools = Utils.findRequiredViewAsType(source, R.id.text_liveSupportTools, "field 'text_liveSupportTools'", TextView.class);
    // This view is both a field and a click target, so it is found once, then cast and stored.
    view = Utils.findRequiredView(source, R.id.layout_help, "field 'layout_help' and method 'onClickHelpLayout'");
    target.layout_help = Utils.castView(view, R.id.layout_help, "field 'layout_help'", LinearLayout.class);
    view2131362709 = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelpLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_immobilize, "field 'layout_immobilize' and method 'onClickImmobilizeLayout'");
    target.layout_immobilize = Utils.castView(view, R.id.layout_immobilize, "field 'layout_immobilize'", LinearLayout.class);
    view2131362715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickImmobilizeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reports, "field 'layout_reports' and method 'onClickReportLayout'");
    target.layout_reports = Utils.castView(view, R.id.layout_reports, "field 'layout_reports'", LinearLayout.class);
    view2131362760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReportLayout();
      }
    });
    // Share-vehicle and profile rows have no field in the fragment, only a click listener.
    view = Utils.findRequiredView(source, R.id.layout_shareVehicle, "method 'onCLickShareVehicle'");
    view2131362772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLickShareVehicle();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_profilePage, "method 'onClickProfile'");
    view2131362750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsFragment target = this.target;
    // A second unbind throws, which is why ToolsFragment sets its Unbinder reference to null after
    // calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolsMenuRecycler = null;
    target.userName = null;
    target.profilePic = null;
    target.text_liveSupportTools = null;
    target.layout_help = null;
    target.layout_immobilize = null;
    target.layout_reports = null;

    // Removing the listeners stops the views from calling into a fragment whose view has been
    // destroyed.
    view2131362709.setOnClickListener(null);
    view2131362709 = null;
    view2131362715.setOnClickListener(null);
    view2131362715 = null;
    view2131362760.setOnClickListener(null);
    view2131362760 = null;
    view2131362772.setOnClickListener(null);
    view2131362772 = null;
    view2131362750.setOnClickListener(null);
    view2131362750 = null;
  }
}
