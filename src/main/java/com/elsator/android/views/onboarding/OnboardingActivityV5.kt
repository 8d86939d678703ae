/*
 * Shows an onboarding screen that fetches a list of channels, lets the user pick some and, once
 * submission succeeds, records that onboarding was shown and opens MainActivity. onCreate gets an
 * OnboardingListener view model from a factory built with this activity and starts the channel
 * request through that model's repository. This activity implements
 * OnboardingRepository.Callbacks, and those overrides update the views for loaded channels, errors
 * and submission outcomes. Each callback first checks isFinishing before touching the binding.
 * sourceScreen, facebookDeepLink and campaignUri are set in onCreate and reused by every
 * "onboarding" analytics event and by onBackPressed.
 */
package com.elsator.android.views.onboarding

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import analytics4.AnalyticsLogger
import com.elsator.android.utils.StatusBarUtil
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import app.onboarding.OnboardingV5Holder
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import app.network3.NetworkUtils
import com.elsator.android.databinding.ActivityOnboardingV5Binding
import actions.ActionClickListener
import auth.ApiClient
import com.elsator.android.R
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.mainActivity.MainActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import analytics4.AnalyticsEventFactory
import onboarding.adapters.ChannelAdapter

class OnboardingActivityV5 : BasePaymentActivity(), OnboardingRepository.Callbacks
{
    //this is being used to find the source from where, the onboarding activity is being opened
    var sourceScreen : String? = null
    // Nullable only until onCreate assigns it; later code reaches the repository through it with
    // safe calls.
    var viewModel : OnboardingListener? = null
    lateinit var binding : ActivityOnboardingV5Binding

    private val selectedChannels = ArrayList<Int>()
    var adapter : ChannelAdapter? = null
    // Stays null unless the screen was opened from a source containing "signup", so analytics
    // events otherwise send a null value.
    var facebookDeepLink:String? = null
    var campaignUri:String?  = null

    // Holds the button label from the channels response; null means the "Continue" fallback is
    // shown.
    var cta:String? = null

    companion object {
        /**
         * Copies data, action and extras from the incoming intent so deep-link details reach this
         * screen; source_screen is put last.
         */
        fun startActivity(context: Context, sourceScreen: String? = null, intent: Intent? = null) {
            val start = Intent(context, OnboardingActivityV5::class.java)
            if (intent?.data != null) start.data = intent.data
            if (intent?.action != null) start.action = intent.action
            intent?.extras?.let { start.putExtras(it) }
            if (sourceScreen != null) start.putExtra("source_screen", sourceScreen)
            context.startActivity(start)
        }
    }


