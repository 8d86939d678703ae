/*
 * Shows a compact bottom video player that plays a list of video URLs and mirrors its playback
 * state into shared fields on CommonUtil.INSTANCE: current index, seek position, paused flag, URL
 * list and series. The host must call setExoPlayer to attach the player and its callbacks, setData
 * to supply the series and its units, and then setUris to load the URLs and resume at the stored
 * index and position. Player callbacks and the next, previous, play, pause, close and series
 * buttons all move that shared index. After each move, setSeriesProgress redraws the title, the
 * "n/total" counter and the progress bar. Analytics events go out only while isCurrentItemInRange
 * holds, so clearData, which nulls data, silences them.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.b_2;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Tracks;

import ranges.RangeUtils;

import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.gson.Gson;
import com.elsator.android.R;
import com.elsator.android.data.model.BottomPlayerData;
import com.elsator.android.data.model.Series;
import com.elsator.android.data.model.VideoContentUnit;
import com.elsator.android.databinding.ItemBottomPlayerV2Binding;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.utils.CommonUtil;
import com.elsator.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * All positions and durations here are whole seconds: they are turned into text with
 * TimeUnit.SECONDS.toMillis, and the same second values feed the progress bar.
 */
public final class UIBottomPlayerV2 extends FrameLayout {
   /**
    * Receives close, pause/play and open-series requests; it stays null until setExoPlayer is
    * called, and every use checks for null.
    */
   private Listener listener;
   private boolean pauseClicked;
   private ItemBottomPlayerV2Binding binding;
   /**
    * Supplies the series and the unit list that the shared index points into. Being null makes
    * isCurrentItemInRange false, which turns off every event and progress redraw.
    */
   private BottomPlayerData data;
   /**
    * Cached unit at the shared index. Callers refresh it through getCurrentVideoItem after each
    * index change, and event properties read it.
    */
   private VideoContentUnit videoItem;
   /**
    * Set by the next and previous button handlers so that the onNextVideo/onPrevVideo callbacks
    * that follow skip their own "next_video"/"prev_video" event; each callback clears it again.
    */
   private boolean skipVideoClicked;

   public UIBottomPlayerV2(Context context) {
      super(context);
      this.initView();
   }

   public UIBottomPlayerV2(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView();
      this.initAttributes(attrs);
   }

   public UIBottomPlayerV2(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView();
      this.initAttributes(attrs);
   }

   private void initAttributes(AttributeSet attrs) {
      this.getContext().obtainStyledAttributes(attrs, R.styleable.UIComponentEmptyStates).recycle();
   }

   /**
    * Inflates the layout without a parent and adds its root, then wires the buttons. Every
    * constructor calls this first, so the binding exists before any attributes are read.
    */
   private void initView() {
      this.binding = ItemBottomPlayerV2Binding.inflate(LayoutInflater.from(this.getContext()));
      this.addView(this.binding != null ? this.binding.getRoot() : null);
      this.setClickListeners();
   }

