/*
 * One shared UserActionsRepository, created with no arguments on first access.
 */
package cl.teldetor.taximetro.data.repository

internal val userActionsRepository by lazy { UserActionsRepository() }
