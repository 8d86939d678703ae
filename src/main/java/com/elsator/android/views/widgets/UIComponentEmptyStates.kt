package com.elsator.android.views.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.network.HTTPStatus
import app.setup.StyleableAttributes

@SuppressLint("ViewConstructor")
class UIComponentEmptyStates(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var emptyStateCont: LinearLayout? = null
    var emptyStateProgress: ProgressBar? = null
    var emptyStateTitle: AppCompatTextView? = null
    var emptyStateRetry: MaterialButton? = null

    init {
        // Inflated without a parent, then added as this view's only child.
        inflate(getContext(), R.layout.ui_component_new_empty_states, null).also {
            this.emptyStateTitle = it.findViewById(R.id.emptyStateTitle)
            this.emptyStateRetry = it.findViewById(R.id.emptyStateRetry)
            this.emptyStateProgress = it.findViewById(R.id.emptyStateProgress)
            this.emptyStateCont = it.findViewById(R.id.emptyStateCont)
            addView(it)
        }

        getContext().obtainStyledAttributes(attrs, StyleableAttributes.emptyStates).run {
        }
        emptyStateRetry?.setOnClickListener { }
    }

    /**
     * Only sets the text. Neither this view nor the container is made visible.
     */
    fun setEmptyStateTitleV1(title: String?) {
        emptyStateTitle?.text = title
    }

    /**
     * Shows the title state: this view and the container become visible and the progress is
     * hidden.
     */
    fun setEmptyStateTitleV2(title: String?) {
        visibility = View.VISIBLE
        emptyStateCont?.visibility = View.VISIBLE
        emptyStateProgress?.visibility = View.GONE
        emptyStateTitle?.text = title
    }

    /**
     * The title text is kept, so a later setEmptyStateTitleV2 can show it again.
     */
    fun showLoading() {
        visibility = View.VISIBLE
        emptyStateCont?.visibility = View.GONE
        emptyStateProgress?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        emptyStateProgress?.visibility = View.GONE
    }

    /**
     * The container's visibility is left as it is. showLoading and setEmptyStateTitleV2 set it
     * again.
     */
    fun hideEmptyState() {
        hideProgress()
        visibility = View.GONE
    }

    fun setListener(listener: EmptyStateListener) {
    }

    /**
     * Shows the message state: the title, or the description when there is no title, and the
     * retry button with proceedText when that is given. The status is not shown.
     */
    fun updateContent(title: String?, description: String?, proceedText: String?, proceedData: HTTPStatus? = null) {
        setEmptyStateTitleV2(if (title.isNullOrBlank()) description else title)
        emptyStateRetry?.text = proceedText
        emptyStateRetry?.visibility = if (proceedText.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun setData(title: String?, description: String?, proceedText: String?, proceedData: HTTPStatus? = null) =
        updateContent(title, description, proceedText, proceedData)

    /** Shows the message with a retry button that runs onRetry. */
    fun showError(message: String?, onRetry: () -> Unit) {
        updateContent(message, null, context.getString(R.string.retry))
        emptyStateRetry?.setOnClickListener { onRetry() }
    }

    /** The name most screens use for showLoading. */
    fun showProgress() = showLoading()

    /** The name most screens use for hideEmptyState. */
    fun hideViewItself() = hideEmptyState()

    /** The name the paywall screens use for hideEmptyState. */
    fun hide() = hideEmptyState()

    /** True while this view is on screen, loading or showing a message. */
    fun isShowing(): Boolean = visibility == View.VISIBLE &&
        (emptyStateProgress?.visibility == View.VISIBLE || emptyStateCont?.visibility == View.VISIBLE)

    /** The name most screens use for isProgressVisible. */
    val isProgressShown: Boolean
        @JvmName("progressShownValue") get() = isProgressVisible

    /**
     * Reads only the progress bar's own visibility, not this view's. After hideEmptyState it is
     * false.
     */
    val isProgressVisible: Boolean
        @JvmName("progressVisibleValue") get() = emptyStateProgress?.visibility == View.VISIBLE

    /** The function forms other screens call. */
    fun isProgressShown(): Boolean = isProgressVisible

    fun isProgressVisible(): Boolean = isProgressVisible

    interface EmptyStateListener {
    }

}
