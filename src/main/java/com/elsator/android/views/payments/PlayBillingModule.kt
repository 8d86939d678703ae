/*
 * Offers two kinds of work: turning an installed app's icon or another drawable resource into a
 * PNG data URI string, and fetching the Android config from the API. Before notifying the
 * listener, the config fetch saves the result in shared preferences. The fetch runs on an IO
 * thread and reports back on the main thread through Listener. Its success callback carries no
 * data, so callers read the config from SharedPreferenceManager afterwards.
 */
package com.elsator.android.views.payments

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.elsator.android.data.api.CallbackWrapper
import com.elsator.android.data.model.Config
import com.elsator.android.sharedpreference.SharedPreferenceManager
import com.elsator.android.views.base.BasePaymentModule
import com.elsator.android.views.base.PaymentListener
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.ByteArrayOutputStream
import retrofit2.Response
import io.reactivex.schedulers.Schedulers

class PlayBillingModule(val iModuleListener: Listener) : BasePaymentModule(iModuleListener) {
    private var isBillingConnectionSuccessfull: Boolean = false
    private var billingClient: BillingClient? = null
    private var mRetryCount = 0

    /**
     * get base64 form of an installed app's icon
     */
    fun getBase64FromOtherAppsResource(context: Context, packageName: String?): String? {
        val pm = context.packageManager;
        var base64 : String? = null
        // Returns null when the package is not installed; the NameNotFoundException is printed and
        // swallowed.
        try {
            val applicationInfo = pm.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA);
            val resources = pm.getResourcesForApplication(applicationInfo);
            base64 = getBase64FromResource(resources, applicationInfo.icon)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        }
        return base64

    }

    /**
     * Tries a direct bitmap decode first. When that yields null, it falls back to the drawable and
     * draws it at its intrinsic size, so a 48x48 drawable becomes a 48x48 ARGB_8888 bitmap.
     */
    fun getBase64FromResource(resources: Resources, resId: Int): String? {
        var base64 : String? = null
        var bitmap = BitmapFactory.decodeResource(resources, resId);
        if (bitmap ==null){
            val drawedImage = resources.getDrawable(resId)
            if (drawedImage != null){
                // A BitmapDrawable already holds pixels, so its bitmap is reused instead of
                // redrawn.
                if(drawedImage is BitmapDrawable){
                    bitmap = drawedImage.bitmap
                }else{
                    bitmap = Bitmap.createBitmap(drawedImage.intrinsicWidth,drawedImage.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    drawedImage.setBounds(0,0,canvas.width,canvas.height)
                    drawedImage.draw(canvas)
                }
            }
        }
        if (bitmap !=null){
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            val b = baos.toByteArray();
            // NO_WRAP keeps the encoding on one line. The prefix then makes it a data URI that can
            // be used directly as an image source.
            val base64Code = Base64.encodeToString(b, Base64.NO_WRAP);
            base64 = "data:image/png;base64," + base64Code
        }
        return base64
    }

    fun getConfig() {
        mAppDisposable.add(mApiService.getAndroidConfig(HashMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : CallbackWrapper<Response<Config>>() {
                override fun onFailure(code: Int, message: String) {
                    iModuleListener.onGetConfigFailure()
                }

                override fun onSuccess(t: Response<Config>) {
                    // A non-2xx response or an empty body takes the same failure path as a network
                    // error.
                    if (t.isSuccessful && t.body() != null) {
                        // The config is stored before the success callback, so the listener can
                        // read it as soon as it is notified.
                        SharedPreferenceManager.setConfig(t.body()!!)
                        iModuleListener.onGetConfigSuccess()
                    } else {
                        iModuleListener.onGetConfigFailure()
                    }
                }

            }
            )
        )
    }



    /**
     * Both callbacks have empty default bodies, so implementers override only the ones they need.
     */
    interface Listener: PaymentListener{

        fun onGetConfigSuccess(){

        }


        fun onGetConfigFailure(){

        }

    }

}
