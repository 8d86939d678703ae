/*
 * Shows a non-cancelable bottom sheet that lists sign-in identities and reports the user's choice
 * through callbacks. Launcher.show stores the list in the companion's selectedItems, then attaches
 * the callbacks and shows the sheet. The adapter and SheetItemClickListener both read that shared
 * list by position, so they must see the same list.
 */
package onetap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.auth3.OneTapIdentity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.R
import app.auth4.PriradorSdk

class OneTapBottomSheet : BottomSheetDialogFragment() {
    lateinit var listView: ListView
    var onItemSelected: ((OneTapIdentity) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With this off, back presses and outside taps cannot close the sheet, so it closes only
        // through a list click.
        isCancelable = false
        return inflater.inflate(R.layout.fragment_one_tap, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.lv_onetap_identities)
        val tvMsg = view.findViewById<TextView>(R.id.tv_heading)

        // The heading interpolates the nullable brandName chain directly.
        tvMsg.text = "Sign in to ${PriradorSdk.merchantConfig?.uiConfig?.general?.brandName}"
        val adapter = OneTapIdentityAdapter(
            requireContext(),
            selectedItems ?: emptyList(),
        )

        listView.adapter = adapter
        listView.onItemClickListener = SheetItemClickListener(this)
    }

    object Launcher {

        fun show(
            context: Context,
            onItemSelected: (OneTapIdentity) -> Unit,
            selectedItems: ArrayList<OneTapIdentity>,
            onDismiss: () -> Unit,
        ) {
            // The list is stored even when no sheet is shown, because this assignment happens
            // before the FragmentActivity check.
            OneTapBottomSheet.selectedItems = selectedItems.toMutableList()
            // Any other Context shows nothing, and neither callback is ever called.
            if (context is FragmentActivity) {
                val sheet = OneTapBottomSheet().apply {
                    this.onItemSelected = onItemSelected
                    this.onDismiss = onDismiss
                }
                sheet.show(context.supportFragmentManager, OneTapBottomSheet::class.java.simpleName)
            }
        }
    }

    companion object {
        var selectedItems: MutableList<OneTapIdentity>? = null

    }

}
