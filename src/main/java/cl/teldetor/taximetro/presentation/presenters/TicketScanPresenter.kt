package cl.teldetor.taximetro.presentation.presenters

/**
 * codigo is the scanned QR text and id the code typed by hand; one of them is empty.
 */
data class TicketScanPresenter(
    val codigo: String,
    val id: String
) {
    /**
     * The typed code when given, else the scanned text: a ticket QR is a URL ending in the code
     * (".../ticket_qr_aero/CODE"), so the last path part is kept as it is (codes have dashes).
     */
    fun cleanCode(): String =
        if (id.isNotBlank()) id.trim() else codigo.substringAfterLast("/").trim()
}
