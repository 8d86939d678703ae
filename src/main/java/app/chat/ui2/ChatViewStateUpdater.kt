/*
 * Updates an item-selection fragment's views, with one of four behaviours fixed by the action code
 * passed at construction. Action 0 renders a page fetch result: a spinner while loading, an error
 * view with retry, or, on success, adapter rows built from the returned options plus the title,
 * background and submit button. Action 1 applies a stepper count to the matching option row,
 * action 2 slides the submit button in or out, and any other code shows the value as a toast. Each
 * branch casts the value to its own expected type, so the caller must pass the type that matches
 * the action.
 */
package app.chat.ui2

import android.view.View
import app.alert.data.ColorData
import app.chat.model3.ApiResult
import app.chat.model3.FetchPageResponse
import app.chat.model3.ItemHeaderResponseData
import app.chat.model3.ResultStatus
import app.chat.model3.StepperActionContent
import app.chat.model3.StepperV2Data
import app.chat.model5.ItemSelectionV2Data
import ui.separator.ZSeparatorWithTextData
import chat.adapters.StepperDelegate
import androidx.core.view.isVisible
import app.chat.ui3.showFragmentToast
import app.snippet2.setLabelSpec
import app.snippet2.resolveColorOrNull
import app.timer.collapseView
import app.timer.expandView
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import app.snippet3.ZIconTextSnippetType1Data
import app.ui.label.LabelSpec
import com.elsator.android.R

/**
 * owner supplies every view, the adapter and the view model that the branches touch; action cannot
 * change after construction, so one instance always runs the same branch.
 */
