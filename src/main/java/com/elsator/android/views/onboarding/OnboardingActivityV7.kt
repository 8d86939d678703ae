/*
 * Runs the onboarding screen where the user picks at least three categories before submitting. The
 * start helper relaunches the screen with the caller's deep-link data, and onCreate sets up the
 * layout, disables submit and, when online, requests categories on a background thread. Results
 * come back through the Callbacks methods, which fill a two-row horizontal grid and enable submit
 * once enough items are selected. The binding, adapter and the source and campaign values live in
 * fields, so later callbacks and analytics events can reuse them. Because every callback writes to
 * the binding, onCreate must run first.
 */
package com.elsator.android.views.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import onboarding.adapters.CategoryAdapter
import analytics4.AnalyticsLogger
import auth.ApiClient
import com.elsator.android.R
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import app.ui3.GridSpacingDecoration
import app.onboarding.OnboardingBackCallback
import app.onboarding.OnboardingClickListener
import app.onboarding.OnboardingV7Holder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network3.NetworkUtils
import app.preferences.AppPrefs
import app.analytics2.AppUtils
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.databinding.ActivityOnboardingV7Binding

class OnboardingActivityV7 : BasePaymentActivity(), OnboardingRepository.Callbacks {

    /**
     * Inflated in onCreate, so a callback that arrives before then would throw on access.
     */
    lateinit var binding: ActivityOnboardingV7Binding

    /**
     * Its repository holds the context, API service and disposable container that the categories
     * request uses.
     */
    var viewModel: OnboardingListener? = null

    /**
     * Stays null until categories load, so a submit failure logged before then records null
     * selected ids.
     */
    var categoryAdapter: CategoryAdapter? = null

    /**
     * These four values go into both the viewed event and the submit-failure event.
     */
    var sourceScreen: String? = null

    var facebookDeepLink: String? = null
    var campaignUri: String? = null

    companion object {

        /**
         * Data, action and extras are copied from the given intent so the new screen sees the same
         * deep link. source_screen is written after the extras, so it replaces an extra with that
         * key: extras holding "x" plus sourceScreen "signup" give "signup".
         */
        fun start(context: Context, sourceScreen: String? = null, intent: Intent? = null) {
            val intent1 = Intent(context, OnboardingActivityV7::class.java)
            if (intent?.data != null) {
                intent1.data = intent.data
            }
            if (intent?.action != null) {
                intent1.action = intent.action
            }
            intent?.extras?.let {
                intent1.putExtras(it)
            }
            if (sourceScreen != null) {
                intent1.putExtra("source_screen", sourceScreen)
            }
            context.startActivity(intent1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero resources for both transitions, so the screen appears without an enter or exit
        // animation.
        overridePendingTransition(0, 0)
        window.navigationBarColor = ContextCompat.getColor(this@OnboardingActivityV7, R.color.colorAccent)
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(AppUtils.app, R.color.colorAccent))
        viewModel = ViewModelProvider(
            this,
            ActivityViewModelFactory(this)
        )[OnboardingListener::class.java]
        binding = ActivityOnboardingV7Binding.inflate(layoutInflater)
        setContentView(binding.root)
        applyTopBarInsets(binding.root)
        applyBottomBarInsets(binding.btnCont)
        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }
        // Only a source containing "signup" reads the Facebook link, so "home_signup" qualifies
        // while null or "home" logs a null link.
        if (sourceScreen?.contains("signup") == true) {
            facebookDeepLink = AppPrefs.getFbAppLink()
        }
        campaignUri = AppPrefs.getCampaignUri()
        // Submit stays dimmed and disabled until onCategoriesLoaded counts at least three
        // selections.
        binding.submitBtn2.isEnabled = false
        binding.submitBtn2.alpha = 0.2f
        binding.states.showLoading()
        // When viewModel is null no request is made, and the loading state shown above stays on
        // screen.
        viewModel?.let {
            val repository = it.repository
            // Categories are only requested when the device is online
            if (NetworkUtils.isConnected(repository.mContext)) {
                // Adding the subscription to the repository's container lets it be disposed there.
                // The request runs on the IO scheduler, and results are observed on the main
                // thread so the callbacks can update views.
                repository.mAppDisposable.add(
                    repository.mApiService.getOnboardingCategories()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(CategoriesObserver(repository))
                )
            } else {
                // Offline, the screen only shows this message, and nothing here requests again
                // later.
                binding.states.setEmptyStateTitleV2(getString(R.string.connection_off))
            }
        }
        binding.submitBtn2.setOnClickListener(OnboardingClickListener(this, 0))

        AnalyticsLogger.createEvent("onboarding")
            .putParam("status", "viewed")
            .putParam("source_screen", sourceScreen)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .send()
        onBackPressedDispatcher.addCallback(this@OnboardingActivityV7, OnboardingBackCallback(this))
    }

    override fun onChannelsLoaded(response: ChannelsApiResponse) {

    }

