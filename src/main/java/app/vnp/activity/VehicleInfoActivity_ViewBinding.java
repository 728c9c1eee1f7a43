/*
 * Looks up VehicleInfoActivity's views inside a root view, stores 31 of them in the activity's
 * fields, and attaches debounced click handlers to 20 that call the matching activity methods.
 * Each clicked view is also kept in a private field of this class. Binding must follow
 * setContentView, since lookups go through the window's decor view or the given root; a missing or
 * wrongly typed view throws during construction. unbind first nulls the 31 activity fields, then
 * removes the 20 listeners and drops its own references, and may run only once.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds VehicleInfoActivity's view fields and click handlers to its layout by id; unbind() undoes both.
 * Written by hand in the style of the generated bindings, as this class shipped without one.
 */
public class VehicleInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null afterwards marks the binding as
   * spent, which is how a second unbind is detected.
   */
  private VehicleInfoActivity target;

  /**
   * Each private View field keeps a view that got a click listener, so unbind can remove that
   * listener after the activity's own fields are already nulled; these are then the last
   * references this class holds.
   */
  private View vehicleNameSubscriptionHeaderView;

  private View vehicleNumberView;

  private View chasisNumberView;

  private View plateNumberView;

  private View dateAddedView;

  private View registrationCertificateView;

  private View viewPollutionImageView;

  private View viewInsuranceImageView;

  private View viewFitnessImageView;

  private View viewNationalPermitImageView;

  private View view5YearsPermitImageView;

  private View viewTaxImageView;

  private View insuranceExpiryDateView;

  private View pollutionExpiryDateView;

  private View taxExpiryDateView;

  private View fitnessExpiryDateView;

  private View nationalPermitExpiryDateView;

  private View fiveYearsPermitExpiryDateView;

  private View textNextServiceDateView;

  private View renewSubscriptionView;

  /**
   * Binds against the window's decor view, so the views are found only once the layout is set;
   * called earlier, the first lookup throws.
   */
  @UiThread
  public VehicleInfoActivity_ViewBinding(VehicleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The first missing or mistyped view stops construction with an exception quoting its
   * description string, leaving later fields unassigned.
   */
  @UiThread
  public VehicleInfoActivity_ViewBinding(final VehicleInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and method
    // from this string; castView then fails with the field description if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.text_vehicleNumber, "field 'vehicleNumberText' and method 'onClickVehicleNumber'");
    target.vehicleNumberText = Utils.castView(view, R.id.text_vehicleNumber, "field 'vehicleNumberText'", TextView.class);
    vehicleNumberView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances: after a click,
    // further clicks on any debounced view are dropped until the main thread's queue runs again,
    // so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVehicleNumber();
      }
    });
    // The date-added row is both a field and a click target, with the same lookup, cast and
    // listener pattern as the vehicle number.
    view = Utils.findRequiredView(source, R.id.text_dateAdded, "field 'dateAddedText' and method 'onClickDateAdded'");
    target.dateAddedText = Utils.castView(view, R.id.text_dateAdded, "field 'dateAddedText'", TextView.class);
    dateAddedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateAdded();
      }
    });
    // Registration certificate: the method named in the description must exist on the activity
    // with no parameters, as doClick calls it directly.
    view = Utils.findRequiredView(source, R.id.text_registrationCertificate, "field 'registrationCertificateText' and method 'onClickRegistrationCertificate'");
    target.registrationCertificateText = Utils.castView(view, R.id.text_registrationCertificate, "field 'registrationCertificateText'", TextView.class);
    registrationCertificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegistrationCertificate();
      }
    });
    // Insurance expiry date: tapping the row calls onClickInsuranceExpiryDate; its image link is a
    // separate view bound below.
    view = Utils.findRequiredView(source, R.id.text_insuranceExpiryDate, "field 'insuranceDateText' and method 'onClickInsuranceExpiryDate'");
    target.insuranceDateText = Utils.castView(view, R.id.text_insuranceExpiryDate, "field 'insuranceDateText'", TextView.class);
    insuranceExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInsuranceExpiryDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_pollutionExpiryDate, "field 'pollutionDateText' and method 'onClickPollutionExpiryDate'");
    target.pollutionDateText = Utils.castView(view, R.id.text_pollutionExpiryDate, "field 'pollutionDateText'", TextView.class);
    pollutionExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPollutionExpiryDate();
      }
    });
    // Field only: findRequiredViewAsType does the lookup and the type check in one call and
    // attaches no listener, so a tap here reaches no handler.
    target.subscriptionDateText = Utils.findRequiredViewAsType(source, R.id.text_subscriptionExpiryDate, "field 'subscriptionDateText'", TextView.class);
    // The handler is called by its exact name onClickinsuranceCertificate, lower-case i included;
    // renaming it on the activity needs the same change here.
    view = Utils.findRequiredView(source, R.id.text_viewInsuranceImage, "field 'insuranceImageText' and method 'onClickinsuranceCertificate'");
    target.insuranceImageText = Utils.castView(view, R.id.text_viewInsuranceImage, "field 'insuranceImageText'", TextView.class);
    viewInsuranceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickinsuranceCertificate();
      }
    });
    // Pollution image link; its expiry date was bound just above with its own handler.
    view = Utils.findRequiredView(source, R.id.text_viewPollutionImage, "field 'pollutionImageText' and method 'onClickPollutionCertificate'");
    target.pollutionImageText = Utils.castView(view, R.id.text_viewPollutionImage, "field 'pollutionImageText'", TextView.class);
    viewPollutionImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPollutionCertificate();
      }
    });
    // appVersion is display only, bound without a listener and so without a private View field.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.text_appVersion, "field 'appVersion'", TextView.class);
    // The header text is both a field and the target of onClickVehicleName.
    view = Utils.findRequiredView(source, R.id.text_vehicleNameSubscriptionHeader, "field 'headerText' and method 'onClickVehicleName'");
    target.headerText = Utils.castView(view, R.id.text_vehicleNameSubscriptionHeader, "field 'headerText'", TextView.class);
    vehicleNameSubscriptionHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVehicleName();
      }
    });
    // Fitness starts the pairs of an expiry-date view and a view-image link, each with its own
    // handler; national permit, five-year permit and tax follow the same pairing.
    view = Utils.findRequiredView(source, R.id.text_fitnessExpiryDate, "field 'text_fitnessExpiryDate' and method 'onClickFitnessExpiryDate'");
    target.text_fitnessExpiryDate = Utils.castView(view, R.id.text_fitnessExpiryDate, "field 'text_fitnessExpiryDate'", TextView.class);
    fitnessExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFitnessExpiryDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_viewFitnessImage, "field 'text_viewFitnessImage' and method 'onViewFitnessImage'");
    target.text_viewFitnessImage = Utils.castView(view, R.id.text_viewFitnessImage, "field 'text_viewFitnessImage'", TextView.class);
    viewFitnessImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewFitnessImage();
      }
    });
    // National permit expiry date: tapping calls onClickNationalExpiryDate.
    view = Utils.findRequiredView(source, R.id.text_nationalPermitExpiryDate, "field 'text_nationalPermitExpiryDate' and method 'onClickNationalExpiryDate'");
    target.text_nationalPermitExpiryDate = Utils.castView(view, R.id.text_nationalPermitExpiryDate, "field 'text_nationalPermitExpiryDate'", TextView.class);
    nationalPermitExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNationalExpiryDate();
      }
    });
    // National permit image link, calling onViewNationalPermitImage.
    view = Utils.findRequiredView(source, R.id.text_viewNationalPermitImage, "field 'text_viewNationalPermitImage' and method 'onViewNationalPermitImage'");
    target.text_viewNationalPermitImage = Utils.castView(view, R.id.text_viewNationalPermitImage, "field 'text_viewNationalPermitImage'", TextView.class);
    viewNationalPermitImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewNationalPermitImage();
      }
    });
    // Five-year permit expiry date, with the handler onClickYearExpiryDate.
    view = Utils.findRequiredView(source, R.id.text_5YearsPermitExpiryDate, "field 'text_5YearsPermitExpiryDate' and method 'onClickYearExpiryDate'");
    target.text_5YearsPermitExpiryDate = Utils.castView(view, R.id.text_5YearsPermitExpiryDate, "field 'text_5YearsPermitExpiryDate'", TextView.class);
    fiveYearsPermitExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickYearExpiryDate();
      }
    });
    // Five-year permit image link, calling onView5YearPermitImage.
    view = Utils.findRequiredView(source, R.id.text_view5YearsPermitImage, "field 'text_view5YearsPermitImage' and method 'onView5YearPermitImage'");
    target.text_view5YearsPermitImage = Utils.castView(view, R.id.text_view5YearsPermitImage, "field 'text_view5YearsPermitImage'", TextView.class);
    view5YearsPermitImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView5YearPermitImage();
      }
    });
    // Next service date: the id has no underscore, unlike most ids here; it must match the
    // layout's id exactly.
    view = Utils.findRequiredView(source, R.id.textNextServiceDate, "field 'textNextServiceDate' and method 'onClickNextServiceDate'");
    target.textNextServiceDate = Utils.castView(view, R.id.textNextServiceDate, "field 'textNextServiceDate'", TextView.class);
    textNextServiceDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextServiceDate();
      }
    });
    // Tax expiry date, calling onClickTaxExpiryDate; the tax image link follows.
    view = Utils.findRequiredView(source, R.id.text_taxExpiryDate, "field 'text_taxExpiryDate' and method 'onClickTaxExpiryDate'");
    target.text_taxExpiryDate = Utils.castView(view, R.id.text_taxExpiryDate, "field 'text_taxExpiryDate'", TextView.class);
    taxExpiryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTaxExpiryDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_viewTaxImage, "field 'text_viewTaxImage' and method 'onViewTaxImage'");
    target.text_viewTaxImage = Utils.castView(view, R.id.text_viewTaxImage, "field 'text_viewTaxImage'", TextView.class);
    viewTaxImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTaxImage();
      }
    });
    // Phone and driver details are display only: bound as fields with no listeners.
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
    target.text_driverName = Utils.findRequiredViewAsType(source, R.id.text_driverName, "field 'text_driverName'", TextView.class);
    target.text_driverNumber = Utils.findRequiredViewAsType(source, R.id.text_driverNumber, "field 'text_driverNumber'", TextView.class);
    // The id is spelled text_chasisNumber while the activity field is text_chassisNumber; each
    // spelling must match its own side.
    view = Utils.findRequiredView(source, R.id.text_chasisNumber, "field 'text_chassisNumber' and method 'onClickChassisNumber'");
    target.text_chassisNumber = Utils.castView(view, R.id.text_chasisNumber, "field 'text_chassisNumber'", TextView.class);
    chasisNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChassisNumber();
      }
    });
    // Plate number: both a field and the target of onClickPlateNumber.
    view = Utils.findRequiredView(source, R.id.text_plateNumber, "field 'text_plateNumber' and method 'onClickPlateNumber'");
    target.text_plateNumber = Utils.castView(view, R.id.text_plateNumber, "field 'text_plateNumber'", TextView.class);
    plateNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlateNumber();
      }
    });
    // These containers are checked as LinearLayout, so changing their type in the layout makes
    // construction throw.
    target.driverInfo = Utils.findRequiredViewAsType(source, R.id.driverInfo, "field 'driverInfo'", LinearLayout.class);
    target.layout_imeiNumber = Utils.findRequiredViewAsType(source, R.id.layout_imeiNumber, "field 'layout_imeiNumber'", LinearLayout.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layoutPhone, "field 'layoutPhone'", LinearLayout.class);
    // Brand and model inputs are bound as AutoCompleteTextView; a plain TextView in the layout
    // would fail the type check.
    target.autoCompleteBrand = Utils.findRequiredViewAsType(source, R.id.autoCompleteBrand, "field 'autoCompleteBrand'", AutoCompleteTextView.class);
    target.autoCompleteModel = Utils.findRequiredViewAsType(source, R.id.autoCompleteModel, "field 'autoCompleteModel'", AutoCompleteTextView.class);
    target.text_imeiNumber = Utils.findRequiredViewAsType(source, R.id.text_imeiNumber, "field 'text_imeiNumber'", TextView.class);
    target.odometer_reset = Utils.findRequiredViewAsType(source, R.id.odometer_reset, "field 'odometer_reset'", TextView.class);
    // Renew subscription is method only: no activity field, so the description names just the
    // method and this private field is its only reference here.
    view = Utils.findRequiredView(source, R.id.text_renewSubscription, "method 'onClickRenewSubscription'");
    renewSubscriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRenewSubscription();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, then clears the field, so a second call finds null and
    // throws instead of nulling twice.
    VehicleInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 31 activity fields set by the constructor, so the activity stops holding its
    // views.
    target.vehicleNumberText = null;
    target.dateAddedText = null;
    target.registrationCertificateText = null;
    target.insuranceDateText = null;
    target.pollutionDateText = null;
    target.subscriptionDateText = null;
    target.insuranceImageText = null;
    target.pollutionImageText = null;
    target.appVersion = null;
    target.headerText = null;
    target.text_fitnessExpiryDate = null;
    target.text_viewFitnessImage = null;
    target.text_nationalPermitExpiryDate = null;
    target.text_viewNationalPermitImage = null;
    target.text_5YearsPermitExpiryDate = null;
    target.text_view5YearsPermitImage = null;
    target.textNextServiceDate = null;
    target.text_taxExpiryDate = null;
    target.text_viewTaxImage = null;
    target.textPhone = null;
    target.text_driverName = null;
    target.text_driverNumber = null;
    target.text_chassisNumber = null;
    target.text_plateNumber = null;
    target.driverInfo = null;
    target.layout_imeiNumber = null;
    target.layoutPhone = null;
    target.autoCompleteBrand = null;
    target.autoCompleteModel = null;
    target.text_imeiNumber = null;
    target.odometer_reset = null;

    // Removes all 20 listeners; each captured the target, so clearing them drops the views'
    // references to the activity through this binding.
    vehicleNameSubscriptionHeaderView.setOnClickListener(null);
    vehicleNameSubscriptionHeaderView = null;
    vehicleNumberView.setOnClickListener(null);
    vehicleNumberView = null;
    chasisNumberView.setOnClickListener(null);
    chasisNumberView = null;
    plateNumberView.setOnClickListener(null);
    plateNumberView = null;
    dateAddedView.setOnClickListener(null);
    dateAddedView = null;
    registrationCertificateView.setOnClickListener(null);
    registrationCertificateView = null;
    viewPollutionImageView.setOnClickListener(null);
    viewPollutionImageView = null;
    viewInsuranceImageView.setOnClickListener(null);
    viewInsuranceImageView = null;
    viewFitnessImageView.setOnClickListener(null);
    viewFitnessImageView = null;
    viewNationalPermitImageView.setOnClickListener(null);
    viewNationalPermitImageView = null;
    view5YearsPermitImageView.setOnClickListener(null);
    view5YearsPermitImageView = null;
    viewTaxImageView.setOnClickListener(null);
    viewTaxImageView = null;
    insuranceExpiryDateView.setOnClickListener(null);
    insuranceExpiryDateView = null;
    pollutionExpiryDateView.setOnClickListener(null);
    pollutionExpiryDateView = null;
    taxExpiryDateView.setOnClickListener(null);
    taxExpiryDateView = null;
    fitnessExpiryDateView.setOnClickListener(null);
    fitnessExpiryDateView = null;
    nationalPermitExpiryDateView.setOnClickListener(null);
    nationalPermitExpiryDateView = null;
    fiveYearsPermitExpiryDateView.setOnClickListener(null);
    fiveYearsPermitExpiryDateView = null;
    textNextServiceDateView.setOnClickListener(null);
    textNextServiceDateView = null;
    renewSubscriptionView.setOnClickListener(null);
    renewSubscriptionView = null;
  }
}
