/*
 * Routes one touch event to one of six behaviours chosen by kind, casting target to the type that
 * behaviour needs: a hold-to-record mic button, tap zones on an edit text's start and end icons, a
 * pressed tint on an icon, drag-to-resize of a form sheet, dropping a chat window's pending
 * scroll, and click tracking. Each branch returns whether it consumed the event, so false leaves
 * the event to the view's default handling. The resize branch stores its heights on the sheet
 * between events, so its ACTION_DOWN step must run before the MOVE and UP steps read them.
 */
package app.chat.actions

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.chat.ui2.AudioPermissionRequester
import app.chat.ui2.ChatFormSheet
import app.zalvozo.ChatSdkInit
import app.chatsdk.permissions.PermissionUtils
import app.log.ScrLogger
import app.tracking.TapImpressionTracker
import app.tracking.api.AnalyticsTracker
import app.tracking4.TrackingProvider
import com.zomato.chatsdk.activities.AudioBottomSheetFragment
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import kotlin.math.abs
import edittext.DrawableEditText

/**
 * Touch listeners for several chat views, selected by [kind]; [target] is the view
 * or screen the selected listener works on.
 */
class ChatTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {
    /**
     * A target of the wrong type for kind makes the cast in its branch throw ClassCastException.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        @Suppress("SwitchIntDef")
        when (kind) {
            0 -> {
                val fragment = target as AudioBottomSheetFragment
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val appContext = ChatSdkInit.appContext
                        // Recording starts only when the app context is set and RECORD_AUDIO is
                        // granted; otherwise this press only asks for the permission, so the user
                        // must press again after granting it.
                        if (appContext == null ||
                            ContextCompat.checkSelfPermission(
                                appContext,
                                Manifest.permission.RECORD_AUDIO
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            with(PermissionUtils) {
                                fragment.requestMicrophonePermission(AudioPermissionRequester(fragment))
                            }
                        } else {
                            fragment.viewModel?.startRecording()
                            fragment.updateMicLayout(true)
                        }
                        // Consuming ACTION_DOWN is what makes the view deliver the later UP or
                        // CANCEL of this gesture to this listener.
                        return true
                    }

                    // Lifting or cancelling stops recording, so recording lasts only while the
                    // finger is down; this also runs when the press only asked for permission.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        fragment.viewModel?.repo?.stopRecording()
                        fragment.updateMicLayout(false)
                        return true
                    }

                    else -> return false
                }
            }

            1 -> {
                val editText = target as DrawableEditText
                // Relative drawables (index 0 start, 2 end) are preferred, and the absolute left
                // and right ones are used only when no relative one is set.
                val rightDrawable =
                    editText.textView.compoundDrawablesRelative[2] ?: editText.textView.compoundDrawables[2]

                val leftDrawable =
                    editText.textView.compoundDrawablesRelative[0] ?: editText.textView.compoundDrawables[0]

                // Only ACTION_UP is examined, so the decision is made when the finger lifts; every
                // other action falls through to the edit text.
                when (event!!.action) {
                    MotionEvent.ACTION_UP -> {
                        // intercept left icon click events and ignore
                        if (leftDrawable != null) {
                            // In LTR the start icon zone runs from the text view's left edge
                            // through its left padding plus the icon width: with left 0, padding
                            // 16 and a 48-wide icon, a lift at rawX 64 or less is swallowed with
                            // no action. In RTL the start icon sits at the right edge instead.
                            if (editText.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                                if (event.rawX <= (editText.textView.left + editText.textView.paddingLeft
                                            + leftDrawable.bounds.width())
                                ) {
                                    return true
                                }
                            } else {
                                if (event.rawX >= (editText.textView.right - leftDrawable.bounds.width())) {
                                    return true
                                }
                            }
                        }

                        // Do something when right drawable is clicked
                        if (rightDrawable != null) {
                            if (editText.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                                // The end icon zone mirrors the start one: right edge minus icon
                                // width in LTR, left edge plus padding and icon width in RTL. With
                                // right 1080 and a 48-wide icon, a lift at rawX 1032 or more fires
                                // the click listener.
                                if (event.rawX >= (editText.textView.right - rightDrawable.bounds.width())) {
                                    // The tap is consumed even when no listener is set.
                                    editText.clickListener?.onClick()
                                    return true
                                }
                            } else {
                                if (event.rawX <= (editText.textView.left + editText.textView.paddingLeft
                                            + rightDrawable.bounds.width())
                                ) {
                                    editText.clickListener?.onClick()
                                    return true
                                }
                            }
                        }
                        // A lift outside both zones returns false so normal text editing handles
                        // it.
                        return false
                    }

                    else -> return false
                }
            }

            2 -> {
                val iconView = target as ZIconFontTextView
                // The branch returns true even when view is null, so the icon consumes every event
                // and clicks only through performClick below.
                if (view != null) {
                    when (event!!.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Shows the icon at 70% alpha while pressed
                            val hsv = FloatArray(3)
                            Color.colorToHSV(iconView.defaultTextColor, hsv)
                            hsv[2] *= 1.0f
                            // The alpha is (255 * 0.7).toInt() = 178, while hue, saturation and
                            // value come from the default colour.
                            iconView.setTextColor(Color.HSVToColor((255 * 0.7f).toInt(), hsv))
                        }

                        // Moving or cancelling restores the default colour at once; a later
                        // ACTION_UP still clicks, since the finger's position is not checked.
                        MotionEvent.ACTION_MOVE, MotionEvent.ACTION_CANCEL -> {
                            iconView.setTextColor(iconView.defaultTextColor)
                        }

                        MotionEvent.ACTION_UP -> {
                            iconView.setTextColor(iconView.defaultTextColor)
                            // performClick runs the view's click listener and accessibility
                            // handling, which consuming every event would otherwise bypass.
                            view.performClick()
                        }
                    }
                }
                return true
            }

            3 -> {
                val sheet = target as ChatFormSheet
                val maxHeight = sheet.maxHeight
                val formLayout = sheet.chatFormLayout
                // event.y is relative to the touched view, so each MOVE changes the height by the
                // finger's offset from the view's top; a null event counts as 0.
                val dy = event?.y ?: 0
                @Suppress("SwitchIntDef")
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        dy.toInt()
                        // Each height is computed only while it is null, so the first press fixes
                        // them and later drags reuse them. restHeight is half the gap between the
                        // open and collapsed heights: previousHeight 800 and targetHeight 100 give
                        // 350.
                        if (sheet.targetHeight == null)
                            sheet.targetHeight = kotlin.math.max(0, sheet.dragLayout.measuredHeight)
                        if (sheet.previousHeight == null)
                            sheet.previousHeight = kotlin.math.min(formLayout.measuredHeight, maxHeight)
                        if (sheet.restHeight == null)
                            sheet.restHeight = (0.5 * ((sheet.previousHeight
                                ?: formLayout.measuredHeight) - (sheet.targetHeight
                                ?: kotlin.math.max(0, sheet.dragLayout.measuredHeight)))).toInt()
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dyInt = dy.toInt()
                        // A positive y shrinks the layout by y, never below targetHeight:
                        // measuredHeight 600 and y 40 give 560. A negative y grows it, never above
                        // previousHeight, or maxHeight when that is unset; a y of 0 changes
                        // nothing.
                        if (dyInt > 0) {
                            formLayout.layoutParams.let {
                                it.height = formLayout.measuredHeight.minus(abs(dyInt))
                                if (it.height <= (sheet.targetHeight ?: 0))
                                    it.height = sheet.targetHeight ?: 0
                                // Assigning layoutParams back is what requests a new layout;
                                // changing the height field alone would not.
                                formLayout.layoutParams = it
                            }
                        } else if (dyInt < 0) {
                            formLayout.layoutParams.let {
                                it.height = formLayout.measuredHeight.plus(abs(dyInt))
                                if (it.height >= (sheet.previousHeight ?: maxHeight))
                                    it.height = sheet.previousHeight ?: maxHeight
                                formLayout.layoutParams = it
                            }
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        val updateListener = sheet.updateListener
                        // On lift the sheet snaps over 500 ms: at or below restHeight (minHeight
                        // when restHeight is unset) it collapses to targetHeight, above it returns
                        // to previousHeight. With restHeight 350, a height of 300 collapses to
                        // 100. The sheet's updateListener applies each animated value.
                        if (formLayout.layoutParams.height <= (sheet.restHeight ?: sheet.minHeight)) {
                            ValueAnimator.ofInt(
                                formLayout.layoutParams.height,
                                sheet.targetHeight ?: 0
                            ).also {
                                it.duration = 500
                                it.addUpdateListener(updateListener)
                            }.start()
                        } else {
                            ValueAnimator.ofInt(
                                formLayout.layoutParams.height,
                                sheet.previousHeight ?: maxHeight
                            ).also {
                                it.duration = 500
                                it.addUpdateListener(updateListener)
                            }.start()
                        }
                    }
                }
                return true
            }

            4 -> {
                val chatWindow = target as ChatWindow
                // Any touch drops the pending scroll; returning false leaves the event to the chat
                // window's own handling.
                chatWindow.pendingScrollPosition = null
                return false
            }
            // Tracks the click, then forwards it to the view's click listener
            else -> {
                val provider = target as TrackingProvider
                // The !! calls require a non-null event and view; a null one throws
                // NullPointerException.
                val action = event!!.action
                if (action != MotionEvent.ACTION_UP) return false

                // ACTION_UP is consumed even when the view has no click listener, in which case
                // nothing is tracked or called.
                if (view!!.hasOnClickListeners()) {
                    if (!provider.isTrackingDisabled) {
                        // Tracking also needs ScrLogger.logger to be set, though the logger itself
                        // is not passed to the tracker.
                        ScrLogger.logger?.let {
                            AnalyticsTracker.TrackingDefaults.trackSnippetClicked(
                                TapImpressionTracker,
                                provider,
                                postback = null,
                                prefix = null
                            )
                        }
                    }
                    // callOnClick runs the listener directly, without the click sound or
                    // accessibility event that performClick adds.
                    view.callOnClick()
                }
                return true
            }
        }
    }
}
