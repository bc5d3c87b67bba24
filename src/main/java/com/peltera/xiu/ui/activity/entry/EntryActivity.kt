/*
 * Runs the app's launch flow: it fetches ad and agreement config, shows an optional splash ad,
 * asks for privacy consent, checks storage permission, logs in and routes the user onward.
 * initData starts a background request and stores the config in ADManager's shared fields. It then
 * goes back to the UI thread to show the splash ad. Either ad outcome leads to
 * showPrivacyAgreement, then checkPermission, then enterMain. enterMain may loop back through the
 * login observer, the select-class fragment or the password screen before MainActivity opens.
 */
package com.peltera.xiu.ui.activity.entry

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.peltera.xiu.R
import com.peltera.xiu.MyApplication
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.dialog.PrivacyAgreementDialog
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.privatepassword.PrivatePasswordActivity
import com.peltera.xiu.ui.fragment.selectclazz.SelectClazzFragment
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.SharePreferencesUtil
import com.telbedor.ad.ADUtils
import com.telbedor.ad.AdCallBack
import com.telbedor.ad.TTAdData
import com.telbedor.datasdk.XSDK
import com.velretia.data.net.ResponseHandler

import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EntryActivity : BaseActivity<EntryViewModel>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The XSDK instance is set up here and then told about each onResume and onPause of this
        // activity.
        XSDK.getInstance().init(this)
    }

    override fun onResume() {
        super.onResume()
        // When no user info is stored, an empty string is passed as the user id.
        XSDK.getInstance().onResume(this, SharePreferencesUtil.getUserInfo()?.id ?: "")
    }

    override fun onPause() {
        super.onPause()
        XSDK.getInstance().onPause(this)
    }

    override fun startObserve() {
        // The progress dialog was shown by enterMain before logging in. Once a login result
        // arrives, enterMain runs again to continue the routing.
        mViewModel.loginResult.observe(this, androidx.lifecycle.Observer {
            hideProgressDialog()
            enterMain()
        })
    }

    override fun getLayoutResId(): Int = R.layout.activity_entry

    override fun initView() {
        val textInfo = findViewById<TextView>(R.id.text_info)
        setGradient(textInfo)
    }

    private fun setGradient(textView: TextView) {
        val textSize = textView.paint.textSize
        // The gradient runs vertically from y=0 to y=textSize. With 48px text, the colour changes
        // over the first 48px, and CLAMP holds the end colour past that.
        val shader = LinearGradient(
            0f, 0f, 0f, textSize,
            Color.parseColor("#FF3F90FE"), Color.parseColor("#FF8D41FF"),
            Shader.TileMode.CLAMP
        )
        val paint = textView.paint
        paint.setShader(shader)
        // Redraws the view so the new shader on its paint takes effect.
        textView.invalidate()
    }

    override fun initData() {
        // Activity was brought to front of an existing task: nothing to do here
        if(intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0){
            finish()
            return
        }

        //获取协议
        val mainRepository = MainRepository()
        // The request runs off the main thread, so every UI step below is posted through
        // runOnUiThread.
        GlobalScope.launch {
            val response = mainRepository.adList()
            if (response is ResponseHandler.Success) {
                var privacyAgreement = response.data.privacyAgreement
                response.data.htmlUrl?.copyright?.let {
                    SharePreferencesUtil.saveCopyright(it)
                }
                // These shared ADManager fields are filled before ADManager.splashAD is read on
                // the next line.
                ADManager.appUrl = response.data.download
                ADManager.unlockControl = response.data.unlockControl
                ADManager.list = response.data.data
                val ad = ADManager.splashAD
                runOnUiThread {
                    if (ad != null) {
                        // Both success and fail clear the ad container and move on to the privacy
                        // step, so the launch goes on whatever the ad does.
                        showSplashAD(ad, object : AdCallBack {
                            override fun success() {
                                showPrivacyAgreement(privacyAgreement)
                                findViewById<FrameLayout>(R.id.frame_ad).removeAllViews()
                            }

                            override fun fail() {
                                showPrivacyAgreement(privacyAgreement)
                                findViewById<FrameLayout>(R.id.frame_ad).removeAllViews()
                            }

                            override fun getAdView(view: View) {
                                // The container is only made visible once the ad SDK hands over a
                                // view to show.
                                findViewById<FrameLayout>(R.id.frame_ad).visibility = View.VISIBLE
                                findViewById<FrameLayout>(R.id.frame_ad).addView(view)
                            }

                            override fun onAdClick() {
                                // Clicks are reported with the server's ad entry fields (id, link,
                                // jumpType, title), not the SDK's data.
                                ADManager.click(
                                    ad.id,
                                    ad.link,
                                    this@EntryActivity,
                                    ad.jumpType,
                                    ad.title
                                )
                            }

                            override fun getTTNativeExpressAd(ad: TTNativeExpressAd) {

                            }

                        }
                        )
                    } else {
                        showPrivacyAgreement(privacyAgreement)
                    }
                }
            } else if (response is ResponseHandler.Error) {
                // Error code -4001 also broadcasts a relogin request. Every error then passes a
                // null agreement, which only moves on if the user agreed before.
                if (response.code == -4001) {
                    IntentUtils.broadcastReLogin(MyApplication.context)
                }
                runOnUiThread { showPrivacyAgreement(null) }
            }
        }

    }

    private fun checkPermission() {
        // Below API 23, permissions need no runtime request. From 23 up, only the write permission
        // is checked, but both read and write are requested with code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1
                )

            } else {
                enterMain()
            }
        } else {
            enterMain()
        }


    }

    fun showPrivacyAgreement(privacyAgreement: com.velretia.data.entity.PrivacyAgreement?) {
        // Users who already agreed skip the dialog, even when the agreement data is null.
        if (SharePreferencesUtil.isAgreePrivacyAgreement()) {
            checkPermission()
            return
        }

        // With no stored consent and no agreement to show, the flow stops here and the activity
        // stays open.
        if (privacyAgreement == null) {
            return
        }


        val privacyAgreementDialog = PrivacyAgreementDialog(
            this,
            privacyAgreement
        )
        privacyAgreementDialog.setCallBck {
            // A callback value of 0 closes the activity. Any other value saves the consent and
            // continues to the permission check.
            if (it == 0) {
                finish()
            } else {
                SharePreferencesUtil.agreePrivacyAgreement()
                privacyAgreementDialog.dismiss()
                checkPermission()
            }
        }
        privacyAgreementDialog.show()
    }

    fun showSplashAD(ad: com.velretia.data.entity.AdData, callBack: AdCallBack) {
        val adData: com.telbedor.ad.AdData
        // Ads from the "toutiao" channel go through TTAdData with only a code id. All other ads
        // become a plain AdData built from the resource, the link and the play time.
        if (!TextUtils.isEmpty(ad.channelName)
            && ad.channelName.equals("toutiao")
        ) {
            adData = TTAdData()
            adData.setCodeId(ad.codeId)
        } else {
            adData = com.telbedor.ad.AdData()
            adData.video = ad.resource
            adData.link = ad.link
            // If playTime can't be parsed as an Int, closeTime keeps its default.
            try {
                adData.closeTime = ad.playTime.toInt()
            }catch (e :Exception){}
        }
        ADUtils.getInstance().showSplashAD(
            this,
            adData,
            callBack
        )
    }

    private fun showSelectClazzFragment(){
        val selectClazzFragment = SelectClazzFragment()
        // On a first install, the class picker is added into frame_select_clazz.
        // commitAllowingStateLoss lets this go ahead even after the activity's state is saved.
        supportFragmentManager.beginTransaction().add(
            R.id.frame_select_clazz,
            selectClazzFragment,
            selectClazzFragment.javaClass.name
        ).commitAllowingStateLoss()
    }


    /**
     * The dialog is built on the first call and shown again on later calls.
     */
    var permissionDialog: AlertDialog? = null
    fun showPermissionDialog() {
        if (permissionDialog == null) {
            val view = layoutInflater.inflate(R.layout.dialog_request_permission, null, false)

            view.findViewById<TextView>(com.videosmax.wallpaperes.R.id.text_cancel).setOnClickListener {
                if (permissionDialog != null) {
                    permissionDialog!!.dismiss()
                }
                // Cancelling goes straight to MainActivity, skipping the login, first-install and
                // password checks in enterMain.
                startActivity(Intent(this,MainActivity::class.java))
                finish()

            }

            view.findViewById<TextView>(com.videosmax.wallpaperes.R.id.text_submit).setOnClickListener {
                // Uses the same request code 1, so the result also ends in
                // onRequestPermissionsResult and enterMain.
                requestPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    1
                )
                if (permissionDialog != null) {
                    permissionDialog!!.dismiss()
                }

            }

            permissionDialog = AlertDialog.Builder(this).create()
            permissionDialog!!.setCanceledOnTouchOutside(false)
            // The dialog is shown first. Its window content is then replaced with the inflated
            // layout, on a transparent background, centred and sized to dp_250 wide.
            permissionDialog!!.show()
            permissionDialog!!.getWindow()!!.setContentView(view)
            permissionDialog!!.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
            permissionDialog!!.getWindow()!!.setGravity(Gravity.CENTER)
            val lp = permissionDialog!!.getWindow()!!.getAttributes()
            lp.width = resources.getDimensionPixelOffset(R.dimen.dp_250)

            lp.gravity = Gravity.CENTER
            permissionDialog!!.getWindow()!!.setAttributes(lp);


        } else {
            permissionDialog!!.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // enterMain runs whatever the request code or grant results, so a denied permission still
        // moves the user on.
        enterMain()
    }

    /**
     * The checks run in a fixed order: login, then first install, then private password. Each
     * earlier step returns before the later ones.
     */
    private fun enterMain() {
        if (!SharePreferencesUtil.isLogin()) {
            showProgressDialog()
            // The result is delivered through loginResult, whose observer calls this method again.
            mViewModel.login(PhoneUtil.getOpenid(this), "", this)
            return
        }

        if (SharePreferencesUtil.isFirstInstall()) {
            showSelectClazzFragment()
            return
        }

        if (TextUtils.isEmpty(SharePreferencesUtil.getPrivatePassword())) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        } else {
            val intent = Intent(this, PrivatePasswordActivity::class.java)
            // The "entry" extra is set to true, and the screen is started for a result with
            // request code 1, which onActivityResult handles.
            intent.putExtra("entry", true)
            startActivityForResult(intent, 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1 opens MainActivity. Any other result leaves this activity open.
        if (requestCode == 1 && resultCode == 1) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * The view model comes from Koin's getViewModel for this activity.
     */
    override fun initVM(): EntryViewModel = getViewModel()
}
