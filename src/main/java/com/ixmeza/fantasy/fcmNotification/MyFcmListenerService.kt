/*
 * Turns incoming Firebase data messages into tappable system notifications for a logged-in user,
 * and keeps the latest messaging token. onMessageReceived parses the JSON under notification_data
 * and uses the numeric type to pick a target screen and its extras. It then hands that intent to
 * showNotification. showNotification may download a banner image, ensures the high-importance
 * channel exists, builds a back stack that includes MainActivity's parents, and posts the
 * notification. The notification id comes from a counter kept in the same Super6 preferences file
 * that holds the login flag and the token.
 */
package com.ixmeza.fantasy.fcmNotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixmeza.fantasy.R
import com.ixmeza.fantasy.models.ContestModel
import com.ixmeza.fantasy.models.MatchModel
import com.ixmeza.fantasy.models.NotificationModel
import com.ixmeza.fantasy.ui.leaderboard.LeaderboardActivity
import com.ixmeza.fantasy.ui.main.MainActivity
import com.ixmeza.fantasy.ui.matchDetails.MatchDetailsActivity
import com.ixmeza.fantasy.ui.transactionHistory.TransactionHistoryActivity
import com.ixmeza.fantasy.ui.withdraw.WithdrawActivity
import java.net.HttpURLConnection
import java.net.URL

class MyFcmListenerService : FirebaseMessagingService() {
    private val tag = "MyFcmListenerService"

