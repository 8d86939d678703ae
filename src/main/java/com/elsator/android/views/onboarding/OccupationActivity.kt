/*
 * Lets the user pick one occupation from a two-column grid, then either submits it or hands it
 * back to the caller. Callers launch it through the companion helpers, which pass the list and an
 * onboarding flag as extras; without a list extra the stored occupations are used, and with none
 * at all the screen closes. In onboarding mode, Next sends the choice to the view model, and its
 * success or failure callback hides the progress bar, logs an event and routes onward. Otherwise
 * the choice is returned as an "occupation" result extra.
 */
package com.elsator.android.views.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.elsator.android.R
import com.elsator.android.data.model.Occupation
import com.elsator.android.data.model.UserResponse
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.editProfile.EditProfileActivity
import com.elsator.android.views.mainActivity.MainActivity

import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.elsator.android.views.commonAdapter.VideoItemsInSeriesCreateAdapter.GridSpacingItemDecoration

class OccupationActivity : BaseActivity(), OccupationModule.IModuleListener {

    companion object {
        /**
         * Plain launch with no result expected; the extra keys "occupations" and "is_onboarding"
         * must match the ones onCreate reads.
         */
        fun startActivity(activity: Activity, occupations: ArrayList<Occupation>, isOnboarding: Boolean) {
            val intent = Intent(activity, OccupationActivity::class.java)
            intent.putParcelableArrayListExtra("occupations", occupations)
            intent.putExtra("is_onboarding", isOnboarding)
            activity.startActivity(intent)
        }

        /**
         * A result carrying the "occupation" extra is set only when isOnboarding is false; with
         * true the screen navigates to another activity instead.
         */
        fun startActivityForResult(activity: Activity, occupations: ArrayList<Occupation>, isOnboarding: Boolean, requestCode: Int) {
            val intent = Intent(activity, OccupationActivity::class.java)
            intent.putParcelableArrayListExtra("occupations", occupations)
            intent.putExtra("is_onboarding", isOnboarding)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private lateinit var viewModel: OccupationViewModel
    /**
     * Assigned only in showOccupations, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var occupationsAdapter: OccupationAdapter
    /**
     * Replaced in onCreate by the intent's list or by the stored list.
     */
    private var occupations = ArrayList<Occupation>()
    private var isOnboarding = false

    // The views of activity_occupation, looked up by id.
    private val nextBtn get() = findViewById<MaterialButton>(R.id.nextBtn)
    private val skipBtn get() = findViewById<MaterialButton>(R.id.skipBtn)
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    private val progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
    private val occupations_rv get() = findViewById<RecyclerView>(R.id.occupations_rv)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)
        setContentView(R.layout.activity_occupation)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))

        // Must be read before initializeViews, which hides the skip button based on it.
        isOnboarding = intent.getBooleanExtra("is_onboarding", false)

        initializeViewModel()
        initializeViews()
        initializeClickListeners()

        // The intent's list takes priority over the stored one; the !! assumes that the extra,
        // when present, holds a parcelable list.
        if (intent.hasExtra("occupations")) {
            occupations = intent.getParcelableArrayListExtra("occupations")!!
        } else {
            occupations = SharedPreferenceManager.getOccupations()
        }
        // A missing or empty list ends the screen right after the toast, so the adapter is never
        // created in that case.
        if (!occupations.isNullOrEmpty()) {
            showOccupations(occupations)
        } else {
            showToast("Occupations not found", 0)
            finish()
        }
    }

    private fun initializeClickListeners() {
        // Clicks with nothing selected are ignored, and the isOccupationSet check is what keeps
        // the !! from failing.
        nextBtn?.setOnClickListener { if (isOccupationSet()) onClickNext(occupationsAdapter.currentSelectedOccupation!!) }
        toolbar?.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initializeViewModel() {
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(OccupationViewModel::class.java)
    }

    private fun initializeViews() {
        if (isOnboarding) {
            skipBtn?.visibility = View.GONE
        }
    }

    private fun isOccupationSet(): Boolean = occupationsAdapter.currentSelectedOccupation != null

    /**
     * Onboarding shows the progress bar and waits for a view model callback; otherwise the
     * selection goes back as RESULT_OK and the screen closes at once.
     */
    private fun onClickNext(occupation: Occupation) {
        if (isOnboarding) {
            progressBar?.visibility = View.VISIBLE
            viewModel.updateOccupation(occupation)
        } else {
            val intent = Intent()
            intent.putExtra("occupation", occupation)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun showOccupations(occupations: List<Occupation>) {
        occupationsAdapter = OccupationAdapter(resources.getDimension(R.dimen.dp_10))
        occupations_rv?.adapter = occupationsAdapter
        occupations_rv?.layoutManager = GridLayoutManager(this, 2)
        // Spacing of dp_20 in pixels for 2 columns, matching the span count of 2 given to the
        // layout manager above.
        occupations_rv?.addItemDecoration(GridSpacingItemDecoration(2, resources.getDimensionPixelSize(R.dimen.dp_20), true))
        occupationsAdapter.setOccupations(occupations)
    }

    override fun onUpdateOccupationSuccess(response: UserResponse) {
        // The callback can arrive after the screen began finishing; returning early avoids
        // touching views and navigating a second time.
        if (isFinishing) return
        progressBar?.visibility = View.GONE
        if (response.user != null) {
            // The cached user is replaced only when the response carries one.
            SharedPreferenceManager.setUser(response.user!!)
        }
        EventsManager.setEventName("occupation_submit_result").addProperty("status", "success").send()
        // Only an onboarding user whose returned profile has no name goes to EditProfileActivity
        // with source "occupation"; every other case, including a response without a user, opens
        // MainActivity.
        if (isOnboarding && response.user != null && !response.user!!.hasName())
            startActivity(EditProfileActivity.createIntent(this, "occupation"))
        else
            MainActivity.startActivity(this)
        finish()
    }

    override fun onUpdateOccupationFailure(statusCode: Int, message: String) {
        if (isFinishing) return
        EventsManager.setEventName("occupation_submit_result")
                .addProperty("status", "failure")
                .addProperty("error_message", message)
                .addProperty("status_code", statusCode)
                .send()
        progressBar.visibility = View.GONE
        // The screen stays open, so the user can press Next again.
        showToast(message, 0)
    }

    /**
     * Both fetch callbacks are empty, because the list comes from the intent or from storage.
     */
    override fun onGetOccupationsSuccess(response: UserResponse) {}

    override fun onGetOccupatiosnFailure(statusCode: Int, message: String) {}
}
