/*
 * Serves as one LiveData observer type that routes each change, by an integer kind, to the target
 * it was built with. Most kinds cast the target and forward the value to a callback such as
 * AudioPlaybackCallback, ChatLambda, ChatViewStateUpdater, ActionHandler or CameraResultCallback.
 * Kind 11 handles participant-list results for ParticipantInfoFragment by refilling its adapter,
 * its member count and its MQTT presence subscriptions. Kind 13 handles read-receipt results for
 * ReadReceiptsFragment. Both map ApiResult statuses to progress bar visibility and close the host
 * activity on logout errors.
 */
package actions

import android.view.View
import app.base.ThemedActivity
import app.chat.model3.ApiResult
import app.chat.model3.ParticipantList
import app.chat.model3.ReadReceiptsResponse
import app.chat.model3.ResultStatus
import app.chat.model5.BubbleSide
import app.chat.model5.OwnerData
import app.chat.model5.ParticipantInfoItemData
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ChatLambda
import app.chat.ui2.ChatViewStateUpdater
import app.chat.ui2.formatLastSeen
import app.chat.ui2.ParticipantInfoFragment
import app.chat.ui2.ReadReceiptsFragment
import app.chat.ui2.matchesCurrentUser
import app.chat.ui3.ChatDateFormatter
import app.zalvozo.ChatSdkInit
import app.events.Event
import app.home.listeners.ActionHandler
import app.media4.CameraResultCallback
import app.mqtt.MqttClientHolder
import app.mqtt2.MqttAuthOptions
import app.mqtt2.MqttSubscription
import app.network.model.MqttAuthData
import app.series.TaskRunnable
import app.snippet2.setLabelSpec
import app.ui.label.LabelSpec
import app.ui.label.RichTextData
import chatadapter.ItemListAdapter
import com.elsator.android.R
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import image.model.ImageModel
import androidx.lifecycle.Observer as ChangeObserver

/**
 * Target and kind must agree: each branch casts target unchecked, so a mismatched pair throws
 * ClassCastException on the first change.
 */
