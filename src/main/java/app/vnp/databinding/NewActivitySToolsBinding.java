/*
 * Gives typed access to the ten views of the new_activity_s_tools layout. inflate builds the tree
 * and hands it to bind. bind resolves each child ID in declaration order and passes the results,
 * with the root, to the private constructor. A missing ID stops bind with a NullPointerException
 * naming that ID, so a returned binding has every field non-null. The root must be a LinearLayout,
 * because bind casts it.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivitySToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the view in the layout must be of that type or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imgProfilePic;

  @NonNull
  public final LinearLayout layoutHelp;

  @NonNull
  public final LinearLayout layoutImmobilize;

  @NonNull
  public final LinearLayout layoutProfilePage;

  @NonNull
  public final LinearLayout layoutReports;

  /**
   * Also named in NewActivityReportsBinding. Each binding searches only its own root's
   * descendants, so sharing an ID name across layouts causes no clash.
   */
  @NonNull
  public final NestedScrollView layoutScrollViewReport;

  @NonNull
  public final LinearLayout layoutShareVehicle;

  /**
   * bind only locates this RecyclerView; nothing in this class gives it an adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerToolsMenu;

  @NonNull
  public final TextView textLiveSupportTools;

  @NonNull
  public final TextView textToolsUserName;

  /**
   * Invoked only from bind, after all ten lookups have returned views.
   */
  private NewActivitySToolsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgProfilePic, @NonNull LinearLayout layoutHelp,
      @NonNull LinearLayout layoutImmobilize, @NonNull LinearLayout layoutProfilePage,
      @NonNull LinearLayout layoutReports, @NonNull NestedScrollView layoutScrollViewReport,
      @NonNull LinearLayout layoutShareVehicle, @NonNull RecyclerView recyclerToolsMenu,
      @NonNull TextView textLiveSupportTools, @NonNull TextView textToolsUserName) {
    this.rootView = rootView;
    this.imgProfilePic = imgProfilePic;
    this.layoutHelp = layoutHelp;
    this.layoutImmobilize = layoutImmobilize;
    this.layoutProfilePage = layoutProfilePage;
    this.layoutReports = layoutReports;
    this.layoutScrollViewReport = layoutScrollViewReport;
    this.layoutShareVehicle = layoutShareVehicle;
    this.recyclerToolsMenu = recyclerToolsMenu;
    this.textLiveSupportTools = textLiveSupportTools;
    this.textToolsUserName = textToolsUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivitySToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivitySToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not for attachment. If attachToParent is true, the
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.new_activity_s_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivitySToolsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID, so the code
    // after the block can name it.
    missingId: {
      id = R.id.img_profilePic;
      // findChildViewById looks below the root and yields null for an absent ID. The result is
      // cast to the declared type on assignment.
      AppCompatImageView imgProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (imgProfilePic == null) {
        break missingId;
      }

      id = R.id.layout_help;
      LinearLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelp == null) {
        break missingId;
      }

      id = R.id.layout_immobilize;
      LinearLayout layoutImmobilize = ViewBindings.findChildViewById(rootView, id);
      if (layoutImmobilize == null) {
        break missingId;
      }

      id = R.id.layout_profilePage;
      LinearLayout layoutProfilePage = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfilePage == null) {
        break missingId;
      }

      id = R.id.layout_reports;
      LinearLayout layoutReports = ViewBindings.findChildViewById(rootView, id);
      if (layoutReports == null) {
        break missingId;
      }

      id = R.id.layout_scrollViewReport;
      NestedScrollView layoutScrollViewReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollViewReport == null) {
        break missingId;
      }

      id = R.id.layout_shareVehicle;
      LinearLayout layoutShareVehicle = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareVehicle == null) {
        break missingId;
      }

      id = R.id.recycler_toolsMenu;
      RecyclerView recyclerToolsMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerToolsMenu == null) {
        break missingId;
      }

      id = R.id.text_liveSupportTools;
      TextView textLiveSupportTools = ViewBindings.findChildViewById(rootView, id);
      if (textLiveSupportTools == null) {
        break missingId;
      }

      id = R.id.text_toolsUserName;
      TextView textToolsUserName = ViewBindings.findChildViewById(rootView, id);
      if (textToolsUserName == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast requires the root to be a LinearLayout.
      return new NewActivitySToolsBinding((LinearLayout) rootView, imgProfilePic, layoutHelp,
          layoutImmobilize, layoutProfilePage, layoutReports, layoutScrollViewReport,
          layoutShareVehicle, recyclerToolsMenu, textLiveSupportTools, textToolsUserName);
    }
    // Converts the failing numeric ID to its resource name so the exception message states which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
