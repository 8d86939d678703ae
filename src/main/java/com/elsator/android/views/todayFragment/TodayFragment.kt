/*
 * Shows the Today tab: a feed list loaded through TodayViewModel and a Monday-first, seven-day
 * streak row. onViewCreated builds the view model, the adapter and the streak views, and wires the
 * click handlers. The first load is requested once from onResume; later view recreations reload
 * from onViewCreated instead, and isFirstTimeVisible switches between the two paths. Results
 * return through the TodayModule.Listener callbacks. An RxBus action can refresh one Series in the
 * list, and updateDailyStreak paints the streak row from shared preferences, using the "today"
 * tags that setDayOfWeek leaves.
 */
package com.elsator.android.views.todayFragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.TodayHomeApiResponse
import com.elsator.android.data.model.TodayItem
import com.elsator.android.enums.HomeTabs
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.TodayItemsAdapter
import com.elsator.android.views.dailyStreak.SelectDailyStreakActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.notificationCentre.NotificationCentreFragment
import com.elsator.android.views.searchFragment.SearchFragment
import g.i.c.z.h_2
import kotlinx.android.synthetic.main.fragment_today.*
import java.util.Calendar

class TodayFragment : BaseFragment(), TodayModule.Listener {

  /**
   * Stays false until the first onResume requests data. After that, onResume no longer loads, and
   * each new view created for this fragment loads in onViewCreated.
   */
  var isFirstTimeVisible = false
  var viewModel: TodayViewModel? = null
  var todayItemsAdapter: TodayItemsAdapter? = null
  private var sourceScreen: String = "today-tab"
  // One entry per weekday (Monday first): day label, day background, day progress bar
  private var streakDaysAryay = ArrayList<ArrayList<View>>(7)

