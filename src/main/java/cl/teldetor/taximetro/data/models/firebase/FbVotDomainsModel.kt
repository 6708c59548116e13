/*
 * Holds five read-only string settings; the no-argument constructor and empty() both give an
 * instance with every field empty.
 */
package cl.teldetor.taximetro.data.models.firebase

class FbVotDomainsModel(
    val app_domain: String,
    val monitoreo: String,
    val rutas_tag: String,
    val update_mapa: String,
    val domain_set_name: String
) {
    constructor() : this(
        "", "", "", "", ""
    )

    companion object {
        fun empty() = FbVotDomainsModel("", "", "", "", "")
    }
}
