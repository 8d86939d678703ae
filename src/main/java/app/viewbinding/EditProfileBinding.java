/*
 * Groups the views of an edit-profile form under a FrameLayout root: a photo picker, input fields
 * for name, email, phone and bio, two checkboxes, and a save action with a progress bar. The
 * binding looks nothing up itself, so whoever constructs it must supply every view. The fields are
 * final, so they stay fixed for the binding's lifetime.
 */
package app.viewbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.elsator.android.views.widgets.UIComponentAddProfilePhoto;
import com.elsator.android.views.widgets.UIComponentInputField;
import com.elsator.android.views.widgets.UIComponentInputFieldBio;

public final class EditProfileBinding implements ViewBinding {
  /**
   * This FrameLayout is what getRoot returns; containerLayout is a separate inner view.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UIComponentAddProfilePhoto profilePhotoView;

  @NonNull
  public final CheckBox checkBoxOne;

  @NonNull
  public final CheckBox checkBoxTwo;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final UIComponentInputField nameField;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final UIComponentInputField emailField;

  @NonNull
  public final UIComponentInputField phoneField;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final UIComponentInputFieldBio bioField;

  @NonNull
  public final AppCompatTextView titleView;

  /**
   * Parameters map to differently named fields. checkBox1 and checkBox2 become checkBoxOne and
   * checkBoxTwo. fieldName, fieldEmail, fieldPhone and fieldBio become nameField, emailField,
   * phoneField and bioField. icon becomes iconView and titleProfile becomes titleView.
   */
  public EditProfileBinding(@NonNull FrameLayout rootView,
      @NonNull UIComponentAddProfilePhoto profilePhotoView, @NonNull CheckBox checkBox1,
      @NonNull CheckBox checkBox2, @NonNull LinearLayout containerLayout,
      @NonNull UIComponentInputField fieldName, @NonNull AppCompatImageView icon,
      @NonNull ProgressBar progressBar, @NonNull UIComponentInputField fieldEmail,
      @NonNull UIComponentInputField fieldPhone, @NonNull MaterialButton saveButton,
      @NonNull UIComponentInputFieldBio fieldBio, @NonNull AppCompatTextView titleProfile) {
    this.rootView = rootView;
    this.profilePhotoView = profilePhotoView;
    this.checkBoxOne = checkBox1;
    this.checkBoxTwo = checkBox2;
    this.containerLayout = containerLayout;
    this.nameField = fieldName;
    this.iconView = icon;
    this.progressBar = progressBar;
    this.emailField = fieldEmail;
    this.phoneField = fieldPhone;
    this.saveButton = saveButton;
    this.bioField = fieldBio;
    this.titleView = titleProfile;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
