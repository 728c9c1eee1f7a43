/*
 * Carries a google_key string and four link fields of unconstrained type Any.
 */
package app.vnp.models2

data class ApiKeyResponse(
    val about_link: Any,
    val faq_link: Any,
    val google_key: String,
    val privacy_policy: Any,
    val terms_and_conditions: Any
)
