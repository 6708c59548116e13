/*
 * Lists each supported voice language with a flag drawable, a display name and its phrase
 * provider.
 */
package cl.teldetor.taximetro.presentation.votVoice

import cl.teldetor.taximetro.R
import cl.teldetor.taximetro.domain.abstractions.LanguageInterfaceDefinition
import cl.teldetor.taximetro.presentation.votVoice.languajes.englishLang
import cl.teldetor.taximetro.presentation.votVoice.languajes.spanishLang

/**
 * instance points at the shared top-level provider, not a fresh object per constant.
 */
enum class VotLanguaje(val flagResId: Int, val langName: String, val instance: LanguageInterfaceDefinition) {
    SPANISH(R.drawable.lang_es, "ESPAÑOL", spanishLang),
    ENGLISH(R.drawable.lang_eng, "ENGLISH", englishLang),
}
