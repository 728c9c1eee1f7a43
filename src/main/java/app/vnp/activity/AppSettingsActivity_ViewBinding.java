/*
 * Connects AppSettingsActivity's view fields and click handlers to the views of a layout tree, and
 * later disconnects them. The constructor looks up each required view by id under a source view,
 * casts it to the field's declared type and assigns it to the activity. For clickable views it
 * also attaches a debouncing listener that calls a no-argument method on the activity, and keeps
 * that view in a private field. unbind() clears every activity field the constructor assigned and
 * detaches every listener it attached, and it can succeed only once per binding.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppSettingsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind() sets it to null, which is how a second
   * unbind() call is detected.
   */
  private AppSettingsActivity target;

  /**
   * Each view7f0a… field holds one view that received a click listener, so unbind() can remove it.
   * Views that also back an activity field need this separate reference, because unbind() nulls
   * the activity fields before it detaches the listeners.
   */
  private View view7f0a0365;

  private View view7f0a0680;

  private View view7f0a06e7;

  private View view7f0a0347;

  private View view7f0a078e;

  private View view7f0a02ac;

  private View view7f0a02d4;

  private View view7f0a031c;

  private View view7f0a06fc;

  private View view7f0a06fb;

  private View view7f0a06dd;

  private View view7f0a06e8;

  private View view7f0a06e9;

  private View view7f0a037c;

  private View view7f0a0542;

  private View view7f0a03ae;

  private View view7f0a03dd;

  private View view7f0a03d2;

  private View view7f0a0559;

  private View view7f0a043f;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set; otherwise the required lookups cannot find their ids and binding fails.
   */
  public AppSettingsActivity_ViewBinding(AppSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and calls back into it on
   * click.
   */
  public AppSettingsActivity_ViewBinding(final AppSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method. The library puts it in the
    // exception message when a required view is missing, so a maintainer can see which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.languagePopup, "field 'languagePopup' and method 'onClickLanguageMenu'");
    // castView checks that the found view is a LinearLayout and fails with the same kind of
    // descriptive message if the layout uses another class for this id.
    target.languagePopup = Utils.castView(view, R.id.languagePopup, "field 'languagePopup'", LinearLayout.class);
    view7f0a0365 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap opens the
    // language menu once rather than twice; the same applies to every listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLanguageMenu();
      }
    });
    // The activity field is mSelectedTone, while the view id is text_selectedTone; the lookup goes
    // by id, so renaming the field does not change which view is found.
    view = Utils.findRequiredView(source, R.id.text_selectedTone, "field 'mSelectedTone' and method 'onClickSelectTone'");
    target.mSelectedTone = Utils.castView(view, R.id.text_selectedTone, "field 'mSelectedTone'", TextView.class);
    view7f0a0680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectTone();
      }
    });
    // findRequiredViewAsType performs the find and the cast in one call; it is used for views that
    // have a field but no click method, so nothing is kept for unbind() beyond the activity field.
    target.text_language = Utils.findRequiredViewAsType(source, R.id.text_language, "field 'text_language'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggle_enableMarkerAnimation, "field 'toggle_enableMarkerAnimation' and method 'onClickEnableAnimation'");
    target.toggle_enableMarkerAnimation = Utils.castView(view, R.id.toggle_enableMarkerAnimation, "field 'toggle_enableMarkerAnimation'", ToggleButton.class);
    view7f0a06e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnableAnimation();
      }
    });
    // stopDurationReport is bound to the text_selectedDuration id, and the row that handles its
    // clicks is a different view, layout_setStopDurationReportLimit, bound further down.
    target.stopDurationReport = Utils.findRequiredViewAsType(source, R.id.text_selectedDuration, "field 'stopDurationReport'", TextView.class);
    // The colour image is itself clickable and calls onClickVehicleColor, so it is both stored on
    // the activity and tracked for listener removal.
    view = Utils.findRequiredView(source, R.id.img_vehicleColor, "field 'mVehicleColor' and method 'onClickVehicleColor'");
    target.mVehicleColor = Utils.castView(view, R.id.img_vehicleColor, "field 'mVehicleColor'", AppCompatImageView.class);
    view7f0a0347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVehicleColor();
      }
    });
    // These three text views are display-only here; the sound row's click is handled by
    // ic_playSound and the volume row by volumeLevelLayout.
    target.text_volumeLevel = Utils.findRequiredViewAsType(source, R.id.text_volumeLevel, "field 'text_volumeLevel'", TextView.class);
    target.textSelectedFragment = Utils.findRequiredViewAsType(source, R.id.textSelectedFragment, "field 'textSelectedFragment'", TextView.class);
    target.text_alertSoundplay = Utils.findRequiredViewAsType(source, R.id.text_alertSoundplay, "field 'text_alertSoundplay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.volumeLevelLayout, "field 'volumeLevelLayout' and method 'onClickVolumeLayout'");
    target.volumeLevelLayout = Utils.castView(view, R.id.volumeLevelLayout, "field 'volumeLevelLayout'", LinearLayout.class);
    view7f0a078e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVolumeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.frontFragmentPopup, "field 'frontFragmentPopup' and method 'onClickFragmentLayout'");
    target.frontFragmentPopup = Utils.castView(view, R.id.frontFragmentPopup, "field 'frontFragmentPopup'", LinearLayout.class);
    view7f0a02ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFragmentLayout();
      }
    });
    // The handler method is playSound rather than an onClick… name; the debounce still applies, so
    // rapid taps do not start overlapping playbacks from this listener.
    view = Utils.findRequiredView(source, R.id.ic_playSound, "field 'ic_playSound' and method 'playSound'");
    target.ic_playSound = Utils.castView(view, R.id.ic_playSound, "field 'ic_playSound'", AppCompatImageView.class);
    view7f0a02d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playSound();
      }
    });
    // ToggleButtons receive a plain click listener, not a checked-change listener, so the
    // activity's handler runs after the button has already flipped its own checked state.
    view = Utils.findRequiredView(source, R.id.img_notiSwitch, "field 'mNotificationSwitch' and method 'onClickNotificationSwitch'");
    target.mNotificationSwitch = Utils.castView(view, R.id.img_notiSwitch, "field 'mNotificationSwitch'", ToggleButton.class);
    view7f0a031c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificationSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_showMarkerLabel, "field 'mMarkerLabelToogle' and method 'onClickShowMarkerLabel'");
    target.mMarkerLabelToogle = Utils.castView(view, R.id.toggle_showMarkerLabel, "field 'mMarkerLabelToogle'", ToggleButton.class);
    view7f0a06fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowMarkerLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_showMarkerCluster, "field 'mMarkerClusterToogle' and method 'onClickShowMarkerCluster'");
    target.mMarkerClusterToogle = Utils.castView(view, R.id.toggle_showMarkerCluster, "field 'mMarkerClusterToogle'", ToggleButton.class);
    view7f0a06fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowMarkerCluster();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleDarkTheme, "field 'toggleDarkTheme' and method 'onClickToggleDarkTheme'");
    target.toggleDarkTheme = Utils.castView(view, R.id.toggleDarkTheme, "field 'toggleDarkTheme'", ToggleButton.class);
    view7f0a06dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToggleDarkTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_enablePassword, "field 'toggle_enablePassword' and method 'onClickEnablePassword'");
    target.toggle_enablePassword = Utils.castView(view, R.id.toggle_enablePassword, "field 'toggle_enablePassword'", ToggleButton.class);
    view7f0a06e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnablePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggle_enableVoice, "field 'mVoiceNotificationToogle' and method 'onClickShowVoiceNotification'");
    target.mVoiceNotificationToogle = Utils.castView(view, R.id.toggle_enableVoice, "field 'mVoiceNotificationToogle'", ToggleButton.class);
    view7f0a06e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowVoiceNotification();
      }
    });
    // findRequiredView returns a plain View with no cast, matching a field declared as View.
    target.viewDarkTheme = Utils.findRequiredView(source, R.id.viewDarkTheme, "field 'viewDarkTheme'");
    target.layoutDarkTheme = Utils.findRequiredViewAsType(source, R.id.layoutDarkTheme, "field 'layoutDarkTheme'", LinearLayout.class);
    target.text_markerType = Utils.findRequiredViewAsType(source, R.id.text_markerType, "field 'text_markerType'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.text_appVersion, "field 'appVersion'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.layout_appSettingsMain, "field 'mainLayout'", LinearLayout.class);
    // Tapping the credit row calls getMoreCredits; the progress bar, image and text bound after it
    // are display-only.
    view = Utils.findRequiredView(source, R.id.layout_callCreditLeft, "field 'layout_callCreditLeft' and method 'getMoreCredits'");
    target.layout_callCreditLeft = Utils.castView(view, R.id.layout_callCreditLeft, "field 'layout_callCreditLeft'", LinearLayout.class);
    view7f0a037c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getMoreCredits();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_callCredits, "field 'progressBar'", ProgressBar.class);
    target.img_credits = Utils.findRequiredViewAsType(source, R.id.img_credits, "field 'img_credits'", AppCompatImageView.class);
    target.callCreditLeftText = Utils.findRequiredViewAsType(source, R.id.text_callCreditLeft, "field 'callCreditLeftText'", TextView.class);
    target.text_sortType = Utils.findRequiredViewAsType(source, R.id.text_sortType, "field 'text_sortType'", TextView.class);
    // From here on the views are bound only to methods, so the activity has no field for them; the
    // private field is the only reference unbind() has for removing the listener.
    view = Utils.findRequiredView(source, R.id.sendNotifaction, "method 'onClickSendTestNotification'");
    view7f0a0542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendTestNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_notificationType, "method 'onClickNotificationTypes'");
    view7f0a03ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotificationTypes();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_showHideGeofences, "method 'onClickShowHideGeofences'");
    view7f0a03dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowHideGeofences();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setStopDurationReportLimit, "method 'onClickDurationLimit'");
    view7f0a03d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDurationLimit();
      }
    });
    // sortPopup shows its current choice through text_sortType, which is bound separately above
    // without a listener.
    view = Utils.findRequiredView(source, R.id.sortPopup, "method 'onClickSortLayout'");
    view7f0a0559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.markerSizePopup, "method 'onClickMarkerSizeLayout'");
    view7f0a043f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMarkerSizeLayout();
      }
    });
  }

  /**
   * Must be called at most once per binding; a second call throws because target is already null.
   */
  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing means that, if anything
    // below throws, a later call still fails fast instead of clearing twice.
    AppSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields stops the activity from holding views after unbind; any later
    // use of these fields in the activity sees null.
    target.languagePopup = null;
    target.mSelectedTone = null;
    target.text_language = null;
    target.toggle_enableMarkerAnimation = null;
    target.stopDurationReport = null;
    target.mVehicleColor = null;
    target.text_volumeLevel = null;
    target.textSelectedFragment = null;
    target.text_alertSoundplay = null;
    target.volumeLevelLayout = null;
    target.frontFragmentPopup = null;
    target.ic_playSound = null;
    target.mNotificationSwitch = null;
    target.mMarkerLabelToogle = null;
    target.mMarkerClusterToogle = null;
    target.toggleDarkTheme = null;
    target.toggle_enablePassword = null;
    target.mVoiceNotificationToogle = null;
    target.viewDarkTheme = null;
    target.layoutDarkTheme = null;
    target.text_markerType = null;
    target.appVersion = null;
    target.mainLayout = null;
    target.layout_callCreditLeft = null;
    target.progressBar = null;
    target.img_credits = null;
    target.callCreditLeftText = null;
    target.text_sortType = null;

    // Each listener captures the activity, so removing it drops the view's path back to the
    // activity. Nulling the stored view then releases the binding's own reference.
    view7f0a0365.setOnClickListener(null);
    view7f0a0365 = null;
    view7f0a0680.setOnClickListener(null);
    view7f0a0680 = null;
    view7f0a06e7.setOnClickListener(null);
    view7f0a06e7 = null;
    view7f0a0347.setOnClickListener(null);
    view7f0a0347 = null;
    view7f0a078e.setOnClickListener(null);
    view7f0a078e = null;
    view7f0a02ac.setOnClickListener(null);
    view7f0a02ac = null;
    view7f0a02d4.setOnClickListener(null);
    view7f0a02d4 = null;
    view7f0a031c.setOnClickListener(null);
    view7f0a031c = null;
    view7f0a06fc.setOnClickListener(null);
    view7f0a06fc = null;
    view7f0a06fb.setOnClickListener(null);
    view7f0a06fb = null;
    view7f0a06dd.setOnClickListener(null);
    view7f0a06dd = null;
    view7f0a06e8.setOnClickListener(null);
    view7f0a06e8 = null;
    view7f0a06e9.setOnClickListener(null);
    view7f0a06e9 = null;
    view7f0a037c.setOnClickListener(null);
    view7f0a037c = null;
    view7f0a0542.setOnClickListener(null);
    view7f0a0542 = null;
    view7f0a03ae.setOnClickListener(null);
    view7f0a03ae = null;
    view7f0a03dd.setOnClickListener(null);
    view7f0a03dd = null;
    view7f0a03d2.setOnClickListener(null);
    view7f0a03d2 = null;
    view7f0a0559.setOnClickListener(null);
    view7f0a0559 = null;
    // markerSizePopup is the last of the twenty tracked views; every view7f0a… field set in the
    // constructor is cleared in this method.
    view7f0a043f.setOnClickListener(null);
    view7f0a043f = null;
  }
}
