/*
 * Builds and updates a high-priority notification that opens params.cls when tapped. The builder,
 * manager and content intent are created lazily on first use and then kept. getNotification()
 * registers the silent channel on API 26 and later, and it and updateNotification() build from the
 * same builder.
 */
package cl.teldetor.taximetro.presentation.helpers.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

private const val CHANNEL_NAME = "VotChile"
private const val CHANNEL_DESCRIPTION = "VotChile notification channel"

class NotificationHelper(private val params: NotificationParams) {

    companion object {
        const val TAXIMETER_NOTIFICATION_ID = 100
        const val LOCATION_NOTIFICATION_ID = 99
    }

    private val notificationBuilder: NotificationCompat.Builder by lazy {
        NotificationCompat.Builder(
            params.context,
            params.channelID
        ).setContentTitle(params.title)
            .setContentText(params.subtitle)
            .setSound(null)
            .setContentIntent(contentIntent)
            .setSmallIcon(params.icon!!)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
    }
    private val notificationManager by lazy {
        params.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    private val contentIntent: PendingIntent by lazy {
        val intent = Intent(params.context, params.cls)
        PendingIntent.getActivity(
            params.context, 0, intent, PendingIntent.FLAG_MUTABLE
        )
    }

    fun getNotification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(createChannel())
        val notification = notificationBuilder.build()
        return notification
    }

    fun updateNotification(notificationText: String? = null, id: Int) {
        // A null text keeps the last content text, since setContentText changes the shared builder
        // and later builds, including getNotification(), carry it.
        notificationText?.let { notificationBuilder.setContentText(it) }
        // Posting with an id already shown replaces that notification instead of adding another.
        notificationManager.notify(
            id,
            notificationBuilder.build()
        )
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(): NotificationChannel {
        val channel = NotificationChannel(
            params.channelID,
            CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.description = CHANNEL_DESCRIPTION
        // Sound is cleared on the channel too, since on API 26 and later the channel, not the
        // builder, decides the sound.
        channel.setSound(null, null)
        return channel
    }

}
