package app.vnp.models

import androidx.annotation.Keep
import app.vnp.Pojos.MobAppConfig

/**
 * One user_configuration record (an element of UserConfigurationPojo.data). The app reads it only
 * by position, Data1.component23().component9(), so only the count and order of the properties
 * matter: the first 22 columns are kept untyped and unread (the first is the id that the request
 * filters on), and the 23rd is the configuration that holds the mobile-app flags.
 */
@Keep
data class Data1(
    val id: Any? = null,
    val column2: Any? = null,
    val column3: Any? = null,
    val column4: Any? = null,
    val column5: Any? = null,
    val column6: Any? = null,
    val column7: Any? = null,
    val column8: Any? = null,
    val column9: Any? = null,
    val column10: Any? = null,
    val column11: Any? = null,
    val column12: Any? = null,
    val column13: Any? = null,
    val column14: Any? = null,
    val column15: Any? = null,
    val column16: Any? = null,
    val column17: Any? = null,
    val column18: Any? = null,
    val column19: Any? = null,
    val column20: Any? = null,
    val column21: Any? = null,
    val column22: Any? = null,
    val config: UserConfiguration? = null
)

/**
 * The configuration of a user_configuration record (Data1.component23()). Only the 9th property,
 * the mobile-app flags, is read, by position.
 */
@Keep
data class UserConfiguration(
    val setting1: Any? = null,
    val setting2: Any? = null,
    val setting3: Any? = null,
    val setting4: Any? = null,
    val setting5: Any? = null,
    val setting6: Any? = null,
    val setting7: Any? = null,
    val setting8: Any? = null,
    val mob_app_config: MobAppConfig? = null
)
