/*
 * Bundles login name, password and device id into one immutable value.
 */
package cl.teldetor.taximetro.presentation.presenters.appCore

data class LoginRequestPresenter (
    val login: String,
    val pass: String,
    val androidId: String
)
