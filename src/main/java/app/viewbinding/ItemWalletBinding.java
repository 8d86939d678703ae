/*
 * Turns an inflated wallet row into typed references. inflate creates the view from
 * R.layout.item_wallet and hands it to bind, which looks up the logo and the two name texts by id
 * and passes them to a private constructor. The same root is stored twice, as rootView for getRoot
 * and as the public container field. Any absent child stops construction with a
 * NullPointerException naming that id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;

/**
 * Binding for R.layout.item_wallet, the row of a wallet or bank: its logo and its name (tvName in
 * the wallet list, tvBankName in the net-banking list). container is the root itself.
 */
public final class ItemWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView imgBankLogo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvBankName;

  private ItemWalletBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgBankLogo,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvBankName) {
    this.rootView = rootView;
    // container and rootView refer to the same object, so a listener or style set on container
    // applies to the whole row.
    this.container = rootView;
    this.imgBankLogo = imgBankLogo;
    this.tvName = tvName;
    this.tvBankName = tvBankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies LayoutParams; the row is not attached.
   */
  @NonNull
  public static ItemWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return bind(inflater.inflate(R.layout.item_wallet, parent, false));
  }

  @NonNull
  public static ItemWalletBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit: each failed lookup breaks out with id still set to
    // the view it was looking for, and only the full success path returns from inside.
    missingId: {
      id = R.id.imgBankLogo;
      AppCompatImageView imgBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBankLogo == null) {
        break missingId;
      }
      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvBankName;
      AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }
      return new ItemWalletBinding((ConstraintLayout) rootView, imgBankLogo, tvName, tvBankName);
    }
    // getResourceName yields the full resource name (package, type and entry), so a missing tvName
    // is reported by its name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
