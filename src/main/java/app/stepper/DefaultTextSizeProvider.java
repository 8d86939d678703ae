package app.stepper;

import android.content.Context;

import com.elsator.android.R;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 that returns the sushi_textsize_100 dimension of the given context as a Float
 * in pixels. Kind selects a switch branch, but every branch reads the same dimension, so all kind
 * values give the same result.
 */
public final class DefaultTextSizeProvider implements Function0 {
    public final int kind;
    public final Context context;

    public DefaultTextSizeProvider(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_100));
            case 1:
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_100));
            default:
                return Float.valueOf(this.context.getResources().getDimension(R.dimen.sushi_textsize_100));
        }
    }
}