class ChatViewStateUpdater(
                    val owner: ItemSelectionFragment,
                    private val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(action) {
            0 -> {
                // A value that is not an ApiResult throws ClassCastException here; the generic
                // part of the cast is not checked.
                val apiResult = value as ApiResult<FetchPageResponse>
                val data = apiResult.data
                when (apiResult.status) {
                    // While loading, the page content is hidden and only the no-content view
                    // shows, with its progress bar.
                    ResultStatus.LOADING -> {
                        owner.pageTitleView?.visibility = View.GONE
                        owner.recyclerView?.visibility = View.GONE
                        owner.submitButton?.visibility = View.GONE
                        owner.noContentView?.visibility = View.VISIBLE
                        owner.noContentView?.setProgressBarVisibility(true)
                    }

                    // Views are left as they are; the toast appears only when the listener is a
                    // ChatSDKMainActivity, otherwise nothing happens.
                    ResultStatus.RETRY_FAILED -> {
                        (owner.listener as? ChatSDKMainActivity)?.showRetryToast()
                    }
                    ResultStatus.ERROR -> {
                        owner.noContentView?.setData(ErrorStates.somethingWentWrongState())
                        // Its retry button loads the page again.
                        owner.noContentView?.setInteraction(object : ChatSDKNoContentView.NoContentInteraction {
                            override fun onPrimaryAction() {}
                            override fun onSecondaryAction() = owner.loadItems()
                        })
                        // The progress bar is turned off because the LOADING branch may have left
                        // it on.
                        owner.noContentView?.setProgressBarVisibility(false)
                        owner.pageTitleView?.visibility = View.GONE
                        owner.recyclerView?.visibility = View.GONE
                        owner.submitButton?.visibility = View.GONE
                        owner.noContentView?.visibility = View.VISIBLE
                    }

                    ResultStatus.SUCCESS -> {
                        // The raw option list goes to the view model's repository, separately from
                        // the display rows built below.
                        owner.viewModel?.repository?.optionList = apiResult.data?.options
                        val bgColor: ColorData? = data?.bgColor
                        // The background falls back to sushi_white when bgColor is null, cannot be
                        // resolved, or the fragment has no context.
                        owner.rootLayout?.setBackgroundColor(
                            owner.context?.resolveColorOrNull(bgColor)
                                ?: owner.resources.getColor(R.color.sushi_white)
                        )
                        // Each option becomes up to three rows, in order: top separator,
                        // content, bottom separator. Nulls are dropped. A stepper option with both
                        // separators gives 3 rows. Unknown content gives at most its bottom
                        // separator. Null data gives an empty list.
                        val options = data?.options?.flatMap { option ->
                            listOfNotNull(
                                option.snippetConfig?.topSeparator?.let { separatorConfig ->
                                    ZSeparatorWithTextData(
                                        separator = separatorConfig,
                                        bgColor = separatorConfig.bgColor,
                                    )
                                },
                                when (option.content) {
                                    is StepperV2Data -> {
                                        val content = option.content
                                        // The starting count is the action's minValue, or 0 when
                                        // the action or its content is not StepperActionContent.
                                        // The stepper is disabled only when the state label text
                                        // is exactly "disabled".
                                        ItemSelectionV2Data(
                                            id = option.id,
                                            labelList = content.labels,
                                            price = content.price,
                                            image = content.image,
                                            tag = content.tag,
                                            stepperCount = (content.action?.content as? StepperActionContent)?.minValue ?: 0,
                                            isStepperDisabled = (content.action?.content as? StepperActionContent)?.state?.label?.text == "disabled",
                                            shouldHideImageBorder = content.shouldHideImageBorder ?: false,
                                            bottomRadius = option.snippetConfig?.bottomRadius,
                                            topRadius = option.snippetConfig?.topRadius,
                                            bottomText = content.bottomText,
                                            snippetBgColor = content.bgColor
                                        )

                                    }

                                    is ItemHeaderResponseData -> {
                                        val content = option.content
                                        // Header content becomes an icon-and-text row that carries
                                        // the option's corner radii.
                                        ZIconTextSnippetType1Data(
                                                content.leftIcon, content.title,
                                                content.subtitle,
                                                content.bgColor,
                                                bottomRadius = option.snippetConfig?.bottomRadius,
                                                topRadius = option.snippetConfig?.topRadius,
                                        )
                                    }

                                    else ->  null
                                },
                                // The trailing separator only follows a recognised content item
                                option.snippetConfig?.bottomSeparator?.takeIf {
                                    option.content is StepperV2Data || option.content is ItemHeaderResponseData
                                }?.let { separatorConfig ->
                                    ZSeparatorWithTextData(
                                        separator = separatorConfig,
                                        bgColor = separatorConfig.bgColor,
                                    )
                                }
                            )
                        }.orEmpty()
                        // An empty list clears the adapter rows.
                        owner.adapter.replaceItems(options)
                        // 14 and sushi_grey_700 are passed as the defaults for the title label.
                        owner.pageTitleView?.setLabelSpec(
                            LabelSpec.fromSource(
                                defText = 14,
                                textData = data?.title,
                                defColorRes = R.color.sushi_grey_700
                            )
                        )
                        // Missing button type and size become "solid" and "large". apply runs only
                        // when buttonData is non-null, which implies data is non-null. With no
                        // button data, bindData receives null.
                        owner.submitButton?.bindData(data?.submitButton?.buttonData?.apply {
                            if (data != null) {
                                this.type = this.type ?: "solid"
                                this.size = this.size ?: "large"
                            }
                        })
                        // Every success sets a new listener, which replaces the previous one.
                        owner.submitButton?.setOnClickListener(ItemSelectionClickListener(owner, 1))
                        owner.viewModel?.updateHasPendingItems()
                        // A null or empty title text hides the title.
                        owner.pageTitleView?.visibility =
                            if (data?.title?.text?.isNotEmpty() == true) View.VISIBLE else View.GONE
                        // The submit button is not shown here; it stays as LOADING or ERROR left
                        // it until action 2 changes it.
                        owner.recyclerView?.visibility = View.VISIBLE
                        owner.noContentView?.visibility = View.GONE
                    }
                    else -> {}
                }
            }
            1 -> {
                // The value must be a Pair of an option id and a Number count. Any other type
                // throws.
                val valuePair = value as Pair<*, *>
                // Only ItemSelectionV2Data rows whose id equals the pair's first element match.
                // The row's count is changed in place, and a count payload is sent so the row can
                // rebind partially. For example, Pair(7, 3L) sets row 7's count to 3. If nothing
                // matches, nothing happens.
                owner.adapter.items.withIndex().forEach { (index, item) ->
                    val option = item
                    if (option is ItemSelectionV2Data && option.id == valuePair.first) {
                        option.stepperCount = (valuePair.second as Number).toInt()
                        owner.adapter.notifyItemChanged(
                            index,
                            StepperDelegate.Payload.CountPayload(
                                (valuePair.second as Number).toInt()
                            )
                        )
                        // forEach is inline, so this return leaves invoke itself; later rows with
                        // the same id are never touched.
                        return
                    }
                }
            }
            2 -> {
                // The value must be a Boolean, or the cast throws.
                val isVisible = value as Boolean
                // Throws if the submit button view is null. Slides only on a change of visibility.
                val button = owner.submitButton!!
                // The height in pixels is turned into dp, truncated, then tripled. For example,
                // 120 px at density 2.0 gives 60, so 180.
                val speed: (Int) -> Number = { height -> (height / button.resources.displayMetrics.density).toLong() * 3 }
                if (isVisible && !button.isVisible) button.expandView(calculateSpeed = speed)
                else if (!isVisible && button.isVisible) collapseView(button, speed)
            }
            else -> owner.showFragmentToast(value as String)
        }
    }

}
