/*
 * Shows a horizontally scrolling list of series before the user starts creating, fetched page by
 * page through CreationFlowViewModel, which forwards the module's results back to this fragment's
 * Listener callbacks. Both the "don't show again" text and the continue button log an event, open
 * SelectVideosActivity with the profile id from the arguments, and pop this screen. Only the
 * "don't show again" path also stores the preference.
 */
package com.elsator.android.fragmentFlow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.manager.EventsManager
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.ViewModelFactory
import com.elsator.android.views.commonAdapter.CreationFlowSeriesAdapter
import com.elsator.android.views.pickVideos.SelectVideosActivity

class CreationFlowInfoFragment : BaseRecyclerViewFragment(), CreationFlowModule.Listener {
    private var adapter: CreationFlowSeriesAdapter? = null
    private var viewModel: CreationFlowViewModel? = null
    var currentItem = -1
    /**
     * Stays -1 when the arguments lack "profile_id", and that -1 is then passed on to
     * SelectVideosActivity.
     */
    var profileId: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_creation_flow_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelFactory(this) hands this fragment to the view model constructor, which casts it
        // to the Listener.
        viewModel = ViewModelProvider(this, ViewModelFactory(this)).get(CreationFlowViewModel::class.java)
        // A view model kept across a configuration change was built with the old fragment.
        viewModel?.listener = this

        EventsManager.setEventName("creation_flow").addProperty("status", "creation_flow_info_viewed").send()

        // newInstance always puts "profile_id", so this check only matters for fragments created
        // some other way.
        if(arguments != null && arguments!!.containsKey("profile_id")) {
            profileId = arguments?.getInt("profile_id")!!
        }

        // The adapter is attached before the first fetch because the success callback appends into
        // it; with a null adapter the results would be dropped.
        setCreationFlowAdapter()
        // Page 1 starts the list, and later pages are requested through the adapter's onPagination
        // with its nextPage.
        viewModel?.fetchCreationFlowSeries(page = 1)

        requireView().findViewById<AppCompatTextView>(R.id.tvDontShowAgain)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventsManager.setEventName("creation_flow").addProperty("status", "dont_show_again_clicked").send()

                // requireContext() throws once the fragment is detached, so the activity is
                // started before the back stack is popped.
                SelectVideosActivity.startActivity(requireContext(), profileId)
                SharedPreferenceManager.setDontShowCreationFlowScreen()
                fragmentManager?.popBackStack()
            }
        })

        requireView().findViewById<MaterialButton>(R.id.btnContinue)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                EventsManager.setEventName("creation_flow").addProperty("status", "create_button_clicked").send()

                SelectVideosActivity.startActivity(requireContext(), profileId)
                fragmentManager?.popBackStack()
            }
        })
    }

    private fun setCreationFlowAdapter() {
        adapter = CreationFlowSeriesAdapter(requireContext(), object : CreationFlowSeriesAdapter.Listener {
            override fun onItemClick(position: Int, item: Any) {
                if(item is Series) {
                }
            }

            override fun onPagination(position: Int, nextPage: Int) {
                // Each later page goes through the same view model path and is appended in
                // onCreationFlowAPISuccess.
                viewModel?.fetchCreationFlowSeries(page = nextPage)
            }

            override fun onScrollBack(showBackToTop: Boolean) {
            }

        })

        // The layout manager is horizontal, so items scroll sideways.
        requireView().findViewById<RecyclerView>(R.id.rcvCreation)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.rcvCreation)?.adapter = adapter
    }

    override fun onCreationFlowAPISuccess(response: SeriesApiResponse) {
        // The progress bar is hidden before the attachment check; the null-safe view lookup does
        // nothing if the view is already gone.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        // Results can arrive after the user has left, so they are ignored when the fragment is
        // detached or the activity is finishing.
        if (!isAdded || activity == null || activity!!.isFinishing) return

        // A null or empty page leaves the adapter and the RecyclerView visibility unchanged, for
        // example a last page that returns zero items.
        if(!response.seriesList.isNullOrEmpty()) {
            view?.findViewById<RecyclerView>(R.id.rcvCreation)?.visibility = View.VISIBLE
            // hasMore and the page's item count let the adapter decide whether to ask for another
            // page. For example, 10 items with hasMore true lets it call onPagination.
            adapter?.addItems(response.seriesList as ArrayList<Any>, response.hasMore, response.seriesList!!.size)
        }
    }

    override fun onCreationFlowAPIFailure(code: Int, message: String) {
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        // The message is either from the server or from an HTTPStatus entry such as CONNECTION_OFF
        // or NO_CONTENT.
        showToast(message, Toast.LENGTH_SHORT)
    }

    companion object {
        val TAG: String = CreationFlowInfoFragment::class.java.simpleName

        fun newInstance(profileId: Int) =
            CreationFlowInfoFragment().apply {
                arguments = Bundle().apply {
                    putInt("profile_id", profileId)
                }
            }
    }
}
