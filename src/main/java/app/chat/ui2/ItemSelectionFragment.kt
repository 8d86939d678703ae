/*
 * Shows a chat item-selection screen whose rows carry steppers, and loads its options through a
 * QuestionViewModel built in onCreate over a PageApi-backed ItemSelectionRepository. onCreate
 * wires the view model's LiveData to ChatViewStateUpdater instances and to a toast, then calls
 * loadItems, which sends the question using ids and API params read from the fragment arguments.
 * onViewCreated binds the views, puts the screen in a loading state and sets up the grid list with
 * the shared adapter. Stepper taps in the adapter change the counter of the matching option inside
 * the repository's option list and push the new count through messagesState.
 */
package app.chat.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SeparatorDelegate
import app.alert.data.ColorToken
import app.analytics3.Analytics
import app.api.PageApi
import app.chat.model3.ItemSelectionV2ChatAction
import app.chat.model3.StepperActionContent
import app.chat.model3.StepperV2Data
import app.chat.model5.ItemSelectionV2Data
import app.chat.ui.SelectionItemV2View
import app.chat.ui3.showFragmentToast
import app.chat4.QuestionViewModel
import app.zalvozo.ChatSdkInit
import app.decoration.GroupDividerDecoration
import app.snippet2.resolveColorToken
import app.snippet2.setLabel
import app.snippet2.setLabelSpec
import app.snippet3.ZIconTextSnippetBinder
import app.snippet3.ZIconTextSnippetType1Data
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import chat.ItemSelectionRepository
import chat.adapters.StepperDelegate
import chatadapter.MainRendererAdapter
import com.google.android.material.appbar.AppBarLayout
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import java.lang.ref.WeakReference
import actions.ObserverDispatcher
import livedata.LiveDataUtils
import livedata.safeObserve

/**
 * Reads three arguments: ARG_QUESTION_ID and ARG_CONVERSATION_ID as strings, and ARG_INPUT_DATA as
 * a serializable ItemSelectionV2ChatAction that supplies pageHeader and apiParams.
 */
class ItemSelectionFragment : LifecycleLoggingFragment2() {

    interface ItemSelectionListener

    /**
     * Set in onAttach only when the host context implements ItemSelectionListener, and stays null
     * otherwise.
     */
    var listener: ItemSelectionListener? = null
    /**
     * Assigned once in onCreate, and stepper callbacks that fire while it is still null do
     * nothing.
     */
    var viewModel: QuestionViewModel? = null
        private set
    /**
     * These view references stay null until onViewCreated finds them in the inflated layout.
     */
    private var backArrow: ZIconFontTextView? = null
    private var titleView: ZTextView? = null
    var pageTitleView: ZTextView? = null
    var recyclerView: RecyclerView? = null
    var submitButton: ZButton? = null

    var noContentView: ChatSDKNoContentView? = null
    var rootLayout: LinearLayout? = null

