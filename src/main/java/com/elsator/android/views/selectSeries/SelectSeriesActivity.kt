/*
 * Onboarding screen where the user picks series from a paged three-column grid and submits the
 * choice before moving on. onCreate asks the view model for page 1, and the results arrive through
 * the IModuleListener overrides, which append items to the adapter or show an error state. Item
 * clicks restyle the next button around the selection threshold, and a valid tap posts the
 * selected ids. A successful post routes to the main screen or the streak picker and finishes this
 * one. The progress bar's visibility doubles as a busy flag, and minSeriesToSelect may be replaced
 * by the server's value.
 */
package com.elsator.android.views.selectSeries

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.SelectSeriesAdapter
import com.elsator.android.views.dailyStreak.SelectDailyStreakActivity
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.ProgressBar
import android.widget.LinearLayout

class SelectSeriesActivity : BaseActivity(), SelectSeriesModule.IModuleListener {

  /**
   * Built in setVideoItemAdapter; its selected ids are the only record of the user's picks, read
   * for both button styling and submission.
   */
  var adapter: SelectSeriesAdapter? = null

  // The views of activity_select_series (the layout's synthetic accessors before).
  private val ivBack get() = findViewById<AppCompatImageView>(R.id.ivBack)
  /**
   * Each getter runs findViewById on every access rather than caching the view.
   */
  private val tvSelectAtlest get() = findViewById<AppCompatTextView>(R.id.tvSelectAtlest)
  private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
  private val rcvAll get() = findViewById<RecyclerView>(R.id.rcvAll)
  private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
  private val states get() = findViewById<UIComponentErrorStates>(R.id.states)
  private val nextBtnCont get() = findViewById<LinearLayout>(R.id.nextBtnCont)
  private val nextBtn get() = findViewById<AppCompatTextView>(R.id.nextBtn)
  var user: User? = null
  private var fromSplash: Boolean = false
  var viewModel: SelectSeriesViewModel? = null
  private var seriesItems: ArrayList<Series> = arrayListOf()
  private var fromSource: String? = null
  /**
   * Starts at 3 and is overwritten only when a loaded page reports a positive minSelect.
   */
  private var minSeriesToSelect: Int = 3

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setTheme(R.style.BasicTheme)
    setContentView(R.layout.activity_select_series)
    StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

    // track the screen load
    EventsManager.setEventName("onboarding_page_series_selection")
      .addProperty("status", "onboarding_page_viewed")
      .send()


    viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(SelectSeriesViewModel::class.java)

    if (this.intent.hasExtra("from_source")){
      this.fromSource = intent.getStringExtra("from_source")
    }

    // fetch the first page of onboarding items
    progressBar?.isVisible = true
    // The progress bar is shown before the request, so the next button ignores taps until the page
    // arrives.
    viewModel?.getOnboardingItems(1)

    if (intent.hasExtra("from_splash")) {
      this.fromSplash = this.intent.getBooleanExtra("from_splash", false)
    }

    nextBtnCont?.isGone = true

    ivBack?.isGone = true
    ivBack?.setOnClickListener {
      onBackPressed()
    }

    tvSelectAtlest?.text = getString(R.string.select_atleast_3_series, minSeriesToSelect.toString())

    user = SharedPreferenceManager.getUser()
    setVideoItemAdapter()

    nextBtnCont?.setOnClickListener {
      // A visible progress bar means a load or post is running, so taps are dropped and the same
      // selection cannot be posted twice.
      if (progressBar?.visibility == View.GONE) {
        // With the minimum at 3, two selections show the toast and three or more post the ids.
        if ((adapter?.getSelectedIds()?.size ?: 0) >= minSeriesToSelect) {
          progressBar?.visibility = View.VISIBLE

          // track the event
          EventsManager.setEventName("onboarding_page_series_selection")
            .addProperty("status", "continue_click")
            .addProperty("count", adapter?.getSelectedIds()?.size)
            .addProperty("selected_ids", TextUtils.join(",", adapter?.getSelectedIds()!!))
            .send()

          // The progress bar stays visible until onPostOnboardingItemsSuccess or
          // onPostOnboardingItemsFailure hides it.
          viewModel?.postOnboardingItems(adapter?.getSelectedIds()!!)
        } else {
          showToast(
            getString(
              R.string.please_slect_atlest_n_series,
              minSeriesToSelect.toString()
            ),
            Toast.LENGTH_SHORT
          )
        }
      }
    }

