/*
 * Shows a class's tags as coloured, clickable chips and pages in more as the bottom spinner
 * scrolls on screen. initData draws the class name and first page passed in the intent. The
 * spinner listeners in initView then call loadMore on the view model, and startObserve appends
 * each page it emits to the same container. An empty emission means paging has ended, so the
 * spinner is hidden.
 */
package com.peltera.xiu.ui.activity.tags

import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.peltera.xiu.R
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.Clazz
import java.util.ArrayList
import kotlin.random.Random
import kotlinx.android.synthetic.main.activity_tags.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TagsActivity : BaseActivity<TagsViewModel>() {
    /**
     * Chip backgrounds in #AARRGGBB form, all with FF alpha so fully opaque; setTags picks one at
     * random per chip, so colours differ on every redraw.
     */
    val colors = arrayOf(
        "#FF1C1766",
        "#FF561111",
        "#FF223D62",
        "#FF082A3D",
        "#FF661752",
        "#FF813401",
        "#FF300D4D",
        "#FF110A38"
    )

    override fun getLayoutResId() = R.layout.activity_tags

    override fun initVM(): TagsViewModel {
        return getViewModel()
    }

    override fun startObserve() {
        // Each emission carries only the newly fetched page, so it is appended (add = true) rather
        // than replacing what initData drew.
        mViewModel.addTags.observe(this, Observer<List<Clazz.Tag>> { tags ->
            if (tags.isEmpty()) {
                // The view model emits an empty list both for an empty page and on error, so
                // either case hides the spinner.
                progressbar.visibility = View.GONE
                return@Observer
            }
            setTags(layout_tags, tags as ArrayList<Clazz.Tag>, true)
        })
    }

    override fun initView() {
        // 获取屏幕尺寸
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        val width = point.x
        val height = point.y
        // Starts at screen size, but getLocalVisibleRect overwrites it with the spinner's visible
        // area; only the call's true/false result is used.
        val rectPort = Rect(0, 0, width, height)

        //监听底部,加载更多
        progressbar.viewTreeObserver.addOnGlobalLayoutListener {
            val location = IntArray(2)
            progressbar.getLocationOnScreen(location)
            // True when any part of the spinner is on screen, meaning the user has reached the end
            // of the chips.
            val visible = progressbar.getLocalVisibleRect(rectPort)
            if (true == visible) {
                // This layout listener and the scroll listener below can fire many times in a row;
                // loadMore's loading and hasNextPage flags hold that to one request at a time.
                mViewModel.loadMore()
            }
        }
        //监听底部,加载更多
        progressbar.viewTreeObserver.addOnScrollChangedListener {
            val location = IntArray(2)
            progressbar.getLocationInWindow(location)
            val visible = progressbar.getLocalVisibleRect(rectPort)
            if (true == visible) {
                mViewModel.loadMore()
            }
        }
    }

    override fun initData() {
        val clazz = intent.getStringExtra("clazz")
        // Must be set before loadMore runs, since loadMore stops paging when clazz is null.
        mViewModel.clazz.value = clazz
        val list = intent.getSerializableExtra("list")
        list?.let {
            if (it is ArrayList<*>) {
                // The intent's list counts as page 1, and loadMore increments before fetching, so
                // the first call requests page 2; with no list, page stays 0 and page 1 is fetched
                // first.
                mViewModel.page = 1
                setTags(
                    layout_tags,
                    it as ArrayList<Clazz.Tag>
                )
            }
        }
    }


    /**
     * With add false the container is cleared first, so initData replaces all chips while the
     * observer adds to them.
     */
    private fun setTags(layoutTags: ViewGroup, list: ArrayList<Clazz.Tag>, add: Boolean = false) {
        if (!add) {
            layoutTags.removeAllViews()
        }

        list.forEach { item ->
            val view =
                (layoutTags.context as Activity).layoutInflater.inflate(
                    R.layout.item_tag_all,
                    layoutTags,
                    false
                ) as TextView
            view.text = item.tag
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE
            // Random.nextInt(colors.size) yields an index from 0 to 7, one of the eight colours.
            gd.setColor(Color.parseColor(colors[Random.nextInt(colors.size)]))
            // The corner radius and the stroke width below are in pixels, not dp.
            gd.cornerRadius = 5f
            gd.setStroke(1, Color.WHITE)
            view.background = gd
            view.setOnClickListener {
                // Passes the tag's text, not the Tag object.
                IntentUtils.actTagsDynamic(this, item.tag)
            }
            layoutTags.addView(view)
        }
    }
}
