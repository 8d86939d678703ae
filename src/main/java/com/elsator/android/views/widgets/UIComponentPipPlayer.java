/*
 * Hosts a picture-in-picture video view that builds, drives and tears down a media3 player and
 * reports what it does. A caller sets a listener and then calls setVideoUri. That call builds the
 * player on first use, loads and seeks the media, and plays or pauses it from a shared paused
 * flag. releaseExoPlayer undoes all of this, so the next setVideoUri builds a new player. The
 * player listener toggles the spinner, forwards buffering, start, end and error to the Listener,
 * and on a ready state starts a one-second main-thread ticker that advances seekTime while playing
 * and sends analytics at multiples of five and ten seconds.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.elsator.android.R;
import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.data.model.Series;
import com.elsator.android.data.model.VideoContentUnit;
import com.elsator.android.databinding.UiComponentVideoPlayer3Binding;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.utils.CommonUtil;
import com.elsator.android.utils.ExoPlayerUtil;
import listeners.ActionConsumer;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class UIComponentPipPlayer extends FrameLayout {
  /**
   * Position in whole seconds: setVideoUri seeks to it times 1000 ms, and ProgressTick adds one
   * per second of playback, so it also serves as the counter the five- and ten-second events test.
   */
  private long seekTime;
  private PlayerView mPlayerView;
  private ProgressBar mProgressBar;
  /**
   * Read only by ProgressTick, which sends its id with each progress event; if it is null,
   * video_id is sent as null.
   */
  private VideoContentUnit videoItem;
  private DefaultTrackSelector.Parameters trackSelectorParameters;
  private DefaultTrackSelector trackSelector;
  /**
   * Null until a player is built or injected, and null again after releaseExoPlayer; every use
   * checks for null, so calls made then are skipped without error.
   */
  private SimpleExoPlayer exoPlayer;
  /**
   * Optional receiver of playback callbacks; every callback site checks it for null.
   */
  private Listener listener;
  /**
   * Keeps setVideoUri from building a second player; setExoPlayer sets it true and
   * releaseExoPlayer sets it false.
   */
  private boolean isExoplayerSet;
  private Cache cache;
  private DataSource.Factory dataSourceFactory;
  /**
   * Passed as source_screen in progress events and not used otherwise.
   */
  private String sourceScreen;
  private String sourceSection;

  /**
   * Holds the progress subscription so that releaseExoPlayer can dispose it along with the player.
   */
  private AppDisposable appDisposable = new AppDisposable();

  /**
   * Kept on its own so updateVideoProgress can tell whether a ticker is already running.
   */
  private Disposable progressSubscription;

  private Uri uri;
  private boolean pauseClicked;

  /**
   * Unlike the other two constructors, this one reads no XML attributes.
   */
  public UIComponentPipPlayer(Context context) {
    super(context);
    Intrinsics.checkNotNullParameter(context, "context");
    initView();
  }

  public UIComponentPipPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    Intrinsics.checkNotNullParameter(context, "context");
    initView();
    initAttributes(attrs);
  }

  public UIComponentPipPlayer(Context context, AttributeSet attrs, int defStyleRes) {
    super(context, attrs, defStyleRes);
    Intrinsics.checkNotNullParameter(context, "context");
    initView();
    initAttributes(attrs);
  }

  private void initAttributes(AttributeSet attrs) {
    TypedArray typedArray =
        getContext()
            .obtainStyledAttributes(attrs, R.styleable.UIComponentEmptyStates);
    Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
    typedArray.recycle();
  }

  /**
   * Inflates the layout without a parent and adds its root as a child, keeping the player view and
   * spinner that setExoPlayer and the player listener use later.
   */
  private void initView() {
    UiComponentVideoPlayer3Binding binding =
        UiComponentVideoPlayer3Binding.inflate(LayoutInflater.from(getContext()));
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    mPlayerView = binding.playerView;
    mProgressBar = binding.progressBar;
    addView(binding.getRoot());
  }

  /**
   * Builds a user-agent string from the app's display label with media3's Util.getUserAgent;
   * throws NameNotFoundException if the package manager cannot resolve this app's own package.
   */
  public final String getUserAgent(Context context) throws PackageManager.NameNotFoundException {
    Intrinsics.checkNotNullParameter(context, "context");
    PackageManager pm = context.getPackageManager();
    String applicationName =
        context.getPackageName();
    PackageInfo packageInfo = pm.getPackageInfo(applicationName, 0);
    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
    String applicationLabel = applicationInfo.loadLabel(pm).toString();

    String userAgent = Util.getUserAgent(context, applicationLabel);
    Intrinsics.checkNotNullExpressionValue(userAgent, "getUserAgent(...)");

    return userAgent;
  }

  public final boolean isPlaying() {
    long durationExo = exoPlayer != null ? exoPlayer.getDuration() : 0L;
    // False when no player exists; otherwise this is the player's own isPlaying, which
    // ProgressTick uses so that only seconds of actual playback are counted.
    return exoPlayer != null ? exoPlayer.isPlaying() : false;
  }

  /**
   * Constructs and prepares the playback of the video.
   *
   * @param uri The URI of the video.
   */
  public final void playVideoFromUri(Uri uri) {
    Intrinsics.checkNotNullParameter(uri, "uri");
    // Both steps are skipped when no player exists, so a player must be built or injected first;
    // setMediaItem also resets the position, which is why setVideoUri seeks only afterwards.
    if (exoPlayer != null) {
      exoPlayer.setMediaItem(MediaItem.fromUri(uri));
    }

    if (exoPlayer != null) {
      exoPlayer.prepare();
    }
  }

  public final void releaseExoPlayer() {
    // Stops and releases the player before dropping the reference, then detaches the view so it no
    // longer points at a released player.
    if (exoPlayer != null) {
      exoPlayer.stop();
    }
    if (exoPlayer != null) {
      exoPlayer.setPlayWhenReady(false);
    }
    if (exoPlayer != null) {
      exoPlayer.release();
    }
    exoPlayer = null;
    if (mPlayerView != null) {
      mPlayerView.setPlayer(null);
    }
    trackSelector = null;
    uri = null;
    // Disposes the progress ticker held here, so ticks stop once the player is gone.
    appDisposable.dispose();

    // Cleared so that the next setVideoUri builds a new player through setExoPlayer.
    isExoplayerSet = false;
  }

  /**
   * Only drops the reference; the player listener stays registered, but its callbacks then find no
   * listener and do nothing.
   */
  public final void removeVideoListener() {
    if (listener != null) {
      listener = null;
    }
  }

  /**
   * Injects a player without setting isExoplayerSet or attaching the view or the player listener;
   * a later setVideoUri with the flag still false builds a new player and replaces this one.
   */
  public final void setExoPlayer(SimpleExoPlayer mExoPlayer) {
    exoPlayer = mExoPlayer;
  }

  /**
   * Each call registers another player listener on the current player, so calling it twice on one
   * player doubles every callback; setExoPlayer calls it once per player it builds.
   */
  public final void setExoplayerListener() {
    if (mProgressBar != null) {
      mProgressBar.setVisibility(View.VISIBLE);
    }

    if (exoPlayer != null) {
      // Of these overrides, only onPlaybackStateChanged and onPlayerError add behavior; every
      // other one just calls the interface default.
      exoPlayer.addListener(
          new Player.Listener() {
            @Override
            public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
              Player.Listener.super.onAudioAttributesChanged(audioAttributes);
            }

            @Override
            public void onAudioSessionIdChanged(int audioSessionId) {
              Player.Listener.super.onAudioSessionIdChanged(audioSessionId);
            }

            @Override
            public void onAvailableCommandsChanged(
                Player.Commands availableCommands) {
              Player.Listener.super.onAvailableCommandsChanged(availableCommands);
            }

            @Override
            public void onCues(CueGroup cueGroup) {
              Player.Listener.super.onCues(cueGroup);
            }

            @Override
            public void onCues(List<Cue> cues) {
              Player.Listener.super.onCues(cues);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
              Player.Listener.super.onDeviceInfoChanged(deviceInfo);
            }

            @Override
            public void onDeviceVolumeChanged(
                int volume, boolean muted) {
              Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
              Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
              Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
              Player.Listener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
              Player.Listener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onMaxSeekToPreviousPositionChanged(
                long maxSeekToPreviousPositionMs) {
              Player.Listener.super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
              Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
              Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onMetadata(Metadata metadata) {
              Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onPlayWhenReadyChanged(
                boolean playWhenReady, int reason) {
              Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override
            public void onPlaybackParametersChanged(
                PlaybackParameters playbackParameters) {
              Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(
                int playbackSuppressionReason) {
              Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onPlayerErrorChanged(
                PlaybackException error) {
              Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onPlayerStateChanged(
                boolean playWhenReady, int playbackState) {
              Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
              Player.Listener.super.onPlaylistMetadataChanged(mediaMetadata);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
              Player.Listener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onPositionDiscontinuity(
                Player.PositionInfo oldPosition,Player.PositionInfo newPosition, int reason) {
              Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onRenderedFirstFrame() {
              Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
              Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
              Player.Listener.super.onSeekBackIncrementChanged(seekBackIncrementMs);
            }

            @Override
            public void onSeekForwardIncrementChanged(
                long seekForwardIncrementMs) {
              Player.Listener.super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
            }

            @Override
            public void onShuffleModeEnabledChanged(
                boolean shuffleModeEnabled) {
              Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onSkipSilenceEnabledChanged(
                boolean skipSilenceEnabled) {
              Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
              Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onTimelineChanged(
                Timeline timeline, int reason) {
              Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onTrackSelectionParametersChanged(
                TrackSelectionParameters parameters) {
              Player.Listener.super.onTrackSelectionParametersChanged(parameters);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
              Player.Listener.super.onTracksChanged(tracks);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
              Player.Listener.super.onVideoSizeChanged(videoSize);
            }

            @Override
            public void onVolumeChanged(float volume) {
              Player.Listener.super.onVolumeChanged(volume);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
              Player.Listener.super.onPlaybackStateChanged(playbackState);

              Log.d("PIP_EVENT", "playbackState " + playbackState);

              switch (playbackState) {
                // Entered on first load and again on any rebuffer, for example after a seek, so
                // the spinner reappears each time.
                case Player.STATE_BUFFERING:
                  if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                  }

                  if (listener != null) {
                    listener.onVideoBuffering();
                  }

                  break;
                case Player.STATE_READY:
                  if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                  }

                  // Runs on every transition to STATE_READY, including after rebuffering or a
                  // seek, but adds a subscription to appDisposable only when none is active; it
                  // ends only when releaseExoPlayer disposes it.
                  updateVideoProgress();

                  // Fires on every ready state, not only the first, so onVideoStarted can arrive
                  // several times for one video.
                  if (listener != null) {
                    listener.onVideoStarted();
                  }
                  break;
                // Idle, before prepare or after stop, changes nothing in the view.
                case Player.STATE_IDLE:
                  break;
                case Player.STATE_ENDED:
                  // Clearing playWhenReady keeps the ended player paused if it is later seeked,
                  // and makes isPlaying false, so the ticker stops counting.
                  if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(false);
                  }
                  if (listener != null) {
                    listener.onVideoEnded();
                  }
                  if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                  }
                  break;
              }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
              Intrinsics.checkNotNullParameter(error, "error");
              Player.Listener.super.onPlayerError(error);
              // Forwards the playback error to the listener when one is set.
              if (listener != null) {
                listener.onVideoError(error);
              }
            }
          });
    }
  }

  public final void setVideoUri(Uri mUri, long seekTime) {
    Intrinsics.checkNotNullParameter(mUri, "uri");
    // Stored before anything else so both the seek below and ProgressTick read the same starting
    // second.
    this.seekTime = seekTime;
    if (!isExoplayerSet) {
      setExoPlayer();
    }
    this.uri = mUri;

    // Loads and prepares the media before seeking, because setMediaItem resets the position.
    playVideoFromUri(uri);

    if (exoPlayer != null) {
      // Seconds to milliseconds: for example, seekTime 30 seeks to 30000 ms.
      exoPlayer.seekTo(this.seekTime * 1000);
    }

    // A process-wide flag in CommonUtil decides whether the video starts; playWhenReady takes
    // effect only once the prepared player reaches the ready state.
    boolean isPipVideoPaused = CommonUtil.INSTANCE.getPipVideoPaused();
    if (!isPipVideoPaused) {
      play();
    } else {
      pause();
    }
  }

  public final void play() {
    // Sets playWhenReady only; playback begins when the player is ready, and nothing happens if
    // there is no player.
    if (exoPlayer != null) {
      exoPlayer.setPlayWhenReady(true);
    }
  }

  public final void pause() {
    if (exoPlayer != null) {
      exoPlayer.setPlayWhenReady(false);
    }
  }

  public final Cache getCache() {
    return cache;
  }

  public final SimpleExoPlayer getExoPlayer() {
    return exoPlayer;
  }

  public final long getExoplayerPosition() {
    // Current position in milliseconds, or 0 without a player; unlike seekTime, this comes
    // straight from the player.
    return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L;
  }

  public final PlayerView getMPlayerView() {
    return mPlayerView;
  }

  public final ProgressBar getMProgressBar() {
    return mProgressBar;
  }

  public final long getSeekTime() {
    return seekTime;
  }

  public final String getSourceScreen() {
    return sourceScreen;
  }

  public final String getSourceSection() {
    return sourceSection;
  }

  public final VideoContentUnit getVideoItem() {
    return videoItem;
  }

  public final boolean isExoplayerSet() {
    return isExoplayerSet;
  }

  public final void setCache(Cache cache) {
    this.cache = cache;
  }

  public final void setExoplayerSet(boolean exoplayerSet) {
    isExoplayerSet = exoplayerSet;
  }

  public final void setMPlayerView(PlayerView playerView) {
    this.mPlayerView = playerView;
  }

  public final void setMProgressBar(ProgressBar progressBar) {
    this.mProgressBar = progressBar;
  }

  public final void setSeekTime(long seekTime) {
    this.seekTime = seekTime;
  }

  public final void setSourceScreen(String sourceScreen) {
    this.sourceScreen = sourceScreen;
  }

  public final void setSourceSection(String sourceSection) {
    this.sourceSection = sourceSection;
  }

  public final void setVideoItem(VideoContentUnit videoItem) {
    this.videoItem = videoItem;
  }

  public final void updateVideoProgress() {
    // Returns early while a ticker is live, so repeated ready states do not stack tickers; once
    // the subscription is disposed, the next call starts a new one.
    if (progressSubscription != null && !progressSubscription.isDisposed()) {
      return;
    }
    AppDisposable appDisposable = this.appDisposable;
    // Emits a count every second after a one-second delay and delivers each tick on the main
    // thread, where ProgressTick reads the player and this view's fields.
    Observable apply =
        Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.from(Looper.getMainLooper()))
            .subscribeOn(AndroidSchedulers.from(Looper.getMainLooper()));

    // Counts played seconds and sends progress events every 5 and 10 seconds.
    class ProgressTick extends Lambda implements Function1 {
      /**
       * Ignores the tick value and counts with seekTime instead, so time spent paused is skipped;
       * for example, seekTime 10 sends both events and becomes 11, seekTime 15 sends only the
       * five-second one, and seekTime 0 sends none.
       */
      public final void invoke(Long it) {
        if (isPlaying()) {
          if (getSeekTime() > 0 && getSeekTime() % 5 == 0) {
            VideoContentUnit videoItem = getVideoItem();
            Series pipSeries = CommonUtil.INSTANCE.getPipSeries();
            // The event carries the current second, the video and pip series ids (null when
            // absent), the source fields and a status of pip.
            EventsManager.INSTANCE
                .setEventName("five_seconds_media_played")
                .addProperty("seek_position", (int) getSeekTime())
                .addProperty("video_id", videoItem != null ? videoItem.getId() : null)
                .addProperty("series_id", pipSeries != null ? pipSeries.getId() : null)
                .addProperty("source_screen", getSourceScreen())
                .addProperty("source_section", getSourceSection())
                .addProperty("source_section", getSourceSection())
                .addProperty("status", "pip")
                .send();
          }
          // Checked separately from the five-second case, so each multiple of ten sends both
          // events in the same tick.
          if (getSeekTime() > 0 && getSeekTime() % 10 == 0) {
            VideoContentUnit videoItem = getVideoItem();
            Series pipSeries = CommonUtil.INSTANCE.getPipSeries();
            EventsManager.INSTANCE
                .setEventName("ten_seconds_media_played")
                .addProperty("seek_position", (int) getSeekTime())
                .addProperty("video_id", videoItem != null ? videoItem.getId() : null)
                .addProperty("series_id", pipSeries != null ? pipSeries.getId() : null)
                .addProperty("source_screen", getSourceScreen())
                .addProperty("source_section", getSourceSection())
                .addProperty("source_section", getSourceSection())
                .addProperty("status", "pip")
                .send();
          }

          // seekTime is never read back from the player, so it counts played seconds from the
          // starting seek rather than following any later seek made on the player.
          setSeekTime(getSeekTime() + 1);
        }
      }

      @Override
      public Object invoke(Object value) {
        invoke((Long) value);
        return Unit.INSTANCE;
      }

      ProgressTick() {
        super(1);
      }
    }

    // ProgressTick handles each tick and ErrorLogger logs any stream error, each wrapped in
    // ActionConsumer.
    Disposable subscription =
        apply.subscribe(
            new ActionConsumer(
                new ProgressTick(), 5), new ActionConsumer(ErrorLogger.INSTANCE, 4));
    Intrinsics.checkNotNullExpressionValue(subscription, "subscribe(...)");
    // Stored here for the running check and in appDisposable so that release can dispose it.
    progressSubscription = subscription;
    appDisposable.add(subscription);
  }

  public final void setExoPlayer() {
    // Set first; setVideoUri calls this only while the flag is false, so one player is built per
    // release cycle.
    isExoplayerSet = true;
    ExoPlayerUtil exoplayerUtil = ExoPlayerUtil.INSTANCE;
    Context context = getContext();
    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
    // ExoPlayerUtil builds ExoPlayer 2 sources; this player is media3, so it reads through media3's own.
    dataSourceFactory = new androidx.media3.datasource.DefaultDataSource.Factory(context);

    trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(getContext()).build();
    AdaptiveTrackSelection.Factory mTrackSelectorFactory = new AdaptiveTrackSelection.Factory();
    DefaultTrackSelector adaptiveTrackSelector =
        new DefaultTrackSelector(getContext(), mTrackSelectorFactory);
    trackSelector = adaptiveTrackSelector;

    // Adds a standard-definition cap on top of the selector's defaults, and adaptive selection
    // still picks among tracks under that cap.
    DefaultTrackSelector.Parameters parameters = adaptiveTrackSelector.getParameters();
    DefaultTrackSelector.Parameters newParameters =
        parameters != null ? parameters.buildUpon().setMaxVideoSizeSd().build() : null;
    Intrinsics.checkNotNull(newParameters);
    adaptiveTrackSelector.setParameters(newParameters);

    Context context1 = getContext();
    Intrinsics.checkNotNullExpressionValue(context1, "getContext(...)");
    // Extension renderers stay off, as ExoPlayerUtil.useExtensionRenderers() says.
    RenderersFactory renderersFactory = new androidx.media3.exoplayer.DefaultRenderersFactory(context1);
    Intrinsics.checkNotNull(renderersFactory);
    DataSource.Factory dataSourceFactory = this.dataSourceFactory;
    Intrinsics.checkNotNull(dataSourceFactory);
    // Media items given to setMediaItem are turned into sources through this factory, so each URI
    // is read through the default data source.
    DefaultMediaSourceFactory mediaSourceFactory =
        new DefaultMediaSourceFactory(dataSourceFactory);

    // Built with the capped selector and with the renderer and source factories above.
    exoPlayer =
        new SimpleExoPlayer.Builder(getContext(), renderersFactory)
            .setMediaSourceFactory(mediaSourceFactory)
            .setTrackSelector(trackSelector)
            .build();
    if (exoPlayer != null) {
      exoPlayer.setVolume(1.0f);
    }
    if (exoPlayer != null) {
      // Starts paused; setVideoUri then plays or pauses according to the shared flag.
      exoPlayer.setPlayWhenReady(false);
    }

    if (exoPlayer != null) {
      // With repeat off, playback reaches the ended state, which is reported through onVideoEnded.
      exoPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
    }

    if (mPlayerView != null) {
      // Zoom resize together with crop scaling fills the small window and cuts off edges instead
      // of letterboxing.
      mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
    }

    if (exoPlayer != null) {
      exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    if (mPlayerView != null) {
      mPlayerView.setPlayer(exoPlayer);
    }

    if (mPlayerView != null) {
      SubtitleView subtitleView = mPlayerView.getSubtitleView();
      if (subtitleView != null) {
        // Sets subtitle text height as a fraction of the view height, about one thirtieth.
        subtitleView.setFractionalTextSize(0.0333f);
      }
    }

    // Shows the spinner and registers the listener on this new player, so callbacks apply only to
    // the player just built.
    setExoplayerListener();
  }

  public final void setVideoListener(Listener listener) {
    // Replaces any earlier listener, so only the most recent one receives callbacks.
    Intrinsics.checkNotNullParameter(listener, "l");
    this.listener = listener;
  }

  /**
   * Called from the player listener on the player's thread; onVideoStarted may repeat for each
   * ready state.
   */
  public interface Listener {
    void onVideoStarted();

    void onVideoBuffering();

    void onVideoError(PlaybackException error);

    void onVideoEnded();
  }
}
