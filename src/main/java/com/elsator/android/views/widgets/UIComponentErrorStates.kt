/*
 * An error panel with an icon, title, description and proceed button, configured from XML or at
 * runtime through updateContent or setData. updateContent stores the texts, shows each view only
 * when its text passes the AppUtils check, and replaces proceedData. A tap on proceed passes the
 * current proceedData to whichever ProceedListener is set; setListener(Listener) wraps the other
 * listener type into one.
 */
package com.elsator.android.views.widgets

import app.analytics2.AppUtils
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import com.elsator.android.R
import app.serverconfig.ErrorCode
import app.setup.StyleableAttributes
import app.analytics2.AppUtils2

@SuppressLint("ViewConstructor")
class UIComponentErrorStates(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var iconResId: Int = DEFAULT_STYLE

    private var titleText: String? = null
    private var descriptionText: String? = null
    private var proceedText: String? = null
    var proceedData: ErrorCode? = null

    var icon: AppCompatImageView? = null
    var title: TextView? = null
    var description: TextView? = null
    var proceed: AppCompatButton? = null
    /**
     * The setter is renamed on the JVM because the generated setListener(ProceedListener) would
     * clash with the explicit setListener method of the same signature.
     */
    @set:JvmName("assignListener")
    var listener: ProceedListener? = null

    init {
        inflate(getContext(), R.layout.ui_component_new_error_states, null).also {
            icon = it.findViewById(R.id.icon)
            title = it.findViewById(R.id.title)
            description = it.findViewById(R.id.description)
            proceed = it.findViewById(R.id.proceed)

            addView(it)
        }

        getContext().obtainStyledAttributes(attrs, StyleableAttributes.errorStates)
                .run {
                    // Styleable index 3 is the title, 1 the description, 0 the button text and 2
                    // the icon resource.
                    if (hasValue(3)) {
                        titleText = getString(3)
                    }
                    if (hasValue(1)) {
                        descriptionText = getString(1)
                    }
                    if (hasValue(0)) {
                        proceedText = getString(0)
                    }
                    if (hasValue(2)) {
                        iconResId = getResourceId(2, iconResId)
                        // The icon is applied at once, because updateContent only handles the
                        // texts.
                        icon?.setImageResource(iconResId)
                    }
                }

        // Applying the XML texts here hides any of the three views whose attribute was absent.
        updateContent(titleText, descriptionText, proceedText)

        // Both the listener and proceedData are read when the button is tapped, so values set
        // after init are the ones used.
        proceed?.setOnClickListener { listener?.onProceed(proceedData) }
    }

    fun updateContent(title: String?, description: String?, proceedText: String?, proceedData: ErrorCode? = null) {
        this.titleText = title
        this.descriptionText = description
        this.proceedText = proceedText

        // Show/hide if the title is filled or not
        this.title?.text = this.titleText
        // The title is shown when AppUtils.noEmptyOrBlank returns false and hidden when it returns
        // true, and the same rule applies to the description and the button below.
        if (!AppUtils.noEmptyOrBlank(this.titleText)) {
            this.title?.visibility = View.VISIBLE
        } else {
            this.title?.visibility = View.GONE
        }

        // Show/hide if the description is filled or not
        this.description?.text = this.descriptionText
        if (!AppUtils.noEmptyOrBlank(this.descriptionText)) {
            this.description?.visibility = View.VISIBLE
        } else {
            this.description?.visibility = View.GONE
        }

        // Show/hide if the proceed text is filled or not
        this.proceed?.text = proceedText
        if (!AppUtils.noEmptyOrBlank(proceedText)) {
            this.proceed?.visibility = View.VISIBLE
        } else {
            this.proceed?.visibility = View.GONE
        }

        // Leaving out proceedData resets it to null, so a stale status is never passed on after
        // new content is set.
        this.proceedData = proceedData
    }

    val button: AppCompatButton? get() = proceed

    fun setListener(listener: ProceedListener) {
        this.listener = listener
    }

    /** The form most screens use: the button passes the status back to listener. */
    fun setListener(listener: Listener) {
        // This adapter forwards onProceed to onButtonClicked, so the click handler set in init
        // serves both listener types.
        this.listener = object : ProceedListener {
            override fun onProceed(data: ErrorCode?) = listener.onButtonClicked(data)
        }
    }

    /** The name most screens use for updateContent. */
    fun setData(title: String?, description: String?, proceedText: String?, proceedData: ErrorCode? = null) =
        updateContent(title, description, proceedText, proceedData)

    interface Listener {
        fun onButtonClicked(status: ErrorCode?)
    }

    interface ProceedListener {
        fun onProceed(data: ErrorCode?)
    }

    companion object {
        const val DEFAULT_STYLE = -1
    }

}
