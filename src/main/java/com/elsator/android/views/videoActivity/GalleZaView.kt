/*
 * Shows a creator card with name, bio, online status and avatar, plus an optional chat preview
 * built from a message and prompt suggestions. The caller sets a GalleZaClickListener first, then
 * passes each new GalleZaUiState to bindState, which rewrites the bound views. When chat is shown,
 * bindState also replaces the adapter's list. Taps on the whole view and taps on a prompt row
 * reach the same listener.
 */
package com.elsator.android.views.videoActivity

import app.adapters.SpacingItemDecoration
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.R
import com.elsator.android.creatorgpt.adapter.ChatMessage
import com.elsator.android.creatorgpt.adapter.GalleZaAdapter
import extensions.gone
import extensions.show
import analytics4.ImageLoader
import io.noties.markwon.Markwon
import app.player2.GalleZaClickListener
import app.viewbinding.GalleZaViewBinding

@StabilityInferred(parameters = 0)
class GalleZaView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : ConstraintLayout(context, attr) {

    private val binding = GalleZaViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The adapter's second callback argument is dropped, so only the prompt text reaches
     * onPromptClick.
     */
    private val adapter = GalleZaAdapter(
        markwon = Markwon.create(context),
        promptClickListener = { prompt, _ -> clickListener.onPromptClick(prompt) }
    )
    /**
     * Renames the JVM setter so it does not clash with the explicit setClickListener method, which
     * has the same signature.
     */
    @set:JvmName("assignClickListener")
    lateinit var clickListener: GalleZaClickListener

    init {
        // The listener is read only when a click happens, so it must be set before the first tap
        // or the lateinit access throws.
        setOnClickListener { clickListener.onChatClick() }

        with(binding.promptsRv) {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@GalleZaView.adapter.adapter
            // Only two of the six spacing values are non-zero, taken from the space_6 and space_16
            // dimensions.
            addItemDecoration(
                SpacingItemDecoration(
                    0,
                    0,
                    0,
                    resources.getDimensionPixelSize(R.dimen.space_6),
                    resources.getDimensionPixelSize(R.dimen.space_16),
                    0
                )
            )
        }
    }

    fun setClickListener(clickListener: GalleZaClickListener) {
        this.clickListener = clickListener
    }

    fun bindState(state: GalleZaUiState) {
        with(binding) {
            creatorNameTv.text = state.creatorName
            creatorBioTv.text = state.bio
            onlineStatusTv.apply {
                isEnabled = state.isOnline
                text = if (state.isOnline) {
                    context.getString(R.string.online)
                } else {
                    context.getString(R.string.offline)
                }
            }

            if (state.showChat) {
                chatTv.show()
                chatTv.text = state.chatCta
                // A non-empty creator message comes first, and non-clickable prompt rows follow.
                // For message "" and prompts ["A","B"], the list holds two PromptMessage rows with
                // ids 0 and 1.
                buildList {
                    if (state.message.isNotEmpty()) {
                        add(
                            ChatMessage.CreatorMessage(
                                id = size,
                                message = state.message
                            )
                        )
                    }
                    state.prompts.mapIndexed { index, message ->
                        ChatMessage.PromptMessage(
                            id = index,
                            message = message,
                            isClickable = false
                        )
                    }.let(::addAll)
                }.let(adapter::setData)
            } else {
                // The adapter keeps its last list, because it is refreshed only while chat is
                // shown.
                chatTv.gone()
            }

            ImageLoader.loadWithDefaultOptions(creatorIv, state.creatorImage)

            if (state.showBackground) {
                backgroundIv.show()
                separatorV.show()
            } else {
                backgroundIv.gone()
                separatorV.gone()
            }
        }
    }
}
