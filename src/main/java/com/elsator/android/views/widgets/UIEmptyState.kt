package com.elsator.android.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.setup.StyleableAttributes
import app.viewbinding.ViewNoInternetBinding

class UIEmptyState(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // Root View
    val binding: ViewNoInternetBinding

    init {

        binding = ViewNoInternetBinding.inflate(LayoutInflater.from(getContext()), null, false)
        addView(binding.root)


        getContext().obtainStyledAttributes(attrs, StyleableAttributes.emptyState)

    }

    fun showEmptyState() {
        var data = binding

        data?.let {
            visibility = VISIBLE
            it.pbList.visibility = GONE
            it.errorTextView.visibility = GONE
            it.retryBtn.visibility = GONE
            it.emptyTextView.visibility = VISIBLE
        }

    }


}
