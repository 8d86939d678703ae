/*
 * Shows the result of a payment for one order. A caller passes an Order through
 * Companion.startActivity, and onCreate reads it back into the order field. onCreate then fills
 * the screen one section at a time from the order's creator, premium item and access steps, and
 * hides each section whose data is missing. After logging a screen-viewed event, onCreate uses the
 * order's verified flag to pick the success or failure state, and showPaymentStatus restyles the
 * header and wires the buttons to match. The listeners and onBackPressed read the order field when
 * they run, and each sends an event with the same properties.
 */
package com.elsator.android.views.paymentAcknowledge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.android.material.button.MaterialButton;
import com.elsator.android.R;
import com.elsator.android.data.model.LessonItem;
import com.elsator.android.data.model.Order;
import com.elsator.android.data.model.PremiumItem;
import com.elsator.android.data.model.StepsToAccess;
import com.elsator.android.data.model.User;
import com.elsator.android.enums.PremiumType;
import com.elsator.android.manager.EventsManager;
import com.elsator.android.manager.ImageManager;
import com.elsator.android.utils.CommonUtil;
import com.elsator.android.utils.StatusBarUtil;
import com.elsator.android.utils.TimeUtils;
import com.elsator.android.views.base.BaseActivity;
import com.elsator.android.views.commonAdapter.LessonsItemsAdapter;
import com.elsator.android.views.commonAdapter.StepsToAccessItemsAdapter;
import com.elsator.android.views.myOrders.OrderDetailActivity;
import com.elsator.android.views.widgets.ReadMoreTextView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentAcknowledgeActivity extends BaseActivity {
    /**
     * Status keys accepted by showPaymentStatus. They are compared by string value in its switch,
     * so a call with any other text changes nothing on screen.
     */
    public static final String PAYMENT_FAILED = "payment_failed";
    public static final String PAYMENT_SUCCESS = "payment_success";
    /**
     * Single shared instance through which callers open this screen, as
     * PaymentAcknowledgeActivity.Companion.startActivity(activity, order).
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Set once from the launching intent in onCreate and read again later by the button listeners
     * through getOrder. It stays null when the intent has no "order" extra, and every read below
     * falls back to a default in that case.
     */
    private Order order;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor used by the static field above. The marker argument is ignored and
         * construction goes to the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Launches the screen from the given activity. The order travels as a parcelable extra
         * under the key "order", which must match the key onCreate checks with hasExtra and reads
         * with getParcelableExtra. A null item is put into the extra as is.
         */
        public final void startActivity(Activity activity, Order item) {
            Intent intent = new Intent(activity, PaymentAcknowledgeActivity.class);
            intent.putExtra("order", item);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView so the inflated layout picks up its attributes.
        // Applying it after inflation would leave the views already created with the old theme.
        setTheme(R.style.BasicTheme);
        setContentView(R.layout.activity_payment_acknowledge);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.statusBar));
        // Only when the extra exists is the field assigned. Without it, order stays null and the
        // screen still renders, showing fallbacks and the failure state.
        if (getIntent().hasExtra("order")) {
            this.order = (Order) getIntent().getParcelableExtra("order");
        }
        Order order2 = this.order;
        User creator;
        String name;
        // Each part of the chain can be null, which is why the null checks run left to right and
        // stop at the first null. Any null (no order, no creator, no name) leaves name as an empty
        // string for the checks below.
        if (order2 == null || (creator = order2.getCreator()) == null || (name = creator.getName()) == null) {
            name = "";
        }
        Order order3 = this.order;
        String avatar;
        if (order3 == null || (creator = order3.getCreator()) == null || (avatar = creator.getAvatar()) == null) {
            avatar = "";
        }
        // An avatar whose text is exactly "null" is treated like a missing one, so a literal
        // "null" from the data never reaches the image loader. For example, "null" with the name
        // "Asha" falls through to the round initial "A".
        if (avatar.length() > 0 && !avatar.equals("null")) {
            ImageManager.INSTANCE.loadImageCircular((AppCompatImageView) findViewById(R.id.creatorIv), avatar);
        } else if (CommonUtil.INSTANCE.textIsNotEmpty(name)) {
            // Round placeholder showing the creator's initial
            int color = ColorGenerator.MATERIAL.getColor(name);
            TextDrawable initialDrawable = TextDrawable.builder().buildRound(String.valueOf(name.charAt(0)), color);
            AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById(R.id.creatorIv);
            if (appCompatImageView != null) {
                appCompatImageView.setImageDrawable(initialDrawable);
            }
        }
        CommonUtil commonUtil = CommonUtil.INSTANCE;
        // When the name is empty, the whole guru block (label and container) is hidden instead of
        // showing an empty name.
        if (commonUtil.textIsNotEmpty(name)) {
            TextView textView = (TextView) findViewById(R.id.guruNameTv);
            if (textView != null) {
                textView.setText(name);
            }
        } else {
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewById(R.id.elsatorGuruTv);
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.guruCont);
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        }
        Order order4 = this.order;
        // The status is checked first and read again inside the branch with an empty-string
        // fallback. When it is empty, guruBio is not touched and keeps whatever text the layout
        // gives it.
        if (commonUtil.textIsNotEmpty((order4 == null || (creator = order4.getCreator()) == null) ? null : creator.getStatus())) {
            TextView textView2 = (TextView) findViewById(R.id.guruBio);
            if (textView2 != null) {
                Order order5 = this.order;
                String status;
                if (order5 == null || (creator = order5.getCreator()) == null || (status = creator.getStatus()) == null) {
                    status = "";
                }
                textView2.setText(status);
            }
        }
        PremiumItem premiumItem;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewById(R.id.titleTv);
        if (appCompatTextView2 != null) {
            Order order6 = this.order;
            // A missing order or premium item passes null, which a TextView shows as empty text.
            appCompatTextView2.setText((order6 == null || (premiumItem = order6.getPremiumItem()) == null) ? null : premiumItem.getTitle());
        }
        Order order7 = this.order;
        // A non-empty description goes into the read-more view, and an empty or missing one hides
        // the view entirely. The failure state hides descTv again later regardless of this result.
        if (commonUtil.textIsNotEmpty((order7 == null || (premiumItem = order7.getPremiumItem()) == null) ? null : premiumItem.getDescription())) {
            ReadMoreTextView readMoreTextView = (ReadMoreTextView) findViewById(R.id.descTv);
            if (readMoreTextView != null) {
                Order order8 = this.order;
                readMoreTextView.setText((order8 == null || (premiumItem = order8.getPremiumItem()) == null) ? null : premiumItem.getDescription());
            }
        } else {
            ReadMoreTextView readMoreTextView2 = (ReadMoreTextView) findViewById(R.id.descTv);
            if (readMoreTextView2 != null) {
                readMoreTextView2.setVisibility(View.GONE);
            }
        }
        Order order9 = this.order;
        String premiumType;
        // The premium type chooses the icon and label by comparing against each PremiumType slug.
        // A live-on-other-platform item gets the workshop pair, a recorded-on-other-platform item
        // gets the recorder pair, and anything else falls through to the call icon and
        // consultation label. That fallback includes an unknown type, a null type or a missing
        // order.
        if (order9 != null && (premiumItem = order9.getPremiumItem()) != null && (premiumType = premiumItem.getPremiumType()) != null && premiumType.equals(PremiumType.LIVE_CLASSES_ON_OTHER_PLATFORM.getSlug())) {
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) findViewById(R.id.typeIv);
            if (appCompatImageView2 != null) {
                appCompatImageView2.setImageResource(R.drawable.ic_workshop);
            }
            AppCompatTextView appCompatTextView3 = (AppCompatTextView) findViewById(R.id.typeTv);
            if (appCompatTextView3 != null) {
                appCompatTextView3.setText(getString(R.string.live_workshop));
            }
        } else {
            Order order10 = this.order;
            String premiumType2;
            if (order10 != null && (premiumItem = order10.getPremiumItem()) != null && (premiumType2 = premiumItem.getPremiumType()) != null && premiumType2.equals(PremiumType.RECORDED_COURSES_ON_OTHER_PLATFORM.getSlug())) {
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) findViewById(R.id.typeIv);
                if (appCompatImageView3 != null) {
                    appCompatImageView3.setImageResource(R.drawable.ic_recorder);
                }
                AppCompatTextView appCompatTextView4 = (AppCompatTextView) findViewById(R.id.typeTv);
                if (appCompatTextView4 != null) {
                    appCompatTextView4.setText(getString(R.string.video_course));
                }
            } else {
                AppCompatImageView appCompatImageView4 = (AppCompatImageView) findViewById(R.id.typeIv);
                if (appCompatImageView4 != null) {
                    appCompatImageView4.setImageResource(R.drawable.ic_call);
                }
                AppCompatTextView appCompatTextView5 = (AppCompatTextView) findViewById(R.id.typeTv);
                if (appCompatTextView5 != null) {
                    appCompatTextView5.setText(getString(R.string.consultation_call));
                }
            }
        }
        AppCompatTextView appCompatTextView6 = (AppCompatTextView) findViewById(R.id.tvItemsTitle);
        if (appCompatTextView6 != null) {
            Order order11 = this.order;
            String itemsTitle;
            // "Topics" is used only when the items title is null somewhere along the chain. An
            // empty string from the data is shown as it is.
            if (order11 == null || (premiumItem = order11.getPremiumItem()) == null || (itemsTitle = premiumItem.getItemsTitle()) == null) {
                itemsTitle = "Topics";
            }
            appCompatTextView6.setText(itemsTitle);
        }
        Order order12 = this.order;
        List<LessonItem> items = (order12 == null || (premiumItem = order12.getPremiumItem()) == null) ? null : premiumItem.getItems();
        // The lessons list is set up only when there is at least one item. A null or empty list
        // hides lessonsCont so no empty header is left on screen.
        if (items != null && !items.isEmpty()) {
            // The adapter gets its own ArrayList copy of the items, so later changes to the
            // premium item's list do not alter what the adapter holds.
            LessonsItemsAdapter lessonsItemsAdapter = new LessonsItemsAdapter(this, new ArrayList<>(items));
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rcvItems);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            }
            RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.rcvItems);
            if (recyclerView2 != null) {
                recyclerView2.setAdapter(lessonsItemsAdapter);
            }
            RecyclerView recyclerView3 = (RecyclerView) findViewById(R.id.rcvItems);
            if (recyclerView3 != null) {
                // Nested scrolling is turned off on this list, so its scrolling is not passed on
                // to a nested-scrolling parent.
                recyclerView3.setNestedScrollingEnabled(false);
            }
            RecyclerView recyclerView4 = (RecyclerView) findViewById(R.id.rcvItems);
            if (recyclerView4 != null) {
                // Fixed size tells RecyclerView that adapter changes do not alter its own size, so
                // it can skip a full relayout when items change. The list is filled once here and
                // never changed afterwards.
                recyclerView4.setHasFixedSize(true);
            }
        } else {
            LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.lessonsCont);
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(View.GONE);
            }
        }
        Order order13 = this.order;
        StepsToAccess stepsToAccess;
        // Access steps drive a second list built the same way as the lessons. A null or empty data
        // list hides stepsCont, and the failure state hides it again later regardless.
        List<String> data = (order13 == null || (stepsToAccess = order13.getStepsToAccess()) == null) ? null : stepsToAccess.getData();
        if (data != null && !data.isEmpty()) {
            AppCompatTextView appCompatTextView7 = (AppCompatTextView) findViewById(R.id.tvStepsTitle);
            if (appCompatTextView7 != null) {
                Order order14 = this.order;
                appCompatTextView7.setText((order14 == null || (stepsToAccess = order14.getStepsToAccess()) == null) ? null : stepsToAccess.getTitle());
            }
            // The first argument is a fixed context string passed to the shared steps adapter, and
            // the step strings are copied into a new list as with the lessons.
            StepsToAccessItemsAdapter stepsToAccessItemsAdapter = new StepsToAccessItemsAdapter("payment_acknowledge", this, new ArrayList<>(data));
            RecyclerView recyclerView5 = (RecyclerView) findViewById(R.id.rcvSteps);
            if (recyclerView5 != null) {
                recyclerView5.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            }
            RecyclerView recyclerView6 = (RecyclerView) findViewById(R.id.rcvSteps);
            if (recyclerView6 != null) {
                recyclerView6.setAdapter(stepsToAccessItemsAdapter);
            }
            RecyclerView recyclerView7 = (RecyclerView) findViewById(R.id.rcvSteps);
            if (recyclerView7 != null) {
                recyclerView7.setNestedScrollingEnabled(false);
            }
            RecyclerView recyclerView8 = (RecyclerView) findViewById(R.id.rcvSteps);
            if (recyclerView8 != null) {
                recyclerView8.setHasFixedSize(true);
            }
        } else {
            LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.stepsCont);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
            }
        }
        Order order15 = this.order;
        // Start and end times are read separately. The time row is shown only when both pass
        // textIsNotEmpty, so a start time without an end time hides the whole timeCont.
        String startTime = (order15 == null || (premiumItem = order15.getPremiumItem()) == null) ? null : premiumItem.getStartTime();
        Order order16 = this.order;
        String endTime = (order16 == null || (premiumItem = order16.getPremiumItem()) == null) ? null : premiumItem.getEndTime();
        if (commonUtil.textIsNotEmpty(startTime) && commonUtil.textIsNotEmpty(endTime)) {
            AppCompatTextView appCompatTextView9 = (AppCompatTextView) findViewById(R.id.timeTv);
            if (appCompatTextView9 != null) {
                StringBuilder sb = new StringBuilder();
                // Both ends go through TimeUtils.getDisplayTime and are joined with " - ". For a
                // start of 10:00 and an end of 11:30 the row reads like "<start> - <end>" in
                // whatever form getDisplayTime returns.
                sb.append(TimeUtils.getDisplayTime(startTime));
                sb.append(" - ");
                sb.append(TimeUtils.getDisplayTime(endTime));
                appCompatTextView9.setText(sb.toString());
            }
        } else {
            LinearLayout linearLayout6 = (LinearLayout) findViewById(R.id.timeCont);
            if (linearLayout6 != null) {
                linearLayout6.setVisibility(View.GONE);
            }
        }
        Order order17 = this.order;
        // A null duration, from a missing order, premium item or value, hides durationCont. Any
        // non-null value, zero included, is shown.
        Long duration = (order17 == null || (premiumItem = order17.getPremiumItem()) == null) ? null : premiumItem.getDuration();
        if (duration != null) {
            // The narrowing cast keeps only the low 32 bits of the long. Values up to 2147483647
            // pass unchanged, and anything larger does not keep its value when it reaches the
            // formatter.
            int i = (int) duration.longValue();
            AppCompatTextView appCompatTextView10 = (AppCompatTextView) findViewById(R.id.durationTv);
            if (appCompatTextView10 != null) {
                appCompatTextView10.setText(TimeUtils.getFormmatedTimeFromMilliseconds(this, i));
            }
        } else {
            LinearLayout linearLayout7 = (LinearLayout) findViewById(R.id.durationCont);
            if (linearLayout7 != null) {
                linearLayout7.setVisibility(View.GONE);
            }
        }
        Order order18 = this.order;
        // Dates follow the same rule as times: both must pass textIsNotEmpty, or daysCont is
        // hidden. Each end is formatted with TimeUtils.getDisplayDate1 and joined with " - ".
        String startDate = (order18 == null || (premiumItem = order18.getPremiumItem()) == null) ? null : premiumItem.getStartDate();
        Order order19 = this.order;
        String endDate = (order19 == null || (premiumItem = order19.getPremiumItem()) == null) ? null : premiumItem.getEndDate();
        if (commonUtil.textIsNotEmpty(startDate) && commonUtil.textIsNotEmpty(endDate)) {
            AppCompatTextView appCompatTextView11 = (AppCompatTextView) findViewById(R.id.daysTv);
            if (appCompatTextView11 != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(TimeUtils.getDisplayDate1(startDate, this));
                sb2.append(" - ");
                sb2.append(TimeUtils.getDisplayDate1(endDate, this));
                appCompatTextView11.setText(sb2.toString());
            }
        } else {
            LinearLayout linearLayout8 = (LinearLayout) findViewById(R.id.daysCont);
            if (linearLayout8 != null) {
                linearLayout8.setVisibility(View.GONE);
            }
        }
        // The amount label is always filled, whether or not the order or amount exists, because
        // only a missing tvAmount view skips it.
        AppCompatTextView appCompatTextView12 = (AppCompatTextView) findViewById(R.id.tvAmount);
        if (appCompatTextView12 != null) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append("INR ₹");
            Order order20 = this.order;
            Double amount = (order20 == null || (premiumItem = order20.getPremiumItem()) == null) ? null : premiumItem.getAmount();
            // The amount is appended through its string form: 499.0 shows as "INR ₹499.0 /-", a
            // missing one as "INR ₹null /-".
            sb3.append(amount);
            sb3.append(" /-");
            appCompatTextView12.setText(sb3.toString());
        }
        Order order21 = this.order;
        Integer elsatorOrderId;
        // Analytics fallbacks used here and in every later event: order id -1, slug empty, status
        // "FAILED". With these, an event is still sent when the order or one of its fields is
        // missing.
        if (order21 == null || (elsatorOrderId = order21.getElsatorOrderId()) == null) {
            elsatorOrderId = -1;
        }
        // The screen-viewed event is sent after all sections are filled and before the status is
        // chosen. It fires once per onCreate, so again when the activity is recreated.
        EventsManager.EventBuilder addProperty = EventsManager.INSTANCE.setEventName("payment_acknowledge_screen_viewed").addProperty("order_id", elsatorOrderId);
        Order order22 = this.order;
        String slug;
        if (order22 == null || (slug = order22.getSlug()) == null) {
            slug = "";
        }
        EventsManager.EventBuilder addProperty2 = addProperty.addProperty("order_slug", slug);
        Order order23 = this.order;
        String elsatorOrderStatus;
        if (order23 == null || (elsatorOrderStatus = order23.getElsatorOrderStatus()) == null) {
            elsatorOrderStatus = "FAILED";
        }
        addProperty2.addProperty("order_slug", elsatorOrderStatus).send();
        Order order24 = this.order;
        // Success needs isVerified to be exactly Boolean.TRUE. A null order, a null flag or false
        // all lead to the failure state.
        if (Intrinsics.areEqual(order24 != null ? order24.isVerified() : null, Boolean.TRUE)) {
            AppCompatTextView appCompatTextView13 = (AppCompatTextView) findViewById(R.id.referenceId);
            if (appCompatTextView13 != null) {
                Object[] objArr = new Object[1];
                Order order25 = this.order;
                // The reference id is formatted into R.string.reference_id_str from the order slug
                // only on the success path. On failure the view is hidden by showPaymentStatus.
                objArr[0] = order25 != null ? order25.getElsatorOrderSlug() : null;
                appCompatTextView13.setText(getString(R.string.reference_id_str, objArr));
            }
            // The status is applied last so its visibility changes come after the section setup
            // above and override it. For example, the failure path hides descTv and stepsCont even
            // when they were filled.
            showPaymentStatus(PAYMENT_SUCCESS);
        } else {
            showPaymentStatus(PAYMENT_FAILED);
        }
    }

    /**
     * Switches the header, message and buttons between the two results named by PAYMENT_SUCCESS
     * and PAYMENT_FAILED. Matching is by string equality, and any other value falls to default and
     * does nothing.
     */
    private void showPaymentStatus(String str) {
        switch (str) {
            // The success state shows the tick, a green "successful" message, both buttons with
            // the spacer between them, and the order card. It hides the generic failure text and
            // the refund message.
            case PAYMENT_SUCCESS: {
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) findViewById(R.id.successOrFailureIv);
                if (appCompatImageView3 != null) {
                    appCompatImageView3.setImageResource(R.drawable.ic_tick_large);
                }
                AppCompatTextView appCompatTextView22 = (AppCompatTextView) findViewById(R.id.successOrFailureTv);
                if (appCompatTextView22 != null) {
                    appCompatTextView22.setText(getString(R.string.payment_successful));
                }
                AppCompatTextView appCompatTextView23 = (AppCompatTextView) findViewById(R.id.successOrFailureTv);
                if (appCompatTextView23 != null) {
                    appCompatTextView23.setTextColor(ContextCompat.getColor(this, R.color.green));
                }
                AppCompatTextView appCompatTextView24 = (AppCompatTextView) findViewById(R.id.somethingWentWrongTv);
                if (appCompatTextView24 != null) {
                    appCompatTextView24.setVisibility(View.GONE);
                }
                // showBooking is relabelled here, and its click handler is attached further down
                // in this same branch.
                MaterialButton materialButton11 = (MaterialButton) findViewById(R.id.showBooking);
                if (materialButton11 != null) {
                    materialButton11.setText(getString(R.string.show_order));
                }
                MaterialButton materialButton12 = (MaterialButton) findViewById(R.id.showBooking);
                if (materialButton12 != null) {
                    materialButton12.setVisibility(View.VISIBLE);
                }
                View btnSpace = findViewById(R.id.btnSpace);
                if (btnSpace != null) {
                    btnSpace.setVisibility(View.VISIBLE);
                }
                MaterialButton materialButton13 = (MaterialButton) findViewById(R.id.exploreMore);
                if (materialButton13 != null) {
                    materialButton13.setVisibility(View.VISIBLE);
                }
                ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById(R.id.orderCardCont);
                if (constraintLayout3 != null) {
                    constraintLayout3.setVisibility(View.VISIBLE);
                }
                MaterialButton materialButton14 = (MaterialButton) findViewById(R.id.showBooking);
                if (materialButton14 != null) {
                    // Opens the order details after logging the show event, then finishes this
                    // screen so Back from the details does not return to the acknowledgement. The
                    // order is re-read through getOrder at click time.
                    materialButton14.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Order order2 = PaymentAcknowledgeActivity.this.getOrder();
                            Integer elsatorOrderId;
                            if (order2 == null || (elsatorOrderId = order2.getElsatorOrderId()) == null) {
                                elsatorOrderId = -1;
                            }
                            EventsManager.EventBuilder addProperty = EventsManager.INSTANCE.setEventName("payment_acknowledge_screen_show_clicked").addProperty("order_id", elsatorOrderId);
                            Order order3 = PaymentAcknowledgeActivity.this.getOrder();
                            String slug;
                            if (order3 == null || (slug = order3.getSlug()) == null) {
                                slug = "";
                            }
                            EventsManager.EventBuilder addProperty2 = addProperty.addProperty("order_slug", slug);
                            Order order4 = PaymentAcknowledgeActivity.this.getOrder();
                            String elsatorOrderStatus;
                            if (order4 == null || (elsatorOrderStatus = order4.getElsatorOrderStatus()) == null) {
                                elsatorOrderStatus = "FAILED";
                            }
                            addProperty2.addProperty("order_slug", elsatorOrderStatus).send();
                            OrderDetailActivity.Companion companion = OrderDetailActivity.Companion;
                            Order order6 = PaymentAcknowledgeActivity.this.getOrder();
                            // A null order at click time throws NullPointerException before any
                            // navigation. The event above has already been sent by then with the
                            // fallback values.
                            if (order6 == null) {
                                throw new NullPointerException();
                            }
                            companion.startActivity(PaymentAcknowledgeActivity.this, order6);
                            PaymentAcknowledgeActivity.this.finish();
                        }
                    });
                }
                MaterialButton materialButton15 = (MaterialButton) findViewById(R.id.exploreMore);
                if (materialButton15 != null) {
                    // Logs the explore-more event with the same three properties and fallbacks as
                    // the other events, then just finishes this screen.
                    materialButton15.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            Order order2 = PaymentAcknowledgeActivity.this.getOrder();
                            Integer elsatorOrderId;
                            if (order2 == null || (elsatorOrderId = order2.getElsatorOrderId()) == null) {
                                elsatorOrderId = -1;
                            }
                            EventsManager.EventBuilder addProperty = EventsManager.INSTANCE.setEventName("payment_acknowledge_screen_more_clicked").addProperty("order_id", elsatorOrderId);
                            Order order3 = PaymentAcknowledgeActivity.this.getOrder();
                            String slug;
                            if (order3 == null || (slug = order3.getSlug()) == null) {
                                slug = "";
                            }
                            EventsManager.EventBuilder addProperty2 = addProperty.addProperty("order_slug", slug);
                            Order order4 = PaymentAcknowledgeActivity.this.getOrder();
                            String elsatorOrderStatus;
                            if (order4 == null || (elsatorOrderStatus = order4.getElsatorOrderStatus()) == null) {
                                elsatorOrderStatus = "FAILED";
                            }
                            addProperty2.addProperty("order_slug", elsatorOrderStatus).send();
                            PaymentAcknowledgeActivity.this.finish();
                        }
                    });
                }
                // Hiding and clearing the refund message leaves no refund text on the success
                // screen, whatever the layout gives it.
                AppCompatTextView appCompatTextView25 = (AppCompatTextView) findViewById(R.id.refundMessageTv);
                if (appCompatTextView25 != null) {
                    appCompatTextView25.setVisibility(View.GONE);
                }
                AppCompatTextView appCompatTextView26 = (AppCompatTextView) findViewById(R.id.refundMessageTv);
                if (appCompatTextView26 != null) {
                    appCompatTextView26.setText("");
                }
                break;
            }
            // The failure state hides the description, access steps and reference id. It shows the
            // cross icon and a red failure title, and sets the message text in a 12sp regular
            // font.
            case PAYMENT_FAILED: {
                ReadMoreTextView readMoreTextView = (ReadMoreTextView) findViewById(R.id.descTv);
                if (readMoreTextView != null) {
                    readMoreTextView.setVisibility(View.GONE);
                }
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.stepsCont);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.GONE);
                }
                AppCompatTextView appCompatTextView15 = (AppCompatTextView) findViewById(R.id.referenceId);
                if (appCompatTextView15 != null) {
                    appCompatTextView15.setVisibility(View.GONE);
                }
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) findViewById(R.id.successOrFailureIv);
                if (appCompatImageView2 != null) {
                    appCompatImageView2.setImageResource(R.drawable.ic_cross_large);
                }
                AppCompatTextView appCompatTextView16 = (AppCompatTextView) findViewById(R.id.successOrFailureTv);
                if (appCompatTextView16 != null) {
                    appCompatTextView16.setText(getString(R.string.transaction_failed));
                }
                AppCompatTextView appCompatTextView17 = (AppCompatTextView) findViewById(R.id.successOrFailureTv);
                if (appCompatTextView17 != null) {
                    appCompatTextView17.setTextColor(ContextCompat.getColor(this, R.color.red));
                }
                AppCompatTextView appCompatTextView18 = (AppCompatTextView) findViewById(R.id.somethingWentWrongTv);
                if (appCompatTextView18 != null) {
                    appCompatTextView18.setText(getString(R.string.payment_fail_message));
                }
                AppCompatTextView appCompatTextView19 = (AppCompatTextView) findViewById(R.id.somethingWentWrongTv);
                if (appCompatTextView19 != null) {
                    appCompatTextView19.setTypeface(ResourcesCompat.getFont(this, R.font.notosans_regular));
                }
                AppCompatTextView appCompatTextView20 = (AppCompatTextView) findViewById(R.id.somethingWentWrongTv);
                if (appCompatTextView20 != null) {
                    appCompatTextView20.setTextSize(12.0f);
                }
                // On failure, showBooking becomes a "done" button whose click only finishes the
                // screen, with no analytics event. Its visibility and the explore button are left
                // as the layout has them.
                MaterialButton materialButton9 = (MaterialButton) findViewById(R.id.showBooking);
                if (materialButton9 != null) {
                    materialButton9.setText(getString(R.string.done));
                }
                MaterialButton materialButton10 = (MaterialButton) findViewById(R.id.showBooking);
                if (materialButton10 != null) {
                    materialButton10.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            PaymentAcknowledgeActivity.this.finish();
                        }
                    });
                }
                // The refund message view is made visible with whatever text the layout gives it,
                // because this branch sets none.
                AppCompatTextView appCompatTextView21 = (AppCompatTextView) findViewById(R.id.refundMessageTv);
                if (appCompatTextView21 != null) {
                    appCompatTextView21.setVisibility(View.VISIBLE);
                }
                ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById(R.id.orderCardCont);
                if (constraintLayout2 != null) {
                    constraintLayout2.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handling runs first. The back event is built and sent after it, still
        // from the order field, with the same fallbacks as the other events.
        super.onBackPressed();
        Order order2 = this.order;
        Integer elsatorOrderId;
        if (order2 == null || (elsatorOrderId = order2.getElsatorOrderId()) == null) {
            elsatorOrderId = -1;
        }
        EventsManager.EventBuilder addProperty = EventsManager.INSTANCE.setEventName("payment_acknowledge_screen_back_clicked").addProperty("order_id", elsatorOrderId);
        Order order3 = this.order;
        String slug;
        if (order3 == null || (slug = order3.getSlug()) == null) {
            slug = "";
        }
        EventsManager.EventBuilder addProperty2 = addProperty.addProperty("order_slug", slug);
        Order order4 = this.order;
        String elsatorOrderStatus;
        if (order4 == null || (elsatorOrderStatus = order4.getElsatorOrderStatus()) == null) {
            elsatorOrderStatus = "FAILED";
        }
        addProperty2.addProperty("order_slug", elsatorOrderStatus).send();
    }

    /**
     * Accessor used by the click listeners, so they see the order as it is at click time rather
     * than when they were attached.
     */
    public final Order getOrder() {
        return this.order;
    }

    /**
     * Replacing the order after onCreate changes only what the listeners and onBackPressed read.
     * The views already filled are not refreshed.
     */
    public final void setOrder(Order order2) {
        this.order = order2;
    }
}
