/*
 * Loads a list of channels through the view model, shows them one per page in a ViewPager2 the
 * user cannot swipe, and collects the ids of the ones the user picks. The view model answers
 * through the Listener callbacks. onGetChannelsApiSuccess fills items and builds the pager,
 * nextSlide moves it forward, and the submit button sends selectedItems to submitChannels, whose
 * result arrives in onSubmitSuccess or onSubmitFailure. The progress flag on the states view
 * blocks back presses and submit taps while a request runs, and each stage sends an "onboarding"
 * event with the same attribution fields.
 */
package com.elsator.android.views.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.elsator.android.R
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Channel
import com.elsator.android.data.model.ChannelsApiResponse
import com.elsator.android.data.model.Series
import com.elsator.android.databinding.ActivityOnboardingV6Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.mainActivity.MainActivity

class OnboardingActivityV6 : BaseActivity(), OnboardingActivityModule.Listener {
    /**
     * Id of the last channel the response flags isSelected, or -1 when that channel has no id; it
     * is sent only when the user picked nothing.
     */
    private var selectedItemId: Int? = null
    private var ctaTitle: String?=null
    private lateinit var binding: ActivityOnboardingV6Binding
    var viewModel: OnboardingActivityViewModel? = null
    /**
     * Index of the page on screen; only nextSlide moves it forward.
     */
    var currentItem: Int = 0
    /**
     * Channels from the response plus one trailing placeholder; the adapter reads this list
     * directly, so it must be filled before setViewPager runs.
     */
    var items = ArrayList<Channel>()
    var series: Series? = null
    var singularDeepLink: String? = null
    var fbDeepLink: String? = null
    var campaignUri: String? = null
    /**
     * Ids the user picked, in the order picked; a picked channel without an id is stored as -1.
     */
    private var selectedItems = ArrayList<Int>()
    /**
     * Read from the "source_screen" extra; a value containing "signup" or "splash" disables back,
     * and "signup" also loads the deep links.
     */
    var sourceScreen: String? = null
    /**
     * Called only after items is filled. With user input off, pages change only through
     * setCurrentItem in nextSlide.
     */
    private fun setViewPager() {
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this) {
                override fun createFragment(position: Int): Fragment {
                    // Positions map one to one onto items, so the last position builds a page for
                    // the placeholder Channel.
                    val item = items[position]
                    return OnboardingItemFragment.newInstance(item, position)
                }

                override fun getItemCount(): Int {
                    return items.size
                }

                override fun getItemId(position: Int): Long {
                    return super.getItemId(position)
                }

            }
        // Only onPageScrolled does anything here, logging each scroll frame; selection is tracked
        // by currentItem, not by this callback.
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                Log.d("videoViewPager","onPageScrolled")
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

            }
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }
        })
        val transformer =
            ZoomInTransformer()

        binding.viewPager.setPageTransformer(transformer)
    }

    /**
     * Records the choice for the current page and advances one page. Once submitBtn2 is enabled on
     * the last page, every later call returns at once.
     */
    fun nextSlide(isSelected: Boolean) {
        if (binding.submitBtn2.isEnabled){
            return
        }
        if (isSelected){

            // The id is read before currentItem is incremented, so it belongs to the page being
            // left.
            var filledPos=items[currentItem].id ?: -1
            selectedItems.add(filledPos)
        }

        currentItem++
        binding.tvChannelCount.text=selectedItems.size.toString()
        // The label follows the count, for example 2 picks gives "Goals" while 0 or 1 gives
        // "Goal".
        if (selectedItems.size>1){
            binding.tvChannels.text="Goals"
        }else{
            binding.tvChannels.text="Goal"
        }
            // With 3 channels plus the placeholder, size is 4. Three calls take currentItem from 0
            // to 3 = size-1, which shows the placeholder and enables submit, so the index never
            // passes the last page.
            if (currentItem< items.size) {
                binding.viewPager.setCurrentItem(currentItem, true)

                if (currentItem>= items.size-1){
                    binding.submitBtn2.isEnabled=true
                    binding.btnCont.alpha=1.0f
                    binding.headerLayout.visibility= View.INVISIBLE
                    // With no picks, the count line is hidden and a plain continue text is shown
                    // instead; submit then falls back to selectedItemId.
                    if (selectedItems.size==0){
                        binding.tvCtaTitle.visibility=View.GONE
                        binding.tvChannelCount.visibility=View.GONE
                        binding.tvChannels.visibility=View.GONE
                        binding.tvCtaContinue.visibility=View.VISIBLE
                    }
                }


            }

    }

    /**
     * Back is ignored for signup or splash entries and while a request is in flight; otherwise the
     * screen simply closes.
     */
    override fun onBackPressed() {
        if ((sourceScreen != null && sourceScreen?.contains("signup") == true)
            || (sourceScreen != null && sourceScreen?.contains("splash") == true)
        ) {
            return
        }

        if (binding.states.isProgressShown) {
            return
        }
        finish()
    }


    companion object {
        /**
         * Copies data, action and extras from the given intent so deep-link data reaches this
         * screen. source_screen is put after the copied extras, so it replaces any value they
         * carried.
         */
        fun startActivity(context: Context, sourceScreen: String? = null, intent: Intent?=null) {
            val _intent = Intent(context, OnboardingActivityV6::class.java)
            if (intent?.data != null) _intent.data = intent.data
            if (intent?.action != null) _intent.action = intent.action
            if (intent?.extras != null) _intent.putExtras(intent.extras!!)
            sourceScreen?.let {
                _intent.putExtra("source_screen", sourceScreen)
            }
            context.startActivity(_intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations shows the screen without a transition.
        overridePendingTransition(0,0)
        StatusBarUtil.setColor(this, resources.getColor( R.color.colorAccent))
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this))[OnboardingActivityViewModel::class.java]
        binding = ActivityOnboardingV6Binding.inflate(layoutInflater)
        setContentView(binding.root)


        if (intent.hasExtra("source_screen")) {
            sourceScreen = intent.getStringExtra("source_screen")
        }

        // Deep links are read only for signup entries; otherwise they stay null in every event.
        if ((sourceScreen != null) && (sourceScreen?.contains("signup") == true)) {
            singularDeepLink = SharedPreferenceManager.getSingularDeepLink()
            fbDeepLink = SharedPreferenceManager.getFBAppLink()
        }

        campaignUri = SharedPreferenceManager.getCampaignUri()



        // Submit stays disabled and dimmed until nextSlide reaches the last page, and progress
        // stays up until the channels response arrives.
        binding.submitBtn2.isEnabled=false
        binding.btnCont.alpha=0.3f
        binding.states.showProgress()

        // The answer comes back in onGetChannelsApiSuccess or onGetChannelsApiFailure.
        viewModel?.getOnboardingChannels()
        binding.submitBtn2.setOnClickListener {
            // While a submit is pending the progress flag is set, so a second tap sends nothing.
            if (!binding.states.isProgressShown) {

                // If the user picked nothing, the pre-selected channel from the response is sent;
                // if there is none, an empty list is submitted.
                if (selectedItems.size==0) {
                 if (selectedItemId!=null) {
                     selectedItems.add(selectedItemId!!)
                 }
                }



                EventsManager.setEventName("onboarding")
                    .addProperty("status", "items_submitted")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("singular_deep_link", singularDeepLink)
                    .addProperty("facebook_deep_link", fbDeepLink)
                    .addProperty("campaign_uri", campaignUri)
                    .addProperty("selected_ids", Gson().toJson(selectedItems))
                    .send()

                // Progress is cleared in onSubmitFailure. On success the activity finishes, so it
                // is never cleared there.
                binding.states.showProgress()
                viewModel?.submitChannels(selectedItems)
            }
        }

        // Sent once for each onCreate, so recreating the activity sends it again.
        EventsManager.setEventName("onboarding")
            .addProperty("status", "viewed")
            .addProperty("source_screen", sourceScreen)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .send()
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * The isFinishing guard skips results that arrive after the screen is closing. Onboarding is
     * marked as shown before MainActivity opens.
     */
    override fun onSubmitSuccess() {
        if (isFinishing) {
            return
        }

        SharedPreferenceManager.setOnBoardingShown()

        EventsManager.setEventName("onboarding")
            .addProperty("status", "items_submitted_api_success")
            .addProperty("source_screen", sourceScreen)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .addProperty("selected_ids", Gson().toJson(selectedItems))
            .send()

        // Forwards this activity's intent, so the deep-link data copied in startActivity carries
        // on.
        MainActivity.startActivity(this, intent, true)
        finish()
    }

    /**
     * Hiding progress lets the user tap submit again. selectedItems is kept, so a retry sends the
     * same list, and the fallback id is not added twice because the list is no longer empty.
     */
    override fun onSubmitFailure(statusCode: Int, message: String) {
        if (isFinishing) {
            return
        }
        binding.states.hideProgress()
        EventsManager.setEventName("onboarding")
            .addProperty("status", "items_submitted_api_failure")
            .addProperty("source_screen", sourceScreen)
            .addProperty("singular_deep_link", singularDeepLink)
            .addProperty("facebook_deep_link", fbDeepLink)
            .addProperty("campaign_uri", campaignUri)
            .addProperty("selected_ids", Gson().toJson(selectedItems))
            .addProperty("error_message", message)
            .addProperty("status_code", statusCode)
            .send()
        showToast(message, 0)
    }

    /**
     * Hides progress and fills the header, using fixed default texts when the title or description
     * is null.
     */
    override fun onGetChannelsApiSuccess(channelsApiResponse: ChannelsApiResponse) {
        if (isFinishing) {
            return
        }

        binding.states.hideProgress()
        ctaTitle=channelsApiResponse.cta
        binding.tvCtaTitle.text=ctaTitle + "   "

        if (channelsApiResponse.title!=null){
            binding.tvTitle.text=channelsApiResponse.title
        }else{
            binding.tvTitle.text = "Select Topics"
        }
        if (channelsApiResponse.description!=null){
            binding.tvDesc.text=channelsApiResponse.description
        }else{
            binding.tvDesc.text="Inme se aapko kya seekhna pasand hai?"
        }
        binding.headerLayout.visibility= View.VISIBLE
        binding.btnCont.visibility=View.VISIBLE
        // Adding the placeholder means every real channel gets a choice before the placeholder
        // page enables submit.
        if (!channelsApiResponse.items.isNullOrEmpty()) {
            channelsApiResponse.items?.let { items.addAll(it) }
            // placeholder page appended after the real channels
            items.add(Channel(title = "some random title"))
            setViewPager()

            // Scans all items, placeholder included; when several are flagged, the last one wins.
            for (channel in items){
                if (channel.isSelected==true){
                    selectedItemId =channel.id ?: -1
                }
            }
        } else {
            // With no channels the pager is never built and submit stays disabled.
            binding.states.setEmptyStateTitleV2(getString(R.string.no_items_to_load1))
        }
    }

    /**
     * Shows the server message as the empty-state title; the pager is never built, so submit stays
     * disabled.
     */
    override fun onGetChannelsApiFailure(statusCode: Int, message: String) {
        if (isFinishing) {
            return
        }

        binding.states.setEmptyStateTitleV2(message)
    }

    /**
     * The category callbacks from the Listener do nothing on this screen.
     */
    override fun onGetCategoriesApiSuccess(categoriesApiResponse: CategoriesApiResponse) {

    }

    override fun onGetCategoriesApiFailure(statusCode: Int, message: String) {

    }
}
