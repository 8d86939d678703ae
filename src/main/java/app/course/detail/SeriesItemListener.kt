/*
 * Handles taps on series items in the course detail list. Each tap on a Series sends two analytics
 * events with the same series, course and source fields. It then either shows a paywall for a
 * locked series or opens the series. Items that are not Series are ignored.
 */
package app.course.detail

import analytics4.AnalyticsLogger
import com.elsator.android.data.model.Series
import com.elsator.android.views.commonAdapter.PagedAdapter
import text.StringUtils

class SeriesItemListener(private val fragment: CourseDetailFragment) : PagedAdapter.PagingCallback {
                override fun onItemSelected(position: Int) {
                    throw NullPointerException()
                }

                override fun onItemAction(position: Int, item: Any) {
                    if (item is Series) {
                        // The "series_open" event and the following "course" event both carry the
                        // item's position as "index", which lets the two be matched up.
                        val openEvent = AnalyticsLogger.createEvent("series_open")
                        openEvent.addProperty("series_id", item.id)
                        openEvent.addProperty("course_slug", fragment.course?.slug)
                        openEvent.addProperty("is_curated_series", item.isCuratedSeries)
                        openEvent.addProperty("meta", item.meta)
                        openEvent.addProperty("source_screen", fragment.sourceScreen)
                        openEvent.putParam("source_section", fragment.sourceSection).putParam("index", position).send()

                        val courseEvent = AnalyticsLogger.createEvent("course")
                        courseEvent.addProperty("series_id", item.id)
                        courseEvent.addProperty("status", "course_screen_series_clicked")
                        courseEvent.addProperty("course_slug", fragment.course?.slug)
                        courseEvent.addProperty("is_curated_series", item.isCuratedSeries)
                        courseEvent.addProperty("meta", item.meta)
                        courseEvent.addProperty("source_screen", fragment.sourceScreen)
                        courseEvent.putParam("source_section", fragment.sourceSection).putParam("index", position).send()

                        // A locked series goes to the paywall fragment with "course" and
                        // "series_list" as its source, instead of being opened.
                        if (item.isSeriesLocked) {
                            fragment.addPaywallFragment(item, null, position, "course", "series_list", "")
                        } else {
                           // The source section passes sourceScreen and "_series_list" to
                           // StringUtils.concat only when the source screen equals
                           // "elsator_expert" ignoring case, so "Elsator_Expert" qualifies; any
                           // other screen gets plain "series_list". The source name combines the
                           // view model's search text with "_Course".
                           fragment.openSeries(item, "course", if (fragment.sourceScreen.equals("elsator_expert", ignoreCase = true)
                            ) StringUtils.concat(StringBuilder(), fragment.sourceScreen, "_series_list") else "series_list", "", null, sourceName = StringUtils.concat(StringBuilder(), fragment.viewModel.searchText, "_Course"))
                                }
                    }
                }
            }
