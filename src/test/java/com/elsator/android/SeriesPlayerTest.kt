package com.elsator.android

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import app.player2.PlayerFragment
import com.elsator.android.data.model.QuizBanner
import com.elsator.android.videoplayer.VideoPlayerActivity
import com.elsator.android.views.quiz.QuizDialogFragment
import com.elsator.android.views.videoActivity.SeriesPlayerFragmentV2
import com.elsator.android.views.videoActivity.VideoActivity
import com.elsator.android.views.videoActivity.VideoFragment1
import com.elsator.android.data.model.Series
import com.elsator.android.enums.RxEventType
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.mainActivity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.StubApiServer
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SeriesPlayerTest {

    private val server = StubApiServer(0).also { it.start() }
    /** The main screen a test opened, closed after it, so its series player no longer answers the app's buses. */
    private var main: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        server.stop()
        System.clearProperty("elsator.api.baseUrl")
        System.clearProperty("elsator.stub.admins")
    }

    /** The main screen opens a series in its series player: the episodes queue up from the first, next and previous move through them. */
    @Test
    fun aSeriesPlaysItsEpisodesAndMovesToTheNextAndPrevious() {
        val activity = startMainScreen()
        val fragment = openSeries(activity, "morning-habits", "Morning Habits")

        // The first page of the series' six episodes, in order, as the player's media items.
        val player = fragment.binding.mPlayer.player!!
        val urls = (0 until player.mediaItemCount).map { player.getMediaItemAt(it).localConfiguration!!.uri.toString() }
        assertEquals((1..5).map { server.baseUrl() + "media/morning-habits/$it.mp4" }, urls)
        assertEquals(0, player.currentMediaItemIndex)
        assertEquals("Episode 1", fragment.videoItem?.title)
        assertEquals(View.VISIBLE, activity.binding.playerContainer.visibility)
        // Next is on screen, where a user can tap it.
        assertTrue(fragment.binding.ivNext.getGlobalVisibleRect(Rect()))
        // The bottom player's close (it removes the player without asking) is not in the full player.
        assertFalse(fragment.binding.ivCloseBottomPlayer.isShown)

        fragment.binding.ivNext.performClick()
        assertEquals(1, player.currentMediaItemIndex)
        assertEquals("Episode 2", fragment.getCurrentVideoItem()?.title)
        fragment.binding.ivPrev.performClick()
        assertEquals(0, player.currentMediaItemIndex)
        // At the first episode with no earlier series, previous goes nowhere.
        fragment.binding.ivPrev.performClick()
        assertEquals(0, player.currentMediaItemIndex)
    }

    /** The like under the video takes a finger's tap where it shows (the tab bar lay over it), and the server keeps the like. */
    @Test
    fun theLikeUnderTheVideoTakesATap() {
        val fragment = openSeries(startMainScreen(), "sleep-better", "Sleep Better")
        waitFor { fragment.binding.rcvItems.findViewById<View>(R.id.likeCont) != null }
        AppLauncher.tapWhereShown(fragment.binding.rcvItems.findViewById(R.id.likeCont))
        waitFor { URL(server.baseUrl() + "api/v1.1/series/feedback/liked/").readText().contains("sleep-better") }
    }

    /** A finger's tap in the middle of the playing video, over the home feed's cards, leaves the same series playing. */
    @Test
    fun aTapOnTheVideoLeavesTheSameSeriesPlaying() {
        val activity = startMainScreen()
        waitFor { AppLauncher.withText(activity.binding.viewPager, "Deep Work") != null }
        val fragment = openSeries(activity, "sleep-better", "Sleep Better")
        AppLauncher.tapWhereShown(fragment.binding.mPlayer)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val playing = activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as SeriesPlayerFragmentV2
        assertEquals("sleep-better", playing.series?.slug)
    }

    /** After the system back takes the full player to its bottom bar, a finger's tap on another home card opens that series. */
    @Test
    fun afterBackFromThePlayerATapOnAHomeCardOpensItsSeries() {
        val activity = startMainScreen()
        waitFor { AppLauncher.withText(activity.binding.viewPager, "Deep Work") != null }
        val fragment = openSeries(activity, "sleep-better", "Sleep Better")
        activity.onBackPressedDispatcher.onBackPressed()
        settle(fragment, R.id.bottom_player_state)
        AppLauncher.tapWhereShown((AppLauncher.withText(activity.binding.viewPager, "Deep Work")!!.parent as View).findViewById(R.id.clickView))
        waitFor { (activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as? SeriesPlayerFragmentV2)?.series?.slug == "deep-work" }
    }

    /** The system back on a series opened from Home takes the player to its bottom bar, the same series, and is no first press to exit. */
    @Test
    fun systemBackFromTheFullPlayerGoesToTheBottomBar() {
        val activity = startMainScreen()
        val fragment = openSeries(activity, "deep-work", "Deep Work")
        activity.onBackPressedDispatcher.onBackPressed()
        settle(fragment, R.id.bottom_player_state)
        assertEquals("deep-work", (activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as SeriesPlayerFragmentV2).series?.slug)
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.exit_msg)))
    }

    /** From the bottom bar, a finger's tap on the bar's picture brings the full player back with the same series. */
    @Test
    fun aTapOnTheBottomBarsPictureBringsTheFullPlayerBack() {
        val activity = startMainScreen()
        val fragment = openSeries(activity, "deep-work", "Deep Work")
        activity.onBackPressedDispatcher.onBackPressed()
        settle(fragment, R.id.bottom_player_state)
        // The player hides its controls again whenever they come up paused (the stand-in's media doesn't play); until they
        // have faded out, their Play/Pause lies over the bar's picture and takes the tap. A finger meets the bar at rest.
        waitFor { !fragment.binding.mPlayer.playerView!!.findViewById<View>(R.id.exo_controller).isShown }
        AppLauncher.tapWhereShown(fragment.binding.mPlayer)
        settle(fragment, R.id.base_state)
        assertEquals("deep-work", (activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as SeriesPlayerFragmentV2).series?.slug)
    }

    /** The picture-in-picture window's Next and Previous (VIDEO_control broadcasts) move the series player; an unknown button moves nothing. */
    @Test
    fun pictureInPictureButtonsMoveTheSeriesPlayer() {
        val activity = startMainScreen()
        val fragment = openSeries(activity, "public-speaking", "Public Speaking")
        val player = fragment.binding.mPlayer.player!!
        // On the way, the stand-in's share link for the series.
        waitFor { fragment.series?.shortLink != null }
        assertEquals("https://elsator.app/series/public-speaking", fragment.series?.shortLink)
        val pip = { control: Int ->
            activity.sendBroadcast(Intent(MainActivity.VIDEO_CONTROL).setPackage(activity.packageName).putExtra("control_type", control))
            repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
            player.currentMediaItemIndex
        }

        // Series players left open by earlier tests share the bus and the episode index, so the moves are checked by direction.
        val next = pip(4)
        assertTrue(next > 0)
        assertEquals(server.baseUrl() + "media/public-speaking/${next + 1}.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("Episode ${next + 1}", fragment.getCurrentVideoItem()?.title)
        val previous = pip(3)
        assertTrue(previous < next)
        assertEquals(previous, pip(9))
    }

    /**
     * Entering picture-in-picture (MainActivity's callback publishes it on RxBus) moves the series player to its PiP
     * layout and expanding the window moves it back; closing the window (the activity stopped) closes the player's PiP, paused.
     */
    @Test
    fun enteringAndLeavingPictureInPictureSwitchesTheSeriesPlayersLayout() {
        val activity = startMainScreen()
        val fragment = openSeries(activity, "deep-work", "Deep Work")
        val seen = mutableListOf<Pair<RxEventType, Any?>>()
        val listening = RxBus.listen(RxEvent.Action::class.java).filter { it.eventType.name.startsWith("PICTURE_IN_PICTURE") }
            .subscribe { seen.add(it.eventType to it.items.firstOrNull()) }
        // The player acts 200 ms after the event; its motion layout moves as its frames are drawn, until it settles.
        val frame = Canvas(Bitmap.createBitmap(fragment.binding.rootContainer.width, fragment.binding.rootContainer.height, Bitmap.Config.ARGB_8888))
        val pip = { inPip: Boolean, state: Int ->
            activity.onPictureInPictureModeChanged(inPip, activity.resources.configuration)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            waitFor { fragment.binding.rootContainer.run { draw(frame); progress == targetPosition && currentState == state } }
        }

        pip(true, R.id.pip_state)
        pip(false, R.id.base_state)
        assertEquals(listOf(RxEventType.PICTURE_IN_PICTURE_MODE to true, RxEventType.PICTURE_IN_PICTURE_MODE to false), seen)
        pip(true, R.id.pip_state)
        main!!.pause().stop()
        pip(false, R.id.base_state)
        assertEquals(RxEventType.PICTURE_IN_PICTURE_MODE_CLOSED to null, seen.last())
        assertFalse(fragment.binding.mPlayer.player!!.playWhenReady)
        listening.dispose()
    }

    /** A link to a series the server doesn't hold opens the series player, whose episodes are a 404: it shows its error state. */
    @Test
    fun anUnknownSeriesLinkShowsThePlayersErrorState() {
        startMainScreen()
        main!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://elsator.app/series/no-such-series")))
        // The 404 comes back without a body, which the player's module reports as no content.
        val error = main!!.get().getString(R.string.opps_we_are_facing_some_issue)
        val player = { main!!.get().supportFragmentManager.findFragmentById(R.id.playerContainer) as? SeriesPlayerFragmentV2 }
        waitFor { player()?.let { AppLauncher.texts(it.binding.states).contains(error) } == true }
    }

    /** PlayerFragment (in VideoPlayerActivity) moves through the series' episodes by its overlay's next and previous icons. */
    @Test
    fun theOverlayIconsMovePlayerFragmentToTheNextAndPreviousEpisode() {
        System.setProperty("elsator.api.baseUrl", server.baseUrl())
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext<Application>())
        val intent = Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java)
            .putExtra("series", Series(slug = "morning-habits", title = "Morning Habits"))
        val activity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().single()
        waitFor { fragment.seriesLoaded }
        val player = fragment.binding.playerView.player!!

        fragment.binding.iconEleven.performClick()
        assertEquals(1, player.currentMediaItemIndex)
        fragment.binding.iconTen.performClick()
        assertEquals(0, player.currentMediaItemIndex)
    }

    /** VideoActivity plays a series' episodes in its pages (ExoPlayer 2's PlayerView inflates), and the quiz dialog opens over it. */
    @Test
    fun videoActivityShowsTheEpisodesAndTheQuizDialogOpens() {
        System.setProperty("elsator.api.baseUrl", server.baseUrl())
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext<Application>())
        val intent = VideoActivity.newInstance(ApplicationProvider.getApplicationContext(), false, "premium", "intro",
            Series(slug = "morning-habits", title = "Morning Habits"))
        val activity = Robolectric.buildActivity(VideoActivity::class.java, intent).setup().get()
        waitFor { activity.supportFragmentManager.fragments.any { it is VideoFragment1 && it.view != null } }

        val page = activity.supportFragmentManager.fragments.filterIsInstance<VideoFragment1>().first()
        assertEquals(5, activity.videoItems.size)
        assertTrue(page.requireView().findViewById<View>(R.id.mPlayer) is com.google.android.exoplayer2.ui.PlayerView)

        QuizDialogFragment.newInstance("video", QuizBanner(popupTitle = "Take the quiz")).show(activity.supportFragmentManager, QuizDialogFragment.TAG)
        activity.supportFragmentManager.executePendingTransactions()
        val quiz = activity.supportFragmentManager.findFragmentByTag(QuizDialogFragment.TAG) as QuizDialogFragment
        assertTrue(AppLauncher.texts(quiz.requireView()).contains("Take the quiz"))
    }

    /**
     * A signed-in user's click on the full player's More, then Report, a reason and Done: the stand-in keeps the report
     * on the episode with that reason. More, then Block (the episode's creator by name) and Done there, blocks the creator.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
    fun theMoreMenuReportsTheEpisodeAndBlocksItsCreator() {
        val activity = signIn()
        val fragment = openSeries(activity, "money-basics", "Money Basics")
        val user = app.preferences.AppPrefs.getUser()!!.id!!
        // A finger's tap on More here gets its down and up but opens no sheet (cause not found), so More is clicked; the sheets take taps.
        val sheet = { org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView }
        val tap = { text: String ->
            waitFor { AppLauncher.withText(sheet(), text) != null }
            AppLauncher.tapWhereShown(AppLauncher.withText(sheet(), text)!!)
        }
        fragment.binding.ivMenu.performClick()
        tap(activity.getString(R.string.report))
        tap("Spam or misleading")
        AppLauncher.tapWhereShown(sheet().findViewById(R.id.done))
        waitFor { server.reports(user) == listOf("unit money-basics-1: spam") }

        val creator = fragment.videoItem?.creator
        fragment.binding.ivMenu.performClick()
        tap(activity.getString(R.string.block_this_user, creator?.name))
        waitFor { (sheet().findViewById<View>(R.id.tvBlockTitle)?.width ?: 0) > 0 }
        assertEquals("Block ${creator?.name}", sheet().findViewById<android.widget.TextView>(R.id.tvBlockTitle).text.toString())
        AppLauncher.tapWhereShown(sheet().findViewById(R.id.done))
        waitFor { creator?.id != null && server.blocked(user) == setOf(creator.id) }
    }

    /**
     * An admin's series intro (their profile's series, its ⋮, Edit) → ⋮ → Review → Reject: the stand-in keeps the series
     * rejected, and Review then offers the other two statuses.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
    fun anAdminRejectsASeriesFromItsIntroAndIsOfferedTheOtherTwo() {
        System.setProperty("elsator.stub.admins", "9876543210")
        val activity = signIn()
        val save = URL(server.baseUrl() + "api/v1/users/library/").openConnection() as java.net.HttpURLConnection
        save.requestMethod = "POST"
        save.doOutput = true
        save.outputStream.write("{\"series_id\":${URL(server.baseUrl() + "api/v1/series/deep-work/").readText().substringAfter("\"id\":").substringBefore(",")},\"action\":\"save\"}".toByteArray())
        assertEquals(200, save.responseCode)
        activity.homeTabFragment!!.homeFragment!!.binding.userImageIv.performClick()
        AppLauncher.idle()
        val profile = activity.homeTabFragment!!.childFragmentManager.findFragmentByTag("SelfProfileFragment")!!.requireView()
        AppLauncher.tapWhereShown((AppLauncher.withText(profile, "Deep Work")!!.parent as View).findViewById(R.id.ivInfo))
        AppLauncher.idle()
        AppLauncher.tapWhereShown(AppLauncher.withText(shadowOf(activity.application).latestPopupWindow.contentView, "Edit")!!)
        AppLauncher.idle()
        val toolbar = activity.homeTabFragment!!.childFragmentManager.findFragmentByTag("SeriesInfoFragment")!!.requireView().findViewById<View>(R.id.toolbar)
        val review = {
            AppLauncher.tapWhereShown(AppLauncher.withText(AppLauncher.overflow(toolbar), "Review")!!)
            AppLauncher.idle()
            org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        }
        AppLauncher.tapWhereShown(AppLauncher.withText(review(), "Reject")!!)
        waitFor { URL(server.baseUrl() + "api/v1/series/deep-work/").readText().contains("\"review_status\":\"rejected\"") }
        assertEquals(listOf("Move to Pending", "Approve"), AppLauncher.texts(review().findViewById(R.id.recyclerview)))
    }

    /** Signs in on the phone screen against the stand-in, as a new user; the main screen it opens next. */
    private fun signIn(): MainActivity {
        com.google.firebase.auth.FirebaseAuth.getInstance().signOut() // the stand-in's session outlives one test's app
        System.setProperty("elsator.api.baseUrl", server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppLauncher.startProcess(app)
        val auth = Robolectric.buildActivity(com.elsator.android.views.phoneAuth.PhoneAuthActivity::class.java).setup().get()
        auth.binding.phoneNo.setText("9876543210")
        auth.binding.proceedFL.performClick()
        AppLauncher.idle()
        auth.binding.otpView.setText(URL(server.baseUrl() + "stand-in/sms/?phone_number=9876543210").readText().replace(Regex("\\D"), ""))
        auth.binding.proceedFL.performClick()
        AppLauncher.idle()
        auth.binding.userName.setText("Asha Rao")
        auth.binding.proceedFL.performClick()
        AppLauncher.idle()
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        return main!!.get()
    }

    /** The series opened in the main screen's series player, as a home row's tap opens it, once its episodes are queued. */
    private fun openSeries(activity: MainActivity, slug: String, title: String): SeriesPlayerFragmentV2 {
        activity.addSeriesPlayerFragment(series = Series(slug = slug, title = title), source = "home_home", medium = "top_series")
        activity.supportFragmentManager.executePendingTransactions()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.playerContainer) as SeriesPlayerFragmentV2
        waitFor { (fragment.binding.mPlayer.player?.mediaItemCount ?: 0) > 0 }
        return fragment
    }

    /** Draws the player's frames (its motion layout moves as they are drawn) until it settles in state. */
    private fun settle(fragment: SeriesPlayerFragmentV2, state: Int) = AppLauncher.settle(fragment.binding.rootContainer, state)

    private fun startMainScreen(): MainActivity {
        System.setProperty("elsator.api.baseUrl", server.baseUrl())
        AppLauncher.startProcess(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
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

    /**
     * At the end of the last series (the stand-in has none after it) Replay shows in place of the controls, and
     * the next layout pass leaves it shown. The stand-in serves no media, so the check plays the media host's part:
     * it calls the player's listener as ElsatorVideoPlayer does near the end and at the end.
     */
    @Test
    fun theLastSeriesEndShowsReplayThatStays() {
        val fragment = openSeries(startMainScreen(), "speak-with-confidence", "Speak With Confidence")
        repeat(fragment.binding.mPlayer.player!!.mediaItemCount - 1) { fragment.binding.ivNext.performClick() }
        // The stand-in's autoplay answer (none after the last series) comes back.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        val listener = fragment.binding.mPlayer.listener as com.elsator.android.views.widgets.ElsatorVideoPlayer.Listener
        listener.onVideoProgress(fragment.videoItem!!.duration!! - 1)
        listener.onVideoEnded()
        fragment.binding.rootContainer.requestLayout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(fragment.binding.ivReplay.isShown)
        assertFalse(fragment.binding.mainPlaybackControls.isShown)
    }
}
