/*
 * Shows the details of one purchased Order that arrives as an Intent extra. The companion's
 * startActivity stores the order under the "order" key, and onCreate reads it back, logs a
 * screen-view event, and fills each section from the order's creator, premium item and access
 * steps. Any section whose data is empty is hidden. The view properties look up their view on
 * every access, so they only return views after setContentView. The payment status is applied last
 * and can hide sections that were already filled, so that call has to stay after them.
 */
package com.elsator.android.views.myOrders

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.Order
import com.elsator.android.enums.PremiumType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.LessonsItemsAdapter
import com.elsator.android.views.commonAdapter.StepsToAccessItemsAdapter
import com.elsator.android.views.userProfile.ProfileActivity

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

class OrderDetailActivity : BaseActivity() {

    companion object {
        /**
         * Puts the order under the "order" key, which onCreate checks and reads back, so the two
         * strings must match. Order has to be Parcelable for getParcelableExtra to return it.
         */
        fun startActivity(activity: Activity, item: Order) {
            val intent = Intent(activity, OrderDetailActivity::class.java)
            intent.putExtra("order", item)
            activity.startActivity(intent)
        }
    }

    /**
     * Stays null when the activity starts without the "order" extra. The reads below use safe
     * calls with fallbacks, so the screen then shows defaults and hidden sections.
     */
    var order: Order? = null

    // The views of activity_order_details (the layout's synthetic accessors before).
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * Each getter calls findViewById again on every use and never caches the view.
     */
    private val typeIv get() = findViewById<AppCompatImageView>(R.id.typeIv)
    private val typeTv get() = findViewById<AppCompatTextView>(R.id.typeTv)
    private val titleTv get() = findViewById<AppCompatTextView>(R.id.titleTv)
    private val descTv get() = findViewById<AppCompatTextView>(R.id.descTv)
    private val referenceId get() = findViewById<AppCompatTextView>(R.id.referenceId)
    private val tvAmount get() = findViewById<AppCompatTextView>(R.id.tvAmount)
    private val daysCont get() = findViewById<LinearLayout>(R.id.daysCont)
    private val daysTv get() = findViewById<AppCompatTextView>(R.id.daysTv)
    private val durationCont get() = findViewById<LinearLayout>(R.id.durationCont)
    private val durationTv get() = findViewById<AppCompatTextView>(R.id.durationTv)
    private val timeCont get() = findViewById<LinearLayout>(R.id.timeCont)
    private val timeTv get() = findViewById<AppCompatTextView>(R.id.timeTv)
    private val lessonsCont get() = findViewById<LinearLayout>(R.id.lessonsCont)
    private val guruCont get() = findViewById<LinearLayout>(R.id.guruCont)
    private val creatorIv get() = findViewById<AppCompatImageView>(R.id.creatorIv)
    private val guruNameTv get() = findViewById<AppCompatTextView>(R.id.guruNameTv)
    private val elsatorGuruTv get() = findViewById<AppCompatTextView>(R.id.elsatorGuruTv)
    private val guruBio get() = findViewById<AppCompatTextView>(R.id.guruBio)
    private val tvItemsTitle get() = findViewById<AppCompatTextView>(R.id.tvItemsTitle)
    private val rcvItems get() = findViewById<RecyclerView>(R.id.rcvItems)
    private val stepsCont get() = findViewById<LinearLayout>(R.id.stepsCont)
    private val tvStepsTitle get() = findViewById<AppCompatTextView>(R.id.tvStepsTitle)
    private val rcvSteps get() = findViewById<RecyclerView>(R.id.rcvSteps)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before setContentView so the layout inflates with BasicTheme.
        setTheme(R.style.BasicTheme)
        setContentView(R.layout.activity_order_details)
        if (intent.hasExtra("order")){
            order = intent.getParcelableExtra("order")
        }

