/*
 * Extends RecyclerView so that community rows with an HLS video play one at a time in a single
 * shared media3 player once they are almost fully in view. A scroll listener runs
 * setItemViewedEvents on every scroll step and again when scrolling stops. That pass measures each
 * visible row with isItemVisible and stops the player for rows that left view; on idle it
 * schedules the newly visible row through a 200 ms CountDownTimer. When the timer fires,
 * setPlayerView binds the row's player view, play icon, mute icon and progress bar to the player
 * and prepares the video. playingIndex, mCommunityPost, mPlayerView and mCountDownTimer hold the
 * state of that one active row, pause and resume hold or restart it, and EventsManager analytics
 * events report each step.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elsator.android.R;
import com.elsator.android.data.model.CommunityPost;
import com.elsator.android.databinding.ItemCommunityFeedBinding;
import com.elsator.android.databinding.ItemCommunityFeedQnaBinding;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.views.commonAdapter.BaseRecyclerViewAdapter;
import com.elsator.android.views.commonAdapter.CommunityWallPostAdapter;

public class VideoAutoPlayRecyclerView extends RecyclerView {
    private String TAG = "VideoAutoPlayRecyclerView";
    /**
     * Share of a row's area, in percent, that must lie inside the list for the row to count as
     * visible; 96 means a row clipped by more than 4% is treated as out of view.
     */
    private float visiblePercent = 96f;
    /**
     * Set once the first pass run by initializeVideoPlay finishes without throwing.
     */
    boolean initilized = false;
    /**
     * Reset at the start of each setItemViewedEvents pass and set when that pass schedules a row,
     * so rows leaving view later in the same pass do not stop the new video.
     */
    boolean isViewFound = false;
    /**
     * True between a pause and the matching resume; it keeps pause from firing twice and keeps
     * resume from acting when nothing was paused.
     */
    private boolean isPaused = false;
    /**
     * Adapter position of the row scheduled or playing, or -1 when there is none; pause and resume
     * act only when it is set.
     */
    private int playingIndex = -1;
    /**
     * Kept after it fires, so a non-null value also tells stopPlayer that a row was scheduled
     * since the last stop.
     */
    private CountDownTimer mCountDownTimer;
    private boolean scrollListenerAdded = false;
    /**
     * Post of the row last scheduled; every analytics event reads its id and type from here.
     */
    private CommunityPost mCommunityPost;
    /**
     * The adapter given to setAdapter, kept so the visibility pass can read posts by position when
     * it is a CommunityWallPostAdapter.
     */
    private RecyclerView.Adapter mAdapter;
    /**
     * Player view currently bound to the player; while it is non-null setPlayerView binds nothing
     * new, and stopPlayer clears it.
     */
    private PlayerView mPlayerView;
    private AppCompatImageView mPlayIcon, mIvMute;
    private ProgressBar mProgressBar;
    private Player.Listener playerListener;
    private SimpleExoPlayer exoPlayer;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private DataSource.Factory dataSourceFactory;
    /**
     * Volume shared by every row, switched between 1.0 and 0, so a muted state carries over to the
     * next video.
     */
    private float mExoplayerVolume = 1.0f;
    /**
     * Set only by the two-argument constructor, together with building the player; when false, the
     * visibility pass, pause, resume and release do nothing.
     */
    private boolean isAutoPlayEnabled = false;
    /**
     * Last count passed to pause(int) or resume(int); the no-argument pause and resume act only
     * while it is 1.
     */
    private int stackCount = 1;

    public VideoAutoPlayRecyclerView(Context context) {
        super(context);
    }

    /**
     * Static entry point used by a row's mute click listener; it toggles the shared volume and
     * that row's icon on the given list.
     */
    public static void toggleFeedMute(VideoAutoPlayRecyclerView rvView, ItemCommunityFeedBinding binding, View view) {
        rvView.toggleFeedMuteImpl(binding, view);
    }

    public static void toggleQnaMute(VideoAutoPlayRecyclerView rvView, ItemCommunityFeedQnaBinding binding, View view) {
        rvView.toggleQnaMuteImpl(binding, view);
    }

    /**
     * Moving scroll events pass allowPlay false, so rows that leave view are stopped but nothing
     * new starts until the list settles and the idle event passes true.
     */
    private void addCustomOnScrollListener() {
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    setItemViewedEvents(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                setItemViewedEvents(false);
            }
        });
    }

    private Boolean isPlaying() {
        return exoPlayer.isPlaying();
    }

    /**
     * Flips the shared volume, so exactly 0 becomes 1.0 and any other value becomes 0. It then
     * swaps the row's icon to match and applies the volume to the player.
     */
    private void toggleQnaMuteImpl(ItemCommunityFeedQnaBinding binding, View view) {
        if (mExoplayerVolume == 0f) {
            mExoplayerVolume = 1.0f;
            binding.ivMute.setImageResource(R.drawable.ic_volume);
        } else {
            mExoplayerVolume = 0f;
            binding.ivMute.setImageResource(R.drawable.ic_mute);
        }
        exoPlayer.setVolume(mExoplayerVolume);
    }

    /**
     * Same flip as the question-and-answer toggle, plus a mute or unmute analytics event for the
     * post last scheduled. This needs mCommunityPost to be set, and the visibility pass sets it
     * before it wires this listener.
     */
    private void toggleFeedMuteImpl(ItemCommunityFeedBinding binding, View view) {
        if (mExoplayerVolume == 0f) {
            mExoplayerVolume = 1.0f;
            binding.ivMute.setImageResource(R.drawable.ic_volume);

            EventsManager.INSTANCE.setEventName("elsator_community")
                    .addProperty("status", "unmute_icon_clicked")
                    .addProperty("post_id", mCommunityPost.getId())
                    .send();
        } else {
            mExoplayerVolume = 0f;
            binding.ivMute.setImageResource(R.drawable.ic_mute);

            EventsManager.INSTANCE.setEventName("elsator_community")
                    .addProperty("status", "mute_icon_clicked")
                    .addProperty("post_id", mCommunityPost.getId())
                    .send();
        }
        exoPlayer.setVolume(mExoplayerVolume);
    }


    /**
     * Loads the URI as the single media item and prepares it with play-when-ready on, so playback
     * starts as soon as the player is ready; does nothing once the player has been released.
     */
    private void playVideoFromUri(Uri url) {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
            MediaItem mediaItem = MediaItem.fromUri(url);
            exoPlayer.setMediaItem(mediaItem);
            exoPlayer.prepare();
        }
    }

    /**
     * Cancels any earlier timer first, so when the list settles on rows in quick succession only
     * the last scheduled row gets bound. The video starts about 200 ms after scheduling, when
     * onFinish fires; the 100 ms ticks do nothing.
     */
    private void setCountDownTimerToPlayVideo(PlayerView playerView, AppCompatImageView ivPlay,
                                              AppCompatImageView ivMute, ProgressBar videoProgress, Uri hlsMediaURL) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(200, 100) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                setPlayerView(playerView, ivPlay, ivMute, videoProgress, hlsMediaURL);
            }

        }.start();
    }

    /**
     * Builds the one player the list reuses for every row, with default data, track selection and
     * renderers. It sets looping playback and the current shared volume, and attaches the state
     * listener that drives the bound row's play icon and progress bar.
     */
    private void setExoPlayer() {
        // ExoPlayerUtil builds ExoPlayer 2 sources; this player is media3, so it reads through media3's own.
        dataSourceFactory = new androidx.media3.datasource.DefaultDataSource.Factory(getContext());
        trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(getContext()).build();
        trackSelector = new DefaultTrackSelector(getContext());
        trackSelector.setParameters(trackSelectorParameters);
        // Extension renderers stay off (the default), as ExoPlayerUtil.useExtensionRenderers() says.
        RenderersFactory renderersFactory = new androidx.media3.exoplayer.DefaultRenderersFactory(getContext());
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(dataSourceFactory);
        exoPlayer = new SimpleExoPlayer.Builder(getContext(), renderersFactory)
                .setMediaSourceFactory(mediaSourceFactory)
                .setTrackSelector(trackSelector)
                .build();
        // Play-when-ready is on from the start, so each prepare in playVideoFromUri begins
        // playback without another call.
        exoPlayer.setPlayWhenReady(true);
        // Loops the current item, so an autoplaying row keeps playing while it stays in view.
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        exoPlayer.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // Applies the shared volume, which is still its initial 1.0 when the constructor builds
        // the player.
        exoPlayer.setVolume(mExoplayerVolume);
        setPlayerListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                Player.Listener.super.onPlaybackStateChanged(state);
                // Post type for analytics is contentType if present, otherwise type, otherwise an
                // empty string; stopPlayer, pause and resume use the same rule.
                String type = "";
                if (mCommunityPost != null) {
                    if (mCommunityPost.getContentType() != null) {
                        type = mCommunityPost.getContentType();
                    } else if (mCommunityPost.getType() != null) {
                        type = mCommunityPost.getType();
                    }
                }

                switch (state) {
                    case Player.STATE_ENDED:
                        if (mCommunityPost != null) {
                            // duration is the playback position in milliseconds at the moment of
                            // the event, or 0 when no player exists.
                            EventsManager.INSTANCE.setEventName("elsator_community")
                                    .addProperty("status", "video_autoplay_ended")
                                    .addProperty("post_id", mCommunityPost.getId())
                                    .addProperty("type", type)
                                    .addProperty("duration", exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L)
                                    .send();
                        }
                        break;
                    // setPlayerView assigns mPlayIcon and mProgressBar before prepare is called,
                    // so both are set by the time the player reports buffering or ready.
                    case Player.STATE_BUFFERING:
                        mPlayIcon.setVisibility(GONE);
                        mProgressBar.setVisibility(VISIBLE);
                        if (mCommunityPost != null) {
                            EventsManager.INSTANCE.setEventName("elsator_community")
                                    .addProperty("status", "video_autoplay_buffering")
                                    .addProperty("post_id", mCommunityPost.getId())
                                    .addProperty("type", type)
                                    .send();
                        }
                        break;
                    // Ready hides both the play icon and the progress bar and sends a started
                    // event each time the state is entered.
                    case Player.STATE_READY:
                        if (mCommunityPost != null) {
                            EventsManager.INSTANCE.setEventName("elsator_community")
                                    .addProperty("status", "video_autoplay_started")
                                    .addProperty("post_id", mCommunityPost.getId())
                                    .addProperty("type", type)
                                    .send();
                        }
                        mPlayIcon.setVisibility(GONE);
                        mProgressBar.setVisibility(GONE);
                        break;
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
            }
        });
    }

    /**
     * Keeps the listener so releaseExoPlayer1 can remove it before releasing the player.
     */
    private void setPlayerListener(Player.Listener listener) {
        playerListener = listener;
        exoPlayer.addListener(playerListener);
    }

    /**
     * Binds only when no view is bound, so a row scheduled while another row still holds
     * mPlayerView is not bound until stopPlayer clears it.
     */
    private void setPlayerView(PlayerView playerView, AppCompatImageView ivPlay,
                               AppCompatImageView ivMute, ProgressBar videoProgress, Uri hlsMediaURL) {
        if (mPlayerView == null) {
            mPlayerView = playerView;
            mPlayIcon = ivPlay;
            mIvMute = ivMute;
            mProgressBar = videoProgress;
            setVideoUri(hlsMediaURL);
        }
    }

    /**
     * Zoom resize fills the row's frame by cropping instead of letterboxing; the view is attached
     * to the shared player and shown before the video is loaded.
     */
    private void setVideoUri(Uri hlsMediaURL) {
        mPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        mPlayerView.setPlayer(exoPlayer);
        mPlayerView.setVisibility(VISIBLE);
        playVideoFromUri(hlsMediaURL);
    }

    /**
     * Acts only when a timer exists, meaning a row was scheduled since the last stop. It sends the
     * stopped event with the current position and cancels the timer so a pending bind cannot fire.
     * It then holds playback without releasing the player and detaches the bound view so the next
     * row can be bound.
     */
    private void stopPlayer() {
        if (mCountDownTimer != null) {
            if (mCommunityPost != null) {
                String type = "";
                if (mCommunityPost.getContentType() != null) {
                    type = mCommunityPost.getContentType();
                } else if (mCommunityPost.getType() != null) {
                    type = mCommunityPost.getType();
                }
                EventsManager.INSTANCE.setEventName("elsator_community")
                        .addProperty("status", "video_autoplay_stopped")
                        .addProperty("post_id", mCommunityPost.getId())
                        .addProperty("type", type)
                        .addProperty("duration", exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L)
                        .send();
            }
            mCountDownTimer.cancel();
            mCountDownTimer = null;
            exoPlayer.setPlayWhenReady(false);
            if (mPlayerView != null) {
                mPlayerView.setVisibility(GONE);
                mPlayerView.setPlayer(null);
                mPlayerView = null;
            }
        }

    }

    @Override
    public boolean getGlobalVisibleRect(Rect r, Point globalOffset) {
        return super.getGlobalVisibleRect(r, globalOffset);
    }

    /**
     * Runs the first visibility pass with play allowed, so a video already in view starts without
     * waiting for a scroll. Any exception is swallowed and initilized stays false, so a later call
     * tries again.
     */
    public void initializeVideoPlay() {
        if (!initilized) {
            try {
                setItemViewedEvents(true);
                initilized = true;
            } catch (Exception ignored) {
            }
        }
    }

    // True when at least visiblePercent of the item's area lies inside this list's visible bounds.
    public boolean isItemVisible(View item) {
        if (item == null) {
            return false;
        }
        Rect screen = new Rect();
        getGlobalVisibleRect(screen);
        int[] location = new int[2];
        item.getLocationOnScreen(location);
        Rect lBounds = new Rect(location[0], location[1],
                location[0] + item.getWidth(), location[1] + item.getHeight());
        float viewArea = ((lBounds.right - lBounds.left) * (lBounds.bottom - lBounds.top));
        // Overlap of the two rectangles, with each side clamped at 0 when they do not meet.
        float visibleArea = (Math.max(0, Math.min(lBounds.right, screen.right) - Math.max(lBounds.left, screen.left))
                * Math.max(0, Math.min(lBounds.bottom, screen.bottom) - Math.max(lBounds.top, screen.top)));
        // For example, a 1000 by 800 row with its top at 100, inside list bounds from 0 to 860,
        // keeps 1000 by 760 visible; 760000 / 800000 = 95%, below 96, so it is not visible. A row
        // with zero width or height gives 0 / 0, which is NaN in float, and the comparison returns
        // false.
        float viewPercentage = visibleArea / viewArea * 100;
        Log.d("isViewFound", " " + viewPercentage);
        return viewPercentage >= visiblePercent;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Pauses only when autoplay is on, a row is playing, it is not already paused and the passed
     * count is above 1. For example, pause(2) holds playback and sends a paused event, while
     * pause(1) only records the count.
     */
    public void pause(int s) {
        stackCount = s;

        if (isAutoPlayEnabled && !isPaused &&
                playingIndex > -1 && s > 1) {
            isPaused = true;
            if (exoPlayer != null)
                exoPlayer.setPlayWhenReady(false);
            if (mCommunityPost != null) {
                String type = "";
                if (mCommunityPost.getContentType() != null) {
                    type = mCommunityPost.getContentType();
                } else if (mCommunityPost.getType() != null) {
                    type = mCommunityPost.getType();
                }
                EventsManager.INSTANCE.setEventName("elsator_community")
                        .addProperty("status", "video_autoplay_paused")
                        .addProperty("post_id", mCommunityPost.getId())
                        .addProperty("type", type)
                        .addProperty("duration", exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L)
                        .send();
            }
        }
    }

    /**
     * Only when autoplay is on: removes the state listener, stops and releases the player and
     * drops the reference. Only setExoPlayer builds a player, and only the two-argument
     * constructor calls it.
     */
    public void releaseExoPlayer1() {
        if (isAutoPlayEnabled) {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(false);
                if (playerListener != null) {
                    exoPlayer.removeListener(playerListener);
                }
                exoPlayer.stop();
                exoPlayer.release();
                exoPlayer = null;
            }
            trackSelector = null;
        }
    }

    /**
     * Counterpart of pause(int): records the count and restarts a paused row only when the count
     * is exactly 1. So resume(2) after pause(3) keeps playback held, while resume(1) restarts it
     * and hides the play icon again.
     */
    public void resume(int s) {
        stackCount = s;
        if (isAutoPlayEnabled &&
                isPaused && playingIndex > -1 && s == 1) {
            isPaused = false;
            if (exoPlayer != null)
                exoPlayer.setPlayWhenReady(true);
            if (mPlayIcon != null) {
                mPlayIcon.setVisibility(GONE);
            }

            if (mCommunityPost != null) {
                String type = "";
                if (mCommunityPost.getContentType() != null) {
                    type = mCommunityPost.getContentType();
                } else if (mCommunityPost.getType() != null) {
                    type = mCommunityPost.getType();
                }
                EventsManager.INSTANCE.setEventName("elsator_community")
                        .addProperty("status", "video_autoplay_resumed")
                        .addProperty("post_id", mCommunityPost.getId())
                        .addProperty("type", type)
                        .addProperty("duration", exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L)
                        .send();
            }
        }
    }

    /**
     * The scroll listener is added on the first call only, so replacing the adapter does not run
     * each visibility pass twice.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mAdapter = adapter;
        super.setAdapter(adapter);
        if (!scrollListenerAdded) {
            scrollListenerAdded = true;
            addCustomOnScrollListener();
        }
    }

    /**
     * Needs a LinearLayoutManager and walks the visible positions once, in order. A row with an
     * HLS URL that is at least visiblePercent visible is scheduled when play is allowed and it is
     * not already the playing row. A row with an HLS URL that is less visible has its video
     * controls hidden and may stop the player. Rows with no bound holder, another binding type, or
     * an adapter that is not a CommunityWallPostAdapter are skipped.
     */
    public void setItemViewedEvents(boolean allowPlay) {
        isViewFound = false;
        int firstVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisiblePosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        if (firstVisiblePosition < -1 || !isAutoPlayEnabled) {
            return;
        }
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
            ViewHolder holder = findViewHolderForAdapterPosition(i);
            if (holder instanceof BaseRecyclerViewAdapter.BaseViewHolder && mAdapter instanceof CommunityWallPostAdapter) {
                ViewBinding binding = ((BaseRecyclerViewAdapter.BaseViewHolder) holder).getBinding();
                if (binding instanceof ItemCommunityFeedQnaBinding) {
                    // mCommunityPost is set only when an item is scheduled to play, so the
                    // analytics events report the playing post.
                    CommunityPost communityPost = (CommunityPost)
                            ((CommunityWallPostAdapter) mAdapter).getItemAtPos(i);
                    ItemCommunityFeedQnaBinding mBinding = (ItemCommunityFeedQnaBinding) binding;
                    // Question-and-answer rows are measured by their middle container, and feed
                    // rows further down by their image.
                    if (isItemVisible(mBinding.middleCont)) {
                        // The playingIndex != i check keeps each idle event from rescheduling, and
                        // so restarting, the row that is already playing.
                        if (communityPost.getContent() != null &&
                                communityPost.getContent().getHlsMediaURL() != null &&
                                allowPlay && playingIndex != i) {
                            isViewFound = true;
                            playingIndex = i;
                            mCommunityPost = communityPost;
                            mBinding.ivPlay.setVisibility(GONE);
                            mBinding.ivMute.setVisibility(VISIBLE);
                            mBinding.ivFullscreen.setVisibility(VISIBLE);
                            // The icon follows the shared volume, so a row shows as muted when the
                            // previous video was muted.
                            if (mExoplayerVolume == 0f) {
                                mBinding.ivMute.setImageResource(R.drawable.ic_mute);
                            } else {
                                mBinding.ivMute.setImageResource(R.drawable.ic_volume);
                            }
                            exoPlayer.setVolume(mExoplayerVolume);

                            // The listener captures this row's binding, so the toggle updates this
                            // row's icon.
                            mBinding.ivMute.setOnClickListener(v -> toggleQnaMute(VideoAutoPlayRecyclerView.this,
                                    mBinding, v));

                            // The URI comes from the post just stored in mCommunityPost; the
                            // actual bind waits for the timer.
                            setCountDownTimerToPlayVideo(mBinding.mPlayer, mBinding.ivPlay,
                                    mBinding.ivMute, mBinding.videoProgress,
                                    Uri.parse(mCommunityPost.getContent().getHlsMediaURL()));
                        }
                    } else {
                        if (communityPost.getContent() != null && communityPost.getContent().getHlsMediaURL() != null) {
                            // A row out of view falls back to the play icon, with its player view,
                            // progress, mute and fullscreen controls hidden, even when it is not
                            // the row playing.
                            mBinding.ivPlay.setVisibility(VISIBLE);
                            mBinding.videoProgress.setVisibility(GONE);
                            mBinding.mPlayer.setVisibility(GONE);
                            mBinding.ivMute.setVisibility(GONE);
                            mBinding.ivFullscreen.setVisibility(GONE);
                            // Stops the player only if no item earlier in this pass started a new
                            // one, and the playing item is this one (scheduled or shown in this
                            // row) or out of the visible range.
                            if (!isViewFound && (playingIndex == i || mPlayerView == mBinding.mPlayer
                                    || playingIndex < firstVisiblePosition || playingIndex > lastVisiblePosition)) {
                                playingIndex = -1;
                                stopPlayer();
                            }
                        }
                    }
                    Log.d("isViewFound", isViewFound + "");
                } else if (binding instanceof ItemCommunityFeedBinding) {
                    CommunityPost communityPost = (CommunityPost)
                            ((CommunityWallPostAdapter) mAdapter).getItemAtPos(i);
                    ItemCommunityFeedBinding mBinding = (ItemCommunityFeedBinding) binding;
                    // Feed rows are measured by their image; the rest follows the
                    // question-and-answer branch above, but with the feed mute toggle.
                    if (isItemVisible(mBinding.ivImage)) {
                        Log.d("isViewFound", "-------1 " + allowPlay);
                        if (communityPost.getContent() != null &&
                                communityPost.getContent().getHlsMediaURL() != null &&
                                allowPlay && playingIndex != i) {
                            Log.d("isViewFound", "-------3 " + allowPlay);
                            isViewFound = true;
                            playingIndex = i;
                            mCommunityPost = communityPost;
                            mBinding.ivPlay.setVisibility(GONE);
                            mBinding.ivMute.setVisibility(VISIBLE);
                            mBinding.ivFullscreen.setVisibility(VISIBLE);
                            if (mExoplayerVolume == 0f) {
                                mBinding.ivMute.setImageResource(R.drawable.ic_mute);
                            } else {
                                mBinding.ivMute.setImageResource(R.drawable.ic_volume);
                            }
                            exoPlayer.setVolume(mExoplayerVolume);

                            mBinding.ivMute.setOnClickListener(v -> toggleFeedMute(VideoAutoPlayRecyclerView.this,
                                    mBinding, v));

                            setCountDownTimerToPlayVideo(mBinding.mPlayer, mBinding.ivPlay,
                                    mBinding.ivMute, mBinding.videoProgress,
                                    Uri.parse(mCommunityPost.getContent().getHlsMediaURL()));
                        }
                    } else {
                        Log.d("isViewFound", "-------2");
                        if (communityPost.getContent() != null && communityPost.getContent().getHlsMediaURL() != null) {
                            mBinding.ivPlay.setVisibility(VISIBLE);
                            mBinding.videoProgress.setVisibility(GONE);
                            mBinding.mPlayer.setVisibility(GONE);
                            mBinding.ivMute.setVisibility(GONE);
                            mBinding.ivFullscreen.setVisibility(GONE);
                            // Same stop rule as the question-and-answer branch, so the player
                            // stops only when nothing was scheduled earlier in this pass.
                            if (!isViewFound && (playingIndex == i || mPlayerView == mBinding.mPlayer
                                    || playingIndex < firstVisiblePosition || playingIndex > lastVisiblePosition)) {
                                playingIndex = -1;
                                stopPlayer();
                            }
                        }
                    }
                    Log.d("isViewFound", isViewFound + "");
                }
            }
        }
    }

    /**
     * The constructor a layout inflates: it turns autoplay on and builds the player, which every
     * visibility pass and mute toggle use.
     */
    public VideoAutoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        isAutoPlayEnabled = true;
        setExoPlayer();
    }

    /**
     * Leaves autoplay off and builds no player, so the visibility pass, pause and resume do
     * nothing for a list made this way.
     */
    public VideoAutoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Like NewAndHotRecyclerView's, it keeps nothing: playback does not depend on the plan. */
    public void setMPaidUser(boolean paidUser) {
    }

    /**
     * Holds playback only while the recorded count is 1, so after pause(int) or resume(int) has
     * recorded a count above 1 this call does nothing. It sends the same paused event as
     * pause(int).
     */
    public void pause() {
        if (isAutoPlayEnabled && !isPaused &&
                playingIndex > -1 && stackCount == 1) {
            isPaused = true;
            if (exoPlayer != null)  {
                exoPlayer.setPlayWhenReady(false);
            }
            if (mCommunityPost != null) {
                String type = "";
                if (mCommunityPost.getContentType() != null) {
                    type = mCommunityPost.getContentType();
                } else if (mCommunityPost.getType() != null) {
                    type = mCommunityPost.getType();
                }
                EventsManager.INSTANCE.setEventName("elsator_community")
                        .addProperty("status", "video_autoplay_paused")
                        .addProperty("post_id", mCommunityPost.getId())
                        .addProperty("type", type)
                        .addProperty("duration", exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L)
                        .send();
            }
        }
    }

    /**
     * Restarts a paused row only while the recorded count is 1; it hides the play icon and sends a
     * resumed event with the current position.
     */
    public void resume() {
        if (isAutoPlayEnabled &&
                isPaused && playingIndex > -1 && stackCount == 1) {
            isPaused = false;
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
            if (mPlayIcon != null) {
                mPlayIcon.setVisibility(GONE);
            }
            if (mCommunityPost != null) {
                String type = "";
                if (mCommunityPost.getContentType() != null) {
                    type = mCommunityPost.getContentType();
                } else if (mCommunityPost.getType() != null) {
                    type = mCommunityPost.getType();
                }
                EventsManager.INSTANCE.setEventName("elsator_community")
                        .addProperty("status", "video_autoplay_resumed")
                        .addProperty("post_id", mCommunityPost.getId())
                        .addProperty("type", type)
                        .addProperty("duration", exoPlayer != null ? exoPlayer.getCurrentPosition() : 0L)
                        .send();
            }
        }
    }
}
