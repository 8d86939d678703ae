/*
 * Lazily reads one value from a snippet view's current data, chosen by kind: 0 gives the right
 * container's button, 1 the left button, and any other kind the right container's icon. The data
 * field is read on each invoke, so a later change to the snippet's data shows in the next result.
 */
package player;

import kotlin.jvm.functions.Function0;

public final class PlayerProviderGetter implements Function0 {

    // Selects which value of the snippet data is returned.
    public final int kind;
    public final ImageTextSnippetView snippet;

    public PlayerProviderGetter(ImageTextSnippetView snippetView, int kind) {
        this.kind = kind;
        this.snippet = snippetView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ImageTextSnippetView snippetView = this.snippet;
                ImageTextSnippetData imageTextSnippetData = snippetView.data;
                // Null data or a null right container yields null instead of throwing, so a null
                // result does not say which level was missing.
                if (imageTextSnippetData != null) {
                    RightContainerData rightContainer = imageTextSnippetData.getRightContainer();
                    if (rightContainer == null) {
                        return null;
                    }
                    return rightContainer.getButton();
                }
                return null;
            case 1:
                ImageTextSnippetView snippetView2 = this.snippet;
                ImageTextSnippetData imageTextSnippetData2 = snippetView2.data;
                // Kind 1 reads straight from the data, with no container step.
                if (imageTextSnippetData2 == null) {
                    return null;
                }
                return imageTextSnippetData2.getButtonLeft();
            default:
                ImageTextSnippetView snippetView3 = this.snippet;
                ImageTextSnippetData imageTextSnippetData3 = snippetView3.data;
                if (imageTextSnippetData3 != null) {
                    RightContainerData rightContainer2 = imageTextSnippetData3.getRightContainer();
                    if (rightContainer2 == null) {
                        return null;
                    }
                    return rightContainer2.getIcon();
                }
                return null;
        }
    }
}
