/*
 * Shows the user's favorited voice packs in a three-column grid with pull-to-refresh, loading them
 * from the server by the stored user id. bindView shows a loading dialog, builds the grid, sends
 * the first request and hooks refresh to repeat it. Every outcome then dismisses the dialog and
 * ends the refresh. Non-VIP users get a banner ad each time the fragment resumes.
 */
package com.renvifen.voicechanger.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.FavoriteListAdapter
import com.renvifen.voicechanger.base.BaseFragment
import com.renvifen.voicechanger.databinding.FragmentPackageListBinding
import com.renvifen.voicechanger.net.model.FavoriteListResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.utils.SpUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavoriteHistoryFragment : BaseFragment() {

    private val loading: LoadingDialog by lazy {
        LoadingDialog()
    }

    /**
     * This is the same list object handed to the adapter. It is cleared and refilled on each
     * successful reply, so repeated refreshes never duplicate entries.
     */
    private val dataList: MutableList<FavoriteListResponse.Data> = mutableListOf()

    private lateinit var mBinding: FragmentPackageListBinding
    /**
     * Set in initRv. The request callbacks call finishRefresh on it, so initRv must run before
     * getFavoriteList, as it does in bindView.
     */
    lateinit var refreshLayout: SmartRefreshLayout
    private var favoriteAdapter: FavoriteListAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.fragment_package_list
    }

    val service: VoiceChangerService by lazy {
        KtRetrofit.getService(VoiceChangerService::class.java)
    }

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding {
        // If fragmentManager is null, the dialog is never shown, but dismiss is still called
        // later.
        fragmentManager?.let {
            loading.show(it, "loading")
        }
        val binding = FragmentPackageListBinding.bind(view)
        mBinding = binding
        initRv(binding)
        getFavoriteList()
        binding.smartRefresh.setOnRefreshListener {
            getFavoriteList()
        }
        return binding
    }

    fun initRv(binding: FragmentPackageListBinding) {
        // With no attached activity the adapter stays null. The grid then has no adapter, and
        // setData is skipped.
        favoriteAdapter = activity?.let {
            FavoriteListAdapter(it, dataList)
        }

        val gridLayoutManager = GridLayoutManager(context, 3)
        // Every item takes 1 of the 3 spans, so items sit three to a row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        binding.packRv.layoutManager = gridLayoutManager
        binding.packRv.adapter = favoriteAdapter
        refreshLayout = binding.smartRefresh
    }

    override fun onResume() {
        super.onResume()
        // The VIP flag is read on every resume, so a change shows up on the next resume.
        // loadBannerAd reads the lateinit mBinding, so bindView must have run first.
        if(!SpUtil.getBoolean("key_user_is_vip")) {
            loadBannerAd()
        }
    }

    private fun getFavoriteList() {
        val userId = SpUtil.getString("key_user_id")
        // Without a stored user id, no request is sent and the loading ends at once.
        userId?.let {
            service.getFavoriteList(userId).enqueue(object : Callback<FavoriteListResponse> {
                override fun onResponse(
                    call: Call<FavoriteListResponse>,
                    response: Response<FavoriteListResponse>
                ) {
                    loading.dismiss()
                    refreshLayout.finishRefresh()
                    // A reply with no body, or with null datas, leaves the list as it was and
                    // shows no toast. An empty datas list clears the grid.
                    val datas = response.body()?.datas
                    datas?.let {
                        dataList.clear()
                        dataList.addAll(it)
                        favoriteAdapter?.setData(dataList)
                    }
                }

                override fun onFailure(call: Call<FavoriteListResponse>, t: Throwable) {
                    loading.dismiss()
                    refreshLayout.finishRefresh()
                    // Only transport or conversion errors reach this method. HTTP error codes go
                    // to onResponse instead.
                    ToastUtils.showShort(R.string.loadding_error)
                }

            })
        } ?: run {
            loading.dismiss()
            refreshLayout.finishRefresh()
        }
    }

    private fun loadBannerAd() {
        // Both listener callbacks are empty, so the result of the ad load is ignored.
        CSJAdvHelper.loadCSJBannerAdv(activity, "YOUR_CSJ_BANNER_AD_ID", mBinding.adContainer, object : OnSuccessListener {
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {

            }

            override fun onFail(type: Int) {
            }

        })
    }
}
