/*
 * Onboarding screen that loads objective categories, lets the user pick one, submits it and then
 * moves on. onCreate shows a progress state, asks the view model for objectives and sets up the
 * list; results come back through the IModuleListener callbacks. A tap posts the chosen category
 * id, and itemsClickable blocks further taps until that post fails. After a successful post, the
 * stored config and user decide between the daily-streak screen and the main screen, and this
 * activity finishes. Back presses do nothing here.
 */
package com.elsator.android.views.selectGoal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.ObjectivesApiResponse
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.SelectGoalAdapter
import com.elsator.android.views.dailyStreak.SelectDailyStreakActivity
import com.elsator.android.views.mainActivity.MainActivity

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elsator.android.views.widgets.UIComponentEmptyStates

class SelectGoalActivity : BaseActivity(), SelectGoalModule.IModuleListener {

    companion object {
        val TAG: String = SelectGoalActivity::class.java.simpleName
        /**
         * isNewUser defaults to false; onCreate reads it into isNew, which is later handed to
         * MainActivity.clearStackStartActivity.
         */
        fun newInstance(context: Context, fromSource: String, isNewUser: Boolean = false): Intent {
            return Intent(context, SelectGoalActivity::class.java).apply {
                putExtra("from_source", fromSource)
                putExtra("is_new_user", isNewUser)
            }
        }
    }

    var viewModel: SelectGoalViewModel? = null

    // The views of activity_select_goal (the layout's synthetic accessors before).
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val rcvAll get() = findViewById<RecyclerView>(R.id.rcvAll)
    private val states get() = findViewById<UIComponentEmptyStates>(R.id.states)
    var adapter: SelectGoalAdapter? = null
    var isNew: Boolean = false
    /**
     * Guards against double submission: cleared on a tap, and set back to true only when the post
     * fails.
     */
    var itemsClickable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)
        setContentView(R.layout.activity_select_goal)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        EventsManager.setEventName("objective_onboarding")
            .addProperty("status", "onboarding_screen_viewed")
            .send()

        isNew = intent.getBooleanExtra("is_new_user", false)
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(SelectGoalViewModel::class.java)
        // Progress is shown before the request; the callbacks later hide it or replace it with an
        // error title.
        states?.showProgress()
        viewModel?.getObjectives()
        setVideoItemAdapter()
        // Pull-to-refresh is turned off, so objectives are requested only once, in onCreate.
        swipeToRefresh?.isEnabled = false
    }

    private fun setVideoItemAdapter() {
        adapter = SelectGoalAdapter(this, object : SelectGoalAdapter.Listener {
            // Pagination and scroll-back events are ignored, so only the categories from the first
            // response are listed.
            override fun onPagination(page: Int, nextCursor: Int) {}
            override fun onScrollBack(isScrolledBack: Boolean) {}
            override fun onItemClick(position: Int, item: Any) {
                // Non-Category items and taps made while a submission is pending are ignored.
                if (item is Category && itemsClickable) {
                    itemsClickable = false
                    EventsManager.setEventName("objective_onboarding")
                        .addProperty("status", "objective_selected")
                        .addProperty("category_id", item.id)
                        .addProperty("category_slug", item.slug)
                        .addProperty("category_title", item.title)
                        .sendToWebEngageAsWell().send()
                    states?.showProgress()
                    // A category with a null id is posted as -1.
                    viewModel?.postOnboardingItems(item.id ?: -1)
                }
            }

        })
        rcvAll?.layoutManager = LinearLayoutManager(this)
        rcvAll?.adapter = adapter
    }

    override fun onObjectiveAPIFailure(statusCode: Int, message: String) {
        // The error state appears only while no items are listed; for example, with 5 categories
        // already shown, a failure leaves the list untouched.
        if (adapter == null || adapter != null && adapter!!.itemCount == 0) {
            states?.visibility = View.VISIBLE
            // The connection-off status maps to the connection_off string; any other code shows
            // the server message.
            if (statusCode == HTTPStatus.CONNECTION_OFF.code)
                states?.setEmptyStateTitleV2(getString(R.string.connection_off))
            else
                states?.setEmptyStateTitleV2(message)
        }
    }

    override fun onObjectiveAPISuccess(response: ObjectivesApiResponse) {
        states?.hideViewItself()
        // A null or empty category list sets the no_items_to_load title instead of adding items.
        if (response.categories.isNullOrEmpty()) {
            states?.setEmptyStateTitleV2(getString(R.string.no_items_to_load))
        } else {
            adapter?.addItems(response.categories as ArrayList<Any>, response.hasMore, response.categories!!.size)
        }
    }

    override fun onPostOnboardingItemsSuccess() {
        EventsManager.setEventName("objective_onboarding").addProperty("status", "objective_submitted").send()
        val user = SharedPreferenceManager.getUser()

        val config = SharedPreferenceManager.getConfig()
        // When the config has series streak enabled, the main screen always follows; otherwise the
        // streak screen opens only when userStreak is null, which includes the case of no stored
        // user.
        if (config != null && config.isSeriesStreak) {
            startMainActivity()
        } else {
            if (user?.userStreak == null) {
                startStreakActivity()
            } else {
                startMainActivity()
            }
        }
        states?.hideViewItself()
        // Finishing after starting the next screen removes this screen from the back stack.
        finish()
    }

    fun startMainActivity() {
        MainActivity.clearStackStartActivity(this, isNew)
    }

    fun startStreakActivity() {
        // All extras of this screen's intent are copied onto the streak intent after newInstance
        // fills it, so keys present in both take this screen's values.
        val i = SelectDailyStreakActivity.newInstance(this, "splash")
        if (intent?.extras != null) {
            i.putExtras(intent?.extras!!)
        }
        startActivity(i)
    }

    override fun onPostOnboardingItemsFailure(statusCode: Int, message: String) {
        // Taps are re-enabled so the user can pick again after the toast.
        itemsClickable = true
        states?.hideViewItself()
        EventsManager.setEventName("objective_onboarding")
            .addProperty("status", "objective_submit_failed")
            .send()
        showToast(message, 0)
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
