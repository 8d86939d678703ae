package expert.prompts

// Request block that asks the API for data in the repository's current language
internal fun fetchLanguage(viewModel : PromptsViewModel): suspend () -> Any? = {
    val repository = viewModel.repository
    val params = HashMap<String, String>()
    params["lang"] = repository.mLanguage!!
    repository.mApiService.fetchLanguages(params)
}
