/*
 * Lets the user pick a daily streak target, and optionally a reminder time, and then submits the
 * choice. onCreate builds the views and the list adapter and asks the view model for page 1 of
 * streak options. Results come back through the IModuleListener callbacks this activity
 * implements: a successful load fills the adapter, and a failure shows the error view with a retry
 * button. The next button posts the first selected id. On success the cached user is updated and
 * the screen closes. A from_source value starting with "splash" switches on onboarding mode, which
 * blocks back navigation and uses different analytics statuses, and the progress bar's visibility
 * serves as the busy flag for submitting.
 */
package com.elsator.android.views.dailyStreak

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.DailyStreak
import com.elsator.android.data.model.DailyStreakApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.manager.EventsManager
import com.elsator.android.network.HTTPStatus
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.utils.TimeUtils
import com.elsator.android.views.base.ActivityViewModelFactory
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.commonAdapter.ItemDecoration
import com.elsator.android.views.commonAdapter.SelectDailyStreakAdapter
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.UIComponentErrorStates

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SelectDailyStreakActivity : BaseActivity(), SelectDailyStreakModule.IModuleListener {

    companion object {
        val TAG: String = SelectDailyStreakActivity::class.java.simpleName
        /**
         * The from_source extra is read back in onCreate, and any value beginning with "splash"
         * puts the screen in onboarding mode.
         */
        fun newInstance(context: Context, fromSource: String): Intent {
            return Intent(context, SelectDailyStreakActivity::class.java).apply {
                putExtra("from_source", fromSource)
            }
        }
    }

    /**
     * The adapter must report at least this many selected ids before the next button is shown or a
     * submit is accepted, so with 1 a single selection is enough.
     */
    private var minSeriesToSelect = 1
    private val seriesItems = ArrayList<DailyStreak>()
    private var fromSource: String? = null
    private var fromSplash = false
    var adapter: SelectDailyStreakAdapter? = null

    var viewModel: SelectDailyStreakViewModel? = null
    /**
     * Holds the item from the most recent click and feeds only the "target" property of analytics
     * events; the submit uses the adapter's selected ids instead.
     */
    var selectedStreak: DailyStreak? = null
    var user: User? = null
    /**
     * Set by the time picker or parsed from the server's reminder, and used to seed the picker's
     * initial hour and minute.
     */
    var streakTimeCalendar: Calendar? = null
    /**
     * The format depends on the source: the picker stores "$hourOfDay:$minute" unpadded (9:05
     * becomes "9:5"), while a server reminder is stored as HH:mm ("09:05").
     */
    var streakReminderTime: String? = null

    /**
     * Creates the adapter, whose click handler toggles the next button from the current selection
     * count, then attaches it to the RecyclerView with a vertical linear layout.
     */
    private fun setVideoItemAdapter() {
        adapter = SelectDailyStreakAdapter(this, object : SelectDailyStreakAdapter.Listener {
            override fun onItemClick(position: Int, item: Any) {
                // The count is read after the click has been applied, so with minSeriesToSelect of
                // 1, zero selected hides the container and clears the arrow, and one or more shows
                // both.
                val selectedSize = adapter?.getSelectedIds()?.size ?: 0
                selectedStreak = item as DailyStreak
                if (selectedSize >= minSeriesToSelect) {
                    findViewById<LinearLayout>(R.id.nextBtnCont)?.visibility = View.VISIBLE
                    // The !! throws if the inflated layout has no nextBtn.
                    findViewById<AppCompatButton>(R.id.nextBtn)!!
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_arrow1,
                                    0
                            )
                } else {
                    findViewById<LinearLayout>(R.id.nextBtnCont)?.visibility = View.GONE
                    findViewById<AppCompatButton>(R.id.nextBtn)!!
                            .setCompoundDrawablesWithIntrinsicBounds(
                                    0,
                                    0,
                                    0,
                                    0
                            )
                }
                // A null fromSource gives null == true, which is false, so it is logged as the
                // non-onboarding status.
                if (fromSource?.startsWith("splash") == true) {
                    EventsManager.setEventName("daily_streak")
                            .addProperty("status", "Onboarding_target_selected")
                            .addProperty("target", selectedStreak?.displayDuration)
                            .send()
                } else {
                    EventsManager.setEventName("daily_streak")
                            .addProperty("status", "home_streak_change_target_selected")
                            .addProperty("target", selectedStreak?.displayDuration)
                            .send()
                }
            }

            override fun onPagination(page: Int, pageSize: Int) {
            }
            override fun onScrollBack(back: Boolean) {
            }

        })
        val layoutManager = LinearLayoutManager(this)

        findViewById<RecyclerView>(R.id.rcvAll)?.apply {
            this.layoutManager = layoutManager
            this.adapter = this@SelectDailyStreakActivity.adapter
            // Only the sixth argument is non-zero: the dp_16 dimension converted to pixels.
            addItemDecoration(
                    ItemDecoration(
                            0,
                            0,
                            0,
                            0,
                            0,
                            resources.getDimensionPixelSize(R.dimen.dp_16),
                    )
            )
        }
    }

    /**
     * In onboarding mode back is swallowed, so the screen can only be left by submitting. A null
     * fromSource makes the check null != true, which is true, so back works normally.
     */
    override fun onBackPressed() {
        if (fromSource?.startsWith("splash") != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.BasicTheme)
        setContentView(R.layout.activity_select_daily_streak)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(
                SelectDailyStreakViewModel::class.java
        )
        // fromSource must be set here, before the mode checks below read it.
        intent.apply {
            if (hasExtra("from_source"))
                fromSource = getStringExtra("from_source")
        }

        // The progress bar is shown before the load starts, and its staying visible keeps the next
        // button's handler from submitting until a callback hides it.
        View.VISIBLE.also {
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = it
        }
        viewModel?.getDailyStreakItems(1)

        View.GONE.also {
            findViewById<LinearLayout>(R.id.nextBtnCont)?.visibility = it
        }
        View.INVISIBLE.also {
            findViewById<AppCompatImageView>(R.id.ivBack)?.visibility = it
        }
        // Here == false sends a null fromSource to the else branch, so with no extra the
        // onboarding event is logged and the back arrow stays invisible, even though onBackPressed
        // treats null as non-onboarding.
        if (fromSource?.startsWith("splash") == false) {
            findViewById<AppCompatButton>(R.id.nextBtn)
                    ?.setText(getString(R.string.update_now))
            View.VISIBLE.also {
                findViewById<AppCompatImageView>(R.id.ivBack)?.visibility = it
            }
        } else {
            EventsManager.setEventName("daily_streak")
                    .addProperty("status", "onboarding_page_viewed")
                    .send()
        }
        findViewById<AppCompatImageView>(R.id.ivBack)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The same check keeps the arrow inert in onboarding mode or when fromSource is
                // null.
                if (fromSource?.startsWith("splash") == false) {
                    onBackPressed()
                }
            }
        })
        user = SharedPreferenceManager.getUser()
        setVideoItemAdapter()

        // Click Listeners

        findViewById<LinearLayout>(R.id.nextBtnCont)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps are ignored while the progress bar is visible, that is during the initial
                // load, a retry, or a pending post, which prevents duplicate posts.
                if (findViewById<ProgressBar>(R.id.progressBar)?.visibility == View.GONE) {
                    val selectedSize = adapter?.getSelectedIds()?.size ?: 0
                    if (selectedSize >= minSeriesToSelect) {
                        if (fromSource?.startsWith("splash") == true) {
                            EventsManager.setEventName("daily_streak")
                                    .addProperty("status", "Onboarding_target_submitted")
                                    .addProperty("target", selectedStreak?.displayDuration)
                                    .send()
                        } else {
                            EventsManager.setEventName("daily_streak")
                                    .addProperty("status", "home_streak_change_target_updated")
                                    .addProperty("target", selectedStreak?.displayDuration)
                                    .send()
                        }
                        View.VISIBLE.also {
                            findViewById<ProgressBar>(R.id.progressBar)?.visibility = it
                        }
                        // Only the first selected id is sent. getSelectedIds cannot be null here,
                        // because a null list gives a size of 0 and fails the check above.
                        viewModel?.postDailyStreakItem(adapter?.getSelectedIds()!![0])

                    } else {
                        showToast(getString(R.string.please_slect_a_streak), Toast.LENGTH_SHORT)
                    }
                }
            }
        })
        // Retry hides the error view, shows progress and requests page 1 again; a null status
        // leaves everything unchanged.
        findViewById<UIComponentErrorStates>(R.id.states)?.setListener(object : UIComponentErrorStates.Listener {
            override fun onButtonClicked(errorStates: HTTPStatus?) {
                errorStates?.let {
                    View.GONE.also {
                        findViewById<UIComponentErrorStates>(R.id.states)?.visibility = it
                    }
                    View.VISIBLE.also {
                        findViewById<ProgressBar>(R.id.progressBar)?.visibility = it
                    }
                    viewModel?.getDailyStreakItems(1)
                }
            }
        })
        findViewById<AppCompatTextView>(R.id.tvSelectedTime)?.apply {
            this.setOnClickListener(View.OnClickListener {

                // The current time is the picker's fallback starting point when no reminder has
                // been chosen or loaded.
                val mcurrentTime: Calendar =
                    Calendar.getInstance()
                val hour: Int = mcurrentTime.get(Calendar.HOUR_OF_DAY)
                val minute: Int = mcurrentTime.get(Calendar.MINUTE)
                EventsManager.setEventName("daily_streak")
                    .addProperty("status", "time-clicked")
                    .addProperty("target", selectedStreak?.displayDuration)
                    .send()
                val timePickerDialog =
                    TimePickerDialog(
                        this@SelectDailyStreakActivity,
                        object : TimePickerDialog.OnTimeSetListener {
                            override fun onTimeSet(
                                view: TimePicker?,
                                hourOfDay: Int,
                                minute: Int,
                            ) {
                                // The calendar keeps today's date and seconds; only the hour and
                                // minute are replaced.
                                val c = Calendar.getInstance()
                                c.set(Calendar.HOUR_OF_DAY, hourOfDay)
                                c.set(Calendar.MINUTE, minute)
                                streakTimeCalendar = c
                                // Shown in 12-hour form with a marker, for example hour 21 and
                                // minute 5 become "09:05 PM" in an English locale.
                                val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
                                val selectedTime = sdf.format(c.time)
                                streakReminderTime = "$hourOfDay:$minute"
                                EventsManager.setEventName("daily_streak")
                                    .addProperty("status", "time-selected")
                                    .addProperty("time", streakReminderTime)
                                    .addProperty("target", selectedStreak?.displayDuration)
                                    .send()
                                findViewById<AppCompatTextView>(R.id.tvSelectedTime)?.text =
                                    selectedTime
                            }
                        },
                        streakTimeCalendar?.get(Calendar.HOUR_OF_DAY) ?: hour,
                        streakTimeCalendar?.get(Calendar.MINUTE) ?: minute,
                        false
                    )
                timePickerDialog.show()
            })
        }
    }

    /**
     * The error view is shown only when no items are displayed yet. If items are already shown,
     * this callback changes nothing, the progress bar included.
     */
    override fun onOnboardingDailyStreakItemsFailure(code: Int, message: String) {
        if (adapter == null || adapter?.itemCount == 0) {
            View.GONE.also {
                findViewById<ProgressBar>(R.id.progressBar)?.visibility = it
            }
            View.VISIBLE.also {
                findViewById<UIComponentErrorStates>(R.id.states)?.visibility = it
            }
            // A connection-off code shows the network strings. Any other code shows the server
            // message under an empty title and tags the view with NO_CONTENT, which the retry
            // listener receives back.
            if (code == HTTPStatus.CONNECTION_OFF.code) {
                findViewById<UIComponentErrorStates>(R.id.states)?.setData(
                        getString(R.string.no_network),
                        getString(R.string.connection_off),
                        getString(R.string.retry),
                        HTTPStatus.CONNECTION_OFF
                )
            } else {
                findViewById<UIComponentErrorStates>(R.id.states)?.setData(
                        "",
                        message,
                        getString(R.string.retry),
                        HTTPStatus.NO_CONTENT
                )
            }
        }
    }

    /**
     * A null or empty streak list hides the progress bar but shows neither items nor the error
     * view, leaving the screen blank.
     */
    override fun onOnboardingDailyStreakItemsSuccess(response: DailyStreakApiResponse) {
        View.GONE.also {
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = it
        }
        response.streaks?.let {
            if (it.isNotEmpty()) {
                if (fromSource?.startsWith("splash") == true)
                    EventsManager.setEventName("daily_streak")
                            .addProperty("status", "onboarding_page_loaded")
                            .send()
                this.seriesItems.addAll(it)
                // The container is shown once items arrive, even when none is preselected; only a
                // preselected item also gets the arrow.
                View.VISIBLE.also {
                    findViewById<LinearLayout>(R.id.nextBtnCont)?.visibility = it
                }
                // Only the first item flagged isSelected marks the container selected and adds the
                // arrow; break skips the rest.
                for (item in it){
                    if(item.isSelected) {
                        findViewById<LinearLayout>(R.id.nextBtnCont)?.isSelected = true
                        findViewById<AppCompatButton>(R.id.nextBtn)!!
                                .setCompoundDrawablesWithIntrinsicBounds(
                                        0,
                                        0,
                                        R.drawable.ic_arrow1,
                                        0
                                )
                        break
                    }
                }
                // The server reminder is parsed once and used both ways: shown as "hh:mm a" and
                // stored as 24-hour "HH:mm", the same form the picker's value takes.
                if(CommonUtil.textIsNotEmpty(response.streakReminder)) {
                    streakTimeCalendar = TimeUtils.string2Calendar(response.streakReminder)

                    val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())

                    val currentTime = sdf.format(streakTimeCalendar?.time)
                    val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
                    streakReminderTime = outputFormat.format(streakTimeCalendar?.time)
                    findViewById<AppCompatTextView>(R.id.tvSelectedTime)?.text =
                        currentTime
                }


                // The list is passed along with the hasMore flag and its own size.
                adapter?.addItems(
                        it as ArrayList<Any>,
                        response.hasMore,
                        it.size
                )
            }
        }
    }

    /**
     * Hiding the progress bar re-enables the next button, so the user can submit again after
     * reading the message.
     */
    override fun onPostDailyStreakItemFailure(code: Int, message: String) {
        View.GONE.also {
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = it
        }
        showToast(message, Toast.LENGTH_SHORT)
    }

    /**
     * Only userStreak is copied into the cached user before saving it back. The !! throws if
     * nothing is cached while the result carries a streak, and a null userStreak leaves the cache
     * untouched.
     */
    override fun onPostDailyStreakItemSuccess(result: User) {
        View.GONE.also {
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = it
        }
        val cachedUser = SharedPreferenceManager.getUser()
        result.userStreak?.let {
            cachedUser?.userStreak = it
            SharedPreferenceManager.setUser(cachedUser!!)
        }
        // Onboarding continues to the main screen, while a change made from elsewhere just shows a
        // notice; in both cases this activity finishes.
        if (fromSource?.startsWith("splash") == true) {
            startMainActivity()
        } else {
            showToast(getString(R.string.streak_changes_will_reflect_from_2morrow), Toast.LENGTH_SHORT)
        }
        finish()
    }

    /**
     * Forwards the launching intent to MainActivity when it has extras, which is the case for any
     * launch through newInstance, so they carry over; otherwise it starts MainActivity without
     * them.
     */
    fun startMainActivity() {
        intent?.let {
            if (it.extras != null) {
                MainActivity.clearStackStartActivity(
                        this,
                        intent
                )
            } else {
                MainActivity.clearStackStartActivity(this)
            }
        } ?: kotlin.run {
            MainActivity.clearStackStartActivity(this)
        }
    }
}