class ObserverDispatcher(
    val target: Any,
    val kind: Int,
) : ChangeObserver<Any?> {
    // The kind selects which observer target receives the changed value.
    override fun onChanged(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 share the playback handler; MediaViewHolder uses kind 0.
            0, 1 -> (target as AudioPlaybackCallback).invoke(value)
            2 -> {
                val activity = target as ThemedActivity
                // Kind 2 expects an Event and posts a TaskRunnable with code 19 to the activity's
                // UI thread instead of running it inline.
                activity.runOnUiThread(TaskRunnable(activity, value as Event, 19))
            }
            3, 4, 5, 6 -> (target as ChatLambda).invoke(value)
            7, 8, 9, 10 -> (target as ChatViewStateUpdater).invoke(value)
            // Kind 11 expects an ApiResult whose data, on success, is a ParticipantList or null.
            11 -> {
                val fragment = target as ParticipantInfoFragment
                val result = value as ApiResult<*>
                val data = result.data
                when (result.status) {
                    ResultStatus.LOADING -> {
                        fragment.progressBar?.visibility = View.VISIBLE
                    }
                    ResultStatus.SUCCESS -> {
                        val adapter = fragment.adapter
                        fragment.progressBar?.visibility = View.GONE
                        // The adapter is refilled only when the fragment has a recycler view, but
                        // the subscription step below runs either way.
                        if (fragment.recyclerView != null) {
                            val participantList = data as ParticipantList?
                            val items = if (participantList != null) {
                                val list = ArrayList<ParticipantInfoItemData>()
                                participantList.participants?.forEach { participant ->
                                    var lastSeen: RichTextData? = null
                                    // Status 1 is treated as online, so only other statuses get a
                                    // last-seen label, and only when lastSeenTime is not 0. A null
                                    // lastSeenTime passes this check but still leaves lastSeen
                                    // null.
                                    if (participant.presence?.currentStatus?.status != 1) {
                                        if (participant.presence?.currentStatus?.lastSeenTime != 0L) {
                                            lastSeen = participant.presence?.currentStatus?.lastSeenTime?.let {
                                                formatLastSeen(it)
                                            }
                                        }
                                    }
                                    val type = participant.clientId
                                    val imageUrl = participant.photoUrl
                                    val name = participant.name
                                    val id = participant.userId
                                    // Participants missing clientId, photoUrl, name or userId are
                                    // left out of the list, though their presence info still
                                    // reaches the subscriptions.
                                    if (type != null && imageUrl != null && name != null && id != null) {
                                        val userId = id
                                        // Each participant is compared with the current user, so
                                        // one's own entry is marked SENDER and everyone else
                                        // RECEIVER.
                                        val side = if (matchesCurrentUser(participant.clientId, participant.userId)) {
                                            BubbleSide.SENDER
                                        } else {
                                            BubbleSide.RECEIVER
                                        }
                                        val image = ImageModel(imageUrl)
                                        val nameText = RichTextData(name)
                                        val owner = OwnerData(ownerType = side, ownerClientId = type, ownerId = userId, ownerPicture = image, ownerName = nameText)
                                        val isOnline = participant.presence?.currentStatus?.status == 1
                                        // A missing last-seen becomes RichTextData(null) instead
                                        // of null, as happens for online participants.
                                        val lastSeenText = lastSeen ?: RichTextData(null)
                                        val channel = participant.presence?.presencePubsubInfo?.topic
                                        list.add(ParticipantInfoItemData(owner, lastSeenText, isOnline, channel))
                                    }
                                }
                                list
                            } else {
                                null
                            }
                            // items is null only when data is null; an empty participant list
                            // still clears the adapter and shows a count of 0.
                            if (items != null) {
                                adapter.clearItems()
                                adapter.addItems(items)
                                val countView = fragment.numberOfParticipants
                                // Prefers the context held by AppContextHolder and falls back to
                                // the SDK's app context; with neither, the count text is empty.
                                val context = AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext
                                // The string is formatted with the number of kept items, for
                                // example 3 when three of five participants had all fields.
                                val membersText = context?.resources?.getString(R.string.chat_sdk_members, items.size) ?: ""
                                countView.setLabelSpec(
                                    LabelSpec.factory.fromSource(
                                        type = 24,
                                        text = membersText,
                                        textColorRes = R.color.sushi_grey_800
                                    )
                                )
                                fragment.numberOfParticipants.visibility = View.VISIBLE
                            }
                        }
                        // Built from every participant, not only the ones kept in the list above;
                        // a null ParticipantList gives null, and no subscriptions are collected.
                        val pubsubInfos = (data as ParticipantList?)?.participants?.map { it.presence?.presencePubsubInfo }
                        val arguments = fragment.arguments
                        if (arguments != null) {
                            // Without MQTT auth data in the fragment arguments, no subscription is
                            // attempted.
                            val authData = arguments.getSerializable("ARG_MQTT_AUTH_DATA") as? MqttAuthData
                            if (authData != null) {
                                val subscriptions = ArrayList<MqttSubscription>()
                                pubsubInfos?.forEach { info ->
                                    val channel = info?.topic
                                    val qos = info?.qos
                                    // Only entries with both a channel and a qos become
                                    // subscriptions. `subscribe` is still called when none qualify.
                                    val subscription = if (channel != null && qos != null) {
                                        MqttSubscription(channel, qos.toInt())
                                    } else {
                                        null
                                    }
                                    if (subscription != null) {
                                        subscriptions.add(subscription)
                                    }
                                }
                                // Subscribing needs a live activity, so a finishing or destroyed
                                // one skips it.
                                val activity = fragment.activity?.takeIf { !it.isFinishing and !it.isDestroyed }
                                if (activity != null) {
                                    // The fragment is passed to the client together with the
                                    // subscription list and with the user name, password and
                                    // keep-alive from the auth data.
                                    MqttClientHolder.getClient(activity).subscribe(
                                        subscriptions,
                                        fragment,
                                        MqttAuthOptions(authData.mqttUserName, authData.mqttPassword, authData.keepAliveTime)
                                    )
                                }
                            }
                        }
                    }
                    ResultStatus.ERROR -> {
                        fragment.progressBar?.visibility = View.GONE
                    }
                    // A logout error ends the host with result 1, after casting the listener to
                    // ChatSDKMainActivity.
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        fragment.listener?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
                    }
                    // RETRY_FAILED leaves the progress bar in its current state.
                    ResultStatus.RETRY_FAILED -> {
                    }
                }
            }
            // Kinds 12 and 14 both forward to the same ActionHandler call.
            12, 14 -> (target as ActionHandler).invoke(value)
            13 -> {
                val fragment = target as ReadReceiptsFragment
                // Kind 13 expects a Pair of the message id and an ApiResult holding a
                // ReadReceiptsResponse.
                val pair = value as Pair<*, *>
                val result = pair.second as ApiResult<*>
                when (result.status) {
                    ResultStatus.LOADING -> {
                        fragment.progressBar?.visibility = View.VISIBLE
                    }
                    ResultStatus.SUCCESS -> {
                        val response = result.data as ReadReceiptsResponse?
                        if (response?.success == true) {
                            val container = fragment.chatHolder
                            val adapter = fragment.adapter
                            // Items are built only when chatHolder and its context are non-null.
                            val items = if (container != null && container.context != null) {
                                val receipts = (result.data as ReadReceiptsResponse?)?.events?.readEvents
                                val list = ArrayList<ParticipantInfoItemData>()
                                receipts?.forEach { receipt ->
                                    val type = receipt.clientId
                                    val id = receipt.userId
                                    val name = receipt.userName
                                    val imageUrl = receipt.photoUrl
                                    val timestamp = receipt.timestamp
                                    // Receipts lacking any of the five fields are skipped.
                                    if (type != null && id != null && name != null && imageUrl != null && timestamp != null) {
                                        val time = timestamp.toLong()
                                        val userId = id
                                        val side = if (matchesCurrentUser(type, userId)) {
                                            BubbleSide.SENDER
                                        } else {
                                            BubbleSide.RECEIVER
                                        }
                                        val nameText = RichTextData(name)
                                        val image = ImageModel(imageUrl)
                                        val owner = OwnerData(ownerType = side, ownerClientId = type, ownerId = userId, ownerPicture = image, ownerName = nameText)
                                        // The read-time label is the date label and the time of
                                        // day joined by a bullet.
                                        val readAt = RichTextData(
                                            ChatDateFormatter.formatDateLabel(time) + " \u2022 " + ChatDateFormatter.formatTime(time)
                                        )
                                        // Read receipts carry no online flag and no presence
                                        // channel.
                                        list.add(ParticipantInfoItemData(owner, readAt, null, null))
                                    }
                                }
                                list
                            } else {
                                null
                            }
                            // Results for a message other than the fragment's current one are
                            // dropped, so a late reply cannot overwrite the list.
                            if (pair.first == fragment.messageId && items != null) {
                                adapter.clearItems()
                                adapter.addItems(items)
                            }
                        }
                        // The progress bar is hidden after any SUCCESS, whether or not the list
                        // changed.
                        fragment.progressBar?.visibility = View.GONE
                    }
                    ResultStatus.ERROR -> {
                        fragment.progressBar?.visibility = View.GONE
                    }
                    ResultStatus.LOGOUT_USER_ERROR -> {
                        // Same logout handling as kind 11, but through the fragment's host.
                        fragment.host?.let { (it as ChatSDKMainActivity).finishWithResult(1) }
                    }
                    ResultStatus.RETRY_FAILED -> {
                    }
                }
            }
            // Kinds 15 and 16, and any unlisted kind, go to CameraResultCallback.
            15, 16 -> (target as CameraResultCallback).invoke(value)
            else -> (target as CameraResultCallback).invoke(value)
        }
    }
}