        // When the order or one of its fields is missing, properties fall back to -1, an empty
        // string or "FAILED", so the event is still sent.
        EventsManager.setEventName("course_detail_screen_viewed")
            .addProperty("order_id", order?.elsatorOrderId ?: -1)
            .addProperty("order_slug", order?.elsatorOrderSlug ?: "")
            .addProperty("order_slug", order?.elsatorOrderStatus ?: "FAILED")
            .addProperty("creator_id", order?.creator?.id ?: -1)
            .send()

        toolbar?.setNavigationOnClickListener {
            EventsManager.setEventName("course_detail_screen_back_clicked")
                .addProperty("order_id", order?.elsatorOrderId ?: -1)
                .addProperty("order_slug", order?.elsatorOrderSlug ?: "")
                .addProperty("order_slug", order?.elsatorOrderStatus ?: "FAILED")
                .addProperty("creator_id", order?.creator?.id ?: -1)
                .send()

            finish()
        }
        toolbar?.title = getString(R.string.my_course_details)

        val guruName = order?.creator?.name ?: ""
        val guruAvatar = order?.creator?.avatar ?: ""
        // The literal string "null" counts as no avatar. If there is no avatar URL but there is a
        // name, a letter avatar is used instead. For example, the name "Guru" gives a round "G".
        guruAvatar.let {
            if(it.isNotEmpty() && it != "null"){
                ImageManager.loadImageCircular(creatorIv, guruAvatar)
            } else if (CommonUtil.textIsNotEmpty(guruName)) {
                // Round letter avatar built from the creator's initial
                val color = ColorGenerator.MATERIAL.getColor(guruName)
                val drawable = TextDrawable.builder()
                    .buildRound(guruName.first().toString(), color)
                creatorIv?.setImageDrawable(drawable)
            }
        }

        // An empty name hides the whole creator block. That block is also the click target set at
        // the end of onCreate.
        guruName.let {
            if(CommonUtil.textIsNotEmpty(it)) {
                guruNameTv?.text = it
            } else {
                elsatorGuruTv?.visibility = View.GONE
                guruCont?.visibility = View.GONE
            }
        }

        // The bio is only overwritten when the status is non-empty. Otherwise the layout's own
        // text stays.
        order?.creator?.status?.let {
            if(CommonUtil.textIsNotEmpty(it)) {
                guruBio?.text = order?.creator?.status ?: ""
            }
        }

        titleTv?.text = order?.premiumItem?.title
        // If textIsNotEmpty rejects the description, the view is hidden. The failed-payment path
        // hides it again later.
        order?.premiumItem?.description.let {
            if(CommonUtil.textIsNotEmpty(it)) {
                descTv?.text = order?.premiumItem?.description
            } else {
                descTv?.visibility = View.GONE
            }
        }

        order?.premiumItem?.premiumType.let {
            // Matches on the slug string. Any other value, including a missing type, falls through
            // to the consultation-call icon and label.
            when(it){
                PremiumType.LIVE_CLASSES_ON_OTHER_PLATFORM.slug -> {
                    typeIv?.setImageResource(R.drawable.ic_workshop)
                    typeTv?.text = getString(R.string.live_workshop)
                }
                PremiumType.RECORDED_COURSES_ON_OTHER_PLATFORM.slug -> {
                    typeIv?.setImageResource(R.drawable.ic_recorder)
                    typeTv?.text = getString(R.string.video_course)
                }
                else -> {
                    typeIv?.setImageResource(R.drawable.ic_call)
                    typeTv?.text = getString(R.string.consultation_call)
                }
            }
        }

