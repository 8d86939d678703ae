/*
 * Turns each value a live-data source emits into updates on a ChatViewModel. Each kind casts the
 * incoming pair to its own shape, republishes it on a matching live-data field and, where the
 * response carries ids or messages, patches the repository's message store. Kinds 0 to 4 expect
 * target to be the ChatViewModel. Any other kind reads target as a file id string and acts as a
 * predicate on FileUploadInfo, returning a Boolean where the other kinds return Unit.
 */
package app.chat4

import app.analytics3.Analytics
import app.chat.model4.SendMessageQueueData
import image.model.ImageModel
import analytics5.GsonProvider
import com.google.gson.reflect.TypeToken
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import app.chat.model3.ApiResult
import app.chat.model3.DynamicNodeTapResponse
import app.chat.model3.FileUploadInfo
import app.chat.model3.GetMessageResponse
import app.chat.model3.MediaUrlResponse
import app.chat.model3.ResultStatus
import app.chat.model3.SendMessageResponse
import network.QueuedMessageResponse
import chat.ui.MessageSectionItem
import app.chat.model5.ChatMessageSnippet
import app.chat.model5.ImageData

// Observer body shared by several live-data sources; [kind] selects the branch that runs.
class MessageUpdateHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
      when (this.kind) {
        0 -> {
          // The first value is the internal message id of the stored item, and the second is the
          // result holding its media URL.
          val result: Pair<String, ApiResult<MediaUrlResponse>> = p1 as Pair<String, ApiResult<MediaUrlResponse>>
          val viewModel = target as ChatViewModel
          val mediaUrl = result.second.data?.url
          // With no URL in the response the stored items stay untouched, but the pair is still
          // published below.
          if (mediaUrl != null) {
              for (section in viewModel.repository.messageStore.sections) {
                    // Every section is searched for the id, so a match in more than one section is
                    // patched in each.
                    val item = section.findByInternalMessageId(result.first) ?: continue
                    ((item.chatCollectionData as? ImageData))?.apply {
                        // Only the URL changes; the new model keeps the previous image's height
                        // and width.
                        image = ImageModel(url = mediaUrl, height = image.height, width = image.width)
                    }
                    ((item.chatCollectionData as? ChatMessageSnippet))?.apply {
                        // The path is set first because the playback call below reads path.
                        path = mediaUrl
                        // Played in the chat screen's video preview, as its other media links are.
                        (viewModel.chatFragment.activity as? ChatSDKMainActivity)?.openUrlFragment(null, path, key)
                    }
                }
          }
          // Set after the store is patched, so observers see the items with the new URL.
          viewModel.mediaUrlLiveData.setValue(result)
        }
        1 -> {
          val result: Pair<String, ApiResult<List<String>>> = p1 as Pair<String, ApiResult<List<String>>>
          val viewModel = target as ChatViewModel
          viewModel.loadingLiveData.setValue(result)
          // Any status other than LOADING, success or failure, calls onTopicsSubscribed.
          if (result.second.status !== ResultStatus.LOADING) viewModel.onTopicsSubscribed(null)
        }
        2 -> {
          val result: Pair<String?, ApiResult<SendMessageResponse>> = p1 as Pair<String?, ApiResult<SendMessageResponse>>
          val viewModel = target as ChatViewModel
          viewModel.sendResultLiveData.setValue(result)
          if (result.second.status !== ResultStatus.LOADING) viewModel.onTopicsSubscribed(null)
          val response = result.second.data
          if (response != null) {
              // The local id is swapped for the response's internalMessageId only when both ids
              // are present.
              val replacementId = response.internalMessageId
              val messageId = result.component1()
              if (messageId != null && replacementId != null) {
                  viewModel.repository.messageStore.updateMessageId(messageId, replacementId)
              }
          }
          // Runs after the id swap above and passes the original local id, not the replacement.
          if (result.second.data?.success == true) {
              viewModel.repository.deleteMessage(result.component1() ?: "", false)
          }
        }
        3 -> {
          val result: Pair<SendMessageQueueData?, ApiResult<QueuedMessageResponse>?> = p1 as Pair<SendMessageQueueData?, ApiResult<QueuedMessageResponse>?>
          val viewModel = target as ChatViewModel
          viewModel.sendMessageLiveData.setValue(result)
          // A null result also differs from LOADING, so it still calls onTopicsSubscribed.
          if (result.second?.status !== ResultStatus.LOADING) viewModel.onTopicsSubscribed(null)
          val message = result.second?.data?.message
          if (message != null) {
              // The message has no fixed type, so it is turned into a JSON tree and read back as a
              // DynamicNodeTapResponse.
              val type = object : TypeToken<DynamicNodeTapResponse>() {}.type
              val response: DynamicNodeTapResponse? = try {
                  val gson = GsonProvider.getGson()
                  gson.fromJson(gson.toJsonTree(message).asJsonObject, type)
              } catch (e: Exception) {
                  Analytics.logException(e)
                  null
              }
              val queueId = result.first?.messageId
              val messageId = response?.internalMessageId
              if (queueId != null && messageId != null) {
                  viewModel.repository.messageStore.updateMessageId(queueId, messageId)
                  // Unlike kind 2, the id is swapped whatever the status, but the queued entry is
                  // deleted only on SUCCESS.
                  if (result.second?.status == ResultStatus.SUCCESS) {
                      viewModel.repository.deleteMessage(queueId, false)
                  }
              }
          }
        }
        4 -> {
          val result: Pair<Boolean?, ApiResult<GetMessageResponse>> = p1 as Pair<Boolean?, ApiResult<GetMessageResponse>>
          val viewModel = target as ChatViewModel
          // Counts only items the store places into a day section; messages mapped to null, or
          // refused by the store, add nothing.
          var loadedCount = 0
          if (result.second.status === ResultStatus.SUCCESS) {
              val mapper = viewModel.messageMapper
              val olderMessages = result.first
              // A missing message list is treated as empty, so a count of 0 and the rebuilt list
              // are still published.
              for (message in result.second.data?.messages ?: emptyList()) {
                  try {
                      // Read before the item is stored, so onJourneyMessageDecoded gets the latest
                      // key as it was before this message.
                      val originalLatestKey = viewModel.repository.messageStore.findLatest(null)
                      val sectionItem: MessageSectionItem? = mapper.toMessageSectionItem(message)
                      if (sectionItem != null) {
                            // A first value of true sends the item through add; false or null
                            // sends it through insert.
                            if (olderMessages == true) {
                                val daySection = viewModel.repository.messageStore.add(sectionItem)
                                if (daySection != null) loadedCount++
                          } else {
                                val daySection = viewModel.repository.messageStore.insert(sectionItem)
                                if (daySection != null) loadedCount++
                          }
                          mapper.onJourneyMessageDecoded(message, originalLatestKey)
                      }
                  } catch (e: Exception) {
                      Analytics.logException(e)
                  }
              }
              // For example, three messages where one maps to null and two are stored publish the
              // pair (2, list).
              viewModel.repliesLiveData.setValue(Pair(loadedCount, mapper.buildMessageList()))
          }
          // The raw result is published on every status, after any replies update.
          viewModel.fetchLiveData.setValue(result.second)
        }
        else -> {
          // For any other kind target is a file id, and the handler returns true only for the
          // FileUploadInfo with that id.
          val fileId = target as String
          return (p1 as FileUploadInfo).fileId == fileId
        }
      }
      // Every branch except the file-id filter ends here and returns Unit.
      return Unit
    }

}
