/*
 * Binds the immobilize screen's refresh image, a nested LinearLayout, five text views and a
 * NonSwipeableViewPager to typed fields on a LinearLayout root. inflate builds the view tree and
 * passes the root to bind, which resolves the children in a fixed order. The root itself also
 * fills immobilizeActivityLayout, so getRoot and that field return the same object. Construction
 * happens only when every lookup succeeds. Otherwise bind throws NullPointerException naming the
 * first absent view.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;
import app.vnp.helper.NonSwipeableViewPager;

public final class NewActivityImmobilizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgRefreshImmobilizeMode;

  /**
   * Always the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final LinearLayout immobilizeActivityLayout;

  @NonNull
  public final LinearLayout layoutBluetooth;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textImmobilizedVehicles;

  @NonNull
  public final TextView textImmobilizedVehiclesBadge;

  @NonNull
  public final TextView textMobilizedVehicles;

  @NonNull
  public final TextView textView6;

  /**
   * Assigned from a lookup typed as the app's NonSwipeableViewPager, so a view of another class
   * under viewpager_immobilize throws ClassCastException in bind.
   */
  @NonNull
  public final NonSwipeableViewPager viewpagerImmobilize;

  private NewActivityImmobilizeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgRefreshImmobilizeMode,
      @NonNull LinearLayout immobilizeActivityLayout, @NonNull LinearLayout layoutBluetooth,
      @NonNull TextView textAppVersion, @NonNull TextView textImmobilizedVehicles,
      @NonNull TextView textImmobilizedVehiclesBadge, @NonNull TextView textMobilizedVehicles,
      @NonNull TextView textView6, @NonNull NonSwipeableViewPager viewpagerImmobilize) {
    this.rootView = rootView;
    this.imgRefreshImmobilizeMode = imgRefreshImmobilizeMode;
    this.immobilizeActivityLayout = immobilizeActivityLayout;
    this.layoutBluetooth = layoutBluetooth;
    this.textAppVersion = textAppVersion;
    this.textImmobilizedVehicles = textImmobilizedVehicles;
    this.textImmobilizedVehiclesBadge = textImmobilizedVehiclesBadge;
    this.textMobilizedVehicles = textMobilizedVehicles;
    this.textView6 = textView6;
    this.viewpagerImmobilize = viewpagerImmobilize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityImmobilizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityImmobilizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout parameters; attaching is manual below and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.new_activity_immobilize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityImmobilizeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The first lookup runs before the root cast. A missing refresh image is therefore reported
      // even when the root is not a LinearLayout.
      id = R.id.img_refreshImmobilizeMode;
      AppCompatImageView imgRefreshImmobilizeMode = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshImmobilizeMode == null) {
        break missingId;
      }

      // findChildViewById skips the view itself and searches only below it, so the root is cast
      // directly. This cast runs second, so a non-LinearLayout root throws ClassCastException
      // before any later view is checked.
      LinearLayout immobilizeActivityLayout = (LinearLayout) rootView;

      // From here the lookups continue in order. If text_mobilizedVehicles is absent, the break
      // leaves id at R.id.text_mobilizedVehicles, and textView6 and viewpager_immobilize are not
      // searched.
      id = R.id.layout_Bluetooth;
      LinearLayout layoutBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (layoutBluetooth == null) {
        break missingId;
      }

      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_immobilizedVehicles;
      TextView textImmobilizedVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textImmobilizedVehicles == null) {
        break missingId;
      }

      id = R.id.text_immobilizedVehiclesBadge;
      TextView textImmobilizedVehiclesBadge = ViewBindings.findChildViewById(rootView, id);
      if (textImmobilizedVehiclesBadge == null) {
        break missingId;
      }

      id = R.id.text_mobilizedVehicles;
      TextView textMobilizedVehicles = ViewBindings.findChildViewById(rootView, id);
      if (textMobilizedVehicles == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.viewpager_immobilize;
      NonSwipeableViewPager viewpagerImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerImmobilize == null) {
        break missingId;
      }

      // rootView and immobilizeActivityLayout arrive here as the same object, cast once here and
      // once earlier.
      return new NewActivityImmobilizeBinding((LinearLayout) rootView, imgRefreshImmobilizeMode,
          immobilizeActivityLayout, layoutBluetooth, textAppVersion, textImmobilizedVehicles,
          textImmobilizedVehiclesBadge, textMobilizedVehicles, textView6, viewpagerImmobilize);
    }
    // Names the id left by the break, for example a message ending in "id/layout_Bluetooth" when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
