/*
 * Reacts to events from the new-ticket screen through one Function1 whose behaviour is fixed at
 * construction by actionType, so each instance handles one kind of update. invoke casts p1 to the
 * type its branch expects, then shows a field error, restores the screen after a retry, finishes
 * with a result code, binds a fetched form, refreshes an input's files, handles an error code, or
 * shows an upload alert. For any other actionType it reacts to the raise-ticket result. The
 * branches share state through the activity: the stored visibility flags of header, banner, footer
 * buttons and forms, and formState, which the form branch writes and the upload-alert and result
 * branches read. Until a form has been bound, formState is null and those branches fall back to
 * built-in defaults.
 */
package app.chat.actions

import app.chat.model.SliderStyleData
import app.analytics3.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.alert.data.ColorData
import app.alert.data.IconData
import symelix.TextData
import app.zalvozo.ChatSdkInit
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatItemMapper
import app.chat.ui2.MediaUtils
import app.chat.ui2.ResourceUtils
import app.chat.ui2.ChatScreenView.ScreenStateHelper
import com.elsator.android.R
import com.zomato.chatsdk.activities.NewTicketActivity
import app.chat.model5.BubbleOptions
import app.chat.ui.ExpandableBannerData
import app.ui.label.RichTextData
import app.chat.model3.ApiResult
import app.chat.model3.ResultStatus
import app.chat.model3.NewTicketFormApiData
import app.chat.model3.RaiseTicketResponse
import app.upload.SelectionRange
import app.upload.UploadFileInfo

/**
 * actionType selects a branch of invoke: 0 to 6 each have their own branch, and every other value,
 * negative ones included, is treated as a raise-ticket result.
 */