    /**
     * If the login flag is false or missing, the message is dropped. Any exception during parsing
     * or building, including malformed JSON, is caught and only logged, so nothing is posted.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        try {
            val remoteMessageData: MutableMap<String, String> = message.data
            var notificationTypePendingIntent: Intent? = null
            val isUserAlreadyLogin = getSharedPreferences(
                "Super6",
                MODE_PRIVATE
            ).getBoolean("IS_USER_ALREADY_LOGIN", false)

            if (isUserAlreadyLogin) {
                // This shadows the outer map with the raw JSON string. The parsed
                // NotificationModel drives both the routing and the notification text.
                val remoteMessageData = remoteMessageData["notification_data"]
                val notificationModel = Gson().fromJson(
                    remoteMessageData, NotificationModel::class.java
                )

                // For example, type 7 opens MatchDetailsActivity with a MatchModel built from the
                // payload, while 12 and any unlisted type open MainActivity without extras. Every
                // branch assigns the intent, so the non-null assertion further down holds.
                when (notificationModel.type) {
                    1 -> {
                        notificationTypePendingIntent = Intent(this, MainActivity::class.java)
                        notificationTypePendingIntent.putExtra(
                            "EXTRA_TYPE", notificationModel.type
                        )
                        // SINGLE_TOP delivers the intent to an instance already at the top via
                        // onNewIntent instead of stacking a second copy.
                        notificationTypePendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }

                    2 -> {
                        notificationTypePendingIntent = Intent(this, WithdrawActivity::class.java)
                        notificationTypePendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }

                    // Four types share this screen, and EXTRA_TYPE is the only thing in the intent
                    // that tells them apart.
                    3, 4, 10, 11 -> {
                        notificationTypePendingIntent = Intent(
                            this, TransactionHistoryActivity::class.java
                        )
                        notificationTypePendingIntent.putExtra(
                            "EXTRA_TYPE", notificationModel.type
                        )
                        notificationTypePendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }

                    // Only the match GUID and the two short team names come from the payload;
                    // other MatchModel properties keep their constructor defaults.
                    5, 6, 7, 8 -> {
                        notificationTypePendingIntent = Intent(this, MatchDetailsActivity::class.java)
                        notificationTypePendingIntent.putExtra(
                            "EXTRA_MATCH", MatchModel(
                                matchGUID = notificationModel.matchGUID,
                                teamNameShortLocal = notificationModel.teamNameShortLocal,
                                teamNameShortVisitor = notificationModel.teamNameShortVisitor

                            )
                        )
                        notificationTypePendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }

                    // The match GUID travels as its own extra, next to a ContestModel that holds
                    // only the contest GUID, name and auto-create count.
                    9 -> {
                        notificationTypePendingIntent = Intent(this, LeaderboardActivity::class.java)
                        notificationTypePendingIntent.putExtra(
                            "EXTRA_MATCH_GUID", notificationModel.matchGUID
                        )
                        notificationTypePendingIntent.putExtra(
                            "EXTRA_MATCH_CONTEST", ContestModel(
                                contestGUID = notificationModel.contestGUID,
                                contestName = notificationModel.contestName,
                                autoCreateCount = notificationModel.autoCreateCount
                            )
                        )
                        notificationTypePendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }

                    12 -> {
                        notificationTypePendingIntent = Intent(
                            this, MainActivity::class.java
                        )
                        notificationTypePendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }

                    else -> {
                        notificationTypePendingIntent = Intent(
                            this, MainActivity::class.java
                        )
                        notificationTypePendingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    }
                }

                // A null or empty fileUrl yields a text-only notification.
                showNotification(
                    context = this,
                    title = notificationModel.title,
                    body = notificationModel.body,
                    pendingIntent = notificationTypePendingIntent!!,
                    bannerURL = notificationModel.fileUrl
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "error==${e.message}")
        }
    }

    /**
     * Each refreshed token overwrites FCM_TOKEN in the Super6 preferences; apply writes it
     * asynchronously.
     */
    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        getSharedPreferences("Super6", MODE_PRIVATE).edit().putString(
            "FCM_TOKEN", newToken
        ).apply()
    }

    /**
     * Despite its name, pendingIntent is a plain Intent; it is wrapped into a PendingIntent
     * further down.
     */
    private fun showNotification(
        context: Context, title: String?, body: String?, pendingIntent: Intent, bannerURL: String?
    ) {
        var icon: Bitmap? = null
        // The banner is fetched synchronously on the calling thread before posting. If the network
        // request or the decoding fails, icon stays null and the notification is still shown.
        if (!bannerURL.isNullOrEmpty()) {
            try {
                val url = URL(bannerURL)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                icon = BitmapFactory.decodeStream(input)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The same string serves as both the channel id and its user-visible name.
        val channelId: String = getString(R.string.default_notification_channel_id)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(
            channelId, getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_HIGH
        )
        channel.enableVibration(true)
        channel.enableLights(true)
        channel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build()
        )
        // Creating an existing channel again does not change its importance, sound or vibration,
        // so edits to these settings only take effect under a new channel id.
        notificationManager.createNotificationChannel(channel)
        val notificationBuilder = NotificationCompat.Builder(context, channelId)
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
        notificationBuilder.setColor(ContextCompat.getColor(context, R.color.colorBlue1))
        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(body)
        var style: NotificationCompat.Style? = null
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText((body))
        style = bigTextStyle
        // A banner URL switches the notification to the big picture style
        if (!bannerURL.isNullOrEmpty()) style = null
        // A banner URL replaces the big-text style with the picture style; if the download failed,
        // the big picture is set to null.
        if (style == null) {
            val bigPicStyle = NotificationCompat.BigPictureStyle()
            bigPicStyle.bigPicture(icon)

            style = bigPicStyle
        }
        notificationBuilder.setStyle(style)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        pendingIntent.let {
            val stackBuilder = TaskStackBuilder.create(context)
            it.setPackage(context.packageName)
            // The back stack starts with the target's manifest-declared parents, and
            // MainActivity's parent stack is then added to the builder.
            stackBuilder.addNextIntentWithParentStack(it)
            stackBuilder.addParentStack(ComponentName(context, MainActivity::class.java))
            val sharedPreferences =
                context.getSharedPreferences("Super6", MODE_PRIVATE)
            // The counter reads -1 when unset, so the first notification uses -1 and stores 0, and
            // the next uses 0 and stores 1. A stored Int.MAX_VALUE resets the count to 0, so count
            // + 1 cannot overflow.
            val count =
                kotlin.run {
                    if (sharedPreferences.getInt("NOTIFICATION_ID", -1) >= Int.MAX_VALUE) {
                        0
                    } else {
                        sharedPreferences.getInt("NOTIFICATION_ID", -1)
                    }
                }
            sharedPreferences.edit().putInt("NOTIFICATION_ID", count + 1).apply()

            // Each notification gets a distinct request code because PendingIntent matching
            // ignores extras. With a shared code, FLAG_UPDATE_CURRENT would overwrite the extras
            // of earlier notifications.
            val requestCode = count

            // Android 12 and later require an explicit mutability flag from apps that target those
            // versions.
            val sync =
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            notificationBuilder.setContentIntent(
                stackBuilder.getPendingIntent(requestCode, sync, null)
            )
            // Because count doubles as the notification id, each new notification sits beside
            // earlier ones instead of replacing them.
            notificationManager.notify(count, notificationBuilder.build())
        }
    }
}
