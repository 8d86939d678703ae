/*
 * Watches the comment input for links. While the text contains a URL and the preview layout is
 * hidden, it collects every match. It loads a preview of the first one in the background and hands
 * the result on the main thread to ActionDispatcher and ActionHandler. Text without a URL hides
 * the preview layout again.
 */
package app.comments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.work.impl.utils.BackgroundTaskCallable
import app.analytics2.AppUtils2
import analytics4.LinkData
import analytics4.ListenerDispatcher
import app.home.listeners.ActionHandler
import app.dispatch.ActionDispatcher
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

internal class LinkPreviewWatcher(private val c: CommentsFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val text = s.toString()
        if (AppUtils2.containsUrl(text)) {
                // Preview loading starts only while the layout is hidden, so a preview already
                // showing is not reloaded on each keystroke.
                if (c.binding.previewLinkLayoutWhite.root.visibility == View.GONE) {

                    val linkList = ArrayList<String>()
                    try {
                        val m = AppUtils2.urlPattern.matcher(text)
                        while (m.find()) {
                            var url = text.substring(m.start(1), m.end())
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "https://$url"
                            linkList.add(url)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (linkList.size > 0) {
                        // Nothing loads when the view model or its presenter is missing.
                        val disposable = c.viewModel?.presenter?.mAppDisposable
                        if (disposable != null) {
                            val preview = LinkData(c.requireContext(), linkList[0])
                            val listener = ActionHandler(c, 11)
                            // loads the preview of the first link in the background
                            disposable.add(
                                Observable.fromCallable(BackgroundTaskCallable(preview, 3))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ListenerDispatcher(ActionDispatcher(preview, listener, 11), 3))
                            )
                        }
                    }
                }
            }
        else {
            // Clearing every URL from the text hides any preview that was shown.
            c.binding.previewLinkLayoutWhite.root.visibility = View.GONE
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
