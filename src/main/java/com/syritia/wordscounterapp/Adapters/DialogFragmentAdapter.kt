/*
 * Supplies a ViewPager2 with three fixed pages, each a dialog fragment built from the same text
 * passed into the adapter. FragmentStateAdapter reads the count and then calls createFragment for
 * each position as its page is needed, so every page gets mainContent when it is created.
 */
package com.syritia.wordscounterapp.Adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.syritia.wordscounterapp.Fragments.ViewPagerDialog.DialogFragment1
import com.syritia.wordscounterapp.Fragments.ViewPagerDialog.DialogFragment2
import com.syritia.wordscounterapp.Fragments.ViewPagerDialog.DialogFragment3

/**
 * Adapter adapter for Dialog Fragment to show view pager with 3 pages
 */
class DialogFragmentAdapter(fa: FragmentActivity, val mainContent: String) : FragmentStateAdapter(fa) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        // Positions 0, 1 and 2 map to the three pages in order, and any other position falls back
        // to the first page.
        return when (position) {

            0 -> DialogFragment1(mainContent)
            1 -> DialogFragment2(mainContent)
            2 -> DialogFragment3(mainContent)
            else -> DialogFragment1(mainContent)
        }
    }
}
