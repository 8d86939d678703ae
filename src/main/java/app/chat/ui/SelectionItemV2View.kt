/*
 * A list-row view that inflates a fixed layout once and looks up its child views in init. On each
 * setData call it fills them from an ItemSelectionV2Data: image, label lines, tag, quantity
 * stepper, price, bottom text and a rounded, bordered background. setData stores the item before
 * running the setup helpers, because setupImage and setupLabels read that stored item rather than
 * their arguments alone. Stepper taps go to the optional SelectionItemListener, together with the
 * item that was bound when the stepper was last configured.
 */
package app.chat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.alert.data.ColorToken
import app.alert.data.TagSnippetData
import app.chat.model5.ItemSelectionV2Data
import app.chat.ui3.ChatUiUtils
import image.model.ImageModel
import app.recyclerview.spacing.DataBindable
import app.resources.AppGlobals
import app.snippet2.ListUtils
import app.snippet2.applyLabelSpec
import app.snippet2.bindImageModel
import app.snippet2.setBackgroundWithRadii
import app.snippet2.dpToPxFloat
import app.theme.AppHelper.resolveColor
import app.snippet2.resolveColorToken
import app.snippet2.setMarginsFromResources
import app.snippet2.setRoundedBackgroundColor
import app.theme3.ThemeUtils
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import app.ui.label.TextBlock
import com.elsator.android.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepperV2

