/*
 * Bundles nine menu entries into one data class, so equality and copy cover every entry together;
 * Dashboard, Home, ReportsX, Settings and SmsTracking come from app.vnp.models.
 */
package app.vnp.Pojos

import app.vnp.models.Dashboard
import app.vnp.models.Home
import app.vnp.models.ReportsX
import app.vnp.models.Settings
import app.vnp.models.SmsTracking

data class WebMenu(
    val dashboard: Dashboard,
    val eta_dashboard: EtaDashboard,
    val geofence: Geofence,
    val home: Home,
    val manage: Manage,
    val reports: ReportsX,
    val settings: Settings,
    val sms_tracking: SmsTracking,
    val wms: Wms
)
