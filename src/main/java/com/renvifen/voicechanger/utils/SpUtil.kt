/*
 * Thin wrapper over one MMKV store. Its string constants are the keys shared across the app. put
 * writes a value after checking its runtime type, and the typed getters read it back with a
 * default for keys never written. The first access to the object runs MMKV.initialize, and the
 * store itself opens only when kv is first used, after that initialize.
 */
package com.renvifen.voicechanger.utils

import com.blankj.utilcode.util.PathUtils
import com.tencent.mmkv.MMKV

/**
 *   存取类
 */

object SpUtil {
    /**
     * by lazy defers defaultMMKV until the first read or write. Property initializers and init
     * blocks run in source order, so an eager value here would be built before the init block
     * below had initialized MMKV.
     */
    private val kv by lazy {
        MMKV.defaultMMKV()
    }

    init {
        // Stores the data under the app's internal files directory. This runs once, when SpUtil is
        // first touched.
        MMKV.initialize(PathUtils.getInternalAppFilesPath())
    }

    const val KEY_RE_SPLASH = "key_re_splash"
    /**
     *悬浮窗x的位置
     */
    const val FLOAT_WINDOW_LAST_X = "float_window_last_x"

    /**
     *悬浮窗y的位置
     */
    const val FLOAT_WINDOW_LAST_Y = "float_window_last_y"

    /**
     * 设备
     */
    const val KEY_EQUIPMENT = "key_equipment"

    /**
     *  同意协议
     */
    const val KEY_AGREE_PROTOCOL = "key_agree_protocol"

    /**
     *  保存音频数据
     */
    const val KEY_CHANGE_HISTORY_DATA = "key_change_history_data"

    /**
     *  保存音频文件
     */
    const val KEY_CHANGE_HISTORY_FILE = "key_change_history_file"

    /**
     *  广告id的集合
     */
    const val KEY_AD = "key_ad"

    /**
     *  悬浮窗是否开启
     */
    const val KEY_FLOAT_WINDOW_IS_OPEN = "floatWindowIsOpen"

    /**
     *是否在编辑模式
     */
    const val KEY_IS_EDIT = "key_is_edit"

    /**
     * 协议标题
     */
    const val KEY_PROTOCOL_TITLE = "key_protocol_title"

    /**
     * 协议链接
     */
    const val KEY_PROTOCOL_URL = "key_protocol_url"

    /**
     *开屏广告
     */
    const val AD_SPLASH = "ad_splash"

    /**
     * 广告总开关
     */
    const val AD_ALL = "ad_all"

    /**
     * 激励视频开关
     */
    const val AD_JILI_VIDEO = "ad_jili_video"

    /**
     * 插屏广告开关
     */
    const val AD_INSERT_AD = "ad_insert_ad"

    const val AD_BANNER = "ad_banner"

    const val AD_INFO_FLOW = "ad_info_flow"

    const val AD_FULL_VIDEO = "ad_full_video"

    const val AD_NEW_INSERT_AD = "ad_new_insert_ad"

    const val AD_DRAW_INFO_FLOW = "ad_draw_info_flow"

    /**
     * 所有邀请的人数
     */
    const val ALL_INV_NUM = "all_inv_num"

    /**
     * 0 你已被邀请，1 你已邀请
     */
    const val INV_TYPE = "inv_type"

    /**
     * 邀请码
     */
    const val INV_CODE = "inv_code"

    /**
     * 发送或者绑定邀请码的用户人数
     */
    const val INV_NUM = "inv_num"

    /**
     * 相关时间
     */
    const val DELAY_TIMES = "delay_times"

    /**
     * 登录token
     */
    const val KEY_ACCESS_TOKEN = "key_access_token"

    /**
     * 刷新令牌的token
     */
    const val KEY_REFRESH_TOKEN = "key_refresh_token"

    /**
     * 用户ID
     */
    const val KEY_USER_ID = "key_user_id"

