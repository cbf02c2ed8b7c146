package com.renvifen.voicechanger.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.renvifen.voicechanger.ktx.getViewLifeCycleOwner

/**
 * Inflates getLayoutRes() and hands the view to bindView, where each page binds it and wires its
 * listeners. Subclasses keep the typed binding themselves.
 */
abstract class BaseFragment : Fragment() {

    // The binding bindView returned, kept only to tie it to the view lifecycle and unbind it.
    private var viewBinding: ViewDataBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindView runs once per view, before the fragment starts and resumes, so onResume can
        // rely on what it sets.
        val binding = bindView(view, savedInstanceState)
        // LiveData bound in the layout follows the view's lifecycle, not the fragment's.
        binding?.lifecycleOwner = getViewLifeCycleOwner()
        viewBinding = binding
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding?.unbind()
        viewBinding = null
    }

    abstract fun getLayoutRes(): Int

    /**
     * Binds [view] (inflated from getLayoutRes()) and returns the binding, or null when the page
     * keeps no binding.
     */
    abstract fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding?
}
