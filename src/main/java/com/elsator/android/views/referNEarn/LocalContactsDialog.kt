/*
 * Shows a full-height bottom sheet that lists the device's contacts, filters them as the user
 * types, and shares a referral message with a coupon link through WhatsApp or a generic share
 * chooser. newInstance puts both strings into the arguments Bundle, and onActivityCreated reads
 * them back. onActivityCreated also starts the contact load through a ContactsManagerTask held in
 * an AppDisposable, which onDestroyView disposes. Loaded contacts fill items, and setAdapter then
 * builds the list. After that, the search box switches the adapter between items and
 * searchedItems. Tapping a contact opens a WhatsApp chat with that number, while the main button
 * shares with no recipient.
 */
package com.elsator.android.views.referNEarn

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.api.AppDisposable
import com.elsator.android.data.model.Contact
import com.elsator.android.databinding.FragmentInviteContactsBinding
import com.elsator.android.manager.ContactsManagerTask
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BottomSheetBaseFragment
import com.elsator.android.views.commonAdapter.ContactsAdapter

class LocalContactsDialog: BottomSheetBaseFragment() {

    var profileCouponLink: String? = null
    private lateinit var binding: FragmentInviteContactsBinding
    var shareMessage: String? = null
    var adapter: ContactsAdapter? = null
    /**
     * Full loaded contact list; setAdapter hands this same list object to the adapter, and the
     * search filter reads it without changing it.
     */
    var items: ArrayList<Contact> = ArrayList()
    /**
     * Reused result buffer; each keystroke clears and refills it before the adapter receives it.
     */
    var searchedItems: ArrayList<Contact> = ArrayList()
    var appDisposable: AppDisposable? = null

