package com.renvifen.voicechanger.ui.fragments

import android.content.Intent
import android.os.Environment
import com.blankj.utilcode.util.ToastUtils
import com.renvifen.voicechanger.net.model.ChangeHistoryResponse
import com.renvifen.voicechanger.ui.activities.VoiceEditActivity
import com.renvifen.voicechanger.ui.fragments.dialog.ShareDialogFragment
import com.renvifen.voicechanger.utils.SpUtil
import java.io.File

/**
 * ChangeHistoryFragment's share sheet choices. Each acts on the row at the fragment's curPosition:
 * WeChat / QQ share it with a delay, edit opens it in VoiceEditActivity, delete removes it on the
 * server.
 */
class OptSelectListenerImpl(private val fragment: ChangeHistoryFragment) :
    ShareDialogFragment.OptSelectListener {

    override fun onWx() {
        share("wx")
    }

    override fun onQQ() {
        share("qq")
    }

    override fun onDelete() {
        fragment.deleteChangeHistory(fragment.curPosition)
    }

    override fun onEdit() {
        val item = currentItem() ?: return
        val activity = fragment.activity ?: return
        // VoiceEditActivity downloads the voice itself from the row's address.
        val intent = Intent(activity, VoiceEditActivity::class.java)
        intent.putExtra("key_change_history_data", item)
        activity.startActivity(intent)
    }

    private fun currentItem(): ChangeHistoryResponse.Data? =
        fragment.changeHistoryData.getOrNull(fragment.curPosition)

    /**
     * The voice is kept in the public Music folder under the last part of its address. A non-VIP
     * user with both ad switches on and no earned share watches a rewarded video first (the
     * video dialog then plays downFile); everyone else gets the delay picker, after the download
     * when the voice is not on disk yet.
     */
    private fun share(to: String) {
        fragment.shareTo = to
        val item = currentItem() ?: return
        val url = item.mp3Address
        if (url.isNullOrEmpty()) {
            ToastUtils.showShort("音频加载错误")
            return
        }
        val name = url.substring(url.lastIndexOf("/") + 1)
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), name)
        fragment.fileName = name
        val fragmentManager = fragment.fragmentManager ?: return
        if (!SpUtil.getBoolean("key_user_is_vip") && SpUtil.getBoolean("ad_all") &&
            SpUtil.getBoolean("ad_jili_video") && fragment.shareCount == 0
        ) {
            fragment.downFile = file
            fragment.lookVideoDialog.show(fragmentManager, "lookVideoDialog")
        } else if (file.exists()) {
            fragment.downFile = file
            fragment.selectDelayDialog.show(fragmentManager, "selectDelayDialog")
        } else {
            // downAudio sets downFile and opens the delay picker once the file is written.
            fragment.downAudio(file, url)
        }
    }
}
