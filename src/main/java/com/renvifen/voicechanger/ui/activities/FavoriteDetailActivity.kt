/*
 * Shows one favorited voice pack. The header comes from the pack passed in the launching intent,
 * its voices load page by page into a list, and a button toggles whether the current user has
 * favorited it. initView wires the views and starts both the first page request and the
 * favorite-state query. After that, the pull-to-refresh and load-more listeners drive further
 * requests through the shared page counter and favoriteDetailList, which the adapter displays.
 * Each loading dialog, shown at startup or on a toggle, is dismissed by the matching network
 * callback; ads may load on resume for non-VIP users.
 */
package com.renvifen.voicechanger.ui.activities

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.FavoriteDetailAdapter
import com.renvifen.voicechanger.base.BaseActivity
import com.renvifen.voicechanger.databinding.ActivityFavoriteDetailBinding
import com.renvifen.voicechanger.net.model.FavoriteListResponse
import com.renvifen.voicechanger.net.model.IsFavoriteResponse
import com.renvifen.voicechanger.net.model.PackDetailResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.utils.SpUtil
import com.renvifen.voicechanger.utils.VoicePlayer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.widget.ImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FavoriteDetailActivity : BaseActivity<ActivityFavoriteDetailBinding>() {
    /**
     * Local copy of the server's favorite state. getIsFavorite sets it, favoriteOrNo flips it only
     * after a successful toggle, and it alone decides which icon favoriteOrNo draws.
     */
    var isFavorite = false
    val loadingDialog:LoadingDialog by lazy {
        LoadingDialog()
    }
    /**
     * Next page to request, starting at 1. A refresh resets it to 1, and each successful,
     * non-empty load advances it by one.
     */
    var page=1
    /**
     * Backing list that responses clear or append to; the adapter is built over this same list.
     */
    val favoriteDetailList = arrayListOf<PackDetailResponse.Data>()
    val favoriteDetailAdapter:FavoriteDetailAdapter by lazy {
        FavoriteDetailAdapter(this,
            supportFragmentManager, favoriteDetailList)
    }
    /**
     * The launching intent must carry a Serializable under this key. If it is missing, the
     * non-null cast throws on first access, which happens in initView.
     */
    val detail: FavoriteListResponse.Data by lazy {
        intent.extras?.getSerializable("KEY_PACK_DETAIL_FAVORITE") as FavoriteListResponse.Data
    }
    val service: VoiceChangerService by lazy {
        KtRetrofit.getService(VoiceChangerService::class.java)
    }
    override fun getLayoutRes(): Int {
        return R.layout.activity_favorite_detail
    }

    override fun initView() {
        // Dismissed by the first page response, whether it succeeds or fails.
        loadingDialog.show(supportFragmentManager,"LoadingDialog")
        mBinding.goBack.setOnClickListener {
            finish()
        }
        Glide.with(mBinding.packDetailImg).load(detail.img).into(mBinding.packDetailImg)
        mBinding.packDetailName.text=detail.name
        mBinding.voiceCount.text = detail.total.toString()
        initRv(mBinding.packDetailRv)
        initSmartRefresh(mBinding.detailRefresh)
        if (page==1){
            getPackDetailList(mBinding.detailRefresh)
        }
        mBinding.detailFavorite.setOnClickListener {
            loadingDialog.show(supportFragmentManager,"loadingDialog")
            favoriteOrNo(mBinding.detailFavorite)
        }
        // Runs alongside the page request; its result only sets isFavorite and the favorite icon.
        getIsFavorite(mBinding.detailFavorite)
    }
    override fun onResume() {
        super.onResume()

            /*判断是否是VIP*/
            val isVip = SpUtil.getBoolean("key_user_is_vip")
            /*获取广告总开关本地配置*/
            val adAll = SpUtil.getBoolean("ad_all")
            // Ads are requested only when the user is not VIP, the global ad switch is on and that
            // ad type's switch is on. Because this runs on every resume, coming back to the screen
            // requests them again.
            if (!isVip) {
                if (adAll) {
                    if (SpUtil.getBoolean("ad_insert_ad")){
                        /*拉取插屏广告*/
                        loadInsertAd()
                    }
                    if (SpUtil.getBoolean("ad_banner")){
                        /*拉取banner广告*/
                        loadBannerAd()
                    }
                }
            }

    }
    private fun loadBannerAd() {
        // The banner is placed into adContainer; both success and failure are ignored.
        CSJAdvHelper.loadCSJBannerAdv(this, "946394078", mBinding.adContainer, object:
            OnSuccessListener {
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
            }

            override fun onFail(type: Int) {
            }

        })
    }

    private fun initRv(rv: RecyclerView) {
        rv.layoutManager=LinearLayoutManager(this@FavoriteDetailActivity).apply {
            orientation=LinearLayoutManager.VERTICAL
        }
        rv.adapter=favoriteDetailAdapter
    }
    private fun initSmartRefresh(sr: SmartRefreshLayout) {
        sr.apply {
            setOnRefreshListener {
                // Resetting to page 1 makes the next response clear the list instead of appending
                // to it.
                page=1
                getPackDetailList(sr)
            }
            setOnLoadMoreListener {
                getPackDetailList(sr)
            }
        }
    }
    private fun getPackDetailList(detailRefresh: SmartRefreshLayout) {
        // Asks for 25 voices of the current page for this pack's bsTypeid.
        KtRetrofit.getService(VoiceChangerService::class.java).getPackDetail(detail.bsTypeid,page,25).enqueue(
            object:Callback<PackDetailResponse>{
                override fun onResponse(
                    call: Call<PackDetailResponse>,
                    response: Response<PackDetailResponse>
                ) {
                    loadingDialog.dismissAllowingStateLoss()
                    val code: Int? = response.body()?.code
                    val data: List<PackDetailResponse.Data>? = response.body()?.datas
                    // A successful first page replaces the list, and a successful later page is
                    // appended. Any other code stops the refresh and load-more animations, shows
                    // an error and leaves page unchanged.
                    if (code==1&&page==1){
                        favoriteDetailList.clear()
                        if (data != null) {
                            favoriteDetailList.addAll(data)
                        }
                    }else{
                        if (code==1&&page!=0){
                            if (data != null) {
                                favoriteDetailList.addAll(data)
                            }
                        }else{
                            detailRefresh.apply {
                                finishRefresh()
                                finishLoadMore()
                            }
                            ToastUtils.showShort(getString(R.string.loadding_error))
                            return
                        }
                    }
                    // An empty page after earlier data marks the end. For example, page 1 returns
                    // 25 items and page becomes 2; if page 2 then returns 0 items, the list keeps
                    // its 25, the no-more-data toast shows, and page stays 2, so the next
                    // load-more asks for page 2 again. Otherwise the adapter is refreshed and page
                    // advances.
                    if (data?.size==0&&favoriteDetailList.size>0){
                        detailRefresh.apply {
                            finishRefresh()
                            finishLoadMore()
                        }
                        ToastUtils.showShort(getString(R.string.no_more_data))
                    }else{
                        favoriteDetailAdapter.setData(favoriteDetailList)
                        detailRefresh.apply {
                            finishRefresh()
                            finishLoadMore()
                        }
                        page++
                    }
                }
                // A network failure keeps the list and page as they were, so a retry requests the
                // same page.
                override fun onFailure(call: Call<PackDetailResponse>, t: Throwable) {
                    loadingDialog.dismissAllowingStateLoss()
                    ToastUtils.showShort(getString(R.string.loadding_error))
                    detailRefresh.apply {
                        finishRefresh()
                        finishLoadMore()
                    }
                }
            }
        )
    }
    private fun getIsFavorite(img: ImageView) {
        val userId = SpUtil.getString("key_user_id")
        // Without a stored user id no query is sent and the icon is left as it is.
        if (userId != null) {
            service.getIsFavorite(userId,detail.bsTypeid).enqueue(
                object:Callback<IsFavoriteResponse>{
                    override fun onResponse(
                        call: Call<IsFavoriteResponse>,
                        response: Response<IsFavoriteResponse>
                    ) {
                        val code: Int? = response.body()?.code
                        runOnUiThread {
                            // Code 1 means favorited; any other code, or a missing body, shows the
                            // unfavorited icon.
                            if (code==1){
                                isFavorite=true
                                img.setImageResource(R.mipmap.ic_favorite)
                            }else{
                                isFavorite=false
                                img.setImageResource(R.mipmap.ic_unfavorite)
                            }
                        }
                    }
                    // A failed query leaves isFavorite and the icon unchanged.
                    override fun onFailure(call: Call<IsFavoriteResponse>, t: Throwable) {

                    }

                }
            )
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared player only if it is playing, so playback does not outlive this screen.
        val instance = VoicePlayer.getInstance()
        if (instance.isPlay){
            instance.stopVoice()
        }
    }
    private fun favoriteOrNo(img: ImageView) {
        val userId = SpUtil.getString("key_user_id")
        if (userId != null) {
            // The same call is used both to add and to remove the favorite, and the response code
            // reports whether the change was accepted.
            service.favoriteOrNo(userId,detail.bsTypeid,"26","21").enqueue(
                object:Callback<IsFavoriteResponse>{
                    override fun onResponse(
                        call: Call<IsFavoriteResponse>,
                        response: Response<IsFavoriteResponse>
                    ) {
                        loadingDialog.dismiss()
                        val code: Int? = response.body()?.code
                        // The flag flips only on code 1, so a rejected toggle redraws the icon
                        // from the unchanged state.
                        if (code==1){
                            //收藏/取消收藏成功
                            isFavorite=! isFavorite
                        }
                        runOnUiThread {
                            if (isFavorite){
                                img.setImageResource(R.mipmap.ic_favorite)
                            }else{
                                img.setImageResource(R.mipmap.ic_unfavorite)
                            }
                        }
                    }
                    override fun onFailure(call: Call<IsFavoriteResponse>, t: Throwable) {
                        loadingDialog.dismiss()
                        ToastUtils.showShort(getString(R.string.loadding_error))
                    }

                }
            )
        } else loadingDialog.dismiss()
    }
    private fun loadInsertAd() {
        // Requests an interstitial ad; its callbacks are empty, so a failure is silently ignored.
        CSJAdvHelper.loadCSJCPAdv(this, "946367104", 1, object :
            OnSuccessListener {
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {
            }

            override fun onFail(type: Int) {
            }

        })
    }
}
