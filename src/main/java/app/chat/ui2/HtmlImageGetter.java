/*
 * Html image getter that never returns a drawable: every call throws HtmlImageException, passed
 * through sneakyThrow so that it leaves the method without a throws clause.
 */
package app.chat.ui2;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.zomato.chatsdk.utils.helpers.HtmlImageException;

public final class HtmlImageGetter implements Html.ImageGetter {
    @Override
    public final Drawable getDrawable(String str) {
        try {
            throw new HtmlImageException(0);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
