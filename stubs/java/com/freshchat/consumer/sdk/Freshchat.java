/*
 * Stand-in for the Freshchat support-chat SDK, which no registry this build uses serves. It keeps
 * the user properties the app sets and lets the app's calls run; there is no chat service behind
 * it, so conversations do not open and no chat push is ever recognised.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public final class Freshchat {
  private static final String TAG = "Freshchat";
  private static Freshchat instance;

  private final Map<String, String> userProperties = new HashMap<>();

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
  }

  public static void showConversations(Context context, ConversationOptions options) {
    Log.i(TAG, "support chat is not available in this build: " + options.getTitle());
  }

  public static boolean isFreshchatNotification(RemoteMessage message) {
    return false;
  }

  public static void handleFcmMessage(Context context, RemoteMessage message) {
  }
}
