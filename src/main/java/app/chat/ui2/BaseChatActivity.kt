/*
 * Base activity for chat screens that carries out the retry, loader and header parts of
 * ChatScreenView through nullable view fields. Retry and loader states go through
 * ChatScreenView.ScreenStateHelper with this activity as the screen, while the loader's own
 * visibility is read from and written to the no-content view. Header data arrives through
 * showBanner or pushHeaderData, is copied into ChatHeaderType1Data and is bound by a
 * HeaderViewHolder created on first use. Header visibility changes go through
 * updateVisibilityWithEvent, which logs an analytics event only on a real change. Every view
 * access uses a safe call, so until appBarLayout or noContentView is assigned, the calls that
 * touch it do nothing.
 */
package app.chat.ui2

import app.analytics3.Analytics
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.chat.model3.ChatHeaderData
import app.chat.model5.ActionableIcon
import app.chat.model5.ChatHeaderType1Data
import app.chat.model5.NoContentViewData
import com.google.android.material.appbar.AppBarLayout
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import actions.HeaderViewHolder
import java.lang.ref.WeakReference

abstract class BaseChatActivity : ChatBaseActivity(), HeaderViewHolder.HeaderListener, ChatScreenView {

    protected var appBarLayout: AppBarLayout? = null
    var toolbar: Toolbar? = null
    /**
     * The getter is renamed for the JVM so it does not clash with the getNoContentView override,
     * which has the same signature.
     */
    @get:JvmName("noContentViewRef") var noContentView: ChatSDKNoContentView? = null
    /**
     * Holds the last value passed to setHeaderVisible, so a repeated call logs no event; only that
     * method changes it.
     */
    var headerVisible = false
        private set
    /**
     * Count returned by getErrorCount; only clearContent raises it, and nothing here lowers it.
     */
    private var depth = 0
    @JvmField protected var headerPinned = false
    /**
     * Lazy, so the header views are looked up in the window on first header bind, after the
     * subclass has set its content view, rather than during base construction.
     */
    private val headerViewModel = lazy { HeaderViewHolder(window.decorView, this) }

    abstract val isHeaderEnabled: Boolean
    open val screenTag: String?
        get() = null

    override fun setRetryVisible(isDowntime: Boolean, isError: Boolean) {
        ChatScreenView.ScreenStateHelper.updateRetryScreen(this, isDowntime, isError)
    }

    override fun updateUi() {
        // Always shows the downtime variant of the retry screen, without the error flag.
        ChatScreenView.ScreenStateHelper.updateRetryScreen(this, true, false)
    }

    override fun setLoaderVisible(loaderVisible: Boolean) {
        noContentView?.setProgressBarVisibility(loaderVisible)
    }

    override fun isLoaderVisible(): Boolean {
        // With no no-content view attached, the loader reads as hidden.
        return noContentView?.progressBarVisibility ?: false
    }

    override fun getErrorCount(): Int {
        return depth
    }

    override fun onErrorShown() {
        ChatScreenView.ScreenStateHelper.updateLoader(this, false)
    }

    abstract fun refreshContent()

    override fun getNoContentView(): ChatSDKNoContentView? = noContentView

    override fun onHeaderData(screen: Any?, reference: WeakReference<*>) {
        // no-op
    }

    /** The header's back icon goes back, as it does in the chat fragments. */
    override fun onHeaderAction() {
        onBackPressed()
    }

    override fun clearContent() {
        depth++
    }

    override fun getAppBar(): AppBarLayout? {
        return appBarLayout
    }

    override fun showNoContent(retryLayoutData: NoContentViewData) {
        noContentView?.setData(retryLayoutData)
    }

    /**
     * Shows the empty state in place of the header: the no-content view appears, the app bar
     * leaves the layout and the helper turns the loader on.
     */
    open fun showNoContent() {
        noContentView?.visibility = View.VISIBLE
        appBarLayout?.visibility = View.GONE
        ChatScreenView.ScreenStateHelper.updateLoader(this, true)
    }

    fun setHeaderVisible(visible: Boolean) {
        // pageId comes from the base class and tags both visibility events with the screen name.
        val loggingMap = hashMapOf<String?, Any?>("screen_name" to pageId)
        updateVisibilityWithEvent(
            visible, headerVisible, appBarLayout,
            "ACTIVITY_HEADER_VISIBLE", "ACTIVITY_HEADER_GONE",
            loggingMap
        )
        // Stored after the call, so updateVisibilityWithEvent compares the new value with the
        // previous one.
        headerVisible = visible
    }

    fun updateVisibilityWithEvent(
        visible: Boolean, previouslyVisible: Boolean, view: View?,
        shownEventName: String, hiddenEventName: String,
        loggingMap: HashMap<String?, Any?>?
    ) {
        // Example: going from hidden to visible logs the shown event once; a second visible call
        // logs nothing but still sets the view to VISIBLE.
        if (previouslyVisible != visible) {
            Analytics.logEvent(
                if (visible) shownEventName else hiddenEventName, loggingMap
            )
        }
        view?.visibility = if (visible) View.VISIBLE else View.GONE

        // Applied after the visibility change, so with the header disabled the view ends GONE even
        // when visible is true, although the event has already been logged.
        if (!isHeaderEnabled) {
            view?.visibility = View.GONE
        }
    }

    override fun showBanner(headerData: ChatHeaderData) {
        pushHeaderData(headerData)
    }

    fun pushHeaderData(chatHeaderData: ChatHeaderData) {
        // The first call builds the HeaderViewHolder from window.decorView; later calls rebind
        // that same holder.
        headerViewModel.value.bind(
            ChatHeaderType1Data(
                title = chatHeaderData.title,
                subtitle = chatHeaderData.subtitle,
                userImage = chatHeaderData.profileImage,
                rightIcons = ArrayList<ActionableIcon>().apply {
                    // A null icon list gives an empty list rather than null, and each icon is
                    // copied together with its action.
                    chatHeaderData.rightIcons?.forEach {
                        add(ActionableIcon(it.icon, it.iconAction))
                    }
                },
                topRadius = chatHeaderData.getEndValue(),
                bottomRadius = chatHeaderData.getStartValue(),
                tagData = chatHeaderData.tagData
            )
        )
    }

    override fun getJourneyId(): String {
        // A fixed id, the same for every subclass that does not override it.
        return "BaseChatSDKActivity"
    }

    override fun resetState() {
        headerPinned = true
    }

    companion object {
        @JvmField
        val DEFAULT_STATE2: Int = 0
    }

}
