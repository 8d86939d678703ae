/*
 * Fills the fragment's link-preview card from an Open Graph result: the card is shown, its title
 * is set (empty when null) along with the site name, and the image is loaded only when its URL
 * text is non-empty.
 */
package com.elsator.android.views.commentsFragment

import android.view.View
import com.elsator.android.manager.ImageManager
import app.openGraph.OpenGraphResult
import com.elsator.android.utils.CommonUtil

internal class LinkPreviewResultHandler(
    private val fragment: CommentsFragment
) : kotlin.jvm.functions.Function1<OpenGraphResult, Unit> {
    override fun invoke(result: OpenGraphResult) {
        // Update preview views
        fragment.binding.previewLinkLayoutWhite.root.visibility = View.VISIBLE
        fragment.binding.previewLinkLayoutWhite.tvLinkTitleWhite?.text = result.title ?: ""
        if (CommonUtil.textIsNotEmpty(result.image)) {
            ImageManager.loadImage(
                fragment.binding.previewLinkLayoutWhite.ivLinkImageWhite,
                result.image
            )
            fragment.binding.previewLinkLayoutWhite.ivLinkImageWhite?.visibility = View.VISIBLE
        } else {
            fragment.binding.previewLinkLayoutWhite.ivLinkImageWhite?.visibility = View.GONE
        }
        fragment.binding.previewLinkLayoutWhite.tvLinkDomainWhite?.text = result.siteName
    }
}