    // pull to refresh
    swipeToRefresh?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        // A refresh clears the local list and the adapter's items and selections, and returns the
        // button to its unselected look before reloading page 1. The swipe spinner is stopped at
        // once because the progress bar shows the loading.
        seriesItems.clear()
        nextBtnCont?.isGone = true
        nextBtnCont?.setBackgroundColor(Color.parseColor("#060914"))
        nextBtn?.setTextColor(Color.parseColor("#ffffff"))
        nextBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        swipeToRefresh?.isRefreshing = false
        progressBar?.isVisible = true
        adapter?.clearData()
        adapter?.clearSelectedIds()
        viewModel?.getOnboardingItems(1)
      }

    })

    states?.setListener(object : UIComponentErrorStates.Listener {
      override fun onButtonClicked(httpStatus: HTTPStatus?) {
        // Both setData calls below pass a status, so retry reloads page 1 whichever error was
        // shown.
        if (httpStatus != null) {
          states?.isGone = true
          progressBar?.isVisible = true
          viewModel?.getOnboardingItems(1)
        }
      }

    })
  }

  private fun setVideoItemAdapter() {
    adapter = SelectSeriesAdapter(this, object : SelectSeriesAdapter.Listener {
      // Left empty; this screen reacts only to clicks and pagination.
      override fun onMoreItemsSelected() {
      }

      override fun onScrollBack(areItemsScrollingBack: Boolean) {
      }
      override fun onItemClick(position: Int, item: Any) {
        // The count is read from the adapter at click time. With a minimum of 3, the third pick
        // switches the button to its active colours and arrow, and deselecting back to two
        // restores the plain style.
        val totalSeriesSelected = adapter?.getSelectedIds()?.size ?: 0
        if (totalSeriesSelected >= minSeriesToSelect) {
          nextBtnCont?.setBackgroundColor(Color.parseColor("#ffffff"))
          nextBtn?.setTextColor(Color.parseColor("#060914"))
          nextBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow1, 0)
        } else {
          nextBtnCont?.setBackgroundColor(Color.parseColor("#060914"))
          nextBtn?.setTextColor(Color.parseColor("#ffffff"))
          nextBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
      }

      override fun onPagination(lastItemPosition: Int, currentPage: Int) {
        // The adapter supplies the page number to request next.
        viewModel?.getOnboardingItems(currentPage)
      }
    }, true)
    rcvAll?.layoutManager = WrapContentGridLayoutManager(this, 3)
    rcvAll?.adapter = adapter
  }

  override fun onOnboardingItemsSuccess(response: SeriesApiResponse) {
    progressBar?.isGone = true
    // A minSelect of zero or less keeps the current minimum, so the label below may still show 3.
    if (response.minSelect > 0) {
      minSeriesToSelect = response.minSelect
    }
    tvSelectAtlest?.text = getString(R.string.select_atleast_3_series, minSeriesToSelect.toString())
    // An empty or null list changes nothing, so the next button stays hidden after an empty first
    // page.
    if (!response.seriesList.isNullOrEmpty()) {
      seriesItems.addAll(response.seriesList!!)
      nextBtnCont?.isVisible = true
      // The count is zero only before the first page is added (or after a refresh clears the
      // data), so the loaded event is sent once per fresh load.
      if (adapter?.itemCount == 0) {
        // track the first page load
        EventsManager.setEventName("onboarding_page_series_selection")
          .addProperty("status", "onboarding_page_loaded")
          .addProperty("count", response.seriesList?.size)
          .addProperty("message", "success")
          .send()
      }
      // hasMore and the page size are passed so the adapter can decide whether to ask for another
      // page.
      adapter?.addItems(response.seriesList as ArrayList<Any>, response.hasMore, response.seriesList!!.size)

    }
  }

  override fun onOnboardingItemsFailure(errorCode: Int, message: String) {
    // show the error state only when nothing has been loaded yet
    if (adapter == null || adapter?.itemCount == 0) {
      EventsManager.setEventName("onboarding_page_series_selection")
        .addProperty("status", "onboarding_page_loaded")
        .addProperty("message", "failure")
        .send()
      progressBar?.isGone = true
      states?.isVisible = true
      // CONNECTION_OFF shows the fixed no-network texts. Any other code shows the server message
      // under NO_CONTENT, which still lets retry work.
      if (errorCode == HTTPStatus.CONNECTION_OFF.code) {
        states?.setData(
          getString(R.string.no_network),
          getString(R.string.connection_off),
          getString(R.string.retry),
          HTTPStatus.CONNECTION_OFF
        )
      } else {
        states?.setData(
          "",
          message,
          getString(R.string.retry),
          HTTPStatus.NO_CONTENT
        )
      }
    }
  }

  override fun onBackPressed() {
    // When the source contains "splash", back opens MainActivity instead of returning to the
    // previous screen.
    if (fromSource != null && fromSource!!.contains("splash")) {
      MainActivity.startActivity(this)
    } else {
      super.onBackPressed()
    }
  }

  override fun onPostOnboardingItemsSuccess() {
    progressBar?.isGone = true
    val user = SharedPreferenceManager.getUser()
    // If the config flags series streaks, go straight to main. Otherwise a user with no streak is
    // sent to the streak picker first, and any other user goes to main.
    if(SharedPreferenceManager.getConfig()?.isSeriesStreak == true){
      startMainActivity()
    } else {
      if(user?.userStreak == null){
        startStreakActivity()
      } else {
        startMainActivity()
      }
    }

    // Runs after either route, so this screen is removed from the back stack.
    finish()
  }

  override fun onPostOnboardingItemsFailure(errorCode: Int, message: String) {
    progressBar?.isGone = true
    showToast(message, Toast.LENGTH_SHORT)
  }

  fun startMainActivity() {
    // When extras are present, the launching intent is passed on so MainActivity receives them.
    if(this.intent?.extras != null){
      MainActivity.clearStackStartActivity(this, this.intent!!)
    } else {
      MainActivity.clearStackStartActivity(this)
    }
  }

  fun startStreakActivity(){
    // The streak picker is opened with the "splash" source, and this screen's extras are copied
    // onto it.
    val intent = SelectDailyStreakActivity.newInstance(this, "splash")

    if(this.intent?.extras != null){
      intent.putExtras(this.intent?.extras!!)
    }

    this.startActivity(intent)
  }

  companion object {
    val TAG = SelectSeriesActivity::class.java.simpleName
    /**
     * Stores fromSource under "from_source", which onCreate reads and onBackPressed checks for
     * "splash".
     */
    fun newInstance(context: Context, fromSource: String): Intent {
      val intent = Intent(context, SelectSeriesActivity::class.java)
      intent.putExtra("from_source", fromSource)
      return intent
    }
  }
}
