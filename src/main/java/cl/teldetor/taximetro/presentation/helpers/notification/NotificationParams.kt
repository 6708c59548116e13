/*
 * Holds the values NotificationHelper needs; icon defaults to an app drawable, and null fails
 * there.
 */
package cl.teldetor.taximetro.presentation.helpers.notification

import android.content.Context

import cl.teldetor.taximetro.R

class NotificationParams(
    val title: String,
    val subtitle: String,
    val cls: Class<*>,
    val context: Context,
    val channelID: String,
    val icon: Int? = R.drawable.vot_chile
)
