/*
 * Blurs a bitmap in place using RenderScript's intrinsic blur at radius 25. The bitmap is wrapped
 * in an input allocation, blurred into an output allocation of the same type and copied back. The
 * finally block destroys every object that was created, and any RenderScript exception still
 * propagates to the caller.
 */
package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

abstract class RenderScriptBlur {

    public static void blurBitmap(final Context ctx, final Bitmap image) {
        RenderScript rsc = null;
        Allocation alloc_in = null;
        Allocation alloc_out = null;
        ScriptIntrinsicBlur script = null;

        try {
            rsc = RenderScript.create(ctx);
            rsc.setMessageHandler(new RenderScript.RSMessageHandler());
            // MIPMAP_NONE with USAGE_SCRIPT gives an allocation the script can read directly.
            alloc_in = Allocation.createFromBitmap(rsc, image, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            alloc_out = Allocation.createTyped(rsc, alloc_in.getType());
            // U8_4 is four unsigned bytes per pixel, matching ARGB_8888 bitmaps.
            script = ScriptIntrinsicBlur.create(rsc, Element.U8_4(rsc));
            script.setInput(alloc_in);
            // 25 is the largest radius ScriptIntrinsicBlur accepts.
            script.setRadius(25);
            script.forEach(alloc_out);
            alloc_out.copyTo(image);
        } finally {
            if (rsc != null) {
                rsc.destroy();
            }
            if (alloc_in != null) {
                alloc_in.destroy();
            }
            if (alloc_out != null) {
                alloc_out.destroy();
            }
            if (script != null) {
                script.destroy();
            }
        }
    }
}
