/*
 * Walks SearchActivity through one long scenario against Backend: the hot keyword list, then a
 * keyword tap that fills the result list. It goes on to a result tap that opens VideoListActivity,
 * paging in both lists, and a like broadcast that changes a count. It ends with typed keys sent by
 * the keyboard action and by the button. Each step relies on the adapter contents and visibility
 * the step before left, so the steps cannot be reordered freely. Waits go through pump with named
 * conditions.
 */
package com.peltera.xiu.ui.activity.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.peltera.xiu.R
import com.peltera.xiu.pump
import com.peltera.xiu.ui.activity.videolist.VideoListActivity
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.ui.fragment.main.MainViewModel
import com.peltera.xiu.utils.IntentUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Search against the backend replacement: hot keywords, typed keys, paging, a result, like counts. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    /** The texts of a row's TextViews. */
    private fun texts(row: View): List<String> = when (row) {
        is TextView -> listOf(row.text.toString())
        is ViewGroup -> (0 until row.childCount).flatMap { texts(row.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun hotKeywordsTypedKeysPagingAResultAndLikeCounts() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val keywords = search.findViewById<RecyclerView>(R.id.recyclerview_search_keywords)!!
        val results = search.findViewById<RecyclerView>(R.id.recyclerview_search_result)!!
        val found = results.adapter as SearchResultAdapter
        pump("the hot keywords") { keywords.adapter!!.itemCount == 6 }
        // A keyword row shows its rank and then the keyword.
        assertEquals(listOf("1.", "日落"), texts(keywords.findViewHolderForAdapterPosition(0)!!.itemView))

        // a hot keyword lists its videos instead of the keywords
        keywords.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        pump("the first page") { found.itemCount == 6 }
        // The first page of the keyword holds six results.
        assertEquals(listOf("v1", "v3", "v4", "v6", "v8", "v10"), found.mDatas.map { it.id })
        assertEquals(View.GONE, keywords.visibility)
        assertEquals(View.VISIBLE, results.visibility)

        // a result opens the full-screen list of the key at its place
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, opened.component!!.className)
        assertEquals(MainFragment.TYPE_TAG, opened.getIntExtra("type", 0))
        assertEquals("日落", opened.getStringExtra("key"))
        // The tapped row 1 becomes the start position, and nextPage 2 tells the list which page of
        // the key to fetch next.
        assertEquals(1, opened.getIntExtra("position", -1))
        assertEquals(2, opened.getIntExtra("nextPage", 0))

        // the full-screen list, started at once (the results are handed as they are now), pages the
        // key on through TagsDynamicViewModel
        val list = Robolectric.buildActivity(VideoListActivity::class.java, opened).setup().get()
        // MainFragment is looked up by its class name used as the tag.
        val fragment = list.supportFragmentManager.findFragmentByTag(MainFragment::class.java.name) as MainFragment
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.vp)!!
        // Waits until the six handed results are in the pager and the pager stands on row 1.
        pump("the handed page") { pager.currentItem == 1 && fragment.tiktok2Adapter.count == 6 }
        // Moving ahead without animation is followed by a wait for a seventh item from the key's
        // next page.
        pager.setCurrentItem(2, false)
        pump("the next page of the key") { fragment.tiktok2Adapter.count == 7 }
        // mViewModel is declared on MainFragment's superclass, so reflection has to look there.
        val model = MainFragment::class.java.superclass.getDeclaredField("mViewModel").apply { isAccessible = true }.get(fragment) as MainViewModel
        // Page 2 of the key holds one video, v11.
        assertEquals("v11", model.tagsDynamicViewModel!!.listMore.value!!.single().id)

        // the end of the results loads the next page; a like elsewhere counts in the results
        results.scrollBy(0, 10000)
        pump("the second page") { found.itemCount == 7 }
        // Row 1 is v3, so its count is read before the broadcast and must then grow by exactly
        // one.
        val likes = found.mDatas[1].likes
        IntentUtils.broadcastLike(app, "v3", 1)
        pump("the like") { found.mDatas[1].likes == likes + 1 }
        results.scrollToPosition(1)
        // The row is bound again after scrolling back, and its texts must show the new count.
        pump("the row") { results.findViewHolderForAdapterPosition(1)?.itemView?.let { "${likes + 1}" in texts(it) } == true }

        // typed text, by the search key and by the button
        val edit = search.findViewById<EditText>(R.id.edit_search)!!
        // A typed key is sent with the keyboard's search action.
        edit.setText("海")
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        pump("the typed key's videos") { found.mDatas.map { it.id } == listOf("v2", "v7", "v11") }
        // Clearing the text brings back the hot keywords.
        edit.setText("")
        assertEquals(View.VISIBLE, keywords.visibility)
        edit.setText("猫")
        search.findViewById<View>(R.id.text_search)!!.performClick()
        // The same results list is reused for the key sent by the button.
        pump("the videos of the button's key") { found.mDatas.map { it.id } == listOf("v2", "v5", "v7", "v11") }
        assertEquals(View.VISIBLE, results.visibility)
    }
}
