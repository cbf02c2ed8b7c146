/*
 * Shows a draggable floating overlay while the service runs, and restores its last saved screen
 * position. onCreate builds the overlay layout params from the saved coordinates, then calls
 * showFloatingWindow. That method inflates the layout and attaches it through WindowManager, but
 * only on API 23+ with overlay permission granted. The icon's touch listener moves the window by
 * adding each move's delta to layoutParams x/y. On release it saves the position and treats a
 * press that moved at most 5 px on each axis as a tap, which shows or hides the record and
 * favorite buttons. onDestroy detaches the view.
 */
package com.renvifen.voicechanger.ui.windows

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.renvifen.voicechanger.App
import com.renvifen.voicechanger.R
import com.renvifen.voicechanger.utils.SpUtil

import de.hdodenhof.circleimageview.CircleImageView

import kotlin.math.abs

class WindowService : Service() {


    /**
     * Shared by onCreate, the drag listener and onDestroy; layoutParams x/y hold the window's
     * current offset and are changed in place while dragging.
     */
    private var windowManager: WindowManager? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Set true in onCreate; nothing in this class resets it.
     */
    var isStarted: Boolean = false;
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Root of the overlay; stays null when the permission check fails, which makes the removal in
     * onDestroy a no-op.
     */
    var floatWindowMain: ViewGroup? = null

    /**
     * The three views are assigned only inside showFloatingWindow after the permission check, so
     * reading them when the window was never shown throws UninitializedPropertyAccessException.
     */
    lateinit var icon: CircleImageView
    lateinit var record: ImageView
    lateinit var favorite: ImageView
    /**
     * Last raw touch point seen, so each MOVE can compute its delta from the previous event.
     */
    private var mX = 0
    private var mY = 0

