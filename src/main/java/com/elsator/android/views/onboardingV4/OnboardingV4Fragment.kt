/*
 * Shows onboarding categories in a two-column grid. onViewCreated gets an OnboardingV4ViewModel
 * through FragmentViewModelFactory and calls getCategories. The results come back through the
 * ModuleListener callbacks this fragment implements, because the view model casts its fragment to
 * that listener. On success it builds an OnBoardingV4Adapter from the items; failures and test
 * messages are shown as toasts. The binding is inflated in onCreateView and must exist before
 * onViewCreated uses it.
 */
package com.elsator.android.views.onboardingV4

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elsator.android.data.model.CategoriesApiResponse
import com.elsator.android.data.model.Category
import com.elsator.android.databinding.FragmentOnboardingV4Binding
import com.elsator.android.views.base.BaseRecyclerViewFragment
import com.elsator.android.views.base.FragmentViewModelFactory
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.widgets.WrapContentGridLayoutManager
import androidx.lifecycle.ViewModelProvider

class OnboardingV4Fragment : BaseRecyclerViewFragment(), OnboardingV4Module.ModuleListener{

    private lateinit var binding: FragmentOnboardingV4Binding
    private var viewModel : OnboardingV4ViewModel? = null
    var categories: ArrayList<Category> = arrayListOf()
    var adapter: OnBoardingV4Adapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOnboardingV4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolBar?.setNavigationOnClickListener {
            popBackStack()
        }

        // The factory hands this fragment to the view model, which relays the module's callbacks
        // back here.
        viewModel = ViewModelProvider(this,FragmentViewModelFactory(this)).get(OnboardingV4ViewModel::class.java)
        //So fragment knows what to do when api call succeeds | error
        Log.d("OnboardingV4ViewModel","UI > ask view model to get categories")
        // The argument "success" selects the module's success branch.
        viewModel?.getCategories("success")
    }
    override fun onCategoryApiSuccess(response: CategoriesApiResponse) {
        Log.d("OnboardingV4ViewModel","UI -> View model thanks a lot for getting me the data")
        // The `!!` throws if the response carries no item list.
        setAdapter(response.items!!)

    }
    private fun setAdapter(list: List<Category>){
     adapter = OnBoardingV4Adapter(requireActivity(),list, listener = { position: Int, category: Category ->
             if (!(activity is MainActivity)) {
             }
         })
     // Sets two columns.
     binding.rcvCategory.layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
     binding.rcvCategory.adapter = adapter
    }
    override fun onCategoryApiFailure(errorMessage: String, errorCode: Int) {
        showToast(errorMessage, 0)
    }
    override fun onTestSuccess(message: String) {
        showToast(message, 0)
    }
    companion object {
        val TAG = "OnboardingV4Fragment"
        fun newInstance(): OnboardingV4Fragment {
            return OnboardingV4Fragment()

        }

    }
}
