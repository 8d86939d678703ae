/*
 * Shows a guidebook's level-up screen. onCreate reads the guidebook, series and module that
 * startActivity put into the intent, tints the screen with the guidebook color, builds the module
 * list and asks the view model for the guidebook by slug. The two Listener overrides handle the
 * result: onGuideBookAPISuccess appends modules to the list and adapter or shows the empty state,
 * and onGuideBookAPIFailure hides the progress bar and home button and shows a toast.
 */
package com.elsator.android.views.guideBookPopups

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsator.android.R
import com.elsator.android.data.model.GuideBook
import com.elsator.android.data.model.GuideBookApiResponse
import com.elsator.android.data.model.GuideBookModule
import com.elsator.android.data.model.Series
import com.elsator.android.network.HTTPStatus
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.GuideBookInfoModuleAdapter
import com.elsator.android.views.commonAdapter.ItemDecoration

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elsator.android.views.widgets.UIComponentErrorStates

class GuideBookLevelUpActivity : BaseActivity(), GuideBookLevelUpModule.Listener {

    var series: Series? = null
    var guideBook: GuideBook? = null
    var guideBookModule: GuideBookModule? = null
    var viewModel: GuideBookLevelUpViewModel? = null
    var adapter: GuideBookInfoModuleAdapter? = null
    /**
     * Modules from each onGuideBookAPISuccess are appended in arrival order and never cleared, so
     * a second success adds to the first.
     */
    var modules = ArrayList<GuideBookModule>()

    // The views of activity_guidebook_level_up (the layout's synthetic accessors before).
    private val rootContainer get() = findViewById<ConstraintLayout>(R.id.rootContainer)
    /**
     * These getters call findViewById on every access, so they work only after setContentView in
     * onCreate.
     */
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val states get() = findViewById<UIComponentErrorStates>(R.id.states)
    private val rcvAll get() = findViewById<RecyclerView>(R.id.rcvAll)
    private val tvWellDone get() = findViewById<AppCompatTextView>(R.id.tvWellDone)
    private val btnContinue get() = findViewById<MaterialButton>(R.id.btnContinue)
    private val btnHome get() = findViewById<MaterialButton>(R.id.btnHome)

    object IntentExtras {
        const val EXTRA_SLUG = "guidebook"
        const val EXTRA_SERIES = "series"
        const val EXTRA_MODULE = "module"
    }

    companion object {
        /**
         * An argument goes into the intent only when it is non-null, so onCreate's hasExtra checks
         * leave the matching field null otherwise.
         */
        fun startActivity(
                context: Context, guideBook: GuideBook? = null, series: Series? = null,
                module: GuideBookModule? = null
        ) {
            val intent = Intent(context, GuideBookLevelUpActivity::class.java)
            if (guideBook != null)
                intent.putExtra(IntentExtras.EXTRA_SLUG, guideBook)

            if (series != null)
                intent.putExtra(IntentExtras.EXTRA_SERIES, series)

            if (module != null)
                intent.putExtra(IntentExtras.EXTRA_MODULE, module)

            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        setContentView(R.layout.activity_guidebook_level_up)

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))[GuideBookLevelUpViewModel::class.java]

        if (intent.hasExtra(IntentExtras.EXTRA_SLUG)) {
            guideBook = intent.getParcelableExtra(IntentExtras.EXTRA_SLUG)
        }

        if (intent.hasExtra(IntentExtras.EXTRA_SERIES)) {
            series = intent.getParcelableExtra(IntentExtras.EXTRA_SERIES)
        }

        if (intent.hasExtra(IntentExtras.EXTRA_MODULE)) {
            guideBookModule = intent.getParcelableExtra(IntentExtras.EXTRA_MODULE)
        }


        // The empty state is filled with the no-levels text but stays hidden until a success
        // brings no modules while the adapter is empty.
        states?.isVisible = false
        states?.setData(title = "", description = getString(R.string.no_levels_to_load), proceedText = "", HTTPStatus.NO_CONTENT)


        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // "blue-ish". When textIsNotEmpty rejects the color, the layout's own colors stay.
        if (CommonUtil.textIsNotEmpty(guideBook?.color)) {
            rootContainer?.setBackgroundColor(Color.parseColor(guideBook?.color))
            btnContinue?.setTextColor(Color.parseColor(guideBook?.color))
        }

        // setAdapter reads guideBook?.color, so it must run after the extras are read. It also
        // runs before the request, so adapter exists when results arrive.
        setAdapter()
        // A guidebook extra with a non-null slug is required here, or !! throws
        // NullPointerException.
        viewModel?.getGuideBook(guideBook?.slug!!)

        btnContinue?.apply {
            this.setOnClickListener {

            }
        }

        // The series-completed fragment sets this flag on the GuideBook it passes here. When it is
        // true, the home button appears and the text names the guidebook title.
        if(guideBook?.guidebookCompleted == true){
            btnHome?.isVisible = true
            tvWellDone?.text = getString(R.string.congratulations_you_ve_completed_guidebook, guideBook?.title)
        }

        btnHome?.apply {
            this.setOnClickListener {
                finish()
            }
        }
    }

    /**
     * response.guideBook replaces the guidebook from the intent. Example: a response with 3
     * modules and hasMore true adds 3 entries to modules and calls addItems with those items, true
     * and 3. A later response with no modules shows the empty state only if the adapter still
     * holds 0 items.
     */
    override fun onGuideBookAPISuccess(response: GuideBookApiResponse) {
        this.guideBook = response?.guideBook
        progressBar?.isVisible = false
        states?.isVisible = false

        if (response?.modules.isNullOrEmpty()) {
            if (adapter?.itemCount == 0) {
                states?.isVisible = true
            }
        } else {
            modules.addAll(response?.modules!!)
            adapter?.addItems(response.modules as ArrayList<Any>, response.hasMore, response.modules!!.size)
        }
    }

    /**
     * The adapter gets the guidebook color once, at creation. Rows stack vertically, and the
     * _16sdp size fills the decoration's last three arguments.
     */
    fun setAdapter() {
        adapter = GuideBookInfoModuleAdapter(this, color = guideBook?.color, object : GuideBookInfoModuleAdapter.Listener{
            override fun onPagination(position: Int, count: Int) {

            }

            override fun onScrollBack(isBack: Boolean) {

            }

            override fun onItemClick(position: Int, item: Any) {

            }

            override fun onNestedItemClicked(position: Int, m_position: Int, module: GuideBookModule?, series: Series) {

            }

        })
        rcvAll?.layoutManager = LinearLayoutManager(this)
        rcvAll?.addItemDecoration(ItemDecoration(0, 0, 0, resources.getDimensionPixelSize(R.dimen._16sdp), resources.getDimensionPixelSize(R.dimen._16sdp),resources.getDimensionPixelSize(R.dimen._16sdp)))
        rcvAll?.adapter = adapter

    }

    /**
     * Only the progress bar, the empty-state text, a toast with the message and the home button
     * change. The list keeps the items it already holds.
     */
    override fun onGuideBookAPIFailure(code: Int, message: String) {
        progressBar?.isVisible = false
        states?.setData(title = "", description = getString(R.string.no_levels_to_load), proceedText = "", HTTPStatus.NO_CONTENT)
        this.showToast(message, 0)
        btnHome?.isVisible = false
    }
}
