/*
 * Describes an app release and decides whether this device should install it by comparing versions
 * and checking whom the release targets.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

import cl.teldetor.taximetro.VOTChile

data class UpdateStatePresenter(
    val id: Int,
    val app: String,
    val channel: String,
    val changelog: String,
    val filename: String,
    val url: String,
    val updateAll: Boolean,
    val patentes: List<String>,
    val centrales: List<Int>,
    val releaseDate: String,
    val version: Double,
    val versionPrev: Double
) {

    /**
     * The comparison is strict, so an equal version never needs updating; e.g. 2.1 over an
     * installed 2.0 still returns false unless the release targets this device.
     */
    fun appNeedsUpdate(): Boolean {
        return version > VOTChile.currentVersion.version && versionIsUpgradeable()
    }

    // Upgradeable for everyone, or only for the listed plates or centrals
    private fun versionIsUpgradeable(): Boolean {
        return if (updateAll) {
            true
        } else {
            patentes.contains(VOTChile.movil.patente)
                    || centrales.contains(VOTChile.parametro.idEmp)
        }
    }
}