/**
 * The only constructor takes a listener, so this view cannot be inflated from XML; that lint check
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
class SelectionItemV2View(
  context: Context,
  private val listener: SelectionItemListener?
) : ConstraintLayout(context), DataBindable<ItemSelectionV2Data> {

  /**
   * Holds the last non-null item passed to setData and stays null until then.
   */
  private var itemData: ItemSelectionV2Data? = null

  /**
   * The child views are nullable because findViewById returns null for an id missing from the
   * layout, so every use goes through safe calls or nullable-receiver extensions.
   */
  private val imageView: ZRoundedImageView?
  private val imageBorder: View?
  private val tag: ZTag?
  private val bottomText: ZTextView?
  private val labelsLayout: LinearLayout?
  private val priceText: ZTextView?
  val stepper: ZStepperV2?

  init {
    // Attaching the inflated layout to this view is what lets the findViewById calls below find
    // its children.
    View.inflate(context, R.layout.item_selection_v2_item, this)

    // Initialize all views
    imageView = findViewById(R.id.isv2_image_view)
    imageBorder = findViewById(R.id.isv2_image_border)
    tag = findViewById(R.id.isv2_tag)
    bottomText = findViewById(R.id.bottom_text)
    labelsLayout = findViewById(R.id.isv2_labels_layout)
    priceText = findViewById(R.id.isv2_price_text_view)
    stepper = findViewById(R.id.isv2_stepper)
  }

  override fun setData(t: ItemSelectionV2Data?) {
    // A null item returns early, so the view keeps showing whatever it showed before.
    t ?: return

    // Stored first, because setupImage reads shouldHideImageBorder from it and setupLabels passes
    // it to createBubbleData.
    this.itemData = t

    // 1. Setup Image
    setupImage(t.image ?: t.placeHolderImage)

    // 2. Setup Labels
    setupLabels(itemData?.labelList)

    // 3. Setup Tag
    setupTag(itemData?.tag)

    // 4. Setup Stepper
    itemData?.let { setupStepper(it) }

    // 5. Setup Price
    priceText.applyLabelSpec(
      LabelSpec.fromSource(
        defText = 33,
        textData = itemData?.price,
        defColorAttr = R.attr.color_text_default
      )
    )

    // 6. Setup Bottom Text
    bottomText.applyLabelSpec(
      LabelSpec.fromSource(
        defText = 12,
        textData = itemData?.bottomText,
        defColorAttr = R.attr.color_text_default
      )
    )

    // 7. Setup Snippet Background

    val topRadius: Float = itemData?.snippetTopRadius ?: 0f
    val bottomRadius: Float = itemData?.snippetBottomRadius ?: 0f
    // Builds eight radii: the first four get the top radius and the last four the bottom. With a
    // top radius of 8 and a bottom radius of 0, the array is [8,8,8,8,0,0,0,0].
    val floatValues = FloatArray(8) {
      if (it < 4) topRadius else bottomRadius
    }
    // Both colors fall back to transparent when they are missing. The border uses only the first
    // color in the list, and its dp width is converted to pixels and then truncated to an Int.
    setBackgroundWithRadii(
      bgColor = resolveColor(context, itemData?.snippetBgColor)
        ?: context.resolveColorToken(
          ColorToken.COLOR_BASE_TRANSPARENT
        ),
      cornerRadius = floatValues,
      borderColor = resolveColor(context, itemData?.snippetBorder?.colors?.let { ListUtils.getItemAt(0, it) })
        ?: context.resolveColorToken(
          ColorToken.COLOR_BASE_TRANSPARENT
        ),
      borderWidth = itemData?.snippetBorder?.width?.dpToPxFloat()?.toInt() ?: 0
    )
  }

  private fun setupImage(imageData: ImageModel?) {
    // The border shows only when there is an image and the border view exists. A null
    // shouldHideImageBorder counts as showing it; only true hides it.
    if (imageData != null && imageBorder != null && itemData?.shouldHideImageBorder != true) {
      imageBorder.visibility = View.VISIBLE
      setRoundedBackgroundColor(
        context.resolveColorToken(ColorToken.COLOR_SURFACE_ELEVATED),
        AppGlobals.getDimensionOffset(
          R.dimen.sushi_corner_radius
        ).toFloat(),
        imageBorder
      )
    } else {
      imageBorder?.visibility = View.GONE
    }
    imageView.bindImageModel(imageData)
  }

  private fun setupLabels(labelList: List<RichTextData?>?) {
    // Label views are rebuilt on every bind, so the old ones must be cleared first or they would
    // pile up when the view is reused.
    labelsLayout?.removeAllViews()
    labelList?.forEach { labelData ->
      val labelTextView = ZTextView(
        context
      )

      // Null entries are still turned into a ZTextView, built from a spec with null text data.
      if (labelData != null) {
        // This overwrites color on the list's own RichTextData object. A later bind of the same
        // item therefore passes the already-replaced value back in.
        labelData.color = ChatUiUtils.createBubbleData(labelData.color, itemData)
      }
      labelTextView.applyLabelSpec(
        spec = LabelSpec.fromSource(
          defText = 12,
          textData = labelData
        )
      )
      labelTextView.setMarginsFromResources(
        bottom = R.dimen.sushi_spacing_micro
      )
      labelsLayout?.addView(labelTextView)
    }
  }

  private fun setupStepper(itemData: ItemSelectionV2Data) {
    val stepper = this.stepper
    val model = itemData
    stepper?.apply {
      setStepperDefaultTitle(model.defaultStepperText?.text)
      // The stepper is active unless isStepperDisabled is exactly true, so null means enabled.
      setActive(
        model.isStepperDisabled != true,
        LabelSpec.fromSource(
          defText = 12,
          spannable = context.resources.getString(
            R.string.chat_sdk_add
          )
        )
      )
      val disabledConfig = model.disabledStepperColorConfig
      // Each of the five color slots falls back to its own token on its own, whether the whole
      // config is null or only that field is.
      setDisabledColorConfig(
        ZStepperV2.ColorConfig(
          resolveColor(context, disabledConfig?.textColor)
            ?: context.resolveColorToken(ColorToken.COLOR_TEXT_QUATERNARY),
          resolveColor(context, disabledConfig?.positiveActionButtonColor)
            ?: context.resolveColorToken(ColorToken.COLOR_BUTTON_BACKGROUND_DISABLED),
          resolveColor(context, disabledConfig?.negativeActionButtonColor)
            ?: context.resolveColorToken(ColorToken.COLOR_BUTTON_BACKGROUND_DISABLED),
          resolveColor(context, disabledConfig?.borderColor)
            ?: context.resolveColorToken(ColorToken.COLOR_BUTTON_BACKGROUND_DISABLED),
          resolveColor(context, disabledConfig?.bgColor)
            ?: context.resolveColorToken(ColorToken.COLOR_BASE_WHITE)
        )
      )
      setStepperSize(4)
      val nonZeroConfig = model.stepperNonZeroColorCountConfig
      setEnabledNonZeroColorConfig(
        ZStepperV2.ColorConfig(
          resolveColor(context, nonZeroConfig?.textColor)
            ?: context.resolveColorToken(ColorToken.COLOR_BASE_WHITE),
          resolveColor(context, nonZeroConfig?.positiveActionButtonColor)
            ?: context.resolveColorToken(ColorToken.COLOR_BASE_WHITE),
          resolveColor(context, nonZeroConfig?.negativeActionButtonColor)
            ?: context.resolveColorToken(ColorToken.COLOR_BASE_WHITE),
          resolveColor(context, nonZeroConfig?.borderColor)
            ?: context.resolveColorToken(ColorToken.COLOR_BORDER_BRAND),
          resolveColor(context, nonZeroConfig?.bgColor)
            ?: context.resolveColorToken(ColorToken.COLOR_SURFACE_BRAND)
        )
      )
      val zeroConfig = model.stepperZeroColorCountConfig
      // When the count is zero, the colors default to theme attributes instead of fixed tokens.
      setEnabledZeroColorConfig(
        ZStepperV2.ColorConfig(
          resolveColor(context, zeroConfig?.textColor)
            ?: ThemeUtils.resolveColor(R.attr.themeColor500, context),
          resolveColor(context, zeroConfig?.positiveActionButtonColor)
            ?: ThemeUtils.resolveColor(R.attr.themeColor500, context),
          resolveColor(context, zeroConfig?.negativeActionButtonColor)
            ?: ThemeUtils.resolveColor(R.attr.themeColor500, context),
          resolveColor(context, zeroConfig?.borderColor)
            ?: ThemeUtils.resolveColor(R.attr.themeColor500, context),
          resolveColor(context, zeroConfig?.bgColor)
            ?: ThemeUtils.resolveColor(R.attr.themeColor050, context)
        )
      )
      setCount(model.stepperCount)
      // A null maxCount becomes Integer.MAX_VALUE, which in effect removes the limit.
      setMaxCount(model.maxCount ?: Integer.MAX_VALUE)

      // A new callback object replaces the old one on each bind. It captures this bind's model, so
      // events report the item that was current when it was set.
      setStepperInterface(
        object : ZStepperV2.StepperInterface {
          override fun onRemove() {
            listener?.onRemove(model)
          }

          override fun onMaxReached() {
            listener?.onAdd(model)
          }

          override fun onAdd() {
            listener?.onIncrement(model)
          }

          // Taps on the disabled stepper are ignored.
          override fun onDisabledClick() {
          }
        }
      )
    }
  }

  private fun setupTag(tagData: TagSnippetData?) {
    tag?.apply {
      tagSize = 3
      setZTagDataWithVisibility(
        TextBlock.FACTORY.create(
          tagData,
          lineCount = 2,
          layoutConfig = null
        )
      )
    }
    // The padding is applied after the tag data is set, with the same micro spacing on all four
    // sides.
    val padding = AppGlobals.getDimensionOffset(
      R.dimen.sushi_spacing_micro
    )
    tag?.setPadding(padding, padding, padding, padding)
  }

  /**
   * Every callback receives the ItemSelectionV2Data that was captured when the stepper was
   * configured.
   */
  interface SelectionItemListener {
    fun onAdd(item: ItemSelectionV2Data)
    fun onRemove(item: ItemSelectionV2Data)
    fun onIncrement(item: ItemSelectionV2Data)
  }


}
