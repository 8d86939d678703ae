package com.elsator.android

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.test.core.app.ApplicationProvider
import app.main.MainNavigator
import app.preferences.AppPrefs
import com.elsator.android.alarm.AlarmUtility
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.User
import com.elsator.android.messaging.MyFirebaseMessagingService
import com.elsator.android.services.mediaSessionPlayback.PlaybackService
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.videoActivity.SeriesPlayerFragmentV2
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubApiServer
import java.net.URL
import java.time.Duration
import java.util.concurrent.Executors

/** Pushes, the FCM token, the support chat's unread count and the notification player, from their Android entries. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotifyTest {

    private val server = StubApiServer(0).also { it.start() }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        System.setProperty("elsator.api.baseUrl", server.baseUrl())
        AppLauncher.startProcess(app)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("elsator.api.baseUrl")
    }

    /** Two pushes show their notifications (a repeat of the first is dropped); a tap opens the tab its link names; a streak shows its texts. */
    @Test
    fun aPushShowsItsNotificationAndItsTapOpensItsLink() {
        signIn()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        receive(service, "type" to "default", "title" to "New this week", "uri" to "elsator://open/tab/new_n_hot", "notification_uuid" to "n-1")
        receive(service, "type" to "default", "title" to "Explore", "uri" to "elsator://open/tab/explore", "notification_uuid" to "n-2")
        receive(service, "type" to "default", "title" to "New this week", "uri" to "elsator://open/tab/new_n_hot", "notification_uuid" to "n-1")

        val taps = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it.contentIntent).savedIntent }
        assertEquals(setOf("elsator://open/tab/new_n_hot", "elsator://open/tab/explore"), taps.map { it.dataString }.toSet())
        val main = Robolectric.buildActivity(MainActivity::class.java, taps.first { it.dataString!!.endsWith("new_n_hot") }).setup().get()
        idle(3)
        assertEquals(R.id.nav_new_n_hot, main.binding.navigation.selectedItemId)

        // A streak push's own layouts show its title and text, collapsed and expanded.
        receive(service, "type" to "streak", "title" to "Day 3", "message" to "Keep your streak", "uri" to "elsator://open/tab/explore", "notification_uuid" to "n-3")
        val streak = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.bigContentView?.layoutId == R.layout.notification_streak_expanded_layout }
        for (views in listOf(streak.contentView, streak.bigContentView)) {
            assertEquals(setOf("Day 3", "Keep your streak"), AppLauncher.texts(views.apply(app, null)).toSet())
        }
    }

    /** A sliding push shows each of its items as a slide, and a tapped slide opens its own link. */
    @Test
    fun aSlidingPushsSlideOpensItsOwnLink() {
        signIn()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        receive(service, "type" to "image_slider", "notification_uuid" to "n-4",
            "items" to "[{\"title\":\"Explore\",\"uri\":\"elsator://open/tab/explore\"},{\"title\":\"New this week\",\"uri\":\"elsator://open/tab/new_n_hot\"}]")
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor { manager.getNotification(1001) != null }
        val slides = manager.getNotification(1001).bigContentView.apply(app, null).findViewById<ViewGroup>(R.id.viewFlipper)
        val opened = (0 until slides.childCount).map { slides.getChildAt(it).performClick(); shadowOf(app).nextStartedActivity?.dataString }
        assertEquals(listOf("elsator://open/tab/explore", "elsator://open/tab/new_n_hot"), opened)
    }

    /** Each new FCM token reaches the server through the app's registration; an empty one is not sent. */
    @Test
    fun aNewTokenIsRegisteredWithTheServer() {
        signIn()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        for (token in listOf("token-one", "token-two")) {
            service.onNewToken(token)
            waitFor { get("stand-in/fcm-tokens/").contains(token) }
        }
        service.onNewToken("")
        idle(4)
        assertEquals("{\"fcm_tokens\":[\"token-one\",\"token-two\"]}", get("stand-in/fcm-tokens/"))
    }

    /** Support-chat pushes count as unread on the home tab's badge (an app push doesn't); opening the support chat clears it. */
    @Test
    fun supportChatPushesShowTheirUnreadCountOnTheHomeTab() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        receive(service, "source" to "freshchat", "message" to "We have looked into your payment")
        receive(service, "type" to "silent", "uri" to "elsator://open/tab/home")
        receive(service, "source" to "freshchat", "message" to "Anything else?")
        idle(2)
        assertEquals(2, main.binding.navigation.getBadge(R.id.nav_home)!!.number)

        MainNavigator(main, null, null).openFreshchatBot("home", "help")
        idle(2)
        assertNull(main.binding.navigation.getBadge(R.id.nav_home))
    }

    /** With the server's config turning the notification player on, the series player hands its player to PlaybackService's session; the notification's buttons drive the series player. */
    @Test
    fun theSeriesPlayerFeedsTheNotificationPlayer() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        idle(10)
        // The service, as Android runs it for a bound controller.
        val service = Robolectric.buildService(PlaybackService::class.java).create().get()
        val component = ComponentName(app, PlaybackService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(component)))

        main.addSeriesPlayerFragment(series = Series(slug = "morning-habits", title = "Morning Habits"), source = "home_home", medium = "top_series")
        main.supportFragmentManager.executePendingTransactions()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.playerContainer) as SeriesPlayerFragmentV2
        waitFor { (fragment.binding.mPlayer.player?.mediaItemCount ?: 0) > 0 && PlaybackService.sharedSession!!.connectedControllers.isNotEmpty() }
        val player = fragment.binding.mPlayer.player!!
        assertSame(player, PlaybackService.sharedPlayer)
        assertFalse(PlaybackService.sharedSession!!.connectedControllers.isEmpty())
        idle(2)
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications + listOfNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(shown.any { notification -> notification.actions?.any { it.title == "Next" } == true })
        // The notification's Next reaches the series player; its pause reaches the screen's player.
        val session = PlaybackService.sharedSession!!
        service.onCustomCommand(session, session.connectedControllers[0], SessionCommand("next", Bundle.EMPTY), Bundle.EMPTY)
        idle(2)
        // Later than the first episode (series players left open by earlier tests share the bus and the episode index).
        val next = player.currentMediaItemIndex
        assertTrue(next > 0)
        assertEquals(server.baseUrl() + "media/morning-habits/${next + 1}.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        // A command the notification has no button for moves nothing.
        service.onCustomCommand(session, session.connectedControllers[0], SessionCommand("shuffle", Bundle.EMPTY), Bundle.EMPTY)
        idle(2)
        assertEquals(next, player.currentMediaItemIndex)
        session.player.pause()
        assertFalse(player.playWhenReady)
        // Closed, so its series player no longer answers the buses in later tests.
        screen.pause().stop().destroy()
    }

    /** A show's alarm whose picture the server lacks (through Glide and directly) still posts the show's notification, once, after its retries. */
    @Test
    fun anAlarmWhosePictureFailsStillPostsItsNotification() {
        val show = Show(slug = "morning-habits", title = "Morning Habits", image = server.baseUrl() + "media/morning-habits/cover.jpg")
        AlarmUtility.setAlarm(app, show)
        shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!.send()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = { manager.allNotifications.filter { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() == "Morning Habits" } }
        waitFor { posted().isNotEmpty() }
        assertEquals(1, posted().size)
    }

    private fun signIn() {
        val user = User(id = 7, name = "Asha")
        AppPrefs.setUser(user)
        SharedPreferenceManager.setUser(user)
    }

    /** A data message handed to the service on a worker thread, as Firebase does. */
    private fun receive(service: MyFirebaseMessagingService, vararg data: Pair<String, String>) {
        val bundle = Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }
        Executors.newSingleThreadExecutor().submit { service.onMessageReceived(RemoteMessage(bundle)) }.get()
        idle(1)
    }

    private fun get(path: String): String = URL(server.baseUrl() + path).readText()

    private fun idle(steps: Int) {
        repeat(steps) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
    }

    /** Runs the main thread's work, letting other threads answer, until done holds (10 s at most). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) idle(1)
    }
}
