/*
 * A card view for one expert, filled from an ExpertUiModel and emptied for reuse. initializeUi
 * sets every text and the price visibility, then starts the image load. clear resets the texts,
 * the image and the click listener, so a reused view shows nothing of its previous expert until
 * initializeUi runs again.
 */
package com.elsator.android.expertschat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.elsator.android.databinding.ViewExpertBinding

class ExpertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    /**
     * Inflated against this view to get its layout params but not attached; init then adds the
     * root as the only child.
     */
    private val binding = ViewExpertBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    /** Shows the expert's card; the price line only when the model says so. */
    fun initializeUi(data: ExpertUiModel) {
        binding.expertName.text = data.name
        binding.expertCategory.text = data.category
        binding.expertFollowers.text = data.followers
        binding.chatCta.text = data.chatCta
        binding.price.text = data.price
        // Visibility is set on every call, so a reused card never keeps the previous expert's
        // price visibility.
        binding.price.visibility = if (data.showPrice) View.VISIBLE else View.GONE
        // Glide.with(this) ties the image load to this view's lifecycle.
        Glide.with(this).load(data.image).into(binding.expertImage)
    }

    /** Empties the card before the view is reused for another expert. */
    fun clear() {
        binding.expertName.text = null
        binding.expertCategory.text = null
        binding.expertFollowers.text = null
        binding.chatCta.text = null
        binding.price.text = null
        binding.expertImage.setImageDrawable(null)
        setOnClickListener(null)
    }
}
