/*
 * Gives typed access to the views of the new_activity_vehicle_info layout: a LinearLayout root
 * holding two AutoCompleteTextView fields, three LinearLayout sections and twenty-seven TextView
 * labels. Either inflate overload builds the view tree and hands it to bind. bind fetches every
 * required child by its resource ID and only then calls the private constructor, so an instance
 * exists only when every child was found. If any lookup fails, bind throws instead of returning
 * and names the first absent ID in its search order. Once built, the object holds final
 * references, and callers reach the tree through getRoot and the public fields.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * Holds the root and the 32 child views that bind found; the fields are public and final, so
 * callers read views directly and never reassign them.
 */
public final class NewActivityVehicleInfoBinding implements ViewBinding {
  /**
   * Private because getRoot is its only accessor; it is the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * One of the two AutoCompleteTextView children; bind finds it under R.id.autoCompleteBrand,
   * whose name matches the field exactly, unlike the underscored IDs further down.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleteBrand;

  @NonNull
  public final AutoCompleteTextView autoCompleteModel;

  /**
   * driverInfo, layoutImeiNumber and layoutPhone are typed as LinearLayout, so a view of another
   * type under one of those IDs fails with a ClassCastException when bind assigns it, rather than
   * being reported as missing.
   */
  @NonNull
  public final LinearLayout driverInfo;

  @NonNull
  public final LinearLayout layoutImeiNumber;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final TextView odometerReset;

  /**
   * Field names drop the underscores from the IDs and capitalise the letter that follows where
   * needed: R.id.text_5YearsPermitExpiryDate becomes text5YearsPermitExpiryDate, and
   * R.id.text_appVersion becomes textAppVersion.
   */
  @NonNull
  public final TextView text5YearsPermitExpiryDate;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textChasisNumber;

  @NonNull
  public final TextView textDateAdded;

  @NonNull
  public final TextView textDriverName;

  @NonNull
  public final TextView textDriverNumber;

  @NonNull
  public final TextView textFitnessExpiryDate;

  @NonNull
  public final TextView textImeiNumber;

  @NonNull
  public final TextView textInsuranceExpiryDate;

  @NonNull
  public final TextView textNationalPermitExpiryDate;

  @NonNull
  public final TextView textNextServiceDate;

  @NonNull
  public final TextView textPhone;

  @NonNull
  public final TextView textPlateNumber;

  @NonNull
  public final TextView textPollutionExpiryDate;

  @NonNull
  public final TextView textRegistrationCertificate;

  @NonNull
  public final TextView textRenewSubscription;

  @NonNull
  public final TextView textSubscriptionExpiryDate;

  @NonNull
  public final TextView textTaxExpiryDate;

  @NonNull
  public final TextView textVehicleNameSubscriptionHeader;

  @NonNull
  public final TextView textVehicleNumber;

  @NonNull
  public final TextView textView5YearsPermitImage;

  @NonNull
  public final TextView textViewFitnessImage;

  @NonNull
  public final TextView textViewInsuranceImage;

  @NonNull
  public final TextView textViewNationalPermitImage;

  @NonNull
  public final TextView textViewPollutionImage;

  @NonNull
  public final TextView textViewTaxImage;

