/*
 * The main screen: it hosts four bottom-navigation tabs and starts the video wallpaper flows.
 * selectFragment creates each tab on first use, adds it under its class name and hides the others
 * in the same transaction. initView finds those tags again after a recreation. After the data and
 * observers are set up, each update info goes to one CheckUpdate instance, and a receiver logs the
 * two wallpaper success broadcasts until onDestroy. The picker methods launch a video pick with
 * request code 100 or 101, and onActivityResult turns the chosen item into a file path for the
 * wallpaper service or the detail screen.
 */
package com.peltera.xiu.ui.activity.main

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer

import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.util.L
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.Tiktok2Adapter
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.Utils
import com.peltera.xiu.service.ForegroundService
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.ui.fragment.BaseFragment
import com.peltera.xiu.ui.fragment.clazz.ClazzFragment
import com.peltera.xiu.ui.fragment.find.FindFragment
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.ui.fragment.mine.MineFragment
import com.peltera.xiu.utils.CheckUpdate
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.SharePreferencesUtil
import com.peltera.xiu.utils.XwanLog
import com.peltera.xiu.widget.TikTokController
import com.peltera.xiu.widget.VerticalViewPager
import com.telbedor.wallpaper.service.LockScreenService
import com.telbedor.wallpaper.service.SystemWallPaperService
import com.telbedor.wallpaper.service.VideoWallPagerService
import com.telbedor.wallpaper.ui.DetailActivity
import com.telbedor.wallpaper.videocache.PreloadManager
import com.velretia.data.entity.settings.App
import com.velretia.data.net.RetrofitUtil

import java.io.IOException
import java.nio.charset.Charset

