/*
 * Image-load callback for the expanded image screen that resumes its postponed enter transition
 * when loading finishes. It does this on success and on error alike, so a failed load does not
 * leave the transition waiting.
 */
package app.chat.actions;

import com.zomato.chatsdk.activities.ExpandedImageActivity;

import java.util.ArrayList;

import app.imageloader.ImageLoader;

public final class PostponedTransitionCallback implements ImageLoader.LoadCallback {
  public final ExpandedImageActivity activity;

  public PostponedTransitionCallback(ExpandedImageActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStart() {
  }

  @Override
  public final void onSuccess() {
    this.activity.startPostponedEnterTransition();
  }

  @Override
  public final void onError(Exception exception, ArrayList errors) {
    this.activity.startPostponedEnterTransition();
  }
}