  /**
   * Private, so the only way in is bind, which passes each argument only after its null check. The
   * parameter order must match the argument list at the end of bind: all 33 arguments are
   * positional and 27 share the TextView type, so a swap would compile but wire the wrong view to
   * a field.
   */
  private NewActivityVehicleInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteBrand,
      @NonNull AutoCompleteTextView autoCompleteModel, @NonNull LinearLayout driverInfo,
      @NonNull LinearLayout layoutImeiNumber, @NonNull LinearLayout layoutPhone,
      @NonNull TextView odometerReset, @NonNull TextView text5YearsPermitExpiryDate,
      @NonNull TextView textAppVersion, @NonNull TextView textChasisNumber,
      @NonNull TextView textDateAdded, @NonNull TextView textDriverName,
      @NonNull TextView textDriverNumber, @NonNull TextView textFitnessExpiryDate,
      @NonNull TextView textImeiNumber, @NonNull TextView textInsuranceExpiryDate,
      @NonNull TextView textNationalPermitExpiryDate, @NonNull TextView textNextServiceDate,
      @NonNull TextView textPhone, @NonNull TextView textPlateNumber,
      @NonNull TextView textPollutionExpiryDate, @NonNull TextView textRegistrationCertificate,
      @NonNull TextView textRenewSubscription, @NonNull TextView textSubscriptionExpiryDate,
      @NonNull TextView textTaxExpiryDate, @NonNull TextView textVehicleNameSubscriptionHeader,
      @NonNull TextView textVehicleNumber, @NonNull TextView textView5YearsPermitImage,
      @NonNull TextView textViewFitnessImage, @NonNull TextView textViewInsuranceImage,
      @NonNull TextView textViewNationalPermitImage, @NonNull TextView textViewPollutionImage,
      @NonNull TextView textViewTaxImage) {
    this.rootView = rootView;
    this.autoCompleteBrand = autoCompleteBrand;
    this.autoCompleteModel = autoCompleteModel;
    this.driverInfo = driverInfo;
    this.layoutImeiNumber = layoutImeiNumber;
    this.layoutPhone = layoutPhone;
    this.odometerReset = odometerReset;
    this.text5YearsPermitExpiryDate = text5YearsPermitExpiryDate;
    this.textAppVersion = textAppVersion;
    this.textChasisNumber = textChasisNumber;
    this.textDateAdded = textDateAdded;
    this.textDriverName = textDriverName;
    this.textDriverNumber = textDriverNumber;
    this.textFitnessExpiryDate = textFitnessExpiryDate;
    this.textImeiNumber = textImeiNumber;
    this.textInsuranceExpiryDate = textInsuranceExpiryDate;
    this.textNationalPermitExpiryDate = textNationalPermitExpiryDate;
    this.textNextServiceDate = textNextServiceDate;
    this.textPhone = textPhone;
    this.textPlateNumber = textPlateNumber;
    this.textPollutionExpiryDate = textPollutionExpiryDate;
    this.textRegistrationCertificate = textRegistrationCertificate;
    this.textRenewSubscription = textRenewSubscription;
    this.textSubscriptionExpiryDate = textSubscriptionExpiryDate;
    this.textTaxExpiryDate = textTaxExpiryDate;
    this.textVehicleNameSubscriptionHeader = textVehicleNameSubscriptionHeader;
    this.textVehicleNumber = textVehicleNumber;
    this.textView5YearsPermitImage = textView5YearsPermitImage;
    this.textViewFitnessImage = textViewFitnessImage;
    this.textViewInsuranceImage = textViewInsuranceImage;
    this.textViewNationalPermitImage = textViewNationalPermitImage;
    this.textViewPollutionImage = textViewPollutionImage;
    this.textViewTaxImage = textViewTaxImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that was passed to bind, which after inflate is the freshly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static NewActivityVehicleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so layout attributes on the root element are not
    // applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityVehicleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root from it, but always with
    // attach false; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.new_activity_vehicle_info, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the root is already inside the parent if bind then throws.
    return bind(root);
  }

  @NonNull
  public static NewActivityVehicleInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A labelled block: each failed lookup breaks out of it, skips the return and falls through to
    // the throw below, with id still holding the ID just tried.
    missingId: {
      // Setting id before each lookup is what lets the error path name the view. The search order
      // therefore decides which ID is reported when several are missing: with autoCompleteModel
      // and textPhone both absent, the message names autoCompleteModel.
      id = R.id.autoCompleteBrand;
      AutoCompleteTextView autoCompleteBrand = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteBrand == null) {
        break missingId;
      }

      id = R.id.autoCompleteModel;
      AutoCompleteTextView autoCompleteModel = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteModel == null) {
        break missingId;
      }

      id = R.id.driverInfo;
      LinearLayout driverInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }

      // The IDs mix styles: this one is layout_imeiNumber, while the neighbouring layoutPhone has
      // no underscore, so an ID must be copied exactly rather than inferred from its field name.
      id = R.id.layout_imeiNumber;
      LinearLayout layoutImeiNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutImeiNumber == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.odometer_reset;
      TextView odometerReset = ViewBindings.findChildViewById(rootView, id);
      if (odometerReset == null) {
        break missingId;
      }

      id = R.id.text_5YearsPermitExpiryDate;
      TextView text5YearsPermitExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (text5YearsPermitExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_appVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.text_chasisNumber;
      TextView textChasisNumber = ViewBindings.findChildViewById(rootView, id);
      if (textChasisNumber == null) {
        break missingId;
      }

      id = R.id.text_dateAdded;
      TextView textDateAdded = ViewBindings.findChildViewById(rootView, id);
      if (textDateAdded == null) {
        break missingId;
      }

      id = R.id.text_driverName;
      TextView textDriverName = ViewBindings.findChildViewById(rootView, id);
      if (textDriverName == null) {
        break missingId;
      }

      id = R.id.text_driverNumber;
      TextView textDriverNumber = ViewBindings.findChildViewById(rootView, id);
      if (textDriverNumber == null) {
        break missingId;
      }

      id = R.id.text_fitnessExpiryDate;
      TextView textFitnessExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textFitnessExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_imeiNumber;
      TextView textImeiNumber = ViewBindings.findChildViewById(rootView, id);
      if (textImeiNumber == null) {
        break missingId;
      }

      id = R.id.text_insuranceExpiryDate;
      TextView textInsuranceExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textInsuranceExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_nationalPermitExpiryDate;
      TextView textNationalPermitExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textNationalPermitExpiryDate == null) {
        break missingId;
      }

      id = R.id.textNextServiceDate;
      TextView textNextServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (textNextServiceDate == null) {
        break missingId;
      }

      id = R.id.textPhone;
      TextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.text_plateNumber;
      TextView textPlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPlateNumber == null) {
        break missingId;
      }

      id = R.id.text_pollutionExpiryDate;
      TextView textPollutionExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textPollutionExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_registrationCertificate;
      TextView textRegistrationCertificate = ViewBindings.findChildViewById(rootView, id);
      if (textRegistrationCertificate == null) {
        break missingId;
      }

      id = R.id.text_renewSubscription;
      TextView textRenewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (textRenewSubscription == null) {
        break missingId;
      }

      id = R.id.text_subscriptionExpiryDate;
      TextView textSubscriptionExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_taxExpiryDate;
      TextView textTaxExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (textTaxExpiryDate == null) {
        break missingId;
      }

      id = R.id.text_vehicleNameSubscriptionHeader;
      TextView textVehicleNameSubscriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNameSubscriptionHeader == null) {
        break missingId;
      }

      id = R.id.text_vehicleNumber;
      TextView textVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (textVehicleNumber == null) {
        break missingId;
      }

      id = R.id.text_view5YearsPermitImage;
      TextView textView5YearsPermitImage = ViewBindings.findChildViewById(rootView, id);
      if (textView5YearsPermitImage == null) {
        break missingId;
      }

      id = R.id.text_viewFitnessImage;
      TextView textViewFitnessImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewFitnessImage == null) {
        break missingId;
      }

      id = R.id.text_viewInsuranceImage;
      TextView textViewInsuranceImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewInsuranceImage == null) {
        break missingId;
      }

      id = R.id.text_viewNationalPermitImage;
      TextView textViewNationalPermitImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewNationalPermitImage == null) {
        break missingId;
      }

      id = R.id.text_viewPollutionImage;
      TextView textViewPollutionImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewPollutionImage == null) {
        break missingId;
      }

      id = R.id.text_viewTaxImage;
      TextView textViewTaxImage = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxImage == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded. The root is not type-checked first, so a root
      // of another type throws ClassCastException here rather than the missing-view error.
      return new NewActivityVehicleInfoBinding((LinearLayout) rootView, autoCompleteBrand,
          autoCompleteModel, driverInfo, layoutImeiNumber, layoutPhone, odometerReset,
          text5YearsPermitExpiryDate, textAppVersion, textChasisNumber, textDateAdded,
          textDriverName, textDriverNumber, textFitnessExpiryDate, textImeiNumber,
          textInsuranceExpiryDate, textNationalPermitExpiryDate, textNextServiceDate, textPhone,
          textPlateNumber, textPollutionExpiryDate, textRegistrationCertificate, textRenewSubscription,
          textSubscriptionExpiryDate, textTaxExpiryDate, textVehicleNameSubscriptionHeader,
          textVehicleNumber, textView5YearsPermitImage, textViewFitnessImage, textViewInsuranceImage,
          textViewNationalPermitImage, textViewPollutionImage, textViewTaxImage);
    }
    // getResourceName turns the int ID into the resource's full package:type/entry name for the
    // message. The local String can share the label's name because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that catch that type also catch a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