   /**
    * Must run before playback callbacks can update the view. It sets up the bound player and
    * registers one listener that keeps the shared index, the seek position and the on-screen
    * labels in step with what the player reports.
    */
   public final void setExoPlayer(Listener listener) {
      this.listener = listener;
      // The captured local lets the anonymous listener below reach the labels and buttons without
      // reading the field again.
      ItemBottomPlayerV2Binding playerBinding = binding;
      if (playerBinding == null) {
         return;
      } else {
         ElsatorVideoPlayer player = playerBinding != null ? playerBinding.mPlayer : null;
         if (player != null) {
            player.setExoPlayer();
         }

         player = binding != null ? binding.mPlayer : null;
         if (player != null) {
            player.setPlayerListener(new ElsatorVideoPlayer.Listener() {
               @Override
               public void onVideoBuffering() {
               }

               @Override
               public void onVideoReady() {
                  // Shows the cached item's duration in seconds, or 0 when there is none. For
                  // example, 95 becomes 95000 ms for TimeUtils.getStringForTime.
                  TextView exoDuration = playerBinding.exoDuration;
                  VideoContentUnit item = UIBottomPlayerV2.this.getVideoItem();
                  Long duration = item != null ? item.getDuration() : null;
                  long seconds = duration != null ? duration : 0L;
                  exoDuration.setText(String.valueOf(TimeUtils.getStringForTime(TimeUnit.SECONDS.toMillis(seconds))));
                  UIBottomPlayerV2 view = UIBottomPlayerV2.this;
                  // Re-reads the unit at the shared index, so the check below sees the item that
                  // is now ready.
                  view.setVideoItem(view.getCurrentVideoItem());
                  VideoContentUnit currentItem = UIBottomPlayerV2.this.getVideoItem();
                  // The started flag lives on the unit object itself, so "video_started" is sent
                  // at most once per unit instance, however many times the player becomes ready
                  // again.
                  if (currentItem != null && !currentItem.getVideoStartEventFired()) {
                     VideoContentUnit startedItem = UIBottomPlayerV2.this.getVideoItem();
                     if (startedItem != null) {
                        startedItem.setVideoStartEventFired(true);
                     }

                     EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("video_started");
                     CommonUtil util = CommonUtil.INSTANCE;
                     // The seek position comes from the shared field last written by
                     // onVideoProgress or reset by a track change, not from the player.
                     builder = builder.addProperty("seek_position", util.getPipVideoSeekPosition());
                     VideoContentUnit eventItem = UIBottomPlayerV2.this.getVideoItem();
                     builder = builder.addProperty("video_id", eventItem != null ? eventItem.getId() : null);
                     Integer seriesId = null;
                     // The series id comes from the shared pip series, not from this view's data.
                     // It stays null when no pip series is set.
                     if (util != null) {
                        Series pipSeries = util.getPipSeries();
                        if (pipSeries != null) {
                           seriesId = pipSeries.getId();
                        }
                     }

                     b_2.e(builder, "series_id", seriesId, "status", "bottom_player");
                  }
               }

               @Override
               public void onVideoError(PlaybackException error) {
               }

               @Override
               public void onTracksChanged(Tracks tracks) {
               }

               @Override
               public void onVideoProgress(long duration) {
                  // The reported value is stored as the shared seek position first, because
                  // updateProgress reads the bar value and the position label from that field.
                  CommonUtil.INSTANCE.setPipVideoSeekPosition(duration);
                  UIBottomPlayerV2.this.updateProgress();
               }

               @Override
               public void onNextVideo(int position, boolean autoPlayed) {
                  // The player's new position becomes the shared index and the seek position
                  // restarts at 0, so the counter and bar describe the new video from its start.
                  CommonUtil.INSTANCE.setPipCurrentVideoItem(position);
                  CommonUtil.INSTANCE.setPipVideoSeekPosition(0L);
                  UIBottomPlayerV2 view = UIBottomPlayerV2.this;
                  view.setVideoItem(view.getCurrentVideoItem());
                  // When a button press caused this change, the click handler has already sent its
                  // own event, so only automatic advances send "next_video" here.
                  if (!UIBottomPlayerV2.this.getSkipVideoClicked() && UIBottomPlayerV2.this.isCurrentItemInRange()) {
                     BottomPlayerData currentData = UIBottomPlayerV2.this.data;
                     Series series = currentData != null ? currentData.getSeries() : null;
                     EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("bottom_player")
                           .addProperty("series_id", series != null ? series.getId() : null)
                           .addProperty("series_slug", series != null ? series.getSlug() : null);
                     VideoContentUnit item = UIBottomPlayerV2.this.getVideoItem();
                     b_2.e(builder, "video_id", item != null ? item.getId() : null, "status", "next_video");
                  }

                  // The flag is cleared whether or not an event was sent, so the next automatic
                  // change is reported again.
                  UIBottomPlayerV2.this.setSkipVideoClicked(false);
                  TextView exoDuration = playerBinding.exoDuration;
                  VideoContentUnit item = UIBottomPlayerV2.this.getVideoItem();
                  Long duration = item != null ? item.getDuration() : null;
                  long seconds = duration != null ? duration : 0L;
                  exoDuration.setText(String.valueOf(TimeUtils.getStringForTime(TimeUnit.SECONDS.toMillis(seconds))));
                  // Redraws the counter and bar maximum for the new item. It runs after the
                  // duration label because both depend on videoItem, which was refreshed above.
                  UIBottomPlayerV2.this.setSeriesProgress();
               }

               @Override
               public void onPrevVideo(int position) {
                  CommonUtil.INSTANCE.setPipCurrentVideoItem(position);
                  CommonUtil.INSTANCE.setPipVideoSeekPosition(0L);
                  UIBottomPlayerV2 view = UIBottomPlayerV2.this;
                  view.setVideoItem(view.getCurrentVideoItem());
                  // Mirrors onNextVideo: user-driven moves were already reported by onPrevClicked,
                  // so only other moves send "prev_video".
                  if (!UIBottomPlayerV2.this.getSkipVideoClicked() && UIBottomPlayerV2.this.isCurrentItemInRange()) {
                     BottomPlayerData currentData = UIBottomPlayerV2.this.data;
                     Series series = currentData != null ? currentData.getSeries() : null;
                     EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("bottom_player")
                           .addProperty("series_id", series != null ? series.getId() : null)
                           .addProperty("series_slug", series != null ? series.getSlug() : null);
                     VideoContentUnit item = UIBottomPlayerV2.this.getVideoItem();
                     b_2.e(builder, "video_id", item != null ? item.getId() : null, "status", "prev_video");
                  }

                  UIBottomPlayerV2.this.setSkipVideoClicked(false);
                  TextView exoDuration = playerBinding.exoDuration;
                  VideoContentUnit item = UIBottomPlayerV2.this.getVideoItem();
                  Long duration = item != null ? item.getDuration() : null;
                  long seconds = duration != null ? duration : 0L;
                  exoDuration.setText(String.valueOf(TimeUtils.getStringForTime(TimeUnit.SECONDS.toMillis(seconds))));
                  UIBottomPlayerV2.this.setSeriesProgress();
               }

               @Override
               public void onVideoPlayed() {
                  // Visibility 8 is View.GONE and 0 is View.VISIBLE, so only one of the play and
                  // pause icons shows at a time. Here playback is running, so pause is offered.
                  playerBinding.ivPlay.setVisibility(8);
                  playerBinding.ivPause.setVisibility(0);
               }

               @Override
               public void onVideoPaused() {
                  playerBinding.ivPlay.setVisibility(0);
                  playerBinding.ivPause.setVisibility(8);
               }

               @Override
               public void isPlayerControlVisible(int visibility) {
               }

               @Override
               public void onVideoEnded() {
                  // At the end of the list, playback loops: the shared index and position reset to
                  // 0, and the player jumps back to the first item.
                  CommonUtil.INSTANCE.setPipCurrentVideoItem(0);
                  CommonUtil.INSTANCE.setPipVideoSeekPosition(0L);
                  playerBinding.mPlayer.jumpTo(CommonUtil.INSTANCE.getPipCurrentVideoItem());
                  UIBottomPlayerV2 view = UIBottomPlayerV2.this;
                  view.setVideoItem(view.getCurrentVideoItem());
                  UIBottomPlayerV2.this.setSeriesProgress();
               }

               @Override
               public void onFiveSecondsPlayed(long duration) {
                  // Like the ten-second callback, this reports only while the shared index points
                  // into the current units, so no event follows clearData.
                  if (UIBottomPlayerV2.this.isCurrentItemInRange()) {
                     EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("five_seconds_media_played");
                     CommonUtil util = CommonUtil.INSTANCE;
                     builder = builder.addProperty("seek_position", util.getPipVideoSeekPosition());
                     VideoContentUnit item = UIBottomPlayerV2.this.getVideoItem();
                     builder = builder.addProperty("video_id", item != null ? item.getId() : null);
                     Integer seriesId = null;
                     if (util != null) {
                        Series pipSeries = util.getPipSeries();
                        if (pipSeries != null) {
                           seriesId = pipSeries.getId();
                        }
                     }

                     b_2.e(builder, "series_id", seriesId, "status", "bottom_player");
                  }
               }

               @Override
               public void onTenSecondsPlayed(long duration) {
                  if (UIBottomPlayerV2.this.isCurrentItemInRange()) {
                     EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("ten_seconds_media_played");
                     CommonUtil util = CommonUtil.INSTANCE;
                     builder = builder.addProperty("seek_position", util.getPipVideoSeekPosition());
                     VideoContentUnit item = UIBottomPlayerV2.this.getVideoItem();
                     builder = builder.addProperty("video_id", item != null ? item.getId() : null);
                     Integer seriesId = null;
                     if (util != null) {
                        Series pipSeries = util.getPipSeries();
                        if (pipSeries != null) {
                           seriesId = pipSeries.getId();
                        }
                     }

                     b_2.e(builder, "series_id", seriesId, "status", "bottom_player");
                  }
               }
            });
         }

         playerBinding.mPlayer.setUserController(false);
      }
   }