  /**
   * Keeps only the first three views, in the order label, background, progress bar. Extra views
   * are ignored, and fewer than three throws IndexOutOfBoundsException.
   */
  fun getListViews(vararg items: View): ArrayList<View> {
    val arrayList = ArrayList<View>()
    arrayList.add(items[0])
    arrayList.add(items[1])
    arrayList.add(items[2])
    return arrayList
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return layoutInflater.inflate(R.layout.fragment_today, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Tied to the fragment's destruction, not the view's, so the view model outlives view
    // recreation.
    viewModel?.destroy()
  }

  override fun onResume() {
    super.onResume()
    // On first creation onViewCreated runs before this with the flag still false, so only one
    // request is made.
    if (!isFirstTimeVisible) {
      EventsManager.setEventName("today_page")
        .set("status", "today_screen_viewed").push()

      progressBar?.visibility = View.VISIBLE
      viewModel?.getHomeToday()
      isFirstTimeVisible = true
    }
  }

  override fun onTodayHomeAPIFailure(errorCode: Int, message: String) {
    progressBar?.visibility = View.GONE
    // The error state appears only when there is nothing to show. With items already listed, a
    // failure just hides the spinner.
    if (todayItemsAdapter == null || todayItemsAdapter?.itemCount == 0) {
      states?.visibility = View.VISIBLE
      val connectionOff = HTTPStatus.CONNECTION_OFF
      val anyError = HTTPStatus.NO_CONTENT
      // A connection-off code gets the network strings. Any other code shows the server message
      // with the NO_CONTENT style.
      if (errorCode == connectionOff.code) {
        states?.setData(
          getString(R.string.no_network), getString(R.string.connection_off),
          getString(R.string.retry), connectionOff
        )
      } else {
        states?.setData("", message, getString(R.string.retry), anyError)
      }
    }
  }

  override fun onTodayHomeAPISuccess(todayHomeApiResponse: TodayHomeApiResponse) {
    states?.visibility = View.GONE
    progressBar?.visibility = View.GONE
    val newTodayItems = todayHomeApiResponse.items
    // A null or empty item list leaves both the list and swipeToRefresh visibility unchanged.
    if (newTodayItems?.isNotEmpty() == true) {
      swipeToRefresh?.visibility = View.VISIBLE
      // The page size is set before addData, which also receives hasMore from the same response.
      todayItemsAdapter?.item_count_in_page = newTodayItems.size
      todayItemsAdapter?.addData(newTodayItems, todayHomeApiResponse.hasMore)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel =
      ViewModelProvider(this, ViewModelFactory(this)).get(TodayViewModel::class.java)

    swipeToRefresh?.setOnRefreshListener {
      // The pull spinner is stopped at once because progressBar shows the load instead. Clearing
      // before the request makes the success callback replace the list rather than add to it.
      swipeToRefresh?.isRefreshing = false
      progressBar?.visibility = View.VISIBLE
      todayItemsAdapter?.clearData()
      viewModel?.getHomeToday()
    }

    // The order of these adds defines the Monday-first index (0 is Monday, 6 is Sunday) used by
    // setDayOfWeek and updateDailyStreak. setDayOfWeek must run after all seven entries are
    // present.
    streakDaysAryay = ArrayList()
    streakDaysAryay.add(getListViews(tvDay1, dayBg1, dayPro1))
    streakDaysAryay.add(getListViews(tvDay2, dayBg2, dayPro2))
    streakDaysAryay.add(getListViews(tvDay3, dayBg3, dayPro3))
    streakDaysAryay.add(getListViews(tvDay4, dayBg4, dayPro4))
    streakDaysAryay.add(getListViews(tvDay5, dayBg5, dayPro5))
    streakDaysAryay.add(getListViews(tvDay6, dayBg6, dayPro6))
    streakDaysAryay.add(getListViews(tvDay7, dayBg7, dayPro7))
    setDayOfWeek()

    ivSearch?.setOnClickListener {
      if (activity is MainActivity) {
        EventsManager.setEventName("today_page")
          .set("status", "search_clicked")
          .set("source_screen", "today_tab").push()
        (activity as MainActivity).addFragment(
          SearchFragment.newInstance(),
          SearchFragment.TAG
        )
      }
    }
    notificationContainer?.setOnClickListener {
      EventsManager.setEventName("today_page")
        .set("status", "notification_clicked")
        .set("source_screen", "today_tab").push()
      notificationAlert?.visibility = View.GONE
      (activity as MainActivity).addFragment(
        NotificationCentreFragment.newInstance(), NotificationCentreFragment::class.java.simpleName
      )
    }
    // The adapter has to exist before any reload, because the success callback writes into
    // todayItemsAdapter.
    setTodayItems()
    if (isFirstTimeVisible) {
      progressBar?.visibility = View.VISIBLE
      viewModel?.getHomeToday()
    }

    val user = selfUser
    // Premium users see the premium logo in place of the plain logo and title, and tapping it
    // opens the plus tab.
    if (user?.isPremium == true) {
      ivPremiumLogo?.visibility = View.VISIBLE
      ivLogo?.visibility = View.GONE
      tvTitle?.visibility = View.GONE
      ivPremiumLogo?.setOnClickListener {
        if (activity is MainActivity) {
          (activity as MainActivity).gotoElsatorPlusTab(null, "home_logo")
        }
      }
    }
    // The bus subscription is held in the view model's disposable set and is disposed when this
    // view is destroyed.
    val actionSubscription =
      RxBus.listen(RxEvent.Action::class.java).subscribe {
        // Switches to the UI thread and then waits 200 ms. Only UPDATE_TODAY_FRAGMENT events
        // carrying exactly one item that is a Series reach the adapter.
        activity?.runOnUiThread {
          Handler().postDelayed({
            if (it.eventType == RxEventType.UPDATE_TODAY_FRAGMENT && it.items.size == 1) {
              if (it.items[0] is Series)
                todayItemsAdapter?.updateSeries(it.items[0] as Series)
            }
          }, 200)
        }
      }
    viewModel?.mBaseModule?.disposable?.add(actionSubscription)
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) {
        actionSubscription.dispose()
      }
    })
    streakStatusCont?.setOnClickListener {
      EventsManager.setEventName("daily_streak")
        .set("status", "daily_streak_today_change_clicked").push()
      startActivity(SelectDailyStreakActivity.newInstance(requireContext(), "today"))
    }
    tvStreakUsername?.text = "Hi, ${selfUser?.name}! \uD83D\uDC4B"
  }

  fun scrollToPosition(): Boolean {
    // Returns true when the list is already at the top (scroll offset 0). Otherwise it jumps to
    // the top and returns false. A null rcvAll also returns false and does not scroll.
    return if (rcvAll != null && rcvAll!!.computeVerticalScrollOffset() == 0) {
      true
    } else {
      rcvAll?.scrollToPosition(0)
      false
    }
  }

  // Highlights today's entry in the Monday-first streak row
  fun setDayOfWeek() {
    // Calendar numbers the days Sunday=1 through Saturday=7. This maps them onto the Monday-first
    // row, so Sunday goes last: for example, Wednesday gives index 2, the third entry.
    when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
      Calendar.SUNDAY -> updateDayUI(6)
      Calendar.MONDAY -> updateDayUI(0)
      Calendar.TUESDAY -> updateDayUI(1)
      Calendar.WEDNESDAY -> updateDayUI(2)
      Calendar.THURSDAY -> updateDayUI(3)
      Calendar.FRIDAY -> updateDayUI(4)
      Calendar.SATURDAY -> updateDayUI(5)
    }
  }

  fun setTodayItems() {
    // activity!! throws if the fragment is not attached when this runs.
    todayItemsAdapter =
      TodayItemsAdapter(
        activity!!,
        object : TodayItemsAdapter.Listener {
          override fun onItemClick(item: Any?, size: Int, position: Int) {
            if (item is TodayItem) {
              EventsManager.setEventName("today_page")
                .set("status", "notification_clicked")
                .set("source_screen", "today_tab").push()
              val series = item.seriesList?.get(size)
            }
          }

          override fun onExploreClick() {
            EventsManager.setEventName("today_page")
              .set("status", "explore_clicked")
              .set("source_screen", "today_tab").push()
            // Moves the app to the home tab by publishing a bus event with HomeTabs.HOME.id.
            RxBus.publish(RxEvent.Action(RxEventType.VIDEO_TAB_TO_HOME_TAB, HomeTabs.HOME.id))
          }

          override fun omPremiumClick() {
            if (activity is MainActivity) {
              EventsManager.setEventName("today_page")
                .set("status", "premium_buy_clicked")
                .set("source_screen", "today_tab").push()
              (activity as MainActivity).gotoElsatorPlusTab(null, "today_tab")
            }
          }
        })
    rcvAll?.layoutManager = LinearLayoutManager(context)
    rcvAll?.let {
      // The spacing values come from dimension resources converted to pixels.
      it.addItemDecoration(
        ItemDecoration(
          0,
          0,
          0,
          resources.getDimensionPixelSize(R.dimen.dp_32),
          resources.getDimensionPixelSize(R.dimen.dp_70),
          resources.getDimensionPixelSize(R.dimen.dp_16)
        )
      )
    }
    rcvAll?.adapter = todayItemsAdapter
  }

  fun showNotificationAlert() {
    notificationAlert?.visibility = View.VISIBLE
  }

  fun updateDailyStreak() {
    // Returns early when the fragment is detached, because requireContext below would throw.
    if (!isAdded) return
    val streakData = SharedPreferenceManager.getUserStreakData()
    // The count shows 0 when no streak data is stored.
    val score = streakData?.score ?: 0
    tvStreakCount?.text = "$score"
    val config = SharedPreferenceManager.getConfig()
    streakData?.let { streak ->
      if (!streak.userStreaks.isNullOrEmpty()) {
        streak.userStreaks?.let { h_2.F1(it) }
        val userStreaksArray = streak.userStreaks
        // Each userStreaks entry is matched by position to the Monday-first row, so the list may
        // hold at most seven entries.
        userStreaksArray?.forEachIndexed { index, _ ->
          val arr = streakDaysAryay[index]
          val tv = arr[0] as AppCompatTextView
          val bg = arr[1]
          val bar = arr[2] as ProgressBar
          // Reapplies the highlight that updateDayUI marked through the tag.
          if (tv.tag?.toString() == "today") {
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            bg.background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_white)
            bar.visibility = View.VISIBLE
          }
          val currentStreak = userStreaksArray[index]
          val date = TimeUtils.string2DateFormat2(currentStreak.date, requireContext())
          val day = TimeUtils.getDayInitialFromDate(currentStreak.date)
          val progress: Int
          val max: Int
          // In series mode the bar counts completed series; otherwise it counts duration.
          // Durations are truncated by toInt, so 299.9 completed of 600 becomes progress 299 out
          // of max 600.
          if (config?.isSeriesStreak == true) {
            progress = currentStreak.nSeriesCompleted
            max = currentStreak.streak?.nSeries ?: 0
          } else {
            progress = currentStreak.durationCompleted?.toInt() ?: 0
            max = currentStreak.streak?.duration?.toInt() ?: 0
          }
          // A completed day shows a green check and hides its bar, overriding the today highlight.
          if (currentStreak.isStreakCompleted) {
            bg.background =
              ContextCompat.getDrawable(requireContext(), R.drawable.ic_circle_check_green)
            tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.green1))
            bar.visibility = View.GONE
          } else {
            // For an unfinished day the bar is updated only on today's date and only when max is
            // above 0. For example, max 3 with progress 1 fills a third of the bar.
            if (TimeUtils.isToday(date)) {
              if (max > 0) {
                bar.max = max
                bar.progress = progress
              }
            }
          }
        }
      }
    }
  }

  /**
   * Tags all three views "today" so updateDailyStreak can find and restyle them. i must be in
   * 0..6.
   */
  fun updateDayUI(i: Int) {
    streakDaysAryay[i][0].tag = "today"
    streakDaysAryay[i][1].tag = "today"
    streakDaysAryay[i][2].tag = "today"

    val tv = streakDaysAryay[i][0] as AppCompatTextView
    val bg = streakDaysAryay[i][1]
    val progress = streakDaysAryay[i][2] as ProgressBar
    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    bg.background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_white)
    progress.visibility = View.VISIBLE
  }

  companion object {
    /**
     * Returns a new fragment with no arguments set.
     */
    fun newInstance(): TodayFragment {
      val arg = Bundle()
      val frag = TodayFragment()
      return frag
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    val TAG = TodayFragment::class.java.simpleName
  }
}
