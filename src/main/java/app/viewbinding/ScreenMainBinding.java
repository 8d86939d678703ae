/*
 * Holds the views of a main screen rooted at a ConstraintLayout: an app bar, an input card with a
 * search edit text, three RecyclerViews, three LinearProgressIndicators, six image views, a footer
 * and a language container. There is no inflate or bind; the constructor receives twenty ready
 * views and assigns each to the field of the same name, and getRoot returns rootView.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

public final class ScreenMainBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppBarLayout appBarMain;

  public final MaterialCardView cardInput;

  /**
   * This field is declared as a LinearProgressIndicator, so code must use the linear indicator API
   * whatever the field name suggests.
   */
  public final LinearProgressIndicator circularIndicator;

  public final ConstraintLayout clFooter;

  public final AppCompatImageView favOptionLay;

  public final AppCompatImageView ivCategoriesOption;

  public final AppCompatImageView ivMoreOption;

  public final TextInputEditText mainTxtSearch;

  public final LinearLayout rvLangContainer;

  public final AppCompatImageView saveIcon;

  public final AppCompatImageView shareIcon;

  public final AppCompatImageView viewIcon;

  /**
   * vrcInputContent, vrcList1 and vrcList2 are separate RecyclerViews, and each needs its own
   * adapter and layout manager to show items.
   */
  public final RecyclerView vrcInputContent;

  public final RecyclerView vrcList1;

  public final RecyclerView vrcList2;

  public final ConstraintLayout vsLayout;

  public final LinearProgressIndicator vsPb;

  public final AppCompatTextView vsText;

  public final LinearProgressIndicator vxLoader;

  /**
   * Arguments are positional, and several neighbours share a type, such as the six
   * AppCompatImageView and three RecyclerView parameters. A caller that swaps two of them still
   * compiles but binds the wrong view to a field.
   */
  public ScreenMainBinding(ConstraintLayout rootView, AppBarLayout appBarMain,
      MaterialCardView cardInput,
      LinearProgressIndicator circularIndicator, ConstraintLayout clFooter,
      AppCompatImageView favOptionLay,
      AppCompatImageView ivCategoriesOption, AppCompatImageView ivMoreOption,
      TextInputEditText mainTxtSearch,
      LinearLayout rvLangContainer, AppCompatImageView saveIcon,
      AppCompatImageView shareIcon,
      AppCompatImageView viewIcon, RecyclerView vrcInputContent,
      RecyclerView vrcList1,
      RecyclerView vrcList2, ConstraintLayout vsLayout,
      LinearProgressIndicator vsPb,
      AppCompatTextView vsText, LinearProgressIndicator vxLoader) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.cardInput = cardInput;
    this.circularIndicator = circularIndicator;
    this.clFooter = clFooter;
    this.favOptionLay = favOptionLay;
    this.ivCategoriesOption = ivCategoriesOption;
    this.ivMoreOption = ivMoreOption;
    this.mainTxtSearch = mainTxtSearch;
    this.rvLangContainer = rvLangContainer;
    this.saveIcon = saveIcon;
    this.shareIcon = shareIcon;
    this.viewIcon = viewIcon;
    this.vrcInputContent = vrcInputContent;
    this.vrcList1 = vrcList1;
    this.vrcList2 = vrcList2;
    this.vsLayout = vsLayout;
    this.vsPb = vsPb;
    this.vsText = vsText;
    this.vxLoader = vxLoader;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
