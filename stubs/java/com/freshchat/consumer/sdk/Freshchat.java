/*
 * Stand-in for the Freshchat support-chat SDK, which no registry this build uses serves. It keeps
 * the user properties the app sets and lets the app's calls run; there is no chat service behind
 * it, so conversations do not open. A push whose data says it comes from the support chat
 * (source "freshchat") is kept as an unread message until the conversations are shown; each change
 * of that count is broadcast (ACTION_UNREAD_COUNT_CHANGED) to the app, which asks for the count.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public final class Freshchat {
  private static final String TAG = "Freshchat";
  private static Freshchat instance;

  /** Broadcast to the app's own package each time the unread count changes. */
  public static final String ACTION_UNREAD_COUNT_CHANGED = "com.freshchat.consumer.sdk.UNREAD_COUNT_CHANGED";

  private final Map<String, String> userProperties = new HashMap<>();
  private int unreadCount;

  private Freshchat() {
  }

  public static synchronized Freshchat getInstance(Context context) {
    if (instance == null) {
      instance = new Freshchat();
    }
    return instance;
  }

  public void setUserProperties(Map<String, String> properties) {
    userProperties.putAll(properties);
  }

  public Map<String, String> getUserProperties() {
    return userProperties;
  }

  public static void resetUser(Context context) {
    getInstance(context).userProperties.clear();
  }

  public static void showConversations(Context context) {
    Log.i(TAG, "support chat is not available in this build");
    getInstance(context).setUnreadCount(context, 0);
  }

  public static void showConversations(Context context, ConversationOptions options) {
    Log.i(TAG, "support chat is not available in this build: " + options.getTitle());
    getInstance(context).setUnreadCount(context, 0);
  }

  public static boolean isFreshchatNotification(RemoteMessage message) {
    return "freshchat".equals(message.getData().get("source"));
  }

  public static void handleFcmMessage(Context context, RemoteMessage message) {
    Freshchat chat = getInstance(context);
    chat.setUnreadCount(context, chat.unreadCount + 1);
  }

  /** Hands the unread count to the callback on the main thread. */
  public void getUnreadCountAsync(UnreadCountCallback callback) {
    int count = unreadCount;
    new Handler(Looper.getMainLooper()).post(() -> callback.onResult(count));
  }

  private synchronized void setUnreadCount(Context context, int count) {
    if (count == unreadCount) return;
    unreadCount = count;
    context.sendBroadcast(new Intent(ACTION_UNREAD_COUNT_CHANGED).setPackage(context.getPackageName()));
  }
}
