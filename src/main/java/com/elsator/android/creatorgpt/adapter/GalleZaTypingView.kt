/*
 * Inner ConstraintLayout for the typing indicator row. It inflates its layout, requires a loader
 * text view and a Lottie animation, and exposes only the animation through its binding.
 */
package com.elsator.android.creatorgpt.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.elsator.android.R
import app.viewbinding.GalleZaTypingBinding

class GalleZaTypingView @JvmOverloads constructor (
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    val binding: GalleZaTypingBinding
    init {
        // Children attach directly to this view.
        LayoutInflater.from(context).inflate(R.layout.view_creator_chat_typing, this)
        // Presence check only: it throws if journeyLoaderText is missing, and the view is not
        // kept.
        findRequiredViewById<AppCompatTextView>(R.id.journeyLoaderText)
        // The binding keeps only the Lottie view.
        binding = GalleZaTypingBinding(this,
            findRequiredViewById<LottieAnimationView>(R.id.loadingLottie))
    }
}
