/*
 * String constants: rider auth API paths, plus key names such as TOKEN and FIRST_LOGIN that
 * SharedPreferenceManager reads.
 */
package app.vnp.utils

object Keys {

    const val GET_OTP = "/api/v1/auth/register_user"
    const val VERIFY_OTP = "/api/v1/auth/register_user"
    /**
     * These paths begin with '/', so Retrofit resolves them from the host root and drops any path
     * in the base URL.
     */
    const val LOGIN = "/api/v1/auth/rider_login/password"
    const val EMAIL = "email"
    const val PASSWORD = "password"
    const val TOKEN = "token"
    const val FIRST_LOGIN = "first_login"
    const val REFRESH_TOKEN = "refresh_token"
    const val AUTHORIZATION = "Authorization"

    const val FB_PATH_ATTENDANCE_IMAGES = "attendance_images/"
    const val LONGITUDE = "longitude"
    const val LATITUDE = "latitude"

    const val GEOM = "geom"

    const val IMAGE_LINK = "image_link"

    const val DESCRIPTION = "description"

    const val RIDER_PROFILE_IMAGE = "picture"
    const val ATTEND_DATE = "attend_date"
}
