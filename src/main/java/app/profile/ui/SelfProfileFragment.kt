/*
 * Shows a user's profile screen: a header with avatar, name, status and counts, a toolbar menu,
 * and one pager tab that lists the user's series. Arguments come from newInstance and carry either
 * a User or a user id. onCreate moves the base fragment's user into currentUser, and onViewCreated
 * then compares the viewed id with it to set dataLoaded, which later chooses between the
 * own-profile menu and the other-user menu. The fragment-scoped SeriesPresenter's requester
 * answers through the ApiRequester.ApiCallback methods, which replace user, rebind the header,
 * refresh the tab count and fill the child UserSeriesFragment with series pages, an empty state or
 * an error state. onActivityResult checks a picked video against a length range.
 */
package app.profile.ui

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnitsApiResponse
import analytics4.AnalyticsLogger
import analytics4.ImageLoader
import analytics4.ListenerDispatcher
import analytics4.RemoteConfigHelper
import app.adapters.TabsPagerAdapter
import app.analytics2.AppUtils
import app.analytics2.AppUtils2
import com.elsator.android.utils.FileUtils
import app.container.BaseFragment
import app.container.FragmentViewModelFactory2
import app.serverconfig.ErrorCode
import com.elsator.android.databinding.FragmentSelfProfileBinding
import events2.Event
import events2.EventBus
import io.reactivex.disposables.Disposable
import viewmodel2.AppViewModel
import java.io.File
import java.util.concurrent.TimeUnit

