/*
 * Opens a single screen inside R.id.container, choosing which one from the intent extras it was
 * started with. The three companion starters write those extras under fixed string keys, and
 * onCreate reads the same keys back into fields. It then adds the first fragment whose condition
 * matches, in this order: user object, user id, category, renewal, then the comment type. Back
 * presses pop fragments until one is left, then close the activity. Every back stack change is
 * published on RxBus together with the current fragment count.
 */
package com.elsator.android.views.selfProfile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Renewal
import com.elsator.android.data.model.ElsatorCommunity
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.ProfileFragmentsContainerBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.FragmentHelper
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.CommonUtil
import com.elsator.android.utils.StatusBarUtil
import com.elsator.android.views.base.BaseActivity
import com.elsator.android.views.categoryItemsFragment.CategoryItemsFragmentV5
import com.elsator.android.views.commentsFragment.CommentsFragment
import com.elsator.android.views.renewalFragment.RenewalFragment

class FragmentsContainerActivity : BaseActivity() {


    companion object {

        val TAG = "FragmentsContainerActivity"

        /**
         * The runtime type of item picks the key: a User goes under "user", an Int under "user_id"
         * and a Category under "category". Any other type adds no item extra, so onCreate finds no
         * matching branch and the container stays empty.
         */
        fun startActivity(context: Context, item: Any, screen: String? = null, sourceSection: String? = null) {
            val intent = Intent(context, FragmentsContainerActivity::class.java)
            if (item is User) {
                intent.putExtra("user", item as Parcelable)
            } else if (item is Int) {
                intent.putExtra("user_id", item)
            } else if (item is Category) {
                intent.putExtra("category", item as Parcelable)
            }

            // A screen or section is stored only when CommonUtil reports it as non-empty, so
            // onCreate leaves the matching field null instead of holding a blank value.
            val cu = CommonUtil
            if (cu.textIsNotEmpty(screen)) {
                intent.putExtra("source_screen", screen)
            }
            if (cu.textIsNotEmpty(sourceSection)) {
                intent.putExtra("source_section", sourceSection)
            }
            context.startActivity(intent)
        }

        /**
         * Starts the activity for comments. Kotlin tells this overload apart from the first by
         * where item sits among the arguments. The "type" extra holds a CommentsFragment constant,
         * which onCreate compares ignoring case. An item of any other type adds neither a type nor
         * an item, and no section is passed here.
         */
        fun startActivity(context: Context, screen: String? = null, item: Any, series: Series? = null) {
            val intent = Intent(context, FragmentsContainerActivity::class.java)
            when (item) {
                is Series -> {
                    intent.putExtra("series", item as Parcelable)
                    intent.putExtra("type", CommentsFragment.SERIES_TYPE)
                }
                is CommunityPost -> {
                    intent.putExtra("post", item as Parcelable)
                    intent.putExtra("type", CommentsFragment.COMMUNITY_POST_TYPE)
                }
                is VideoContentUnit -> {
                    intent.putExtra("type", CommentsFragment.VIDEO_TYPE)
                    intent.putExtra("video_item", item as Parcelable)
                    // The series goes along with a video only when the caller supplies one, and it
                    // reaches CommentsFragment as its series argument.
                    if (series != null) {
                        intent.putExtra("series", series)
                    }
                }
            }
            val cu = CommonUtil
            if (cu.textIsNotEmpty(screen)) {
                intent.putExtra("source_screen", screen)
            }
            context.startActivity(intent)
        }


        fun startActivity(
            context: Context,
            renewal: Renewal? = null,
            screen: String? = null,
            sourceScreen: String? = null,
            sourceSection: String? = null
        ) {
            val intent = Intent(context, FragmentsContainerActivity::class.java)
            // The renewal is stored even when it is null. hasExtra("renewal") then returns true,
            // but the value read back is null, so the renewal branch in onCreate is not taken.
            intent.putExtra("renewal", renewal)
            val cu = CommonUtil
            if (cu.textIsNotEmpty(screen)) {
                intent.putExtra("screen", screen)
            }
            if (cu.textIsNotEmpty(sourceScreen)) {
                intent.putExtra("source_screen", sourceScreen)
            }

            if (cu.textIsNotEmpty(sourceSection)) {
                intent.putExtra("source_section", sourceSection)
            }
            context.startActivity(intent)
        }

    }

    /**
     * Assigned in onCreate before any fragment is added, because the container view must exist
     * first.
     */
    private lateinit var binding: ProfileFragmentsContainerBinding
    //if user id is present then user will not be present vice-versa
    var user: User? = null
    /**
     * Holds -1 only if the "user_id" extra exists but is not an Int. onCreate skips any negative
     * id, so 0 opens a profile and -1 falls through to the next branch.
     */
    var userId: Int? = null
    var elsatorCommunity: ElsatorCommunity? = null
    var series: Series? = null
    var type: String? = null
    var renewal: Renewal? = null
    var communityPost: CommunityPost? = null

