/*
 * Builds the version label shown for the running app channel.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

class CurrentAppVersionPresenter(
    val channelType: String,
    val version: Double,
) {
    /**
     * For example, version 2.5 on channel "debug" gives "VOT-v2.5 [dev]"; any other channel gives
     * "VOT-v2.5".
     */
    fun versionName(): String{
        return "VOT-v$version${this.shortChannelName()}"
    }
    private fun shortChannelName(): String{
        return if (channelType == "debug"){
            " [dev]"
        } else { "" }
    }
}
