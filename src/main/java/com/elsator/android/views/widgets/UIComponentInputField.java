package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.elsator.android.databinding.UiComponentInputFieldBinding;
import com.google.android.material.textfield.TextInputEditText;

import app.ui3.ClearFieldClickListener;
import app.ui3.ViewClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A form field: the text in inputEdt is its title. A field can be a picker (setOnClick: a tap
 * calls back instead of opening the keyboard, and the delete icon clears it and calls back) or a
 * colour swatch (setAsColor, setOnColorClick).
 */
public class UIComponentInputField extends FrameLayout {
  private final UiComponentInputFieldBinding binding;
  public TextInputEditText inputEdt;
  public View clearIcon;
  private boolean picker;
  private int charLimit;

  public UIComponentInputField(Context context, AttributeSet attrs) {
    super(context, attrs);
    binding = UiComponentInputFieldBinding.inflate(LayoutInflater.from(context), this, true);
    inputEdt = binding.input;
    clearIcon = binding.ivDelete;
    // The layout's android:hint names the field while it is empty.
    TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
    inputEdt.setHint(attributes.getText(0));
    attributes.recycle();
  }

  public TextInputEditText getInputEdt() {
    return inputEdt;
  }

  public View getClearIcon() {
    return clearIcon;
  }

  public String getTitle() {
    return String.valueOf(inputEdt.getText());
  }

  public void setTitle(String title) {
    inputEdt.setText(title);
    if (picker) {
      clearIcon.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
  }

  public void setError(String error) {
    inputEdt.setError(error);
  }

  public int getCharLimit() {
    return charLimit;
  }

  /** Caps the text at charLimit characters. */
  public void setCharLimit(int charLimit) {
    this.charLimit = charLimit;
    inputEdt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(charLimit)});
  }

  public void setMandatory(int visibility) {
    binding.mandatory.setVisibility(visibility);
  }

  public void setOnClick(Function1<? super View, Unit> onClick) {
    // Not focusable, so a tap goes to the callback instead of opening the keyboard.
    inputEdt.setFocusable(false);
    inputEdt.setClickable(true);
    binding.card.setOnClickListener(new ViewClickListener(onClick, 0));
    inputEdt.setOnClickListener(new ViewClickListener(onClick, 1));
    picker = true;
    binding.ivDelete.setOnClickListener(new ClearFieldClickListener(this, onClick, 0));
    clearIcon.setVisibility(TextUtils.isEmpty(getTitle()) ? View.GONE : View.VISIBLE);
  }

  public void setAsColor(String color) {
    binding.viewColorCard.setVisibility(View.VISIBLE);
    if (!TextUtils.isEmpty(color)) {
      binding.viewColor.setBackgroundColor(Color.parseColor(color));
      setTitle(color);
    }
  }

  public void setOnColorClick(Function1<? super View, Unit> onClick) {
    binding.viewColorCard.setOnClickListener(new ViewClickListener(onClick, 2));
  }
}
