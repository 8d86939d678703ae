package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * View binding rooted at a LinearLayout, and getRoot returns that layout.
 */
public final class LayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final ZIconFontTextView closeIcon;
    public final FrameLayout frameContainer;
    public final LinearLayout footerLayout;
    public final ZTextView titleText;
    public final ZIconFontTextView leftIcon;
    public final ZIconFontTextView rightIcon;

    /**
     * Arguments map to fields by position. Several share a type: three LinearLayouts, plus two
     * more besides the root, and three icon-font views. Swapping them still compiles but binds the
     * wrong views.
     */
    public LayoutBinding(LinearLayout rootLayout, LinearLayout linearLayout, LinearLayout linearLayout2, ZIconFontTextView zIconFontTextView, FrameLayout frameLayout, LinearLayout linearLayout3, ZTextView zTextView, ZIconFontTextView zIconFontTextView2, ZIconFontTextView zIconFontTextView3) {
        this.rootLayout = rootLayout;
        this.firstRow = linearLayout;
        this.secondRow = linearLayout2;
        this.closeIcon = zIconFontTextView;
        this.frameContainer = frameLayout;
        this.footerLayout = linearLayout3;
        this.titleText = zTextView;
        this.leftIcon = zIconFontTextView2;
        this.rightIcon = zIconFontTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
