package chat.ui

import android.content.Context
import android.net.ConnectivityManager
import app.chat.model5.ChatEvent
import app.chat.model5.ChatItem
import app.chat.model5.ChatMessageData
import app.chat.model5.SeparatorMessageData
import app.series.intro.TaskRunner
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import syncjob.SyncHelper
import syncjob.SyncRetryListener
import syncmodel.SyncPayload
import syncstore.ObservableSource

/**
 * Runnable carrying one of two jobs, picked by the constructor and stored in task; arguments are
 * kept untyped and cast back in run, so each constructor must fill them in this order.
 */
class ChatTask : Runnable {

    private var task: Int = 0
    private var firstArg: Any? = null
    private var secondArg: Any? = null
    private var thirdArg: Any? = null
    private var position = 0

    /**
     * Task 0: refreshes the tail and margin of the chat item at position.
     */
    constructor(adapterData: ArrayList<*>, chatData: ChatItem, chatWindow: ChatWindow, position: Int) {
        this.task = 0
        this.firstArg = adapterData
        this.secondArg = chatData
        this.thirdArg = chatWindow
        this.position = position
    }

    /**
     * Task 1: runs a sync of syncPayload; runnable is always invoked afterwards.
     */
    constructor(syncHelper: SyncHelper, syncPayload: SyncPayload, position: Int, runnable: Runnable) {
        this.task = 1
        this.firstArg = syncHelper
        this.secondArg = syncPayload
        this.thirdArg = runnable
        this.position = position
    }

    override fun run() {
        when (task) {
            0 -> {
                val adapterData = firstArg as ArrayList<*>
                val chatData = secondArg as ChatItem
                val chatWindow = thirdArg as ChatWindow
                // True whenever the list holds more than one entry, and that alone makes
                // isLastMessageInCollection true below.
                val hasHeader = adapterData.size > 1
                // Find the last chat item in the list
                val previousIterator = adapterData.listIterator(adapterData.size)
                // Stays null if no ChatItem is found, and then nothing is updated.
                var previousData: Any? = null
                while (previousIterator.hasPrevious()) {
                    val candidate = previousIterator.previous()
                    if (candidate is ChatItem) {
                        previousData = candidate
                        break
                    }
                }
                if (previousData is ChatMessageData) {
                    if (chatData is SeparatorMessageData) {
                        chatData.isLastMessageInWindow = false
                        // True if hasHeader is set or the owner differs from the previous item's
                        // owner.
                        chatData.isLastMessageInCollection = ((hasHeader || chatData.owner != previousData.owner) ) == true
                        // The payload lets the adapter rebind only tail and margin instead of the
                        // whole row.
                        chatWindow.adapter?.notifyItemChanged(position, ChatEvent.UPDATE_TAIL_AND_MARGIN)
                    }
                }
            }
            1 -> {
                val syncHelper = firstArg as SyncHelper
                val syncPayload = secondArg as SyncPayload
                val runnable = thirdArg as Runnable
                // On SynchronizationException the payload is rescheduled with position + 1, e.g. 2
                // becomes 3.
                try {
                    (syncHelper.observers as ObservableSource).execute(
                        TaskRunner(
                            syncHelper.target, 2
                        )
                    )
                    // activeNetworkInfo is null with no network, so comparing to true treats that
                    // as offline.
                    if ((syncHelper.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true) {
                        syncHelper.sync(syncPayload, position)
                    } else {
                        (syncHelper.observers as ObservableSource).execute(
                            androidx.media3.common.f(
                                syncHelper,
                                syncPayload,
                                position,
                                2
                            )
                        )
                    }
                } catch (e: SynchronizationException) {
                    (syncHelper.errorHandler as SyncRetryListener).schedule(syncPayload, position + 1, false)
                } finally {
                    // Runs after a sync, a deferral or any exception, so the caller's callback is
                    // never skipped.
                    runnable.run()
                }
            }
        }
    }
}