    public override fun onCreate(savedInstanceState : Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations opens the screen without a transition animation.
        overridePendingTransition(0, 0)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.colorAccent))
        // ViewModelProvider returns the same view model instance for this activity across
        // configuration changes, so the factory only builds it when none exists yet.
        viewModel = ViewModelProvider(
                this,
                ActivityViewModelFactory(this)
                                     )[OnboardingListener::class.java]
        binding =
                ActivityOnboardingV5Binding.inflate(layoutInflater)

        setContentView(binding.root)
        // The extra is present only when startActivity received a non-null sourceScreen.
        if(intent.hasExtra("source_screen"))
        {
            sourceScreen = intent.getStringExtra("source_screen")
        }
        // contains is case-sensitive, so "signup_email" matches but "SignUp" does not.
        if(sourceScreen != null && sourceScreen?.contains("signup") == true)
        {
            facebookDeepLink = AppPrefs.getFbAppLink()
        }
        campaignUri = AppPrefs.getCampaignUri()

        // Submit starts disabled and dimmed until onChannelsLoaded finds at least one preselected
        // channel.
        binding.submitBtn2.isEnabled = false
        binding.submitBtn2.alpha = 0.5f

        binding.states.showLoading()
        //channels are fetched only when the network is available
        viewModel?.let { model ->
            val repository = model.repository
            // When offline, no request is made and an empty state message replaces the loading state.
            if (NetworkUtils.isConnected(repository.mContext))
            {
                // The request runs on the io scheduler and results are observed on the main
                // thread, so the subscriber can update views directly.
                val disposable = repository.mApiService.getOnboardingChannels()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(ChannelsResponseCallback(repository))
                // The subscription is kept in the repository's disposable container rather than in
                // this activity.
                repository.mAppDisposable.add(disposable)
            }
            else
            {
                binding.states.hideProgress()
                binding.states.setEmptyStateTitleV2("No internet connection")
            }
        }

        binding.submitBtn2.setOnClickListener(ActionClickListener(this, 1))
        // This "viewed" event is sent on every onCreate, including when the activity is recreated.
        val eventChannel = AnalyticsLogger.createEvent("onboarding")
        eventChannel.putParam("status", "viewed")
        eventChannel.putParam("source_screen", sourceScreen)
        eventChannel.putParam("facebook_deep_link", facebookDeepLink)
        eventChannel.putParam("campaign_uri", campaignUri)
        eventChannel.send()
    }

    override fun onChannelsLoaded(response : ChannelsApiResponse)
    {
        if(!isFinishing)
        {
            binding.states.hideProgress()
            cta = response.cta
            // Trailing spaces are added to the label; a null cta gives "Continue   ".
            binding.tvCtaTitle.text = "${cta ?: "Continue"}   "
            if (response.title != null)
            {
                binding.tvTitle.text = response.title
            }
            else
            {
                binding.tvTitle.text = "Select Topics"
            }
            if (response.description != null)
            {
                binding.tvDesc.text = response.description
            }
            else
            {
                binding.tvDesc.text = "Inme se aapko kya seekhna pasand hai?"
            }
            val channels = response.items
            val selectCount = response.selectCount
            // The header and continue button are shown even when the item list turns out empty.
            binding.headerLayout.visibility = View.VISIBLE
            binding.btnCont.visibility = View.VISIBLE

            if (channels != null && channels.isNotEmpty())
            {
                // Clearing the old manager and adapter first lets a repeated load rebuild the list
                // from scratch.
                binding.rcvItems.layoutManager = null
                binding.rcvItems.adapter = null

                adapter =
                        ChannelAdapter(this, channels.toMutableList(), selectCount, OnboardingV5Holder(this))
                binding.rcvItems.layoutManager = WrapContentLinearLayoutManager(this)
                binding.rcvItems.adapter =adapter
                var isAnyChannelSelected = false
                var count = 0
                // Only channels whose isSelected is exactly true are counted; a null value counts
                // as unselected. For example, two preselected channels give count 2, an enabled
                // button and the label "Goals".
                channels.forEach { channel ->
                    if(channel.isSelected == true)
                    {
                        isAnyChannelSelected = true
                        count++
                    }
                }
                if(isAnyChannelSelected)
                {
                    binding.submitBtn2.alpha = 1f
                    binding.submitBtn2.isEnabled = true
                    binding.tvChannelCount.text = count.toString()
                    if(count > 1)
                        binding.tvChannels.text ="Goals"
                    else
                        binding.tvChannels.text ="Goal"

                }else
                {
                    binding.submitBtn2.alpha = 0.5f
                    binding.submitBtn2.isEnabled = false
                    binding.tvChannelCount.text = "0"
                }
            }
            else
            {
                // Reached when items is null or empty.
                binding.states.setEmptyStateTitleV2( getString(R.string.no_items_to_load1))
            }

        }
    }

    override fun onChannelsError(statusCode : Int, message : String)
    {
        if(!isFinishing)
        {
            // The server or repository message is shown in place of the list.
            binding.states.setEmptyStateTitleV2( message)
        }
    }

    override fun showLoading()
    {
        //this will be called when the submission of selected channels is successful
        if(!isFinishing)
        {
            //writing onboarding shown as true
            SharedPrefsHelper.putBooleanValue("onboarding_shown", true)

            // log event when submit success
            val eventChannel = AnalyticsLogger.createEvent("onboarding")
            eventChannel.putParam("status", "items_submitted_api_success")
            eventChannel.putParam("source_screen", sourceScreen)
            eventChannel.putParam("facebook_deep_link", facebookDeepLink)
            eventChannel.putParam("campaign_uri", campaignUri)
            // Gson turns a null adapter selection into the text "null".
            eventChannel.putParam("selected_ids", ApiClient.getGson().toJson(adapter?.selectedChannels))
            eventChannel.send()
            // This activity's intent is handed on, so deep-link data and extras copied in by
            // startActivity reach MainActivity; finish then removes onboarding from the back
            // stack.
            MainActivity.start(this, intent)
            finish()
        }
    }

    // On failure the user stays on this screen with the selection intact and can submit again.
    override fun onSubmitFailed(statusCode : Int, message : String)
    {

        if(!isFinishing)
        {
            binding.states.hideProgress()
            val eventChannel = AnalyticsLogger.createEvent("onboarding")
            eventChannel.putParam("status", "items_submitted_api_failure")
            eventChannel.putParam("source_screen", sourceScreen)
            eventChannel.putParam("facebook_deep_link", facebookDeepLink)
            eventChannel.putParam("campaign_uri", campaignUri)
            eventChannel.putParam("selected_ids", ApiClient.getGson().toJson(adapter?.selectedChannels))
            // This call both attaches the error message and status code and dispatches the event,
            // so no separate send follows.
            AnalyticsEventFactory.sendEventWithParams(eventChannel, "error_message", message, "status_code", statusCode)
            showToast( message, 0)
        }
    }

    // Categories are not used by this screen; both overrides exist only to satisfy the callbacks
    // interface.
    override fun onCategoriesLoaded(response : CategoriesApiResponse)
    {

    }

    override fun onCategoriesError(statusCode : Int, message : String)
    {

    }

    // Back is ignored when the screen came from signup or splash. Otherwise it closes the screen
    // only while no progress indicator is visible, so a press during loading or submission does
    // nothing. super is never called, so the default back handling does not run.
    override fun onBackPressed()
    {
        if(sourceScreen != null && sourceScreen?.contains("signup") == true)
        {
            //user is not allowed to go back
        }
        else if(sourceScreen != null && sourceScreen?.contains("splash") == true)
        {
            //user is not allowed to go back
        }
        else if(!binding.states.isProgressVisible())
        {
            finish()
        }
    }

}
