package cl.teldetor.taximetro.presentation.services

/**
 * Intent extras understood by the foreground services.
 */
enum class ServiceCommands {
    STATE;
}

/**
 * The Intent-extra key of the command; sender and services both read it from here.
 */
fun ServiceCommands.toStringVal(): String = "VOT_SERVICE_COMMAND_$name"
