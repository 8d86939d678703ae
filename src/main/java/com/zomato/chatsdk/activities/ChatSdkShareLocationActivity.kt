/*
 * Shows a map screen where the user picks a location and sends it into a chat conversation.
 * onCreate reads the conversation id, screen data, reply data and initial text from the intent. It
 * then builds the location view model and requests the map asynchronously, keeping the map view
 * invisible. onStart either asks for location permission or fetches the last known location, and
 * the permission and settings-resolution results lead back to that same fetch. updateLocationUi
 * takes a fix, moves the camera and, on the first fix only, reveals the map, pin and bottom sheet.
 * onStop removes location updates tied to locationCallback.
 */
package com.zomato.chatsdk.activities

import android.Manifest
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.elsator.android.R
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

import app.chat.actions.LocationClickListener
import app.chat.actions.ShareLocationMapCallback
import app.chat.actions.FunctionObserver
import app.chat.model4.ShareLocationFragmentData
import app.chat.model5.ReplyData
import app.chat.ui2.ChatBaseActivity
import app.chat.ui2.LocationUpdatesListener
import app.chat.ui2.LocationUpdateCallback
import app.chat.ui2.ShareLocationListener
import app.chat.ui2.AppContextHolder
import app.chat.ui2.ErrorStates
import app.chat.ui2.MapReadyCallback
import app.chat.ui2.LocationUtils
import app.chat.ui2.ChatMapFragment
import app.chat4.LocationViewModel
import app.alert.data.ColorToken
import app.api.LocationApi
import app.zalvozo.ChatSdkInit
import app.chatsdk.permissions.PermissionUtils
import app.popularshows.ActionDispatcher
import app.resources.AppGlobals
import app.theme.AppHelper
import app.theme3.ThemeUtils
import app.ui.label.LabelSpec
import app.ui.label.TextLabel
import app.chat.ui3.ChatUiUtils
import app.snippet2.ThemeColors
import app.snippet2.dpToPxFloat
import app.snippet2.resolveColorOrNull
import app.snippet2.resolveColorToken
import app.snippet2.setLabel
import app.snippet2.setIconLabel
import app.snippet2.setCircleBackground
import app.snippet2.setRoundedBackground
import app.snippet2.setCornerRadius
import app.snippet2.getActivity
import app.analytics3.Analytics
import chat.LocationRepository
import livedata.LiveDataUtils

