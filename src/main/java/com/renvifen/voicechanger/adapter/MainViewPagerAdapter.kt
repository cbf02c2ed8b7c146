package com.renvifen.voicechanger.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 pages built from factories: each page's fragment is created only when the pager asks
 * for it, and list order fixes the page index.
 */
class MainViewPagerAdapter(
    activity: FragmentActivity,
    private val fragments: ArrayList<() -> Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    // A new instance on every call, as FragmentStateAdapter requires.
    override fun createFragment(position: Int): Fragment = fragments[position]()
}
