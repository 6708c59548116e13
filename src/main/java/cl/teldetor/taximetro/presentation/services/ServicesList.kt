package cl.teldetor.taximetro.presentation.services

/**
 * The foreground services that take commands through sendCommandToForegroundService.
 */
enum class ServicesList {
    LOCATION, TAXIMETRO;
}
