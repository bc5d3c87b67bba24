package com.peltera.xiu.ui.activity.userinfo

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.peltera.xiu.ui.fragment.videos.VideosFragment

/**
 * The two tabs of a profile: the user's works (0) and likes (1), each a VideosFragment. Only the
 * works tab reports its count, through callBack.
 */
class UserInfoViewPagerAdapter(fm: FragmentManager, val uid: String, val callBack: CallBack) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface CallBack {
        fun num(num: Int)
    }

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) VideosFragment(uid, 0, callBack) else VideosFragment(uid, 1)
}
