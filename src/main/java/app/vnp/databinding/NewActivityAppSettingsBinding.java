/*
 * Gives calling code typed, non-null handles to thirty-five views of the new_activity_app_settings
 * layout, plus its LinearLayout root. inflate builds the view tree and passes its root to bind.
 * bind looks each view up by id beneath the root in a fixed order, then either calls the private
 * constructor with all of them or throws an exception naming the first id it could not find. Every
 * field is final, so a holder stays tied to the tree it was bound to. Callers read the public
 * fields directly and use getRoot to obtain the tree.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * Implements ViewBinding, so generic code can ask this holder for its root through getRoot.
 */
public final class NewActivityAppSettingsBinding implements ViewBinding {
    /**
     * This is the object passed to bind, held as a LinearLayout because bind casts it to that type
     * before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Twelve of the child fields are LinearLayout containers found by id; like every field here,
     * each is non-null once bind returns.
     */
    @NonNull
    public final LinearLayout frontFragmentPopup;

    /**
     * Three fields are AppCompatImageView. If a view of another type sits under one of these ids,
     * the assignment in bind throws ClassCastException instead of reporting a missing id.
     */
    @NonNull
    public final AppCompatImageView icPlaySound;

    @NonNull
    public final AppCompatImageView imgCredits;

    /**
     * Typed ToggleButton, so bind needs a ToggleButton or subclass under img_notiSwitch; an image
     * view there fails the cast.
     */
    @NonNull
    public final ToggleButton imgNotiSwitch;

    @NonNull
    public final AppCompatImageView imgVehicleColor;

    @NonNull
    public final LinearLayout languagePopup;

    @NonNull
    public final LinearLayout layoutAppSettingsMain;

    @NonNull
    public final LinearLayout layoutCallCreditLeft;

    @NonNull
    public final LinearLayout layoutDarkTheme;

    @NonNull
    public final LinearLayout layoutNotificationType;

    @NonNull
    public final LinearLayout layoutSetStopDurationReportLimit;

    @NonNull
    public final LinearLayout layoutShowHideGeofences;

    @NonNull
    public final LinearLayout markerSizePopup;

    /**
     * Found under progress_callCredits; the lookup fails the cast unless the view there is a
     * ProgressBar or a subclass of it.
     */
    @NonNull
    public final ProgressBar progressCallCredits;

    /**
     * Declared TextView; its name matches the sendNotifaction id used in bind.
     */
    @NonNull
    public final TextView sendNotifaction;

    @NonNull
    public final LinearLayout sortPopup;

    @NonNull
    public final TextView textAlertSoundplay;

    @NonNull
    public final TextView textAppVersion;

    /**
     * Unlike the other ten text fields, this one is typed AppCompatTextView. AppCompat methods are
     * therefore reachable without a cast, but a plain TextView under text_callCreditLeft makes
     * bind fail.
     */
    @NonNull
    public final AppCompatTextView textCallCreditLeft;

    @NonNull
    public final TextView textLanguage;

    @NonNull
    public final TextView textMarkerType;

    @NonNull
    public final TextView textSelectedDuration;

    @NonNull
    public final TextView textSelectedFragment;

    @NonNull
    public final TextView textSelectedTone;

    @NonNull
    public final TextView textSortType;

    @NonNull
    public final TextView textVolumeLevel;

    /**
     * Seven fields are ToggleButton, counting imgNotiSwitch; each is looked up and null-checked in
     * bind like the other views.
     */
    @NonNull
    public final ToggleButton toggleDarkTheme;

    @NonNull
    public final ToggleButton toggleEnableMarkerAnimation;

    @NonNull
    public final ToggleButton toggleEnablePassword;

    @NonNull
    public final ToggleButton toggleEnableVoice;

    @NonNull
    public final ToggleButton toggleShowMarkerCluster;

    @NonNull
    public final ToggleButton toggleShowMarkerLabel;

    /**
     * Declared LinearLayout, so bind requires a LinearLayout or subclass under the txtnotifaction
     * id.
     */
    @NonNull
    public final LinearLayout txtnotifaction;

    /**
     * Typed plain View, so any view type under viewDarkTheme satisfies bind, and callers need a
     * cast to use subclass methods.
     */
    @NonNull
    public final View viewDarkTheme;

    @NonNull
    public final LinearLayout volumeLevelLayout;

