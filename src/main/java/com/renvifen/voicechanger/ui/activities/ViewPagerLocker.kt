/*
 * Works as a callable that, when run, stops the user from swiping the binding's vp2Main pager. It
 * can be passed wherever a () -> Unit is expected.
 */
package com.renvifen.voicechanger.ui.activities

import com.renvifen.voicechanger.databinding.ActivityMainBinding

class ViewPagerLocker(
    private val binding: ActivityMainBinding
) : () -> Unit {
    override fun invoke() {
        setUserInputDisabled()
    }

    private fun setUserInputDisabled() {
        binding.vp2Main.isUserInputEnabled = false
    }
}
