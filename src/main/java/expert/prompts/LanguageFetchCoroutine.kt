package expert.prompts

import com.elsator.android.views.homeFragment.learningjourney.data.CategoryPromptsResponse

// Request block that asks the API for data in the repository's current language
internal fun fetchLanguage(viewModel : PromptsViewModel): suspend () -> CategoryPromptsResponse = {
    val repository = viewModel.repository
    val params = HashMap<String, String>()
    params["lang"] = repository.mLanguage!!
    repository.mApiService.getCategoryPrompts(params)
}
