/*
 * Shows one pack type as a three-column grid, loaded 15 items at a time from VoiceChangerService,
 * and opens a pack's detail screen when an item is tapped. bindView reads the type from the
 * arguments, shows a loading dialog while no data is held, sets up the RecyclerView and
 * pull-to-refresh/load-more, then asks for the first page. getPackListData is the only loader: its
 * callback dismisses the dialog, replaces or extends packListData according to page, hands the
 * list to the adapter and advances page. A tap goes through checkAd, which either shows the video
 * prompt or opens the detail screen at once; clickedPack carries the tapped item across that
 * dialog.
 */
package com.renvifen.voicechanger.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.PackListAdapter
import com.renvifen.voicechanger.base.BaseFragment
import com.renvifen.voicechanger.databinding.FragmentPackageListBinding
import com.renvifen.voicechanger.net.model.PackListResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.activities.PackDetailActivity
import com.renvifen.voicechanger.ui.activities.VipActivity
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.ui.fragments.dialog.LookVideoDialogFragment
import com.renvifen.voicechanger.ui.fragments.impl.OnItemClick
import com.renvifen.voicechanger.utils.SpUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackageListFragment : BaseFragment() {

    /**
     * Set in bindView before the first request; as a lateinit, reading it before bindView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var typeName: String
    /**
     * The fragment and the adapter share this list: a refresh clears and refills it, and load-more
     * appends to it.
     */
    val packListData = arrayListOf<PackListResponse.Data>()
    lateinit var packListAdapter: PackListAdapter
    /**
     * Number of the next page to request. It starts at 1 and is reset to 1 by pull-to-refresh. It
     * rises by one only after a successful load, and stays the same on an error or on an empty
     * page while data is already held.
     */
    private var page = 1
    /**
     * Written by the item click and read by the dialog's look() callback.
     */
    var clickedPack: PackListResponse.Data? = null

    val packListService: VoiceChangerService by lazy {
        KtRetrofit.initConfig("http://www.service.example/")
            .getService(VoiceChangerService::class.java)
    }

    companion object {
        fun getInstance(): PackageListFragment {
            return PackageListFragment()
        }
    }

    var loadingDialog: LoadingDialog? = null
    /**
     * Lazy, so one dialog instance is built on first use and reused for every later tap; noLook
     * opens VipActivity and look plays the video ad.
     */
    val lookVideoDialog by lazy {
        LookVideoDialogFragment(object : LookVideoDialogFragment.LookVideoOptListener {
            override fun noLook() {
                activity?.let {
                    it.startActivity(Intent(it, VipActivity::class.java))
                }
            }

            override fun look() {
                // Relies on clickedPack having been set by the item click that opened this dialog.
                loadVideoAd(clickedPack!!)
            }

        })

    }

    override fun bindView(view: View, savedInstanceState: Bundle?): ViewDataBinding? {

        // With no arguments bundle, the safe call gives null and toString() turns it into the text
        // "null", which is then sent as the type.
        typeName = arguments?.getString("KEY_PACK_TYPE", "").toString()
        val binding = FragmentPackageListBinding.bind(view)
        // The dialog appears only while nothing has been loaded. When the view is recreated and
        // the list still holds data, no dialog is shown.
        if (packListData.size == 0) {
            fragmentManager?.let {
                loadingDialog = LoadingDialog()
                loadingDialog?.show(it, "loadingDialog")
            }
        }
        initRv(binding.packRv)
        initSmartRefresh(binding.smartRefresh)
        // A successful load leaves page at 2 or more, so a recreated view reuses the data it holds
        // instead of fetching again.
        if (page == 1) {
            getPackListData(binding.smartRefresh)
        }
        return binding
    }

    private fun initRv(rv: RecyclerView) {
        val packListAdapter = if (activity == null || context == null) null else PackListAdapter(
            activity!!,
            packListData
        )
        this.packListAdapter = packListAdapter!!
        this.packListAdapter.setOnItemClick(object : OnItemClick {
            override fun onclick(position: Int, pack: PackListResponse.Data) {
                clickedPack = pack
                checkAd(pack)
            }

        })
        // Every item takes one of three spans, so each row holds three items.
        val manager = GridLayoutManager(context, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        rv.layoutManager = manager
        rv.adapter = this.packListAdapter
    }

    private fun initSmartRefresh(sr: SmartRefreshLayout) {
        // Resetting page to 1 makes the callback clear the list before filling it; load-more keeps
        // the current page and appends.
        sr.setOnRefreshListener {
            page = 1
            getPackListData(sr)
        }
        sr.setOnLoadMoreListener {
            getPackListData(sr)
        }
    }

    fun getPackListData(smartRefresh: SmartRefreshLayout) {
        packListService.getPackListData(typeName, page, 15).enqueue(object :
            Callback<PackListResponse> {
            override fun onResponse(
                call: Call<PackListResponse>,
                response: Response<PackListResponse>
            ) {
                // The first load's dialog is dismissed on success and on failure, and it is nulled
                // so it is not dismissed twice.
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                val code = response.body()?.code
                val datas = response.body()?.datas
                // A code of 1 counts as success. Page 1 replaces the list and later pages append
                // to it. For example, after two loads page is 3, so load-more appends the items of
                // page 3.
                if (code == 1 && page == 1) {
                    packListData.clear()
                    datas?.let {
                        packListData.addAll(it)
                    }
                } else if (code == 1 && page != 0) {
                    datas?.let {
                        packListData.addAll(it)
                    }
                } else {
                    // Any other code, or a missing body, stops both indicators and shows the error
                    // toast without advancing page, so the next pull or load-more asks for the
                    // same page again.
                    smartRefresh.finishRefresh()
                    smartRefresh.finishLoadMore()
                    ToastUtils.showShort(R.string.loadding_error)
                    return
                }
                val res = datas?.size
                // An empty page with data already held shows "no more data" and leaves page as it
                // is. If the list is also empty, the code falls through and page still advances.
                if (res == 0 && packListData.size > 0) {
                    smartRefresh.finishRefresh()
                    smartRefresh.finishLoadMore()
                    ToastUtils.showShort(R.string.no_more_data)
                    return
                }
                // The adapter is given the same list instance it was built with.
                packListAdapter.setData(packListData)
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
                page++
            }

            override fun onFailure(call: Call<PackListResponse>, t: Throwable) {
                LogUtils.e("onFailure " + t.message)
                ToastUtils.showShort(R.string.loadding_error)
                if (loadingDialog != null) {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                smartRefresh.finishRefresh()
                smartRefresh.finishLoadMore()
            }
        })
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_package_list
    }

    private fun checkAd(pack: PackListResponse.Data) {
        // 非会员且广告总开关与激励视频开关都打开时，先提示观看激励视频
        if (!SpUtil.getBoolean("key_user_is_vip") &&
            SpUtil.getBoolean("ad_all") &&
            SpUtil.getBoolean("ad_jili_video")
        ) {
            fragmentManager?.let {
                lookVideoDialog.show(it, "lookVideoDialog")
            }
        } else {
            // VIP users, and any user with either switch off, go straight to the detail screen.
            startToActivity(pack)
        }
    }

    /**
     * The detail screen opens only from onComplete.
     */
    fun loadVideoAd(pack: PackListResponse.Data) {
        CSJAdvHelper.loadCSJVideo(
            activity,
            "YOUR_CSJ_VIDEO_SLOT_ID",
            1,
            object : OnSuccessListener {
                override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
                    startToActivity(pack)
                }

                override fun onFail(type: Int) {
                }

            })
    }

    /**
     * The pack travels as a Serializable extra under "key_pack_detail", so PackListResponse.Data
     * has to be Serializable; the Intent is built from App.context rather than from the fragment.
     */
    fun startToActivity(pack: PackListResponse.Data) {
        val intent = Intent(App.context, PackDetailActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("key_pack_detail", pack)
        intent.putExtras(bundle)
        startActivity(intent)
    }

}
