/*
 * Applies a list state to the fragment. A Success also sets the title text, and the adapter
 * receives every state.
 */
package com.elsator.android.mylibrary.savedandliked

internal class RenderStateLambda(private val viewModel: SavedAndLikedFragment) {

  suspend operator fun invoke(state: ListState) {
    if (state is ListState.Success) {
      viewModel.binding.tvTitle.text = state.title
    }
    viewModel.adapter.setData(state)
  }
}
