/*
 * Sends one analytics item_viewed event for each list item that is almost fully on screen, tagged
 * with the screen label, section label and position. The first draw after construction, or after
 * setItemViewedEvents, runs trackVisibleItems once and then sets itemsTracked so that later draws
 * skip it. setAdapter records the adapter for the type checks and attaches a
 * CustomRecyclerViewScrollListener built with this view. trackVisibleItems walks the visible
 * positions and picks a branch by the adapter's concrete class. It takes the bound item and its
 * rootContainer view, and sends an event only when isViewMostlyVisible finds at least
 * visibilityThreshold percent of that view inside the list's visible rect. sourceScreen,
 * sourceSection and sectionIndex are plain fields copied into every event, so set them before the
 * draw that tracks.
 */
package com.elsator.android.views.widgets;

import app.adapters.SeriesRecommendationAdapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.elsator.android.R;
import com.elsator.android.data.model.PremiumQnA;
import com.elsator.android.data.model.Series;
import com.elsator.android.data.model.User;
import com.elsator.android.views.commonAdapter.PagedAdapter;
import com.elsator.android.views.commonAdapter.PremiumCreatorAdapter;
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter;
import com.elsator.android.views.commonAdapter.PremiumSeriesAdapter;
import com.elsator.android.views.commonAdapter.SelfSeriesAdapter;
import com.elsator.android.views.commonAdapter.SeriesAdapter;
import com.elsator.android.views.commonAdapter.SeriesAdapter3;
import com.elsator.android.views.commonAdapter.SeriesAdapter4;
import com.elsator.android.views.commonAdapter.SeriesAdapter5;
import com.elsator.android.views.commonAdapter.SeriesGridAdapter;
import com.elsator.android.views.commonAdapter.Top10SeriesAdapter;

import app.setup.StyleableAttributes;

import analytics4.AnalyticsLogger;

public class CustomRecyclerView extends RecyclerView {
    /**
     * Held here as well as in the superclass so trackVisibleItems can choose a branch by the
     * adapter's concrete type. Only setAdapter assigns it. Private, so that Kotlin's
     * `list.adapter = x` reaches setAdapter rather than this field.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Guards onDraw. False means the next draw logs the visible items. It becomes true once a pass
     * returns, including a pass that stopped early inside its own catch, and only
     * setItemViewedEvents clears it again.
     */
    public boolean itemsTracked;
    /**
     * Section position copied into every event. The constructor sets it to -1, and it stays -1
     * until setSectionIndex is called.
     */
    public int sectionIndex;

    /**
     * Minimum percentage, from 0 to 100, of an item's area that must lie inside the list's visible
     * rect before the item is logged. The constructor sets it to 96.
     */
    public final float visibilityThreshold;

    /**
     * Screen and section labels sent with each event. Both start empty; sourceScreen can be set
     * from the layout attribute, setSource or setSourceScreen, and sourceSection only through
     * setSourceSection.
     */
    public String sourceScreen = "";
    public String sourceSection = "";

    /**
     * Returns whether the view's on-screen box overlaps this list's visible rect by at least
     * visibilityThreshold percent of the view's own area. A null view counts as not visible.
     */
    public final boolean isViewMostlyVisible(View view) {
        if (view != null) {
            Rect rect = new Rect();
            // Part of this list that is visible, used as the window the item is clipped against.
            getGlobalVisibleRect(rect);

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Full box the item would occupy, built from its top-left location and measured size,
            // whether or not it is clipped.
            Rect viewRect = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

            int viewArea = (viewRect.right - viewRect.left) * (viewRect.bottom - viewRect.top);
            // Overlap area of the two rects. Each side is clamped at 0, so rects that do not meet
            // give 0 instead of a misleading product of two negatives. Example: an item spanning x
            // 0..100 and y 0..200, with the list's right edge at 90, overlaps 90 by 200, which is
            // 18000.
            int visibleArea = Math.max(0, Math.min(viewRect.right, rect.right) - Math.max(viewRect.left, rect.left))
                    * Math.max(0, Math.min(viewRect.bottom, rect.bottom) - Math.max(viewRect.top, rect.top));

            // Example: 18000 of 20000 is 90 percent, below the threshold of 96, so that item is
            // not logged. A zero-sized view gives 0/0, which is NaN; NaN fails the comparison, so
            // such a view is never counted as visible.
            float visibilityPercentage = ((float) visibleArea / viewArea) * 100;

            return visibilityPercentage >= visibilityThreshold;
        }
        return false;
    }

