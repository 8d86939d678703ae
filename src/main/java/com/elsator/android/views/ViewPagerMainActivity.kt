/*
 * Shows eight drawable banners in a ViewPager2 carousel that advances by itself. onCreate builds
 * the pager, adds the page transformer, then registers a selection callback. Each selection
 * cancels the advance runnable and reposts it two seconds out, so each automatic advance schedules
 * the next one. onPause cancels the pending advance and onResume starts it again.
 */
package com.elsator.android.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.elsator.android.R
import kotlin.math.abs

class ViewPagerMainActivity : AppCompatActivity() {

    private lateinit var viewPager2: ViewPager2
    private lateinit var adapter: ViewPagerImageAdapter
    private lateinit var handler: Handler
    private lateinit var imageList: ArrayList<Int>

    // advances the pager by one page
    private val runnable = Runnable {
        viewPager2.currentItem = viewPager2.currentItem + 1
    }

    private fun init(){
        // The !! throws if the layout lacks this id.
        viewPager2 = findViewById<ViewPager2>(R.id.viewPager2)!!
        // Called during onCreate on the main thread, so the handler runs the runnable on the UI
        // thread.
        val mLooper = Looper.myLooper()!!
        handler = Handler(mLooper)
        imageList = ArrayList()
        // add images banner
        imageList.add(R.drawable.one)
        imageList.add(R.drawable.two)
        imageList.add(R.drawable.three)
        imageList.add(R.drawable.four)
        imageList.add(R.drawable.five)
        imageList.add(R.drawable.six)
        imageList.add(R.drawable.seven)
        imageList.add(R.drawable.eight)

        adapter = ViewPagerImageAdapter(imageList, viewPager2)
        viewPager2.adapter = adapter
        viewPager2.offscreenPageLimit = 3
        // With clipping off and three offscreen pages kept, neighbouring pages stay drawn beside
        // the current one.
        viewPager2.clipToPadding = false
        viewPager2.clipChildren = false
        // Child 0 is the pager's internal RecyclerView; turning off its overscroll hides the edge
        // glow.
        viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun setUpTransformer() {

        val transformer = CompositePageTransformer()

        // Adds a 40-pixel gap between adjacent pages.
        transformer.addTransformer(MarginPageTransformer(40))
        // scale pages down vertically as they move away from the center
        transformer.addTransformer { page, position ->
            val r = 1 - abs(position)
            // Position 0 gives 0.99, ±0.5 gives 0.92, ±1 gives 0.85.
            page.scaleY = 0.85f + r * 0.14f
        }

        viewPager2.setPageTransformer(transformer)

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_view_pager)

        init()
        setUpTransformer()

        viewPager2.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Any pending advance is rescheduled whenever a page becomes selected.
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 2000)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(runnable)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(runnable, 2000)
    }

}
