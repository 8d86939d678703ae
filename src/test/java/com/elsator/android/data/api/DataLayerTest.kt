package com.elsator.android.data.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Parcel
import auth.ApiClient
import com.elsator.android.data.model.AuthResponseBody
import com.elsator.android.data.model.BasicResponse
import com.elsator.android.data.model.CommentReplyBody
import com.elsator.android.data.model.Config
import com.elsator.android.data.model.CouponTimer
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.Option
import com.elsator.android.data.model.PremiumHomeApiResponse
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Question
import com.elsator.android.data.model.Quiz
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.database.MapDBEntities
import com.elsator.android.database.entity.VideoEntity
import com.elsator.android.network.LiveNetworkMonitor
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.TimeUtils
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import retrofit2.HttpException
import retrofit2.Response
import stubs.StubApiServer
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {

    private var stub: StubApiServer? = null

    @After
    fun tearDown() {
        stub?.stop()
        System.clearProperty("elsator.api.baseUrl")
    }

    /** A series and a config go through the app's own Moshi (the Kotshi adapter factory). */
    @Test
    fun seriesAndConfigParseThroughTheAppsAdapters() {
        val series = APIService.moshi.adapter(Series::class.java).fromJson(
            """{"id":7,"slug":"deep-work","title":"Deep Work","review_status":"approved",
               "is_locked":true,"seek_position":42,"duration_s":780,"show":{"slug":"focus"},
               "primary_tags":[{"id":3,"title":"Focus","slug":"focus"}],"unknown_key":[1,2]}"""
        )!!
        assertEquals(7, series.id)
        assertEquals("deep-work", series.slug)
        assertTrue(series.isSeriesLocked)
        assertEquals(42, series.tSeekTime)
        assertEquals(780L, series.duration)
        assertEquals("focus", series.showSlug)
        assertEquals("Focus", series.primaryTags!![0].title)
        // Keys that were not sent keep the constructor defaults.
        assertFalse(series.isSaved)
        assertNull(series.displayTitle)
        assertEquals("Deep Work", series.actualDisplayTitle)

        val config = APIService.moshi.adapter(Config::class.java).fromJson(
            """{"app_url":"https://example.test","app_language":"hi","show_library_tab":true,
               "languages":[{"lang":"hi","name":"Hindi"}],"is_pip_allowed":false}"""
        )!!
        assertEquals("https://example.test", config.appUrl)
        assertEquals("hi", config.appLanguage)
        assertEquals("Hindi", config.languages!![0].name)
        assertFalse(config.isPipAllowed)
    }

    /**
     * A user (with its category) and a plan that leave keys out go through the adapters'
     * default-argument constructors: each lookup meets its model and the sent values land in place.
     */
    @Test
    fun modelsMissingKeysParseWithTheirDefaults() {
        val user = APIService.moshi.adapter(User::class.java).fromJson(
            """{"id":5,"name":"Asha","category":{"id":2,"title":"Yoga"}}"""
        )!!
        assertEquals("Asha", user.name)
        assertEquals(-1, user.pos)
        assertTrue(user.isQualityApproved)
        assertNull(user.gender)
        assertEquals("Yoga", user.category!!.title)
        assertEquals("", user.category!!.disclaimer)

        val plan = APIService.moshi.adapter(PremiumItemPlan::class.java).fromJson(
            """{"id":3,"is_selected":true,"display_title":"Yearly","price_subtitle":"per year"}"""
        )!!
        assertTrue(plan.isSelected)
        assertEquals("Yearly", plan.displayTitle)
        assertNull(plan.displayTitleV1)
        assertEquals("per year", plan.priceSubtitle)
        assertFalse(plan.enableRevampCta)
    }

    /** fetchSeriesDetail goes through APIService's client, auth interceptor included, and back. */
    @Test
    fun seriesDetailCallReachesTheStandInAndComesBack() {
        val server = StubApiServer(0).also { it.start(); stub = it }
        System.setProperty("elsator.api.baseUrl", server.baseUrl())
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val now = System.currentTimeMillis() / 1000
        SharedPreferenceManager.setAuthTokens(
            AuthResponseBody(
                accessToken = "access-1", accessTokenExpiry = (now + 3600).toString(),
                refreshToken = "refresh-1", refreshTokenExpiry = (now + 30 * 86400).toString()
            )
        )

        val api = APIService.build(LiveNetworkMonitor(context))
        val response = api.fetchSeriesDetail("deep-work", hashMapOf("lang" to "en")).blockingFirst()

        assertEquals(200, response.code())
        val series = response.body()!!.series!!
        assertEquals("deep-work", series.slug)
        assertEquals("Deep Work", series.title)
        // The interceptor sent the stored access token.
        assertEquals("jwt access-1", server.lastAuthorization())
    }

    /**
     * A stored upload in a series, read back and written again with a quiz attached (as a quiz
     * added on the series screen does), keeps its series columns.
     */
    @Test
    fun aStoredVideoRewrittenWithItsQuizKeepsItsSeries() {
        val stored = VideoEntity().apply {
            id = 3; remoteId = 41; slug = "intro"
            seriesId = 7; seriesSlug = "deep-work"; seriesTitle = "Deep Work"
            raw = APIService.gson.toJson(VideoContentUnit(id = 41, slug = "intro", series = Series(7, "Deep Work", slug = "deep-work")))
        }
        val unit = MapDBEntities.toVideoContentUnit(stored)
        unit.quiz = Quiz(id = 5)
        val rewritten = MapDBEntities.toEntity(unit)!!

        assertEquals(7, rewritten.seriesId)
        assertEquals("deep-work", rewritten.seriesSlug)
        assertEquals("Deep Work", rewritten.seriesTitle)
    }

    /** An HTTP error whose nested message is empty reports the body's error_message. */
    @Test
    fun anApiErrorWithAnEmptyNestedMessageReportsItsErrorMessage() {
        val body = """{"error":{"message":""},"error_message":"Plan expired"}"""
            .toResponseBody("application/json".toMediaType())
        val result = runBlocking {
            ApiClient.safeApiCall<Series> { throw HttpException(Response.error<Series>(403, body)) }
        }
        assertEquals(RequestResult.ApiError("Plan expired", 403), result)
    }

    /**
     * A timestamp with fractional seconds and a negative offset parses to its instant. (The offset
     * is written as "-0500": the JVM's SimpleDateFormat, which Robolectric uses, reads no colon in
     * a "Z" offset, not even in "+00:00".)
     */
    @Test
    fun aTimestampWithANegativeOffsetParsesToItsInstant() {
        val date = TimeUtils.string2DateFormat("2024-01-02T03:04:05.123-0500", RuntimeEnvironment.getApplication())
        assertEquals(Instant.parse("2024-01-02T08:04:05Z"), date.toInstant())
    }

    /** The app's plain Moshi (no Kotshi factory) reads a guide-book record answer's completion flags. */
    @Test
    fun aRecordAnswerKeepsItsCompletionFlags() {
        val record = ApiClient.getMoshi().adapter(BasicResponse::class.java)
            .fromJson("""{"message":"ok","module_completed":true,"guidebook_completed":true}""")!!
        assertTrue(record.moduleCompletedPopUp)
        assertTrue(record.guidebookCompleted)
    }

    /** The app's plain Moshi reads and writes a coupon timer's benefit under coupon_benefit. */
    @Test
    fun aCouponTimerKeepsItsBenefit() {
        val adapter = ApiClient.getMoshi().adapter(CouponTimer::class.java)
        val timer = adapter.fromJson("""{"coupon_code":"SAVE50","coupon_benefit":"50% off"}""")!!
        assertEquals("50% off", timer.couponBenefit)
        assertTrue(adapter.toJson(timer).contains("\"coupon_benefit\":\"50% off\""))
    }

    /** The app's plain Moshi reads a premium page's has_more. */
    @Test
    fun aPremiumHomePageKeepsItsHasMore() {
        val page = ApiClient.getMoshi().adapter(PremiumHomeApiResponse::class.java)
            .fromJson("""{"items":[],"has_more":true}""")!!
        assertTrue(page.hasMore)
    }

    /** A question parcelled (as a home item carries it in a Bundle) keeps its options and community. */
    @Test
    fun aParcelledQuestionKeepsItsOptionsAndCommunity() {
        val question = Question(id = 9, title = "Which?", options = listOf(Option("Yes", 1), Option("No", 0)),
            elsatorCommunity = ElsatorCommunity(id = 4, title = "Readers"))
        val parcel = Parcel.obtain()
        question.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = Question.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(question, read)
    }

    /** editComment fills its path with the episode's slug. */
    @Test
    fun anEditedCommentGoesToItsEpisodesPath() {
        val server = StubApiServer(0).also { it.start(); stub = it }
        System.setProperty("elsator.api.baseUrl", server.baseUrl())
        val context: Context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val now = System.currentTimeMillis() / 1000
        SharedPreferenceManager.setAuthTokens(
            AuthResponseBody(
                accessToken = "access-1", accessTokenExpiry = (now + 3600).toString(),
                refreshToken = "refresh-1", refreshTokenExpiry = (now + 30 * 86400).toString()
            )
        )

        val api = APIService.build(LiveNetworkMonitor(context))
        val response = api.editComment("intro", CommentReplyBody(body = "Edited", commentId = 3)).blockingFirst()

        assertEquals("/api/v1/units/comment/intro/edit/", response.raw().request.url.encodedPath)
    }
}
