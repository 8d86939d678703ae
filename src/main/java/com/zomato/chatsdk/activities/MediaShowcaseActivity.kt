/*
 * Shows a vertical list of chat attachments passed in the intent: videos open in a preview dialog,
 * images open in a full-screen activity with a shared-element transition, and PDFs open from the
 * file cache. onCreate sets up the header, the adapter and a FormViewModel, then loads the
 * serialized attachment list. It also observes the downloader's path LiveData, so a finished
 * download marks the matching item as no longer downloading and redraws it. resolveSenderInfo
 * returns an already cached path, or starts a download through ConversationLauncher when
 * ChatConfig.contactsEnabled is set.
 */
package com.zomato.chatsdk.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.zomato.commons.network.retrofit.RetrofitHelper
import app.chat.ChatGenericAttachmentView
import app.chat.model.ChatGenericMediaData
import app.chat.model3.ChatHeaderData
import app.chat.model5.KeyedPath
import app.chat.ui2.BaseChatActivity
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatNormalClientAdapter
import app.chat.ui2.FormViewModel
import chatui.MediaItemDecoration
import app.chat.ui2.MediaUtils
import app.chat.ui2.VideoPreviewDialog
import app.chat.model5.MediaType
import app.chat4.ConversationLauncher
import app.chat4.DownloadViewModel
import app.chat.ui3.addNonNullPair
import app.analytics3.Analytics
import app.api.ChatApi
import app.chatsdk.permissions.FileCache
import app.network.model.openPdf
import livedata.LiveDataUtils
import app.ui.label.RichTextData
import app.ui.recycler.BaseItemBinder
import chat.adapters.MediaShowcaseDelegate
import chatadapter.MainRendererAdapter
import java.io.File

class MediaShowcaseActivity : BaseChatActivity(), ChatGenericAttachmentView.AttachmentInteraction {
    private var recyclerView: RecyclerView? = null
    var attachmentAdapter: MainRendererAdapter? = null
    private var viewModel: FormViewModel? = null

    companion object {
        /**
         * Passed as the first argument to VideoPreviewFactory.newInstance for every video click.
         */
        const val defaultIndex = 0
    }

    override fun getPageId(): String = "MEDIA_SHOWCASE_ACTIVITY"