   /**
    * Redraws the title, counter, counter visibility and bar maximum for the shared index, and then
    * the current position. It does nothing while the index is outside the units.
    */
   private final void setSeriesProgress() {
      if (this.isCurrentItemInRange()) {
         Gson gson = new Gson();
         // Logs the current series as JSON under the tag "seriesData". A null series serialises as
         // null.
         Log.d("seriesData", gson.toJson(data != null ? data.getSeries() : null));
         TextView tvTitle;
         if (this.binding != null) {
            tvTitle = this.binding.tvTitle;
         } else {
            tvTitle = null;
         }

         if (tvTitle != null) {
            String title = null;
            if (this.data != null) {
               Series series = data.getSeries();
               if (series != null) {
                  title = series.getActualDisplayTitle();
               }
            }

            tvTitle.setText(title);
         }

         if (this.binding != null) {
            tvTitle = this.binding.tvTitle;
         } else {
            tvTitle = null;
         }

         if (tvTitle != null) {
            // Selecting the title is what lets a TextView set up for marquee start scrolling long
            // titles.
            tvTitle.setSelected(true);
         }

         TextView tvSeriesProgress;
         if (this.binding != null) {
            tvSeriesProgress = this.binding.tvSeriesProgress;
         } else {
            tvSeriesProgress = null;
         }

         if (tvSeriesProgress != null) {
            CommonUtil util = CommonUtil.INSTANCE;
            // The counter is 1-based over the URL list, not over the unit list. Index 2 with 5
            // URLs reads "3/5", with two trailing spaces.
            tvSeriesProgress.setText(util.getPipCurrentVideoItem() + 1 + "/" + util.getPipVideoUrls().size() + "  ");
         }

         View progressView;
         // A single-video list hides the counter, matching setData, which hides the next and
         // previous buttons in the same case.
         if (CommonUtil.INSTANCE.getPipVideoUrls().size() == 1) {
            if (this.binding != null) {
               progressView = this.binding.tvSeriesProgress;
            } else {
               progressView = null;
            }

            if (progressView != null) {
               progressView.setVisibility(8);
            }
         } else {
            if (this.binding != null) {
               progressView = this.binding.tvSeriesProgress;
            } else {
               progressView = null;
            }

            if (progressView != null) {
               progressView.setVisibility(0);
            }
         }

         BaseProgressIndicator seriesProgress;
         if (this.binding != null) {
            seriesProgress = this.binding.seriesProgress;
         } else {
            seriesProgress = null;
         }

         if (seriesProgress != null) {
            // The bar maximum is the cached item's duration in seconds, or 100 when no item or
            // duration is known. With a duration of 120 and a seek position of 30, the bar stands
            // at a quarter.
            long max = 100L;
            if (this.videoItem != null) {
               Long duration = videoItem.getDuration();
               if (duration != null) {
                  max = duration;
               }
            }

            // The cast to int truncates any duration beyond the int range.
            seriesProgress.setMax((int) max);
         }

         // The progress is set after the new maximum, so the bar is drawn against the right scale.
         this.updateProgress();
      }
   }

