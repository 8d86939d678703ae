/*
 * Builds the content of the audio permission dialog, choosing the message and the primary button
 * text by whether the permission is marked denied, while the icon and the secondary button stay
 * the same.
 */
package app.chat.ui2;

import com.elsator.android.R;

import app.alert.data.IconData;
import app.ui.label.LabelSpec;
import app.ui.label.RichTextData;
import app.chatsdk.permissions.PermissionUtils;
import app.resources.AppGlobals;
import symelix.TextData;
import app.theme.AppHelper;

public abstract class PermissionDialogs {
    public static PermissionUtils.PermissionDialogData buildPermissionDialog(boolean denied) {
        IconData iconData = new IconData("E967");

        // denied picks ChatConfig.audioDeniedPermanentMessage, otherwise audioDeniedMessage; the
        // text takes the theme's card colour.
        RichTextData highlightedTextData = new RichTextData(
                denied ? ChatConfig.audioDeniedPermanentMessage : ChatConfig.audioDeniedMessage,
                ThemeResolver.getCardColor(),
                null, null, null, 1
        );

        LabelSpec labelSpec = LabelSpec.Factory.fromSource(14, highlightedTextData);
        TextData textData2 = new TextData();
        textData2.setText(AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_secondary_button));
        textData2.setColor(AppHelper.INSTANCE.getChatSdkTheme());
        TextData textData = new TextData();
        // The primary label switches to its denied variant along with the message, so the two
        // always agree.
        textData.setText(denied ? AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_primary_button_is_denied) : AppGlobals.getStringRes(R.string.chat_sdk_permission_dialog_primary_button));
        textData.setColor(AppHelper.INSTANCE.getChatSdkTheme());
        // Primary text goes third and secondary fourth; the last field is left null.
        return new PermissionUtils.PermissionDialogData(
                iconData,
                labelSpec,
                textData,
                textData2,
                null
        );
    }
}