        // Uses "Topics" when the item has no itemsTitle of its own.
        tvItemsTitle?.text = order?.premiumItem?.itemsTitle ?: "Topics"
        if (!order?.premiumItem?.items.isNullOrEmpty()){
            // The items are copied into a new ArrayList for the adapter. The !! follows the
            // emptiness check just above.
            val itemsAdapter = LessonsItemsAdapter(this, ArrayList(order?.premiumItem?.items!!))
            rcvItems?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            rcvItems?.adapter = itemsAdapter
            // With nested scrolling off, the list scrolls together with the page around it instead
            // of on its own.
            rcvItems?.isNestedScrollingEnabled = false
            rcvItems?.setHasFixedSize(true)
        } else {
            lessonsCont?.visibility = View.GONE
        }

        if (!order?.stepsToAccess?.data.isNullOrEmpty()){
            tvStepsTitle?.text = order?.stepsToAccess?.title
            // The "course_detail" string is handed to the adapter as its first argument, together
            // with a copy of the steps list.
            val listAdapter = StepsToAccessItemsAdapter("course_detail", this, ArrayList(order?.stepsToAccess?.data!!))
            rcvSteps?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            rcvSteps?.adapter = listAdapter
            rcvSteps?.isNestedScrollingEnabled = false
            rcvSteps?.setHasFixedSize(true)
        } else {
            stepsCont?.visibility = View.GONE
        }

        // Both start and end times are required. If either one is missing, the whole time row is
        // hidden instead of showing a half range.
        order?.premiumItem?.startTime.let { startTimeString ->
            order?.premiumItem?.endTime.let{ endTimeString ->
                if (CommonUtil.textIsNotEmpty(startTimeString) && CommonUtil.textIsNotEmpty(endTimeString)){
                    timeTv?.text = TimeUtils.getDisplayTime(startTimeString) + " - " + TimeUtils.getDisplayTime(endTimeString)
                } else {
                    timeCont?.visibility = View.GONE
                }
            }
        }

        order?.premiumItem?.duration?.let { duration ->
            val durationStr = TimeUtils.getFormmatedTimeFromMilliseconds(this, duration.toInt())
            durationTv?.text = durationStr
        } ?: run { durationCont?.visibility = View.GONE }

        // The same rule as the time row applies: start and end dates are both needed, or the days
        // row is hidden.
        order?.premiumItem?.startDate.let { startDateString ->
            order?.premiumItem?.endDate.let{ endDateString ->
                if (CommonUtil.textIsNotEmpty(startDateString) && CommonUtil.textIsNotEmpty(endDateString)){
                    daysTv?.text = TimeUtils.getDisplayDate1(startDateString, this) + " - " + TimeUtils.getDisplayDate1(endDateString, this)
                } else {
                    daysCont?.visibility = View.GONE
                }
            }
        }

        // The amount is inserted as it is. For example, 499 shows as "INR ₹499 /-".
        tvAmount?.text = "INR \u20b9${order?.premiumItem?.amount} /-"

        // Only the status "order_paid" counts as paid. Every other value, including a missing one,
        // takes the failed path.
        when {
            order?.elsatorOrderStatus == "order_paid" -> {
                // The reference id is filled from the order slug only on success. On failure the
                // view is hidden instead.
                referenceId?.text = getString(R.string.reference_id_str, order?.elsatorOrderSlug)
                showPaymentStatus("payment_success")
            }
            else -> {
                showPaymentStatus("payment_failed")
            }
        }

        // The click listener is attached only when the order has a creator. Clicking opens that
        // creator's profile.
        order?.creator?.let {
            guruCont?.setOnClickListener {
                startActivity(ProfileActivity.newInstance(this, order?.creator!!))
            }
        }
    }

    /**
     * The success branch changes nothing. The failed branch hides the description, steps and
     * reference id and retitles the toolbar. It has to run after onCreate has filled those views,
     * or they would be shown again.
     */
    private fun showPaymentStatus(status: String) {
        when(status) {
            "payment_success" -> {

            }
            "payment_failed" -> {
                descTv?.visibility = View.GONE
                stepsCont?.visibility = View.GONE
                referenceId?.visibility = View.GONE
                toolbar?.title = getString(R.string.transaction_failed)
            }
        }
    }
}
