/*
 * Shows a listing screen whose loading, error and banner states come from a view model, and turns
 * taps on its snippets into a new listing activity. onCreate builds the repository and the
 * fragment-scoped LoaderViewModel and subscribes to its LiveData. onViewCreated finds the views,
 * copies the launch arguments into the view model, sets up the grid adapter and decorations,
 * resets the screen and calls showLoader. Taps reach handleAction, which searches the view model's
 * statusInfo through buildComponentIdMap to collect the ids of the tapped component. The two share
 * the componentFound flag, and handleAction clears it after every match.
 */
package app.chat.ui2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.actions.ActionItem
import app.actions.NetworkAction
import app.api.PayloadApi
import app.chat.model2.ChatTextSnippetType3Data
import app.chat.model3.BlankCanvasData
import app.chat.model3.BubbleFormConfig
import app.chat.model3.ChatHeaderData
import app.chat.model3.ChatTextSnippetType3
import app.chat.model3.ApiResult
import app.chat.model3.GoToActionData
import app.chat.model3.ResultStatus
import app.chat.model5.ActionableIcon
import app.chat.model5.ChatHeaderType1Data
import app.chat.model5.NoContentViewData
import app.chat.ui.ChatTextSnippetView
import app.chat4.LoaderViewModel
import app.checkbox.CheckboxSnippetView
import app.checkbox.ZCheckboxSnippetData
import app.adapter.CardDelegate
import app.adapter.CheckboxDelegate
import app.adapter.DropdownDelegate
import app.adapter.EmptySpaceDelegate
import app.adapter.ImageTextDelegate
import app.adapter.ImageTextV2Delegate
import app.adapter.InteractiveDelegate
import app.adapter.SeparatorDelegate
import app.data.imagetext.ImageTextSnippetType37View
import app.data.imagetext.V2ImageTextSnippetDataType37
import app.data.imagetext.SnippetActionListener
import app.data.snippet.SnippetCornerRadiusData
import app.data.snippet.IdentifiableData
import app.decoration.GroupDividerDecoration
import app.mqtt.MqttClientHolder
import app.recyclerview.spacing.SpacingItemDecoration
import app.snippet.ActionSnippetType2Data
import app.imagetext.ImageTextSnippetData
import app.imagetext.ImageTextSnippetView
import app.snippet.imagetext.SnippetMarker
import app.snippet.model.SnippetItemListResponse
import app.theme.AppHelper
import app.ui.label.TextColorSpec
import chat.UserPageViewModel
import chatadapter.MainRendererAdapter
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatGenericListingActivity
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown.ZCheckboxSnippet
import popup.ui.PopupSectionListener
import app.zbutton.ZButtonItemData
import ui.delegates.ButtonDelegate
import ui.snippet.header.HeaderSnippetView
import actions.HeaderViewHolder
import java.lang.ref.WeakReference

/**
 * Serves as the listener for every snippet type it renders. Several callbacks are empty, and the
 * tap callbacks all forward to handleAction.
 */
