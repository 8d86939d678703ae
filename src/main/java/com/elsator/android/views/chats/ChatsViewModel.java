/*
 * Connects a chat screen to ChatsModule in both directions. The send, join, fetch and delete calls
 * go straight to the module. The module's success and failure callbacks come back to this view
 * model, which passes each one unchanged to the fragment given to the constructor. Nothing is
 * stored here; each response reaches the fragment through its ChatsModule.Listener methods.
 */
package com.elsator.android.views.chats;

import kotlin.jvm.internal.Intrinsics;

import com.elsator.android.data.model.ChatRoom;
import com.elsator.android.data.model.ChatsApiResponse;
import com.elsator.android.views.base.BaseViewModel;

public final class ChatsViewModel extends BaseViewModel implements ChatsModule.Listener {
    private final ChatsModule module;
    /**
     * The fragment, cast to the listener type; every callback is forwarded to it with the same
     * arguments.
     */
    private final ChatsModule.Listener listener;

    @Override
    public void onChatMessageSentApiSuccess() {
        this.listener.onChatMessageSentApiSuccess();
    }

    @Override
    public void onChatMessageSentApiFailure(int errorCode, String message) {
        // These null checks stop null strings and objects coming from the module before they reach
        // the fragment.
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onChatMessageSentApiFailure(errorCode, message);
    }

    @Override
    public void onChatRoomMessagesApiSuccess(ChatsApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onChatRoomMessagesApiSuccess(response);
    }

    @Override
    public void onChatRoomMessagesApiFailure(int errorCode, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onChatRoomMessagesApiFailure(errorCode, message);
    }

    @Override
    public void onChatRoomJoinSuccess(int status, ChatRoom chatRoom) {
        Intrinsics.checkNotNullParameter(chatRoom, "chatRoom");
        this.listener.onChatRoomJoinSuccess(status, chatRoom);
    }

    @Override
    public void onChatRoomJoinFailure(int status, String message, int errorCode) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onChatRoomJoinFailure(status, message, errorCode);
    }

    @Override
    public void onChatRoomsApiSuccess(ChatsApiResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.listener.onChatRoomsApiSuccess(response);
    }

    @Override
    public void onChatRoomsApiFailure(int errorCode, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.listener.onChatRoomsApiFailure(errorCode, message);
    }

    /**
     * Requests only start work in the module; their outcome comes back through the callbacks
     * above.
     */
    public final void sendMessage(String chatId, String message) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(message, "message");
        this.module.sendMessage(chatId, message);
    }

    public final void joinChatRoom(int status, String chatId) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.module.joinChatRoom(status, chatId);
    }

    public final void fetchChatRooms(int status) {
        this.module.fetchChatRooms(status);
    }

    public final void deleteMessage(String chatId, int status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.module.deleteMessage(chatId, status);
    }

    public final void fetchChats(String chatId, int status, int errorCode) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.module.fetchChats(chatId, status, errorCode);
    }

    /**
     * Accepts Object, so a fragment that does not implement ChatsModule.Listener fails here with
     * ClassCastException rather than at the first callback. module is built before listener is
     * assigned, so the module must not call back from within its own constructor.
     */
    public ChatsViewModel(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "fragment");
        this.module = new ChatsModule(this);
        this.listener = (ChatsModule.Listener) obj;
    }
}
