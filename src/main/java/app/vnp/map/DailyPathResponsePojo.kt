/*
 * Wraps a list of DailyPathData records along with two numeric values.
 */
package app.vnp.map

data class DailyPathResponsePojo(
    val data: List<DailyPathData>,
    val fwd_variable: Double,
    val fwd_variable_2: Double
)