    //source screen describes which screen has access to this class/activity
    var sourceScreen: String? = null
    //Source section describes the section on the source screen aka that screen has access to this class
    var sourceSection: String? = null


    /**
     * Does nothing while the activity is finishing, so no fragment transaction starts on a screen
     * that is closing. Otherwise the fragment is placed in R.id.container under the given tag.
     */
    public fun addFragment(fragment: Fragment, tag: String) {
        if (isFinishing) return

        FragmentHelper.add(
            R.id.container,
            supportFragmentManager,
            fragment,
            tag
        )
    }

    /**
     * When exactly one top-level fragment is attached, the activity closes. When there are more,
     * the newest back stack entry is popped.
     */
    override fun onBackPressed() {
        Log.d("fragment_size", supportFragmentManager.fragments.size.toString())
        if (supportFragmentManager.fragments.size == 1) {
            finish()
        } else {
            supportFragmentManager.popBackStack()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra is read only when its key is present, so a field stays null when the caller
        // did not supply it.
        if (intent?.hasExtra("user") == true) {
            user = intent.getParcelableExtra("user")
        }
        if (intent?.hasExtra("user_id") == true) {
            userId = intent.getIntExtra("user_id", -1)
        }
        if (intent?.hasExtra("category") == true) {
            category = intent.getParcelableExtra("category")
        }

        if (intent?.hasExtra("elsator_community") == true) {
            elsatorCommunity = intent.getParcelableExtra("elsator_community")
        }
        if (intent?.hasExtra("post") == true) {
            communityPost = intent.getParcelableExtra("post")
        }
        if (intent?.hasExtra("source_screen") == true) {
            sourceScreen = intent.getStringExtra("source_screen")
        }
        if (intent?.hasExtra("series") == true) {
            series = intent.getParcelableExtra("series")
        }

        if (intent?.hasExtra("type") == true) {
            this.type = intent.getStringExtra("type")
        }

        if (intent?.hasExtra("source_section") == true) {
            sourceSection = intent.getStringExtra("source_section")
        }

        if (intent?.hasExtra("renewal") == true) {
            renewal = intent?.getParcelableExtra<Renewal?>("renewal")
        }

        // Inflation happens after the extras are read and before any fragment is added.
        binding = ProfileFragmentsContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setColor(this, resources.getColor(R.color.statusBar))
        // Only the first matching branch runs. For example, an intent carrying both "user" and
        // "category" shows only the profile.
        if (user != null) {
            addFragment(
                SelfProfileFragment.newInstance(user as User, sourceScreen, sourceSection),
                SelfProfileFragment.TAG
            )
        } else if (userId != null && userId!! > -1) {
            addFragment(
                SelfProfileFragment.newInstance(userId as Int, sourceScreen, sourceSection),
                SelfProfileFragment.TAG
            )
        } else if (category != null) {
            addFragment(
                CategoryItemsFragmentV5.newInstance(
                    category as Category, sourceScreen, sourceSection
                ),
                CategoryItemsFragmentV5.TAG
            )
        } else if (renewal != null) {
            addFragment(
                RenewalFragment.newInstance(sourceScreen, sourceSection),
                RenewalFragment.TAG
            )
        } else if (this.type.equals(CommentsFragment.SERIES_TYPE, true) && series != null) {
            addFragment(
                CommentsFragment.newInstance(series as Series, sourceScreen ?: ""),
                CommentsFragment.TAG
            )
        } else if (this.type.equals(CommentsFragment.VIDEO_TYPE, true)) {
            addFragment(
                CommentsFragment.newInstance(
                    intent.getParcelableExtra<VideoContentUnit>("video_item"),
                    series = series
                ),
                CommentsFragment.TAG
            )
        } else if (this.type.equals(CommentsFragment.COMMUNITY_POST_TYPE, true)) {
            addFragment(
                CommentsFragment.newInstance(
                    intent?.getParcelableExtra<CommunityPost>("post"),
                    sourceScreen ?: ""
                ),
                CommentsFragment.TAG
            )
        }
        // Registered after the first fragment is added, so that first add is not itself reported.
        fragmentBackStackChangeListener()
    }

    /**
     * Each call adds one more listener. onCreate calls it once.
     */
    fun fragmentBackStackChangeListener() {
        supportFragmentManager.addOnBackStackChangedListener {
            val fragments = supportFragmentManager?.fragments
            RxBus.publish(
                RxEvent.Action(
                    RxEventType.BACK_STACK_UPDATED_CONTAINER_ACTIVITY,
                    fragments?.size ?: 0
                )
            )
        }
    }

}
