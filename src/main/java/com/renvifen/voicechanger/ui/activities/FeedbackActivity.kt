/*
 * Collects a feedback text of up to 200 characters and a phone number or email, checks them and
 * posts them to the server through Retrofit, with a loading dialog shown for the request. Photos
 * reach the grid by this path: a storage permission result opens the system picker, and the picked
 * image's file path is added to the grid through the adapter. The adapter shares photoList with
 * the activity. On each resume, a banner ad loads into adContainer for non-VIP users when both ad
 * flags are set.
 */
package com.renvifen.voicechanger.ui.activities

import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.cgf.ad.ad.CSJAdvHelper
import com.cgf.ad.ad.OnSuccessListener
import com.renvifen.network.network.KtRetrofit
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.adapter.FeedbackGridAdapter
import com.renvifen.voicechanger.base.BaseActivity
import com.renvifen.voicechanger.databinding.ActivityFeedbackBinding
import com.renvifen.voicechanger.net.model.IsFavoriteResponse
import com.renvifen.voicechanger.net.service.VoiceChangerService
import com.renvifen.voicechanger.ui.fragments.dialog.LoadingDialog
import com.renvifen.voicechanger.utils.PermissionUtil
import com.renvifen.voicechanger.utils.SpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    override fun getLayoutRes() = R.layout.activity_feedback

    /**
     * Starts with the single entry "default", and this same list object is handed to the adapter,
     * so the grid is built from it.
     */
    val photoList = arrayListOf("default")
    /**
     * Lazy, so the adapter is built on first use in initView, once the activity and its
     * supportFragmentManager exist.
     */
    val feedbackGridAdapter: FeedbackGridAdapter by lazy {
        FeedbackGridAdapter(this, photoList, supportFragmentManager)
    }

    /**
     * One dialog instance is reused for every submission, so each path in sendFeedback must
     * dismiss it.
     */
    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog()
    }

    override fun initView() {
        super.initView()
        mBinding.feedbackGrid.adapter = feedbackGridAdapter
        setListener()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so changes to the stored flags apply the next time the screen
        // is shown.
        if (!SpUtil.getBoolean("key_user_is_vip")){
            if (SpUtil.getBoolean("ad_all") && SpUtil.getBoolean("ad_banner")){
                loadBannerAd()
            }
        }
    }

    private fun loadBannerAd() {
        // Both callbacks are empty, so whether the ad loads has no effect on this screen.
        CSJAdvHelper.loadCSJBannerAdv(this@FeedbackActivity, "YOUR_BANNER_AD_ID", mBinding.adContainer, object : OnSuccessListener {
            override fun onComplete(type: Int, gold: Int, isNormal: Boolean) {

            }

            override fun onFail(type: Int) {

            }

        })
    }

    private fun setListener() {
        mBinding.goBack.setOnClickListener {
            finish()
        }
        mBinding.etFeedback.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, 205 characters show "205/200".
                mBinding.textCounter.text = "${s?.length}" + "/200"
                // Going past 200 only turns the counter red and does not block typing, so the
                // submit handler checks the limit again.
                if (s!!.length > 200) {
                    mBinding.textCounter.setTextColor(resources.getColor(R.color.color_red))
                } else {
                    mBinding.textCounter.setTextColor(resources.getColor(R.color.feedback_text_color))
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        mBinding.feedbackCommit.setOnClickListener {
            // The checks run in order: empty feedback, then empty contact, then length over 200.
            // The first that fails shows a toast and stops. Emptiness is tested before trimming,
            // so input of only spaces passes here but is sent as an empty string.
            if (mBinding.etFeedback.text.isEmpty()) {
                Toast.makeText(this@FeedbackActivity, "请输入反馈内容!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (mBinding.etEmail.text.isEmpty()) {
                Toast.makeText(this@FeedbackActivity, "请输入手机号或邮箱!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                // The length is measured before trimming, so 199 characters plus two trailing
                // spaces are rejected.
                if (mBinding.etFeedback.text.length > 200) {
                    Toast.makeText(this@FeedbackActivity, "反馈内容字数超过限制!", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {
                    val mEtFeedBackContent = mBinding.etFeedback.text.toString().trim()
                    val mEtEmailContent = mBinding.etEmail.text.toString().trim()
                    sendFeedback(mEtEmailContent, mEtFeedBackContent)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PermissionUtil.PHOTO_ALBUM_REQUEST_CODE -> {
                // If the picker is cancelled, the method returns and the grid is left unchanged.
                if (resultCode != RESULT_OK) {
                    return
                }
                // Resolves the picked content URI to a file path by reading the DATA column of the
                // first row.
                val proj = arrayOf(MediaStore.Images.Media.DATA)
                val cursor = managedQuery(data?.data, proj, null, null, null)
                val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)

                cursor.moveToFirst()
                val imagePath = cursor.getString(columnIndex)
                feedbackGridAdapter.addImg(imagePath)
            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PermissionUtil.PERMISSION_WRITE_STORAGE_REQUEST_CODE -> {
                // Only the first grant result is checked. If it is granted, the picker opens;
                // otherwise a toast is shown.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    goPhotoAlbum()
                } else {
                    Toast.makeText(this, "存储空间读取权限授予失败！", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    ////调用系统相册-选择图片
    fun goPhotoAlbum() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // The result comes back to onActivityResult under PHOTO_ALBUM_REQUEST_CODE.
        startActivityForResult(intent, PermissionUtil.PHOTO_ALBUM_REQUEST_CODE)
    }

    private fun sendFeedback(emailOrTel: String, feedbackDesc: String) {
        // The dialog is shown before the user id check, which is why both branches below dismiss
        // it.
        loadingDialog.show(supportFragmentManager, "LoadingDialog")
        val userId = SpUtil.getString("key_user_id")
        // Without a stored user id, no request is sent and the feedback fails.
        if (userId != null) {
            KtRetrofit.getService(VoiceChangerService::class.java)
                .sendFeedback("21", "20", userId, 4, emailOrTel, feedbackDesc, "")
                .enqueue(object : Callback<IsFavoriteResponse> {
                    override fun onResponse(call: Call<IsFavoriteResponse>, response: Response<IsFavoriteResponse>) {
                        loadingDialog.dismiss()
                        // A missing body maps to 0 and counts as a failure. Only code 1 is treated
                        // as success.
                        val code = response.body()?.code ?: 0
                        if (code == 1) {
                            ToastUtils.showShort("反馈成功")
                        } else {
                            ToastUtils.showShort("反馈失败")
                        }
                    }

                    // Reached when no usable response arrives, such as a network error. The dialog
                    // is dismissed here as well.
                    override fun onFailure(call: Call<IsFavoriteResponse>, t: Throwable) {
                        loadingDialog.dismiss()
                        ToastUtils.showShort("反馈失败")
                    }
                })
        } else {
            loadingDialog.dismiss()
            ToastUtils.showShort("反馈失败")
        }
    }
}
