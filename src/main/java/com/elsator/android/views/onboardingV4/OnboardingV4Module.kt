/*
 * Builds a fixed list of ten categories in memory and reports the result through ModuleListener.
 * getCategories("success") creates one Category per title from parallel lists of titles, slugs,
 * colors and icon URLs. Any other argument reports a failure with the message "Something went
 * wrong" and the code 401. The callbacks run on the caller's thread before getCategories returns.
 * testMyMethod just passes its argument back through onTestSuccess.
 */
package com.elsator.android.views.onboardingV4

import android.util.Log
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.views.base.BaseModule

class OnboardingV4Module (val listener:ModuleListener) : BaseModule() {
    interface ModuleListener {
        fun onCategoryApiSuccess(response : CategoriesApiResponse)
        fun onCategoryApiFailure(errorMessage : String,errorCode : Int)
        fun onTestSuccess(message: String)

    }

    fun getCategories(type : String) {
        Log.d("OnboardingV4ViewModel","Module -> processing view model request to get categories")
        // This is an exact string comparison, so any other text, including a change of case, takes
        // the failure branch.
        if (type=="success"){
            val categoryeList = arrayListOf<Category>()
            val affirmations = arrayListOf<Any>()
            val channels = arrayListOf<Any>()
            val consumptionFeles = arrayListOf<Any>()
            val addedAt = arrayListOf<Any>()
            val title = arrayListOf("Mobile Tricks","Online Earning","Share Market","Business","Instagram","English Speaking","Youtube","WhatsApp","Photography","Health")
            val slugs = arrayListOf("technology","online-earning","invest-money","business","instagram","english-speaking","youtube","whatsapp","photography","health")
            val bgColor = arrayListOf("#ff0000","#73ACA9","#7381AC","#253463","#382563","#582563","#633325","#4D6325","#632540","#C16945")
            val iconImage = arrayListOf("https://images.seekhoapp.com/static/home/category/5.png","https://images.seekhoapp.com/static/home/category/11.png","https://images.seekhoapp.com/static/home/category/50.png","https://images.seekhoapp.com/static/home/category/16.png","https://images.seekhoapp.com/static/home/category/49.png","https://images.seekhoapp.com/static/home/category/4.png","https://images.seekhoapp.com/static/home/category/48.png","https://images.seekhoapp.com/static/home/category/51.png","https://images.seekhoapp.com/static/home/category/36.png","https://images.seekhoapp.com/static/home/category/6.png")
            // The loop runs over title, so slugs, bgColor and iconImage need at least as many
            // entries; the id is the index, for example i = 2 gives "Share Market" with slug
            // "invest-money" and id 2.
            for (i in title.indices) {
                categoryeList.add(Category(
                    id = i,
                    title = title[i],
                    slug = slugs[i],
                    icon = iconImage[i],
                    color = bgColor[i]
                ))
            }
            Log.d("OnboardingV4ViewModel","Module -> view model, I got the data please forward it to UI")
            // The callback is synchronous, so the listener receives the data before this method
            // returns.
            listener.onCategoryApiSuccess(CategoriesApiResponse(items = categoryeList))
        }
        else {
            Log.d("OnboardingV4ViewModel","Module -> view model, I am not able to get the Data")
            listener.onCategoryApiFailure("Something went wrong",401)
        }

    }
    fun testMyMethod(type: String) {
        listener.onTestSuccess(type)
    }
}
