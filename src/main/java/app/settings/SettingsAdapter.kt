/*
 * Feeds the settings RecyclerView with rows built from the given list, plus a trailing version
 * row. getItemViewType picks one of three view types per element, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills setting rows by their type string: language radio
 * buttons, a night mode toggle, a debug events switch or a plain arrow row. Click and switch
 * listeners receive this adapter, so they can reach its context, items and language listener.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapters.MultiActionClickListener
import app.analytics2.AppUtils2
import app.model4.Language
import app.preferences.AppPrefs
import app.preferences.SharedPrefsHelper
import app.snippet.imagetext.CheckedChangeListener
import com.elsator.android.databinding.ItemSettingBinding
import com.elsator.android.databinding.ItemServerBaseUrlBinding
import com.elsator.android.databinding.ItemVersionBinding
import com.elsator.android.R
import com.elsator.android.views.settingsfragment.SettingItem

class SettingsAdapter(
    context: FragmentActivity,
    list: List<Any?>,
    @JvmField val listener: LanguageSwitcher
) :
    RecyclerView.Adapter<SettingsAdapter.ItemViewHolder>() {
    val context: Context = context
    /**
     * Copy of the constructor list with one extra element appended in init, so getItemCount is
     * always the given list's size plus one.
     */
    val items: ArrayList<Any?> = ArrayList()
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Example: items [SettingItem(type "server_base_url"), SettingItem(type "night_mode"), 0] give
     * types 2, 1 and 0; anything that is not a SettingItem, including null, maps to
     * VIEW_TYPE_EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is SettingItem) {
            if ((items[position] as SettingItem).type == "server_base_url") {
                return VIEW_BASE_URL
            }
            return VIEW_TYPE_SETTING
        }
        return VIEW_TYPE_EMPTY
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val viewType = holder.itemViewType
        val binding = holder.binding

        if (viewType == VIEW_TYPE_EMPTY) {
            //Simply show version
            if (binding is ItemVersionBinding) {
                val bindd = binding
                val versionText = bindd.versionName
                val logo = bindd.android
                val versionName = "v1.13.29"
                versionText.text = versionName
                logo.visibility = View.VISIBLE
                logo.setImageResource(R.drawable.ic_home_logo)
            }

        } else if (viewType == VIEW_TYPE_SETTING) {
            // The cast holds because view type 1 is only given to SettingItem elements; the item
            // is read at the holder's current adapter position.
            val item = items[holder.getAdapterPosition()] as SettingItem
            if (binding is ItemSettingBinding) {
                val selectorBinding = binding
                val arrow = selectorBinding.arrow
                val dayMode = selectorBinding.dayMode
                val subtitle = selectorBinding.subtitle
                val title = selectorBinding.title
                val switcher = selectorBinding.switcher


                val itemTitle = item.title
                val itemSubtitle = item.subtitle
                val type = item.type

                // A null or blank title hides the view with GONE; the subtitle below follows the
                // same rule.
                if (itemTitle != null && !AppUtils2.isBlank(itemTitle)) {
                    title.text = item.title
                    title.visibility = View.VISIBLE
                } else {
                    title.visibility = View.GONE
                }
                if (type == "app_language") {
                    // Hindi is preselected when the stored default language is HINDI, English in
                    // every other case.
                    if (AppPrefs.defaultLanguage() === Language.HINDI) {
                        selectorBinding.hindi.isChecked = true
                    } else {
                        selectorBinding.english.isChecked = true
                    }
                    selectorBinding.langRadio.setOnCheckedChangeListener(LanguageSwitchListener(this))
                }


                if (itemSubtitle != null && !AppUtils2.isBlank(itemSubtitle)) {
                    subtitle.text = itemSubtitle
                    subtitle.visibility = View.VISIBLE
                } else {
                    subtitle.visibility = View.GONE
                }

                // Exactly one trailing widget is shown per row: the day mode toggle for
                // night_mode, the switch for type_debug_events, the arrow for every other type;
                // these types compare case-insensitively.
                if (type.equals("night_mode", ignoreCase = true)) {
                    dayMode.visibility = View.VISIBLE
                    arrow.visibility = View.GONE
                    switcher.visibility = View.GONE
                    dayMode.setSelected(AppPrefs.isNightMode())
                } else if (type.equals(
                        "type_debug_events",
                        ignoreCase = true
                    )
                ) {
                    // Logs the app set as Firebase Analytics debug target, if any
                    var `when`: String? = ""
                    // Reads the debug.firebase.analytics.app system property by reflection on
                    // SystemProperties. An IllegalArgumentException is rethrown, any other failure
                    // leaves the empty string, and a null result makes the log print null.
                    try {
                        @SuppressLint("PrivateApi") val c =
                            Class.forName("android.os.SystemProperties")
                        val get = c.getMethod("get", String::class.java)
                        `when` = get.invoke(c, "debug.firebase.analytics.app") as String?
                    } catch (ex: IllegalArgumentException) {
                        throw ex
                    } catch (e: Exception) {
                    }
                    Log.d("DebugPro", `when` + " --------")


                    // The switch reflects the stored debug_events flag, false when it was never
                    // saved.
                    val isEventsEnabled = SharedPrefsHelper.getBooleanValue(
                        "debug_events",
                        false
                    )
                    dayMode.visibility = View.GONE
                    arrow.visibility = View.GONE
                    switcher.visibility = View.VISIBLE
                    switcher.isChecked = isEventsEnabled
                } else {
                    dayMode.visibility = View.GONE
                    arrow.visibility = View.VISIBLE
                    switcher.visibility = View.GONE
                }

                // Row clicks use action code 4 with the item, binding, adapter and holder; switch
                // changes use code 5.
                selectorBinding.root.setOnClickListener(
                    MultiActionClickListener(
                        4,
                        item,
                        selectorBinding,
                        this,
                        holder
                    )
                )

                switcher.setOnCheckedChangeListener(
                    CheckedChangeListener(
                        this,
                        5
                    )
                )
            }
        }
    }

    class ItemViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Any view type other than 1 or 2 gets the version layout, matching VIEW_TYPE_EMPTY.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType != VIEW_TYPE_SETTING && viewType != VIEW_BASE_URL) {
            return ItemViewHolder(ItemVersionBinding.inflate(inflater, parent, false))
        } else if (viewType == VIEW_BASE_URL) {
            return ItemViewHolder(ItemServerBaseUrlBinding.inflate(inflater, parent, false))
        } else {
            return ItemViewHolder(ItemSettingBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The appended Int 0 is not a SettingItem, so the last position renders as the version row;
     * with three settings, items holds four elements and position 3 binds the version.
     */
    init {
        items.addAll(list)
        items.add(0)
    }

    companion object {
        const val VIEW_TYPE_EMPTY: Int = 0 //Adding version as item. Use default one

        const val VIEW_TYPE_SETTING: Int = 1 // Showing setting items

        /**
         * Given only to SettingItem rows whose type equals server_base_url exactly, since this
         * check is case-sensitive.
         */
        const val VIEW_BASE_URL: Int = 2
    }
}