    companion object{
        val TAG = "LocalContactsDialog"
        /**
         * The Bundle keys written here must match the ones onActivityCreated checks; a missing key
         * leaves the matching field null.
         */
        fun newInstance(profileCouponLink: String, shareMessage: String): LocalContactsDialog {
            val localContactsDialog = LocalContactsDialog()
            val args = Bundle()
            args.putString("profile_coupon_link", profileCouponLink)
            args.putString("message", shareMessage)
            localContactsDialog.arguments = args
            return localContactsDialog
        }

        /**
         * Sets the peek height to the full screen height in pixels, opens the sheet expanded and
         * disables hiding, so the sheet can't be dragged down out of view. The `!!` throws if the
         * dialog has no design_bottom_sheet view.
         */
        private fun configureBottomSheet(di: DialogInterface) {
            val d: BottomSheetDialog = di as BottomSheetDialog
            val bottomSheetInternal: FrameLayout =
                d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

            bottomSheetInternal.let {
                val beHavior: BottomSheetBehavior<View> = BottomSheetBehavior.from<View>(it).apply {
                    peekHeight = Resources.getSystem().displayMetrics.heightPixels
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isHideable = false
                }

                beHavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }

                })
            }
        }
    }

    /**
     * Records the click event before opening the share, so the event is sent even if no share
     * target launches.
     */
    private fun onWhatsappClick(view: View) {
        EventsManager.setEventName("refer_n_earn")
            .addProperty("status", "contacts_screen_whatsapp_clicked")
            .send()

        openWhatsapp()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments?.containsKey("profile_coupon_link") == true)
            profileCouponLink = arguments?.getString("profile_coupon_link")
        if (arguments?.containsKey("message") == true)
            shareMessage = arguments?.getString("message")

        // The preloader stays visible until the contact callback below hides it.
        binding.preloader.visibility = View.VISIBLE
        appDisposable = AppDisposable()
        appDisposable?.add(ContactsManagerTask(requireContext()).callable {
            // The load can finish after the fragment is detached or its activity is finishing; in
            // that case the results are dropped and the list is never built.
            if (activity != null && !requireActivity().isFinishing && isAdded) {
                items.addAll(it)
                binding.preloader.visibility = View.GONE
                setAdapter()
            }
        })

        EventsManager.setEventName("refer_n_earn")
            .addProperty("status", "contacts_screen_viewed")
            .send()

        binding.edittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("LogNotTimber")
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = text.toString()
                // Typing before contacts have loaded changes nothing, because there is no adapter
                // or data to filter yet.
                if (items.size > 0) {
                    searchedItems.clear()

                    // Fewer than three characters restores the full list. For example, "ab" shows
                    // everything, while "abc" keeps only contacts whose name or number contains
                    // it, ignoring case.
                    if (searchText.length > 2) {
                        for (contact in items) {
                            if ((contact.displayName?.contains(searchText,true) == true) || contact.contactNumber?.contains(searchText, true) == true) {
                                // Skips a contact already equal to one in the results, so equal
                                // entries in items appear once.
                                if (!searchedItems.contains(contact)) {
                                    searchedItems.add(contact)
                                }
                            }
                        }
                        adapter?.updateItems(searchedItems)
                    } else {
                        adapter?.updateItems(items)
                    }
                }
            }
        })

        // Without WhatsApp installed, the button becomes a plain "Share" with no icon, matching
        // the chooser path that openWhatsapp takes in that case.
        if (!CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
            binding.whatsApp.text = "Share"
            binding.whatsApp.icon = null
        }

        binding.whatsApp.setOnClickListener(this::onWhatsappClick)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Lets the window resize when the keyboard opens for the search field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding = FragmentInviteContactsBinding.inflate(inflater, container, false)
        // The internal bottom sheet view can only be found once the dialog is shown, so
        // configuration waits for the show event.
        dialog?.setOnShowListener { configureBottomSheet(it) }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        // Releases the contact load registered in onActivityCreated before the binding goes away.
        appDisposable?.dispose()
        appDisposable = null
        super.onDestroyView()
    }

    fun openWhatsapp() {
        // The shared text is the message, one space, then the coupon link.
        val toSend = shareMessage + " " + profileCouponLink
        val intent = Intent()

        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, toSend)
            intent.type = "text/plain"
            intent.setPackage("com.whatsapp")
            // If no activity can handle the intent, the exception is swallowed and nothing
            // happens.
            try {
                startActivity(intent)
            } catch (ignore: Exception) {
            }
        } else {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, toSend)
            intent.type = "text/plain"
            // Passing a null title shows the chooser without a custom heading.
            val chooserIntent = Intent.createChooser(intent, null as CharSequence?)
            try {
                startActivity(chooserIntent)
            } catch (ignore: Exception) {
            }
        }
    }

    fun openWhatsappNumber(number: String) {
        val toSend = shareMessage + " " + profileCouponLink
        val intent = Intent()

        if (CommonUtil.isAppInstalled(requireContext(), "com.whatsapp")) {
            // The number is inserted as given, and only the text is URL-encoded. For example, "Hi
            // there" becomes "Hi%20there".
            val url = "https://api.whatsapp.com/send?phone=$number&text=" + Uri.encode(toSend)
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        } else {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, toSend)
            intent.type = "text/plain"
            val chooserIntent = Intent.createChooser(intent, null as CharSequence?)
            startActivity(chooserIntent)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setAdapter() {
        // The adapter starts with the full items list; search later replaces its contents through
        // updateItems.
        adapter =
            ContactsAdapter(requireActivity(), items, object : ContactsAdapter.Listener {
                @SuppressLint("LogNotTimber")
                override fun onItemClick(position: Int, item: Any) {
                    if (item is Contact) {
                        Log.d("Contact", ""+item)
                        EventsManager.setEventName("refer_n_earn")
                            .addProperty("status", "contacts_screen_contact_clicked")
                            .send()
                        // A contact with no number sends an empty phone value into the chat link
                        // or chooser flow.
                        openWhatsappNumber(item.contactNumber ?: "")
                    }
                }

                override fun onPagination(position: Int, totalItemCount: Int) {
                }

                override fun onScrollBack(isDirUp: Boolean) {
                }
            })
        binding.rcvItems?.layoutManager =
            WrapContentLinearLayoutManager(requireActivity())
        binding.rcvItems?.adapter = adapter
    }
}
