/*
 * One lazily built TaximetroViewModel shared as a top-level singleton.
 */
package cl.teldetor.taximetro.presentation.viewmodels

val taximetroViewModel: TaximetroViewModel by lazy {
    TaximetroViewModel()
}