   /**
    * Pushes the shared seek position into the bar and the position label. onVideoProgress calls it
    * for each position report, and setSeriesProgress calls it after a redraw.
    */
   public final void updateProgress() {
      BaseProgressIndicator seriesProgress;
      if (this.binding != null) {
         seriesProgress = this.binding.seriesProgress;
      } else {
         seriesProgress = null;
      }

      if (seriesProgress != null) {
         // The long position is truncated to int for the bar. The label below shows the same
         // seconds, for example 30 becomes 30000 ms.
         seriesProgress.setProgress((int) CommonUtil.INSTANCE.getPipVideoSeekPosition());
      }

      TextView exoPosition;
      if (this.binding != null) {
         exoPosition = this.binding.exoPosition;
      } else {
         exoPosition = null;
      }

      if (exoPosition != null) {
         CommonUtil util = CommonUtil.INSTANCE;
         exoPosition.setText(TimeUtils.getStringForTime(TimeUnit.SECONDS.toMillis(util.getPipVideoSeekPosition())));
      }

   }

   /**
    * Each handler gets this view and the binding. The handlers are static and reach state only
    * through those arguments and CommonUtil.INSTANCE.
    */
   public final void setClickListeners() {
      ItemBottomPlayerV2Binding binding = this.binding;
      if (binding != null) {
         binding.ivNext.setOnClickListener(view -> onNextClicked(this, binding, view));
         binding.ivPrev.setOnClickListener(view -> onPrevClicked(this, binding, view));
         binding.ivPause.setOnClickListener(view -> onPauseClicked(this, view));
         binding.ivPlay.setOnClickListener(view -> onPlayClicked(this, view));
         binding.ivClose.setOnClickListener(view -> onCloseClicked(this, view));
         // The binding is read again here, so the root-container click is attached only when that
         // view is present.
         ItemBottomPlayerV2Binding currentBinding = this.binding;
         if (currentBinding != null) {
            View rootCont = currentBinding.rootCont;
            if (rootCont != null) {
               rootCont.setOnClickListener(view -> onSeriesClicked(this, view));
            }
         }
      }

   }

