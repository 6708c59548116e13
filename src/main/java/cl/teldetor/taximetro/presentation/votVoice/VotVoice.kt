/*
 * Maps stored language names back to VotLanguaje and picks a Locale that matches the app's current
 * language.
 */
package cl.teldetor.taximetro.presentation.votVoice

import cl.teldetor.taximetro.VOTChile
import java.util.Locale

class VotVoice {
    companion object {
        /**
         * Compares exactly against the enum names, so any other text, including lowercase
         * "english", falls back to SPANISH.
         */
        fun votLanguajeFromString(txt : String) : VotLanguaje =
            if (txt == VotLanguaje.SPANISH.name) VotLanguaje.SPANISH
            else if (txt == VotLanguaje.ENGLISH.name) VotLanguaje.ENGLISH
            else VotLanguaje.SPANISH

        fun getLocale(): Locale {
            val localLang = VOTChile.applicationViewModel.localLang
            return when (localLang) {
                VotLanguaje.SPANISH -> Locale("spa", "CL")
                VotLanguaje.ENGLISH -> Locale("en", "USA")
            }
        }
    }
}
