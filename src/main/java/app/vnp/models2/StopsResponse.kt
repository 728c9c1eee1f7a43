/*
 * Bundles a list of DataX records with a status and message string.
 */
package app.vnp.models2

data class StopsResponse(
    val data: List<DataX>,
    val message: String,
    val status: String,
)