    /**
     * 用户的靓号
     */
    const val KEY_USER_NUMBER = "key_user_number"

    /**
     * 用户的头像
     */
    const val KEY_HEAD_URL = "key_head_url"

    /**
     * 用户的昵称
     */
    const val KEY_NICKNAME = "key_nickname"

    /**
     *用户的vip到期时间
     */
    const val KEY_VIP_END_TIME = "key_vip_end_time"

    /**
     * 登录平台
     */
    const val KEY_LOGIN_PLATFORM = "key_login_platform"

    /**
     * openId
     */
    const val KEY_OPEN_ID = "key_open_id"

    /**
     * 是不是vip
     */
    const val KEY_USER_IS_VIP = "key_user_is_vip"

    /**
     * 记录登录状态
     */
    const val KEY_USER_LOGIN_STATE = "key_user_login_state"

    /**
     * 获取手机号的信息
     */
    const val KEY_USER_TELEPHONE = "KEY_USER_TELEPHONE"

    /**
     * 存储文件的磁盘
     */
    const val KEY_FF = "KEY_FF"

    /**
     * 存储喜欢语音包的列表
     */
    const val KEY_FAVORITE = "KEY_FAVORITE"

    /**
     * 存储语音包详情的列表
     */
    const val KEY_PACK_DETAIL = "key_pack_detail"

    /**
     * 存储语音包详情喜欢的列表
     */
    const val KEY_PACK_DETAIL_FAVORITE = "KEY_PACK_DETAIL_FAVORITE"

    /**
     *存储语音包类型
     */
    const val KEY_PACK_TYPE = "KEY_PACK_TYPE"


    fun put(key: String, value: Any?) {
        // The first matching type wins and maps to the MMKV call of the same kind. For example,
        // put(KEY_USER_IS_VIP, true) goes to putBoolean and 1.5F goes to putFloat. Double, Set,
        // any other type and null fall to the else branch.
        when (value) {
            is Boolean -> kv.putBoolean(key, value)
            is Float -> kv.putFloat(key, value)
            is Int -> kv.putInt(key, value)
            is Long -> kv.putLong(key, value)
            is String -> kv.putString(key, value)
            is ByteArray -> kv.putBytes(key, value)
            else -> {
                // For null the message begins with the word null, because the safe calls leave the
                // class name null.
                throw IllegalStateException("${value?.javaClass?.simpleName} Not Supported By CnSpUtils")
            }
        }
    }

    /**
     * Overwrites the user keys rather than removing them. After this call getString on these keys
     * returns an empty string instead of the caller's default, and both flags read false.
     */
    fun cleanAllUserInfo() {
        put(KEY_USER_LOGIN_STATE, false)
        put(KEY_USER_IS_VIP, false)
        put(KEY_VIP_END_TIME, "")
        put(KEY_LOGIN_PLATFORM, "")
        put(KEY_OPEN_ID, "")
        put(KEY_NICKNAME, "")
        put(KEY_HEAD_URL, "")
        put(KEY_ACCESS_TOKEN, "")
        put(KEY_REFRESH_TOKEN, "")
        put(KEY_USER_ID, "")
        put(KEY_USER_NUMBER, "")
        put(KEY_USER_TELEPHONE, "")
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        // This returns the stored value, or defValue when the key was never put.
        return kv.getBoolean(key, defValue)
    }

    /**
     * Each getter has its own default: false, 0F, 0 and 0L for the number and flag getters, and
     * null for bytes and strings.
     */
    fun getBytes(key: String, defValue: ByteArray? = null): ByteArray? {
        return kv.getBytes(key, defValue)
    }

    fun getFloat(key: String, defValue: Float = 0F): Float {
        return kv.getFloat(key, defValue)
    }

    fun getInt(key: String, defValue: Int = 0): Int {
        return kv.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long = 0L): Long {
        return kv.getLong(key, defValue)
    }

    fun getString(key: String, defValue: String? = null): String? {
        return kv.getString(key, defValue)
    }
}