   public final boolean getPauseClicked() {
      return this.pauseClicked;
   }

   /**
    * Stores the series data and sets button visibility from shared state. The URL count decides
    * whether the next and previous buttons show, and the shared paused flag decides which of play
    * and pause shows.
    */
   public final void setData(BottomPlayerData data) {
      this.data = data;
      CommonUtil util = CommonUtil.INSTANCE;
      View button;
      // With exactly one URL there is nothing to skip to, so both skip buttons are hidden; any
      // other count, including zero, shows them.
      if (util.getPipVideoUrls().size() == 1) {
         if (this.binding != null) {
            button = this.binding.ivPrev;
         } else {
            button = null;
         }

         if (button != null) {
            button.setVisibility(8);
         }

         if (this.binding != null) {
            button = this.binding.ivNext;
         } else {
            button = null;
         }

         if (button != null) {
            button.setVisibility(8);
         }
      } else {
         if (this.binding != null) {
            button = this.binding.ivPrev;
         } else {
            button = null;
         }

         if (button != null) {
            button.setVisibility(0);
         }

         if (this.binding != null) {
            button = this.binding.ivNext;
         } else {
            button = null;
         }

         if (button != null) {
            button.setVisibility(0);
         }
      }

      // The shared paused flag is written by onPauseClicked and onPlayClicked, so a newly bound
      // view restores the last choice the user made.
      if (util.getPipVideoPaused()) {
         if (this.binding != null) {
            button = this.binding.ivPause;
         } else {
            button = null;
         }

         if (button != null) {
            button.setVisibility(8);
         }

         if (this.binding != null) {
            button = this.binding.ivPlay;
         } else {
            button = null;
         }

         if (button != null) {
            button.setVisibility(0);
         }
      } else {
         if (this.binding != null) {
            button = this.binding.ivPause;
         } else {
            button = null;
         }

         if (button != null) {
            button.setVisibility(0);
         }

         if (this.binding != null) {
            button = this.binding.ivPlay;
         } else {
            button = null;
         }

         if (button != null) {
            button.setVisibility(8);
         }
      }

   }