class TicketStateHandler(
    val activity: NewTicketActivity,
    val actionType: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts p1 without checking, so a null or wrongly typed value throws, and nothing
     * here catches it.
     */
    override fun invoke(p1: Any?): Any? {
        when (actionType) {
                0 -> {
                    // p1 must be the non-null error text.
                    activity.showFieldError(p1 as String)
                }
                1 -> {
                    ScreenStateHelper.updateRetryScreen(activity, false, false)
                    activity.noContentView?.visibility = View.GONE
                    // Reapply the stored visibility of every section once the retry screen is hidden
                    activity.setHeaderVisible(activity.headerVisible)
                    activity.setBannerVisible(activity.bannerVisible)
                    // Each footer button is handed its stored flag as both the new and the
                    // previous visibility, then the same value is written back, so the flag itself
                    // never changes in this branch.
                    val leftVisible = activity.leftButtonVisible
                    activity.updateVisibilityWithEvent(
                        leftVisible,
                        leftVisible,
                        activity.leftButton,
                        "NEW_TICKET_FOOTER_LEFT_BUTTON_VISIBLE",
                        "NEW_TICKET_FOOTER_LEFT_BUTTON_GONE",
                        null,
                    )
                    activity.leftButtonVisible = leftVisible
                    val rightVisible = activity.rightButtonVisible
                    activity.updateVisibilityWithEvent(
                        rightVisible,
                        rightVisible,
                        activity.rightButton,
                        "NEW_TICKET_FOOTER_RIGHT_BUTTON_VISIBLE",
                        "NEW_TICKET_FOOTER_RIGHT_BUTTON_GONE",
                        null,
                    )
                    activity.rightButtonVisible = rightVisible
                    activity.setFormsVisible(activity.formsVisible)
                }
                2 -> {
                    // p1 is the result code; an empty Intent goes with it and the activity closes.
                    activity.setResult(p1 as Int, Intent())
                    activity.finish()
                }
                3 -> {
                    // With a null form every section below takes its hidden path: formState
                    // becomes null, header, banner and forms are hidden, and both footer flags end
                    // false.
                    val form = (p1 as NewTicketFormApiData).form

                    // Keeping the submit popup config on the activity lets the upload alert and
                    // the raise-ticket result cards read it later.
                    activity.formState = form?.submitPopupConfig
                    val header = form?.header
                    if (header != null) {
                        activity.pushHeaderData(header)
                        activity.setHeaderVisible(true)
                    } else {
                        activity.setHeaderVisible(false)
                    }

                    val top = form?.topExpandableBanner
                    // The banner is rebuilt from the top banner config, with its expandable flag
                    // passed as isExpanded; a missing bannerView only skips the binding, and the
                    // banner is still marked visible.
                    if (top != null) {
                        activity.bannerView?.setData(
                            ExpandableBannerData(
                                title = top.headerData?.title,
                                subtitle = top.headerData?.subtitle,
                                content = top.body,
                                isExpanded = top.isExpandable,
                                backgroundColor = top.bgColor,
                                separatorColor = top.borderColor,
                            ),
                        )
                        activity.setBannerVisible(true)
                    } else {
                        activity.setBannerVisible(false)
                    }

                    val footer = form?.footer
                    val leftConfig = footer?.getLeftButton()
                    if (leftConfig != null) {
                        val leftButton = activity.leftButton
                        if (leftButton != null) {
                            // Missing style values are filled in on the config object itself, only
                            // when null: a config with type null and size "small" becomes
                            // "outline" and "small". These defaults are set only when the button
                            // view exists.
                            leftConfig.type = leftConfig.type ?: "outline"
                            leftConfig.size = leftConfig.size ?: "large"
                            leftButton.bindData(leftConfig)
                        }
                        // The old flag is passed before the new one is stored, so
                        // updateVisibilityWithEvent gets both the target and the previous state;
                        // this call runs even when leftButton is null.
                        activity.updateVisibilityWithEvent(
                            true,
                            activity.leftButtonVisible,
                            activity.leftButton,
                            "NEW_TICKET_FOOTER_LEFT_BUTTON_VISIBLE",
                            "NEW_TICKET_FOOTER_LEFT_BUTTON_GONE",
                            null,
                        )
                        activity.leftButtonVisible = true
                    } else {
                        activity.updateVisibilityWithEvent(
                            false,
                            activity.leftButtonVisible,
                            activity.leftButton,
                            "NEW_TICKET_FOOTER_LEFT_BUTTON_VISIBLE",
                            "NEW_TICKET_FOOTER_LEFT_BUTTON_GONE",
                            null,
                        )
                        activity.leftButtonVisible = false
                    }

                    val rightConfig = footer?.getRightButton()
                    if (rightConfig != null) {
                        val rightButton = activity.rightButton
                        if (rightButton != null) {
                            // The right button defaults to a "solid" type, the left one to
                            // "outline"; both default to "large".
                            rightConfig.type = rightConfig.type ?: "solid"
                            rightConfig.size = rightConfig.size ?: "large"
                            rightButton.bindData(rightConfig)
                        }
                        activity.updateVisibilityWithEvent(
                            true,
                            activity.rightButtonVisible,
                            activity.rightButton,
                            "NEW_TICKET_FOOTER_RIGHT_BUTTON_VISIBLE",
                            "NEW_TICKET_FOOTER_RIGHT_BUTTON_GONE",
                            null,
                        )
                        activity.rightButtonVisible = true
                    } else {
                        // Without a right button config the button is hidden through the same
                        // event call and its flag cleared.
                        activity.updateVisibilityWithEvent(
                            false,
                            activity.rightButtonVisible,
                            activity.rightButton,
                            "NEW_TICKET_FOOTER_RIGHT_BUTTON_VISIBLE",
                            "NEW_TICKET_FOOTER_RIGHT_BUTTON_GONE",
                            null,
                        )
                        activity.rightButtonVisible = false
                    }

                    val sections = form?.sections
                    if (sections != null) {
                        // A non-null but empty section list still shows the forms section, with
                        // whatever items buildFormItems makes of it.
                        activity.formView?.setData(ChatItemMapper.buildFormItems(sections))
                        activity.setFormsVisible(true)
                    } else {
                        activity.setFormsVisible(false)
                    }
                }
                4 -> {
                    // Action 4: p1 pairs the target inputId with its files' upload state (the form
                    // controller's uploadStatus). The generic cast is unchecked and only fails when
                    // the fields are read.
                    val pair = p1 as Pair<String, List<UploadFileInfo>>
                    // The attachment list built from the upload info is handed to
                    // formView.updateFiles for the field named by pair.first; when formView is
                    // null the built list is dropped.
                    val mediaList = MediaUtils.createAttachments(activity, pair.second, -1, null)
                    activity.formView?.updateFiles(pair.first, mediaList)
                }
                5 -> {
                    // p1 is the Int code handed to the shared error handling of ScreenStateHelper.
                    ScreenStateHelper.handleHttpError(activity, p1 as Int)
                }
                6 -> {
                    // Upload alert: popup config values win, defaults depend on whether the upload failed
                    val range = p1 as SelectionRange
                    val start = range.startIndex
                    val end = range.endIndex
                    // The selected flag picks the state: true uses uploadErrorPopupConfig and red
                    // defaults, false uses uploadProgressPopupConfig with green and grey defaults.
                    // For example, startIndex 2, endIndex 5 and selected false with no config give
                    // a bar at 2 of 5, a title formatted from 2 and 5, a grey track, a green
                    // indicator, no primary button and a default cancel button.
                    val isLastSelection = range.selected

                    val formState = activity.formState
                    val popupConfig =
                        if (isLastSelection) {
                            formState?.uploadErrorPopupConfig
                        } else {
                            formState?.uploadProgressPopupConfig
                        }

                    // Each value falls back on its own, so a config that sets only a title still
                    // gets the default icon, colors, subtitle and buttons.
                    val iconData =
                        popupConfig?.icon
                            ?: run {
                                val iconColor =
                                    if (isLastSelection) {
                                        ColorData("red", "600")
                                    } else {
                                        ColorData("green", "500")
                                    }

                                val bgColor =
                                    if (isLastSelection) {
                                        ColorData("red", "100")
                                    } else {
                                        ColorData("green", "100")
                                    }

                                // The default icon uses the same code in both states; only its
                                // colors depend on the failure flag.
                                IconData(code = "E9BA", color = iconColor, bgColor = bgColor)
                            }

                    val resolvedTrackColor =
                        popupConfig?.trackColor
                            ?: if (isLastSelection) {
                                ColorData("red", "100")
                            } else {
                                ColorData("grey", "300")
                            }

                    val resolvedIndicatorColor =
                        popupConfig?.indicatorColor
                            ?: if (isLastSelection) {
                                ColorData("red", "600")
                            } else {
                                ColorData("green", "500")
                            }

                    val resolvedTitle =
                        popupConfig?.title
                            ?: if (isLastSelection) {
                                // The context comes from AppContextHolder's reference, or else
                                // from ChatSdkInit.appContext; if both are null the text falls
                                // back to an empty string.
                                val context = (AppContextHolder.contextRef?.get() as Context?) ?: ChatSdkInit.appContext
                                val failed =
                                    context?.resources?.getString(R.string.chat_uploading_failed).orEmpty()
                                RichTextData(failed)
                            } else {
                                RichTextData(
                                    ResourceUtils.getFormattedString(R.string.chat_uploaded_files, start, end),
                                )
                            }

                    val resolvedSubTitle =
                        popupConfig?.subTitle
                            ?: if (isLastSelection) {
                                val context = (AppContextHolder.contextRef?.get() as Context?) ?: ChatSdkInit.appContext
                                val msg = context?.resources?.getString(R.string.chat_please_try_again).orEmpty()
                                RichTextData(msg)
                            } else {
                                val context = (AppContextHolder.contextRef?.get() as Context?) ?: ChatSdkInit.appContext
                                val msg = context?.resources?.getString(R.string.chat_please_wait).orEmpty()
                                RichTextData(msg)
                            }

                    // Only the failure state has a primary button; in the progress state it is
                    // null even when the popup config defines positiveButton.
                    val positive =
                        if (isLastSelection) {
                            popupConfig?.positiveButton
                                ?: run {
                                    val context = (AppContextHolder.contextRef?.get() as Context?) ?: ChatSdkInit.appContext
                                    TextData().apply {
                                        text = context?.resources?.getString(R.string.chat_sdk_retry_small).orEmpty()
                                        type = "solid"
                                        size = "large"
                                        bgColor = ColorData("green", "500")
                                    }
                                }
                        } else {
                            null
                        }

                    // The secondary button is always present: the config's neutral button, or a
                    // default cancel text button in green.
                    val neutral =
                        popupConfig?.neutralButton
                            ?: run {
                                val context = (AppContextHolder.contextRef?.get() as Context?) ?: ChatSdkInit.appContext
                                TextData().apply {
                                    text = context?.resources?.getString(R.string.chat_cancel).orEmpty()
                                    type = "text"
                                    size = "large"
                                    color = ColorData("green", "500")
                                }
                            }

                    // startIndex becomes the progress and endIndex the maximum, so the bar shows
                    // start out of end rather than spinning.
                    val sliderData =
                        SliderStyleData(
                            icon = iconData,
                            title = resolvedTitle,
                            subtitle = resolvedSubTitle,
                            progress = start,
                            max = end,
                            isIndeterminate = false,
                            trackColorData = resolvedTrackColor,
                            indicatorColorData = resolvedIndicatorColor,
                        )

                    activity.showAlert(
                        BubbleOptions(
                            owner = sliderData,
                            primaryButtonData = positive,
                            secondaryButtonData = neutral,
                        ),
                    )
                }
                else -> {
                    // The generic cast is unchecked; data is read only for SUCCESS, and statuses
                    // without a case of their own are ignored.
                    val apiResult = p1 as ApiResult<RaiseTicketResponse>
                    when (apiResult.status) {
                        // LOADING (posted before the submit starts) and ERROR both show a result
                        // card built from formState. The boolean picks which card.
                        ResultStatus.LOADING -> activity.showAlert(ChatItemMapper.buildResultCard(true, activity.formState))
                        ResultStatus.SUCCESS -> {
                            // On success the chat screen is opened for the returned conversation
                            // id with a ticketing flowType and the "raise_ticket" string, then
                            // this activity finishes. Without a conversation id only the event is
                            // logged and the screen stays as it is.
                            Analytics.logEventWithParams("TICKET_RAISED_SUCCESSFULLY")
                            val data = apiResult.data
                            val conversationId = data?.conversationId

                            if (conversationId != null) {
                                val intent = with(ChatSdkInit) {
                                    activity.createIntent(
                                        conversationId,
                                        null,
                                        null,
                                        null,
                                        null,
                                        hashMapOf("flowType" to "ticketing"),
                                        "raise_ticket",
                                        null,
                                        null,
                                    )
                                }
                                activity.startActivity(intent)
                                activity.finish()
                            }
                        }
                        ResultStatus.ERROR -> activity.showAlert(ChatItemMapper.buildResultCard(false, activity.formState))
                        ResultStatus.LOGOUT_USER_ERROR -> {
                            // A logged-out user closes with result code 1, the same path as action
                            // 2 with p1 = 1 (the view model posts 1 there for the same status).
                            activity.setResult(1, Intent())
                            activity.finish()
                        }
                        else -> {}
                    }
                }
            }
        // Every branch returns Unit, so callers get no result from invoke.
        return Unit
    }
}
