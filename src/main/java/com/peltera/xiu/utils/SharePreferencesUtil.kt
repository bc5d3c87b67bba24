package com.peltera.xiu.utils

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.text.TextUtils
import com.peltera.xiu.MyApplication
import com.velretia.data.entity.User
import com.velretia.data.net.response.AdLocationResp
import java.util.Calendar
import java.util.UUID

object SharePreferencesUtil {

    fun saveUUID(uuid: String?) {
        // Uses commit rather than apply, so the id is written before the call returns.
        val sp = MyApplication.context.getSharedPreferences("hruuid", MODE_PRIVATE)
        val editor = sp.edit()
        editor.putString("uuid", uuid)
        editor.commit()
    }

    fun getUUID(): String {
        val sp = MyApplication.context.getSharedPreferences("hruuid", MODE_PRIVATE)
        var uuid = sp.getString("uuid", "")
        // A missing or empty id is replaced by a new random one with the hrusr prefix and saved,
        // so later calls return that same value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = "hrusr" + UUID.randomUUID().toString()
            saveUUID(uuid)
        }
        return uuid!!
    }

    /**
     * 是否登录
     * 登录标记与 [getUserInfo] 需要一起判断
     */
    fun isLogin(): Boolean {
        val userInfoPrefs = MyApplication.context.getSharedPreferences("yxhongren_sp_user_login_info", MODE_PRIVATE)
        // Needs both the flag and a decodable stored user, so a flag left true with no user string
        // still reports logged out.
        return userInfoPrefs.getBoolean("yxhongren_sp_key_islogin", false) && getUserInfo() != null
    }

    /**
     * 保存用户信息到本地,[token]&[User]
     */
    fun saveUser(user: User) {
        //判断vip是否过期，过期则变为普通用户
        val expireData = user.expire_time
        val now = Calendar.getInstance()
        val expire = now.timeInMillis / 1000
        // expire_time is compared in seconds: 1700000000500 ms becomes 1700000000, so an
        // expire_time of 1699999999 sets vip to 0 on the passed object before it is saved.
        if (expire > expireData) {
            user.vip = 0
        }
        val userInfoPrefs = MyApplication.context.getSharedPreferences("yxhongren_sp_user_login_info", MODE_PRIVATE)
        val editor = userInfoPrefs.edit()
        editor.putBoolean("yxhongren_sp_key_islogin", true)
        val userJson = SerializeUtil.encode(user)
        editor.putString("user", userJson)
        // A null token leaves the previously stored token and tokenCache as they were.
        user.token?.let {
            editor.putString("token", it)
            tokenCache = it
        }
        editor.apply()
    }

    /**
     * Filled by saveUser or by the first non-empty getToken read, and read storage again on every
     * call while it is empty.
     */
    var tokenCache: String = ""
    fun getToken():String{
        if(!TextUtils.isEmpty(tokenCache)){
            return tokenCache
        }
        val userInfoPrefs = MyApplication.context.getSharedPreferences("yxhongren_sp_user_login_info", MODE_PRIVATE)
        val token=userInfoPrefs.getString("token", "")
        // An empty token is returned without caching, so the next call reads storage again.
        if (TextUtils.isEmpty(token)) {
            return ""
        }
        tokenCache=token!!
        return token
    }

    /**
     * 从本地获取用户信息
     */
    fun getUserInfo(): User? {
        val userInfoPrefs = MyApplication.context.getSharedPreferences("yxhongren_sp_user_login_info", MODE_PRIVATE)
        val userInfoStr = userInfoPrefs.getString("user", "")
        if (userInfoStr.isNullOrEmpty()) {
            return null
        }
        // Decodes the string written by SerializeUtil.encode in saveUser and casts it back to
        // User.
        return SerializeUtil.decode(userInfoStr) as User?
    }

    /**
     * 设置隐私空间的密码
     */
    fun setPrivatePassword(password: String?) {
        val myPref: SharedPreferences = MyApplication.context.getSharedPreferences("yxhongren_sp_private_setting", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = myPref.edit()
        editor.putString("password", password)
        editor.commit()
    }

    /**
     * 获取隐私空间的密码
     */
    fun getPrivatePassword(): String {
        val myPref: SharedPreferences = MyApplication.context.getSharedPreferences("yxhongren_sp_private_setting", MODE_PRIVATE)
        return myPref.getString("password", "")!!
    }


    /**
     * 是否第一次打开
     */
    fun isFirstInstall(): Boolean {
        val sharedPref = MyApplication.context.getSharedPreferences("global_config", MODE_PRIVATE)
        // The first call stores false, so only that one call returns true and any later check gets
        // false.
        val isFirst = sharedPref.getBoolean("isFirst", true)
        if (isFirst) {
            sharedPref.edit().putBoolean("isFirst", false).apply()
        }
        return isFirst
    }

    /**
     * 存储版权
     */
    fun saveCopyright( copyright: AdLocationResp.Copyright){
        val sharedPref = MyApplication.context.getSharedPreferences("copyright", MODE_PRIVATE)
        // getCopyrightLink and getCopyrightText read these keys and return an empty string until
        // this has run.
        sharedPref.edit().putString("link", copyright.url).apply()
        sharedPref.edit().putString("text", copyright.text).apply()
    }

    fun getCopyrightLink():String?{
        val sharedPref = MyApplication.context.getSharedPreferences("copyright", MODE_PRIVATE)
        return sharedPref.getString("link", "")
    }

    fun getCopyrightText():String?{
        val sharedPref = MyApplication.context.getSharedPreferences("copyright", MODE_PRIVATE)
        return sharedPref.getString("text", "")
    }

    fun isAgreePrivacyAgreement():Boolean{
        val sharedPref = MyApplication.context.getSharedPreferences("privacyAgreement", MODE_PRIVATE)
        // Stays false until agreePrivacyAgreement has stored true.
        return sharedPref.getBoolean("agree", false)
    }

    fun agreePrivacyAgreement(){
        val sharedPref = MyApplication.context.getSharedPreferences("privacyAgreement", MODE_PRIVATE)
        sharedPref.edit().putBoolean("agree", true).apply()
    }

}
