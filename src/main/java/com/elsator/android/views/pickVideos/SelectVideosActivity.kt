/*
 * Hosts a two-tab pager for picking videos: the first tab holds a PickVideosFragment built without
 * arguments, and the second holds one built for profileId. onCreate reads the optional intent
 * extras, builds both fragments, wires the tabs and click listeners, and subscribes to the event
 * bus. onDestroy clears that subscription. The two companion launchers set different extras, and
 * any extra that is left unset keeps its field default.
 */
package com.elsator.android.views.pickVideos

import com.elsator.android.utils.StatusBarUtil as StatusBarUtils
import com.elsator.android.views.base.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import com.elsator.android.databinding.ActivitySelectVideosBinding
import com.elsator.android.views.commonAdapter.CommonViewStatePagerAdapter
import com.elsator.android.views.pickVideos.PickVideosFragment
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elsator.android.R
import analytics4.AnalyticsLogger
import events2.Event as BusEvent
import events2.EventBus
import listeners.ClickListener
import listeners.TabSelectedListener

class SelectVideosActivity : BaseActivity() {

    private lateinit var binding: ActivitySelectVideosBinding
    private var pagerAdapter: CommonViewStatePagerAdapter? = null
    var mainVideosFragment: PickVideosFragment? = null
    var userVideosFragment: PickVideosFragment? = null
    var profileId: Int? = null
    private val tabTitles: ArrayList<String> = ArrayList()
    var sourceScreen: String = ""
    private val disposables = CompositeDisposable()
    var cuCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that it is in force when the layout is
        // inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = ActivitySelectVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.status_bar_white))
        AnalyticsLogger.createEvent("creation_flow")
            .addParam("status", "select_videos_screen_viewed")
            .send()

        // profileId starts as the signed-in user's id, or null if there is none. A "profile_id"
        // extra overrides it, and the value is -1 only when the extra exists but is not an Int.
        profileId = getSelfUser()?.id
        if (intent.hasExtra("profile_id")) {
            profileId = intent.getIntExtra("profile_id", -1)
        }

        // Title order must match the fragments array: index 0 gets mainVideosFragment and index 1
        // gets userVideosFragment.
        tabTitles.add(getString(R.string.for_you))
        tabTitles.add(getString(R.string.my_shows))

        pagerAdapter = CommonViewStatePagerAdapter(supportFragmentManager)
        mainVideosFragment = PickVideosFragment.newInstance()
        userVideosFragment = PickVideosFragment.newInstance(profileId)

        val fragments = arrayOf(mainVideosFragment, userVideosFragment)

        // The loop runs over tabTitles, so fragments needs at least as many entries. The !! holds
        // because both fragments were assigned just above.
        for (i in tabTitles.indices) {
            pagerAdapter?.addItem(fragments[i]!!, tabTitles[i])
        }

        // A limit of 1 keeps the neighbouring page alive, so with two tabs both fragments stay
        // created while the user switches between them.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.visibility = View.VISIBLE
        binding.viewPager.currentItem = INITIAL_TAB_INDEX

        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.addOnTabSelectedListener(TabSelectedListener())

        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen") ?: ""
        }

        // With no "cu_count" extra, cuCount stays 1. If the extra exists but is not an Int, it
        // becomes 0.
        if (intent.hasExtra("cu_count")) {
            cuCount = intent.getIntExtra("cu_count", 0)
        }

        binding.tvTitle.setOnClickListener(ClickListener(this, 0))
        binding.btnNext.setOnClickListener(ClickListener(this, 1))
        binding.fabRecorder.setOnClickListener(ClickListener(this, 2))

        // Every BusEvent is routed to actionConsumer, and the subscription is kept in disposables
        // so that onDestroy can release it.
        disposables.add(
            EventBus.observe(BusEvent::class.java).subscribe { actionConsumer(it as BusEvent) }
        )
    }

    private fun actionConsumer(event: BusEvent) {
    }

    override fun onDestroy() {
        // Clearing disposes the bus subscription, so events stop reaching this activity after it
        // is destroyed.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_TAB_INDEX = 0

        /** Opens the picker from the creation flow; next then hands the videos to the series choice. */
        fun startActivity(context: Context, profileId: Int) {
            // Only profile_id is set, so sourceScreen stays "" and cuCount stays 1.
            context.startActivity(Intent(context, SelectVideosActivity::class.java).putExtra("profile_id", profileId))
        }

        /** Opens the picker for a result: next returns the picked videos ("content_units"), at least cuCount. */
        fun startActivityForResult(activity: Activity, sourceScreen: String, requestCode: Int, cuCount: Int) {
            // profile_id is not set here, so profileId falls back to the signed-in user's id.
            val intent = Intent(activity, SelectVideosActivity::class.java)
                .putExtra("source_screen", sourceScreen)
                .putExtra("cu_count", cuCount)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