   /**
    * Call after setData. It caches the current unit, hands the player the shared URL list, index
    * and seek position, and asks it to autoplay unless the shared paused flag is set.
    */
   public final void setUris() {
      this.videoItem = this.getCurrentVideoItem();
      ElsatorVideoPlayer player;
      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      if (player != null) {
         CommonUtil util = CommonUtil.INSTANCE;
         player.setUris(util.getPipVideoUrls(), util.getPipCurrentVideoItem(), util.getPipVideoSeekPosition(), !util.getPipVideoPaused());
      }

      // Runs last so the counter and bar reflect the index the player was just given.
      this.setSeriesProgress();
   }

   /**
    * Returns the unit at the shared index, or null while the index is outside the units or no data
    * is set.
    */
   public final VideoContentUnit getCurrentVideoItem() {
      if (this.isCurrentItemInRange()) {
         BottomPlayerData currentData = data;
         ArrayList<VideoContentUnit> units = currentData != null ? currentData.getUnits() : null;
         // The range check above guarantees units is non-null and the index is within it, so this
         // get cannot go past the list.
         return units.get(CommonUtil.INSTANCE.getPipCurrentVideoItem());
      } else {
         return null;
      }
   }

   /**
    * True only when data holds a non-empty unit list and the shared index lies in the range built
    * from 0 and the unit count. An empty or missing list gives false without consulting the index.
    */
   public final boolean isCurrentItemInRange() {
      BottomPlayerData currentData = this.data;
      ArrayList<VideoContentUnit> units = currentData != null ? currentData.getUnits() : null;
      if (units != null && !units.isEmpty()) {
         return RangeUtils.until(0, units.size()).contains(CommonUtil.INSTANCE.getPipCurrentVideoItem());
      } else {
         return false;
      }
   }

   /**
    * Unlike forcePause, this leaves both the player's user-pause flag and the shared paused flag
    * unchanged.
    */
   public final void pause() {
      ElsatorVideoPlayer player;
      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      if (player != null) {
         player.pause();
      }

   }

   public final void play() {
      ElsatorVideoPlayer player;
      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      if (player != null) {
         player.play();
      }

   }

   /**
    * Reports false when no binding or player exists, rather than failing.
    */
   public final boolean isPlaying() {
      ElsatorVideoPlayer player;
      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      boolean playing;
      if (player != null) {
         playing = player.isPlaying();
      } else {
         playing = false;
      }

      return playing;
   }

   /**
    * Frees the bound player; only the player is released, and data and the shared state are kept.
    */
   public final void releaseExoplayer() {
      ElsatorVideoPlayer player;
      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      if (player != null) {
         player.releasePlayer();
      }

   }

   /**
    * Reports false when no binding or player exists.
    */
   public final boolean hasMediaItems() {
      ElsatorVideoPlayer player;
      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      boolean hasItems;
      if (player != null) {
         hasItems = player.hasMediaItems();
      } else {
         hasItems = false;
      }

      return hasItems;
   }

   /**
    * Pauses the player and then marks the pause as user-chosen on the player. The pause button
    * uses this path.
    */
   public final void forcePause() {
      ElsatorVideoPlayer player;
      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      if (player != null) {
         player.pause();
      }

      player = this.binding != null ? this.binding.mPlayer : null;
      if (player != null) {
         player.setUserPauseClicked(true);
      }

   }

   /**
    * Reverses forcePause in the opposite order: it clears the user-pause flag on the player and
    * then starts playback.
    */
   public final void forcePlay() {
      ElsatorVideoPlayer player = this.binding != null ? this.binding.mPlayer : null;
      if (player != null) {
         player.setUserPauseClicked(false);
      }

      player = this.binding != null ? this.binding.mPlayer : null;
      if (player != null) {
         player.play();
      }

   }

   public final void setPauseClicked(boolean pauseClicked) {
      this.pauseClicked = pauseClicked;
   }

   /**
    * The skip flag is read by the track-change callbacks and written by the button handlers and
    * those callbacks.
    */
   public final boolean getSkipVideoClicked() {
      return this.skipVideoClicked;
   }

