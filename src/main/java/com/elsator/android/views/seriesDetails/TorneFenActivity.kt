/*
 * Drives the screen for creating or editing a series. onCreate reads an optional series from the
 * intent and wires the toolbar, buttons and fields to TorneFenClickListener and
 * TorneFenActionHandler. It then starts the category request through the view model's presenter
 * and, when a series is present, fills the form from it. Picked images arrive in onActivityResult
 * and pass through the crop screen, whose path returns through imageCropLauncher. Presenter
 * results come back through SeriesViewModel to the four callbacks here, which cache categories,
 * close the screen after a save or show a save error.
 */
package com.elsator.android.views.seriesDetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import auth.ApiClient
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesCreateResponse
import com.elsator.android.imagecropper.CropImageActivity
import io.reactivex.schedulers.Schedulers
import app.container.ActivityViewModelFactory
import app.container.BasePaymentActivity
import events2.Event
import events2.EventBus
import app.model4.AppEvent
import app.preferences.AppPrefs
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.tornefen.TorneFenActionHandler
import app.tornefen.TorneFenClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import com.elsator.android.databinding.ActivityTorneFenBinding
import java.io.File

class TorneFenActivity : BasePaymentActivity(),
    SeriesPresenter.SeriesCallbacks {

    /**
     * Null means the create flow; it is set only from the "series" extra.
     */
    var series: Series? = null
    var viewModel: SeriesViewModel? = null
    lateinit var binding: ActivityTorneFenBinding


    companion object {
        /** Opens the series form: with a series it updates that series, without one it creates one. */
        fun startActivity(activity: Activity, series: Series?) {
            val intent = Intent(activity, TorneFenActivity::class.java)
            // The extra is added only for a series, so onCreate's hasExtra check tells the two
            // flows apart.
            if (series != null) intent.putExtra("series", series)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the layout is inflated on the next line, so the views are built
        // with it.
        setTheme(R.style.BasicTheme)
        binding = ActivityTorneFenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent.hasExtra("series")) {
            series = intent.getParcelableExtra("series")
        }

        // The number passed to each listener tells the controls apart: 0 navigation, 1 next button
        // and 2 add photo for clicks, and 0 category and 1 color for the action handler.
        binding.toolbar.setNavigationOnClickListener(
            TorneFenClickListener(
                this,
                0
            )
        )

        viewModel = ViewModelProvider(this, ActivityViewModelFactory(this)).get(
            SeriesViewModel::class.java
        )

        binding.nextBtn.setOnClickListener(
            TorneFenClickListener(
                this,
                1
            )
        )

        binding.categoryEt.setOnClick(
            TorneFenActionHandler(this, 0)
        )


        binding.colorEt.setOnColorClick(TorneFenActionHandler(this, 1))
        binding.addPhoto.setOnClickListener(
            TorneFenClickListener(
                this,
                2
            )
        )


        // load the categories for the form; the params map is built but not sent
        viewModel?.let { seriesViewModel ->
            val slug = if (series != null) series!!.slug ?: "" else ""
            val presenter = seriesViewModel.presenter
            // Offline, the error goes through the view model to onRequestError here, which does
            // nothing.
            if (NetworkUtils.isConnected(presenter.mContext)) {
                val params = HashMap<String, String>()
                params["lang"] = presenter.mLanguage!!
                val disposable = presenter.mApiService.getSeriesCategories(slug)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(SeriesCreateObserver(presenter))
                presenter.mAppDisposable.add(disposable)
            } else {
                presenter.listener.onRequestError(
                    ErrorCode.CONNECTION_OFF.code,
                    ErrorCode.CONNECTION_OFF.message
                )
            }
        }



        // In the update flow the category's title fills the category field, and a series without a
        // category shows an empty title.
        category = if (series != null) series!!.category else null
        if (series != null) {

            //update flow
            binding.nameEt.setTitle(series!!.actualDisplayTitle ?: "")
            binding.descEt.title = series!!.description ?: ""
            binding.categoryEt.setTitle(category?.title ?: "")
            if (series?.image != null) binding.addPhoto.setPicture(series?.image ?: "")
            binding.colorEt.setAsColor(series?.creatorColor)

        }
    }

    override fun onRequestError(code: Int, message: String) {}

    override fun onCategoriesReceived(response: SeriesCreateResponse) {
        // Only a non-empty list is stored, as JSON under "categories", so an empty or missing list
        // keeps whatever was stored before.
        if (response.categories != null && response.categories.isNotEmpty()) {
            AppPrefs.store.putStringValue(
                "categories",
                ApiClient.getGson().toJson(response.categories)
            )
        }
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * activity result API requires.
     */
    private val imageCropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            result.data?.let {
                val imagePath = it.getStringExtra(CropImageActivity.INTENT_IMAGE_PATH)
                // Kept for onSeriesSaved, which deletes this file in preference to the one at
                // imageUri.
                croppedImagePath = imagePath
                // The form shows the cropped picture, which the save checks for.
                imagePath?.let { path -> binding.addPhoto.setPicture(path) }
            }
        }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results return here and leave imageUri as it was.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // Request 123 takes the image URI from the returned intent and marks it as a gallery
            // image.
            123 -> {
                if (data != null) {
                    imageUri = data.data
                    imageFromGallery = true
                    if (imageUri != null && imageUri.toString().isNotEmpty()) {
                        try {
                            CropImageActivity.Launcher.start(this, imageCropLauncher, imageUri!!)
                        } catch (e: java.lang.Exception) {
                            showToast(getString(R.string.something_went_wrong), 0)
                        }
                    }
                }
            }
            // Request 124 crops the imageUri already held, and it clears the gallery flag only
            // once the crop screen has started.
            124 ->
                if (imageUri != null && imageUri.toString().isNotEmpty()) {
                    try {
                        CropImageActivity.Launcher.start(this, imageCropLauncher, imageUri!!)
                        imageFromGallery = false
                    } catch (e: java.lang.Exception) {
                        showToast(getString(R.string.something_went_wrong), 0)
                    }
                }
        }
    }

    override fun onSeriesSaved(response: SeriesCreateResponse) {
        // A reply that arrives after the screen has started closing is ignored, so nothing is
        // posted or closed.
        if (isFinishing) return

        if (response.series != null) {
            // Other subscribers receive the saved series through the UPDATE_SERIES event.
            EventBus.post(Event(AppEvent.UPDATE_SERIES, response.series!!))
        }

        if (imageUri != null && imageUri.toString().isNotEmpty()) {
            // Gallery images are not deleted; otherwise the cropped file is deleted when its path
            // is known, and with a null croppedImagePath the file at imageUri's path is deleted
            // instead.
            if (!imageFromGallery) {
                var file: File? = null
                if (croppedImagePath != null) {
                    file = File(croppedImagePath)
                } else {
                    file = File(imageUri!!.path!!)
                }

                if (file.exists()) {
                    file.delete()
                }
            }
        }

        // The progress bar is hidden and the screen closed only after a successful save.
        binding.progressBar.visibility = View.GONE
        onBackPressed()
    }

    override fun onSaveError(code: Int, message: String) {
        if (isFinishing) return
        // The screen stays open; when the update observer finds no body, the toast text is "empty
        // body".
        binding.progressBar.visibility = View.GONE
        showToast(message, 0)
    }

}