    /**
     * Private, so instances come only from bind. The argument order matches both the field order
     * and the lookup order in bind, so swapping two same-typed arguments would still compile but
     * bind the wrong views.
     */
    private NewActivityAppSettingsBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout frontFragmentPopup,
                                          @NonNull AppCompatImageView icPlaySound,
                                          @NonNull AppCompatImageView imgCredits,
                                          @NonNull ToggleButton imgNotiSwitch,
                                          @NonNull AppCompatImageView imgVehicleColor,
                                          @NonNull LinearLayout languagePopup,
                                          @NonNull LinearLayout layoutAppSettingsMain,
                                          @NonNull LinearLayout layoutCallCreditLeft,
                                          @NonNull LinearLayout layoutDarkTheme,
                                          @NonNull LinearLayout layoutNotificationType,
                                          @NonNull LinearLayout layoutSetStopDurationReportLimit,
                                          @NonNull LinearLayout layoutShowHideGeofences,
                                          @NonNull LinearLayout markerSizePopup,
                                          @NonNull ProgressBar progressCallCredits,
                                          @NonNull TextView sendNotifaction,
                                          @NonNull LinearLayout sortPopup,
                                          @NonNull TextView textAlertSoundplay,
                                          @NonNull TextView textAppVersion,
                                          @NonNull AppCompatTextView textCallCreditLeft,
                                          @NonNull TextView textLanguage,
                                          @NonNull TextView textMarkerType,
                                          @NonNull TextView textSelectedDuration,
                                          @NonNull TextView textSelectedFragment,
                                          @NonNull TextView textSelectedTone,
                                          @NonNull TextView textSortType,
                                          @NonNull TextView textVolumeLevel,
                                          @NonNull ToggleButton toggleDarkTheme,
                                          @NonNull ToggleButton toggleEnableMarkerAnimation,
                                          @NonNull ToggleButton toggleEnablePassword,
                                          @NonNull ToggleButton toggleEnableVoice,
                                          @NonNull ToggleButton toggleShowMarkerCluster,
                                          @NonNull ToggleButton toggleShowMarkerLabel,
                                          @NonNull LinearLayout txtnotifaction,
                                          @NonNull View viewDarkTheme,
                                          @NonNull LinearLayout volumeLevelLayout) {
        // These are plain stores with no checks, because bind has already rejected every null
        // before calling.
        this.rootView = rootView;
        this.frontFragmentPopup = frontFragmentPopup;
        this.icPlaySound = icPlaySound;
        this.imgCredits = imgCredits;
        this.imgNotiSwitch = imgNotiSwitch;
        this.imgVehicleColor = imgVehicleColor;
        this.languagePopup = languagePopup;
        this.layoutAppSettingsMain = layoutAppSettingsMain;
        this.layoutCallCreditLeft = layoutCallCreditLeft;
        this.layoutDarkTheme = layoutDarkTheme;
        this.layoutNotificationType = layoutNotificationType;
        this.layoutSetStopDurationReportLimit = layoutSetStopDurationReportLimit;
        this.layoutShowHideGeofences = layoutShowHideGeofences;
        this.markerSizePopup = markerSizePopup;
        this.progressCallCredits = progressCallCredits;
        this.sendNotifaction = sendNotifaction;
        this.sortPopup = sortPopup;
        this.textAlertSoundplay = textAlertSoundplay;
        this.textAppVersion = textAppVersion;
        this.textCallCreditLeft = textCallCreditLeft;
        this.textLanguage = textLanguage;
        this.textMarkerType = textMarkerType;
        this.textSelectedDuration = textSelectedDuration;
        this.textSelectedFragment = textSelectedFragment;
        this.textSelectedTone = textSelectedTone;
        this.textSortType = textSortType;
        this.textVolumeLevel = textVolumeLevel;
        this.toggleDarkTheme = toggleDarkTheme;
        this.toggleEnableMarkerAnimation = toggleEnableMarkerAnimation;
        this.toggleEnablePassword = toggleEnablePassword;
        this.toggleEnableVoice = toggleEnableVoice;
        this.toggleShowMarkerCluster = toggleShowMarkerCluster;
        this.toggleShowMarkerLabel = toggleShowMarkerLabel;
        this.txtnotifaction = txtnotifaction;
        this.viewDarkTheme = viewDarkTheme;
        this.volumeLevelLayout = volumeLevelLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the root stored at construction, the same object on every call.
        return rootView;
    }

    @NonNull
    public static NewActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root is inflated without container layout params and is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewActivityAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and attached by hand afterwards. This way bind
        // receives the layout's own root rather than the parent, which the inflater returns when
        // asked to attach.
        View root = inflater.inflate(R.layout.new_activity_app_settings, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added to the parent before bind runs, so a missing view throws after the
        // tree is already attached.
        return bind(root);
    }

    /**
     * rootView must be this layout's root. Lookups search only beneath it, not the view itself,
     * and the final cast requires a LinearLayout.
     */
    @NonNull
    public static NewActivityAppSettingsBinding bind(@NonNull View rootView) {
        // 'id' holds the id of the first required child that is missing when the block is left early.
        int id;
        missingId: {
            // Lookups follow field order and stop at the first miss. For example, if only
            // text_language is absent, the first nineteen lookups succeed, id is left at
            // text_language, and the remaining fifteen are skipped.
            id = R.id.frontFragmentPopup;
            LinearLayout frontFragmentPopup = ViewBindings.findChildViewById(rootView, id);
            if (frontFragmentPopup == null) {
                break missingId;
            }

            id = R.id.ic_playSound;
            AppCompatImageView icPlaySound = ViewBindings.findChildViewById(rootView, id);
            if (icPlaySound == null) {
                break missingId;
            }

            id = R.id.img_credits;
            AppCompatImageView imgCredits = ViewBindings.findChildViewById(rootView, id);
            if (imgCredits == null) {
                break missingId;
            }

            // The view found here is cast to ToggleButton on assignment; the null check covers
            // only an absent id, not a wrong type.
            id = R.id.img_notiSwitch;
            ToggleButton imgNotiSwitch = ViewBindings.findChildViewById(rootView, id);
            if (imgNotiSwitch == null) {
                break missingId;
            }

            id = R.id.img_vehicleColor;
            AppCompatImageView imgVehicleColor = ViewBindings.findChildViewById(rootView, id);
            if (imgVehicleColor == null) {
                break missingId;
            }

            id = R.id.languagePopup;
            LinearLayout languagePopup = ViewBindings.findChildViewById(rootView, id);
            if (languagePopup == null) {
                break missingId;
            }

            // Matched only as a descendant of rootView; if the root itself carried this id, this
            // lookup would not find it.
            id = R.id.layout_appSettingsMain;
            LinearLayout layoutAppSettingsMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutAppSettingsMain == null) {
                break missingId;
            }

            id = R.id.layout_callCreditLeft;
            LinearLayout layoutCallCreditLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutCallCreditLeft == null) {
                break missingId;
            }

            id = R.id.layoutDarkTheme;
            LinearLayout layoutDarkTheme = ViewBindings.findChildViewById(rootView, id);
            if (layoutDarkTheme == null) {
                break missingId;
            }

            id = R.id.layout_notificationType;
            LinearLayout layoutNotificationType = ViewBindings.findChildViewById(rootView, id);
            if (layoutNotificationType == null) {
                break missingId;
            }

            id = R.id.layout_setStopDurationReportLimit;
            LinearLayout layoutSetStopDurationReportLimit = ViewBindings.findChildViewById(rootView, id);
            if (layoutSetStopDurationReportLimit == null) {
                break missingId;
            }

            id = R.id.layout_showHideGeofences;
            LinearLayout layoutShowHideGeofences = ViewBindings.findChildViewById(rootView, id);
            if (layoutShowHideGeofences == null) {
                break missingId;
            }

            id = R.id.markerSizePopup;
            LinearLayout markerSizePopup = ViewBindings.findChildViewById(rootView, id);
            if (markerSizePopup == null) {
                break missingId;
            }

            id = R.id.progress_callCredits;
            ProgressBar progressCallCredits = ViewBindings.findChildViewById(rootView, id);
            if (progressCallCredits == null) {
                break missingId;
            }

            id = R.id.sendNotifaction;
            TextView sendNotifaction = ViewBindings.findChildViewById(rootView, id);
            if (sendNotifaction == null) {
                break missingId;
            }

            id = R.id.sortPopup;
            LinearLayout sortPopup = ViewBindings.findChildViewById(rootView, id);
            if (sortPopup == null) {
                break missingId;
            }

            id = R.id.text_alertSoundplay;
            TextView textAlertSoundplay = ViewBindings.findChildViewById(rootView, id);
            if (textAlertSoundplay == null) {
                break missingId;
            }

            id = R.id.text_appVersion;
            TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (textAppVersion == null) {
                break missingId;
            }

            // The assignment casts to AppCompatTextView, so this is the one text lookup that
            // rejects a plain TextView.
            id = R.id.text_callCreditLeft;
            AppCompatTextView textCallCreditLeft = ViewBindings.findChildViewById(rootView, id);
            if (textCallCreditLeft == null) {
                break missingId;
            }

            id = R.id.text_language;
            TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
            if (textLanguage == null) {
                break missingId;
            }

            id = R.id.text_markerType;
            TextView textMarkerType = ViewBindings.findChildViewById(rootView, id);
            if (textMarkerType == null) {
                break missingId;
            }

            id = R.id.text_selectedDuration;
            TextView textSelectedDuration = ViewBindings.findChildViewById(rootView, id);
            if (textSelectedDuration == null) {
                break missingId;
            }

            id = R.id.textSelectedFragment;
            TextView textSelectedFragment = ViewBindings.findChildViewById(rootView, id);
            if (textSelectedFragment == null) {
                break missingId;
            }

            id = R.id.text_selectedTone;
            TextView textSelectedTone = ViewBindings.findChildViewById(rootView, id);
            if (textSelectedTone == null) {
                break missingId;
            }

            id = R.id.text_sortType;
            TextView textSortType = ViewBindings.findChildViewById(rootView, id);
            if (textSortType == null) {
                break missingId;
            }

            id = R.id.text_volumeLevel;
            TextView textVolumeLevel = ViewBindings.findChildViewById(rootView, id);
            if (textVolumeLevel == null) {
                break missingId;
            }

            id = R.id.toggleDarkTheme;
            ToggleButton toggleDarkTheme = ViewBindings.findChildViewById(rootView, id);
            if (toggleDarkTheme == null) {
                break missingId;
            }

            id = R.id.toggle_enableMarkerAnimation;
            ToggleButton toggleEnableMarkerAnimation = ViewBindings.findChildViewById(rootView, id);
            if (toggleEnableMarkerAnimation == null) {
                break missingId;
            }

            id = R.id.toggle_enablePassword;
            ToggleButton toggleEnablePassword = ViewBindings.findChildViewById(rootView, id);
            if (toggleEnablePassword == null) {
                break missingId;
            }

            id = R.id.toggle_enableVoice;
            ToggleButton toggleEnableVoice = ViewBindings.findChildViewById(rootView, id);
            if (toggleEnableVoice == null) {
                break missingId;
            }

            id = R.id.toggle_showMarkerCluster;
            ToggleButton toggleShowMarkerCluster = ViewBindings.findChildViewById(rootView, id);
            if (toggleShowMarkerCluster == null) {
                break missingId;
            }

            id = R.id.toggle_showMarkerLabel;
            ToggleButton toggleShowMarkerLabel = ViewBindings.findChildViewById(rootView, id);
            if (toggleShowMarkerLabel == null) {
                break missingId;
            }

            id = R.id.txtnotifaction;
            LinearLayout txtnotifaction = ViewBindings.findChildViewById(rootView, id);
            if (txtnotifaction == null) {
                break missingId;
            }

            // Any view type passes here because the target type is View; this lookup fails only
            // when the id is absent.
            id = R.id.viewDarkTheme;
            View viewDarkTheme = ViewBindings.findChildViewById(rootView, id);
            if (viewDarkTheme == null) {
                break missingId;
            }

            id = R.id.volumeLevelLayout;
            LinearLayout volumeLevelLayout = ViewBindings.findChildViewById(rootView, id);
            if (volumeLevelLayout == null) {
                break missingId;
            }

            // Reached only after all thirty-five lookups returned a view. The arguments must stay
            // in the constructor's parameter order.
            return new NewActivityAppSettingsBinding((LinearLayout) rootView, frontFragmentPopup,
                    icPlaySound, imgCredits, imgNotiSwitch, imgVehicleColor, languagePopup,
                    layoutAppSettingsMain, layoutCallCreditLeft, layoutDarkTheme,
                    layoutNotificationType, layoutSetStopDurationReportLimit, layoutShowHideGeofences,
                    markerSizePopup, progressCallCredits, sendNotifaction, sortPopup,
                    textAlertSoundplay, textAppVersion, textCallCreditLeft, textLanguage,
                    textMarkerType, textSelectedDuration, textSelectedFragment, textSelectedTone,
                    textSortType, textVolumeLevel, toggleDarkTheme, toggleEnableMarkerAnimation,
                    toggleEnablePassword, toggleEnableVoice, toggleShowMarkerCluster,
                    toggleShowMarkerLabel, txtnotifaction, viewDarkTheme, volumeLevelLayout);
        }
        // Control arrives here only through a break, with id naming the first miss;
        // getResourceName turns it into the package:type/entry name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A null view ends bind with this exception, so a returned binding never has a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