   public final void setSkipVideoClicked(boolean skipVideoClicked) {
      this.skipVideoClicked = skipVideoClicked;
   }

   public final VideoContentUnit getVideoItem() {
      return this.videoItem;
   }

   public final void setVideoItem(VideoContentUnit videoItem) {
      this.videoItem = videoItem;
   }

   /**
    * Dropping data first makes isCurrentItemInRange false at once, which stops further events and
    * progress redraws; the player is then paused and emptied of media items.
    */
   public final void clearData() {
      this.data = null;
      ElsatorVideoPlayer player;
      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      if (player != null) {
         player.pause();
      }

      if (this.binding != null) {
         player = this.binding.mPlayer;
      } else {
         player = null;
      }

      if (player != null) {
         player.clearAllMediaItems();
      }

   }

   /**
    * Advances by one while a later URL exists, and otherwise wraps to the first.
    */
   private static final void onNextClicked(UIBottomPlayerV2 playerView, ItemBottomPlayerV2Binding binding, View clickedView) {
      CommonUtil util = CommonUtil.INSTANCE;
      // With 5 URLs, index 3 moves to 4, while index 4 falls through to the wrap-around branch.
      if (util.getPipCurrentVideoItem() < util.getPipVideoUrls().size() - 1) {
         // Set before the player seeks, so the track change the seek triggers does not send a
         // second event.
         playerView.skipVideoClicked = true;
         util.setPipCurrentVideoItem(util.getPipCurrentVideoItem() + 1);
         // The shared index is advanced before the seek, so the state already matches the player
         // when onNextVideo fires.
         binding.mPlayer.seekToNext();
         if (playerView.isCurrentItemInRange()) {
            EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("bottom_player");
            BottomPlayerData currentData = playerView.data;
            Series series = currentData != null ? currentData.getSeries() : null;
            // The event is built before videoItem is refreshed below, so its video_id is the item
            // that was showing when the button was pressed, while index is the new one.
            builder = builder.addProperty("series_id", series != null ? series.getId() : null).addProperty("index", util.getPipCurrentVideoItem());
            VideoContentUnit item = playerView.videoItem;
            b_2.e(builder, "video_id", item != null ? item.getId() : null, "status", "next_clicked");
         }
      } else {
         // past the last video: wrap around to the first one
         util.setPipCurrentVideoItem(0);
         binding.mPlayer.jumpTo(util.getPipCurrentVideoItem());
      }

      // Refreshed after either branch so the redraw that follows uses the item at the new index.
      playerView.videoItem = playerView.getCurrentVideoItem();
      playerView.setSeriesProgress();
   }

   /**
    * Steps back one unit, but the index never goes below 0. At index 0, the index stays 0 and the
    * player is still asked to seek to the previous item.
    */
   private static final void onPrevClicked(UIBottomPlayerV2 playerView, ItemBottomPlayerV2Binding binding, View clickedView) {
      playerView.skipVideoClicked = true;
      CommonUtil util = CommonUtil.INSTANCE;
      if (util.getPipCurrentVideoItem() > 0) {
         util.setPipCurrentVideoItem(util.getPipCurrentVideoItem() - 1);
      }

      playerView.videoItem = playerView.getCurrentVideoItem();
      // Unlike onNextClicked, videoItem is refreshed before the event, so video_id belongs to the
      // item being moved to.
      if (playerView.isCurrentItemInRange()) {
         EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("bottom_player");
         BottomPlayerData currentData = playerView.data;
         Series series = currentData != null ? currentData.getSeries() : null;
         builder = builder.addProperty("series_id", series != null ? series.getId() : null).addProperty("index", util.getPipCurrentVideoItem());
         VideoContentUnit item = playerView.videoItem;
         b_2.e(builder, "video_id", item != null ? item.getId() : null, "status", "prev_clicked");
      }

      // The seek runs after the shared index and skip flag are set, so the resulting onPrevVideo
      // sees both.
      binding.mPlayer.seekToPrevious();
      playerView.setSeriesProgress();
   }

