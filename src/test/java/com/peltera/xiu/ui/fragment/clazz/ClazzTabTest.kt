/*
 * Checks MainActivity's category tab and the screens it opens, reading cells by their text.
 * texts() lists what each child of a group shows, and tap() finds a view by its exact text and
 * clicks its nearest clickable ancestor. One MainActivity shadow collects the started intents in
 * order, so each nextStartedActivity read takes the intent of the tap just made.
 */
package com.peltera.xiu.ui.fragment.clazz

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltera.xiu.R
import com.peltera.xiu.pump
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.search.SearchActivity
import com.peltera.xiu.ui.activity.tags.TagsActivity
import com.peltera.xiu.ui.activity.tagsdynamic.TagsDynamicActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The category tab against the backend replacement: categories, their first tags, "更多" and search. */
@RunWith(RobolectricTestRunner::class)
class ClazzTabTest {
    /**
     * Started for each test instance; the tab's categories and tags come from it.
     */
    private val backend = Backend.start()

    /** The text each child of [group] shows (a tag cell shows it in its first TextView). */
    private fun texts(group: ViewGroup) = (0 until group.childCount).map { group.getChildAt(it) }.map {
        (it as? TextView ?: (it as ViewGroup).getChildAt(0) as TextView).text.toString()
    }

    /**
     * findViewsWithText matches by containment, so single() keeps the view with the exact text.
     * The walk up its parents then clicks the first view with a click listener, which is the cell
     * rather than its label.
     */
    private fun tap(root: View, text: String) = ArrayList<View>().also {
        root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.single { (it as TextView).text == text }.let { generateSequence(it) { v -> v.parent as? View }.first(View::hasOnClickListeners) }.performClick()

    @Test
    fun categoriesWithTheirTagsOpenTagsMoreAndSearch() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the third bottom item shows the category tab; clazzFragment has a view only
        // after that.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.navigation_3
        pump("the tab") { main.clazzFragment?.view != null }
        val page = main.clazzFragment!!.requireView()
        val rows = page.findViewById<RecyclerView>(R.id.recyclerview)!!
        // Three categories have tags, and the first row lists five tags followed by the "更多" cell.
        pump("the tags of each category") { main.clazzFragment!!.clazzAdapter.mDatas.count { it.list.isNotEmpty() } == 3 }
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("风景", first.findViewById<TextView>(R.id.text_title)!!.text)
        assertEquals(listOf("山川", "海边", "星空", "日落", "森林", "更多"), texts(first.findViewById<RecyclerView>(R.id.recyclerview)!!))

        val opened = shadowOf(main)
        tap(first, "海边")
        opened.nextStartedActivity.let {
            assertEquals(TagsDynamicActivity::class.java.name, it.component!!.className)
            assertEquals("海边", it.getStringExtra("tag"))
        }
        tap(first, "更多")
        val more = opened.nextStartedActivity
        assertEquals(TagsActivity::class.java.name, more.component!!.className)
        assertEquals("风景", more.getStringExtra("clazz"))
        page.findViewById<View>(R.id.layout_search)!!.performClick()
        assertEquals(SearchActivity::class.java.name, opened.nextStartedActivity.component!!.className)

        // all the category's tags, the next page loaded at the end of the list; a tag opens its videos
        val tags = Robolectric.buildActivity(TagsActivity::class.java, more).setup().get()
        val layout = tags.findViewById<ViewGroup>(R.id.layout_tags)!!
        // With the progress bar gone, the last page of tags has arrived: ten tags across the
        // pages.
        pump("the last page of tags") { tags.findViewById<View>(R.id.progressbar)!!.visibility == View.GONE }
        assertEquals(listOf("山川", "海边", "星空", "日落", "森林", "雪景", "花海", "瀑布", "草原", "湖泊"), texts(layout))
        tap(layout, "湖泊")
        shadowOf(tags).nextStartedActivity.let {
            assertEquals(TagsDynamicActivity::class.java.name, it.component!!.className)
            assertEquals("湖泊", it.getStringExtra("tag"))
        }
    }
}
