/*
 * Builds a form field that inflates one layout into itself and switches it between display modes:
 * free text entry, read-only entered text, tap-to-select, locked, and photo or video upload with a
 * preview image. The XML constructors read an optional hint attribute, inflate the child views,
 * then apply the hint. Each mode method changes the visibility, hint and editability of the same
 * shared child views, so the field shows whatever the last mode calls left. Text edits are passed
 * to one registered listener, and a video's upload state is written as text to a status label.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.elsator.android.R;
import com.elsator.android.database.entity.VideoActivityEntity;
import com.elsator.android.enums.VideoStatus;
import com.elsator.android.manager.ImageManager;
import com.elsator.android.utils.CommonUtil;

import g.i.c.z.h_2;

import g.p.a.a.b;

import kotlin.jvm.functions.Function1;

public final class UIComponentInputActivityForm extends FrameLayout {
    /**
     * Kept only so the getter and setter can expose it; all other work uses getContext().
     */
    private Context mContext;

    private TextInputEditText mInputEt;

    private MaterialCardView mCard;

    /**
     * Hint read from XML by initAttributes and applied to the edit text later by setViews.
     */
    private String mInputHint;

    private AppCompatTextView tvEnteredText;

    private AppCompatImageView ivLocked;

    private AppCompatImageView ivLocked2;

    private AppCompatImageView ivEdit;

    private AppCompatImageView ivSrcPhoto;

    private AppCompatImageView ivPlayPause;

    private AppCompatTextView tvCompleted;

    private AppCompatTextView tvVideoUploadStatus;

    private LinearLayout ivUploadVideo;

    private LinearLayout ivUploadPhoto;

    /**
     * Read on every text change, so a listener set later takes over from all watchers already
     * added.
     */
    private TextChangeListener mListener;

    /**
     * Reads the hint at index 0 of the UIComponentActivityForm styleable, if present. The
     * TypedArray must be recycled after use, so it is released whether or not the value exists.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray array = getContext().obtainStyledAttributes(
                attrs, R.styleable.UIComponentActivityForm);
        // At this point mInputEt is still null, so the setHint call stores nothing on a view; only
        // mInputHint keeps the value.
        if (array.hasValue(0)) {
            mInputHint = array.getString(0);
            setHint(mInputHint);
        }
        array.recycle();
    }

    /**
     * The layout is inflated without a parent and then added as this FrameLayout's only child.
     * Every child reference is looked up here, and a missing id leaves that field null. The null
     * checks in the mode methods guard against that case.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.ui_component_activity_form, null);
        mInputEt = view.findViewById(R.id.editText);
        ivLocked = view.findViewById(R.id.ivLocked);
        ivLocked2 = view.findViewById(R.id.ivLocked2);
        ivPlayPause = view.findViewById(R.id.ivPlayPause);
        tvVideoUploadStatus = view.findViewById(R.id.tvVideoUploadStatus);
        ivSrcPhoto = view.findViewById(R.id.ivSrcPhoto);
        tvEnteredText = view.findViewById(R.id.tvEnteredText);
        tvCompleted = view.findViewById(R.id.tvCompleted);
        ivEdit = view.findViewById(R.id.ivEdit);
        ivUploadVideo = view.findViewById(R.id.ivUploadVideo);
        ivUploadPhoto = view.findViewById(R.id.ivUploadPhoto);
        mCard = view.findViewById(R.id.card);
        addView(view);
    }

    /**
     * initView must run before setViews, because setViews needs mInputEt to exist before it can
     * apply the hint that initAttributes stored.
     */
    public UIComponentInputActivityForm(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttributes(attrs);
        initView();
        setViews();
    }

    /**
     * With no AttributeSet there is no hint to read, so this path only inflates the views and
     * skips both initAttributes and setViews.
     */
    public UIComponentInputActivityForm(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIComponentInputActivityForm(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initAttributes(attrs);
        initView();
        setViews();
    }

    /**
     * An empty or missing hint leaves the layout's own hint in place rather than clearing it.
     */
    private void setViews() {
        if (mInputHint != null && mInputHint.length() > 0) {
            if (mInputEt != null) {
                mInputEt.setHint(mInputHint);
            }
        }
    }

    /**
     * The view setters below only replace the references that the mode methods act on. They do not
     * add the given view to the layout, so later mode calls change the passed view instead of the
     * inflated one.
     */
    public void setIvLocked(AppCompatImageView ivLocked) {
        this.ivLocked = ivLocked;
    }

    public void setIvLocked2(AppCompatImageView ivLocked2) {
        this.ivLocked2 = ivLocked2;
    }

    public void setIvUploadVideo(LinearLayout ivUploadVideo) {
        this.ivUploadVideo = ivUploadVideo;
    }

    public void setIvUploadPhoto(LinearLayout ivUploadPhoto) {
        this.ivUploadPhoto = ivUploadPhoto;
    }

    public void setHint(String hint) {
        // Called from initAttributes before the views are inflated
        if (mInputEt != null) {
            mInputEt.setHint(hint);
        }
    }

    public void setInputType(int inputType) {
        if (mInputEt != null) {
            mInputEt.setInputType(inputType);
        }
    }

    public AppCompatImageView getIvLocked() {
        return ivLocked;
    }

    public AppCompatImageView getIvLocked2() {
        return ivLocked2;
    }

    public LinearLayout getIvUploadVideo() {
        return ivUploadVideo;
    }

    public LinearLayout getIvUploadPhoto() {
        return ivUploadPhoto;
    }

    /**
     * Free-text mode: it hides the lock icons, the read-only text and both upload areas, and shows
     * an editable input. setFocusableInTouchMode(true) undoes the focus block that setAsSelection
     * applies, so taps open the keyboard again. Turning off clickable stops taps from being
     * handled as selection clicks.
     */
    public void setEnterTextView() {
        if (mInputEt != null) {
            mInputEt.setHint(getContext().getString(R.string.type_here));
        }
        if (ivLocked != null) {
            ivLocked.setVisibility(View.GONE);
        }
        if (ivLocked2 != null) {
            ivLocked2.setVisibility(View.GONE);
        }
        if (mInputEt != null) {
            mInputEt.setVisibility(View.VISIBLE);
        }
        if (tvEnteredText != null) {
            tvEnteredText.setVisibility(View.GONE);
        }
        if (ivUploadPhoto != null) {
            ivUploadPhoto.setVisibility(View.GONE);
        }
        if (ivUploadVideo != null) {
            ivUploadVideo.setVisibility(View.GONE);
        }
        if (mInputEt != null) {
            mInputEt.setFocusableInTouchMode(true);
            mInputEt.setEnabled(true);
        }
        if (mInputEt != null) {
            mInputEt.setClickable(false);
        }
    }

    /**
     * Read-only mode: the input is hidden and the given title is shown in a separate text view.
     * mInputEt keeps its own text, so getTitle and getText still return what was typed before, not
     * this title.
     */
    public void setEnteredTextView(String title) {
        if (ivLocked != null) {
            ivLocked.setVisibility(View.GONE);
        }
        if (ivLocked2 != null) {
            ivLocked2.setVisibility(View.GONE);
        }
        if (ivUploadPhoto != null) {
            ivUploadPhoto.setVisibility(View.GONE);
        }
        if (ivUploadVideo != null) {
            ivUploadVideo.setVisibility(View.GONE);
        }
        if (mInputEt != null) {
            mInputEt.setVisibility(View.GONE);
        }
        if (tvEnteredText != null) {
            tvEnteredText.setVisibility(View.VISIBLE);
        }
        if (tvEnteredText != null) {
            tvEnteredText.setText(title);
        }
    }

    /**
     * Tap-to-select mode: with focus turned off, a tap on the input never opens the keyboard and
     * reaches its click listener instead. This method does not change visibility.
     */
    public void setAsSelection() {
        if (mInputEt != null) {
            mInputEt.setHint(getContext().getString(R.string.click_here));
        }
        if (mInputEt != null) {
            mInputEt.setFocusable(false);
        }
        if (mInputEt != null) {
            mInputEt.setClickable(true);
        }
    }

    /**
     * Both the card and the input forward the tapped view to the same listener, and the Unit it
     * returns is ignored. setAsSelection runs first so that taps on the input work as clicks
     * instead of starting text entry.
     */
    public void setOnClick(final Function1<Object, kotlin.Unit> listener) {
        setAsSelection();
        if (mCard != null) {
            mCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.invoke(view);
                }
            });
        }
        if (mInputEt != null) {
            mInputEt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.invoke(v);
                }
            });
        }
    }

    /**
     * Locked mode builds on selection mode, clears the hint and shows both lock icons. It does not
     * hide the input, the read-only text or the preview, so what else shows depends on earlier
     * mode calls.
     */
    public void setLockedView() {
        setAsSelection();
        if (mInputEt != null) {
            mInputEt.setHint("");
        }
        if (ivLocked != null) {
            ivLocked.setVisibility(View.VISIBLE);
        }
        if (ivLocked2 != null) {
            ivLocked2.setVisibility(View.VISIBLE);
        }
        if (ivUploadPhoto != null) {
            ivUploadPhoto.setVisibility(View.GONE);
        }
        if (ivUploadVideo != null) {
            ivUploadVideo.setVisibility(View.GONE);
        }
    }

    public interface TextChangeListener {
        void onTextChanged();
    }

    /**
     * The tag set to true makes the watcher skip exactly one change, for example the text a caller
     * sets right after registering. The second change and every one after it call the listener.
     * Each call adds another watcher and resets the shared tag. With two watchers, one of them
     * takes the skip and the other still reports the change.
     */
    public void setTextChangeListener(TextChangeListener listener) {
        this.mListener = listener;
        if (mInputEt != null) {
            mInputEt.setTag(true);
        }
        if (mInputEt != null) {
            mInputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The first change after registering is skipped
                    if (mInputEt != null && mInputEt.getTag() != null && mInputEt.getTag().equals(true)) {
                        mInputEt.setTag(false);
                        return;
                    }
                    if (mListener != null) {
                        mListener.onTextChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }


    /**
     * Hashtag styling uses the primary colour on mInputEt, and clicks on a tag have no effect. Any
     * exception is swallowed, so the field stays usable without the styling.
     */
    public void setHashTagView() {
        try {
            h_2.n0(getResources().getColor(R.color.colorPrimary), new b.b_2() {
                @Override
                public void onHashTagClicked(String hashTag) {

                }
            }).a(mInputEt);
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * Shows the bitmap in the shared preview image with the play overlay and edit icon, and hides
     * the video upload area.
     */
    public void setVideoThumbnail(@NonNull Bitmap bitmap) {
        if (ivEdit != null) {
            ivEdit.setVisibility(View.VISIBLE);
        }
        if (ivUploadVideo != null) {
            ivUploadVideo.setVisibility(View.GONE);
        }
        if (ivSrcPhoto != null) {
            ivSrcPhoto.setImageBitmap(bitmap);
        }
        if (ivPlayPause != null) {
            ivPlayPause.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks a video as chosen without a thumbnail: the edit icon appears and the upload area is
     * hidden.
     */
    public void setVideoSelectedView() {
        if (ivEdit != null) {
            ivEdit.setVisibility(View.VISIBLE);
        }
        if (ivUploadVideo != null) {
            ivUploadVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Video upload mode: it clears and disables the input and shows the preview image with the
     * video upload area instead of the photo one. It leaves the play overlay as it is.
     */
    public void setVideoUploadView() {
        setAsSelection();
        if (mInputEt != null) {
            mInputEt.setHint("");
        }
        if (mInputEt != null) {
            mInputEt.setText("");
        }
        if (mInputEt != null) {
            mInputEt.setEnabled(false);
        }
        if (ivLocked != null) {
            ivLocked.setVisibility(View.GONE);
        }
        if (ivLocked2 != null) {
            ivLocked2.setVisibility(View.GONE);
        }
        if (ivSrcPhoto != null) {
            ivSrcPhoto.setVisibility(View.VISIBLE);
        }
        if (ivUploadPhoto != null) {
            ivUploadPhoto.setVisibility(View.GONE);
        }
        if (ivUploadVideo != null) {
            ivUploadVideo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Photo upload mode: it mirrors setVideoUploadView but shows the photo upload area and hides
     * the play overlay. That way a preview left over from a video does not keep its play icon.
     */
    public void setPhotoUploadView() {
        setAsSelection();
        if (ivSrcPhoto != null) {
            ivSrcPhoto.setVisibility(View.VISIBLE);
        }
        if (ivLocked2 != null) {
            ivLocked2.setVisibility(View.GONE);
        }
        if (ivLocked != null) {
            ivLocked.setVisibility(View.GONE);
        }
        if (mInputEt != null) {
            mInputEt.setHint("");
        }
        if (mInputEt != null) {
            mInputEt.setText("");
        }
        if (mInputEt != null) {
            mInputEt.setEnabled(false);
        }
        if (ivLocked != null) {
            ivLocked.setVisibility(View.GONE);
        }
        if (ivUploadPhoto != null) {
            ivUploadPhoto.setVisibility(View.VISIBLE);
        }
        if (ivUploadVideo != null) {
            ivUploadVideo.setVisibility(View.GONE);
        }
        if (ivPlayPause != null) {
            ivPlayPause.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the image at path with the edit icon visible. setPicture1 differs only in hiding the
     * edit icon, for a preview that cannot be changed.
     */
    public void setPicture(String path) {
        if (ivEdit != null) {
            ivEdit.setVisibility(View.VISIBLE);
        }
        if (ivUploadPhoto != null) {
            ivUploadPhoto.setVisibility(View.GONE);
        }
        ImageManager.INSTANCE.loadImage(ivSrcPhoto, path);
    }

    public void setPicture1(String path) {
        if (ivUploadPhoto != null) {
            ivUploadPhoto.setVisibility(View.GONE);
        }
        if (ivEdit != null) {
            ivEdit.setVisibility(View.GONE);
        }
        ImageManager.INSTANCE.loadImage(ivSrcPhoto, path);
    }

    /**
     * Returns to the empty photo state. Resource id 0 removes the current drawable, and the upload
     * area is shown again.
     */
    public void clearPicture() {
        if (ivEdit != null) {
            ivEdit.setVisibility(View.GONE);
        }
        if (ivUploadPhoto != null) {
            ivUploadPhoto.setVisibility(View.VISIBLE);
        }
        if (ivSrcPhoto != null) {
            ivSrcPhoto.setImageResource(0);
        }
    }

    public void showCompletedView(boolean value) {
        if (tvCompleted != null) {
            tvCompleted.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * String.valueOf turns a missing input or a null hint into the four-character text "null"
     * rather than returning null. getTitle and getText follow the same rule for the input's text.
     */
    public String getHint() {
        return String.valueOf(mInputEt != null ? mInputEt.getHint() : null);
    }

    public String getTitle() {
        return String.valueOf(mInputEt != null ? mInputEt.getText() : null);
    }

    /**
     * A title that CommonUtil.textIsNotEmpty rejects is ignored, so the current input text stays.
     */
    public void setTitle(String title) {
        if (CommonUtil.INSTANCE.textIsNotEmpty(title)) {
            if (mInputEt != null) {
                mInputEt.setText(title);
            }
        }
    }

    public void setIvPlayPause(AppCompatImageView ivPlayPause) {
        this.ivPlayPause = ivPlayPause;
    }

    public void setIvEdit(AppCompatImageView ivEdit) {
        this.ivEdit = ivEdit;
    }

    public void setMCard(MaterialCardView mCard) {
        this.mCard = mCard;
    }

    public void setMContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setMInputEt(TextInputEditText mInputEt) {
        this.mInputEt = mInputEt;
    }

    public void setTvEnteredText(AppCompatTextView tvEnteredText) {
        this.tvEnteredText = tvEnteredText;
    }

    public void setIvSrcPhoto(AppCompatImageView ivSrcPhoto) {
        this.ivSrcPhoto = ivSrcPhoto;
    }

    public void setTvCompleted(AppCompatTextView tvCompleted) {
        this.tvCompleted = tvCompleted;
    }

    public void setTvVideoUploadStatus(AppCompatTextView tvVideoUploadStatus) {
        this.tvVideoUploadStatus = tvVideoUploadStatus;
    }

    public AppCompatImageView getIvSrcPhoto() {
        return ivSrcPhoto;
    }

    public AppCompatImageView getIvEdit() {
        return ivEdit;
    }

    public AppCompatImageView getIvPlayPause() {
        return ivPlayPause;
    }

    public MaterialCardView getMCard() {
        return mCard;
    }

    public Context getMContext() {
        return mContext;
    }

    public TextInputEditText getMInputEt() {
        return mInputEt;
    }

    public AppCompatTextView getTvEnteredText() {
        return tvEnteredText;
    }

    public AppCompatTextView getTvCompleted() {
        return tvCompleted;
    }

    public AppCompatTextView getTvVideoUploadStatus() {
        return tvVideoUploadStatus;
    }

    public String getText() {
        return String.valueOf(mInputEt != null ? mInputEt.getText() : null);
    }

    /**
     * Sets the status label from the entity's video status. Failed and canceled share one message.
     * The progress message adds the attempt count, so with progress and an attempt count of 2 the
     * label reads "Uploading Video : 2". A null status, or one not listed here, leaves the label
     * unchanged.
     */
    public void updateVideoUploadStatus(@NonNull VideoActivityEntity entity) {
        VideoStatus videoStatus = entity.getVideoStatus();
        if (videoStatus != null) {
            TextView tv = tvVideoUploadStatus;
            switch (videoStatus) {
                case UPLOAD_FAILED:
                case UPLOAD_CANCELED:
                    if (tv != null) {
                        tv.setText("Video Uploading Failed");
                    }
                    break;
                case UPLOAD_INQUEUE:
                    if (tv != null) {
                        tv.setText("Video Upload Inqueue");
                    }
                    break;
                case UPLOAD_PROGRESS:
                    if (tv != null) {
                        tv.setText("Uploading Video : " + entity.getUploadAttemp());
                    }
                    break;
                case UPLOAD_SUCCESSFUL:
                    if (tv != null) {
                        tv.setText("Video Uploaded");
                    }
                    break;
            }
        }
    }
}
