/*
 * Stand-in for the Freshchat SDK's conversation filter (see Freshchat.java in this folder).
 */
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConversationOptions {
  private final List<String> tags = new ArrayList<>();
  private String title;

  public ConversationOptions filterByTags(Collection<String> tags, String title) {
    this.tags.clear();
    this.tags.addAll(tags);
    this.title = title;
    return this;
  }

  public List<String> getTags() {
    return tags;
  }

  public String getTitle() {
    return title;
  }
}
