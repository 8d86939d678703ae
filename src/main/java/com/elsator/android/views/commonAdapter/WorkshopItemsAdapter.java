/*
 * Binds a mixed list for a RecyclerView: an item equal to Integer 0 becomes a progress row, and
 * anything else gets the workshop layout, though only Workshop items are filled in. Each Workshop
 * bind fills title, host, image and attendees, then picks the time label and live badge from
 * enrollment and state, then sets the join button text from the saved user's premium flag.
 * Enrolled upcoming workshops get a per-holder CountDownTimer kept on the holder; onViewRecycled
 * cancels and clears it. updateItem copies an enrollment change onto the matching item, and clicks
 * reach the Listener with the position read at click time.
 */
package com.elsator.android.views.commonAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.data.model.User;
import com.elsator.android.data.model.Workshop;
import com.elsator.android.manager.ImageManager;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.elsator.android.utils.CommonUtil;
import com.elsator.android.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class WorkshopItemsAdapter extends BaseRecyclerViewAdapter<Object, BaseRecyclerViewAdapter.BaseViewHolder> {

    /**
     * Used for inflating rows and resolving every string resource in the bind.
     */
    private final Context context;
    /**
     * Receives row clicks, join clicks and pagination requests.
     */
    private final Listener listener;
    /**
     * Only its values are exposed, copied out by getSelectedIds; the keys are never read here.
     */
    private final HashMap<Integer, Integer> hashMap;


    public WorkshopItemsAdapter(Context context, Listener listener) {
        super();
        this.context = context;
        this.listener = listener;
        hashMap = new HashMap<>();
    }

    public final Context getContext() {
        return this.context;
    }

    public final HashMap<Integer, Integer> getHashMap() {
        return this.hashMap;
    }

    /**
     * The count includes progress placeholders as well as workshops.
     */
    public int getItemCount() {
        return this.getCommonItems().size();
    }

    public void onScrollBack(boolean isScroll) {
    }

    /**
     * Examples: Integer 0 gives type 0 (progress row); Integer 5, a Long 0 or a Workshop give type
     * 1, because the instanceof Integer check runs first.
     */
    public int getItemViewType(int position) {
        Object item = this.getCommonItems().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "commonItems[position]");
        return item instanceof Integer && Intrinsics.areEqual(item, (Object) 0) ? 0 : 1;
    }

    public final WorkshopItemsAdapter.Listener getListener() {
        return this.listener;
    }

    @NotNull
    public final ArrayList<Integer> getSelectedIds() {
        // A new list is built on each call, so callers can change it without touching the map; its
        // order follows HashMap iteration, not insertion.
        return new ArrayList<>(this.hashMap.values());
    }

    public void onPagination(int position, int page) {
        this.listener.onPagination(position, page);
    }


    /**
     * Finds the first Workshop whose slug equals the given one, ignoring case, copies only the
     * enrolled flag onto that existing object and rebinds its row. Items with a null slug never
     * match, and if nothing matches the list is left unchanged.
     */
    public final void updateItem(@NotNull Workshop workshop) {
        Intrinsics.checkNotNullParameter(workshop, "workshop");
        int i = 0;

        for (int size = this.getCommonItems().size(); i < size; ++i) {
            Object item = this.getCommonItems().get(i);
            Intrinsics.checkNotNullExpressionValue(item, "commonItems[i]");
            if (item instanceof Workshop) {
                Workshop item1 = (Workshop) item;
                String slug = item1.getSlug();
                if (slug != null && StringsKt.equals(slug, workshop.getSlug(), true)) {
                    item1.setEnrolled(workshop.isEnrolled());
                    // Writes the same object back, so the list entry is unchanged and only the
                    // rebind below makes the new flag visible.
                    this.getCommonItems().set(i, item);
                    this.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Adds the join-button callback to the onItemClick and onPagination callbacks this adapter
     * uses from BaseListener.
     */
    public interface Listener extends BaseListener {
        void joinClicked(int position, @NotNull Workshop workshop);
    }



    /**
     * Only Workshop items are filled; progress rows fall straight through to the base bind.
     * Holders are reused, so every view state a branch can change (visibility, enabled, alpha,
     * text) must be set again on each bind.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewAdapter.BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final Object dataItem = getCommonItems().get(position);
        Intrinsics.checkNotNullExpressionValue(dataItem, "commonItems[position]");
        CommonUtil commonUtil;
        if (dataItem instanceof Workshop) {
            LinearLayout attendeesContainer;
            AppCompatImageView[] userViews;

            TextView tvHeading =  holder.getContainerView().findViewById(R.id.tvHeading);
            Intrinsics.checkNotNullExpressionValue(tvHeading, "holder.tvHeading");
            tvHeading.setText(((Workshop)dataItem).getTitle());
            TextView tvUserName = holder.getContainerView().findViewById(R.id.tvUserName);
            Intrinsics.checkNotNullExpressionValue(tvUserName, "holder.tvUserName");
            User host = ((Workshop)dataItem).getHost();
            tvUserName.setText(context.getString(R.string.by_user, host != null ? host.getName() : null));
            commonUtil = CommonUtil.INSTANCE;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // non-empty color must be a valid color string for the bind to complete.
            if (commonUtil.textIsNotEmpty(((Workshop)dataItem).getColor())) {
                TextView timeLabel = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                ((AppCompatTextView)timeLabel).setTextColor(Color.parseColor(((Workshop)dataItem).getColor()));
            }

            ImageManager imageManager = ImageManager.INSTANCE;
            AppCompatImageView ivImage =  holder.getContainerView().findViewById(R.id.ivImage);
            Intrinsics.checkNotNullExpressionValue(ivImage, "holder.ivImage");
            imageManager.loadImage(ivImage, ((Workshop)dataItem).getImage());

            // Restores the default button state, because a holder last bound to an ended workshop
            // hid the button and one bound to a registered workshop disabled and dimmed it.
            Button stateJoinBtn = holder.getContainerView().findViewById(R.id.joinBtn);
            if (stateJoinBtn != null) {
                stateJoinBtn.setVisibility(View.VISIBLE);
                stateJoinBtn.setEnabled(true);
                stateJoinBtn.setAlpha(1F);
            }

            // These stay at 0 and an empty list when there is no start time, so the countdown and
            // "live in" text below get nothing to show.
            ArrayList diffTimeItems = new ArrayList();
            LongRef diff = new LongRef();
            diff.element = 0L;

            Calendar cal2;
            if (commonUtil.textIsNotEmpty(((Workshop)dataItem).getStartTime())) {
                Calendar cal1 = Calendar.getInstance();
                cal2 = TimeUtils.string2Calendar(((Workshop)dataItem).getStartTime());
                Intrinsics.checkNotNullExpressionValue(cal1, "cal1");
                long startTime = cal1.getTimeInMillis();
                Intrinsics.checkNotNullExpressionValue(cal2, "cal2");
                long endTime = cal2.getTimeInMillis();
                // Milliseconds from now until the start. A start 90 minutes away gives 5,400,000,
                // and a start already past gives a negative value.
                diff.element = endTime - startTime;
                diffTimeItems = commonUtil.getDiffTimeItems(diff.element);
            }

            Integer count = ((Workshop)dataItem).getCount();
            // A null count is treated as 0, so the attendees block shows only for a positive
            // count.
            if ((count != null ? count : 0) > 0) {
                attendeesContainer =  holder.getContainerView().findViewById(R.id.attendeesContainer);
                if (attendeesContainer != null) {
                    attendeesContainer.setVisibility(View.VISIBLE);
                }
                TextView tvAttendees =  holder.getContainerView().findViewById(R.id.tvAttendees);
                if (tvAttendees != null) {
                    tvAttendees.setText(context.getString(R.string.n_attendees,String.valueOf(((Workshop)dataItem).getCount())));
                }
                if (((Workshop)dataItem).getUserImages() != null && !((Workshop)dataItem).getUserImages().isEmpty()) {
                    userViews = new AppCompatImageView[]{
                            (AppCompatImageView)
                                    holder.getContainerView().findViewById(R.id.ivUser1),
                            (AppCompatImageView)
                                    holder.getContainerView().findViewById(R.id.ivUser2),
                            (AppCompatImageView)
                                    holder.getContainerView().findViewById(R.id.ivUser3)};
                    int size = ((Workshop) dataItem).getUserImages().size();

                    // Loads at most three avatars: with 5 image URLs only the first 3 are used,
                    // and with 2 only ivUser1 and ivUser2 are loaded.
                    for(int i = 0; i < size && i < userViews.length; ++i) {
                        ImageManager.INSTANCE.loadImageCircular(userViews[i], ((Workshop) dataItem).getUserImages().get(i));
                    }
                }
            } else {
                attendeesContainer = (LinearLayout) holder.getContainerView().findViewById(R.id.attendeesContainer);
                if (attendeesContainer != null) {
                    attendeesContainer.setVisibility(View.GONE);
                }
            }

            // Enrolled branch: ongoing shows the live badge, ended shows the ended text and hides
            // the button, and any other state runs a ticking countdown.
            if (((Workshop)dataItem).isEnrolled()) {
                String state = ((Workshop)dataItem).getState();
                Button joinBtn;
                if (state != null && state.equals("ongoing")) {
                    TextView  tvTimeLabel1 = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                    if (tvTimeLabel1 != null) {
                        tvTimeLabel1.setVisibility(View.GONE);
                    }

                    TextView tvLive = holder.getContainerView().findViewById(R.id.tvLive);
                    if (tvLive != null) {
                        tvLive.setVisibility(View.VISIBLE);
                    }
                } else {
                    state = ((Workshop)dataItem).getState();
                    if (state != null && state.equals("ended")) {
                        TextView tvTimeLabel2 = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                        if (tvTimeLabel2 != null) {
                            tvTimeLabel2.setVisibility(View.VISIBLE);
                        }
                        TextView tvTimeLabel3 = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                        if (tvTimeLabel3 != null) {
                            tvTimeLabel3.setText( context.getString(R.string.workshop_ended));
                        }
                        TextView tvLive = holder.getContainerView().findViewById(R.id.tvLive);
                        if (tvLive != null) {
                            tvLive.setVisibility(View.GONE);
                        }
                        joinBtn = (MaterialButton) holder.getContainerView().findViewById(R.id.joinBtn);
                        if (joinBtn != null) {
                            joinBtn.setVisibility(View.GONE);
                        }
                    } else {
                        TextView tvLive1 = (AppCompatTextView) holder.getContainerView().findViewById(R.id.tvLive);
                        if (tvLive1 != null) {
                            tvLive1.setVisibility(View.GONE);
                        }

                        TextView  tvTimeLabel4 = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                        if (tvTimeLabel4 != null) {
                            tvTimeLabel4.setVisibility(View.VISIBLE);
                        }
                          // Ticks once a second for diff milliseconds. When diff is zero or
                          // negative, CountDownTimer.start calls onFinish at once with no tick, so
                          // the label keeps its earlier text.
                          holder.setCountDownTimer(new CountDownTimer(diff.element, 1000L) {
                            public void onFinish() {
                            }

                            public void onTick(long millisUntilFinished) {
                                TextView tvTimeLabel4 = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                                if (tvTimeLabel4 != null) {
                                    tvTimeLabel4.setText(context.getString(R.string.starting_in,CommonUtil.INSTANCE.getTimeRemaining(millisUntilFinished)));
                                }
                            }
                        });
                        // Started through the holder's getter, so the same timer is the one
                        // onViewRecycled later cancels.
                        CountDownTimer countDownTimer =  holder.getCountDownTimer();
                        if (countDownTimer != null) {
                            countDownTimer.start();
                        }
                    }
                }
            } else {
                // Not-enrolled branch: ongoing and ended are handled as above, but an upcoming
                // workshop gets a fixed "live in" text instead of a ticking timer.
                String state = ((Workshop)dataItem).getState();
                if (state != null && state.equals("ongoing")) {
                    TextView tvTimeLabel5 =  holder.getContainerView().findViewById(R.id.tvTimeLabel);
                    if (tvTimeLabel5 != null) {
                        tvTimeLabel5.setVisibility(View.GONE);
                    }

                    TextView tvLive =  holder.getContainerView().findViewById(R.id.tvLive);
                    if (tvLive != null) {
                        tvLive.setVisibility(View.VISIBLE);
                    }
                } else {
                    state = ((Workshop) dataItem).getState();
                    if (state != null && state.equals("ended")) {
                        TextView tvTimeLabel2 =holder.getContainerView().findViewById(R.id.tvTimeLabel);
                        if (tvTimeLabel2 != null) {
                            tvTimeLabel2.setVisibility(View.VISIBLE);
                        }

                        TextView tvTimelabel3 = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                        if (tvTimelabel3 != null) {
                            tvTimelabel3.setText(context.getString(R.string.workshop_ended));
                        }

                        TextView tvLive = holder.getContainerView().findViewById(R.id.tvLive);
                        if (tvLive != null) {
                            tvLive.setVisibility(View.GONE);
                        }

                        Button joinBtn = holder.getContainerView().findViewById(R.id.joinBtn);
                        if (joinBtn != null) {
                            joinBtn.setVisibility(View.GONE);
                        }
                    } else {
                        TextView tvTimeLabel2 =holder.getContainerView().findViewById(R.id.tvTimeLabel);
                        if (tvTimeLabel2 != null) {
                            tvTimeLabel2.setVisibility(View.VISIBLE);
                        }

                        TextView tvLive = holder.getContainerView().findViewById(R.id.tvLive);
                        if (tvLive != null) {
                            tvLive.setVisibility(View.GONE);
                        }

                        if (commonUtil.textIsNotEmpty(((Workshop)dataItem).getColor())) {
                            TextViewCompat.setCompoundDrawableTintList((TextView)holder.getContainerView().findViewById(R.id.tvTimeLabel), ColorStateList.valueOf(Color.parseColor(((Workshop)dataItem).getColor())));
                        }
                        // diffTimeItems holds days, hours and minutes until the start
                        if (diffTimeItems.size() > 0) {
                            // Picks the largest non-zero unit. [0, 0, 7] gives "07 m", [0, 3, 20]
                            // gives "03 hr" with the minutes dropped, and [2, 5, 0] gives the days
                            // label with "2". An empty list leaves the label text as it was.
                            if ((int)((Number)diffTimeItems.get(0)).longValue() == 0) {
                                if ((int)((Number)diffTimeItems.get(1)).longValue() == 0) {

                                    // %02d needs an integral Number, so the list's boxed values
                                    // can be formatted directly.
                                    String[] minuteParts = new String[]{String.format("%02d", diffTimeItems.get(2)), " m"};
                                    String minuteText =  String.join("", (CharSequence[])minuteParts);
                                    AppCompatTextView tvTimeLabel = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                                    Intrinsics.checkNotNullExpressionValue(tvTimeLabel, "holder.tvTimeLabel");
                                    String minuteLabel = this.context.getString(R.string.workshop_live_in_n_time, (CharSequence[])(new String[]{minuteText}));
                                    tvTimeLabel.setText(minuteLabel);
                                } else {
                                    String[] hourParts = new String[]{String.format("%02d", diffTimeItems.get(1)), " hr"};
                                    String hourText = String.join("", (CharSequence[])hourParts);
                                    AppCompatTextView fullHourTv = holder.getContainerView().findViewById(R.id.tvTimeLabel);
                                    Intrinsics.checkNotNullExpressionValue(fullHourTv, "holder.tvTimeLabel");
                                    String hourLabel = this.context.getString(R.string.workshop_live_in_n_time, (CharSequence[])(new String[]{hourText}));
                                    fullHourTv.setText(hourLabel);
                                }
                            } else {
                                TextView daysTv = (AppCompatTextView)holder.getContainerView().findViewById(R.id.tvTimeLabel);
                                Intrinsics.checkNotNullExpressionValue(daysTv, "holder.tvTimeLabel");
                                CharSequence daysLabel = this.context.getString(R.string.workshop_live_in_n_days, (CharSequence[])(new String[]{String.valueOf(((Number)diffTimeItems.get(0)).longValue())}));
                                daysTv.setText(daysLabel);
                            }
                        }
                    }
                }
            }

            // Without a saved user, or for a non-premium user, every workshop shows "unlock".
            // Premium users see "join" for ongoing workshops. Enrolled premium users otherwise see
            // a disabled, half-transparent "registered", and non-enrolled ones see "register".
            User user = SharedPreferenceManager.INSTANCE.getUser();
            if (user != null && user.isPremium()) {
                if (((Workshop)dataItem).isEnrolled()) {
                    String state = ((Workshop)dataItem).getState();
                    if (state != null && state.equals("ongoing")) {
                        Button joinBtn = holder.getContainerView().findViewById(R.id.joinBtn);
                        if (joinBtn!= null) {
                            joinBtn.setText(context.getString(R.string.join));
                        }
                    } else {
                        // This also runs for ended workshops, whose button was already hidden
                        // above, so only its text and state change.
                        Button joinBtn =  holder.getContainerView().findViewById(R.id.joinBtn);
                        if (joinBtn != null) {
                            joinBtn.setText(context.getString(R.string.registered));
                        }

                        Button  joinBtn2 = holder.getContainerView().findViewById(R.id.joinBtn);
                        if (joinBtn2 != null) {
                            joinBtn2.setEnabled(false);
                        }

                        Button joinBtn3 = holder.getContainerView().findViewById(R.id.joinBtn);
                        if (joinBtn3 != null) {
                            joinBtn3.setAlpha(0.5F);
                        }
                    }
                } else {
                    String state = ((Workshop)dataItem).getState();
                    Button joinBtn;
                    if (state != null && state.equals("ongoing")) {
                        joinBtn = (MaterialButton) holder.getContainerView().findViewById(R.id.joinBtn);
                        // Unlike the null-checked lookups above, this path throws if the layout
                        // has no joinBtn.
                        Intrinsics.checkNotNullExpressionValue(joinBtn, "holder.joinBtn");
                        joinBtn.setText(context.getString(R.string.join));
                    } else {
                        joinBtn = (MaterialButton) holder.getContainerView().findViewById(R.id.joinBtn);
                        Intrinsics.checkNotNullExpressionValue(joinBtn, "holder.joinBtn");
                        joinBtn.setText(context.getString(R.string.register));
                    }
                }
            } else {
                MaterialButton unlockBtn = (MaterialButton) holder.getContainerView().findViewById(R.id.joinBtn);
                Intrinsics.checkNotNullExpressionValue(unlockBtn, "holder.joinBtn");
                unlockBtn.setText(context.getString(R.string.unlock));
            }

            // Tints both the drawable and the text of tvTopTitle with the workshop color; with no
            // color they keep their current look.
            if (commonUtil.textIsNotEmpty(((Workshop)dataItem).getColor())) {
                TextViewCompat.setCompoundDrawableTintList((AppCompatTextView) holder.getContainerView().findViewById(R.id.tvTopTitle), ColorStateList.valueOf(Color.parseColor(((Workshop) dataItem).getColor())));
                TextView tvToptitle = (AppCompatTextView)holder.getContainerView().findViewById(R.id.tvTopTitle);
                ((AppCompatTextView)tvToptitle).setTextColor(Color.parseColor(((Workshop)dataItem).getColor()));
            }

            ConstraintLayout rootContainer =  holder.getContainerView().findViewById(R.id.rootContainer);
            // The listeners are replaced on every bind and capture this bind's item, but they read
            // the position when clicked. A holder already removed from the adapter reports
            // RecyclerView.NO_POSITION (-1).
            rootContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.onItemClick(holder.getAbsoluteAdapterPosition(), dataItem);
                }
            });
            MaterialButton joinBtn =  holder.getContainerView().findViewById(R.id.joinBtn);
            joinBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    listener.joinClicked(holder.getAbsoluteAdapterPosition(), (Workshop)dataItem);
                }
            });
        }

        // Runs for every item, progress rows included, after any workshop-specific binding.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        // Type 0 (the Integer 0 placeholder) gets the progress layout; every other type gets the
        // workshop row.
        if (viewType != 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_workshop, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_progress, parent, false);
        }
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BaseViewHolder(view);
    }

    /**
     * Stops the timer so a reused holder is not retitled by an old workshop's countdown, and drops
     * the reference so a later bind starts fresh.
     */
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        CountDownTimer countDownTimer = holder.getCountDownTimer();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        holder.setCountDownTimer(null);
    }
}
