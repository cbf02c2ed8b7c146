/*
 * Wraps a custom-styled Dialog that shows a text message above an animated voice wave, with its
 * window typed as an overlay so it can appear over other apps. The constructor inflates the
 * layout, builds the dialog and sets up the wave bars. Each show call sets the text and then
 * starts the dialog and the animation together, and close stops the animation before dismissing.
 */
package com.renvifen.voicechanger.ui.windows;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvifen.voicechanger.R;

import me.xfans.lib.voicewaveview.VoiceWaveView;

public class RecordingDialog {
    Dialog mLoadingDialog;
    VoiceWaveView voiceWaveView;
    private String mMsg;
    private TextView mTextView;

    public RecordingDialog(Context context, String msg) {
        mMsg = msg;
        View view = LayoutInflater.from(context).inflate(R.layout.recording_dialog, null);// 得到加载view
        LinearLayout layout = view.findViewById(R.id.dialog_view);// 加载布局
        voiceWaveView = view.findViewById(R.id.recording_vwv);
        mTextView = view.findViewById(R.id.recording_text);
        mLoadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        mLoadingDialog.setContentView(layout,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlay windows; older versions
        // use TYPE_PHONE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mLoadingDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            mLoadingDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        initVwv();
    }

    /**
     * Shared by both show methods so the dialog and the wave animation always start together.
     */
    private void baseShow() {
        mLoadingDialog.show();
        voiceWaveView.start();
    }

    public void show() {
        mTextView.setText(mMsg);
        // Clears any title left over from an earlier show(String).
        mLoadingDialog.setTitle("");
        baseShow();
    }

    public void setCanceledOnTouchOutside(boolean canceled) {
        mLoadingDialog.setCanceledOnTouchOutside(canceled);
    }

    /**
     * Unlike show(), this also sets the window title, and the message is not stored, so a later
     * show() reverts to the constructor's text.
     */
    public void show(String msg) {
        mTextView.setText(msg);
        mLoadingDialog.setTitle(msg);
        baseShow();
    }

    public void close() {
        if (null != mLoadingDialog) {
            voiceWaveView.stop();
            mLoadingDialog.dismiss();
        }
    }

    public void setCancelable(boolean cancelable) {
        mLoadingDialog.setCancelable(cancelable);
    }

    public boolean isShowing() {
        if (null != mLoadingDialog) {
            return mLoadingDialog.isShowing();
        }
        return false;
    }

    /**
     * Adds one header bar, five body bars and one footer bar to the wave view in this order,
     * passing the numbers to the library as given.
     */
    private void initVwv() {
        voiceWaveView.addHeader(1);
        voiceWaveView.addBody(11);
        voiceWaveView.addBody(31);
        voiceWaveView.addBody(50);
        voiceWaveView.addBody(29);
        voiceWaveView.addBody(7);
        voiceWaveView.addFooter(3);
    }
}
