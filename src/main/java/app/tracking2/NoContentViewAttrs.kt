package app.tracking2

import com.elsator.android.R

/** The attribute set NoContentView reads in obtainStyledAttributes (its declare-styleable). */
object NoContentViewAttrs {
    @JvmField val attrs: IntArray = R.styleable.NoContentView
}
