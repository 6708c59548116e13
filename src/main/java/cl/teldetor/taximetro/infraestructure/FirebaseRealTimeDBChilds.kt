/*
 * String keys for the VOT and aero domain lists.
 */
package cl.teldetor.taximetro.infraestructure

const val FB_VOT_DOMAINS = "vot_domains"
const val FB_AERO_DOMAINS = "aero_domains"
