/*
 * A FrameLayout that wraps the inflated no-internet layout: a progress bar, an error text with a
 * retry button, and an empty-state text. Each show method makes the whole view visible and shows
 * just one of these groups: the loader, the error text with retry, or the empty text. Error
 * variants differ only in the message they put into errorTextView. onState maps the sealed State
 * to an empty view, a no-network error or hiding. Callers attach the retry action through
 * setOnButtonClickListener.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.setup.StyleableAttributes
import com.elsator.android.R
import app.viewbinding.ViewNoInternetBinding

class UIEmptyState(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Root View
    val binding: ViewNoInternetBinding

    init {

        binding = ViewNoInternetBinding.inflate(LayoutInflater.from(getContext()), null, false)
        addView(binding.root)


        getContext().obtainStyledAttributes(attrs, StyleableAttributes.emptyState).recycle()

    }

    fun showEmptyState() {
        // binding is never null, so the let block always runs.
        var data = binding

        data?.let {
            visibility = VISIBLE
            it.pbList.visibility = GONE
            it.errorTextView.visibility = GONE
            it.retryBtn.visibility = GONE
            it.emptyTextView.visibility = VISIBLE
        }

    }

    /** The empty state with title as the message and subtitle under it. */
    fun showEmptyState(title: String?, subtitle: String?) {
        // Null parts are dropped: ("No data", null) gives "No data", two values give two lines,
        // and two nulls give an empty text.
        binding.emptyTextView.text = listOfNotNull(title, subtitle).joinToString("\n")
        showEmptyState()
    }

    /** An error: message (or title) and the retry button. */
    fun showApiErrorState(title: String?, message: String?) {
        // The message wins when it is non-null; title is used only as a fallback.
        showErrorText(message ?: title)
    }

    fun showNoNetWorkState() {
        // Joins the two string resources on separate lines of the error text.
        showErrorText(context.getString(R.string.no_network) + "\n" + context.getString(R.string.connection_off))
    }

    fun showError() {
        showErrorText(context.getString(R.string.something_went_wrong))
    }

    private fun showErrorText(text: String?) {
        visibility = VISIBLE
        binding.pbList.visibility = GONE
        binding.emptyTextView.visibility = GONE
        binding.errorTextView.text = text
        binding.errorTextView.visibility = VISIBLE
        // The retry label is set again on every error display.
        binding.retryBtn.text = context.getString(R.string.retry)
        binding.retryBtn.visibility = VISIBLE
    }

    fun showLoading() {
        visibility = VISIBLE
        binding.pbList.visibility = VISIBLE
        binding.errorTextView.visibility = GONE
        binding.retryBtn.visibility = GONE
        binding.emptyTextView.visibility = GONE
    }

    fun showProgress() = showLoading()

    fun hideThis() {
        visibility = GONE
    }

    fun isThisVisible(): Boolean = visibility == VISIBLE

    /** The retry button runs listener. */
    fun setOnButtonClickListener(listener: () -> Unit) {
        binding.retryBtn.setOnClickListener { listener() }
    }

    /** The states onState shows (StreaksActivity): no data, nothing (hidden), no network. */
    sealed class State
    class EmptyData : State()
    object None : State()
    class NoInternet : State()

    fun onState(state: State) {
        /**
         * The when covers every State subclass; EmptyData shows whatever empty text was set
         * earlier.
         */
        when (state) {
            is EmptyData -> showEmptyState()
            is NoInternet -> showNoNetWorkState()
            is None -> hideThis()
        }
    }


}
