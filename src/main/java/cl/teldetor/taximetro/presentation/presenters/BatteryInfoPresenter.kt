/*
 * Battery status; the display text shows only the percentage, never the charging flag.
 */
package cl.teldetor.taximetro.presentation.presenters

data class BatteryInfoPresenter(
    val porcentaje: Int,
    val isCharging: Boolean
) {
    fun toDisplayData() = "[BAT: $porcentaje%]"
}
