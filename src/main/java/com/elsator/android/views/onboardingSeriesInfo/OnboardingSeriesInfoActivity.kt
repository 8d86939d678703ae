/*
 * Builds the intro screen of one onboarding topic from the Topic and source that newInstance puts
 * in the intent. onCreate fills the title, then fetches the topic's series on an IO thread and
 * adds one text row per series back on the main thread. The pending request is kept so onDestroy
 * can dispose of it, which keeps its callbacks from reaching views of a destroyed screen.
 */
package com.elsator.android.views.onboardingSeriesInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.elsator.android.ElsatorApplication
import com.elsator.android.R
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.Topic
import com.elsator.android.views.base.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * The intro series of an onboarding topic (opened from the goal's topics when a topic has them):
 * the topic's title and the series the server lists for it; Continue goes back to the topics.
 */
class OnboardingSeriesInfoActivity : BaseActivity() {

    /**
     * Set in onCreate and disposed in onDestroy; null until the request starts.
     */
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_series_info)
        val topic: Topic? = intent.getParcelableExtra("topic")
        val seriesList = findViewById<LinearLayout>(R.id.seriesList)
        findViewById<TextView>(R.id.tvTitle).text = topic?.title
        findViewById<TextView>(R.id.btnContinue).setOnClickListener { finish() }

        val query = HashMap<String, String>()
        // A missing topic is sent as topic_id "-1" and a missing source as an empty string, so
        // both query keys are always present.
        query["topic_id"] = (topic?.id ?: -1).toString()
        query["source"] = intent.getStringExtra("source") ?: ""
        request = ElsatorApplication.getInstance().getAPIService().getOnboardingItems(query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<SeriesApiResponse>>() {
                override fun onSuccess(t: Response<SeriesApiResponse>) {
                    // A null body or null list adds no rows; otherwise rows are appended in the
                    // order the server lists them.
                    t.body()?.seriesList?.forEach { series ->
                        seriesList.addView(TextView(this@OnboardingSeriesInfoActivity).apply { text = series.title })
                    }
                }

                override fun onFailure(code: Int, message: String) {
                    showToast(message, 0)
                }
            })
    }

    override fun onDestroy() {
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The "source" and "topic" keys must match the ones onCreate reads, and Topic is read back
         * with getParcelableExtra.
         */
        fun newInstance(context: Context, source: String, topic: Topic): Intent =
            Intent(context, OnboardingSeriesInfoActivity::class.java)
                .putExtra("source", source)
                .putExtra("topic", topic)
    }
}
