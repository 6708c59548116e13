/*
 * Holds one English phrase provider, created on first access and then reused.
 */
@file:JvmName("EnglishLangKt")

package cl.teldetor.taximetro.presentation.votVoice.languajes

val englishLang: EnglishLang by lazy { EnglishLang() }
