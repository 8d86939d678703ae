/*
 * A FrameLayout that inflates a layout holding a player view, a preview image, a play button and a
 * loader, and runs an ExoPlayer inside it. setVideoUri releases any earlier player and builds a
 * new one through setExoPlayer(). It then stores the uri and prepares the media without starting
 * playback. Tapping the play button starts or pauses playback and swaps the icon; the tap is
 * ignored until a uri is set and while isPlayable is false. pause and play work as a pair through
 * autoPaused, and releaseExoPlayer tears the player down and shows the preview image again.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.elsator.android.R;
import com.elsator.android.data.api.AppDisposable;
import com.elsator.android.manager.ImageManager;
import com.elsator.android.utils.ExoPlayerUtil;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class UIComponentVideoPlayer extends FrameLayout {
    /**
     * Set only when pause() actually stops a playing video, and cleared by play(). A video paused
     * with the play button leaves it false, so play() will not resume that video.
     */
    private boolean autoPaused;
    private Cache cache;
    private com.google.android.exoplayer2.upstream.DataSource.Factory dataSourceFactory;
    private AppDisposable appDisposable = new AppDisposable();
    private SimpleExoPlayer exoPlayer;
    private Listener listener;
    private PlayerView mPlayerView;
    private AppCompatImageView ivVideoImage;
    private AppCompatImageView ivPlay;
    private ProgressBar videoLoader;
    private long seekTime;
    /**
     * Set by setVideoUri and cleared by releaseExoPlayer; while it is null, taps on the play
     * button do nothing.
     */
    private Uri uri;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    /**
     * Defaults to true; while false, togglePlayback ignores taps even when a uri is set.
     */
    private boolean isPlayable = true;

    public interface Listener {
        void onButtonClicked();
    }

    public UIComponentVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view must be inflated before attributes are read, so initView runs first in each
        // constructor.
        this.initView();
        this.initAttributes(attrs);
    }

    public UIComponentVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
        this.initAttributes(attrs);
    }

    public UIComponentVideoPlayer(Context context) {
        super(context);
        // With no AttributeSet there is nothing to read, so initAttributes is skipped here.
        this.initView();
    }

    public final Cache getCache() {
        return this.cache;
    }

    public final SimpleExoPlayer getExoPlayer() {
        return this.exoPlayer;
    }

    public final PlayerView getMPlayerView() {
        return this.mPlayerView;
    }

    public final boolean isPlayable() {
        return this.isPlayable;
    }

    public final void setCache(Cache cache) {
        this.cache = cache;
    }

    public final void setMPlayerView(PlayerView mPlayerView) {
        this.mPlayerView = mPlayerView;
    }

    public final void setPlayable(boolean isPlayable) {
        this.isPlayable = isPlayable;
    }

    private final void initAttributes(AttributeSet attrs) {
        // No styled attributes are read yet.
        this.getContext().obtainStyledAttributes(attrs, R.styleable.UIComponentEmptyStates).recycle();
    }

    private final void initView() {
        // The layout is inflated with no parent and then added as a child below. Each findViewById
        // may return null if an id is missing, which is why later code null-checks these views.
        View view = View.inflate(this.getContext(), R.layout.ui_component_video_player, null);
        this.mPlayerView = view.findViewById(R.id.playerView);
        this.ivVideoImage = view.findViewById(R.id.ivVideoImage);
        this.videoLoader = view.findViewById(R.id.videoLoader);
        this.ivPlay = view.findViewById(R.id.ivPlay);
        AppCompatImageView playButton = this.ivPlay;
        if (playButton != null) {
            // The lambda hands this component to the static togglePlayback, which reads its uri,
            // player and views.
            playButton.setOnClickListener(clicked -> togglePlayback(this, clicked));
        }

        this.addView(view);
    }

    // Switches between playing and paused when the play button is tapped.
    private static final void togglePlayback(UIComponentVideoPlayer player, View view) {
        if (player.uri != null && player.isPlayable) {
            ExoPlayer currentPlayer = player.exoPlayer;
            // A null player counts as not playing, so the tap takes the play branch.
            boolean isPlaying = currentPlayer != null && currentPlayer.isPlaying();
            if (isPlaying) {
                SimpleExoPlayer exoPlayer = player.exoPlayer;
                if (exoPlayer != null) {
                    // This pauses in place and keeps the current position.
                    exoPlayer.setPlayWhenReady(false);
                }

                AppCompatImageView playButton = player.ivPlay;
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.exo_icon_play);
                }
            } else {
                View videoImage = player.ivVideoImage;
                if (videoImage != null) {
                    // The preview image is hidden so the video surface can be
                    // seen.
                    videoImage.setVisibility(View.GONE);
                }

                SimpleExoPlayer exoPlayer = player.exoPlayer;
                if (exoPlayer != null) {
                    exoPlayer.setPlayWhenReady(true);
                }

                AppCompatImageView playButton = player.ivPlay;
                if (playButton != null) {
                    playButton.setImageResource(R.drawable.exo_icon_pause);
                }
            }
        }

    }

    public final String getUserAgent(Context context) throws PackageManager.NameNotFoundException {
        PackageManager packageManager = context.getPackageManager();
        // The app's label is read from its package info. The lookup throws NameNotFoundException
        // if the package cannot be found.
        String applicationName = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
        // ExoPlayer's Util combines the label with version and platform details into a user-agent
        // string.
        String userAgent = Util.getUserAgent(context, applicationName);
        return userAgent;
    }

    public final int getVideoDuration() {
        SimpleExoPlayer exoPlayer = this.exoPlayer;
        long duration = exoPlayer != null ? exoPlayer.getDuration() : 0L;
        // The player's millisecond duration is truncated to whole seconds, so 90500 ms gives 90.
        // Without a player the result is 0.
        return (int)TimeUnit.MILLISECONDS.toSeconds(duration);
    }

    public final void pause() {
        ExoPlayer currentPlayer = this.exoPlayer;
        boolean isPlaying = currentPlayer != null && currentPlayer.isPlaying();
        if (isPlaying) {
            // The flag is set only when playback was really stopped, so calling pause() on a
            // paused player does not mark it for resuming.
            this.autoPaused = true;
            SimpleExoPlayer exoPlayer = this.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
            }

        }
    }

    public final void play() {
        ExoPlayer currentPlayer = this.exoPlayer;
        boolean isPaused = currentPlayer != null && !currentPlayer.isPlaying();
        // Playback resumes only if a player exists, is not playing, and was stopped by pause().
        if (isPaused && this.autoPaused) {
            this.autoPaused = false;
            SimpleExoPlayer exoPlayer = this.exoPlayer;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }

        }
    }

    public final void playVideoFromUri(Uri uri) {
        ExoPlayer currentPlayer = this.exoPlayer;
        if (currentPlayer != null) {
            // Without a player this method does nothing. It also does not store the uri;
            // setVideoUri does that.
            currentPlayer.setMediaItem(MediaItem.fromUri(uri));
        }

        SimpleExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            // prepare() starts loading the media, but playWhenReady stays false from
            // setExoPlayer(), so playback waits for a tap.
            exoPlayer.prepare();
        }

    }

    public final void releaseExoPlayer() {
        SimpleExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            // Stop, pause, then release, in that order. After release the player cannot be reused,
            // so the field is nulled below.
            exoPlayer.stop();
        }

        exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }

        exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.release();
        }

        this.exoPlayer = null;
        PlayerView playerView = this.mPlayerView;
        if (playerView != null) {
            // Detaching the player from the view prevents the view from holding a released player.
            playerView.setPlayer(null);
        }

        this.trackSelector = null;
        // With uri cleared, taps on the play button are ignored until setVideoUri is called again.
        this.uri = null;
        View videoImage = this.ivVideoImage;
        if (videoImage != null) {
            // The preview image shows again and the icon is reset, matching the
            // state after a fresh setVideoUri.
            videoImage.setVisibility(View.VISIBLE);
        }

        AppCompatImageView playButton = this.ivPlay;
        if (playButton != null) {
            playButton.setImageResource(R.drawable.exo_icon_play);
        }

    }

    public final void setExoPlayer(SimpleExoPlayer exoPlayer) {
        // This only replaces the reference. It does not release the previous player or attach the
        // new one to mPlayerView.
        this.exoPlayer = exoPlayer;
    }

    public final void setVideoUri(Uri uri) {
        if (this.exoPlayer != null) {
            // Releasing the old player frees its resources before setExoPlayer() builds a
            // replacement.
            this.exoPlayer.release();
        }
        this.setExoPlayer();
        this.uri = uri;
        // The uri is stored before preparing, so togglePlayback accepts taps once this returns.
        this.playVideoFromUri(uri);
    }

    public final void setExoPlayer() {
        ExoPlayerUtil util = ExoPlayerUtil.INSTANCE;
        this.dataSourceFactory = util.getDataSourceFactory(this.getContext());
        // Default track-selection parameters are built from the context and applied to a new
        // selector.
        this.trackSelectorParameters = (new DefaultTrackSelector.ParametersBuilder(this.getContext())).build();
        DefaultTrackSelector selector = new DefaultTrackSelector(this.getContext());
        selector.setParameters(Objects.requireNonNull(this.trackSelectorParameters));
        this.trackSelector = selector;
        // ExoPlayerUtil supplies the renderers factory and decides whether extension renderers are
        // used. requireNonNull throws if the factory is missing.
        RenderersFactory renderersFactory = Objects.requireNonNull(util.buildRenderersFactory(this.getContext(), util.useExtensionRenderers()));
        com.google.android.exoplayer2.upstream.DataSource.Factory sourceFactory = Objects.requireNonNull(this.dataSourceFactory);
        // Media items set in playVideoFromUri are loaded through this data source factory.
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(sourceFactory);
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(this.getContext(), renderersFactory);
        builder.setMediaSourceFactory(mediaSourceFactory);
        builder.setTrackSelector(Objects.requireNonNull(this.trackSelector));
        this.exoPlayer = builder.build();
        // Playback runs at full volume.
        this.exoPlayer.setVolume(1.0F);

        SimpleExoPlayer exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            // Building the player does not start playback; the play button or play() must start
            // it.
            exoPlayer.setPlayWhenReady(false);
        }

        exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            // REPEAT_MODE_ALL restarts the video from the beginning each time it ends.
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        }

        PlayerView playerView = this.mPlayerView;
        if (playerView != null) {
            // Zoom resize together with crop scaling fills the whole view and cuts off the edges
            // that overflow, instead of leaving bars.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        }

        exoPlayer = this.exoPlayer;
        if (exoPlayer != null) {
            exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        }

        playerView = this.mPlayerView;
        if (playerView != null) {
            // The player is attached last, after it is fully configured.
            playerView.setPlayer(this.exoPlayer);
        }

    }

    public final void setVideoImage(String url) {
        ImageManager manager = ImageManager.INSTANCE;
        // requireNonNull throws if the layout had no ivVideoImage. Loading the image itself is
        // left to ImageManager.
        AppCompatImageView videoImage = Objects.requireNonNull(this.ivVideoImage);
        manager.loadImage(videoImage, url);
    }
}