   /**
    * Reports the close with the shared pip series and index, then leaves the actual closing to the
    * listener.
    */
   private static final void onCloseClicked(UIBottomPlayerV2 playerView, View clickedView) {
      if (playerView.isCurrentItemInRange()) {
         EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("bottom_player");
         CommonUtil util = CommonUtil.INSTANCE;
         Series pipSeries = util.getPipSeries();
         builder = builder.addProperty("series_id", pipSeries != null ? pipSeries.getId() : null).addProperty("index", util.getPipCurrentVideoItem());
         VideoContentUnit item = playerView.videoItem;
         b_2.e(builder, "video_id", item != null ? item.getId() : null, "status", "close_clicked");
      }

      Listener listener = playerView.listener;
      if (listener != null) {
         listener.onCloseClicked();
      }

   }

   /**
    * Builds a minimal Series carrying only the slug, the current unit's slug and the seek
    * position, passes it to the listener to open, and then clears this player. Nothing happens
    * while the index is out of range.
    */
   private static final void onSeriesClicked(UIBottomPlayerV2 playerView, View clickedView) {
      if (playerView.isCurrentItemInRange()) {
         Series series = new Series(null, null, null, null, null, null, null, null, null, null, null, null, null,
               null, null, null, null, null, null, null, null, null, null, null, false, false, null, null, null,
               null, null, false, 0, null, null, null, null, null, false, false, false, null, null, null, null,
               null, null, null, 0, null, null, null, null, null, null, false, null, false, false, false, null,
               null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null,
               null, 0, null, false, false, false, null, null, null, null, null, false, false, null, null, null,
               -1, -1, 536870911, null);
         BottomPlayerData currentData = playerView.data;
         String slug = null;
         if (currentData != null) {
            Series currentSeries = currentData.getSeries();
            if (currentSeries != null) {
               slug = currentSeries.getSlug();
            }
         }

         // The slug comes from this view's data, while the event below takes its series id from
         // the shared pip series.
         series.setSlug(slug);
         VideoContentUnit item = playerView.videoItem;
         series.setLastContentUnit(item != null ? item.getSlug() : null);
         CommonUtil util = CommonUtil.INSTANCE;
         // The seek position in seconds is cast to int, so the opened series resumes near where
         // the mini player was.
         series.setTSeekTime((int) util.getPipVideoSeekPosition());
         if (playerView.isCurrentItemInRange()) {
            EventsManager.EventBuilder builder = EventsManager.INSTANCE.setEventName("bottom_player");
            Series pipSeries = util.getPipSeries();
            builder = builder.addProperty("series_id", pipSeries != null ? pipSeries.getId() : null).addProperty("index", util.getPipCurrentVideoItem());
            VideoContentUnit eventItem = playerView.videoItem;
            b_2.e(builder, "video_id", eventItem != null ? eventItem.getId() : null, "status", "series_clicked");
         }

         Listener listener = playerView.listener;
         if (listener != null) {
            listener.openSeries(series);
         }

         // Runs after openSeries, so the listener gets the series before the mini player pauses
         // and drops its media.
         playerView.clearData();
      }

   }

   /**
    * Records the pause in shared state first, so a later setData or setUris keeps it paused, then
    * pauses the player and tells the listener.
    */
   private static final void onPauseClicked(UIBottomPlayerV2 playerView, View clickedView) {
      CommonUtil.INSTANCE.setPipVideoPaused(true);
      playerView.forcePause();
      Listener listener = playerView.listener;
      if (listener != null) {
         listener.onPauseClicked(true);
      }

   }

   /**
    * Clears the shared paused flag, resumes through forcePlay, and reports false through the same
    * listener method the pause button uses.
    */
   private static final void onPlayClicked(UIBottomPlayerV2 playerView, View clickedView) {
      CommonUtil.INSTANCE.setPipVideoPaused(false);
      playerView.forcePlay();
      Listener listener = playerView.listener;
      if (listener != null) {
         listener.onPauseClicked(false);
      }

   }

   /**
    * Implemented by the host of the bottom player. The callbacks come only from the close, pause,
    * play and series-container clicks.
    */
   public interface Listener {
      void onCloseClicked();

      void onPauseClicked(boolean paused);

      void openSeries(Series series);
   }
}
