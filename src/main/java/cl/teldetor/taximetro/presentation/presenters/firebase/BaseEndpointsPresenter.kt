/*
 * Holds the base URLs of the app's services plus a domain set name, with fixed variants built by
 * private companion factories. get() is the only public way to obtain one, and it decides which
 * variant callers receive.
 */
package cl.teldetor.taximetro.presentation.presenters.firebase

data class BaseEndpointsPresenter(
    val appDomain: String,
    val monitoreo: String,
    val rutasTag: String,
    val updateMapa: String,
    val domainSetName: String
) {
    companion object {
        /**
         * Differs from the prod variant only in domainSetName.
         */
        private fun centralesDevEndpointd(): BaseEndpointsPresenter {
            val data = BaseEndpointsPresenter(
                appDomain = "http://203.0.113.10",
                monitoreo = "http://203.0.113.20:8081",
                rutasTag = "http://203.0.113.30:8080",
                updateMapa = "https://map-updates-a.example",
                domainSetName = "LND-DEV"
            )

            return data
        }

        private fun centralesProdEndpointd(): BaseEndpointsPresenter {
            val data = BaseEndpointsPresenter(
                appDomain = "http://203.0.113.10",
                monitoreo = "http://203.0.113.20:8081",
                rutasTag = "http://203.0.113.30:8080",
                updateMapa = "https://map-updates-a.example",
                domainSetName = "LND-PROD"
            )

            return data
        }

        /**
         * Uses its own appDomain and updateMapa hosts, while monitoreo and rutasTag match the
         * centrales variants.
         */
        private fun aeropuertoEndpoint(): BaseEndpointsPresenter {
            val data = BaseEndpointsPresenter(
                appDomain = "http://203.0.113.40",
                monitoreo = "http://203.0.113.20:8081",
                rutasTag = "http://203.0.113.30:8080",
                updateMapa = "https://map-updates-b.example",
                domainSetName = "VOT-GIGAS-CL"
            )

            return data
        }

        /**
         * Builds a new instance on every call; as a data class, results compare equal by value.
         */
        fun get(): BaseEndpointsPresenter {
            return aeropuertoEndpoint()
        }
    }
}
