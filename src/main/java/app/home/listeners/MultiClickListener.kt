/*
 * Handles four kinds of click, chosen by type, and reads its three untyped constructor arguments
 * as different objects for each. The welcome-back nudge opens the first series and closes its
 * sheet. Two snippet clicks report to the global tracker and then pass the click on to a wrapped
 * listener. The subscribe dialog sends the checkbox state to the user update endpoint. Callers
 * must pass the argument kinds that match the type, since each branch casts them directly.
 */
package app.home.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import analytics4.AnalyticsLogger
import app.main.UserFetchCallback
import app.resources.AppGlobals
import app.tracking4.TrackingProvider
import app.viewbinding.CheckableItemBinding
import com.elsator.android.data.model.Series
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

//this is MultiClickListener whose use is for any click function
class MultiClickListener(private val any1: Any?, private val any2: Any?, private val type: Int, private val any3: Any?) : View.OnClickListener {
	
	override fun onClick(v: View?) {
		when(type) {
			0 -> { // welcome back nudge CTA
				val fragment = any1 as HomeInnerTabFragment
				val section = any2 as List<Series>
				// The dialog is held in a Ref and its element is read at click time, so it can be
				// set after this listener is built.
				val ref = any3 as Ref.ObjectRef<*>
				(fragment.activity as MainActivity).isWelcomeNudgeShown = false
				AnalyticsLogger.createEvent("welcome_back_nudge")
					.putParam("status", "cta_clicked")
					.send()
				// Requires a non-empty section list, because only its first series is opened.
				fragment.openSeries(
					section[0],
					"home_${fragment.tab?.slug}",
					"welcome_back_nudge_cta_clicked",
					null
				)
				(ref.element as BottomSheetDialog).dismiss()
			}
			
			1 -> { // For home_snippet
				// The provider may be null here, and the click is still forwarded to the wrapped
				// listener.
				val trackingProvider: TrackingProvider? = any1 as TrackingProvider?
				val listener = any2 as View.OnClickListener
				val view = any3 as View
				// Tracking is skipped when the provider disables it or no global tracker exists.
				if (trackingProvider != null) {
					if (!trackingProvider.isTrackingDisabled)
						AppGlobals.getTracker()
							?.let {
								it.trackSnippetClicked(
									trackingProvider
								)
							}
				}
				
				listener.onClick(view)
			}
			
			2 -> { //snippet notification home snippet
				// Type 2 takes a function, so the provider is fetched at click time rather than
				// when the listener is made.
				val providerProducer = any1 as (()-> TrackingProvider?)
				val listener = any2 as View.OnClickListener
				val view = any3 as View
				val trackingProvider = providerProducer()
				if (trackingProvider != null) {
					if (!trackingProvider.isTrackingDisabled)
						AppGlobals.getTracker()
							?.let {
								it.trackSnippetClicked(
									trackingProvider
								)
							}
				}
				
				listener.onClick(view)
			}
			
			else -> { // for subscribe notification dialog
				val activity = any1 as MainActivity
				val binding = any2 as CheckableItemBinding
				val dialog = any3 as BottomSheetDialog
				val viewModel = activity.viewModel
				if (viewModel != null) {
					// The checkbox state is sent as a plain-text body of "true" or "false", with a
					// params map holding screen=home.
					val checked = binding.checkBox.isChecked
					val module = viewModel.module
					val params = HashMap<String, String>()
					params["screen"] = "home"
					val body = RequestBody.create("text/plain".toMediaType(), checked.toString())
					// The request runs on the io scheduler and delivers results on the main thread
					// to UserFetchCallback. Its disposable is kept in the module's mAppDisposable.
					module.mAppDisposable.add(
						module.mApiService
							.updateMe(params, null, null, null, null, null, null, null, null, null, null, null, body, null)
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribeWith(UserFetchCallback(module))
					)
				}
				// The dialog closes even when the activity has no view model and no request is
				// sent.
				dialog.dismiss()
			}
		}
	}
	
}
