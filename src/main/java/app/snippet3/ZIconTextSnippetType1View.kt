/*
 * Shows a left icon, a title and a subtitle from ZIconTextSnippetType1Data in an inflated layout.
 * The constructor inflates the layout once and keeps references to the child views. Each setData
 * call then binds the labels, the icon, the minimum height and the underline visibility, so the
 * same view can be bound again with new data.
 */
package app.snippet3

import android.animation.AnimatorInflater
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.recyclerview.spacing.DataBindable
import app.snippet2.bindLabel
import app.theme.AppHelper.getDimensionPixelSize
import app.snippet2.setIconData
import app.ui.label.LabelSpec
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class ZIconTextSnippetType1View @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0), DataBindable<ZIconTextSnippetType1Data> {

    val leftIcon: ZIconFontTextView
    val subtitle: ZTextView
    val title: ZTextView
    val dashedUnderline: ZRoundedImageView

    init {
        View.inflate(context, R.layout.layout_icon_text_snippet_type_1, this)
        leftIcon = findViewById(R.id.left_icon)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(com.razorpay.R.id.title)
        dashedUnderline = findViewById(R.id.location_dashed_underline)
        val container: ConstraintLayout = findViewById(R.id.location_container)
        // Loads the scale_animator state list animator, which runs when the view's drawable state
        // changes.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun setData(data: ZIconTextSnippetType1Data?) {
        // A null model returns early and leaves the content that was bound before in place.
        data ?: return
        
        // Setup Title
        val titleSpec = LabelSpec.factory.fromSource(
            35,
            data.title,
            maxLines = data.title?.numberOfLines ?: 1,
            textColor = R.color.sushi_grey_900
        )
        // The spec above allows one line when the title or its numberOfLines is null.
        title.bindLabel(titleSpec)
        
        // Setup Subtitle
        val subtitleSpec = LabelSpec.factory.fromSource(
            23,
            data.subtitle1,
            maxLines = data.subtitle1?.numberOfLines ?: 1,
            textColor = R.color.sushi_grey_600
        )
        subtitle.bindLabel(subtitleSpec)
        
        leftIcon.setIconData(data.leftIcon)
        
        // Only an explicit true gives the size_52 minimum height; false or null drops it to the
        // sushi_spacing_femto dimension.
        minimumHeight = when {
            data.shouldHaveMinHeight == true -> getDimensionPixelSize(R.dimen.size_52, context)
            else -> getDimensionPixelSize(R.dimen.sushi_spacing_femto, context)
        }
        
        // Null counts as hidden here, even though the data class defaults this flag to true.
        dashedUnderline.isVisible = data.shouldShowDashedUnderline == true
    }
}