class ChatSdkShareLocationActivity : ChatBaseActivity() {
    var conversationId: String? = null
    var replyData: ReplyData? = null
    var chatData: ShareLocationFragmentData? = null
    @JvmField var googleMap: GoogleMap? = null
    lateinit var progressBar: ProgressBar
    lateinit var myLocation: ZIconFontTextView
    lateinit var sendLocationButton: ZButton
    lateinit var sendLocationButtonContainer: LinearLayout
    lateinit var pinMapPin: ZRoundedImageView
    lateinit var bottomSheetTitle: ZTextView
    lateinit var bottomSheetEditText: EditText
    lateinit var mapview: View
    lateinit var shareLocationProgressBar: ProgressBar
    @JvmField var viewModel: LocationViewModel? = null
    lateinit var noContentView: ChatSDKNoContentView
    lateinit var backArrow: ZIconFontTextView
    var locationCallback: LocationUpdateCallback? = null
    @JvmField var fusedLocationClient: FusedLocationProviderClient? = null
    var pendingLocationFetch = false
    /**
     * True until updateLocationUi handles its first fix. It selects the intro camera sequence and
     * the one-time UI setup. Each LocationUpdatesListener receives the value it has at the moment
     * of the call, not a live reference.
     */
    var isFirstLocationFix = true
    /**
     * Prefills the bottom-sheet text field on the first fix, and stays empty when the intent
     * carries no INITIAL_INPUT_TEXT.
     */
    var initialInputText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_location_activity)
        initViews()

        // Extras are read after initViews, so the views already exist, and before the view model
        // is built, because its factory needs conversationId. The as? casts leave chatData and
        // replyData null when an extra is missing or of another type.
        conversationId = intent.getStringExtra("EXTRA_CONVERSATION_ID")
        chatData = (intent.getSerializableExtra("DATA") as? ShareLocationFragmentData)
        replyData = intent.getSerializableExtra("REPLY_DATA") as? ReplyData
        initialInputText = intent.getStringExtra("INITIAL_INPUT_TEXT") ?: ""
        sendLocationButtonContainer.setBackgroundColor(
            resolveColorToken(this, app.alert.data.ColorToken.COLOR_BACKGROUND_PRIMARY)
        )

        // Both are created once here, so onStart, the permission and settings results, and onStop
        // share one client. onStop removes updates using this same callback instance.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        locationCallback = LocationUpdateCallback(this)

        val apiService = RetrofitHelper.b(
            LocationApi::class.java, "CHAT"
        )
        val locationRepository = LocationRepository(apiService)
        viewModel = ViewModelProvider(
            this,
            LocationViewModel.LocationViewModelFactory(conversationId, locationRepository)
        )[LocationViewModel::class.java]

        // The result is observed only when the view model exposes a non-null locationResult.
        viewModel?.locationResult?.let {
            LiveDataUtils.observe(it, this, FunctionObserver(ActionDispatcher(this, 12), 15))
        }

        backArrow.setOnClickListener(LocationClickListener(this, 2))
        backArrow.setIconLabel(
            TextLabel.FACTORY.create(
                text = (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)?.resources?.getString(R.string.icon_font_back) ?: "",
                colorResId = R.color.sushi_black
            )
        )
        noContentView.setData(ErrorStates.retryExceededState())
        progressBar.indeterminateDrawable?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                AppHelper.getThemeColor(getActivity(this)),
                BlendModeCompat.SRC_ATOP
            )
        )

        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapview) as? ChatMapFragment
        // The map stays invisible, with the progress bar showing, until updateLocationUi handles
        // the first fix. A map callback is registered only when the fragment is found as a
        // ChatMapFragment.
        mapview.visibility = View.INVISIBLE
        if (mapFragment != null) {
            mapFragment.mapView?.getMapAsync(
                MapReadyCallback(
                    mapFragment,
                    ShareLocationMapCallback(this)
                )
            )
        }

        myLocation.setCircleBackground(
            ThemeUtils.getColorSafe(myLocation.context, R.color.sushi_white),
            null,
            null
        )

        myLocation.setOnClickListener(LocationClickListener(this, 0))
    }

    private fun initViews() {
        progressBar = findViewById(com.razorpay.R.id.progressBar)
        mapview = findViewById(R.id.mapview)
        pinMapPin = findViewById(R.id.pinMapPin)
        myLocation = findViewById(R.id.my_location)
        bottomSheetTitle = findViewById(R.id.bottom_sheet_title)
        bottomSheetEditText = findViewById(R.id.bottom_sheet_edittext)
        sendLocationButton = findViewById(R.id.send_location_button)
        shareLocationProgressBar = findViewById(R.id.share_location_progress_bar)
        sendLocationButtonContainer = findViewById(R.id.send_location_button_container)
        noContentView = findViewById(R.id.noContentView)
        backArrow = findViewById(R.id.back_arrow)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the location settings resolution
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                fusedLocationClient?.let {
                    LocationUtils.fetchLastLocation(this, LocationUpdatesListener(pendingLocationFetch, this), it)
                }
            } else {
                Analytics.logScreenEvent("LOCATION_SETTING_DENIED", mScreenName = "ChatSdkShareLocationActivity")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {
                // Request code 1 counts as granted only when there is exactly one result and a
                // fresh hasLocationPermission check passes, so the real permission state decides
                // rather than the grantResults value. On denial, the fine-location permission is
                // marked as asked and the screen closes.
                if (grantResults.size == 1 &&
                    PermissionUtils.hasLocationPermission()
                ) {
                    fusedLocationClient?.let {
                        LocationUtils.fetchLastLocation(this, LocationUpdatesListener(isFirstLocationFix, this), it)
                    }
                    Analytics.logScreenEvent("LOCATION_PERMISSION_GRANTED", mScreenName = "ChatSdkShareLocationActivity")
                } else {
                    PermissionUtils.markPermissionRequested(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    Analytics.logScreenEvent("LOCATION_PERMISSION_DENIED", mScreenName = "ChatSdkShareLocationActivity")
                    finish()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // While the error view is showing, no permission request or location fetch starts, so
        // coming back to the screen does not retry.
        if (noContentView.visibility == View.VISIBLE) return

        // Without permission, the request goes through ShareLocationListener and the fetch waits
        // for onRequestPermissionsResult. With permission, the last location is fetched on every
        // start, including when the activity returns from the background.
        if (!PermissionUtils.hasLocationPermission()) {
            with(PermissionUtils) { requestLocationPermission(ShareLocationListener(this@ChatSdkShareLocationActivity)) }
        } else {
            fusedLocationClient?.let {
                LocationUtils.fetchLastLocation(this, LocationUpdatesListener(isFirstLocationFix, this), it)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // Pairs with onStart: updates stop whenever the activity is stopped, and the next onStart
        // fetches again.
        locationCallback?.let {
            fusedLocationClient?.removeLocationUpdates(it)
        }
    }

    companion object {
        /**
         * Takes the activity and a fix as arguments, so it reads and writes the activity's fields
         * directly. It does nothing while the error view is visible.
         */
        @JvmStatic
        fun updateLocationUi(
            activity: ChatSdkShareLocationActivity,
            location: Location
        ) {
            if (activity.noContentView.visibility == View.VISIBLE) return

            val map = activity.googleMap

            // A fix that arrives before googleMap is set cannot be shown. In that case the screen
            // logs, shows the retry toast and closes instead of waiting.
            if (map == null) {
                Analytics.logScreenEvent("EXITING_MAP_NOT_INITIALIZED")
                ChatUiUtils.showToast(
                    activity,
                    (AppContextHolder.contextRef?.get() ?: ChatSdkInit.appContext)?.resources?.getString(R.string.chat_sdk_retry_toast) ?: ""
                )

                activity.finish()
                return
            }

            val latLng = LatLng(location.latitude, location.longitude)

            // On the first fix, the camera jumps to the fix at zoom 16 with bearing -45. It then
            // animates to bearing 0 over 500 ms and to zoom 17 over 1000 ms. Later fixes animate
            // straight to bearing 0 and zoom 17 with the default duration.
            if (activity.isFirstLocationFix) {
                val rotatedCamera = CameraPosition.Builder()
                    .target(latLng)
                    .bearing(-45f)
                    .zoom(16f)
                    .build()

                map.moveCamera(
                    CameraUpdateFactory.newCameraPosition(rotatedCamera)
                )

                val resetBearingCamera = CameraPosition.Builder()
                    .target(latLng)
                    .bearing(0f)
                    .build()

                val zoomCamera = CameraPosition.Builder()
                    .target(latLng)
                    .zoom(17f)
                    .build()

                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(resetBearingCamera),
                    500,
                    null
                )

                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(zoomCamera),
                    1000,
                    null
                )
            } else {
                val zoomCamera = CameraPosition.Builder()
                    .target(latLng)
                    .bearing(0f)
                    .zoom(17f)
                    .build()

                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(zoomCamera)
                )
            }

            // One-time setup: hides the spinner, shows the map, pin and my-location button, and
            // fills the bottom sheet from chatData. Setting isFirstLocationFix to false here stops
            // later fixes from redoing this work or overwriting text the user has typed with
            // initialInputText.
            if (activity.isFirstLocationFix) {
                activity.progressBar.visibility = View.GONE
                activity.isFirstLocationFix = false
                activity.mapview.visibility = View.VISIBLE
                activity.pinMapPin.visibility = View.VISIBLE
                activity.myLocation.visibility = View.VISIBLE
                activity.bottomSheetTitle.setLabel(
                    LabelSpec.create(
                        type = 15,
                        text =
                            activity.chatData?.bottomTitle,
                        colorAttr = R.attr.color_text_primary,
                        colorRes = R.color.sushi_grey_800
                    )
                )
                // The size is in pixels: the dimension for text type 14 when resources exist,
                // otherwise 15 dp converted to pixels.
                activity.bottomSheetEditText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    if (activity.resources != null) {
                        activity.resources.getDimensionPixelOffset(ZTextView.TextTypeUtils.getTextSizeRes(14)).toFloat()
                    } else {
                        15f.dpToPxFloat()
                    }
                )

                // Hint text and hint color both come from chatData.placeholderText but fall back
                // separately. A placeholder with text and no color still gets the default text
                // color.
                activity.bottomSheetEditText.hint =
                    (activity.chatData?.placeholderText?.text)
                        ?: AppHelper.getString(R.string.chat_sdk_share_location_placeholder_text)

                activity.bottomSheetEditText.setHintTextColor(
                    resolveColorOrNull(activity, activity.chatData?.placeholderText?.color)
                            ?: ThemeColors.resolveColorSafe(activity, app.alert.data.ColorToken.COLOR_TEXT_DEFAULT)
                )
                activity.bottomSheetEditText.setTextColor(
                    ThemeColors.resolveColorSafe(activity, app.alert.data.ColorToken.COLOR_TEXT_DEFAULT)
                )
                setRoundedBackground(
                    activity.bottomSheetEditText,
                    ThemeColors.resolveColorSafe(activity, app.alert.data.ColorToken.COLOR_SURFACE_PRIMARY),
                    AppGlobals.getDimensionOffset(R.dimen.sushi_spacing_mini).toFloat(),
                    ThemeUtils.getColorSafe(activity, R.color.sushi_grey_400),
                    AppGlobals.getDimensionOffset(R.dimen.border_stroke_width)
                )

                activity.bottomSheetEditText.setText(activity.initialInputText)

                activity.sendLocationButton.setOnClickListener(LocationClickListener(activity, 1))

                // apply changes the server button data in place and fills only missing fields. A
                // null type becomes solid, a null size becomes large, and a null bgColor becomes
                // the chat theme. A null shareLocationButton is passed on as null.
                activity.sendLocationButton.applyDataAndVisibility(activity.chatData?.shareLocationButton?.apply {
                    type = type ?: "solid"
                    size = size ?: "large"
                    bgColor = bgColor ?: AppHelper.chatSdkTheme
                })

                setCornerRadius(
                    activity.sendLocationButtonContainer,
                    AppHelper.getDimension(R.dimen.sushi_corner_radius)
                )

                activity.sendLocationButtonContainer.visibility = View.VISIBLE

                // The pin starts 200 px above its resting position and drops back to it with a
                // bounce over 1000 ms.
                activity.pinMapPin.translationY = -200f
                activity.pinMapPin
                    .animate()
                    .setInterpolator(BounceInterpolator())
                    .translationY(0f)
                    .setDuration(1000)
                    .start()
            }
        }

    }
}