    override fun onCategoriesLoaded(response: CategoriesApiResponse) {

        // The reply can arrive after the activity began finishing, in which case views are left
        // untouched.
        if (isFinishing) return
        binding.states.hideProgress()
        if (response.cta != null) {
            // Three trailing spaces are appended to the CTA text.
            binding.tvCtaTitle.text = "${response.cta}   "
        }
        if (response.title != null) {
            binding.tvTitle.text = response.title
        } else {
            binding.tvTitle.text = "Select Topics"
        }
        if (response.description != null) {
            binding.tvDesc.text = response.description
        } else {
            binding.tvDesc.text = "Inme se aapko kya seekhna pasand hai?"
        }
        binding.headerLayout.visibility = View.VISIBLE
        binding.btnCont.visibility = View.VISIBLE
        // Null categories become a null list and take the empty branch, as an empty list does, so
        // the screen shows the no-items message while the header and button stay visible.
        val arrCategories = response.categories?.toMutableList()
        if (arrCategories.isNullOrEmpty()) {
            binding.states.setEmptyStateTitleV2(getString(R.string.no_items_to_load1))
            return
        }
        // A missing view count becomes 0 before it is passed to the adapter.
        val viewMore: Int = response.viewCount ?: 0
        binding.tvViewMore.visibility = View.VISIBLE
        // The old layout manager and adapter are detached before replacements are attached.
        binding.rcvItems.layoutManager = null
        binding.rcvItems.adapter = null
        val holder = OnboardingV7Holder(this)
        categoryAdapter = CategoryAdapter(this, arrCategories, viewMore, holder)
        // Span count 2 with horizontal orientation lays the items out in two rows that scroll
        // sideways.
        binding.rcvItems.layoutManager = WrapContentGridLayoutManager(this, 2, RecyclerView.HORIZONTAL)
        val spacing: Int = resources.getDimensionPixelSize(R.dimen._16sdp)
        binding.rcvItems.addItemDecoration(GridSpacingDecoration(2, spacing, false))
        binding.rcvItems.adapter = categoryAdapter
        binding.tvViewMore.setOnClickListener(OnboardingClickListener(this, 1))

        // A null isSelected counts as unselected.
        val selectedCount = arrCategories.count { it.isSelected == true }
        // Three selections are needed. With 0 the label reads "Select 3 options", with 1 it reads
        // "Select 2 more", and with 3 or more the label hides and submit is enabled.
        if (selectedCount > 2) {
            binding.tvChannelCount.visibility = View.GONE
            binding.submitBtn2.isEnabled = true
            binding.submitBtn2.alpha = 1f
        } else {
            binding.tvChannelCount.visibility = View.VISIBLE
            if (selectedCount == 0) {
                binding.tvChannelCount.text = "Select 3 options"
            } else {
                binding.tvChannelCount.text = "Select ${3 - selectedCount} more"
            }
            binding.submitBtn2.isEnabled = false
            binding.submitBtn2.alpha = 0.2f
        }


    }

    /**
     * The server message replaces the loading state as the empty-state title.
     */
    override fun onCategoriesError(code: Int, message: String) {
        if (isFinishing) return
        binding.states.setEmptyStateTitleV2(message)
    }

    override fun onChannelsError(code: Int, message: String) {
    }

    override fun onSubmitFailed(code: Int, message: String) {
        // Skipped while finishing; otherwise the progress view hides and the failure is logged
        // with the status code, message and the adapter's selected ids as JSON before a toast
        // shows the message.
        if (isFinishing) return
        binding.states.hideProgress()
        AnalyticsLogger.createEvent("onboarding")
            .putParam("status", "items_submitted_api_failure")
            .putParam("source_screen", sourceScreen)
            .putParam("facebook_deep_link", facebookDeepLink)
            .putParam("campaign_uri", campaignUri)
            .putParam(
                "selected_ids", ApiClient.getGson().toJson(
                    categoryAdapter?.selectedCategories
                )
            )
            .putParam("error_message", message)
            .putParam("status_code", code)
            .send()
        showToast(message, 0)
    }


    /**
     * Hides the list, header, button and states, then shows the progress container and plays the
     * thank-you animation at 0.7 speed.
     */
    override fun showLoading() {
        if (isFinishing) return
        binding.states.visibility = View.GONE
        binding.rcvItems.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        binding.btnCont.visibility = View.GONE
        binding.tvViewMore.visibility = View.GONE
        binding.progressBuildingCont.visibility = View.VISIBLE
        binding.ltThankyou.visibility = View.VISIBLE
        binding.ltThankyou.speed = 0.7f
        // The update listener fires on every frame after the 0.9 mark, so this flag makes the swap
        // to the profile view happen once.
        var isAnimationSet = false
        // The text fade-in runs in lifecycleScope on the main dispatcher, so it is cancelled when
        // the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            FadeInSectionsHandler.fadeInTextThenLogoAndButtonSequentially(
                context = this@OnboardingActivityV7,
                textViewsToFadeIn = arrayOf(
                    binding.tvDesc, binding.tvTitle
                ),
                logoView = null,
                buttonView = null,
                dotsView = null, textDelayBetweenSlides = 600, textFadeInDuration = 500
            )
        }
        binding.ltThankyou.addAnimatorUpdateListener {
            // Runs once, when the animation is nearly finished
            if (it.animatedFraction > 0.9f) {
                if (!isAnimationSet) {
                    isAnimationSet = true
                    binding.ltThankyou.visibility = View.GONE
                    binding.profileCont.visibility = View.VISIBLE
                    binding.tvChannelCount.text = getString(R.string.thank_you_for_sharing)
                }
            }
        }
    }
}
