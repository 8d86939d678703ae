/*
 * Acts as one function object whose behaviour is chosen by the integer type. invoke casts the
 * stored target and its single argument to the classes that branch expects, does that branch's
 * work and returns its result. Most branches return Unit after a UI or state side effect, such as
 * posting an event runnable to the UI thread, publishing to a view model, cancelling a chat media
 * upload, refreshing audio bubbles, reloading a series intro or filling a comment link preview.
 * One branch maps every row of the videos table into VideoEntity objects, and another turns a
 * pixel count into a Long. Calls share no state beyond target and type, which do not change after
 * construction.
 */
package app.home.listeners

import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.analytics2.AppUtils2
import analytics4.ImageLoader
import analytics5.ChatSdkState
import api.model.MessageMediaType
import app.chat.model3.ApiResult
import app.chat.model3.ChatWindowConfig
import app.chat.model4.MediaMessageQueueData
import app.chat.model4.ReplyMessageData
import app.chat.model4.SendMessageQueueData
import app.chat.model5.AudioBubbleData
import app.chat.model5.BubbleContentMarker
import app.chat.model5.BubbleData
import app.chat.model5.ImageBubbleData
import app.chat.model5.MediaType
import app.chat.ui2.ChatConfig
import app.chat.ui2.ChatFormSheet
import app.chat.ui2.ChatViewModel
import app.chat.ui2.ItemSelectionViewModel
import app.chat.ui2.MediaUtils
import app.chat.ui2.MessageMapper
import app.chat2.ChatFragment
import app.comments.CommentsFragment
import app.data.local.VideoDaoImpl
import app.entity.VideoEntity
import app.main.MainActivityTask2
import app.openGraph.OpenGraphResult
import app.rejection.SeriesEventRunnable
import app.rejection.SeriesInfoFragment
import app.series.TaskRunnable
import app.series.intro.SeriesIntroFragment
import chat.adapters.AudioBubbleDelegate
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import events2.Event
import app.model4.AppEvent
import app.model4.UploadStatus

/**
 * Both fields are set at construction but checked only when invoke runs. Pairing a type with a
 * target of another class therefore fails with ClassCastException at the first call, not when the
 * handler is built.
 */
