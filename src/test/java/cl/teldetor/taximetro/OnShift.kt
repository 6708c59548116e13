package cl.teldetor.taximetro

import cl.teldetor.taximetro.presentation.screens.Espera
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** A fresh install, through Login and TaxRegister (chofer1 / 1234, car ABCD12), to Espera with the shift started. */
internal fun onShiftInEspera(): Espera {
    AppHost.boot()
    AppHost.launch()
    AppHost.settle()
    AppHost.type("login_username", "chofer1")
    AppHost.type("login_password", "1234")
    AppHost.click("login_button")
    AppHost.type("tax_register_patente", "ABCD12")
    AppHost.click("tax_register_confirm_button")
    AppHost.dialog()
    AppHost.settle()                        // Splash's calls, then Espera
    AppHost.slide("espera_inicio_turno_action")
    AppHost.dialog()
    return AppHost.on()
}

/** The stand-in's ride with that id, as the dispatcher sees it. */
internal fun serverRide(id: Int): JsonObject = JsonParser.parseString(AppHost.admin("state")).asJsonObject
    .getAsJsonArray("carreras").map { it.asJsonObject }.first { it["id"].asString == "$id" }
