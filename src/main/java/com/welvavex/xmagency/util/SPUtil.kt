/*
 * Keeps login data in the default SPUtils preferences. User id, token, phone and cookies are read
 * and written straight through on every access. The user object is stored as JSON and also held in
 * memory. setUser fills both copies, and logout clears the user and the token from both while
 * leaving user id, phone and cookies.
 */
package com.welvavex.xmagency.util

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.welvavex.xmagency.bean.UserBean

class SPUtil {
    companion object{


        private var userBean: UserBean? = null

        @get:JvmName("userId")
        var userId: String
            get() = SPUtils.getInstance().getString("user_id")
            set(userId) = SPUtils.getInstance().put("user_id", userId)


        @get:JvmName("token") @set:JvmName("token")
        var token: String
            get() = SPUtils.getInstance().getString("token")
            set(token) = SPUtils.getInstance().put("token", token)

        @get:JvmName("phone") @set:JvmName("phone")
        var phone: String
            get() = SPUtils.getInstance().getString("phone")
            set(phone) = SPUtils.getInstance().put("phone", phone)


        /**
         * Reads with an explicit empty default, so a missing value comes back as an empty string.
         */
        var cookies: String
            get() = SPUtils.getInstance().getString("cookies","")
            set(version) = SPUtils.getInstance().put("cookies", version)

        fun removeCookies(){
            SPUtils.getInstance().remove("cookies")
        }

        @get:JvmName("user")
        val user: UserBean?
            get() {
                // Only the first read after start or logout parses the stored JSON. Later reads
                // return the cached object.
                if (userBean != null) {
                    return userBean
                }
                val userInfoStr = SPUtils.getInstance().getString("userInfo")
                return GsonUtils.fromJson(userInfoStr, UserBean::class.java).also { userBean=it }
            }

        fun setUser(bean: UserBean) {
            userBean = bean
            SPUtils.getInstance().put("userInfo", GsonUtils.toJson(bean))
        }


        // Call forms of the properties above.
        fun getUserId() = userId
        fun getToken() = token
        fun setToken(token: String) { this.token = token }
        fun getPhone() = phone
        fun setPhone(phone: String) { this.phone = phone }
        fun getUser() = user

        fun logout() {
            userBean = null
            SPUtils.getInstance().remove("userInfo")
            SPUtils.getInstance().remove("token")
        }
    }

}
