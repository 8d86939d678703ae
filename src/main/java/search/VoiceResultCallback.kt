/*
 * Reads the speech recognizer's result. On RESULT_OK with data that holds a non-empty
 * EXTRA_RESULTS list, it puts the first match into the search view and submits it; a cancelled or
 * empty result changes nothing.
 */
package search

import android.app.Activity
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class VoiceResultCallback(private val fragment: SearchFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            val matches = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (matches != null && matches.isNotEmpty()) {
                fragment.binding.newSearchView.setQuery(matches[0], true)
            }
        }
    }
}
