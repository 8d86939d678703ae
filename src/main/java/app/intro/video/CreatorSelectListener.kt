package app.intro.video

import com.elsator.android.data.model.User

/** Told when a creator's review page in CreatorReviewPagerAdapter is tapped. */
interface CreatorSelectListener {
    fun onCreatorNameClick(user: User)
}