    /**
     * For each position the layout manager reports as visible, sends an item_viewed event when the
     * item has the type the adapter's branch expects and its rootContainer passes
     * isViewMostlyVisible. Any exception ends the whole pass silently, so a failure at one
     * position also skips every later position. The casts require a LinearLayoutManager or a
     * subclass; with any other layout manager the first cast throws, the catch absorbs it, and
     * nothing is logged.
     */
    public final void trackVisibleItems() {
        try {
            // Both bounds are adapter positions, and the loop below includes the last one.
            int firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when nothing is
            // laid out, so an empty list sends nothing.
            if (firstVisibleItemPosition >= 0) {

                // Visits positions in order and sends at most one event per position per pass. A
                // position logged in an earlier pass is logged again in the next pass.
                for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {

                    // Null when no holder is bound at this position. Reading binding from a null
                    // holder below then throws NullPointerException, which the outer catch
                    // absorbs.
                    RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(i);

                    Object obj;

                    // The branches are tested in this order and the first instanceof match wins.
                    // If one of these adapter classes extends another, the subclass has to stay
                    // above its parent to keep its own branch.
                    if (adapter instanceof SeriesAdapter3) {
                        // Items that are not Series, such as null, are skipped without logging.
                        obj = ((SeriesAdapter3) adapter).getItem(i);
                        if (obj instanceof Series) {
                            // Like most of the branches below, this one expects a
                            // PagedAdapter.BindingViewHolder whose layout contains rootContainer.
                            // Visibility is judged on that inner view, not on the whole item view.
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);
                            MaterialCardView materialCardView = (MaterialCardView) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.imgCard);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                // The event carries the series id, slug, title, curated flag and
                                // meta, the two source labels, the adapter position as index, and
                                // the section index.
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("meta", series.getMeta())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("index", i)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof SeriesAdapter5) {
                        obj = ((SeriesAdapter5) adapter).getItem(i);
                        if (obj instanceof Series) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);
                            MaterialCardView materialCardView = (MaterialCardView) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.imgCard);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("index", i)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof SeriesAdapter) {
                        obj = ((SeriesAdapter) adapter).getItem(i);
                        if (obj instanceof Series) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("index", i)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof SeriesRecommendationAdapter) {
                        SeriesRecommendationAdapter seriesRecommendationAdapter = ((SeriesRecommendationAdapter) adapter);
                        // This adapter exposes its list directly, so the index is bounds-checked
                        // here. A position past the end of mData leaves obj null, and the
                        // instanceof check then skips it.
                        obj = null;
                        if (i < seriesRecommendationAdapter.mData.size()) {
                            obj = seriesRecommendationAdapter.mData.get(i);
                        }
                        if (obj instanceof Series) {
                            // This adapter's holder is a
                            // SeriesRecommendationAdapter.SeriesViewHolder, not the paged binding
                            // holder used by the other branches.
                            SeriesRecommendationAdapter.SeriesViewHolder vh = (SeriesRecommendationAdapter.SeriesViewHolder) viewHolder;
                            ConstraintLayout constraintLayout = (ConstraintLayout) vh.binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("index", i)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof Top10SeriesAdapter) {
                        obj = ((Top10SeriesAdapter) adapter).getItem(i);
                        if (obj instanceof Series) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("index", i)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof SeriesAdapter4) {
                        obj = ((SeriesAdapter4) adapter).getItem(i);
                        if (obj instanceof Series) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("index", i)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof SeriesGridAdapter) {
                        obj = ((SeriesGridAdapter) adapter).getItem(i);
                        if (obj instanceof Series) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("index", i)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof SelfSeriesAdapter) {
                        obj = ((SelfSeriesAdapter) adapter).getItem(i);
                        if (obj instanceof Series) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("index", i)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof PremiumSeriesAdapter) {
                        obj = ((PremiumSeriesAdapter) adapter).getItem(i);
                        if (obj instanceof Series) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                Series series = ((Series) obj);
                                // Unlike the other series branches, this event carries no index
                                // parameter.
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("series_id", series.getId())
                                        .putParam("series_slug", series.getSlug())
                                        .putParam("series_title", series.getTitle())
                                        .putParam("is_curated_series", series.isCuratedSeries())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "series")
                                        .putParam("meta", series.getMeta())
                                        .send();
                            }
                        }
                    } else if (adapter instanceof PremiumCreatorAdapter) {
                        // Creator items are User objects. They are logged with type top_creators
                        // and the user's id as other_user_id, with no series fields and no index.
                        obj = ((PremiumCreatorAdapter) adapter).getItem(i);
                        if (obj instanceof User) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                User user = ((User) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("other_user_id", user.getId())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("source_section", sourceSection)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "top_creators")
                                        .send();
                            }
                        }
                    } else if (adapter instanceof PremiumQnaAdapter) {
                        // FAQ entries send the question and answer text with type faq. They carry
                        // neither source_section nor index.
                        obj = ((PremiumQnaAdapter) adapter).getItem(i);
                        if (obj instanceof PremiumQnA) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) ((PagedAdapter.BindingViewHolder) viewHolder).binding.getRoot().findViewById(R.id.rootContainer);

                            if (isViewMostlyVisible(constraintLayout)) {
                                PremiumQnA premiumQnA = ((PremiumQnA) obj);
                                AnalyticsLogger.INSTANCE.createEvent("item_viewed")
                                        .putParam("question", premiumQnA.getQuestion())
                                        .putParam("answer", premiumQnA.getAnswer())
                                        .putParam("source_screen", sourceScreen)
                                        .putParam("section_index", sectionIndex)
                                        .putParam("type", "faq")
                                        .send();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the values the first draw depends on: a 96 percent threshold, tracking still pending,
     * and section index -1. It then reads the optional screen label from the layout XML.
     */
    public CustomRecyclerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        visibilityThreshold = 96.0f;
        itemsTracked = false;
        sectionIndex = -1;
        // Index 0 of CUSTOM_RECYCLER_VIEW_ATTRS is read as the source screen. It replaces the
        // empty default only when the XML actually sets it.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttributes.CUSTOM_RECYCLER_VIEW_ATTRS);
        if (obtainStyledAttributes.hasValue(0)) {
            sourceScreen = obtainStyledAttributes.getString(0);
        }
        // A TypedArray must be recycled once its values have been read.
        obtainStyledAttributes.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs a single tracking pass on the first draw after construction or after
        // setItemViewedEvents, so later frames add no work.
        if (!itemsTracked) {
            try {

                trackVisibleItems();
                // trackVisibleItems catches its own exceptions, so this flag is set even when the
                // pass stopped early. The next pass waits for setItemViewedEvents.
                itemsTracked = true;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // trackVisibleItems reads only this field, so it has to match the adapter handed to the
        // superclass.
        this.adapter = adapter;
        super.setAdapter(adapter);
        // Each call adds another scroll listener and none is removed here, so calling setAdapter
        // several times attaches one listener per call.
        addOnScrollListener(new CustomRecyclerViewScrollListener(this));
    }

    /**
     * Logs the visible items again on the next draw, e.g. after the list was rebound.
     */
    public void setItemViewedEvents() {
        // Clearing the flag alone would wait for some unrelated redraw. invalidate asks for one,
        // so onDraw runs the pass soon.
        itemsTracked = false;
        invalidate();
    }

    public void setSource(String source) {
        // Same effect as setSourceScreen; both write sourceScreen.
        this.sourceScreen = source;
    }

    public void setSectionIndex(int sectionIndex) {
        // Affects only events built after this call.
        this.sectionIndex = sectionIndex;
    }

    public void setSourceScreen(String sourceScreen) {
        this.sourceScreen = sourceScreen;
    }

    public void setSourceSection(String sourceSection) {
        this.sourceSection = sourceSection;
    }

    /**
     * Sends this list's item-viewed (impression) events under the given screen name, starting
     * with the items visible on the next draw.
     */
    public void addRecyclerViewImpression(String screen) {
        // The screen label must be in place before the pass that setItemViewedEvents schedules,
        // because every event reads sourceScreen when it is built.
        setSourceScreen(screen);
        setItemViewedEvents();
    }
}
