/*
 * Gathers formatting helpers for durations, distances, prices grouped with dots and currency
 * conversions based on VOTChile.parametro. It also holds small view, keyboard, listener and
 * LiveData shortcuts.
 */
package cl.teldetor.taximetro.presentation.helpers

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import cl.teldetor.taximetro.VOTChile

import com.ncorti.slidetoact.SlideToActView

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Drops everything except ASCII letters and digits; for example, "12.345-6" becomes "123456".
 */
fun String.cleanValue(): String {
    val regex = "[^A-Za-z0-9]".toRegex()
    return regex.replace(this, "")
}

@SuppressLint("DefaultLocale")
fun Int.secondsToTime(): String {
    // For example, 3725 gives 1 h, 2 min and 5 s, which prints as "01:02:05". The hour field
    // widens past 99.
    val hour = this / 3600
    val minute = (this % 3600) / 60
    val second = this % 60

    return if (hour == 0) {
        String.format("00:%02d:%02d", minute, second)
    } else {
        String.format("%02d:%02d:%02d", hour, minute, second)
    }
}

/**
 * Under 1000 m it prints whole meters ("850 mt"). From 1000 m up it prints kilometres with two
 * decimals in the default locale, so 1234.0 gives "1.23 Km".
 */
fun Double.metersToDistance(): String {
    val km = this / 1000;
    return if (this < 1000) {
        String.format("%1d mt", this.toInt())
    } else {
        String.format("%.2f Km", km)
    }
}

/**
 * The digits are grouped from the right: 1234567 reversed is "7654321", which chunks to
 * "765.432.1" and reverses to "1.234.567".
 */
fun Int.formatDecimalSeparator(): String {
    return this.toString()
            .reversed()
            .chunked(3)
            .joinToString(".")
            .reversed()
}

fun String.removePriceFormat(): String {
    return this.replace(".", "")
}

/**
 * The value is truncated toward zero before grouping, so 1999.9 becomes "$1.999".
 */
fun Double.toPriceValue(): String {
    return this.toInt().toString().toPriceValue()
}

fun Int.toPriceValue(): String {
    return this.toString().toPriceValue()
}

/**
 * The input must be plain digits; for example, "15000" becomes "$15.000".
 */
fun String.toPriceValue(): String {
    return "$" + this
            .reversed()
            .chunked(3)
            .joinToString(".")
            .reversed()
}

/**
 * toInt throws on grouped text such as "1.500", so callers must strip the dots first. The result
 * is cut to four characters, so the symbol leaves three for the amount.
 */
fun String.taximeterPriceToUSD(): String {
    val usdValue = VOTChile.parametro.clpUsd
    var usd = "$" + (this.toInt() * usdValue)
    if (usd.length > 4) usd = usd.substring(startIndex = 0, endIndex = 4)
    return usd
}

fun String.taximeterPriceToEUR(): String {
    val eurValue = VOTChile.parametro.clpEur
    var eur = "\u20ac" + (this.toInt() * eurValue)
    if (eur.length > 4) eur = eur.substring(startIndex = 0, endIndex = 4)
    return eur
}

/**
 * Works like the taximeter version, but with no symbol, so four characters of the amount are kept.
 */
fun Double.priceToUSD(): String {
    val usdValue = VOTChile.parametro.clpUsd
    var usd = (this.toInt() * usdValue).toString()
    if (usd.length > 4) usd = usd.substring(startIndex = 0, endIndex = 4)
    return usd
}

fun Double.priceToEUR(): String {
    val eurValue = VOTChile.parametro.clpEur
    var eur = (this.toInt() * eurValue).toString()
    if (eur.length > 4) eur = eur.substring(startIndex = 0, endIndex = 4)
    return eur
}

/**
 * Rounds half up to the given number of places; for example, 3.14159 with 3 gives 3142 / 1000 =
 * 3.142. Any count of 1 or less rounds to one place.
 */
fun Double.toNDecimal(decimals: Int): Double {
    return if (decimals > 1) {
        val square: Double = 10.0.pow(decimals)
        ((this * square).roundToInt() / square)
    } else {
        ((this * 10.0).roundToInt() / 10.0)
    }
}

/**
 * Accepts dashes or slashes and reverses the order of the parts, so "a-b-c" becomes "c/b/a".
 */
fun String.toFormatoFecha(): String {
    return this.replace("-", "/").split("/").reversed().joinToString("/")
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

fun SlideToActView.onSlide(action: () -> Unit) {
    onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
        override fun onSlideComplete(view: SlideToActView) {
            action()
            // The slider is reset after the action so it can be slid again.
            resetSlider()
        }
    }
}

fun Double.toOneDecimal(): Double {
    return (this * 10.0).roundToInt() / 10.0
}

fun Double.toPriceUSD(): String {
    return "$ ${this.toOneDecimal()}"
}

fun Double.toPriceEUR(): String {
    return "\u20ac ${this.toOneDecimal()}"
}

fun Editable.setValue(text: String) {
    clear()
    append(text)
}

/**
 * Only the after-change event is forwarded. A null Editable reaches the action as the string
 * "null".
 */
fun EditText.afterTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(editable: Editable?) {
            action(editable.toString())
        }
    })
}

/**
 * Throws ClassCastException if the activity is not a LifecycleOwner.
 */
fun <T, L : LiveData<T>> Activity.observe(liveData: L, body: (T) -> Unit) =
        liveData.observe(this as LifecycleOwner, Observer(body))

fun <T, L : LiveData<T>> Fragment.observe(liveData: L, body: (T) -> Unit) =
        liveData.observe(this, Observer(body))

/**
 * Only the first value delivered is forwarded; after that the wrapper removes itself, so later
 * changes are ignored.
 */
fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Activity.hideKeyboard() {
    // When nothing has focus, a new unattached View stands in for the focused one.
    hideKeyboard(currentFocus ?: View(this))
}

fun View.showKeyboard() {
    // The view only supplies the Context; the keyboard is toggled no matter which view holds
    // focus.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
