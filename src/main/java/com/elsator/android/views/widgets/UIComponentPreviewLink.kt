/*
 * Shows an Open Graph link preview in one of two layouts, a video-style container or a general
 * link container, both inflated from one binding and added as this frame's single child.
 * setPreview chooses a layout from the site name and passes the result to setYoutubeView or
 * setNormalView. Each of those makes its own container visible, hides the other, and fills in the
 * title, domain, description and image.
 */
package com.elsator.android.views.widgets

import app.analytics2.AppUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics4.ImageLoader
import app.analytics2.AppUtils2
import app.openGraph.OpenGraphResult
import app.setup.StyleableAttributes
import com.elsator.android.databinding.ItemPreviewLinkBinding
import java.util.Locale

class UIComponentPreviewLink(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val youtubeContainer: ConstraintLayout
    private val rootContainer: ConstraintLayout
    private val youtubeTitle: AppCompatTextView
    private val youtubeDescription: AppCompatTextView
    private val youtubeDomain: AppCompatTextView
    private val linkDescription: AppCompatTextView
    private val youtubeImage: AppCompatImageView
    private val linkImage: AppCompatImageView
    private val linkTitle: AppCompatTextView
    private val linkDomain: AppCompatTextView

    init {
        // The binding is inflated without a parent and then added below with the frame's default
        // layout parameters.
        val binding =
            ItemPreviewLinkBinding.inflate(LayoutInflater.from(context), null, false)
        this.youtubeContainer = binding.youtubeContainer
        this.rootContainer = binding.rootContainer
        this.youtubeTitle = binding.tvYoutubeTitle
        this.youtubeDescription = binding.tvYoutubeDescription
        this.youtubeDomain = binding.tvYoutubeDomain
        this.linkDescription = binding.tvLinkDescription
        this.youtubeImage = binding.ivYoutubeImage
        this.linkImage = binding.ivLinkImage
        this.linkTitle = binding.tvLinkTitle
        this.linkDomain = binding.tvLinkDomain
        this.addView(binding.root)
        val attrArray = context.obtainStyledAttributes(attrs, StyleableAttributes.previewLink)
        attrArray.recycle()
    }

    fun setListener(listener: PreviewLinkListener) {

    }

    /**
     * The title falls back to an empty string. The image and description views are hidden unless
     * AppUtils.isNotBlank accepts their values, so a sparse result shows only the title and
     * domain.
     */
    fun setNormalView(result: OpenGraphResult) {
        rootContainer.visibility = View.VISIBLE
        youtubeContainer.visibility = View.GONE

        linkTitle.text = result.title ?: ""
        if (AppUtils.isNotBlank(result.image)) {
            ImageLoader.loadWithPlaceholder(linkImage, result.image)
            linkImage.visibility = View.VISIBLE
        } else
            linkImage.visibility = View.GONE

        linkDomain.text = result.siteName
        if (AppUtils.isNotBlank(result.description)) {
            linkDescription.text = result.description
            linkDescription.visibility = View.VISIBLE
        } else
            linkDescription.visibility = View.GONE
    }

    fun setPreview(result: OpenGraphResult) {
        // Matching ignores case by lowercasing with the root locale: a siteName of "YouTube"
        // becomes "youtube" and takes the video layout, while a null siteName becomes "" and falls
        // through to the normal layout.
        var siteName = result.siteName?.lowercase(Locale.ROOT) ?: ""
        if (siteName.contains("youtube") || siteName.contains("youtu.be"))
            setYoutubeView(result)
        else
            setNormalView(result)
    }

    /**
     * Unlike the normal layout, the title, description and domain are always set, with
     * empty-string fallbacks, and stay visible; only the image is hidden when it is blank.
     */
    fun setYoutubeView(result: OpenGraphResult) {
        youtubeContainer.visibility = View.VISIBLE
        rootContainer.visibility = View.GONE

        youtubeTitle.text = result.title ?: ""
        youtubeDescription.text = result.description ?: ""
        youtubeDomain.text = result.siteName ?: ""

        if (AppUtils.isNotBlank(result.image)) {
            ImageLoader.loadWithPlaceholder(youtubeImage, result.image)
            youtubeImage.visibility = View.VISIBLE
        } else
            youtubeImage.visibility = View.GONE
    }


    interface PreviewLinkListener
}
