package com.elsator.android

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.player2.PlayerFragment
import com.elsator.android.data.model.Series
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.StubApiServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeriesPlayerTest {

    private val server = StubApiServer(0).also { it.start() }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("elsator.api.baseUrl")
    }

    /** The main screen opens a series in the player: its episodes are queued, the first one shows. */
    @Test
    fun aSeriesPlaysItsEpisodesFromTheFirst() {
        val activity = startMainScreen()

        activity.addSeriesPlayerFragment(series = Series(slug = "morning-habits", title = "Morning Habits"), source = "home_home", medium = "top_series")
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as PlayerFragment
        waitFor { fragment.seriesLoaded }

        // The first page of the series' six episodes, in order, as the player's media items.
        val player = fragment.binding.playerView.player!!
        val urls = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).localConfiguration!!.uri.toString() }
        assertEquals((1..5).map { server.baseUrl() + "media/morning-habits/$it.mp4" }, urls)
        assertTrue(fragment.canLoadMore)
        assertEquals(0, player.currentMediaItemIndex)
        assertTrue(player.playWhenReady)
        // The series and its first episode are what the player shows.
        assertEquals("Morning Habits", fragment.binding.secondaryText.text.toString())
        assertEquals("Episode 1", fragment.binding.primaryText.text.toString())
        assertEquals(View.VISIBLE, activity.binding.playerContainer.visibility)
        assertEquals(View.GONE, activity.binding.navigation.visibility)
    }

    private fun startMainScreen(): MainActivity {
        System.setProperty("elsator.api.baseUrl", server.baseUrl())
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tabs come up first (the user opens a series from one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return activity
    }

    /** Runs the main thread's work, letting the network threads answer, until done holds (10 s at most). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }
}
