/*
 * Supplies the ViewPager with one fragment per Page, in array order, with only the visible page
 * resumed.
 */
package com.android.stretching_app.presentation.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingPagerAdapter(
    fm: FragmentManager,
    private val items: Array<Page>
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the fragment held by the Page; FragmentPagerAdapter calls this only when it has no
     * fragment for that position yet.
     */
    override fun getItem(position: Int): Fragment = items[position].fragment

    override fun getCount(): Int = items.size
}
