/*
 * Shows a paged list of series for one category, group or topic, plus a premium purchase card when
 * a plan offers a call to action. newInstance packs the item and optional source strings into the
 * fragment arguments. onViewCreated reads them back, derives sourceType and slug, logs a screen
 * event, obtains CategoryContentPresenter through a factory built with this fragment, and requests
 * page 1. Results arrive through the CategoryViewCallbacks methods this fragment implements, which
 * append to the adapter or show an error state. The click listeners and callbacks read fields that
 * onViewCreated sets, so they depend on it having run first.
 */
package app.category

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CategorySeriesApiResponse
import com.elsator.android.data.model.Group
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.PremiumPlansResponse
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SubsRestartPopup
import com.elsator.android.data.model.Topic
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.commonAdapter.SeriesAdapter4
import com.elsator.android.views.mainActivity.MainActivity
import analytics4.AnalyticsLogger
import app.adapters.SpacingItemDecoration
import app.analytics2.AppUtils2
import app.container.FragmentViewModelFactory2
import app.container.PremiumListFragment
import app.model4.ScreenOrigin
import app.serverconfig.ErrorCode
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.renewalFragment.RenewalFragment
import com.elsator.android.databinding.FragmentVideoItemsBinding

class CategoryItemsFragment : PremiumListFragment(), CategoryPresenter.CategoryViewCallbacks {
    lateinit var binding: FragmentVideoItemsBinding
    /**
     * Created in onViewCreated after the first fetch is started, so the callbacks reach it only
     * through null-checked calls.
     */
    var adapter: SeriesAdapter4? = null
    /**
     * Only one of category, group and topic is filled, chosen by which argument key is present.
     */
    var category: Category? = null
    var group: Group? = null
    var topic: Topic? = null
    var sourceSection: String? = null
    var sourceScreen: String? = null
    /**
     * slug and sourceType identify the listing to the presenter and build the analytics screen
     * names, such as "group_<slug>_cta".
     */
    var slug: String? = null
    var sourceType: String? = null
    /**
     * Collects every series from every load; nothing in this fragment clears it.
     */
    val items = ArrayList<Series>()
    /**
     * Set only when the host activity is MainActivity.
     */
    var subsRestartPopup: SubsRestartPopup? = null
    /**
     * The plan marked isSelected in the last plans response; it keeps its old value when a
     * response has no selected plan.
     */
    var selectedPlan: PremiumItemPlan? = null
    var viewModel: CategoryContentPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoItemsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release its work once the fragment is gone.
        viewModel?.destroy()
    }

    override fun onResume() {
        super.onResume()
        if (isInPipMode()) return
        if (!isVisible) return
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity is MainActivity) {
            subsRestartPopup = (activity as MainActivity).subsRestartPopup
        }
        // Keys are checked in the order category, group, topic, and the first one present wins.
        // Each branch also adds the matching ScreenOrigin id to AppUtils2.conversationList.
        if (arguments?.containsKey("category") == true) {
            category = arguments?.getParcelable("category")
            slug = category?.slug
            sourceType = "categories"
            AppUtils2.conversationList.add(ScreenOrigin.CATEGORY.id)
        } else if (arguments?.containsKey("group") == true) {
            group = arguments?.getParcelable("group")
            slug = group?.slug
            sourceType = "group"
            AppUtils2.conversationList.add(ScreenOrigin.GROUP.id)
        } else if (arguments?.containsKey("topic") == true) {
            topic = arguments?.getParcelable("topic")
            slug = topic?.slug
            sourceType = "topic"
            AppUtils2.conversationList.add(ScreenOrigin.TOPIC.id)
        }

        // These keys are written only for non-blank values, so a missing key leaves the field
        // null.
        if (arguments?.containsKey("source_section") == true)
            sourceSection = arguments?.getString("source_section")

        if (arguments?.containsKey("source_screen") == true)
            sourceScreen = arguments?.getString("source_screen")

        // The topic event uses "topic_"-prefixed parameter names, while category and group share
        // the same plain names.
        if (category != null) {
            AnalyticsLogger.createEvent(
                "category_screen_viewed",
            ).apply {
                putParam("id", category?.id)
                putParam("slug", category?.slug)
                putParam("title", category?.title)
            }.send()
        } else if (topic != null) {
            AnalyticsLogger.createEvent(
                "category_screen_viewed",
            ).apply {
                putParam("topic_id", topic?.id)
                putParam("topic_slug", topic?.slug)
                putParam("topic_title", topic?.title)
            }.send()
        } else if (group != null) {
            AnalyticsLogger.createEvent(
                "category_screen_viewed",
            ).apply {
                putParam("id", group?.id)
                putParam("slug", group?.slug)
                putParam("title", group?.title)
            }.send()
        }
        val factory = FragmentViewModelFactory2(this)
        viewModel = ViewModelProvider(this, factory).get(CategoryContentPresenter::class.java)
        // Requests page 1. The last argument is true only when sourceScreen contains "premium":
        // "home_premium" gives true, and a null sourceScreen gives false.
        viewModel?.fetchContentUnits(
            1,
            sourceType!!,
            slug!!,
            sourceScreen?.contains("premium") == true
        )
        // Shows the argument's title right away; onCategorySeriesLoaded may later replace it with
        // the title from the response.
        if (category != null) {
            binding.tvCategory.text = category?.title
        } else if (topic != null) {
            binding.tvCategory.text = topic?.title
        } else if (group != null) {
            binding.tvCategory.text = group?.title
        }

        binding.ivBack.setOnClickListener {
            activity?.onBackPressed()
        }
        val clickListener = SeriesClickListener(this)
        adapter = SeriesAdapter4(requireActivity(), "", false, clickListener, sourceType)
        binding.rcvAll.layoutManager = WrapContentLinearLayoutManager(requireActivity())
        // Only the second spacing argument is non-zero, so each item gets one _8sdp gap.
        val margin = resources.getDimensionPixelSize(R.dimen._8sdp)
        binding.rcvAll.addItemDecoration(SpacingItemDecoration(0, margin, 0, 0, 0, 0))
        binding.rcvAll.adapter = adapter
        // Tags the list for tracking. A category with slug "comedy" gives sourceScreen
        // "category_comedy".
        binding.rcvAll.sourceSection = sourceType
        if (category != null) {
            binding.rcvAll.sourceScreen = "category_${category?.slug}"
        } else if (topic != null) {
            binding.rcvAll.sourceScreen = "topic_${topic?.slug}"
        } else if (group != null) {
            binding.rcvAll.sourceScreen = "group_${group?.slug}"
        }

        // Retry hides the error view, shows the progress bar and asks for page 1 again without the
        // premium flag.
        binding.states.setListener(object : UIComponentErrorStates.ProceedListener { override fun onProceed(data: ErrorCode?) {
            binding.states.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            viewModel?.fetchContentUnits(
                1,
                sourceType!!,
                slug!!
            )
        } })
        binding.scrollBack.setOnClickListener {
            binding.rcvAll.smoothScrollToPosition(0)
        }
        observeScroll(binding.rcvAll)
        binding.swipeToRefresh.setOnRefreshListener {
            // The swipe spinner is cleared at once, so the centre progress bar is the only loading
            // indicator until a callback hides it.
            binding.swipeToRefresh.isRefreshing = false
            binding.states.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            viewModel?.fetchContentUnits(
                1,
                sourceType!!,
                slug!!
            )
        }

        binding.buyNowCard.setOnClickListener {
            // Records a "clicked" payment funnel step with the same screen name that
            // onPlansRefreshed uses for "viewed".
            AnalyticsLogger.createEvent(
                "payment_funnel",
            ).apply {
                putParam("status", "clicked")
                putParam("screen", "${sourceType}_${slug}_cta")
                putParam("source_screen", sourceScreen)
                putParam("source_section", sourceSection)
                putParam("coupon_code", selectedPlan?.appliedCouponCode)
                putParam("plan_id", selectedPlan?.id)
            }.send()

            // The cast requires the host to be MainActivity, which pushes the renewal screen.
            val premiumListFragment = RenewalFragment.newInstance(
                sourceScreen = sourceScreen, sourceSection = sourceSection
            )
            (requireActivity() as MainActivity).addFragment(premiumListFragment)
        }
    }

    override fun onPlansRefreshed(response: PremiumPlansResponse) {
        // Plans can arrive after the fragment is detached or the activity is closing, when view
        // and resources must not be touched.
        if (activity == null || activity?.isFinishing == true || !isAdded) return

        if (!response.plans.isNullOrEmpty()) {
            if (response.plans?.isNotEmpty() == true) {
                // Picks the first plan flagged isSelected and ignores any later ones.
                for (plan in response.plans!!) {
                    if (plan.isSelected) {
                        selectedPlan = plan
                        break
                    }
                }
                // The CTA card is shown, and a "viewed" event is logged, only when the selected
                // plan carries premiumCta; this happens again on every refresh.
                if (selectedPlan?.premiumCta != null) {
                    AnalyticsLogger.createEvent(
                        "payment_funnel",
                    ).apply {
                        putParam("status", "viewed")
                        putParam("screen", "${sourceType}_${slug}_cta")
                        putParam("source_screen", sourceScreen)
                        putParam("source_section", sourceSection)
                        putParam("coupon_code", selectedPlan?.appliedCouponCode)
                        putParam("plan_id", selectedPlan?.id)
                    }.send()
                    binding.ctaCont.visibility = View.VISIBLE
                    binding.tvCtaTitle.text = selectedPlan?.premiumCta?.title
                    binding.tvCtaSubTitle.text = selectedPlan?.premiumCta?.durationText
                }
            }
        }
    }

    override fun onCategorySeriesLoaded(response: CategorySeriesApiResponse) {
        // Guards against a response arriving after the fragment has left its activity.
        if (!isAdded || activity == null) return
        binding.progressBar.visibility = View.GONE
        binding.states.visibility = View.GONE
        // A category title takes precedence over a topic title. With neither, the title shown from
        // the arguments stays.
        if (response.category?.title != null) {
            binding.tvCategory.text = response.category?.title
        } else if (response.topic?.title != null) {
            binding.tvCategory.text = response.topic?.title
        }
        // The renewal banner takes the place of the separator. Missing benefit texts become empty
        // strings.
        if (response.subscriptionRenewal != null) {
            binding.seperator.visibility = View.GONE
            binding.subscriptionRenewal.root.visibility = View.VISIBLE
            binding.subscriptionRenewal.tvPremiumTitle.text =
                response.subscriptionRenewal?.plan?.benefitsTitle ?: ""
            binding.subscriptionRenewal.tvPlanDesc.text =
                response.subscriptionRenewal?.plan?.benefitsSubTitle ?: ""
            // The CTA label is replaced only when the plan supplies one; otherwise the layout's
            // text stays.
            response.subscriptionRenewal?.plan?.cta?.let {
                binding.subscriptionRenewal.tvBuyNowColor.text = it
            }
        }
        val unitItems = response.items
        // The response's items list is preferred over series. Either one is appended to both the
        // items field and the adapter, with hasMore passed along for paging.
        if (unitItems != null && unitItems.isNotEmpty()) {
            items.addAll(unitItems)
            adapter?.addItems(unitItems as ArrayList<Any>, response.hasMore, unitItems.size)
        } else if (response.series != null && response.series?.isNotEmpty() == true) {
            items.addAll(response.series!!)
            adapter?.addItems(
                response.series as ArrayList<Any>,
                response.hasMore,
                response.series!!.size
            )
        } else if (adapter != null && adapter?.items?.size == 0) {
            binding.states.visibility = View.VISIBLE
            binding.states.updateContent(
                "",
                getString(R.string.no_items_to_load),
                getString(R.string.retry),
                ErrorCode.NO_CONTENT
            )
        }

        // Logged as success even when the response carried no series.
        AnalyticsLogger.createEvent("category_items_api_loaded").putParam("status", "success").send()
    }

    override fun onCategorySeriesError(errorCode: Int, message: String) {
        if (!isAdded || activity == null) return
        binding.progressBar.visibility = View.GONE
        // An error replaces the content only when nothing is listed yet. With rows present, only
        // the progress bar is hidden.
        if (adapter == null || adapter?.items?.size == 0) {
            binding.states.visibility = View.VISIBLE
            // Compares the raw Int with the code of ErrorCode.CONNECTION_OFF to choose the offline
            // texts; any other code shows the server message.
            if (errorCode == ErrorCode.CONNECTION_OFF.code) {
                binding.states.updateContent(
                    getString(R.string.no_network),
                    getString(R.string.connection_off),
                    getString(R.string.retry),
                    ErrorCode.CONNECTION_OFF
                )
            } else {
                binding.states.updateContent(
                    "",
                    message,
                    getString(R.string.retry),
                    ErrorCode.NO_CONTENT
                )
            }
        }
        AnalyticsLogger.createEvent("category_items_api_loaded").putParam("status", "failure").send()
    }

    override fun onPlansError(errorCode: Int, message: String) {
        activity?.isFinishing
    }

    /**
     * Use newInstance to create this fragment so that onViewCreated finds its argument keys.
     */
    companion object Factory {
        const val TAG = "CategoryItemsFragment"

        fun newInstance(
            item: Parcelable,
            sourceScreen: String?,
            sourceSection: String?
        ): CategoryItemsFragment {

            val container = CategoryItemsFragment()

            val args = Bundle().apply {
                // Only Category, Group and Topic are stored; any other Parcelable adds no item key
                // to the arguments.
                when (item) {
                    is Category -> putParcelable("category", item)
                    is Group -> putParcelable("group", item)
                    is Topic -> putParcelable("topic", item)
                }
                // Blank source strings are left out, so onViewCreated's containsKey checks skip
                // them and the fields stay null.
                if (AppUtils2.isNotBlank(sourceScreen)) {
                    putString("source_screen", sourceScreen)
                }

                if (AppUtils2.isNotBlank(sourceSection)) {
                    putString("source_section", sourceSection)
                }
            }
            container.arguments = args
            return container
        }
    }
}
