/*
 * Hosts a chat listing fragment and applies action items to it. onCreate reads a string payload
 * map from the intent and sets the global API prefix from its "flowType" entry. It then adds the
 * fragment under a fixed tag, but only on a fresh start. handleActionItem finds that fragment by
 * the same tag, so it does nothing until onCreate has committed it. For GoToActionData it writes
 * ids into the fragment's view model, colours its view, binds header, banner and footer, flattens
 * the items into one snippet list and shows it. For DeeplinkActionContent it hands off to
 * performDeeplinkAction.
 */
package com.zomato.chatsdk.activities

import android.os.Bundle
import app.actions.ActionItem
import app.alert.data.ColorToken
import app.api.ApiUrls
import app.chat.model3.BlankCanvasData
import app.chat.model3.DeeplinkActionContent
import app.chat.model3.GoToActionData
import app.chat.ui2.ChatBaseActivity
import app.chat.ui2.ChatGenericListingFragment
import app.chat.ui2.SnippetBinder
import app.network.model.performDeeplinkAction
import app.config.ConfigMarker
import app.snippet.model.SnippetItemListResponse
import app.snippet2.resolveColorOrNull
import app.snippet2.resolveColorToken
import analytics5.JsonUtils.copyStringEntries
import analytics5.JsonUtils.handleTicketingFlow
import analytics5.JsonUtils.isSupportOrEmpty
import `in`.SnippetItem
import com.elsator.android.R

class ChatGenericListingActivity : ChatBaseActivity() {

    /**
     * A null actionItem, a missing fragment or any other data type leaves the screen unchanged.
     */
    fun handleActionItem(actionItem: ActionItem?) {
        // This tag must match the one used by the transaction in onCreate, or the lookup returns
        // null.
        val fragment = supportFragmentManager.findFragmentByTag("ChatGenericListingFragment")
        (fragment as? ChatGenericListingFragment)?.apply {
            when (val actionData = actionItem?.data) {
                is GoToActionData -> {
                    val goToActionData = actionData
                    val vm = chatGenericListingVM
                    vm.statusInfo = goToActionData
                    vm.userId = goToActionData.journeyId
                    vm.sessionToken = goToActionData.pageId

                    val bgColor = goToActionData.bgColor
                    // The fragment's context is null when it is detached, and then the background
                    // is left as it was.
                    context?.let { ctx ->
                        val defaultColor = resolveColorOrNull(ctx, bgColor)
                        // When bgColor does not resolve, the secondary background token is used
                        // instead.
                        val finalColor = defaultColor ?: resolveColorToken(ctx, ColorToken.COLOR_BACKGROUND_SECONDARY)
                        (view as? android.view.View)?.setBackgroundColor(finalColor)
                    }

                    goToActionData.headerData?.let { headerConfig ->
                        isLoaded = true
                        // The header is bound with a null container, unlike the banner and footer,
                        // which pass their own containers.
                        bindSectionContent(null, headerConfig)
                    }

                    goToActionData.banner?.let { bannerConfig ->
                        isEmpty = true
                        bindSectionContent(bannerContainer, bannerConfig)
                    }

                    goToActionData.footer?.let { footerConfig ->
                        isRetrying = true
                        bindSectionContent(footerContainer, footerConfig)
                    }

                    // Builds one flat list from two kinds of item: canvas items add each of their
                    // children, and other items add themselves.
                    val items = goToActionData.items
                    val allSnippets = arrayListOf<ConfigMarker>()
                    if (items != null) {
                        for (item in items) {
                            if (item.data is BlankCanvasData) {
                                val vmCanvas = chatGenericListingVM
                                if (vmCanvas != null) {
                                    val newSnippetItems1 = arrayListOf<ConfigMarker>()
                                    val content = item.data as? BlankCanvasData
                                    val canvasItems = content?.items
                                    if (canvasItems != null) {
                                        for ((idx, canvasItem) in canvasItems.withIndex()) {
                                            val total = canvasItems.size
                                            if (canvasItem.data is SnippetItemListResponse<*>) {
                                                // Each child gets its index and the canvas's last
                                                // index: with 3 children it gets idx 0, 1, 2 and
                                                // last index 2. List responses go through
                                                // collectSnippets and the rest through
                                                // collectSingleSnippet.
                                                SnippetBinder.collectSnippets(item, canvasItem, newSnippetItems1, idx, total - 1)
                                            } else {
                                                SnippetBinder.collectSingleSnippet(item, canvasItem, newSnippetItems1, idx, total - 1)
                                            }
                                        }
                                    }
                                    allSnippets.addAll(newSnippetItems1)
                                }
                            } else {
                                val vmSnippet = chatGenericListingVM
                                if (vmSnippet != null) {
                                    val newSnippetItems1 = arrayListOf<ConfigMarker>()
                                    if (item.data is SnippetItemListResponse<*>) {
                                        // Top-level items pass no parent and 0 for both index and
                                        // last index.
                                        SnippetBinder.collectSnippets(null, item, newSnippetItems1, 0, 0)
                                    } else {
                                        SnippetBinder.collectSingleSnippet(null, item, newSnippetItems1, 0, 0)
                                    }
                                    allSnippets.addAll(newSnippetItems1)
                                }
                            }
                        }
                    }

                    // When nothing was collected, the adapter is not called, so it keeps its
                    // earlier items and the list is only hidden.
                    if (allSnippets.isNotEmpty()) {
                        isPaused = true
                        recyclerView?.visibility = android.view.View.VISIBLE
                        adapter?.replaceItems(allSnippets)
                    } else {
                        isPaused = false
                        recyclerView?.visibility = android.view.View.GONE
                    }
                } // end of is GoToActionData
                is DeeplinkActionContent -> {
                    performDeeplinkAction(actionData)
                } // end of is DeeplinkActionContent
            } // end of when
        } // end of fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_generic_listing)

        // This is null when the extra is absent or is not a HashMap.
        val payloadVars = intent.getSerializableExtra("genericListingPayloadVars") as? HashMap<String, String>
        val copiedVars = copyStringEntries(payloadVars)

        // The flow type from the payload becomes the API prefix.
        var flowType = copiedVars["flowType"]
        // A flowType for which isSupportOrEmpty holds is cleared, so the prefix becomes an empty
        // string.
        if (isSupportOrEmpty(flowType)) {
            flowType = ""
        }
        // ApiUrls.prefix is global and is reassigned on every onCreate, including recreation, so
        // the last activity created sets the prefix.
        ApiUrls.prefix = flowType ?: ""

        handleTicketingFlow(copiedVars)

        // The action item is read before the restore check and is only forwarded to a newly
        // created fragment.
        val actionItem = intent.getSerializableExtra("genericListingActionItemData") as? ActionItem

        // On recreation the fragment manager restores the existing fragment, so adding another one
        // here would duplicate it.
        if (savedInstanceState != null) return
        val fragment = ChatGenericListingFragment().apply {
            arguments = Bundle().apply {
                // The fragment gets the original payload map, not copiedVars.
                putSerializable("genericListingPayloadVars", payloadVars)
                putSerializable("genericListingActionItemData", actionItem)
            }
        }
        // commitNow attaches the fragment synchronously, so handleActionItem can find it by tag as
        // soon as onCreate returns. The state-loss variant lets the commit run even after state
        // has been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container_view, fragment, "ChatGenericListingFragment")
            .commitNowAllowingStateLoss()
    } // end of onCreate
} // end of ChatGenericListingActivity
