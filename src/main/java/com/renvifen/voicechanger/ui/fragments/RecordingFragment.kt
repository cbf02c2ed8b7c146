/*
 * Builds a two-page screen: a ViewPager2 with the change history and favorite history pages, and
 * two TextViews above it that act as tabs. mediator links them both ways. Tapping a header moves
 * the pager to that page, and every page change recolours the headers so the selected one uses
 * nav_text_press.
 */
package com.renvifen.voicechanger.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.MainViewPagerAdapter
import com.renvifen.voicechanger.base.BaseFragment
import com.renvifen.voicechanger.databinding.FragmentRecordingBinding

class RecordingFragment : BaseFragment() {

    /**
     * The list holds lambdas rather than fragment instances, and its order fixes page positions 0
     * and 1, which the click handlers and colour switch rely on.
     */
    private val fragments = arrayListOf<() -> Fragment>({
        ChangeHistoryFragment()
    }, {
        FavoriteHistoryFragment()
    })

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding? {
        val binding = FragmentRecordingBinding.bind(view)
        mediator(binding.recordingVp2, binding.tvChangeHistory, binding.tvFavoriteHistory)
        return binding
    }

    private fun mediator(
        recordingVp2: ViewPager2,
        tvChangeHistory: TextView,
        tvFavoriteHistory: TextView
    ) {
        // When the fragment has no activity, the adapter is set to null and the pager shows no
        // pages.
        recordingVp2.adapter = activity?.let {
            MainViewPagerAdapter(it, fragments)
        }
        recordingVp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only positions 0 and 1 exist, so no other case is handled.
                when (position) {
                    0 -> {
                        tvChangeHistory.setTextColor(resources.getColor(R.color.nav_text_press))
                        tvFavoriteHistory.setTextColor(resources.getColor(R.color.pack_title_color))
                    }
                    1 -> {
                        tvChangeHistory.setTextColor(resources.getColor(R.color.pack_title_color))
                        tvFavoriteHistory.setTextColor(resources.getColor(R.color.nav_text_press))
                    }
                }
            }

        })
        tvChangeHistory.setOnClickListener {
            recordingVp2.currentItem = 0
        }
        tvFavoriteHistory.setOnClickListener {
            recordingVp2.currentItem = 1
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_recording
    }
}
