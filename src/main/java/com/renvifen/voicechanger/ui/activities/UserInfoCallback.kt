/*
 * Caches the returned user's profile in SpUtil and marks the user as logged in. The id saved is
 * the constructor's userId, not a value from the response. A null body or user writes nothing,
 * which leaves earlier login state as it was.
 */
package com.renvifen.voicechanger.ui.activities

import com.renvifen.voicechanger.net.model.UserResponse
import com.renvifen.voicechanger.utils.SpUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserInfoCallback(
    private val userId: String
) : Callback<UserResponse> {
    override fun onResponse(call: Call<UserResponse>, response: Response<UserResponse>) {
        val user = response.body()?.user

        user?.let { user ->
            SpUtil.put("key_user_login_state", true)
            SpUtil.put("KEY_USER_TELEPHONE", user.userTelephone)
            SpUtil.put("key_user_id", userId)
            SpUtil.put("key_user_number", user.userNumber)
            SpUtil.put("key_user_is_vip", user.vip == 1)
            // This reads back the VIP flag written on the line above. A user whose vip is 0 gets
            // an empty end time, which clears any end time stored before.
            if (SpUtil.getBoolean("key_user_is_vip", false)) {
                SpUtil.put("key_vip_end_time", user.vipEndTime)
            } else {
                SpUtil.put("key_vip_end_time", "")
            }

            SpUtil.put("inv_type", user.usertype)
            SpUtil.put("inv_num", user.invCodeNumber)
            SpUtil.put("all_inv_num", user.invCodeCount)
            SpUtil.put("inv_code", user.myInvCode)
        }

    }

    /**
     * A failed request changes no stored value.
     */
    override fun onFailure(call: Call<UserResponse>, t: Throwable) {

    }
}
