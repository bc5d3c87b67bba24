/*
 * Gives a ViewPager a single MainFragment of type TYPE_MAIN and passes the hosting screen's
 * onResume and onPause calls on to the fragments it holds.
 */
package com.peltera.xiu.ui.fragment.mainindex

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.peltera.xiu.ui.fragment.main.MainFragment

class MainIndexViewPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var fragment0: MainFragment? = null
    var fragment1: MainFragment? = null

    /**
     * Each call builds a new MainFragment and stores it in fragment1, so onResume and onPause
     * reach the instance created last.
     */
    override fun getItem(position: Int): Fragment {
        fragment1 = MainFragment(type = MainFragment.TYPE_MAIN)
        return fragment1!!
    }

    override fun getCount(): Int {
        // The count is fixed at one page, so getItem ignores position.
        return 1
    }

    fun onResume() {
        fragment0?.onResume()
        fragment1?.onResume()
    }

    fun onPause() {
        fragment0?.onPause()
        fragment1?.onPause()
    }
}
