package com.zomato.ui.atomiclib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class FlexBoxManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : FlexboxLayoutManager(context, attrs, defStyleAttr, defStyleRes){

    var parentView: View? = null

    /**
     * When the main axis is horizontal and the content fits within the parent's width, horizontal scrolling is off.
     * Before attach, parentView is null and the width compares against 0.
     */
    override fun canScrollHorizontally(): Boolean {
        if (isMainAxisDirectionHorizontal()){
            if (width <= (parentView?.width ?: 0)){
                return false
            }
        }
        return true
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // The cast needs a non-null RecyclerView with a View parent; otherwise it throws.
        parentView = view?.parent as View
    }
}
