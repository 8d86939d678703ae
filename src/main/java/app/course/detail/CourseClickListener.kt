/*
 * Routes clicks from several views on the course detail screen through one listener, with the
 * action number given at construction choosing the behaviour. 0 logs a back-click "course" event
 * and closes the fragment. 1 logs a "search" event and adds a search fragment. 2 logs a
 * "payment_funnel" event and opens the paywall. Any other value closes the fragment without
 * logging. Each branch reads course, source screen and source section from the fragment at click
 * time, so a course that has not loaded yet shows up as a null slug.
 */
package app.course.detail

import analytics4.AnalyticsLogger
import android.view.View
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.searchFragment.SearchFragment
import text.StringUtils

class CourseClickListener(private val fragment: CourseDetailFragment, private val action: Int) :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The action is fixed per listener instance, so a view needing a different
                // behaviour needs its own instance with another number.
                when (action) {
                    0 -> {
                        val event = AnalyticsLogger.createEvent("course")
                        event.addProperty("status", "course_screen_back_clicked")
                        event.addProperty("course_slug", fragment.course?.slug)
                        event.addProperty("source_screen", fragment.sourceScreen)
                        event.addProperty("source_section", fragment.sourceSection)
                        event.send()
                        fragment.closeFragment()
                    }
                    1 -> {
                        val event = AnalyticsLogger.createEvent("search")
                        event.addProperty("status", "search-clicked")
                        event.addProperty("source_screen", fragment.sourceScreen)
                        event.addProperty("source_section", fragment.sourceSection)
                        event.send()
                        // The search fragment gets the course slug and title directly, plus a
                        // source label that StringUtils.concat builds from the slug and
                        // "_search_icon", and is added under the tag "h".
                        fragment.addFragment(SearchFragment
                            .newInstance("series", StringUtils.concat(StringBuilder(), fragment.course?.slug, "_search_icon"), fragment.course?.slug, fragment.course?.title), "h")
                    }
                    2 -> {
                        val event = AnalyticsLogger.createEvent("payment_funnel").putParam("status", "plan_cta_clicked").putParam("screen", "course")
                        event.addProperty("source_screen", fragment.sourceScreen)
                        event.addProperty("source_section", fragment.sourceSection)
                        event.addProperty("course_slug", fragment.course?.slug)
                        event.send()
                        // When the fragment's config is null, the trial-plan flag falls back to
                        // false, so the regular paywall is shown.
                        PayWallActivityV8.launch(
                            fragment.config?.showTrialPlanPaywall ?: false,
                            fragment.requireContext(), "", "course",null, "plan_cta",null
                        )
                    }
                    else -> fragment.closeFragment()
                }
            }
        }
