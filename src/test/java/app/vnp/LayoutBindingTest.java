/*
 * Runs every listed layout through inflation in one test, collecting failures instead of stopping
 * at the first, so one run reports every broken layout. For each name it builds a Robolectric
 * AppCompatActivity and applies the app theme before setup. It then either calls the generated
 * binding's static inflate by reflection or, when bindingClass finds no class, inflates the raw
 * resource whose id it reads from R.layout by field name. The activity is torn down in finally
 * whether or not the layout failed.
 */
package app.vnp;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Inflates every layout of the app. A layout with a view binding class goes through its
 * XBinding.inflate(LayoutInflater), whose bind() fails on a missing view (NullPointerException
 * "Missing required view with ID") or a view of the wrong type (ClassCastException); the others
 * are inflated as they are. Each layout gets a fresh themed activity, so that map fragments
 * declared with a fragment tag can be added.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    /** Every file in src/main/res/layout. */
    private static final String[] LAYOUTS = {
            "activity_add_user", "activity_admin_panel", "activity_bluetooth_connection",
            "activity_bluetooth_scan", "activity_create_new_poi", "activity_dashboard",
            "activity_installer", "activity_main_jc", "activity_main_new", "activity_marker",
            "activity_marker_info", "activity_nearby_places", "activity_new_signup",
            "activity_notification_filter", "activity_other_reports",
            "activity_parking_mode_additional_settings", "activity_playback", "activity_player",
            "activity_poi_list", "activity_reachability", "activity_road_side_assistance_benefits",
            "activity_road_side_benefits", "activity_road_side_list", "activity_road_side_services",
            "activity_road_side_services_map", "activity_s_fuel", "activity_share_vehicle",
            "activity_splashscreen", "activity_terms_conditions", "activity_users",
            "activity_video_list", "activity_video_play", "activity_voice_call",
            "bluetooth_connection_fragment", "bottom_sheet", "bottom_sheet_new",
            "call_driver_dialog", "custom_info_window", "custom_marker_layout", "default_header",
            "dialog", "dialog_alert_volume_low_popup", "dialog_bottom_sheet_info",
            "dialog_capture_preview_image", "dialog_edit_credit_count",
            "dialog_load_unload_preview_popup", "dialog_load_unload_weight",
            "dialog_notification_search_filter", "dialog_parking_mode_info_popup",
            "dialog_password_prompt", "dialog_powercut_popup", "dialog_promotion_new",
            "dialog_reset_odometer", "dialog_select_date", "dialog_sos_alert_info_popup",
            "dialog_spymode_alert_popup", "dialog_subscription_amount_details",
            "dialog_subscription_expired_popup", "dialog_tow_alert", "dialog_update_profile",
            "dialog_update_stop_duration_report", "dialog_vehicle_list", "extended_info_window",
            "fragment_b_fuel_add", "fragment_bottom_sheet", "fragment_bottom_sheet2",
            "fragment_more_info", "fragment_new_map", "fragment_path", "fragment_s_fuel_history",
            "fragment_share_multiple_vehicle", "fragment_share_single_vehicle", "fragment_signup",
            "fragment_vehicles", "fragment_verify_otp", "fuel_payment_popup", "header_diesel_list",
            "image_marker_info_window", "info_window_layout", "item_bluetooth_device",
            "item_bottom_sheet", "item_bottom_sheet_new", "item_bottom_sheet_watch",
            "item_call_driver", "item_distance", "item_event_report_row", "item_fuel_history",
            "item_marker_image", "item_notification_filter", "item_poi", "item_reachability_report",
            "item_report_row", "item_row_dash_distance", "item_row_dialog", "item_row_subscription",
            "item_row_switch_notification_alert", "item_row_tools_menu", "item_row_vehicle_share",
            "item_row_vehicle_streaming", "item_row_vehicle_subscription", "item_sheet_data",
            "item_stop_report_row", "item_vehicle_list", "item_vehicle_list_new", "lay_marker",
            "list_item", "media_controller", "multiple_vehicle_dialog",
            "new_activity_activate_tracker", "new_activity_add_watch_contact",
            "new_activity_app_settings", "new_activity_call_credits",
            "new_activity_call_credits_info", "new_activity_configuration",
            "new_activity_confirm_immobilize", "new_activity_dashboard", "new_activity_follower",
            "new_activity_forgot_pass_otp", "new_activity_forgot_password",
            "new_activity_fuel_history", "new_activity_geofence", "new_activity_geofence_map",
            "new_activity_help", "new_activity_immobilize", "new_activity_leader",
            "new_activity_live_streaming", "new_activity_load_unload",
            "new_activity_load_unload_vehicle_list", "new_activity_login", "new_activity_main",
            "new_activity_notification_filter_on_off", "new_activity_profile_page",
            "new_activity_reports", "new_activity_reset_password", "new_activity_s_tools",
            "new_activity_scanner", "new_activity_share_location",
            "new_activity_show_hide_geofences", "new_activity_signup_one",
            "new_activity_signup_three", "new_activity_signup_two", "new_activity_start_screen",
            "new_activity_streaming_vehicle_list", "new_activity_subscriptions",
            "new_activity_tracker_info", "new_activity_vehicle_info", "new_activity_vehicle_list",
            "new_activity_watch_images_list", "new_bottom_sheet", "new_dialog_submit_geofence",
            "new_dialog_view_registration_certificate", "new_fragment_chat",
            "new_fragment_follower_map", "new_fragment_followers", "new_fragment_geofences",
            "new_fragment_immobilized_vehicles", "new_fragment_map",
            "new_fragment_mobilized_vehicles", "new_fragment_notification",
            "new_fragment_parking_mode", "new_fragment_vehicle_user_main", "new_fragment_vehicles",
            "new_item_available_geofence", "new_item_distance_report_row",
            "new_item_noti_filter_vehicle_row", "new_item_parking_mode", "new_item_row_chat",
            "new_item_row_child_user", "new_item_row_followers", "new_item_row_geofence_type",
            "new_item_row_help", "new_item_row_immobilized_vehicle", "new_item_row_notification",
            "new_item_row_search", "new_item_row_vehicle_info",
            "new_item_row_watch_contact_details", "new_item_test", "new_one_activity_main",
            "new_searchable_dialog", "new_watch_bottom_sheet", "overspeed_dialog",
            "poi_searchable_dialog", "popup_fragment_selection", "popup_notification_filter",
            "popup_window", "popup_window_volume", "select_geofence_list",
            "select_report_type_dialog", "subscription_dialog_layout",
            "updated_activity_report_map", "window_layout"
    };

    /**
     * Only unchecked exceptions and reflective wrappers are collected; a checked exception such as
     * NoSuchFieldException for a name missing from R.layout, or NoSuchMethodException for a
     * binding without inflate(LayoutInflater), leaves the loop and fails the test at once.
     */
    @Test
    public void everyLayoutInflatesWithTheViewsItsBindingNeeds() throws Exception {
        // Holds one "layout: cause" line per failing layout; the assertion at the end reports them
        // all together.
        List<String> failures = new ArrayList<>();
        for (String layout : LAYOUTS) {
            // A fresh controller per layout keeps fragments added by one layout out of the next.
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
            // Set before setup so the activity is created with the app theme, whose attributes
            // AppCompat widgets and styled views resolve while inflating.
            controller.get().setTheme(R.style.AppTheme);
            // setup moves the activity through create, start and resume, so inflation happens in a
            // running activity that can host fragment tags.
            LayoutInflater inflater = controller.setup().get().getLayoutInflater();
            try {
                Class<?> binding = bindingClass(layout);
                View root;
                if (binding != null) {
                    // The generated one-argument inflate inflates with no parent and then calls
                    // bind; anything thrown inside arrives wrapped in InvocationTargetException.
                    Object inflated = binding.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                    // getRoot is an instance method, so it is invoked on the binding object that
                    // inflate returned.
                    root = (View) binding.getMethod("getRoot").invoke(inflated);
                } else {
                    // With a null parent, the root's own layout parameters are not applied; this
                    // only checks that the views can be created.
                    root = inflater.inflate(R.layout.class.getField(layout).getInt(null), null);
                }
                // Recorded rather than thrown, so the loop goes on to the remaining layouts.
                if (root == null) {
                    failures.add(layout + ": no root view");
                }
            } catch (InvocationTargetException e) {
                // Reports the cause, such as the NullPointerException "Missing required view with
                // ID" from bind, rather than the reflective wrapper.
                failures.add(layout + ": " + e.getCause());
            } catch (RuntimeException e) {
                // Catches unchecked errors from the raw path, such as an InflateException from
                // inflater.inflate, and from bindingClass.
                failures.add(layout + ": " + e);
            } finally {
                // Runs after success and failure alike, taking the resumed activity back down
                // through pause, stop and destroy before the next layout.
                controller.pause().stop().destroy();
            }
        }
        // The message is, for example, "2 layouts failed:" followed by each failure on its own
        // line; an empty list passes.
        assertTrue(failures.size() + " layouts failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    /** activity_add_user -> ActivityAddUserBinding, in the app's or the voice module's package. */
    private static Class<?> bindingClass(String layout) {
        // Builds the binding name from the layout name, for example item_row_tools_menu gives
        // ItemRowToolsMenu.
        StringBuilder name = new StringBuilder();
        // split drops trailing empty parts, but a leading or doubled underscore yields an empty
        // part whose charAt(0) throws StringIndexOutOfBoundsException; the caller's
        // RuntimeException catch records it.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        // The app package is tried first, so if both packages held a class of the same name, the
        // app's class would be used; voice layouts such as activity_voice_call resolve in the
        // second package.
        for (String pkg : new String[] {"app.vnp.databinding.", "com.rc.voice.databinding."}) {
            try {
                return Class.forName(pkg + name + "Binding");
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        // null makes the caller inflate the layout resource directly.
        return null;
    }
}
