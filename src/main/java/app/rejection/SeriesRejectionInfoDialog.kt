/*
 * Bottom sheet that loads and lists the rejection reasons for one series, identified by the
 * "series_slug" argument. onCreateView inflates and checks the layout and sets binding.
 * onActivityCreated then obtains the ReasonsDelegate view model and starts the request. The dialog
 * implements ReasonsCallback, and both of its methods hide the progress bar and then fill the list
 * or show the empty state. Both skip all work when the activity is null or finishing.
 */
package app.rejection

import app.adapters.RejectionAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.elsator.android.R
import com.elsator.android.views.widgets.UIComponentErrorStates
import app.container.FragmentViewModelFactory
import app.container.ElsatorBottomSheetFragment
import app.dispatch.BottomSheetShowListener
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import com.elsator.android.data.model.Rejection
import com.elsator.android.databinding.BsDialogSeriesRejectionInfoBinding

class SeriesRejectionInfoDialog : ElsatorBottomSheetFragment(),
    ReasonsPresenter.ReasonsCallback {

    /**
     * Set in onActivityCreated from a ViewModelProvider scoped to this fragment, so the same
     * instance is returned across configuration changes.
     */
    var viewModel: ReasonsDelegate? = null

    /**
     * Stays null when the argument is absent, and the request then uses an empty slug.
     */
    var seriesSlug: String? = null

    /**
     * Assigned in onCreateView, and both callbacks read it, so a callback that runs before the
     * view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BsDialogSeriesRejectionInfoBinding

    /**
     * Stays null until a non-empty list of reasons arrives.
     */
    var reasonsAdapter: RejectionAdapter? = null

    override fun onReasonsLoaded(reasons: List<Rejection>) {
        // takeIf yields null for a finishing activity, and ?. also stops on a detached fragment,
        // so the whole update is skipped in either case.
        activity?.takeIf { !it.isFinishing }?.apply {
            binding.progressBar.visibility = View.GONE
            // With an empty list, the empty state appears only when there is no adapter or its
            // items are empty, because != false counts a null adapter or null items as empty. For
            // example, an empty response after a filled one keeps the earlier rows.
            if (reasons.isNotEmpty()) {
                binding.states.visibility = View.GONE
                // Each non-empty response creates a new adapter and a fresh LinearLayoutManager,
                // replacing any earlier ones.
                reasonsAdapter = RejectionAdapter(requireActivity(), reasons)
                binding.rcvItems.layoutManager =
                    LinearLayoutManager(requireActivity())
                binding.rcvItems.adapter = reasonsAdapter
            } else if (reasonsAdapter?.items?.isEmpty() != false) {
                binding.states.visibility = View.VISIBLE
                binding.states.updateContent("", getString(R.string.no_items_to_load1), "")
            }
        }
    }

    override fun onReasonsError(code: Int, message: String) {
        // Every error, including offline, shows the same "no items" text as an empty list, and the
        // code and message do not reach the screen.
        activity?.takeIf { !it.isFinishing }?.apply {
            binding.progressBar.visibility = View.GONE
            binding.states.visibility = View.VISIBLE
            binding.states.updateContent("", getString(R.string.no_items_to_load1), "")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This must run before the request below, which reads the view model's presenter.
        viewModel = ViewModelProvider(this, FragmentViewModelFactory(this)).get(ReasonsDelegate::class.java)
        arguments?.apply {
            // getString returns null for a key mapped to null, which leaves seriesSlug null.
            if (containsKey("series_slug"))
                seriesSlug = getString("series_slug")
        }
        viewModel?.apply {
            // orEmpty turns a missing slug into an empty string, so the request is still sent.
            val slug = seriesSlug.orEmpty()
            val presenter = this.presenter
            if (NetworkUtils.isConnected(presenter.mContext)) {
                val map = HashMap<String, String>()
                // mLanguage!! throws when no language is set, and latest=true is sent with every
                // request.
                map["lang"] = presenter.mLanguage!!
                map["latest"] = "true"
                // The subscription is kept in the presenter's disposable container. It runs on io
                // and delivers on the main thread to SeriesRejectionCallback.
                presenter.mAppDisposable.add(
                    presenter.mApiService.getRejectionReasons(slug, map)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(SeriesRejectionCallback(presenter)))
            } else {
                // When offline, no request is made and the error goes straight to the presenter's
                // listener.
                presenter.listener.onReasonsError(ErrorCode.CONNECTION_OFF.code,
                    ErrorCode.CONNECTION_OFF.message)
            }
        }
        // Allows the back button or a touch outside the sheet to dismiss it.
        isCancelable = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // dialog can be null when the fragment is not shown as a dialog, and the window and
        // show-listener setup is then skipped.
        dialog?.apply {
            window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
            setOnShowListener(BottomSheetShowListener(10))
        }
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.bs_dialog_series_rejection_info,
            container, false)
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.dragHandler
        // Each step writes the next id to missingId before its lookup, so a failure leaves the id
        // of the first absent view. For example, if rcvItems is absent, the exception names
        // rcvItems.
        val dragHandler = ViewBindings.findChildViewById<View>(view, R.id.dragHandler)
        if (dragHandler != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            if (progressBar != null) {
                missingId = R.id.rcvItems
                val rcvItems = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvItems)
                if (rcvItems != null) {
                    missingId = R.id.states
                    val states = ViewBindings.findChildViewById<UIComponentErrorStates>(view, R.id.states)
                    if (states != null) {
                        missingId = R.id.tvTitle
                        // tvTitle must exist too.
                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tvTitle) != null) {
                            // The cast requires the layout root to be a ConstraintLayout, and any
                            // other root throws ClassCastException.
                            val root = view as ConstraintLayout
                            // binding is assigned only on this path, and every other path ends in
                            // the exception below.
                            binding = BsDialogSeriesRejectionInfoBinding.bind(root)
                            return root
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
