/*
 * Declares a data-binding base for a subscription history row. It holds the row's icon, container
 * and seven text views plus the bound SubscriptionHistoryItem. Supplying the item is left to a
 * concrete subclass through setItem.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistoryItem;

public abstract class SubscriptionHistoryItemBinding2 extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public SubscriptionHistoryItem mItem;

  /**
   * root is the only view field marked nullable; every view below is required.
   */
  @Nullable
  public final View root;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView dateView;

  @NonNull
  public final AppCompatTextView amountView;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView detailView;

  @NonNull
  public final AppCompatTextView actionView;

  static {
    DEFAULT_VALUE = 0;
  }

  public SubscriptionHistoryItemBinding2(@NonNull DataBindingComponent _bindingComponent,
      @NonNull View _root, @Nullable View root, @NonNull AppCompatImageView iconView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView, @NonNull AppCompatTextView dateView,
      @NonNull AppCompatTextView amountView, @NonNull AppCompatTextView statusView,
      @NonNull AppCompatTextView detailView, @NonNull AppCompatTextView actionView) {
    // The 0 is the local field count for ViewDataBinding, so the base class tracks no observable
    // fields for this binding; _root becomes the binding's root view.
    super((Object) _bindingComponent, _root, 0);
    this.root = root;
    this.iconView = iconView;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.dateView = dateView;
    this.amountView = amountView;
    this.statusView = statusView;
    this.detailView = detailView;
    this.actionView = actionView;
  }

  /**
   * Abstract, so each concrete binding for this row decides how an item reaches the views.
   */
  public abstract void setItem(@Nullable SubscriptionHistoryItem item);
}