import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainActivity : BaseActivity<MainViewModel>() {


    /**
     * Koin's getViewModel returns the MainViewModel scoped to this activity, so the same instance
     * comes back for the activity's lifetime across configuration changes.
     */
    override fun initVM(): MainViewModel {
        return getViewModel()
    }

    /**
     * The layout must contain bottom_navigation_view and frame_layout, because initNavigationBar
     * and selectFragment look them up by id.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_main

    }

    /**
     * The tag lookups must come before initNavigationBar, because selecting the first item there
     * calls selectFragment; with the field still null it would build a second MainFragment beside
     * the restored one.
     */
    override fun initView() {
        // After a recreation the fragment manager has brought back the tabs under their class
        // names: they are kept, not added a second time.
        mainIndexFragment = supportFragmentManager.findFragmentByTag(MainFragment::class.java.name) as MainFragment?
        findFragment = supportFragmentManager.findFragmentByTag(FindFragment::class.java.name) as FindFragment?
        clazzFragment = supportFragmentManager.findFragmentByTag(ClazzFragment::class.java.name) as ClazzFragment?
        mineFragment = supportFragmentManager.findFragmentByTag(MineFragment::class.java.name) as MineFragment?
        initNavigationBar()
        VideoViewConfig.newBuilder().setLogEnabled(true)

    }

    /**
     * Kept between calls so that later update infos reuse one CheckUpdate instead of creating
     * another.
     */
    var checkUpdate: CheckUpdate? = null

    override fun initData() {

        // A login is requested if either check fails; for example, a saved login flag with no
        // stored cookies still triggers a login.
        if (!SharePreferencesUtil.isLogin() || !RetrofitUtil.hasCookies()) {
            mViewModel.login(PhoneUtil.getOpenid(this), "", this)
        }


        mViewModel.settings()
    }


    override fun startObserve() {
        // The observer is bound to this activity's lifecycle, so values are delivered only while
        // it is started and the observer is dropped on destroy.
        mViewModel.updateInfo.observe(this, Observer { info ->
            check(info)
        })

        // The filter lists exactly the two actions the receiver switches on; an action added to
        // one side must be added to the other.
        val intentFilter = IntentFilter()
        intentFilter.addAction("broadcast_set_lock_paper_success")
        intentFilter.addAction("broadcast_set_wallpaper_success")
        registerReceiver(receiver, intentFilter)

        // This runs on every call of startObserve; a repeated startService reaches the running
        // service instead of creating a second one.
        startService(Intent(this, LockScreenService::class.java))
    }

    //检查是否有更新
    private fun check(updateInfo: App.Data) {
        // The first info creates the checker; later infos replace its info, so check always runs
        // on the newest data with the same instance.
        if (checkUpdate == null) {
            checkUpdate = CheckUpdate(this, updateInfo)
        } else {
            checkUpdate?.info = updateInfo
        }
        checkUpdate?.check()

    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so ForegroundService is started again each time the activity
        // comes back to the foreground.
        addIconToStatusbar(R.mipmap.ic_launcher)
    }

    private fun addIconToStatusbar(resId: Int) {
        val intent = Intent(this, ForegroundService::class.java)
        startService(intent)
    }

    /**
     * Builds a persistent notification; on API 26 and above it also creates the channel that the
     * builder is bound to.
     */
    private fun createNotification(
        channelid: String,
        notificationManager: NotificationManager,
    ): Notification.Builder {

        val builder = Notification.Builder(this)
        builder.setContentTitle("视频壁纸大全助手")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(false)
            .setContentText("视频壁纸大全强力守护你的来电秀")
        // Notification channels exist only from Android O, so older versions skip the channel and
        // use the builder alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(channelid)
            // Minimum importance plus secret lock-screen visibility keeps the notification silent
            // and hidden on the lock screen.
            val notificationChannel: NotificationChannel =
                NotificationChannel(channelid,
                    "channelname",
                    NotificationManager.IMPORTANCE_MIN)
            notificationChannel.setBypassDnd(true)
            notificationChannel.canBypassDnd()
            notificationChannel.enableVibration(false)
            notificationChannel.setVibrationPattern(longArrayOf(0))
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET)
            notificationChannel.getGroup()
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return builder
    }


    /**
     * The asset is parsed once and cached in tiktokData. If the read throws IOException, or the
     * parse gives null, an empty list is returned and the cache stays null, so the next call reads
     * the asset again.
     */
    fun getTiktokDataFromAssets(context: Context): List<TiktokBean> {
        try {
            if (tiktokData == null) {
                val inputStream = context.assets.open("tiktok_data")
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val json = String(buffer, Charset.forName("UTF-8"))
                tiktokData = TiktokBean.arrayTiktokBeanFromData(json)
            }
            return if (tiktokData == null) ArrayList() else tiktokData!!
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ArrayList()
    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * The tab instances are held here so that each tab is created at most once, either restored in
     * initView or built lazily in selectFragment.
     */
    var findFragment: FindFragment? = null
    var clazzFragment: ClazzFragment? = null
    var mineFragment: MineFragment? = null
    var mainIndexFragment: MainFragment? = null


    /**
     * 选择fragment
     *
     * @param index
     */
    private fun selectFragment(index: Int) {
        // An index outside 0..3 leaves this null, and the method returns before any transaction.
        var baseFragment: BaseFragment<*, *>? = null
        when (index) {
            0 -> {
                if (mainIndexFragment == null) {
                    mainIndexFragment = MainFragment(MainFragment.TYPE_MAIN)
                }
                baseFragment = mainIndexFragment
            }
            1 -> {
                if (findFragment == null) {
                    findFragment = FindFragment()
                }
                baseFragment = findFragment
            }
            2 -> {
                if (clazzFragment == null) {
                    clazzFragment = ClazzFragment()
                }
                baseFragment = clazzFragment
            }
            3 -> {
                // The log call comes before the visibility check, so tapping tab 3 logs a view
                // even when that tab is already showing.
                XwanLog.instance.log(XwanLog.LOG_ACTION_VIEW_USER_HOME)
                if (mineFragment == null) {
                    mineFragment = MineFragment()
                }
                baseFragment = mineFragment
            }
        }
        // Reselecting the tab that is already visible does nothing; pressing home while on home
        // starts no transaction.
        if (baseFragment == null || baseFragment.isVisible) {
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        // All visible tabs are hidden in the same transaction that shows or adds the target, so
        // only one tab is showing after the commit.
        hideCurrentFragment(transaction)
        if (baseFragment.isAdded) {
            // Raising the cap back to RESUMED undoes the STARTED cap that hideCurrentFragment puts
            // on the main tab, so it resumes again when shown.
            transaction.setMaxLifecycle(baseFragment, Lifecycle.State.RESUMED)
            // commitAllowingStateLoss does not throw when the state is already saved, but the
            // change can be lost if the activity is then restored.
            transaction.show(baseFragment).commitAllowingStateLoss()
        } else {
            // The tag is the class name, which is exactly what initView looks up after a
            // recreation.
            transaction.add(R.id.frame_layout, baseFragment, baseFragment.javaClass.name)
            transaction.setMaxLifecycle(baseFragment, Lifecycle.State.RESUMED)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * 隐藏当前的fragment
     * Shown is read from the fragment manager, not from the view: a tab brought back by a
     * recreation has no view yet when the home tab is selected in initView.
     */
    private fun hideCurrentFragment(transaction: FragmentTransaction) {
        // Only the main tab is capped at STARTED when hidden, so it gets onPause while hidden; the
        // other tabs stay resumed while hidden.
        if (mainIndexFragment != null && mainIndexFragment!!.isAdded && !mainIndexFragment!!.isHidden) {
            val fragment: Fragment = mainIndexFragment as MainFragment
            transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            transaction.hide(fragment)
        }
        if (findFragment != null && findFragment!!.isAdded && !findFragment!!.isHidden) {
            transaction.hide(findFragment!!)
        }
        if (mineFragment != null && mineFragment!!.isAdded && !mineFragment!!.isHidden) {
            transaction.hide(mineFragment!!)
        }
        if (clazzFragment != null && clazzFragment!!.isAdded && !clazzFragment!!.isHidden) {
            transaction.hide(clazzFragment!!)
        }
    }

    private fun initNavigationBar() {
        // The four item ids map to indices 0 to 3. Returning true shows the item as selected; any
        // other id returns false and leaves the selection unchanged.
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).setOnNavigationItemSelectedListener(
            object : BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(it: MenuItem): Boolean {
                    when (it.itemId) {
                        R.id.navigation_1 -> {
                            selectFragment(0)
                            return true
                        }
                        R.id.navigation_2 -> {
                            selectFragment(1)
                            return true
                        }
                        R.id.navigation_3 -> {
                            selectFragment(2)
                            return true
                        }
                        R.id.navigation_4 -> {
                            selectFragment(3)
                            return true
                        }
                        else -> return false
                    }
                }
            })
        // A null tint list shows the icons in their own colours instead of tinting them.
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).itemIconTintList = null;
        // Selecting navigation_1 in code fires the listener above, which shows the home tab at
        // startup.
        findViewById<BottomNavigationView>(R.id.bottom_navigation_view).setSelectedItemId(R.id.navigation_1);

    }


    private val mVideoList: List<TiktokBean> = ArrayList()
    private lateinit var mVideoView: VideoView<AbstractPlayer>
    private var mController: TikTokController? = null
    private lateinit var mViewPager: VerticalViewPager
    lateinit var tiktok2Adapter: Tiktok2Adapter

    private var mCurPos = 0


    /**
     * The method searches the pager's attached children for the holder bound to position, moves
     * the single player into that holder's container and starts it. If no attached child matches,
     * nothing changes. position must be a valid index into mVideoList, and mViewPager and
     * mVideoView must be set first.
     */
    private fun startPlay(position: Int) {
        val count: Int = mViewPager.childCount
        for (i in 0 until count) {
            val itemView: View = mViewPager.getChildAt(i)
            // Every child's tag must be a Tiktok2Adapter.ViewHolder, or the cast throws
            // ClassCastException.
            val viewHolder = itemView.tag as Tiktok2Adapter.ViewHolder
            if (viewHolder.mPosition == position) {
                // The player is released and detached from its old parent before it is added
                // again, because a view can have only one parent.
                mVideoView.release()
                Utils.removeViewFormParent(mVideoView)
                val tiktokBean: TiktokBean = mVideoList[position]
                val playUrl: String? =
                    mPreloadManager?.getPlayUrl(tiktokBean.videoDownloadUrl)
                L.i("startPlay: position: $position  url: $playUrl")
                mVideoView.setUrl(playUrl)
                mController?.addControlComponent(viewHolder.mTikTokView, true)
                // Index 0 puts the video below the container's other children, so views added
                // later draw on top of it.
                viewHolder.mPlayerContainer.addView(mVideoView, 0)
                mVideoView.start()
                mCurPos = position
                break
            }
        }
    }


    private var mPreloadManager: PreloadManager? = null
    var tiktokData: List<TiktokBean>? = null


    override fun onDestroy() {
        super.onDestroy()

        // This pairs with registerReceiver in startObserve.
        unregisterReceiver(receiver)
    }

    /**
     * 设置系统视频壁纸
     * @param v
     */
    fun setWallpaper(v : View) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
        // Request code 101 sends the picked video to the live video wallpaper branch of
        // onActivityResult.
        startActivityForResult(intent, 101)
    }

    fun setSystemWallpaper(v: View) {
        SystemWallPaperService.startWallPaper(this)
    }


    /**
     * 选择视频并打开详情页
     * @param v
     */
    fun clearWallPaper(v: View) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*")
        // Request code 100 sends the picked video to the detail screen branch of onActivityResult.
        startActivityForResult(intent, 100)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Each branch runs only for its own request code with RESULT_OK. It queries the returned uri
     * and reads the first row; getColumnIndexOrThrow throws IllegalArgumentException if a column
     * is missing, and the cursor is closed after the row is read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101 && resultCode == RESULT_OK) {
            val uri = data!!.data
            if (uri == null) {
                return
            }
            val cursor: Cursor? = this.contentResolver.query(uri, null, null, null, null)

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The DATA column holds the file path, which is passed on as a string.
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    VideoWallPagerService.startWallPaper(this, path)
                }
                cursor.close()
            }
        }

        if (requestCode == 100 && resultCode == RESULT_OK) {
            val uri = data!!.data
            if (uri == null) {
                return
            }
            val cursor: Cursor? = this.contentResolver.query(uri, null, null, null, null)

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))
                    val title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.TITLE))
                    val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                    val duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DURATION))
                    val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE))

                    // The detail screen receives only the file path.
                    DetailActivity.startSelf(this, path)
                }
                cursor.close()
            }
        }
    }


    // 壁纸设置成功后上报日志
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "broadcast_set_lock_paper_success" -> {
                    // The safe call skips logging when no lock-screen data is stored; apply passes
                    // the stored data as this.
                    MyApplication.lastLockScreenData?.apply {
                        XwanLog.instance.log(XwanLog.LOG_ACTION_SET_LOCK_PAPER_SUCCESS, this)
                    }

                }
                "broadcast_set_wallpaper_success" -> {
                    MyApplication.lastWallpaperData?.apply {
                        XwanLog.instance.log(XwanLog.LOG_ACTION_SET_WALLPAPER_SUCCESS, this)
                    }
                }
            }
        }
    }
}
