package com.renvifen.voicechanger.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.base.BaseFragment
import com.renvifen.voicechanger.databinding.FragmentVoicePackageBinding

/**
 * 变声包页: one tab per pack type, each page a PackageListFragment of that type.
 */
class VoicePackageFragment : BaseFragment() {

    override fun getLayoutRes(): Int = R.layout.fragment_voice_package

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding? {
        val binding = FragmentVoicePackageBinding.bind(view)
        // The server has no call listing the types, so they come from resources; each name is
        // sent as getBSType's typeName.
        val packTypes = resources.getStringArray(R.array.pack_type)
        binding.packVp.adapter = PackTypePagerAdapter(packTypes)
        // The tabs take their titles from the adapter and follow the pager both ways.
        binding.mTabLay.setupWithViewPager(binding.packVp)
        return binding
    }

    /**
     * Pages are children of this fragment, so they live and die with it. Only the page in front
     * is resumed.
     */
    private inner class PackTypePagerAdapter(private val packTypes: Array<String>) :
        FragmentStatePagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = packTypes.size

        override fun getItem(position: Int): Fragment {
            val fragment = PackageListFragment.getInstance()
            // PackageListFragment reads its type from this argument.
            val bundle = Bundle()
            bundle.putString("KEY_PACK_TYPE", packTypes[position])
            fragment.arguments = bundle
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence = packTypes[position]
    }
}
