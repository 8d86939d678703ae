// Stand-in for ChipsLayoutManager (com.beloo.widget:ChipsLayoutManager; not served by Maven Central):
// called members only. It hands on to Flexbox's layout manager (com.google.android.flexbox, in the
// build): items flow left to right and wrap into new rows, like words in a paragraph.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

public class ChipsLayoutManager extends FlexboxLayoutManager {
    private boolean scrollingEnabled = true;

    private ChipsLayoutManager(Context context) {
        super(context, FlexDirection.ROW, FlexWrap.WRAP);
        setAlignItems(AlignItems.CENTER);
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager(context).new Builder();
    }

    public class Builder {
        /** The vertical gravity of the items within their row. */
        public Builder setChildGravity(int gravity) {
            switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
                case Gravity.TOP:
                    setAlignItems(AlignItems.FLEX_START);
                    break;
                case Gravity.BOTTOM:
                    setAlignItems(AlignItems.FLEX_END);
                    break;
                default:
                    setAlignItems(AlignItems.CENTER);
            }
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            scrollingEnabled = enabled;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled && super.canScrollVertically();
    }
}