    override fun onCreate() {
        super.onCreate()
        LogUtils.e("FloatWindowService -> onCreate")
        isStarted = true
        // 获取WindowManager服务
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        layoutParams = WindowManager.LayoutParams()
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older versions
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams!!.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        layoutParams?.let { params ->
            params.format = PixelFormat.RGBA_8888
            // With LEFT|TOP gravity, x and y are offsets from the screen's top-left corner, which
            // is what the drag arithmetic and saved values assume.
            params.gravity = Gravity.LEFT or Gravity.TOP
            // Not focusable keeps key input with the app underneath; not touch-modal lets touches
            // outside the window pass through to it.
            params.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            // 设置窗口初始停靠位置.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Restores the position written on the last ACTION_UP or ACTION_CANCEL.
            params.x = SpUtil.getInt("float_window_last_x")
            params.y = SpUtil.getInt("float_window_last_y")
        }
        // Must run after layoutParams is fully set, because addView uses it.
        showFloatingWindow()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.e("FloatWindowService -> onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    // 检查权限并显示悬浮窗
    private fun showFloatingWindow() {
        // The && makes devices below API 23 skip this block, so no window is shown there and the
        // lateinit views stay unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            val inflate: LayoutInflater = LayoutInflater.from(App.context)
            // A null parent is used because this view is a window root; its size and position come
            // from layoutParams.
            floatWindowMain = inflate.inflate(R.layout.float_window_main, null) as ViewGroup?
            icon = floatWindowMain?.findViewById<CircleImageView>(R.id.fw_icon)!!
            record = floatWindowMain?.findViewById<ImageView>(R.id.fw_btn_record)!!
            favorite = floatWindowMain?.findViewById<ImageView>(R.id.fw_btn_favorite)!!
            windowManager?.addView(floatWindowMain, layoutParams)

            setRecordTouchListener()


            setFloatWindowTouchListener()
            favorite.setOnClickListener {

                ToastUtils.showShort("收藏按钮")

            }

        }
    }

    private var downPosX  = 0
    private var downPosY  = 0
    private var  upPosX = 0
    private var  upPosY = 0
    var recordFavIsShow = false

    private fun clickIcon() {

        //最小距离
        val minPos = 5
        // Example: down at (100,200) and up at (104,203) gives deltas 4 and 3, both within 5, so
        // it counts as a tap and toggles; up at (110,200) gives 10 and is treated as a drag and
        // ignored.
        if (abs(downPosX - upPosX) > minPos || abs(downPosY - upPosY) > minPos) {
            return
        }
        Log.d("icon", "btn - x=$upPosX，y=$upPosY")
        if (!recordFavIsShow) {
            recordFavIsShow = true
            record.visibility = View.VISIBLE
            favorite.visibility = View.VISIBLE

            // The background is drawn only while the buttons are expanded and is cleared to
            // transparent when they collapse.
            floatWindowMain!!.setBackgroundResource(R.drawable.voice_window_bg)

        } else {
            recordFavIsShow = false
            record.visibility = View.GONE
            favorite.visibility = View.GONE

            floatWindowMain!!.setBackgroundColor(Color.TRANSPARENT)

        }
    }

    private fun setFloatWindowTouchListener() {

        icon?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.d("icon", "btn - main down")
                        //按下时确定坐标
                        mX = event.rawX.toInt()
                        mY = event.rawY.toInt()
                        downPosX = mX
                        downPosY = mY
                        Log.d("icon", "btn - x=$downPosX，y=$downPosY")
                    }

                    MotionEvent.ACTION_MOVE -> {
                        Log.d("icon", "btn - main move")
                        val nowX = event.rawX.toInt()
                        val nowY = event.rawY.toInt()

                        //每次移动对应的x，y的距离
                        val movedX = nowX - mX
                        val movedY = nowY - mY

                        //再次复制
                        mX = nowX
                        mY = nowY

                        //随之移动view
                        layoutParams!!.x = layoutParams!!.x + movedX
                        layoutParams!!.y = layoutParams!!.y + movedY
                        windowManager!!.updateViewLayout(floatWindowMain, layoutParams)

                    }

                    MotionEvent.ACTION_UP -> {
                        Log.d("icon", "btn - main up")
                        // Saving on release lets the next onCreate reopen the window where it was
                        // left.
                        upPosX = event.rawX.toInt()
                        upPosY = event.rawY.toInt()
                        //记录悬浮窗位置
                        SpUtil.put("float_window_last_x", layoutParams!!.x)
                        SpUtil.put("float_window_last_y", layoutParams!!.y)
                        clickIcon()
                    }
                    // A cancelled gesture is handled the same as a release, so the position is
                    // still saved and the tap check still runs.
                    MotionEvent.ACTION_CANCEL  -> {
                        Log.d("icon", "btn - main up")
                        upPosX = event.rawX.toInt()
                        upPosY = event.rawY.toInt()
                        //记录悬浮窗位置
                        SpUtil.put("float_window_last_x", layoutParams!!.x)
                        SpUtil.put("float_window_last_y", layoutParams!!.y)
                        clickIcon()
                    }
                }
                // Consuming every event keeps the MOVE and UP events of the gesture coming to this
                // listener after DOWN.
                return true
            }
        })
    }

    private fun setIconTouchListener() {

        icon.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.d("icon", "btn - main down")

                        //按下时确定坐标
                        mX = event.rawX.toInt()
                        mY = event.rawY.toInt()
                        downPosX = mX
                        downPosY = mY

                    }

                    MotionEvent.ACTION_MOVE -> {
                        Log.d("icon", "btn - main move")


                    }

                    MotionEvent.ACTION_UP -> {
                        Log.d("icon", "btn - main up")
                        upPosX = event.rawX.toInt()
                        upPosY = event.rawY.toInt()
                        clickIcon()
                    }
                }
                return false
            }
        })
    }

    /**
     * Logs press, move and release on the record button and returns true so it receives the whole
     * gesture.
     */
    private fun setRecordTouchListener() {
        record.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        Log.d("icon", "btn - Record Down 开始录音")
                    }

                    MotionEvent.ACTION_MOVE -> {
                        Log.d("icon", "btn - Record move 开始录音")


                    }

                    MotionEvent.ACTION_UP -> {
                        Log.d("icon", "btn - Record Up 结束录音")

                    }

                }
                return true
            }
        })
    }

    /**
     * removeViewImmediate detaches the overlay at once, and the flag saved under
     * "floatWindowIsOpen" is set to false.
     */
    override fun onDestroy() {
        super.onDestroy()
        //移除悬浮窗
        floatWindowMain?.let { windowManager?.removeViewImmediate(it) }
        SpUtil.put("floatWindowIsOpen", false)
    }


}