    override fun onAttachmentClick(
        url: String,
        view: View,
        transitionName: String,
        mediaType: MediaType,
        cachedPath: String?,
    ) {
        // The dialog is added to R.id.fragment_holder and put on the back stack, so pressing back
        // removes the dialog rather than finishing this activity.
        if (mediaType == MediaType.VIDEO) {
            val dialog = VideoPreviewDialog.VideoPreviewFactory.newInstance(defaultIndex, url, cachedPath)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_holder, dialog)
                .addToBackStack(null)
                .commit()
        } else {
            // takeIf yields this activity, or null when it is finishing or destroyed; in that case
            // the image launch and its scene transition are skipped.
            val ac = takeIf { !isFinishing && !isDestroyed } ?: return
            startActivity(
                Intent(ac, ExpandedImageActivity::class.java)
                    .apply {
                        putExtra("image_path", url)
                        putExtra("transition_name", transitionName)
                    },
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    ac,
                    *ArrayList<androidx.core.util.Pair<View, String>>().apply {
                        // The clicked view and the status and navigation bar backgrounds become
                        // shared elements for ExpandedImageActivity. findViewById can return null
                        // for the bar backgrounds, so each pair goes through addNonNullPair.
                        addNonNullPair(androidx.core.util.Pair<View?, String?>(view, view.transitionName))
                        addNonNullPair(androidx.core.util.Pair<View?, String?>(ac.findViewById<View?>(android.R.id.navigationBarBackground), Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME))
                        addNonNullPair(androidx.core.util.Pair<View?, String?>(ac.findViewById<View?>(android.R.id.statusBarBackground), Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME))
                    }.toTypedArray(),
                ).toBundle(),
            )
        }
    }

    /**
     * With a cachedPath, the file is resolved under the temp media dir, so "a.pdf" becomes
     * "<tempMediaDir>/a.pdf". Without one, the key is looked up through FileCache, and only this
     * branch logs the analytics event.
     */
    override fun saveLocalPath(cachedKey: String, cachedPath: String?) {
        if (cachedPath != null) {
            (takeIf { !isFinishing && !isDestroyed } ?: return).openPdf(
                File("${MediaUtils.getTempMediaDir()}${File.separator}$cachedPath"),
            )
        } else {
            val activity = takeIf { !isFinishing && !isDestroyed } ?: return
            Analytics.logEvent("PDF_VIEW_REQUESTED", hashMapOf<String?, Any?>("fileName" to cachedKey))
            activity.openPdf(FileCache.cacheFile(cachedKey))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // appBarLayout and toolbar are inherited fields; they are assigned here before
        // pushHeaderData and setHeaderVisible run.
        setContentView(R.layout.layout_email_attachments_showcase_activity)
        recyclerView = findViewById(R.id.rv)
        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById(R.id.appbar_layout_tool_bar)

        // The title comes from the HEADER_TEXT extra, and a missing extra gives an empty title
        // through orEmpty.
        pushHeaderData(
            chatHeaderData =
                ChatHeaderData(
                    title =
                        RichTextData(
                            text = intent?.extras?.getString("HEADER_TEXT").orEmpty(),
                        ),
                ),
        )
        setHeaderVisible(true)

        recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        attachmentAdapter =
            MainRendererAdapter(
                mutableListOf<Any?>(MediaShowcaseDelegate(this)),
            ).also {
                recyclerView?.adapter = it
            }

        recyclerView?.addItemDecoration(MediaItemDecoration())
        // The provider is scoped to this activity, so the factory and its Retrofit service are
        // used only when no FormViewModel exists yet, for example not after a rotation.
        viewModel =
            ViewModelProvider(
                owner = this,
                factory =
                    FormViewModel.Factory(ChatNormalClientAdapter(RetrofitHelper.createService(ChatApi::class.java))),
            ).get(FormViewModel::class.java)

        // Attachments are re-keyed by their position in the list
        (intent?.extras?.getSerializable("ATTACHMENT_DATA") as? List<ChatGenericMediaData>)
            ?.mapIndexed { index, chatGenericMediaData ->
                ChatGenericMediaData(
                    index = index.toString(),
                    mediaType = chatGenericMediaData.mediaType,
                    icon = chatGenericMediaData.icon,
                    fileName = chatGenericMediaData.fileName,
                    isDownloading = chatGenericMediaData.isDownloading,
                    path = chatGenericMediaData.path,
                    key = chatGenericMediaData.key,
                )
            }
            ?.let {
                // If the extra is missing or is not a List, the safe cast gives null and the
                // adapter stays empty.
                attachmentAdapter?.replaceItems(it)
            }

        viewModel?.downloader?.pathLiveData?.let { liveData ->
            LiveDataUtils.observe(
                liveData,
                this,
                Observer { t ->
                    // A finished download ((id, cached path), (flag, file name)): the attachment
                    // whose cache key holds that file is redrawn as downloaded.
                    val cachedPath = t?.first?.second ?: return@Observer
                    // Every item is scanned, so all items whose key maps to the finished file are
                    // updated, not just the first one.
                    attachmentAdapter?.items?.forEachIndexed { position, item ->
                        if (item is ChatGenericMediaData && DownloadViewModel.findCachedFile(item.key) == cachedPath) {
                            item.isDownloading = false
                            attachmentAdapter?.notifyItemChanged(position)
                        }
                    }
                },
            )
        }
    }

    /**
     * Returns the cached file for the key, or null while it has not been downloaded.
     */
    override fun resolveText(key: String): String? = DownloadViewModel.findCachedFile(key)

    /**
     * Intentionally empty: the list is filled only once, from the intent.
     */
    override fun refreshContent() {}

    override val isHeaderEnabled: Boolean get() = true

    override fun showActionDialog(
        data: String?,
        from: String,
        headerText: String?,
    ) {
        // Downloads the file at `from` into the cache under headerText (the key), as the chat
        // screen does with the launcher's default flags.
        viewModel?.let { ConversationLauncher.ConversationLauncherDefaults.launchWithDefaults(it, from, headerText, data, false, 56) }
    }

    override fun resolveSenderInfo(
        cacheData: KeyedPath,
        text: String?,
    ): Pair<String?, Boolean> {
        // cacheData must be a ChatGenericMediaData, or the cast throws. With a cached file the
        // result is (path, false), and no download starts.
        DownloadViewModel.findCachedFile((cacheData as ChatGenericMediaData).key)?.let {
            return it to false
        }
        // When contacts are enabled the result is (null, true) and a download of item.path is
        // started under item.key. Otherwise it is (null, false).
        if (ChatConfig.contactsEnabled) {
            viewModel?.let {
                ConversationLauncher.ConversationLauncherDefaults.launchWithDefaults(
                    it, (cacheData as ChatGenericMediaData).path, (cacheData as ChatGenericMediaData).key, text, false, 56,
                )
            }
            return null to true
        }
        return null to false
    }
}