class SelfProfileFragment : BaseFragment(), ApiRequester.ApiCallback {
    /**
     * Obtained per fragment through FragmentViewModelFactory2 in onViewCreated, so a recreated
     * view gets the same instance; its requester is destroyed in onDestroy, not when the view goes
     * away.
     */
    var viewModel: SeriesPresenter? = null
    /**
     * Holds the profile being viewed, which can be another user. It stays null when only an id was
     * passed and that id is not currentUser's, until an API response supplies a profile.
     */
    override var user: User? = null
    /** The signed-in user; the base fragment stores it in user, which here is the viewed profile's. */
    var currentUser: User? = null
    /**
     * Keeps -1 when the arguments carry neither "user_id" nor "user", and that -1 is then handed
     * to the series tab.
     */
    var profileId: Int? = -1
    var sourceScreen: String? = null
    var sourceSection: String? = null
    var moreOptionsDialog: BottomSheetDialog? = null
    var reportDialog: BottomSheetDialog? = null
    /**
     * Both counts are recomputed from user after each bind, and a null count on user becomes 0.
     */
    var videoCount = 0
    var seriesCount = 0
    var pagerAdapter: TabsPagerAdapter? = null
    var videosFragment: UserSeriesFragment? = null
    /**
     * Seeded with one title on the first updateTabTitles call and never grown, so it matches the
     * single fragment slot built in onViewCreated.
     */
    val tabTitles: ArrayList<String> = ArrayList<String>()
    /**
     * Lives as long as the fragment, so a view recreated on the same instance skips the open
     * event, and onViewCreated binds the details itself.
     */
    var analyticsSent = false
    /**
     * Kept apart from the requester's disposable so that each view's bus subscription ends in
     * onDestroyView rather than piling up across view recreations.
     */
    private var busSubscription: Disposable? = null
    var sharedViewModel: AppViewModel? = null
    lateinit var binding: FragmentSelfProfileBinding
    val seriesItems = ArrayList<Series?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSelfProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onViewCreated, so currentUser is already set when the viewed id is
        // compared with it. Clearing user leaves the field free for the viewed profile.
        currentUser = user
        user = null
    }

    override fun onDestroy() {
        super.onDestroy()
        if (viewModel != null) {
            // Tears down the requester only when the fragment itself is destroyed, so requests and
            // subscriptions survive view recreation.
            viewModel!!.requester.destroy()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        busSubscription?.dispose()
        busSubscription = null
    }

    override fun onResume() {
        super.onResume()
        // Runs only on the first resume of this instance. The open event is sent once, and the
        // user details are first bound here. Later refreshes come from the API callbacks and
        // from onViewCreated when the view is recreated.
        if (!analyticsSent) {
            val event = AnalyticsLogger.createEvent("profile_open")
            // dataLoaded is true here only when the viewed id matched currentUser's id in
            // onViewCreated. sourceScreen and sourceSection were already read there, because
            // onViewCreated runs before the first resume.
            event.putParam("is_self", dataLoaded)
            event.putParam("profile_id", if (user != null) user!!.id else profileId)
            event.putParam("source_screen", sourceScreen)
            event.putParam("source_section", sourceSection)
            event.send()
            bindUserDetails()
            analyticsSent = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When both keys are present, "user_id" wins and the parcelled User is ignored. With only
        // an id, user stays null unless the id is currentUser's.
        if (arguments != null && arguments!!.containsKey("user_id")) {
            profileId = arguments?.getInt("user_id")
            if (currentUser?.id == profileId) {
                user = currentUser
                dataLoaded = true
            }
        } else if (arguments != null && arguments!!.containsKey("user")) {
            user = arguments?.getParcelable<User>("user")
            profileId = user?.id
            if (currentUser?.id == profileId) {
                user = currentUser
                dataLoaded = true
            }
        }

        // The activity-scoped AppViewModel is fetched only for one's own profile or for an admin,
        // so elsewhere sharedViewModel stays null.
        if (dataLoaded || admin) {
            sharedViewModel = ViewModelProvider(requireActivity()).get(AppViewModel::class.java)

            // The insights entry appears only on one's own profile and only when currentUser
            // reports an analytics link.
            if (dataLoaded && currentUser
                    ?.hasAnalyticsLink() == true
            ) {
                binding.miscButttons.visibility = View.VISIBLE
                binding.tvInsights.visibility = View.VISIBLE
                binding.tvInsights.setOnClickListener(ProfileMenuClickListener(4, this))
            }
        }

        if (arguments != null && arguments!!.containsKey("source_screen")) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments != null && arguments!!.containsKey("source_section")) {
            sourceSection = arguments?.getString("source_section")
        }

        val viewModelFactory =
            FragmentViewModelFactory2(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(
            SeriesPresenter::class.java
        )

        binding.appBar.addOnOffsetChangedListener(ToolbarOffsetListener(this, 0))
        binding.collapsingToolbar.setTitleEnabled(false)

        // The bus subscription joins the requester's disposable and is also kept in
        // busSubscription. When the requester has no disposable, no subscription is made at all.
        val disposable = viewModel?.requester?.getDisposable()
        if (disposable != null) {
            val subscription = EventBus.observe(Event::class.java)
                .subscribe(ListenerDispatcher(ProfileClickHandler(2, this), 24))
            disposable.add(subscription)
            busSubscription = subscription
        }

        // A back icon is added unless the screen came from "bottom_nav_profile". A null
        // sourceScreen, which is what newInstance leaves for a blank source, counts as not coming
        // from there.
        if (sourceScreen == null || !sourceScreen.equals("bottom_nav_profile")) {
            binding.toolbar.setNavigationIcon(R.drawable.icon_back)
            binding.toolbar.setNavigationOnClickListener(ProfileMenuClickListener(7, this))
        }
        binding.tvFailedUpload.setOnClickListener(ProfileMenuClickListener(8, this))

        // The share button's listener and icon depend on whether the WhatsApp package is
        // installed. The next check can still hide the button in either case.
        if (AppUtils.isPackageInstalled(requireActivity(), "com.whatsapp")) {
            binding.ivShare.setOnClickListener(ProfileMenuClickListener(9, this))
        } else {
            binding.ivShare.iconTint = context?.getColorStateList(R.color.black)
            binding.ivShare.setIconResource(R.drawable.icon_share)
            binding.ivShare.setOnClickListener(ProfileMenuClickListener(10, this))
        }

        if (AppUtils2.shouldHideShare()) {
            binding.ivShare.visibility = View.GONE
        }

        binding.clFollowers.setOnClickListener(ProfileMenuClickListener(11, this))
        binding.clFollowings.setOnClickListener(ProfileMenuClickListener(0, this))

        // Read before any API response, so with only an id passed the admin badge starts hidden.
        if (user?.isAdmin == true) binding.ivAdmin.visibility = View.VISIBLE
        else binding.ivAdmin.visibility = View.GONE

        videoCount = if (user?.nVideos != null) (user?.nVideos)!! else 0
        seriesCount = if (user?.nSeries != null) (user?.nSeries)!! else 0

        if (videoCount == 0) videoCount = if (user?.nVideos != null) (user?.nVideos)!! else 0

        updateTabTitles()

        pagerAdapter = TabsPagerAdapter(childFragmentManager)

        // profileId must be non-null here, otherwise the !! throws. That happens when a "user"
        // argument yields no User, because profileId then becomes null.
        val userId: Int = profileId!!
        // One slot, matching the one title that updateTabTitles leaves in tabTitles, so the loop
        // below adds exactly one page.
        val fragments = arrayOfNulls<UserSeriesFragment>(1)
        val fragment = UserSeriesFragment()
        val args = Bundle()
        args.putInt("user_id", userId)
        fragment.arguments = args
        videosFragment = fragment
        fragments[0] = videosFragment!!
        val titles = tabTitles
        for (i in titles.indices) {
            pagerAdapter?.addPage(fragments[i]!!, titles[i])
        }
        binding.viewPager.offscreenPageLimit = 1

        binding.viewPager.adapter = pagerAdapter
        binding.progressBar.visibility = View.GONE
        binding.viewPager.visibility = View.VISIBLE
        binding.viewPager.setCurrentItem(0, true)
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.tabs.addOnTabSelectedListener(TabSelectListener(this))
        // On a recreated view onResume will not bind again because analyticsSent is already set,
        // so the header is bound here instead.
        if (analyticsSent) bindUserDetails()
    }

    /**
     * Example: with seriesCount 3, the tab reads the plural form for 3 of R.plurals.n_series. When
     * no context is attached, an empty title is used.
     */
    fun updateTabTitles() {
        // On the first call from onViewCreated the tabs are not yet wired to the pager, so this
        // may find no tab. Later calls from the API callbacks relabel the live tab.
        binding.tabs.getTabAt(0)?.text = context?.resources?.getQuantityString(
            R.plurals.n_series,
            seriesCount,
            seriesCount
        ) ?: ""

        // Only fills the empty list, so later count changes reach the tab text above and never
        // this list.
        if (tabTitles.size == 0) tabTitles.add(
            context?.resources?.getQuantityString(
                R.plurals.n_series,
                seriesCount,
                seriesCount
            ) ?: ""
        )
    }

    fun bindUserDetails() {
        ImageLoader.loadIfValid(binding.userImageIv, user?.avatar)
        binding.userImageIv.setOnClickListener(ProfileMenuClickListener(1, this))

        // The premium ring is drawn only on one's own profile. The stroke is set but never cleared
        // here.
        if ((user?.isPremium ?: false) && dataLoaded) {
            binding.userImageCard.strokeColor =
                ContextCompat.getColor(requireContext(), R.color.premium_yellow)
            binding.userImageCard.strokeWidth = 6
        }

        if (AppUtils.isNotBlank(user?.name)) binding.userNameTv.text = user?.name
        else binding.userNameTv.text = getString(R.string.elsator_user)

        // A blank status hides the view. A non-blank one is set up as expandable text with see
        // more and see less labels, a limit of 80, and a URL click handler bound to this fragment.
        if (AppUtils.isNotBlank(user?.status)) {
            binding.userStatus.setTextMaxLength(80)
            binding.userStatus.resetContent()
            binding.userStatus.setExpandableTripleDot(false)
            binding.userStatus.setSeeMoreTextColor(R.color.blue)
            binding.userStatus.seeMoreText = getString(R.string.see_more)
            binding.userStatus.seeLessText = getString(R.string.see_less)
            binding.userStatus.setContent(user?.status ?: getString(R.string.content_creator))
            val context = requireContext()
            val listener = UrlClickListener(this)
            binding.userStatus.urlContext = context
            binding.userStatus.urlClickListener = listener
        } else {
            binding.userStatus.visibility = View.GONE
        }

        // Each count is written only when user has it, so a null count leaves whatever text the
        // view already held.
        if (user?.nUnits != null)
            binding.tvNUnits.text = AppUtils.formatCount((user?.nUnits)!!.toDouble(), 0).toString()

        if (user?.nViews != null)
            binding.tvNViews.text = AppUtils.formatCount((user?.nViews)!!.toDouble(), 0).toString()

        if (user?.nFollowers != null)
            binding.tvNFollowers.text = AppUtils.formatCount((user?.nFollowers)!!.toDouble(), 0).toString()

        if (user?.nFollowing != null)
            binding.tvNFollowings.text = AppUtils.formatCount((user?.nFollowing)!!.toDouble(), 0).toString()

        updateMenu()
    }

    fun updateMenu() {
        // Toolbar.inflateMenu adds items to the existing menu. Clearing first keeps repeated calls
        // from bindUserDetails and onUserLoaded from duplicating entries.
        if (binding.toolbar.menu?.size() ?: 0 > 0) binding.toolbar.menu?.clear()
        binding.toolbar.inflateMenu(R.menu.profile_menu_v1)
        binding.toolbar.overflowIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.icon_three_dot_menu)

        val blockUser = binding.toolbar.menu?.findItem(R.id.blockUser)
        // On one's own profile, moderation, report and block are hidden, and library shows only
        // for a premium currentUser. Help is hidden by remote config, and otherwise shows when
        // user is null or premium.
        if (dataLoaded) {
            binding.toolbar.menu?.findItem(R.id.approveDisapprove)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.updateCategory)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.report)?.isVisible = false
            if (currentUser?.isPremium == true) binding.toolbar.menu?.findItem(R.id.library)?.isVisible =
                true
            else binding.toolbar.menu?.findItem(R.id.library)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.mySubscription)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.alerts)?.isVisible = false
            val isHelpHidden = RemoteConfigHelper.getBoolean("hide_help_in_profile")
            if (isHelpHidden) {
                binding.toolbar.menu?.findItem(R.id.help)?.isVisible = false
            } else {
                if (user == null || user!!.isPremium
                ) binding.toolbar.menu?.findItem(R.id.help)?.isVisible = true
                else binding.toolbar.menu?.findItem(R.id.help)?.isVisible = false
            }
            blockUser?.isVisible = false
        } else {
            binding.toolbar.menu?.findItem(R.id.edit)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.help)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.alerts)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.settings)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.library)?.isVisible = false
            binding.toolbar.menu?.findItem(R.id.mySubscription)?.isVisible = false

            val approveDisapprove = binding.toolbar.menu?.findItem(R.id.approveDisapprove)
            val updateCategory = binding.toolbar.menu?.findItem(R.id.updateCategory)
            if (admin) {
                // For an admin viewing an already quality-approved user, the item is relabelled
                // "Disapprove" with the red close icon. Otherwise it keeps the title and icon from
                // the menu resource.
                if (user?.isQualityApproved == true) {
                    approveDisapprove?.title = "Disapprove"
                    approveDisapprove?.icon = resources.getDrawable(R.drawable.ic_close_red)
                }
            } else {
                approveDisapprove?.isVisible = false
                updateCategory?.isVisible = false
            }
            blockUser?.isVisible = true
        }
        binding.toolbar.setOnMenuItemClickListener(ListenerDispatcher(this, 23))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data intent returns silently. Any other request code, a failed result, a missing
        // Uri or a detached activity gets the file-invalid toast.
        if (data != null) {
            if (requestCode == 125 && resultCode == Activity.RESULT_OK && data.data != null && activity != null) {
                val videoUri = data.data.toString()
                val filePath = FileUtils.getPathFromUri(
                    requireActivity(),
                    data.data ?: Uri.parse("")
                )

                // The picked Uri must resolve to a non-blank path of an existing file before its
                // metadata is read.
                if (!AppUtils.isNotBlank(filePath)) {
                    showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
                    return
                }

                val file = File(filePath)
                if (!file.exists()) {
                    showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
                    return
                }

                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    var duration = ""
                    mediaMetadataRetriever.setDataSource(filePath)
                    duration =
                        mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?: ""
                    // Accepted lengths run from 10 to 600 whole seconds. toSeconds truncates, so
                    // 9,900 ms gives 9 and is rejected, while 600,900 ms gives 600 and is
                    // accepted. A missing duration is rejected with the same message.
                    if (duration.isNotEmpty()) {
                        val durationMs = duration.toInt()
                        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(durationMs.toLong())

                        if (seconds < 10 || seconds > 600) {
                            showToast(
                                getString(R.string.video_limit_message),
                                Toast.LENGTH_LONG
                            )
                            return
                        }
                    } else {
                        showToast(
                            getString(R.string.video_limit_message),
                            Toast.LENGTH_LONG
                        )
                        return
                    }

                } catch (e: Exception) {
                    showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
                    return
                } finally {
                    // Runs on every path through the try, including the early returns, so the
                    // retriever is always released.
                    mediaMetadataRetriever.release()
                }
            } else {
                showToast(getString(R.string.file_is_not_valid), Toast.LENGTH_LONG)
            }
        }
    }

    override fun onSeriesLoaded(response: SeriesApiResponse) {
        if (!isAdded) return
        // Results that arrive after the fragment is detached, or while the activity finishes, are
        // dropped.
        if (activity == null || requireActivity().isFinishing) return

        if (response.profile != null) {
            user = response.profile
            // Ownership is recomputed from the returned profile. A null id compares as 0, and a
            // null currentUser never matches.
            dataLoaded = (user?.id ?: 0) == currentUser?.id
            bindUserDetails()
        }

        videoCount = if (user?.nVideos != null) (user?.nVideos)!! else 0
        seriesCount = if (user?.nSeries != null) (user?.nSeries)!! else 0

        if (videoCount == 0) videoCount = if (user?.nVideos != null) (user?.nVideos)!! else 0

        updateTabTitles()

        // Pages go into the child's items list and into the adapter that the child's own
        // dataLoaded and admin flags select. These flags belong to the child, not to this
        // fragment.
        videosFragment?.let {
            if (it.isAdded && it.activity != null) {
                it.binding.progressBar.visibility = View.GONE
                it.binding.states.visibility = View.GONE
                if (!response.seriesList.isNullOrEmpty()) {
                    it.items.addAll(response.seriesList ?: emptyList())
                    if (it.dataLoaded || it.admin) {
                        it.seriesAdapter?.addItems((response.seriesList ?: ArrayList()) as ArrayList<Series>, response.hasMore, response.seriesList?.size ?: 0)
                    } else {
                        it.gridAdapter?.addItems((response.seriesList ?: ArrayList()) as ArrayList<Series>, response.hasMore, response.seriesList?.size ?: 0)
                    }
                } else {
                    if (it.dataLoaded || it.admin) {
                        // An empty response shows the empty state only when the adapter holds
                        // nothing yet. An empty later page therefore leaves already loaded series
                        // on screen.
                        if (it.seriesAdapter?.items?.size == 0) {
                            it.binding.states.visibility = View.VISIBLE
                            it.binding.states.setData(
                                "",
                                it.getString(R.string.you_havent_created_any_series),
                                "",
                                ErrorCode.NO_CONTENT
                            )
                        }
                    } else {
                        if (it.gridAdapter?.items?.size == 0) {
                            it.binding.states.visibility = View.VISIBLE
                            it.binding.states.setData(
                                "",
                                it.getString(R.string.no_series_to_load),
                                "",
                                ErrorCode.NO_CONTENT
                            )
                        }
                    }
                }
                // The child's loaded flag makes the loaded event fire once for each child
                // instance, not once per page.
                if (!it.loaded) {
                    it.loaded = true

                    AnalyticsLogger.createEvent("profile_tab_api_loaded").send()
                }
            }
        }
    }

    override fun onSeriesFailed(errorCode: Int, errorMessage: String) {
        if (!isAdded) return
        if (activity == null || requireActivity().isFinishing) return
        videosFragment?.let {
            // This return leaves onSeriesFailed entirely, because the let lambda is inline, so no
            // failure event is sent for a detached child.
            if (it.activity == null || it.requireActivity().isFinishing || !it.isAdded) return

            it.binding.progressBar.visibility = View.GONE

            if (it.dataLoaded || it.admin) {
                // The elvis binds tighter than ==, so a missing adapter counts as empty. The error
                // state appears only when nothing has been loaded.
                if (it.seriesAdapter?.items?.size ?: 0 == 0) {
                    it.binding.states.visibility = View.VISIBLE
                    // A connection-off code gets the network message. Any other code shows the
                    // server's message. Both offer a retry action.
                    if (errorCode == ErrorCode.CONNECTION_OFF.code) {
                        it.binding.states.setData(
                            it.getString(R.string.no_network),
                            it.getString(R.string.connection_off),
                            it.getString(R.string.retry),
                            ErrorCode.CONNECTION_OFF
                        )
                    } else {
                        it.binding.states.setData(
                            "",
                            errorMessage,
                            it.getString(R.string.retry),
                            ErrorCode.NO_CONTENT
                        )
                    }
                }
            } else {
                if (it.gridAdapter?.items?.size ?: 0 == 0) {
                    it.binding.states.visibility = View.VISIBLE
                    if (errorCode == ErrorCode.CONNECTION_OFF.code) {
                        it.binding.states.setData(
                            it.getString(R.string.no_network),
                            it.getString(R.string.connection_off),
                            it.getString(R.string.retry),
                            ErrorCode.CONNECTION_OFF
                        )
                    } else {
                        it.binding.states.setData(
                            "",
                            errorMessage,
                            it.getString(R.string.retry),
                            ErrorCode.NO_CONTENT
                        )
                    }
                }
            }

            val event = AnalyticsLogger.createEvent("profile_tab_api_failure")
            event.putParam("status_code", errorCode)
            event.putParam("error_message", errorMessage)
            event.send()
        }
    }

    /**
     * Only the menu is rebuilt from the new user. Avatar, name and counts stay as last bound.
     */
    override fun onUserLoaded(user: User) {
        if (!isAdded) return
        if (activity == null || requireActivity().isFinishing) return
        this.user = user
        updateMenu()
        binding.progressBar.visibility = View.GONE
    }

    override fun onUserFailed(errorCode: Int, errorMessage: String) {
        if (!isAdded) return
        if (activity == null || requireActivity().isFinishing) return
        binding.progressBar.visibility = View.GONE
        showToast(errorMessage, Toast.LENGTH_SHORT)
    }

    /**
     * On success the report dialog is dismissed. On failure it stays open and only the message is
     * shown.
     */
    override fun onReportSucceeded() {
        if (activity == null || requireActivity().isFinishing) return
        showToast(getString(R.string.successfully_reported), Toast.LENGTH_SHORT)
        reportDialog?.dismiss()
    }

    override fun onReportFailed(errorCode: Int, errorMessage: String) {
        showToast(errorMessage, Toast.LENGTH_SHORT)
    }

    override fun onBasicSucceeded() {
        if (activity == null || requireActivity().isFinishing) return
        showToast(getString(R.string.user_blocked_successfully), Toast.LENGTH_SHORT)
        binding.progressBar.visibility = View.GONE
    }

    override fun onBasicFailed(errorCode: Int, errorMessage: String) {
        if (activity == null || requireActivity().isFinishing) return
        binding.progressBar.visibility = View.GONE
        showToast(errorMessage, Toast.LENGTH_SHORT)
    }

    /** The update-category call's answer: the progress bar its Done showed is hidden. */
    override fun onEmptySucceeded() {
        if (activity == null || requireActivity().isFinishing) return
        binding.progressBar.visibility = View.GONE
    }

    override fun onEmptyFailed(code: Int, message: String) {
        if (activity == null || requireActivity().isFinishing) return
        binding.progressBar.visibility = View.GONE
        showToast(message, Toast.LENGTH_SHORT)
    }

    override fun onVideoUnitsLoaded(response: VideoContentUnitsApiResponse) {
        // Unlike onSeriesLoaded, this does not recompute dataLoaded or fill the series tab. It
        // only rebinds the header and the tab count.
        if (!isAdded) return
        if (activity == null) return
        if (response.profile != null) {
            user = response.profile
            bindUserDetails()
        }

        videoCount = if (user?.nVideos != null) (user?.nVideos)!! else 0
        seriesCount = if (user?.nSeries != null) (user?.nSeries)!! else 0

        if (videoCount == 0) videoCount = if (user?.nVideos != null) (user?.nVideos)!! else 0

        updateTabTitles()
    }

    override fun onVideoUnitsFailed(errorCode: Int, errorMessage: String) {

    }

    companion object {
        /**
         * A User goes in under "user" and an Int under "user_id". Any other type sets neither key,
         * so profileId stays -1. Blank source or section values are left out, and their fields
         * stay null.
         */
        fun newInstance(item: Any, source: String? = null, section: String? = null): SelfProfileFragment {
            val fragment = SelfProfileFragment()
            val args = Bundle()
            if (item is User) {
                args.putParcelable("user", item)
            } else if (item is Int) {
                args.putInt("user_id", item)
            }
            if (AppUtils.isNotBlank(source)) {
                args.putString("source_screen", source)
            }
            if (AppUtils.isNotBlank(section)) {
                args.putString("source_section", section)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
