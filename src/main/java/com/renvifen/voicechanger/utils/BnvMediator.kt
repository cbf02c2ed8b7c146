/*
 * Keeps a four-page ViewPager2 and a custom bottom bar in step. Taps on the bar's four items only
 * move the pager. The pager's page-change callback is the one place that repaints the bar and,
 * when a MainViewModel is given, writes the selected index, title and recording flag into it. The
 * bar therefore follows the pager whether the page changed by a tap, a swipe or code, and attach
 * wires both directions.
 */
package com.renvifen.voicechanger.utils

import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.databinding.ActivityMainBinding
import com.renvifen.voicechanger.viewmodel.MainViewModel

/**
 * 主界面切换布局同时改变底部导航栏
 */
class BnvMediator(
    private val binding: ActivityMainBinding,
    private val vp2: ViewPager2,
    private var vm: MainViewModel?
) {
    /**
     * Registers the page callback first, then runs block, then sets the click listeners. Because
     * the callback is already in place when block runs, any page change that block causes is
     * delivered to it and shows in the bar and view model. Calling attach twice registers a second
     * callback, and every page change then runs the updates twice.
     */
    fun attach(block: () -> Unit) {

        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setBnvState(position)
                // With a null view model only the bar is repainted. titleIndex is set for every
                // position, but title and isRecording change only for 0 to 3; any other position
                // leaves them as they were.
                vm?.apply {
                    titleIndex.value = position
                    when (position) {
                        0 -> {
                            title.value = "语音包"
                            isRecording.value = false

                        }
                        1 -> {
                            title.value = "变声"
                            isRecording.value = false
                        }
                        2 -> {
                            title.value = "记录"
                            // Position 2 is the only page that sets isRecording to true; moving to
                            // any of the other three pages sets it back to false.
                            isRecording.value = true

                        }
                        3 -> {
                            title.value = "我的"
                            isRecording.value = false
                        }
                    }
                }
            }
        })
        block.invoke()
        //语音包
        binding.navVoicePackage.setOnClickListener {
            // false turns off the smooth-scroll animation. The pager still reports the new page,
            // so the callback above, not this listener, updates the bar and view model.
            vp2.setCurrentItem(0, false)
        }
        //变声
        binding.navChange.setOnClickListener {
            vp2.setCurrentItem(1, false)
        }
        //记录
        binding.navRecording.setOnClickListener {
            vp2.setCurrentItem(2, false)
        }
        //我的
        binding.navMine.setOnClickListener {
            vp2.setCurrentItem(3, false)
        }

    }

    /**
     * 设置底部导航栏改变
     */
    private fun setBnvState(position: Int) {
        // Every branch sets all four items, so no earlier highlight survives. For example,
        // position 2 gives the recording item its pressed icon and #677DE0 text, and the other
        // three their unpressed icon and #ABABAB. A position outside 0 to 3 matches no branch and
        // leaves the bar unchanged.
        when (position) {
            0 -> {
                binding.navChangeImg.setImageResource(R.mipmap.nav_change_unpress)
                binding.navChangeText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navVoicePackageImg.setImageResource(R.mipmap.nav_package_press)
                binding.navVoicePackageText.setTextColor(Color.parseColor("#677DE0"))

                binding.navRecordingImg.setImageResource(R.mipmap.nav_recording_unpress)
                binding.navRecordingText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navMineImg.setImageResource(R.mipmap.nav_mine_unpress)
                binding.navMineText.setTextColor(Color.parseColor("#ABABAB"))
            }
            1 -> {
                binding.navChangeImg.setImageResource(R.mipmap.nav_change_press)
                binding.navChangeText.setTextColor(Color.parseColor("#677DE0"))

                binding.navVoicePackageImg.setImageResource(R.mipmap.nav_package_unpress)
                binding.navVoicePackageText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navRecordingImg.setImageResource(R.mipmap.nav_recording_unpress)
                binding.navRecordingText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navMineImg.setImageResource(R.mipmap.nav_mine_unpress)
                binding.navMineText.setTextColor(Color.parseColor("#ABABAB"))
            }
            2 -> {
                binding.navChangeImg.setImageResource(R.mipmap.nav_change_unpress)
                binding.navChangeText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navVoicePackageImg.setImageResource(R.mipmap.nav_package_unpress)
                binding.navVoicePackageText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navRecordingImg.setImageResource(R.mipmap.nav_recording_press)
                binding.navRecordingText.setTextColor(Color.parseColor("#677DE0"))

                binding.navMineImg.setImageResource(R.mipmap.nav_mine_unpress)
                binding.navMineText.setTextColor(Color.parseColor("#ABABAB"))
            }
            3 -> {
                binding.navChangeImg.setImageResource(R.mipmap.nav_change_unpress)
                binding.navChangeText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navVoicePackageImg.setImageResource(R.mipmap.nav_package_unpress)
                binding.navVoicePackageText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navRecordingImg.setImageResource(R.mipmap.nav_recording_unpress)
                binding.navRecordingText.setTextColor(Color.parseColor("#ABABAB"))

                binding.navMineImg.setImageResource(R.mipmap.nav_mine_press)
                binding.navMineText.setTextColor(Color.parseColor("#677DE0"))
            }
        }
    }
}
