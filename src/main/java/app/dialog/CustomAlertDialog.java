/*
 * A full-width custom alert dialog with optional image, title, message and two text buttons,
 * assembled by DialogBuilder. The builder holds texts, colors and listeners; build() constructs
 * and shows the dialog, and showing triggers onCreate, which inflates the layout and fills the
 * DialogViews holder, after which build() configures those views. Empty texts hide their views,
 * and button clicks go through DialogPositiveClickListener and DialogNegativeClickListener to a
 * DialogActionListener, which defaults to dismissing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;

import app.imageloader.ImageLoader;
import app.permission.MediaPickerCancelListener;
import app.snippet2.ViewUtilsKt;
import app.theme3.ThemeUtils;

import com.elsator.android.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class CustomAlertDialog extends Dialog {
    /**
     * Filled by onCreate; it is null until the dialog is first shown, so any access must come
     * after show().
     */
    public DialogViews views;

    public interface DialogActionListener {
        void onPositiveClick(CustomAlertDialog dialog);

        void onNegativeClick(CustomAlertDialog dialog);
    }

    /**
     * Callers set the fields directly before build(); string fields start empty, which hides the
     * matching view.
     */
    public static class DialogBuilder {
        public final Activity activity;
        public MediaPickerCancelListener cancelListener;
        public DialogActionListener listener;
        public String title = "";
        public String message = "";
        public int positiveColor = 0;
        public String positiveText = "";
        public int negativeColor = 0;
        public String negativeText = "";

        public DialogBuilder(Activity activity) {
            this.activity = activity;
            // Both button colors start as the themeColor400 attribute resolved against the
            // activity, so the buttons share one color unless a caller overrides it.
            this.positiveColor = ThemeUtils.resolveColor(R.attr.themeColor400, activity);
            this.negativeColor = ThemeUtils.resolveColor(R.attr.themeColor400, activity);
        }

        public final CustomAlertDialog build() {
            CustomAlertDialog dialog = new CustomAlertDialog(this.activity);
            // show() must come before any views access: it runs onCreate, which creates views, and
            // touching views earlier would throw a NullPointerException.
            dialog.show();
            // Caps the positive button at a third of the screen width, for example a 1080 px
            // screen gives a 360 px maximum.
            dialog.views.positiveButton.setMaxWidth(ViewUtilsKt.getScreenWidth() / 3);
            if (dialog.views.imageView != null) {
                // no image URL is passed, so the image stays hidden
                if (!TextUtils.isEmpty(null)) {
                    ImageLoader.loadImage(dialog.views.imageView, null);
                    dialog.views.imageView.setVisibility(View.VISIBLE);
                } else {
                    dialog.views.imageView.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(this.positiveText)) {
                dialog.views.positiveButton.setText(this.positiveText);
                dialog.views.positiveButton.setVisibility(View.VISIBLE);
            } else {
                dialog.views.positiveButton.setVisibility(View.GONE);
            }
            dialog.views.positiveButton.setTextColor(this.positiveColor);
            if (!TextUtils.isEmpty(this.negativeText)) {
                dialog.views.negativeButton.setText(this.negativeText);
                dialog.views.negativeButton.setVisibility(View.VISIBLE);
            } else {
                dialog.views.negativeButton.setVisibility(View.GONE);
            }
            dialog.views.negativeButton.setTextColor(this.negativeColor);
            if (!TextUtils.isEmpty(this.title)) {
                dialog.views.titleView.setText(this.title);
                dialog.views.titleView.setVisibility(View.VISIBLE);
            } else {
                dialog.views.titleView.setVisibility(View.GONE);
            }
            // A non-empty message also hides the list view; an empty message hides only the
            // message view and leaves the list view as the layout set it.
            if (!TextUtils.isEmpty(this.message)) {
                dialog.views.messageView.setText(this.message);
                dialog.views.messageView.setVisibility(View.VISIBLE);
                dialog.views.listView.setVisibility(View.GONE);
            } else {
                dialog.views.messageView.setVisibility(View.GONE);
            }
            DialogActionListener dialogActionListener = this.listener;
            // The given listener receives both button callbacks; the else branch stores the
            // default listener back into the builder, so a later build() from the same builder
            // reuses it.
            if (dialogActionListener != null) {
                dialog.views.positiveButton.setOnClickListener(new DialogPositiveClickListener(dialog, dialogActionListener));
                dialog.views.negativeButton.setOnClickListener(new DialogNegativeClickListener(dialog, this.listener));
            } else {
                // without a listener both buttons just dismiss the dialog
                this.listener = new DefaultDialogActionListener();
                dialog.views.positiveButton.setOnClickListener(new DialogPositiveClickListener(dialog, this.listener));
                dialog.views.negativeButton.setOnClickListener(new DialogNegativeClickListener(dialog, this.listener));
            }
            MediaPickerCancelListener mediaPickerCancelListener = this.cancelListener;
            // The cancel listener is attached only when set; it fires when the dialog is
            // cancelled, for example with the back key, not when a button calls dismiss.
            if (mediaPickerCancelListener != null) {
                dialog.setOnCancelListener(mediaPickerCancelListener);
            }
            return dialog;
        }
    }

    /**
     * Holds references to the inflated layout's views and is created only in onCreate; as an inner
     * class, each instance belongs to one dialog.
     */
    public class DialogViews {
        public ZTextView messageView;
        public ZTextView negativeButton;
        public ZRoundedImageView imageView = null;
        public ZTextView titleView = null;
        public ZTextView positiveButton = null;
        public ListView listView = null;

        public DialogViews() {
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FEATURE_NO_TITLE must be requested before setContentView or the call
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_zcustom);
        Window window = getWindow();
        // A full-width window with height
        // fitted to content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        DialogViews dialogViews = new DialogViews();
        dialogViews.imageView = (ZRoundedImageView) findViewById(R.id.zcustomdialog_image);
        dialogViews.titleView = (ZTextView) findViewById(R.id.zcustomdialog_title);
        dialogViews.messageView = (ZTextView) findViewById(R.id.zcustomdialog_message);
        dialogViews.positiveButton = (ZTextView) findViewById(R.id.zcustomdialog_positive_button);
        dialogViews.negativeButton = (ZTextView) findViewById(R.id.zcustomdialog_negative_button);
        // The list view is looked up, but build() only ever hides it, and only when a message is
        // present.
        dialogViews.listView = (ListView) findViewById(R.id.listViewContainer);
        this.views = dialogViews;
    }

    /**
     * Construction alone creates no views; they exist only after show() triggers onCreate.
     */
    public CustomAlertDialog(Context context) {
        super(context);
    }
}
