/*
 * Drives the settings list, showing the given setting rows followed by one version row and
 * reporting taps and language choices back through Listener. getItemViewType picks one of three
 * layouts per entry, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * dispatches on that view type to fill it. The language radio buttons, night mode indicator and
 * debug events switch read and write SharedPreferenceManager directly. updateItem swaps a row in
 * place after construction.
 */
package com.elsator.android.views.settingsfragment

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.elsator.android.R
import com.elsator.android.databinding.ItemServerBaseUrlBinding
import com.elsator.android.databinding.ItemSettingBinding
import com.elsator.android.databinding.ItemVersionBinding
import com.elsator.android.enums.LanguageEnum
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.SystemPropertiesProxy

class SettingsAdapter(
    val context: Context,
    val list: ArrayList<SettingItem>,
    val listener: Listener
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {
    companion object {
        /**
         * View type codes returned by getItemViewType; VERSION_CODE also doubles as the value
         * appended to commonItemLists for the version row.
         */
        const val SETTING_ITEM = 1
        const val VERSION_CODE = 0

        /**
         * Setting type strings; in this adapter only APP_LANGUAGE, NIGHT_MODE, TYPE_DEBUG_EVENTS
         * and TYPE_SERVER_BASE_URL change how a row is laid out, bound or clicked.
         */
        const val SHARE_ELSATOR = "share_elsator"
        const val SEE_ALL_CREATORS = "see_all_creators"
        const val APP_LANGUAGE = "app_language"
        const val CONTACT_US = "share_feedback"
        const val RATE = "rate"
        const val TERMS_AND_CONDITIONS = "terms_and_conditions"
        const val PRIVACY_POLICY = "privacy_policy"
        const val REFUND_POLICY = "refund_policy"
        const val SUBSCRIPTION_DETAILS = "subscription_details"
        const val LOGOUT = "logout"
        const val NIGHT_MODE = "night_mode"

        const val SERVER_BASE_URL = 2
        const val TYPE_SERVER_BASE_URL = "server_base_url"
        const val MY_ORDERS = "my_orders"
        const val LIBRARY = "library"
        const val TYPE_DEBUG_EVENTS = "type_debug_events"
    }

    interface Listener {
        fun onItemSelected(item: SettingItem, position: Int)
        fun onLanguageSelected(value: String)
        fun onBaseUrlSaved()
    }

    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Holds every SettingItem from list followed by the Int VERSION_CODE, so three settings give
     * four rows with the version row at position 3. Entries are copied in at construction, so
     * later changes to list are not seen here.
     */
    val commonItemLists: ArrayList<Any> = ArrayList()

    init {
        commonItemLists.addAll(list)
        // trailing entry renders the version row
        commonItemLists.add(VERSION_CODE)
    }

    /**
     * Builds a plain text ACTION_SEND intent carrying text, limited to packageName when one is
     * given and otherwise open to any matching app.
     */
    private fun getIntent(text: String?, packageName: String?) = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        if (!packageName.isNullOrEmpty()) {
            `package` = packageName
        }
        putExtra(Intent.EXTRA_TEXT, text)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }

    override fun getItemCount(): Int = commonItemLists.size

    /**
     * Entries that are not SettingItem, which here is only the trailing VERSION_CODE, map to the
     * version layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = commonItemLists[position]
        if (item is SettingItem) {
            if (item.type == TYPE_SERVER_BASE_URL) {
                return SERVER_BASE_URL
            }
            return SETTING_ITEM
        }
        return VERSION_CODE
    }

    /**
     * Replaces the first entry whose type equals the given item's type and redraws only that row;
     * if no entry matches, nothing changes.
     */
    fun updateItem(items: SettingItem) {
        for (i in 0 until commonItemLists.size) {
            if ((commonItemLists[i] is SettingItem) &&
                items.type ==
                (commonItemLists[i] as SettingItem).type
            ) {
                commonItemLists[i] = items
                notifyItemChanged(i)
                break
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = when (viewType) {
            SETTING_ITEM -> ItemSettingBinding.inflate(inflater, parent, false)
            SERVER_BASE_URL -> ItemServerBaseUrlBinding.inflate(inflater, parent, false)
            else -> ItemVersionBinding.inflate(inflater, parent, false)
        }
        return ViewHolder(binding)
    }

    private fun setServerBaseUrl(holder: ViewHolder) {
        // The is check smart-casts binding so the row's views can be reached; other bindings are
        // ignored.
        when (holder.binding) {
            is ItemServerBaseUrlBinding -> {
                holder.binding.input.setText("Current - https://api.learningapp.example")

            }
        }
    }

    private fun setSettingView(holder: ViewHolder) {
        // Looks the item up by the holder's current adapter position; the cast holds because only
        // SETTING_ITEM rows reach here.
        val item = commonItemLists[holder.adapterPosition] as SettingItem

        when (holder.binding) {
            is ItemSettingBinding -> {

                // Title and subtitle collapse with GONE when the text is null or empty per
                // CommonUtil.textIsEmpty, so they take no space.
                if (item.title == null || CommonUtil.textIsEmpty(item.title)) {
                    holder.binding.title.visibility = View.GONE
                } else {
                    holder.binding.title.text = item.title
                    holder.binding.title.visibility = View.VISIBLE
                }


                if (item.type == APP_LANGUAGE) {
                    // The radio state is set before the change listener below is attached, so
                    // restoring the saved language does not report through it; any language other
                    // than HINDI shows English checked.
                    if (SharedPreferenceManager.getAppLanguageEnum() == LanguageEnum.HINDI) {
                        holder.binding.hindi.isChecked = true
                    } else {
                        holder.binding.english.isChecked = true
                    }

                    holder.binding.langRadio?.setOnCheckedChangeListener { _, checkedId ->
                        if (checkedId == R.id.hindi) {
                            listener.onLanguageSelected("hi")
                        } else {
                            listener.onLanguageSelected("en")
                        }
                    }
                }

                if (item.subtitle == null || CommonUtil.textIsEmpty(item.subtitle)) {
                    holder.binding.subtitle.visibility = View.GONE
                } else {
                    holder.binding.subtitle.text = item.subtitle
                    holder.binding.subtitle.visibility = View.VISIBLE
                }
                // Exactly one trailing control is shown per row: the day mode indicator for
                // NIGHT_MODE, the switch for TYPE_DEBUG_EVENTS, otherwise the arrow; both
                // comparisons ignore case.
                if (item.type.equals(NIGHT_MODE, ignoreCase = true)) {
                    holder.binding.dayMode.visibility = View.VISIBLE
                    holder.binding.arrow.visibility = View.GONE
                    holder.binding.switcher.visibility = View.GONE
                    holder.binding.dayMode.isSelected = SharedPreferenceManager.isNightMode()
                } else if (item.type.equals(TYPE_DEBUG_EVENTS, ignoreCase = true)) {
                    Log.d(
                        "DebugPro",
                        "${SystemPropertiesProxy.get("debug.firebase.analytics.app")} --------"
                    )
                    val debug = SharedPreferenceManager.getDebugEvents()
                    holder.binding.dayMode.visibility = View.GONE
                    holder.binding.arrow.visibility = View.GONE
                    holder.binding.switcher.visibility = View.VISIBLE
                    holder.binding.switcher.isChecked = debug
                } else {
                    holder.binding.dayMode.visibility = View.GONE
                    holder.binding.arrow.visibility = View.VISIBLE
                    holder.binding.switcher.visibility = View.GONE
                }
                holder.binding.container.setOnClickListener {
                    // The language row handles its own tap by toggling the radio group, and logs
                    // settings_language_clicked with the current language slug only when opening
                    // it; every other row goes to the listener with its absolute position.
                    if (item.type == APP_LANGUAGE) {

                        if (holder.binding.langRadio?.visibility == View.VISIBLE) {
                            holder.binding.langRadio?.visibility = View.GONE
                        } else {
                            EventsManager
                                .setEventName("settings_language_clicked")
                                .addProperty(
                                    "current_language",
                                    SharedPreferenceManager.getAppLanguageEnum().slug
                                )
                                .send()
                            holder.binding.langRadio?.visibility = View.VISIBLE
                        }
                    } else {
                        listener.onItemSelected(item, holder.absoluteAdapterPosition)
                    }
                }
                // Attached on every setting row though the switch is visible only on the debug
                // events row; it sets the debug.firebase.analytics.app system property to this
                // app's package name when on and to ".none." when off, then stores the flag for
                // the next bind.
                holder.binding.switcher.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        SystemPropertiesProxy.setSystemProperty(
                            "debug.firebase.analytics.app",
                            context.packageName
                        )
                    } else {
                        SystemPropertiesProxy.setSystemProperty(
                            "debug.firebase.analytics.app",
                            ".none."
                        )
                    }
                    SharedPreferenceManager.setDebugEvents(isChecked)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Dispatches on the view type from getItemViewType; each branch rechecks the binding class
        // before touching its views.
        when (holder.itemViewType) {
            SETTING_ITEM -> setSettingView(holder)
            SERVER_BASE_URL -> setServerBaseUrl(holder)
            VERSION_CODE -> when (holder.binding) {
                is ItemVersionBinding -> {
                    holder.binding.versionName.text = "v1.12.16"
                    holder.binding.android.visibility = View.VISIBLE
                }
            }
        }
    }
}
