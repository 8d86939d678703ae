/*
 * Shows the topics of one objective passed in the launching intent and lets the user toggle them.
 * onCreate reads the objective, gets the view model through ActivityViewModelFactory, shows the
 * progress state and requests the topics by objective id. Results come back through the two
 * IModuleListener callbacks, which hide the states view and fill the adapter, or show an empty or
 * error title. Swipe-to-refresh clears the adapter and repeats the request. Tapping a topic flips
 * its selection and may open its intro series.
 */
package com.elsator.android.views.selectGoal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.elsator.android.R
import com.elsator.android.data.model.Objective
import com.elsator.android.data.model.ObjectivesApiResponse
import com.elsator.android.data.model.Topic
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.SelectGoalTopicAdapter
import com.elsator.android.views.onboardingSeriesInfo.OnboardingSeriesInfoActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.views.widgets.UIComponentEmptyStates

class SelectGoalTopicsActivity: BaseActivity(), SelectGoalTopicsModule.IModuleListener {

    /**
     * Created in onCreate; nullable, so every call through it is skipped until then.
     */
    var viewModel: SelectGoalTopicsViewModel? = null


    var adapter: SelectGoalTopicAdapter? = null
    /**
     * Read from the "objective" extra; when absent, topics are requested with id -1.
     */
    var objective: Objective? = null

    // The views of activity_select_objective_topics (the layout's synthetic accessors before).
    private val ivBack get() = findViewById<AppCompatImageView>(R.id.ivBack)
    /**
     * Each of these getters calls findViewById on every access rather than caching the view.
     */
    private val swipeToRefresh get() = findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
    private val rcvAll get() = findViewById<RecyclerView>(R.id.rcvAll)
    private val states get() = findViewById<UIComponentEmptyStates>(R.id.states)

    /**
     * Sets the adapter field that the API callbacks and the refresh listener write into, and wires
     * it to the list.
     */
    private fun setVideoItemAdapter() {
        adapter = SelectGoalTopicAdapter(this, object : SelectGoalTopicAdapter.Listener {
            override fun onItemClick(position: Int, item: Any) {
                if (item is Topic){
                    // Flips the topic's selection; selected must be non-null here or the !!
                    // throws.
                    item.selected = !item.selected!!
                    adapter?.updateItem(position, item)

                    // Let the selection toggle show before opening the intro series
                    Handler().postDelayed(Runnable {
                        // Checked only after the 500 ms delay; a null containsIntroSeries counts
                        // as false, so nothing opens.
                        if(item.containsIntroSeries == true){
                            startActivity(OnboardingSeriesInfoActivity.newInstance(this@SelectGoalTopicsActivity, "onboarding", item))
                        }
                    }, 500)
                }
            }

            override fun onPagination(count: Int, pageNum: Int) {

            }

            override fun onScrollBack(back: Boolean) {
            }
        })

        rcvAll?.layoutManager = LinearLayoutManager(this)
        rcvAll?.adapter = adapter
    }

    /**
     * Back is ignored while the progress state is showing; if the states view is missing, the null
     * result also differs from false, so back is ignored then too.
     */
    override fun onBackPressed() {
        if(states?.isProgressShown() == false){
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)
        setContentView(R.layout.activity_select_objective_topics)

        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        if(intent.hasExtra("objective")){
            objective = intent.getParcelableExtra("objective")
        }

        ivBack?.setOnClickListener { onBackPressed() }

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(SelectGoalTopicsViewModel::class.java)

        states?.showProgress()
        // A missing objective sends id -1.
        viewModel?.getObjectiveTopics(objective?.id ?: -1)

        setVideoItemAdapter()

        swipeToRefresh?.setOnRefreshListener {
            // The pull spinner is stopped at once because the states view shows the progress
            // instead.
            swipeToRefresh?.isRefreshing = false
            states?.showProgress()

            // Clearing first keeps the refreshed page from being appended after the old items.
            adapter?.clearData()
            viewModel?.getObjectiveTopics(objective?.id ?: -1)
        }
    }


    override fun onObjectiveTopicsAPISuccess(response: ObjectivesApiResponse) {
        states?.hideViewItself()

        val topics = response.topics
        if(!topics.isNullOrEmpty()){
            // hasMore and the count of this page are passed along with the items.
            adapter?.addItems(topics as ArrayList<Any>, response.hasMore, topics.size)
        }else{
            states?.setEmptyStateTitleV2(getString(R.string.no_items_to_load))
        }
    }

    override fun onObjectiveTopicsAPIFailure(code: Int, message: String) {
        // The error is shown only when the list is empty, so a failed request leaves loaded items
        // in place; after a refresh the adapter was just cleared, so itemCount is 0 and the
        // message appears.
        if(adapter == null || (adapter != null && adapter?.itemCount == 0)){
            states?.visibility = View.VISIBLE

            // A dropped connection gets the app's own string; any other failure shows the message
            // passed in.
            if (code == HTTPStatus.CONNECTION_OFF.code)
                states?.setEmptyStateTitleV2(getString(R.string.connection_off))
            else
                states?.setEmptyStateTitleV2(message)
        }
    }

    companion object{
        val TAG = SelectGoalTopicsActivity::class.java.simpleName

        /**
         * The "objective" extra set here is the one onCreate reads back.
         */
        public fun newInstance(context: Context, fromSource: String, objective: Objective): Intent {
            return Intent(context, SelectGoalTopicsActivity::class.java)
                .apply {
                    putExtra("from_source", fromSource)
                    putExtra("objective", objective)
                }
        }
    }
}
