/*
 * Stand-in for the Freshchat SDK's unread-count callback (see Freshchat.java in this folder).
 */
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
  void onResult(int unreadCount);
}
