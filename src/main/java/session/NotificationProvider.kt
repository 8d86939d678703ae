package session

import android.content.Context
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.DefaultMediaNotificationProvider

/** Builds PlaybackService's media notification with the session's custom layout buttons. */
@UnstableApi
class NotificationProvider(context: Context) : DefaultMediaNotificationProvider(context)
