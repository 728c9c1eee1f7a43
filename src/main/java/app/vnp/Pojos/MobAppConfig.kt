/*
 * Five independent boolean switches: admin, immobilize, parking mode, report and dashboard.
 */
package app.vnp.Pojos

data class MobAppConfig(
    val admin: Boolean,
    val immobilize: Boolean,
    val parking_mode: Boolean,
    val report: Boolean,
    val dashboard: Boolean
)
