/*
 * Shows one sound pack: its header, a paged list of its voices and a favorite toggle. The header
 * uses the pack passed in the intent extras, and the list comes from the pack-detail endpoint.
 * initView shows the loading dialog, wires the RecyclerView and pull-to-refresh, requests page 1
 * and asks whether the user has favorited the pack. Paging state lives in `page`, and loaded items
 * build up in detailList, which the adapter also holds. onResume may load ads depending on stored
 * flags, and onDestroy stops any voice still playing.
 */
package com.renvifen.voicechanger.ui.activities

import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.PackDetailAdapter
import com.renvifen.voicechanger.base.BaseActivity
import com.renvifen.voicechanger.databinding.ActivityPackDetailBinding
import com.renvifen.voicechanger.net.model.IsFavoriteResponse
import com.renvifen.voicechanger.net.model.PackDetailResponse
import com.renvifen.voicechanger.net.model.PackListResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.utils.SpUtil
import com.renvifen.voicechanger.utils.VoicePlayer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PackDetailActivity : BaseActivity<ActivityPackDetailBinding>() {

    /**
     * Callers must put a PackListResponse.Data under this key; the non-null cast fails on first
     * access, which happens in initView.
     */
    val detail by lazy { intent.extras?.getSerializable("key_pack_detail") as PackListResponse.Data }
    /**
     * One dialog instance serves both the list load and the favorite toggle; the callbacks below
     * dismiss it.
     */
    val loadingDialog by lazy { LoadingDialog() }

    /**
     * Next page to request: starts at 1, goes back to 1 on refresh, and advances only after an
     * accepted response.
     */
    var page = 1

    override fun onResume() {
        super.onResume()
        // Ads load only for non-VIP users, and only when the master flag ad_all and the flag for
        // that ad type are set; this runs on every resume.
        if (!SpUtil.getBoolean("key_user_is_vip")){
            if (SpUtil.getBoolean("ad_all")){
                if (SpUtil.getBoolean("ad_insert_ad")){
                    loadInsertAd()
                }
                if (SpUtil.getBoolean("ad_banner")){
                    loadBannerAd()
                }
            }
        }
    }

    override fun initView() {
        loadingDialog.show(supportFragmentManager, "LoadingDialog")
        mBinding.apply {
            goBack.setOnClickListener {
                this@PackDetailActivity.finish()
            }
            detail.let { data ->
                Glide.with(packDetailImg)
                    .load(data.img)
                    .into(packDetailImg)
                packDetailName.text = data.name
                voiceCount.text = data.total.toString()
            }
            initRv(packDetailRv)
            initSmartRefresh(detailRefresh)
            // page is still 1 on first creation, so the first page is fetched at once; its
            // callback dismisses the dialog shown above.
            if (page == 1) getPackDetailList(detailRefresh)

            detailFavorite.setOnClickListener {
                loadingDialog.show(supportFragmentManager,"loadingDialog")
                favoriteOrNo(detailFavorite)
            }
            // Runs alongside the list request; the icon keeps its layout default until this
            // answers.
            getIsFavorite(detailFavorite)
        }
    }

    /**
     * Used by the favorite calls; getPackDetailList builds its own service each time.
     */
    val service by lazy { KtRetrofit.getService(VoiceChangerService::class.java) }

    /**
     * Local copy of the server's favorite state. favoriteOrNo flips it after a successful toggle,
     * so a tap made before getIsFavorite answers starts from false.
     */
    var isFavorite = false

    /**
     * The same list object is passed to the adapter and later to setData, so clearing it also
     * empties the adapter's data.
     */
    val detailList = ArrayList<PackDetailResponse.Data>()
    val detailAdapter by lazy {
        PackDetailAdapter(this, supportFragmentManager, detailList)
    }

    private fun initRv(rv: RecyclerView) {
        rv.apply {
            layoutManager = let {
                LinearLayoutManager(this@PackDetailActivity).apply {
                    orientation = RecyclerView.VERTICAL
                }
            }
            adapter = detailAdapter
        }
    }

    private fun initSmartRefresh(sr: SmartRefreshLayout) {
        sr.apply {
            // Resetting to 1 makes the response clear the list instead of appending to it.
            setOnRefreshListener {
                page = 1
                getPackDetailList(this)
            }
            setOnLoadMoreListener {
                getPackDetailList(this)
            }
        }
    }

    private fun getPackDetailList(detailRefresh: SmartRefreshLayout) {
        val service = KtRetrofit.getService(VoiceChangerService::class.java)
        // Pages hold 25 items, and the page sent is the current value of `page`.
        service.getPackDetail(detail.id, page, 25).enqueue(object : Callback<PackDetailResponse> {
            override fun onResponse(
                call: Call<PackDetailResponse>,
                response: Response<PackDetailResponse>
            ) {
                loadingDialog.dismissAllowingStateLoss()
                val code = response.body()?.code
                val datas = response.body()?.datas
                // Page 1 replaces the list and any later page appends to it. A code other than 1,
                // or a missing body, stops both indicators and leaves page unchanged, so the next
                // pull asks for the same page again.
                when {
                    code == 1 && page == 1 -> {
                        detailList.clear()
                        datas?.let { detailList.addAll(it) }
                    }
                    code == 1 && page != 0 -> {
                        datas?.let { detailList.addAll(it) }
                    }
                    else -> {
                        detailRefresh.finishRefresh()
                        detailRefresh.finishLoadMore()
                        ToastUtils.showShort(getString(R.string.loadding_error))
                        return
                    }
                }
                // An empty page after earlier results means the end of the list
                if (datas?.size == 0 && detailList.size > 0) {
                    detailRefresh.finishRefresh()
                    detailRefresh.finishLoadMore()
                    ToastUtils.showShort(getString(R.string.no_more_data))
                    // page is not advanced here, so each further load-more requests the same empty
                    // page again.
                    return
                }
                detailAdapter.setData(detailList)
                detailRefresh.finishRefresh()
                detailRefresh.finishLoadMore()
                // For example, after the first load page is 2; a load-more appends page 2 and sets
                // page to 3.
                ++page
            }

            // A network failure also keeps page, so a retry fetches the same page.
            override fun onFailure(call: Call<PackDetailResponse>, t: Throwable) {
                loadingDialog.dismissAllowingStateLoss()
                LogUtils.e("onFailure "+t.message)
                ToastUtils.showShort(getString(R.string.loadding_error))
                detailRefresh.finishRefresh()
                detailRefresh.finishLoadMore()
            }
        })
    }

    private fun getIsFavorite(img: ImageView) {
        val userId = SpUtil.getString("key_user_id")
        // With no stored user id no request is made, and isFavorite stays false.
        userId?.let {
            service.getIsFavorite(it, detail.id)
                .enqueue(object : Callback<IsFavoriteResponse> {
                    override fun onResponse(
                        call: Call<IsFavoriteResponse>,
                        response: Response<IsFavoriteResponse>
                    ) {
                        val code = response.body()?.code
                        LogUtils.e("用户是否收藏 id = ${detail.id} code = $code")
                        runOnUiThread {
                            // Code 1 means favorited; any other code, including a missing body,
                            // shows the pack as not favorited.
                            if (code == 1) {
                                isFavorite = true
                                img.setImageResource(R.mipmap.ic_favorite)
                            } else {
                                isFavorite = false
                                img.setImageResource(R.mipmap.ic_unfavorite)
                            }
                        }
                    }

                    // Failure only logs, leaving isFavorite and the icon as they were.
                    override fun onFailure(call: Call<IsFavoriteResponse>, t: Throwable) {
                        LogUtils.e("用户是否收藏 code = " + t.message)
                    }
                })
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_pack_detail
    }

    override fun onDestroy() {
        super.onDestroy()
        // VoicePlayer is a shared instance, so playback started from this list would otherwise go
        // on after the screen closes.
        VoicePlayer.getInstance().run {
            if (isPlay)
                stopVoice()
        }
    }

    private fun favoriteOrNo(img: ImageView) {
        val userId = SpUtil.getString("key_user_id")
        userId?.let {
            // One endpoint toggles the state. The reply carries only a success code, so the new
            // state comes from flipping isFavorite locally.
            service.favoriteOrNo(it, detail.id, "26", "21")
                .enqueue(object : Callback<IsFavoriteResponse> {
                    override fun onResponse(
                        call: Call<IsFavoriteResponse>,
                        response: Response<IsFavoriteResponse>
                    ) {
                        loadingDialog.dismiss()
                        Log.d("--isf", ""+response.body()?.result+""+ response.body()?.code.toString());
                        val code = response.body()?.code
                        // On a failed toggle isFavorite and the icon stay unchanged.
                        if (code != 1) {
                            ToastUtils.showShort("收藏失败!NULL！")
                            return
                        }
                        isFavorite = !isFavorite
                        runOnUiThread {
                            if (isFavorite) {
                                img.setImageResource(R.mipmap.ic_favorite)
                                ToastUtils.showShort("收藏成功！")
                            } else {
                                img.setImageResource(R.mipmap.ic_unfavorite)
                                ToastUtils.showShort("已取消收藏！")
                            }
                        }
                    }

                    override fun onFailure(call: Call<IsFavoriteResponse>, t: Throwable) {
                        loadingDialog.dismiss()
                        ToastUtils.showShort(getString(R.string.loadding_error))
                    }
                })
        } ?: loadingDialog.dismiss()

    }

    private fun loadInsertAd() {
        // Requests an interstitial ad for this slot; both callbacks are empty, so its result has
        // no effect on the screen.
        CSJAdvHelper.loadCSJCPAdv(this,"YOUR_INSERT_AD_SLOT_ID",1,object : OnSuccessListener{
            override fun onFail(type: Int) {
            }

            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
            }
        })
    }

    private fun loadBannerAd() {
        // Loads a banner into adContainer; as with the interstitial, its callbacks do nothing.
        CSJAdvHelper.loadCSJBannerAdv(this,"YOUR_BANNER_AD_SLOT_ID",mBinding.adContainer,object : OnSuccessListener{
            override fun onFail(type: Int) {
            }

            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
            }
        })
    }

}
