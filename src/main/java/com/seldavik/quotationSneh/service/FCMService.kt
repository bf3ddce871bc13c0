package com.seldavik.quotationSneh.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.seldavik.quotationSneh.R
import dagger.android.AndroidInjection
import javax.inject.Inject

/**
 * Receives push messages. The device's push token is kept in the preferences, where HomeActivity
 * reads it to register the device with the server.
 */
class FCMService : FirebaseMessagingService() {

    @Inject
    lateinit var sharedPrefEditor: SharedPreferences.Editor

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate() {
        // Injected before super.onCreate, so the fields are set before any callback can run.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // HomeActivity reads this key, so the two must stay the same. apply writes in the
        // background.
        sharedPrefEditor.putString("com.seldavik.quotationSneh.FCM_TOKEN", token).apply()
    }

    /**
     * Shows the message as a plain notification, taking title and body from its notification
     * part or else from its data.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; creating an existing channel again does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }
        // Either title or body may be null when the message has neither part.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(remoteMessage.notification?.title ?: remoteMessage.data["title"])
            .setContentText(remoteMessage.notification?.body ?: remoteMessage.data["body"])
            .setAutoCancel(true)
            .build()
        // The low 32 bits of the current millis serve as the id, so a new message does not replace
        // the last one's notification.
        notificationManager.notify(System.currentTimeMillis().toInt(), notification)
    }

    companion object {
        /**
         * Changing this id makes a new channel; user settings on the old one do not carry over.
         */
        const val CHANNEL_ID = "com.seldavik.quotationSneh.NOTIFICATIONS"
    }
}