class ChatGenericListingFragment : LifecycleLoggingFragment2(), ChatScreenView,
  // The no-content screen's host (AnalyticsKeys.NoContentHost, declared nowhere) is ChatScreenView.
  HeaderSnippetView.InteractionListener, PopupSectionListener, SnippetMarker, ImageTextSnippetView.Interaction,
  SnippetActionListener, CheckboxSnippetView.Listener,
  ZCheckboxSnippet.SelectionListener, HeaderViewHolder.HeaderListener {
  /**
   * Assigned in onCreate through a ViewModelProvider scoped to this fragment, so the same instance
   * outlives configuration changes. onViewCreated writes requestParams and config into it, which
   * makes onCreate's assignment a precondition.
   */
  lateinit var chatGenericListingVM: LoaderViewModel
  /**
   * Built from the PayloadApi service and the host activity, and passed to the view model factory
   * as its only argument.
   */
  private lateinit var chatGenericListingRepo: UserPageViewModel
  /**
   * Found in onViewCreated, and null before that.
   */
  var recyclerView: ZTouchInterceptRecyclerView? = null
  /**
   * handleAction compares a tap's container with this field and with footerContainer to choose
   * which section of statusInfo to search.
   */
  var bannerContainer: LinearLayout? = null
  var footerContainer: LinearLayout? = null
  private var appBarLayout: AppBarLayout? = null
  private var toolbar: Toolbar? = null
  private var noContentView: ChatSDKNoContentView? = null
  private var headerView: HeaderViewHolder? = null

  /**
   * Shared by the RecyclerView, the group divider and every spacing calculator, so all of them
   * read the same item list.
   */
  @JvmField var adapter: MainRendererAdapter? = null
  /**
   * Read from the arguments under the same key that handleAction uses for the intent extra.
   */
  private var payloadVars: HashMap<String, Any?>? = null
  private var actionItemData: ActionItem? = null
  /**
   * Set to true by buildComponentIdMap on a match, and cleared by handleAction after each matching
   * search. It must be false when a search starts.
   */
  private var componentFound = false
  /**
   * Both ids are the fixed class name, not values from the view model.
   */
  override fun getJourneyId(): String = "ChatGenericListingFragment"
  override fun getPageId(): String = "ChatGenericListingFragment"

  override fun getAppBar(): AppBarLayout? = appBarLayout

  override fun getNoContentView(): ChatSDKNoContentView? = noContentView

  /**
   * Header data callbacks are ignored.
   */
  override fun onHeaderData(value: Any?, reference: WeakReference<*>) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val payloadApi = RetrofitHelper.b(PayloadApi::class.java, "CHAT")
    chatGenericListingRepo = UserPageViewModel(payloadApi, activity)

    // The view model is created only while an activity is attached and neither finishing nor
    // destroyed.
    if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed) {
      val factory = LoaderViewModel.RepoViewModelFactory(chatGenericListingRepo)
      chatGenericListingVM = ViewModelProvider(this, factory).get(LoaderViewModel::class.java)
    }
    // Retry is shown only when the status is ERROR, and a null result hides it. The recheck
    // argument is always false here.
    chatGenericListingVM.statusLiveData
      ?.observe(this) { showRetry: ApiResult<*>? ->
        this.setRetryVisible(showRetry?.status == ResultStatus.ERROR, false)
      }
    // Only a GoToActionData result with a banner is bound into bannerContainer. Every non-null
    // result then hides the loader through onErrorShown.
    chatGenericListingVM.resultLiveData
      ?.observe(this) { response ->
        response?.let {
          (it.data as? GoToActionData)?.banner?.let { section -> bindSectionContent(bannerContainer, section) }
          onErrorShown()
        }
      }
    // The error text is ignored, and every error goes to the shared handler with code -1.
    chatGenericListingVM.errorLiveData?.observe(
      this@ChatGenericListingFragment
    ) { _: String? -> ChatScreenView.ScreenStateHelper.handleHttpError(this, -1) }
    chatGenericListingVM.progressLiveData
      ?.observe(this) { show: Boolean -> this.setLoaderVisible(show) }
    // A positive count bumps interactionCount once, so a count of 3 adds 1, not 3. A null or zero
    // count changes nothing.
    chatGenericListingVM.countLiveData
      ?.observe(this) { count: Int? ->
        if (count != null && count > 0) clearContent()
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return inflater.inflate(R.layout.fragment_chat_generic_listing, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    recyclerView = view.findViewById(R.id.chat_generic_rv)
    bannerContainer = view.findViewById(R.id.banner_snippet)
    footerContainer = view.findViewById(R.id.footer)
    appBarLayout = view.findViewById(R.id.app_bar_layout)
    toolbar = view.findViewById(R.id.appbar_layout_tool_bar)
    noContentView = view.findViewById(R.id.ncv)
    // The unchecked `as?` casts yield null when an argument is missing or has another type. The
    // screen then runs without params or config.
    payloadVars = arguments?.getSerializable("genericListingPayloadVars") as? HashMap<String, Any?>
    actionItemData = arguments?.getSerializable("genericListingActionItemData") as? ActionItem
    payloadVars?.let {
      // Each value is stringified, including nulls, so {"a": 5, "b": null} becomes {"a": "5", "b":
      // "null"}.
      chatGenericListingVM.requestParams = it.mapValuesTo(HashMap()) { (_, value) -> value.toString() }
    }
    chatGenericListingVM.config = actionItemData
    // Listener-taking delegates receive this fragment, so the callbacks of the rendered snippets
    // return to it.
    val holders: MutableList<Any> = ArrayList()
    holders.add(ImageTextV2Delegate(this))
    holders.add(InteractiveDelegate(this))
    holders.add(EmptySpaceDelegate())
    holders.add(SeparatorDelegate())
    holders.add(ButtonDelegate(this))
    holders.add(CardDelegate(this))
    holders.add(ImageTextDelegate(this))
    holders.add(DropdownDelegate(this))
    holders.add(CheckboxDelegate(this))
    adapter = MainRendererAdapter(holders)
    recyclerView?.let {
      // A 12-span grid whose per-item span comes from SpanSizeLookupAdapter.
      // recycleChildrenOnDetach returns child views to the pool when the list is detached.
      it.layoutManager =
        SpanLayoutConfigGridLayoutManager(it.context, 12, SpanSizeLookupAdapter(this)).apply {
          recycleChildrenOnDetach = true
        }
      it.adapter = adapter
      // The divider reads groups from the adapter, and holds the context only weakly.
      val groupDecoration = GroupDividerDecoration(ChartDataSource(WeakReference(it.context), adapter))
      it.addItemDecoration(groupDecoration)
      // Spacing uses the base sushi spacing offset and five calculators indexed 0 to 4 over the
      // same adapter.
      it.addItemDecoration(
        SpacingItemDecoration(
          ListAdapterConfig(
            CommentsViewState(adapter, AppHelper.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0),
            SpacingCalculator(adapter, 0),
            SpacingCalculator(adapter, 1),
            SpacingCalculator(adapter, 2),
            SpacingCalculator(adapter, 3),
            SpacingCalculator(adapter, 4)
          )
        )
      )
    }
    // Taps on the no-content view's retry go through RetryClickListener2 with this fragment.
    noContentView?.setInteraction(RetryClickListener2(this))
    // Hides every content view and shows the no-content view before the view model begins loading.
    resetViews(false)
    chatGenericListingVM.showLoader()
  }


  /**
   * Counts clearContent calls, and is reported as the error count.
   */
  private var interactionCount = 0

  override fun getErrorCount(): Int = interactionCount

  override fun setRetryVisible(show: Boolean, recheck: Boolean) {
    ChatScreenView.ScreenStateHelper.showDowntimeOrError(this, show, recheck)
  }

  // Collects the ids of the nested components leading to the snippet with the given ids;
  // returns an empty map when no matching snippet is found.
  fun buildComponentIdMap(
    bubbleFormConfig: BubbleFormConfig?,
    componentId2: String?,
    componentId3: String?
  ): LinkedHashMap<String, String> {
    val map = LinkedHashMap<String, String>()
    map.clear()
    (bubbleFormConfig?.data as? BlankCanvasData)?.let { blankCanvasData ->
      map["component_id_1"] = bubbleFormConfig?.id ?: ""
      blankCanvasData.items?.forEach { subItem ->
        val subData = subItem.data
        if (subData is SnippetItemListResponse<*>) {
          // Overwritten for each sub-item, so after a match it holds the id of the sub-item that
          // contains the snippet.
          map["component_id_2"] = subItem.id ?: ""
          subData.items?.forEach { snippet ->
            if (snippet is IdentifiableData && componentId2 != null && snippet.id == componentId2) {
              map["component_id_3"] = componentId2
              if (componentId3 == null) {
                componentFound = true
                return map
              }
              // A button match counts only for type-37 snippets, where the right button's
              // getAspectRatio() id must equal componentId3. Any other snippet type with a
              // non-null componentId3 is not a match.
              if (snippet is V2ImageTextSnippetDataType37) {
                val hasSubActionId = snippet.rightButton?.getAspectRatio()?.id
                if (hasSubActionId == componentId3) {
                  map["component_id_4"] = componentId3
                  componentFound = true
                  return map
                }
              }
            }
          }
        } else {
          map["component_id_2"] = subItem.id ?: ""
          if (subData is IdentifiableData && componentId2 != null && subData.id == componentId2) {
            map["component_id_3"] = componentId2
            if (componentId3 == null) {
              componentFound = true
              return map
            }
            if (subData is ActionSnippetType2Data) {
              val hasSubActionId = subData.button?.getAspectRatio()?.id
              if (hasSubActionId == componentId3) {
                map["component_id_4"] = componentId3
                componentFound = true
                return map
              }
            }
          }
        }
        // A match returns straight away. This check therefore ends the loop only when the flag was
        // already true on entry, and the partly filled map is then returned.
        if (componentFound) {
          return map
        }
      }
    } ?: run {
      val data1 = bubbleFormConfig?.data
      if (data1 is SnippetItemListResponse<*>) {
        map["component_id_1"] = bubbleFormConfig?.id ?: ""
        data1.items?.forEach { snippet ->
          if (snippet is IdentifiableData && componentId2 != null && snippet.id == componentId2) {
            map["component_id_2"] = componentId2
            if (componentId3 == null) {
              componentFound = true
              return map
            }
            if (snippet is V2ImageTextSnippetDataType37) {
              val hasSubActionId = snippet.rightButton?.getAspectRatio()?.id
              if (hasSubActionId == componentId3) {
                map["component_id_3"] = componentId3
                componentFound = true
                return map
              }
            }
          }
        }
      } else {
        // The config itself is the only candidate here. Its data must carry the id componentId2,
        // and its button must carry componentId3 when that is given.
        map["component_id_1"] = bubbleFormConfig?.id ?: ""
        if (data1 is IdentifiableData && componentId2 != null && data1.id == componentId2) {
          map["component_id_2"] = componentId2
          if (componentId3 == null) {
            componentFound = true
            return map
          }
          if (data1 is ActionSnippetType2Data) {
            val hasSubActionId = data1.button?.getAspectRatio()?.id
            if (hasSubActionId == componentId3) {
              map["component_id_3"] = componentId3
              componentFound = true
              return map
            }
          }
        }
      }
    }
    // Without a match the partly filled map is dropped. An id such as component_id_1, set before
    // the search failed, never reaches the caller.
    return if (!componentFound) {
      LinkedHashMap()
    } else {
      map
    }
  }



  /**
   * Reset to false by resetViews.
   */
  var isLoaded = false
  var isEmpty = false

  /**
   * Loader visibility is the no-content view's progress bar, and is false when that view is
   * missing.
   */
  override fun isLoaderVisible(): Boolean = noContentView?.progressBarVisibility ?: false

  override fun setLoaderVisible(show: Boolean) {
    noContentView?.setProgressBarVisibility(show)
  }

  /**
   * Removes no views; it only increments the counter that getErrorCount reports.
   */
  override fun clearContent() {
    interactionCount++
  }

  override fun showNoContent(retryLayoutData: NoContentViewData) {
    noContentView?.setData(retryLayoutData)
  }

  override fun updateUi() {
    ChatScreenView.ScreenStateHelper.updateRetryScreen(this, true, false)
  }

  /**
   * The header's back action delegates to the activity's back press.
   */
  override fun onHeaderAction() {
    activity?.onBackPressed()
  }

  /**
   * Replaces the container's children according to the section's data type. Lists add one view per
   * supported item, a header goes into the toolbar instead, and a text snippet adds a single view.
   */
  fun bindSectionContent(
    container: LinearLayout?,
    bubbleFormConfig: BubbleFormConfig
  ) {
    // Null data leaves the container and its existing children untouched.
    bubbleFormConfig.data?.let {
      container?.removeAllViews()
      // Visibility follows the last item. For items [ImageTextSnippetData, unknown], the container
      // ends GONE even though it holds one view.
      if (bubbleFormConfig.data is SnippetItemListResponse<*>) {
        (bubbleFormConfig.data as? SnippetItemListResponse<*>)?.items?.forEach { item ->
          when (item) {
            is V2ImageTextSnippetDataType37 -> {
              activity?.let {
                // OrderItemBinder, given this fragment and the container, is the type-37 view's
                // listener.
                val view = OrderItemBinder(this@ChatGenericListingFragment, container)
                val imageRv = ImageTextSnippetType37View(it, view)
                container?.addView(imageRv)
                val data = item
                // These settings are written onto the response item itself. The config's topRadius
                // fills the first two corner values and bottomRadius the last two.
                data.spacingConfigData = bubbleFormConfig.spacingConfig
                val cornerRadiusData = SnippetCornerRadiusData(
                  bubbleFormConfig.snippetConfig?.topRadius,
                  bubbleFormConfig.snippetConfig?.topRadius,
                  bubbleFormConfig.snippetConfig?.bottomRadius,
                  bubbleFormConfig.snippetConfig?.bottomRadius
                )
                data.snippetCornerRadiusData = cornerRadiusData
                imageRv.setData(data)
                container?.visibility = View.VISIBLE
              }
            }
            is ImageTextSnippetData->{
              activity?.let {
                val callback = NoOpCallback()
                val view = ImageTextSnippetView(
                  it,
                  callback
                )
                container?.addView(view)
                val data = item
                // Sets the stroke colour from borderColor, and is skipped when the item has no
                // gradient.
                data.gradient?.strokeColor = TextColorSpec.FACTORY.create(data.borderColor)
                data.spacingConfigData = bubbleFormConfig.spacingConfig
                val cornerRadiusData = SnippetCornerRadiusData(
                  bubbleFormConfig.snippetConfig?.topRadius,
                  bubbleFormConfig.snippetConfig?.topRadius,
                  bubbleFormConfig.snippetConfig?.bottomRadius,
                  bubbleFormConfig.snippetConfig?.bottomRadius
                )
                data.snippetCornerRadiusData = cornerRadiusData
                view.setData(data)
                container?.visibility = View.VISIBLE
              }
            }
            else -> {
              if (container != null) {
                container.visibility = View.GONE
              } else {
                // Without a container, an unsupported item hides the app bar and toolbar instead.
                appBarLayout?.visibility = View.GONE
                toolbar?.visibility = View.GONE
              }
            }
          }
        }
      } else if (bubbleFormConfig.data is ChatHeaderData) {
        appBarLayout?.visibility = View.VISIBLE
        toolbar?.visibility = View.VISIBLE
        // With attachToRoot true, inflate returns the toolbar itself, so the holder's view is the
        // toolbar. The holder is created once and shared with showBanner.
        val holder = headerView ?: HeaderViewHolder(
          LayoutInflater.from(context).inflate(R.layout.layout_header_type1, toolbar, true), this
        )
        headerView = holder
        val bannerConfig = bubbleFormConfig.data as? ChatHeaderData
        // Start value maps to bottomRadius and end value to topRadius, the same mapping showBanner
        // uses.
        val headerData = ChatHeaderType1Data(
          title = bannerConfig?.title,
          subtitle = bannerConfig?.subtitle,
          userImage = bannerConfig?.profileImage,
          rightIcons = bannerConfig?.rightIcons?.map { icon ->
            ActionableIcon(icon.icon, icon.iconAction)
          } ?: emptyList(),
          bottomRadius = bannerConfig?.getStartValue(),
          topRadius = bannerConfig?.getEndValue(),
          tagData = bannerConfig?.tagData
        )
        holder.bind(headerData)
      } else if (bubbleFormConfig.data is ChatTextSnippetType3) {
        activity?.let {
          val view = ChatTextSnippetView(it, NoOpListener())
          container?.addView(view)
          // The section id becomes componentId, and the radius, border and spacing come from the
          // section config, not from the snippet.
          val textSnippetData = bubbleFormConfig.data as ChatTextSnippetType3
          view.setData(
            ChatTextSnippetType3Data(
              id = textSnippetData.id,
              componentId = bubbleFormConfig.id,
              titleData = textSnippetData.title,
              subtitleData = textSnippetData.subtitle,
              bgColor = textSnippetData.bgColor,
              snippetBgColor = textSnippetData.snippetBgColor,
              clickAction = textSnippetData.clickAction,
              cornerRadius4 = textSnippetData.cornerRadius4,
              snippetCornerRadiusData = SnippetCornerRadiusData(
                bubbleFormConfig.snippetConfig?.topRadius,
                bubbleFormConfig.snippetConfig?.topRadius,
                bubbleFormConfig.snippetConfig?.bottomRadius,
                bubbleFormConfig.snippetConfig?.bottomRadius
              ),
              snippetBorderData = bubbleFormConfig.snippetConfig?.borderData,
              spacingConfigData = bubbleFormConfig.spacingConfig,
              rightIcon = textSnippetData.rightIcon
            )
          )
          container?.visibility = View.VISIBLE
        }
      } else {
        // Any other data type hides the container, the app bar and the toolbar together.
        container?.visibility = View.GONE
        appBarLayout?.visibility = View.GONE
        toolbar?.visibility = View.GONE
      }
    }
  }

  override fun showBanner(headerData: ChatHeaderData) {
    // Visibility is written only when it differs from VISIBLE.
    if (appBarLayout?.visibility != View.VISIBLE) appBarLayout?.visibility = View.VISIBLE
    if (toolbar?.visibility != View.VISIBLE) toolbar?.visibility = View.VISIBLE
    // The header layout is inflated into the toolbar only once, and later calls rebind the same
    // holder.
    if (headerView == null) {
      val itemView = LayoutInflater.from(context)
        .inflate(R.layout.layout_header_type1, toolbar, true)
      headerView = HeaderViewHolder(itemView, this)
    }
    headerView?.let { holder ->
      val headerType1Data = ChatHeaderType1Data(
        title = headerData.title,
        subtitle = headerData.subtitle,
        userImage = headerData.profileImage,
        rightIcons = headerData.rightIcons?.map { icon ->
          ActionableIcon(icon.icon, icon.iconAction)
        } ?: emptyList(),
        bottomRadius = headerData.getStartValue(),
        topRadius = headerData.getEndValue(),
        tagData = headerData.tagData
      )
      holder.bind(headerType1Data)
    }
  }

  override fun handleAction(
    data: V2ImageTextSnippetDataType37?,
    action: ActionItem?
  ) {
    // No container is passed, so the search runs over statusInfo's items. The snippet id and the
    // right button's id are the two ids to match.
    handleAction(
      null,
      action,
      data?.id,
      data?.rightButton?.getAspectRatio()?.id,
      null
    )
  }

  /** A button row's tap: its action runs like a snippet's, the row and button ids searched for. */
  override fun onClickButtonItem(data: ZButtonItemData, itemId: String?) {
    handleAction(null, data.action, itemId, data.identifier, null)
  }

  /**
   * Only NetworkAction data opens a new ChatGenericListingActivity, carrying the collected ids and
   * the action. Any other primary action is ignored, while the extra actions below always run.
   */
  fun handleAction(
    container: LinearLayout?,
    action: ActionItem?,
    componentIdSubAction1: String?,
    componentIdSubAction2: String?,
    actions: List<ActionItem>?
  ) {
    // Handle primary action
    when (action?.data) {
      is NetworkAction -> {
        val baseMap = LinkedHashMap<String, String>()

        // Empty or null userId and sessionToken are left out, not sent as blanks.
        chatGenericListingVM.userId?.takeIf { it.isNotEmpty() }?.let {
          baseMap["journey_id"] = it
        }

        chatGenericListingVM.sessionToken?.takeIf { it.isNotEmpty() }?.let {
          baseMap["page_id"] = it
        }

        val componentFoundIds: MutableMap<String, String> = mutableMapOf()
        // Without statusInfo no component ids are added.
        chatGenericListingVM.statusInfo?.let { response ->
          if (container == bannerContainer) {
            val bubbleFormConfig = response.banner
            if (bubbleFormConfig != null) {
              componentFoundIds += buildComponentIdMap(
                bubbleFormConfig,
                componentIdSubAction1,
                componentIdSubAction2
              )
              // The flag is cleared so the next search starts false.
              if (componentFound) {
                componentFound = false
              }
            }
          } else if (container == footerContainer) {
            val bubbleFormConfig = response.footer
            if (bubbleFormConfig != null) {
              componentFoundIds += buildComponentIdMap(
                bubbleFormConfig,
                componentIdSubAction1,
                componentIdSubAction2
              )
              if (componentFound) {
                componentFound = false
                return@let
              }
            }
          } else {
            val list = response.items
            if (list != null) {
              // Stops at the first config that matches. Configs that do not match return empty
              // maps, so `+=` adds nothing for them.
              for (config in list) {
                componentFoundIds += buildComponentIdMap(
                  config,
                  componentIdSubAction1,
                  componentIdSubAction2
                )
                if (componentFound) {
                  componentFound = false
                  break
                }
              }
            }
          }
        }
        // Only non-empty ids are copied, so a config with a null id, stored as "", gives no
        // component_id_1.
        componentFoundIds["component_id_1"]?.takeIf { it.isNotEmpty() }?.let {
          baseMap["component_id_1"] = it
        }

        componentFoundIds["component_id_2"]?.takeIf { it.isNotEmpty() }?.let {
          baseMap["component_id_2"] = it
        }

        componentFoundIds["component_id_3"]?.takeIf { it.isNotEmpty() }?.let {
          baseMap["component_id_3"] = it
        }

        componentFoundIds["component_id_4"]?.takeIf { it.isNotEmpty() }?.let {
          baseMap["component_id_4"] = it
        }
        activity?.let {
          val signUpScreen = Intent(it, ChatGenericListingActivity::class.java)
          // Both extras use the argument keys that onViewCreated reads, so the new screen receives
          // the ids as its request params.
          signUpScreen.putExtra("genericListingPayloadVars", baseMap)
          signUpScreen.putExtra("genericListingActionItemData", action)
          it.startActivity(signUpScreen)
        }
      }
    }

    // Handle multiple actions
    actions?.forEach { actionItem ->
      takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
        (it as? ChatGenericListingActivity)?.handleActionItem(actionItem)
      }
    }
  }

  /**
   * Does nothing unless the host is ChatGenericListingActivity. It then resets MqttClientHolder
   * and finishes with RESULT_FIRST_USER and an empty intent.
   */
  fun finishWithResult() {
    activity?.let {
      if (it is ChatGenericListingActivity) {
        MqttClientHolder.reset()
        it.setResult(Activity.RESULT_FIRST_USER, Intent())
        it.finish()
      }
    }
  }
  /**
   * Hides the loader through the shared screen-state helper.
   */
  override fun onErrorShown() {
    ChatScreenView.ScreenStateHelper.updateLoader(this, false)
  }
  /**
   * Shows only the no-content view, clears the flags and turns the loader on through the helper.
   */
  fun resetViews(showLoader: Boolean) {
    noContentView?.visibility = View.VISIBLE
    appBarLayout?.visibility = View.GONE
    toolbar?.visibility = View.GONE
    recyclerView?.visibility = View.GONE
    bannerContainer?.visibility = View.GONE
    footerContainer?.visibility = View.GONE
    isLoaded = false
    isRetrying = false
    isEmpty = false

    ChatScreenView.ScreenStateHelper.updateLoader(this, true)
  }

  var isPaused = false
  var isRetrying = false

  override fun onInteraction(data: ZCheckboxSnippetData?) {
  }

  /**
   * Marks the view model as loading.
   */
  override fun resetState() {
    chatGenericListingVM.loading = true
  }
}
