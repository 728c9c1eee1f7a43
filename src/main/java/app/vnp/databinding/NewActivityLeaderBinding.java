/*
 * Binds the leader screen's close image, two text views and an AndroidX ViewPager to typed fields
 * on a LinearLayout root. inflate builds the layout and hands its root to bind. bind checks the
 * four children in a fixed order and constructs the binding only when all exist. On the first
 * missing one it throws NullPointerException with that view's resource name.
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
import androidx.viewpager.widget.ViewPager;

import app.vnp.R;

public final class NewActivityLeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view under layout_closeShareActivity must be that class or
   * a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView layoutCloseShareActivity;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textFollowers;

  /**
   * Unlike the geofence and immobilize bindings, this pager is the AndroidX ViewPager type, so any
   * ViewPager subclass in the layout satisfies the lookup.
   */
  @NonNull
  public final ViewPager viewpagerChat;

  private NewActivityLeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView layoutCloseShareActivity, @NonNull TextView textChat,
      @NonNull TextView textFollowers, @NonNull ViewPager viewpagerChat) {
    this.rootView = rootView;
    this.layoutCloseShareActivity = layoutCloseShareActivity;
    this.textChat = textChat;
    this.textFollowers = textFollowers;
    this.viewpagerChat = viewpagerChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityLeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityLeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. With attachToParent true the root is added
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_activity_leader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityLeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Lookups stop at the first miss. If text_followers is absent, the break leaves id at
      // R.id.text_followers, and viewpager_chat is never searched.
      id = R.id.layout_closeShareActivity;
      AppCompatImageView layoutCloseShareActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseShareActivity == null) {
        break missingId;
      }

      id = R.id.text_chat;
      TextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.text_followers;
      TextView textFollowers = ViewBindings.findChildViewById(rootView, id);
      if (textFollowers == null) {
        break missingId;
      }

      id = R.id.viewpager_chat;
      ViewPager viewpagerChat = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerChat == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found, so a wrong root class
      // shows as ClassCastException, not as a missing view.
      return new NewActivityLeaderBinding((LinearLayout) rootView, layoutCloseShareActivity,
          textChat, textFollowers, viewpagerChat);
    }
    // getResourceName gives "package:id/entry" for the id left by the break, which becomes the end
    // of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
