/*
 * Binds the help screen's logo image, a nested LinearLayout, a RecyclerView and two text views to
 * typed fields on a LinearLayout root. inflate builds the layout and passes its root to bind. bind
 * resolves the five children in a fixed order and constructs the binding only when every one is
 * found. The first absent child ends the search and produces a NullPointerException naming its
 * resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgHelpLogo;

  /**
   * A nested LinearLayout found by its own id; it is a separate view from the root, which shares
   * its type.
   */
  @NonNull
  public final LinearLayout layoutContactWhatsapp;

  @NonNull
  public final RecyclerView listHelp;

  @NonNull
  public final TextView textContactWhatsapp;

  @NonNull
  public final TextView textHelpLabel;

  private NewActivityHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgHelpLogo, @NonNull LinearLayout layoutContactWhatsapp,
      @NonNull RecyclerView listHelp, @NonNull TextView textContactWhatsapp,
      @NonNull TextView textHelpLabel) {
    this.rootView = rootView;
    this.imgHelpLogo = imgHelpLogo;
    this.layoutContactWhatsapp = layoutContactWhatsapp;
    this.listHelp = listHelp;
    this.textContactWhatsapp = textContactWhatsapp;
    this.textHelpLabel = textHelpLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is added afterwards when attachToParent
    // is true, so a null parent with that flag throws NullPointerException.
    View root = inflater.inflate(R.layout.new_activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityHelpBinding bind(@NonNull View rootView) {
    // Any missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Order matters for the error: if list_help is missing, id holds R.id.list_help at the
      // break, and the two text views after it are never looked up.
      id = R.id.img_helpLogo;
      AppCompatImageView imgHelpLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgHelpLogo == null) {
        break missingId;
      }

      id = R.id.layout_contactWhatsapp;
      LinearLayout layoutContactWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactWhatsapp == null) {
        break missingId;
      }

      id = R.id.list_help;
      RecyclerView listHelp = ViewBindings.findChildViewById(rootView, id);
      if (listHelp == null) {
        break missingId;
      }

      id = R.id.text_contactWhatsapp;
      TextView textContactWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (textContactWhatsapp == null) {
        break missingId;
      }

      id = R.id.text_helpLabel;
      TextView textHelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (textHelpLabel == null) {
        break missingId;
      }

      // All five children exist by this point; a root that is not a LinearLayout still fails this
      // cast with ClassCastException.
      return new NewActivityHelpBinding((LinearLayout) rootView, imgHelpLogo,
          layoutContactWhatsapp, listHelp, textContactWhatsapp, textHelpLabel);
    }
    // getResourceName converts the id left by the break into "package:id/entry", for example
    // ending in "id/text_helpLabel" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
