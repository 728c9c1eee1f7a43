/*
 * Holds typed references to the views of the item_sheet_data layout: a LinearLayout root, three
 * LinearLayout rows and six TextViews, paired here as a value and a label per row. The inflate
 * overloads build the layout, attach it to a parent if asked, and pass the root to bind. bind
 * looks up every child by id and hands them to the private constructor. A missing child stops bind
 * with a NullPointerException naming that view's resource, so a binding is only ever returned with
 * all nine child fields set.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class ItemSheetDataBinding implements ViewBinding {
  /**
   * The root the binding was built from, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSheetItemAnother;

  @NonNull
  public final LinearLayout layoutSheetItemOne;

  @NonNull
  public final LinearLayout layoutSheetItemTwo;

  @NonNull
  public final TextView textItemAnother;

  @NonNull
  public final TextView textItemAnotherLabel;

  @NonNull
  public final TextView textItemOne;

  @NonNull
  public final TextView textItemOneLabel;

  @NonNull
  public final TextView textItemTwo;

  @NonNull
  public final TextView textItemTwoLabel;

  /**
   * Private, so every instance comes from bind, which passes only views it has already checked for
   * null.
   */
  private ItemSheetDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutSheetItemAnother, @NonNull LinearLayout layoutSheetItemOne,
      @NonNull LinearLayout layoutSheetItemTwo, @NonNull TextView textItemAnother,
      @NonNull TextView textItemAnotherLabel, @NonNull TextView textItemOne,
      @NonNull TextView textItemOneLabel, @NonNull TextView textItemTwo,
      @NonNull TextView textItemTwoLabel) {
    this.rootView = rootView;
    this.layoutSheetItemAnother = layoutSheetItemAnother;
    this.layoutSheetItemOne = layoutSheetItemOne;
    this.layoutSheetItemTwo = layoutSheetItemTwo;
    this.textItemAnother = textItemAnother;
    this.textItemAnotherLabel = textItemAnotherLabel;
    this.textItemOne = textItemOne;
    this.textItemOneLabel = textItemOneLabel;
    this.textItemTwo = textItemTwo;
    this.textItemTwoLabel = textItemTwoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; parent only supplies layout
    // params here, and attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_sheet_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the child lookups see the same tree the parent now holds.
    return bind(root);
  }

  @NonNull
  public static ItemSheetDataBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first one missing, breaks out with its id.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the missing view's id, and
    // only a complete set reaches the return inside.
    missingId: {
      // Lookups run in this fixed order, so if both layout_sheetItemAnother and text_itemTwo are
      // missing, only layout_sheetItemAnother is reported.
      id = R.id.layout_sheetItemAnother;
      LinearLayout layoutSheetItemAnother = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetItemAnother == null) {
        break missingId;
      }

      id = R.id.layout_sheetItemOne;
      LinearLayout layoutSheetItemOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetItemOne == null) {
        break missingId;
      }

      id = R.id.layout_sheetItemTwo;
      LinearLayout layoutSheetItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSheetItemTwo == null) {
        break missingId;
      }

      id = R.id.text_itemAnother;
      TextView textItemAnother = ViewBindings.findChildViewById(rootView, id);
      if (textItemAnother == null) {
        break missingId;
      }

      id = R.id.text_itemAnotherLabel;
      TextView textItemAnotherLabel = ViewBindings.findChildViewById(rootView, id);
      if (textItemAnotherLabel == null) {
        break missingId;
      }

      id = R.id.text_itemOne;
      TextView textItemOne = ViewBindings.findChildViewById(rootView, id);
      if (textItemOne == null) {
        break missingId;
      }

      id = R.id.text_itemOneLabel;
      TextView textItemOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (textItemOneLabel == null) {
        break missingId;
      }

      id = R.id.text_itemTwo;
      TextView textItemTwo = ViewBindings.findChildViewById(rootView, id);
      if (textItemTwo == null) {
        break missingId;
      }

      id = R.id.text_itemTwoLabel;
      TextView textItemTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textItemTwoLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException rather than the missing-view message.
      return new ItemSheetDataBinding((LinearLayout) rootView, layoutSheetItemAnother,
          layoutSheetItemOne, layoutSheetItemTwo, textItemAnother, textItemAnotherLabel,
          textItemOne, textItemOneLabel, textItemTwo, textItemTwoLabel);
    }
    // Turns the numeric id into its resource name for the message; with text_itemTwo missing, id
    // holds R.id.text_itemTwo and the message ends with a name of the form
    // package:id/text_itemTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
