/*
 * Gives typed access to the four child views of the new_activity_follower layout: one image view,
 * two text views and a ViewPager. Both inflate overloads end in bind, which looks up each id in
 * order. bind builds the binding only when all four are present, and otherwise throws a
 * NullPointerException with the name of the first id that was not found.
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

public final class NewActivityFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView layoutCloseFollowerActivity;

  @NonNull
  public final TextView textChatFollower;

  @NonNull
  public final TextView textFollowerMap;

  @NonNull
  public final ViewPager viewpagerChatFollower;

  /**
   * Reachable only from bind, which passes views it has already checked, so none of these fields
   * is ever null.
   */
  private NewActivityFollowerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView layoutCloseFollowerActivity, @NonNull TextView textChatFollower,
      @NonNull TextView textFollowerMap, @NonNull ViewPager viewpagerChatFollower) {
    this.rootView = rootView;
    this.layoutCloseFollowerActivity = layoutCloseFollowerActivity;
    this.textChatFollower = textChatFollower;
    this.textFollowerMap = textFollowerMap;
    this.viewpagerChatFollower = viewpagerChatFollower;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root itself, while parent still
    // supplies LayoutParams. A null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.new_activity_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityFollowerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Reaching the return at the end of the block means all four lookups succeeded. Any break
    // leaves id holding the failed id.
    missingId: {
      id = R.id.layout_closeFollowerActivity;
      AppCompatImageView layoutCloseFollowerActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCloseFollowerActivity == null) {
        break missingId;
      }

      id = R.id.text_chatFollower;
      TextView textChatFollower = ViewBindings.findChildViewById(rootView, id);
      if (textChatFollower == null) {
        break missingId;
      }

      id = R.id.text_followerMap;
      TextView textFollowerMap = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerMap == null) {
        break missingId;
      }

      id = R.id.viewpager_chatFollower;
      ViewPager viewpagerChatFollower = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerChatFollower == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after the lookups have already
      // passed.
      return new NewActivityFollowerBinding((LinearLayout) rootView, layoutCloseFollowerActivity,
          textChatFollower, textFollowerMap, viewpagerChatFollower);
    }
    // Converts the failed id to its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