    /**
     * Built when the fragment is constructed, before any view exists, and used both as the
     * RecyclerView adapter and as the item source for both decorations; its delegates render
     * stepper rows, icon-text snippets and separators.
     */
    @JvmField val adapter = MainRendererAdapter(
        mutableListOf(
            StepperDelegate(object : SelectionItemV2View.SelectionItemListener {
                override fun onAdd(data: ItemSelectionV2Data) {}

                // Finds the option with the same id in the repository's list and lowers its
                // counter by interval (default 1) unless the result would drop below minValue
                // (default 0). Counter 2 with interval 1 gives 1, which is applied; counter 0
                // would give -1, so the tap is ignored and no message is posted.
                override fun onRemove(data: ItemSelectionV2Data) {
                    val vm = viewModel ?: return
                    val selectedOptionId = data.id
                    val selectedOption = selectedOptionId?.let { id ->
                        vm.repository.optionList?.firstOrNull { it.id == id }
                    }
                    val content = selectedOption?.content as? StepperV2Data
                    val action = content?.action?.content as? StepperActionContent
                    if(action!=null) {
                        val min = action.minValue ?: 0
                        val increment = action.interval ?: 1
                        val newValue = action.counter - increment
                        if (newValue >= min) {
                            // The counter is changed in place on the repository's option object,
                            // so that object holds the current quantity, and messagesState then
                            // carries the id and new value to its observer from onCreate.
                            action.counter = newValue
                            vm.messagesState.value = Pair(selectedOptionId, newValue)
                            vm.updateHasPendingItems()
                        }
                    }
                }

                // Mirrors onRemove upward, capped by maxValue (Int.MAX_VALUE when absent). With
                // maxValue 3, interval 1 and counter 3, the new value 4 is rejected and the
                // counter stays 3. Any maxQuantityBreach message is then posted to uploadState,
                // which onCreate shows as a toast.
                override fun onIncrement(data: ItemSelectionV2Data) {
                    val vm = viewModel ?: return
                    val selectedOptionId = data.id
                    val selectedOption = selectedOptionId?.let { id ->
                        vm.repository.optionList?.firstOrNull { it.id == id }
                    }
                    val content = selectedOption?.content as? StepperV2Data
                    val action = content?.action?.content as? StepperActionContent
                    if(action!=null) {
                        val max = action.maxValue ?: Int.MAX_VALUE
                        val increment = action.interval ?: 1
                        val newValue = action.counter + increment
                        if (newValue <= max) {
                            action.counter = newValue
                            vm.messagesState.value = Pair(selectedOptionId, newValue)
                            vm.updateHasPendingItems()
                        } else {
                            action.maxQuantityBreach?.let { vm.uploadState.value = it }
                        }
                    }
                }
            }),
            ZIconTextSnippetBinder(ZIconTextSnippetType1Data::class.java),
            SeparatorDelegate()
        )
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ItemSelectionListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment, so the factory and its new repository are
        // only used when no QuestionViewModel exists yet for it; otherwise the existing one is
        // returned.
        val apiService = RetrofitHelper.b(PageApi::class.java, "CHAT")
        val repository = ItemSelectionRepository(apiService)
        val factory = QuestionViewModel.RepositoryFactory(repository)
        viewModel = ViewModelProvider(this, factory)[QuestionViewModel::class.java]

        // Page, stepper-count and pending-state changes go to ChatViewStateUpdater (actions 0-2).
        LiveDataUtils.observe(viewModel?.submitState, this, ObserverDispatcher(ChatViewStateUpdater(this, 0), 7))

        LiveDataUtils.observe(viewModel?.messagesState, this, ObserverDispatcher(ChatViewStateUpdater(this, 1), 8))

        LiveDataUtils.observe(viewModel?.hasPendingItems, this, ObserverDispatcher(ChatViewStateUpdater(this, 2), 9))

        // Observe uploadState for toast
        viewModel?.uploadState?.safeObserve(this) { message ->
            if (message != null) {
                // Null values are skipped, so setting uploadState to null shows nothing.
                showFragmentToast(message)
            }
        }

        // Runs on every onCreate, so the question is requested again whenever the fragment is
        // recreated, even when the view model is reused.
        loadItems()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the returned view is added to the container by the
        // fragment machinery.
        return inflater.inflate(R.layout.fragment_item_selection_v2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize views
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appBarLayout)
        backArrow = view.findViewById(R.id.item_selection_back_arrow)
        titleView = view.findViewById(R.id.item_selection_title)
        pageTitleView = view.findViewById(R.id.item_selection_page_title)
        recyclerView = view.findViewById(R.id.item_selection_recycler_view)
        noContentView = view.findViewById(R.id.item_selection_no_content_view)
        submitButton = view.findViewById(R.id.item_selection_submit_button)
        rootLayout = view.findViewById(R.id.root_layout)

        val toolbar = view.findViewById<Toolbar>(R.id.item_selection_tool_bar)

        backArrow?.setOnClickListener(ItemSelectionClickListener(this, 0))

        // The back glyph is an icon-font string read from the held app context, falling back to
        // the SDK's app context; if neither is available, the label text is empty.
        backArrow?.setLabel(
            TextLabel.FACTORY.create(
                text = (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)
                    ?.resources?.getString(R.string.icon_font_back) ?: "",
                colorAttrId = R.attr.color_text_default
            )
        )

        // The header text comes from pageHeader of ARG_INPUT_DATA, and null is passed when that
        // argument is missing or of another type.
        titleView?.setLabelSpec(
            LabelSpec.fromSource(
                25,
                (arguments?.getSerializable("ARG_INPUT_DATA") as? ItemSelectionV2ChatAction)?.pageHeader,
                defColorAttr = R.attr.color_text_default
            )
        )

        // The screen starts in a loading state: only the no-content view with its progress bar
        // shows until later updates change visibility.
        pageTitleView?.isVisible = false
        recyclerView?.isVisible = false
        submitButton?.isVisible = false
        noContentView?.isVisible = true
        noContentView?.setProgressBarVisibility(true)

        recyclerView?.run {
            // Builds a 12-span grid whose per-item span comes from GridSpanItemProvider for this
            // fragment; recycleChildrenOnDetach returns child views to the recycled pool when the
            // RecyclerView detaches from its window.
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                12,
                GridSpanItemProvider(this@ItemSelectionFragment)
            ).apply {
                recycleChildrenOnDetach = true
            }
            adapter = this@ItemSelectionFragment.adapter
            addItemDecoration(ChatPageDecorations.provideSpacingDecorator(this@ItemSelectionFragment.adapter))
            // Group dividers use the extra-spacing dimension and the secondary background color
            // token, and ChartDataSource holds the context only through a weak reference.
            addItemDecoration(
                GroupDividerDecoration(
                    ChartDataSource(WeakReference(context), this@ItemSelectionFragment.adapter),
                    resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    resolveColorToken(context, ColorToken.COLOR_BACKGROUND_SECONDARY),
                    context
                )
            )
        }
    }

    /**
     * Needs both ARG_QUESTION_ID and ARG_CONVERSATION_ID. The question id is checked first, so
     * when both are missing only its analytics event is logged. Either miss shows the retry toast
     * and sends no request.
     */
    fun loadItems() {
        val questionId  = arguments?.getString("ARG_QUESTION_ID") ?: run {
            Analytics.logEventWithParams("ITEM_SELECTION_V2_QUESTION_ID")
            showFragmentToast(ResourceUtils.getString(R.string.chat_sdk_retry_toast))
            return
        }
        val conversationId = arguments?.getString("ARG_CONVERSATION_ID") ?: run {
            Analytics.logEventWithParams("ITEM_SELECTION_V2_CONVERSATION_ID")
            showFragmentToast(ResourceUtils.getString(R.string.chat_sdk_retry_toast))
            return
        }
        // apiParams is null when ARG_INPUT_DATA is absent or not an ItemSelectionV2ChatAction, and
        // the whole call is skipped while viewModel is unset.
        viewModel?.sendQuestion(
            questionId,
            conversationId,
            (arguments?.getSerializable("ARG_INPUT_DATA") as? ItemSelectionV2ChatAction)?.apiParams
        )
    }
}
