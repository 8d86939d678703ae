package app.chat4;

/**
 * Keeps a reference to one chat view model for later access.
 */
public final class ViewModelHolder {
    public final ChatViewModel viewModel;

    public ViewModelHolder(ChatViewModel chatViewModel) {
        this.viewModel = chatViewModel;
    }
}