class ActionHandler(
    @JvmField val target: Any,
    @JvmField val type: Int
) : (Any?) -> Any? {
    /**
     * The return type depends on the branch: List<VideoEntity> for 1, Long for 2 and Unit for the
     * rest. Any type not matched before else, 8 included, reaches the link preview code and needs
     * a CommentsFragment target and an OpenGraphResult argument.
     */
    override fun invoke(p1: Any?): Any? {
        return when (type) {
        0 -> {
            val fragment = target as HomeInnerTabFragment
            val event = p1 as Event
            // activity is null once the fragment is detached, and then the event is dropped
            // without anything being posted.
            fragment.activity?.runOnUiThread(
                TaskRunnable(event, fragment, 13)
            )
            Unit
        }
        1 -> {
            // The cast value is not used; the cast only makes the call fail if target is not a
            // VideoDaoImpl. All reading goes through the connection passed as p1.
            target as VideoDaoImpl
            val _connection = p1 as SQLiteConnection

            // Rows come back in ascending id order, so the list is sorted by id. The statement is
            // closed in the finally block below whether mapping succeeds or throws.
            val _stmt: androidx.sqlite.SQLiteStatement = _connection.prepare("SELECT * from videos ORDER BY id ASC")
            try {
              // Columns are looked up by name, so their position in the table does not matter. A
              // missing column throws here, before any row is read.
              val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
              val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remote_id")
              val _columnIndexOfAwsTransferId: Int = getColumnIndexOrThrow(_stmt, "aws_transfer_id")
              val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
              val _columnIndexOfSlug: Int = getColumnIndexOrThrow(_stmt, "slug")
              val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
              val _columnIndexOfVideoStatus: Int = getColumnIndexOrThrow(_stmt, "video_status")
              val _columnIndexOfVideoLocalUrl: Int = getColumnIndexOrThrow(_stmt, "video_local_url")
              val _columnIndexOfImageLocalUrl: Int = getColumnIndexOrThrow(_stmt, "image_local_url")
              val _columnIndexOfUploadPercentage: Int = getColumnIndexOrThrow(_stmt, "upload_percentage")
              val _columnIndexOfRaw: Int = getColumnIndexOrThrow(_stmt, "raw")
              val _columnIndexOfUploadAttempt: Int = getColumnIndexOrThrow(_stmt, "upload_attempt")
              val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
              val _columnIndexOfSeriesSlug: Int = getColumnIndexOrThrow(_stmt, "series_slug")
              val _columnIndexOfSeriesTitle: Int = getColumnIndexOrThrow(_stmt, "series_title")
              val _columnIndexOfSeriesId: Int = getColumnIndexOrThrow(_stmt, "series_id")
              val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
              val _result: MutableList<VideoEntity> = mutableListOf()
              // step advances one row per call and returns false after the last one, so an empty
              // table yields an empty list.
              while (_stmt.step()) {
                val _item: VideoEntity
                val _tmpId: Int
                // Integer columns are read as Long and narrowed with toInt, which keeps the low 32
                // bits; for example, 4294967297 becomes 1. Among the integer columns only
                // series_id is checked for NULL, and timestamp alone stays a Long.
                _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                val _tmpRemoteId: Int
                _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
                val _tmpAwsTransferId: Int
                _tmpAwsTransferId = _stmt.getLong(_columnIndexOfAwsTransferId).toInt()
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                  _tmpTitle = null
                } else {
                  _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpSlug: String?
                if (_stmt.isNull(_columnIndexOfSlug)) {
                  _tmpSlug = null
                } else {
                  _tmpSlug = _stmt.getText(_columnIndexOfSlug)
                }
                val _tmpImage: String?
                if (_stmt.isNull(_columnIndexOfImage)) {
                  _tmpImage = null
                } else {
                  _tmpImage = _stmt.getText(_columnIndexOfImage)
                }
                val _tmpVideoStatus: UploadStatus?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfVideoStatus)) {
                  _tmp = null
                } else {
                  _tmp = _stmt.getText(_columnIndexOfVideoStatus)
                }
                // Stored status text must equal an UploadStatus constant name exactly, case
                // included. Any other text makes valueOf throw, which aborts the whole read; NULL
                // stays null.
                _tmpVideoStatus = if (_tmp == null) null else UploadStatus.valueOf(_tmp)
                val _tmpVideoLocalUrl: String?
                if (_stmt.isNull(_columnIndexOfVideoLocalUrl)) {
                  _tmpVideoLocalUrl = null
                } else {
                  _tmpVideoLocalUrl = _stmt.getText(_columnIndexOfVideoLocalUrl)
                }
                val _tmpImageLocalUrl: String?
                if (_stmt.isNull(_columnIndexOfImageLocalUrl)) {
                  _tmpImageLocalUrl = null
                } else {
                  _tmpImageLocalUrl = _stmt.getText(_columnIndexOfImageLocalUrl)
                }
                val _tmpUploadPercentage: Int
                _tmpUploadPercentage = _stmt.getLong(_columnIndexOfUploadPercentage).toInt()
                val _tmpRaw: String?
                if (_stmt.isNull(_columnIndexOfRaw)) {
                  _tmpRaw = null
                } else {
                  _tmpRaw = _stmt.getText(_columnIndexOfRaw)
                }
                val _tmpUploadAttempt: Int
                _tmpUploadAttempt = _stmt.getLong(_columnIndexOfUploadAttempt).toInt()
                val _tmpTimestamp: Long
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
                val _tmpSeriesSlug: String?
                if (_stmt.isNull(_columnIndexOfSeriesSlug)) {
                  _tmpSeriesSlug = null
                } else {
                  _tmpSeriesSlug = _stmt.getText(_columnIndexOfSeriesSlug)
                }
                val _tmpSeriesTitle: String?
                if (_stmt.isNull(_columnIndexOfSeriesTitle)) {
                  _tmpSeriesTitle = null
                } else {
                  _tmpSeriesTitle = _stmt.getText(_columnIndexOfSeriesTitle)
                }
                val _tmpSeriesId: Int?
                if (_stmt.isNull(_columnIndexOfSeriesId)) {
                  _tmpSeriesId = null
                } else {
                  _tmpSeriesId = _stmt.getLong(_columnIndexOfSeriesId).toInt()
                }
                val _tmpUserId: Int
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                _item = VideoEntity(
                    id = _tmpId,
                    remoteId = _tmpRemoteId,
                    awsTransferId = _tmpAwsTransferId,
                    title = _tmpTitle,
                    slug = _tmpSlug,
                    image = _tmpImage,
                    videoStatus = _tmpVideoStatus,
                    videoLocalUrl = _tmpVideoLocalUrl,
                    imageLocalUrl = _tmpImageLocalUrl,
                    uploadPercentage = _tmpUploadPercentage,
                    raw = _tmpRaw,
                    uploadAttemp = _tmpUploadAttempt,
                    timestamp = _tmpTimestamp,
                    seriesSlug = _tmpSeriesSlug,
                    seriesTitle = _tmpSeriesTitle,
                    seriesId = _tmpSeriesId,
                    sUserId = _tmpUserId,
                )
                _result.add(_item)
              }
              // The list is the value of the try expression and so of the branch, and finally
              // still runs before it is returned.
              _result
            } finally {
              _stmt.close()
            }
        }
        2 -> {
            // p1 is a length in pixels. Dividing the Int by the Float density gives dp, toLong
            // drops the fraction and the result is doubled. For 300 px at density 2.0 this gives
            // 150.0, then 150, then 300; for 100 px at density 3.0 it gives 33.33, then 33, then
            // 66.
            val formSheet = target as ChatFormSheet
            ((p1 as Int).div(formSheet.chatFormLayout.resources.displayMetrics.density)).toLong() * 2
        }
        3 -> {
            val viewModel = target as ChatViewModel
            // The star projection accepts an ApiResult of any payload type, and it is published
            // unchanged.
            val result = p1 as ApiResult<*>
            viewModel.resultLiveData.value = result
            Unit
        }
        4 -> {
            val viewModel = target as ItemSelectionViewModel
            val item = p1 as Pair<*, *>
            viewModel.selectionLiveData.value = item
            Unit
        }
        5 -> {
            val markerData = target as BubbleContentMarker
            val chatFragment = p1 as ChatFragment
            // Markers that are not BubbleData end the branch with no effect.
            val bubbleData: BubbleData? = markerData as? BubbleData
            if (bubbleData == null) {
                return Unit
            } else {
                // Without a view model the branch returns before touching the transcoder, the
                // queue or the upload status.
                val chatViewModel = chatFragment.viewModel ?: return Unit
                val currentUploadStatus = chatViewModel.repository.cancelLiveData
                val initData = chatViewModel.initData
                // This cast assumes every BubbleData reaching here is an ImageBubbleData; any
                // other subtype throws ClassCastException.
                val imageBubbleData = bubbleData as ImageBubbleData
                val localMediaType = imageBubbleData.localMediaType
                val internalMessageId = imageBubbleData.messageId
                // Cancel the pending future of a video that is not processed yet
                if (localMediaType == MediaType.VIDEO && !imageBubbleData.processed) {
                    // A null transcoder skips the cancel, and the rest of the branch still runs.
                    val futureRegistry = chatViewModel.transcoder
                    if (futureRegistry != null) {
                        // The transcoder cancels only a future that is still pending (the request
                        // id is the message id); cancel(true) may also interrupt its thread.
                        futureRegistry.cancel(internalMessageId)
                    }
                }
                // A reply preview is mapped only when the bubble carries reply data; otherwise
                // null is passed on.
                val replyMessage: ReplyMessageData? = imageBubbleData.replyData?.let {
                    MessageMapper.toReplyPreview(it)
                }
                val chatCore = chatViewModel.repository
                // conversationId stays nullable for the jpeg path but is replaced by an empty
                // string when passed to enqueueSend.
                val conversationId = initData?.conversationId
                val key = imageBubbleData.image.url
                val message = imageBubbleData.text?.text ?: ""
                val mediaType = localMediaType
                val serverConversationId = conversationId
                // The jpeg path, derived from the message id and conversation id, becomes the key
                // of the queue entry, while the bubble's image URL becomes its mediaUri.
                val jpegFilePath = MediaUtils.buildJpegPath(internalMessageId, serverConversationId)
                // Only IMAGE maps to the image content type; VIDEO and any other MediaType are
                // sent as video.
                val arrayOfMediaType = if (mediaType == MediaType.IMAGE) {
                    MessageMediaType.IMAGE.value
                } else {
                    MessageMediaType.VIDEO.value
                }
                // The entry carries the same internal message id that the status check below
                // compares against, and a null caption becomes an empty string.
                val data = SendMessageQueueData(
                    MediaMessageQueueData(
                        mediaUri = key,
                        caption = message,
                        key = jpegFilePath,
                        contentType = arrayOfMediaType,
                        metadata = imageBubbleData.imageBubbleMetaData,
                        associatedParentMessageId = imageBubbleData.ziaBaseMetaData?.associatedParentInternalMessageId,
                        processed = imageBubbleData.processed
                    ),
                    internalMessageId,
                    replyMessage,
                    message_type = "media_message",
                    pillId = null
                )
                val clientId = ChatSdkState.clientId
                val conversationIdOrEmpty = conversationId ?: ""
                val userId = ChatSdkState.userId
                // The profile URL is read only when chatSdk is set; otherwise it is null.
                val userProfileUrl = if (ChatSdkState.chatSdk != null) {
                    ChatSdkState.userProfileUrl
                } else null
                val chatWindowConfig: ChatWindowConfig? = ChatConfig.currentUser
                // For the chat_v2 template the owner name is the SDK user name, or null when
                // chatSdk is unset. For any other template, or a null config, it comes from
                // sendingClientData.
                val ownerName = if (chatWindowConfig?.templateType == "chat_v2") {
                    if (ChatSdkState.chatSdk != null) {
                        ChatSdkState.userName
                    } else null
                } else chatViewModel.sendingClientData?.ownerName
                // The entry is queued before the upload status is checked and overwritten below.
                chatCore.enqueueSend(data, clientId, conversationIdOrEmpty, userId, userProfileUrl, ownerName)
                // The current value is cast unchecked to a Pair keyed by message id. A null value
                // yields a null first, so for a non-null message id it takes the else branch.
                val pair = currentUploadStatus.value as Pair<String, *>?
                if (pair?.first == internalMessageId) {
                    // This message is the current one, so cancel the running job
                    chatCore.messageJob?.cancel()
                } else {
                    // Otherwise remember the message as cancelled
                    chatViewModel.cancelledMessageIds.add(internalMessageId)
                }
                // Publish the cancelled state for this message
                val cancelledResult = ApiResult.fromMessage<Any>("Manually cancelled")
                // The cancelled state goes into the same holder read into currentUploadStatus
                // above, keyed by this message id, so it replaces whatever upload was recorded
                // there.
                currentUploadStatus.value = Pair(internalMessageId, cancelledResult)
            }
            Unit
        }
        6 -> {
            val audioData = target as AudioBubbleData
            val chatFragment = p1 as ChatFragment
            // Only attached child views are visited, so bubbles scrolled off screen get no payload
            // here.
            val recyclerView = chatFragment.chatWindow
            val childCount = recyclerView.childCount
            for (i in 0 until childCount) {
                // A child that is being removed can report NO_POSITION (-1). getOrNull then
                // returns null, and that child is skipped.
                val pos = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i))
                if (recyclerView.universalAdapter?.items?.getOrNull(pos) is AudioBubbleData) {
                    // Every visible audio bubble is notified with the same payload wrapping
                    // audioData.
                    recyclerView.universalAdapter?.notifyItemChanged(pos, AudioBubbleDelegate.Payload.PlayedAudioPayload(audioData))
                }
            }
            Unit
        }
        7 -> {
            val infoFragment = target as SeriesInfoFragment
            val event = p1 as Event
            // As in branch 0, a detached fragment has no activity, so the event is dropped.
            infoFragment.activity?.runOnUiThread(
                SeriesEventRunnable(event, infoFragment, 0)
            )
            Unit
        }
        // 8: a track tap through DefaultTracksAdapter.handleClick (absent: the Epoxy controller hands taps to its own clickListener lambda); nothing builds kind 8.
        9 -> {
            val mainActivity = target as MainActivity
            val event = p1 as Event
            mainActivity.runOnUiThread(
                MainActivityTask2(event, mainActivity, 0)
            )
            Unit
        }
        10 -> {
            val introFragment = target as SeriesIntroFragment
            val event = p1 as Event
            val eventType = event.type
            // Only UPDATE_SERIES_INTRO_SCREEN and SUBSCRIPTION_TAB reload the intro; other event
            // types do nothing.
            if (eventType == AppEvent.UPDATE_SERIES_INTRO_SCREEN) {
                if (event.items.size == 0) {
                    val controller = introFragment.viewModel
                    if (controller != null) {
                        controller.loadIntroSeries(
                            introFragment.series?.slug!!,
                            introFragment.series?.lastContentUnit
                        )
                    }
                } else {
                    // The safe call skips evaluating the arguments when viewModel is null, so the
                    // slug!! check runs only when there is a view model.
                    introFragment.viewModel?.loadIntroSeries(introFragment.series?.slug!!, introFragment.series?.lastContentUnit)
                }
            } else if (eventType == AppEvent.SUBSCRIPTION_TAB) {
                introFragment.viewModel?.loadIntroSeries(introFragment.series?.slug!!, introFragment.series?.lastContentUnit)
            }
            Unit
        }
        else -> {
            val commentsFragment = target as CommentsFragment
            val linkData = p1 as OpenGraphResult

            val linkLayout = commentsFragment.binding.previewLinkLayoutWhite
            linkLayout.root.setVisibility(View.VISIBLE)
            // The layout is shown before it is filled, and a null title shows as empty text.
            linkLayout.tvLinkTitleWhite.text = linkData.title ?: ""

            // The image view is shown only for a non-blank image link. Otherwise it is set to
            // GONE, so it takes no space in the preview.
            if (AppUtils2.isNotBlank(linkData.image)) {
                val imageView = commentsFragment.binding.previewLinkLayoutWhite.ivLinkImageWhite
                ImageLoader.loadWithPlaceholder(imageView, linkData.image)
                commentsFragment.binding.previewLinkLayoutWhite.ivLinkImageWhite.visibility = View.VISIBLE
            } else {
                commentsFragment.binding.previewLinkLayoutWhite.ivLinkImageWhite.visibility = View.GONE
            }

            // siteName is set as given, with no null fallback of the kind the title has.
            commentsFragment.binding.previewLinkLayoutWhite.tvLinkDomainWhite.text = linkData.siteName
            Unit
        }
        }
    }
}
