/*
 * Renders an Open Graph result as a link preview using the transparent item binding, which holds a
 * video container and a general link container. The constructor inflates the binding, keeps
 * references to its views, and adds its root as this frame's only child. setPreview then sends
 * each result, based on its site name, to setYoutubeView or setNormalView, which show one
 * container and hide the other before filling it.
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
import com.elsator.android.databinding.ItemPreviewLinkTransparentBinding
import java.util.Locale

class UIComponentPreviewTransparent(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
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
        // No parent is passed, so the layout root's own layout attributes are dropped, and addView
        // applies the frame's defaults instead.
        val binding =
            ItemPreviewLinkTransparentBinding.inflate(LayoutInflater.from(context), null, false)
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

    fun setListener(listener: PreviewTransparentListener) {

    }

    /**
     * A null title shows as empty text. The image and description are shown only when
     * AppUtils.isNotBlank accepts them and are otherwise hidden, so the domain line sits directly
     * under the title.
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
        // The root locale keeps lowercasing independent of the device language: "m.YouTu.be"
        // becomes "m.youtu.be" and matches, while a null siteName becomes "" and selects the
        // normal layout.
        var siteName = result.siteName?.lowercase(Locale.ROOT) ?: ""
        if (siteName.contains("youtube") || siteName.contains("youtu.be"))
            setYoutubeView(result)
        else
            setNormalView(result)
    }

    /**
     * Every text field here receives a value, with empty strings in place of nulls, and stays
     * visible; only the image view collapses when AppUtils.isNotBlank rejects the image.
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


    interface PreviewTransparentListener
}
