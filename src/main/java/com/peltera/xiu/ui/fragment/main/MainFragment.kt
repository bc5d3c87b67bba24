/*
 * Plays a vertical feed of videos in a ViewPager and lets the user make one the live wallpaper,
 * the lock screen video or the call video, after an optional reward-ad unlock. Pages come either
 * from a list passed in or from MainViewModel: its refresh observer replaces the list and rebuilds
 * the adapter, and its load-more observer appends to it. Each page change calls startPlay, which
 * moves the single VideoView into the selected page's container. A setting action downloads the
 * video through DownloadService and applies it at once when a file comes back. Otherwise the
 * receiver applies the path carried by a 'download_video_success' broadcast. Trips to system
 * screens are tracked by goSetCall and goSetWallpaper, which onResume reads to finish or cancel
 * the pending setting.
 */
package com.peltera.xiu.ui.fragment.main

import android.app.Activity
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.text.TextUtils
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.dueeeke.videoplayer.ijk.IjkPlayerFactory
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.player.VideoViewConfig
import com.dueeeke.videoplayer.player.VideoViewManager
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.Tiktok2Adapter
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.Utils
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.customview.SettingDialog
import com.peltera.xiu.customview.UnlockDialog
import com.peltera.xiu.databinding.FragmentMainBinding
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.service.DownloadService
import com.peltera.xiu.ui.fragment.BaseFragment
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.ShareUtil
import com.peltera.xiu.utils.XwanLog
import com.peltera.xiu.widget.TikTokController
import com.peltera.xiu.widget.TikTokRenderViewFactory
import com.telbedor.ad.ADUtils
import com.telbedor.ad.AdCallBack
import com.telbedor.utils.LogUtils
import com.telbedor.wallpaper.business.ContactHelper
import com.telbedor.wallpaper.business.RingtoneHelper
import com.telbedor.wallpaper.business.VideoDBHelper
import com.telbedor.wallpaper.permission.PermissionActivity
import com.telbedor.wallpaper.permission.PermissionManager
import com.telbedor.wallpaper.service.LockScreenService
import com.telbedor.wallpaper.service.VideoWallPagerService
import com.telbedor.wallpaper.videocache.PreloadManager
import com.velretia.data.entity.DynamicItem
import com.velretia.data.net.response.AdLocationResp
import kotlinx.android.synthetic.main.fragment_main.*

import java.util.Date

/**
 * Hosts a vertical pager of full-screen videos that share a single VideoView, moved into whichever
 * page becomes current. When list is given it is shown as-is, starting at position; when it is
 * null the first page is loaded through the view model, filtered by type and the ta, key, nextPage
 * and uid values. With every value defaulted it has the no-argument constructor the fragment
 * manager restores it with after a recreation (as the home feed).
 */
class MainFragment(
    var type: Int = TYPE_MAIN,
    var ta: String? = "",
    var key: String? = "",
    var position: Int = 0,
    var list: MutableList<DynamicItem>? = null,
    var nextPage: Int = 1,
    var uid: String? = ""
) : BaseFragment<MainViewModel, FragmentMainBinding>() {
    /**
     * Created in initVideoView and moved between pages by startPlay; onPause and onResume wrap
     * their calls on it in try blocks, so a call before creation is swallowed.
     */
    private lateinit var mVideoView: VideoView<AbstractPlayer>

    /**
     * Values for type, handed to the view model as its type in startObserve; TYPE_MAIN is the
     * constructor default.
     */
    companion object {
        var TYPE_MAIN = 1

        var TYPE_RANK = 2

        var TYPE_TAG = 3

        var TYPE_SUPPORT = 4

        var TYPE_DYNAMIC = 5

        var TYPE_LIKE = 6

        var TYPE_WORKS = 7
    }

    /**
     * Position of the page the player was last asked to play; onPageSelected compares against it
     * to skip restarting the same page, and both log methods read the bean at this index.
     */
    private var mCurPos = 0
    override fun initVM(): MainViewModel {
        return MainViewModel(MainRepository())
    }

    /**
     * One SettingDialog serves as the progress indicator for every setting action; later
     * setSuccess calls on the same instance mark it done.
     */
    override fun showLoading() {
        if (settingDialog == null) {
            settingDialog = SettingDialog(requireContext())
            settingDialog!!.show()
        } else {
            settingDialog!!.show()

        }
    }

    override fun hideLoading() {
        settingDialog?.dismiss()
    }

    /**
     * Downloaded video path waiting for a permission before it can become the call video; null or
     * empty means nothing is pending. setCallShow sets it, and onResume consumes it.
     */
    var goSetCall: String? = ""

    /** Whether goSetCall waits on the write-settings screen rather than the permission screen. */
    var goSetCallSettings = false

    /**
     * Set when VideoWallPagerService.startWallPaper returns true; onResume then checks which live
     * wallpaper the user ended up with.
     */
    var goSetWallpaper: Boolean = false
    /**
     * Handles the app broadcasts registered in startObserve; actions not matched below are
     * ignored.
     */
    var receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            if (Intent.ACTION_SET_WALLPAPER == action) {

                settingDialog?.setSuccess()
            } else if (action == IntentUtils.ACTION_LIKE) {
                var id = intent?.getStringExtra("id")
            } else if (action == "download_video_success") {
                val path = intent?.getStringExtra("path")
                val type = intent?.getStringExtra("type")
                // The 'type' extra matches the third argument given to DownloadService.download:
                // none for wallpaper, 'call' for the call video, TYPE_LOCK_SCREEN_SET for the lock
                // screen.
                if (type == null) {
                    if (VideoWallPagerService.startWallPaper(context, path)) {
                        goSetWallpaper = true
                    }
                } else if (type == "call") {

                    setCallShow(path!!)
                } else if (type == DownloadService.TYPE_LOCK_SCREEN_SET) {
                    // Same steps as the immediate branch of setLockScreen, for a file that arrives
                    // later.
                    VideoDBHelper.getInstance().setSelectVideo(context, "lock_screen", path)
                    settingDialog?.setSuccess()
                    IntentUtils.broadcastLockPaperSuccess(context)
                }
            } else if (action == "broadcast_set_wallpaper_success") {
                settingDialog?.setSuccess()
            } else if (action == IntentUtils.ACTION_LOGIN_SUCCESS) {
                //应用内通知更新页面状态
                refresh()
            } else if (action == IntentUtils.ACTION_REFRESH_FOLLOW) {
                var uid = intent?.getStringExtra("uid")
                // isFollow falls back to 0 when the extra is missing; the adapter updates pages
                // for that uid.
                var isFollow = intent?.getIntExtra("isFollow", 0)!!
                tiktok2Adapter.follow(uid, isFollow)
            }
        }
    }


    /**
     * Logs how long the current video was watched before pausing it; isFragmentPause stops
     * startPlay from starting playback while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        isFragmentPause = true
        logViewVideoPause()

        try {
            mVideoView.pause()
        } catch (e: Exception) {

        }
    }

    /**
     * Restarts the watch-time clock and resumes playback, then finishes any setting that was
     * waiting for the user to come back from a system screen.
     */
    override fun onResume() {
        super.onResume()
        isFragmentPause = false
        startTime = Date().time
        try {
            mVideoView.start()
        } catch (e: Exception) {

        }
        if (goSetWallpaper) {
            //跳转设置界面设置成功回调
            val wallpaperManager = WallpaperManager.getInstance(context)
            val info = wallpaperManager.wallpaperInfo
            // The picker may have been cancelled or another wallpaper chosen, so success is shown
            // and reported only when the active live wallpaper's service is this app's video
            // service; otherwise the loading dialog just closes.
            if (info != null && "com.telbedor.wallpaper.service.VideoWallPagerService" == info.serviceName) {
                settingDialog?.setSuccess()
                MyApplication.lastWallpaperData?.let {
                    //上报成功
                    XwanLog.instance.log(XwanLog.LOG_ACTION_SET_WALLPAPER_SUCCESS, it)
                }
            } else {
                hideLoading()
            }
            // Cleared so the check runs once for each trip to the picker.
            goSetWallpaper = false
        }
        if (!TextUtils.isEmpty(goSetCall)) {
            // Cleared before the retry because setCallShow stores the path in goSetCall again
            // whenever it still has to leave for a permission screen. Retried only when the screen
            // the user comes back from gave what it was opened for; else that screen would open
            // again at once.
            val tempCall = goSetCall
            goSetCall = null
            if (if (goSetCallSettings) PermissionManager.getInstance().isSettingsEnabled(activity)
                else PermissionManager.getInstance().checkEssential(activity)) {
                setCallShow(tempCall!!)
            } else {
                hideLoading()
            }
        }


    }


    private var mController: TikTokController? = null
    /**
     * Caches videos ahead of playback; getPlayUrl gives the URL handed to the player, and the page
     * listener pauses and resumes preloading around scrolls.
     */
    private var mPreloadManager: PreloadManager? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    /**
     * The player config is set before initVideoView creates the VideoView, and the pull-to-refresh
     * gesture reloads the first page.
     */
    override fun initView() {
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                .setPlayerFactory(IjkPlayerFactory.create())
                .build()
        )
        mPreloadManager = PreloadManager.getInstance(context)

        initViewPager()
        initVideoView()
        swipe_refresh_layout.setOnRefreshListener {
            refresh()
        }

    }

    /**
     * With a given list, pages show at once and play starts at position. post waits for the pager
     * to lay out its children, because startPlay searches vp's child views for the page. mCurPos
     * is set first, so the onPageSelected fired by setCurrentItem returns early and play starts
     * only once. Without a list, the first page is fetched and the spinner stays up until the
     * complete observer stops it.
     */
    override fun initData() {
        if (list != null) {
            var parseList = list!!.map {
                TiktokBean.parse(it)
            }
            mVideoList.clear()
            mVideoList.addAll(parseList)
            tiktok2Adapter.notifyDataSetChanged()
            vp.post {
                mCurPos = position
                vp.setCurrentItem(position, false)
                startPlay(position)
            }
        } else {
            swipe_refresh_layout.isRefreshing = true
            refresh()
        }


    }

    /**
     * The result arrives through the refresh observer set in startObserve.
     */
    fun refresh() {
        mViewModel.videoList()
    }

    /**
     * Hands type and the query values to the view model for the requests made by refresh and
     * loadMore, registers the receiver that onDestroy unregisters, and attaches the observers.
     */
    override fun startObserve() {
        mViewModel.type = type
        mViewModel.init(ta, key, nextPage, uid)
        val intentFilter = IntentFilter()
        intentFilter.addAction(IntentUtils.ACTION_LIKE)
        intentFilter.addAction("download_video_success")
        intentFilter.addAction("broadcast_set_wallpaper_success")
        intentFilter.addAction(IntentUtils.ACTION_LOGIN_SUCCESS)
        intentFilter.addAction(Intent.ACTION_SET_WALLPAPER)
        intentFilter.addAction(IntentUtils.ACTION_REFRESH_FOLLOW)
        intentFilter.addAction("SET_CALL_FROM_DETAIL")
        context?.let {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the
            // receiver.
            ContextCompat.registerReceiver(it, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }
        // A new first page replaces the list and gets a fresh adapter instead of a notify, which
        // also sets the page listener again; play restarts at page 0 after layout, and
        // logViewVideo's bound check covers an old mCurPos past the new end.
        val refreshObserver: Observer<List<DynamicItem>> = Observer {
            val parseList = it.map {
                TiktokBean.parse(it)
            }
            mVideoList.clear()
            mVideoList.addAll(parseList)
            resetTiktokAdapter()
            startTime = Date().time
            vp.post {
                startPlay(0)
            }
        }
        // Later pages are appended and the existing adapter notified, so the current position is
        // kept.
        val loadMoreObserver: Observer<List<DynamicItem>> = Observer {
            val parseList = it.map {
                TiktokBean.parse(it)
            }
            mVideoList.addAll(parseList)
            tiktok2Adapter.notifyDataSetChanged()
        }
        mViewModel.setRefreshObserver(this, refreshObserver)
        mViewModel.setLoadMoreObserver(this, loadMoreObserver)
        // Stops the pull-to-refresh spinner when the view model reports a request complete.
        mViewModel.setCompleteObserver(this, Observer {
            swipe_refresh_layout.isRefreshing = false
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_main
    }

    /**
     * Looping replays a video for as long as its page stays selected, and center-crop fills the
     * full-screen page. The controller is shared too; startPlay adds each page's overlay view to
     * it.
     */
    private fun initVideoView() {
        mVideoView = VideoView<AbstractPlayer>(requireContext())
        mVideoView.setLooping(true)

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create())
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        mController = TikTokController(requireContext())
        mVideoView.setVideoController(mController)
    }

    /**
     * Replaced by resetTiktokAdapter on every refresh; the receiver and the page listener read
     * this field, so they reach the current instance.
     */
    lateinit var tiktok2Adapter: Tiktok2Adapter

    private fun initViewPager() {

        // Keeps one page on each side alive as a pager child, where startPlay can find a neighbour
        // at once.
        vp!!.setOffscreenPageLimit(1)
        resetTiktokAdapter()
    }

    /**
     * Builds an adapter over the shared mVideoList and wires each page action to this fragment;
     * each setting action goes through showUnlockDialog first and downloads only after a true
     * result.
     */
    private fun resetTiktokAdapter() {
        tiktok2Adapter = Tiktok2Adapter(mVideoList)
        tiktok2Adapter.mContext = context
        tiktok2Adapter.vp = vp
        tiktok2Adapter.setOnSetCallClickListener(object : Tiktok2Adapter.OnSetCallClickListener {
            override fun set(tiktokBean: TiktokBean, preview: Boolean) {
                val downloadLink = tiktokBean.videoDownloadUrl
                 // Preview opens a separate screen. Otherwise the bean is kept in lastBean, so
                 // setCallShow can report it on success, and the adapter marks it unlocked after
                 // setCall starts.
                 if (preview) {
                     IntentUtils.actPreview(context,tiktokBean)
                 }else{
                     lastBean = tiktokBean
                     showUnlockDialog(UnlockDialog.Type.PHONE_SHOW) {
                         unlockDialog?.dismiss()
                         if (it) {
                             setCall(downloadLink!!)
                             tiktok2Adapter.unlock(tiktokBean.id)
                         }
                     }
                 }
                //获取下载链接,缓存到本地；然后调用。
            }

        })
        tiktok2Adapter.setOnSetWallpaperClickListener(object : Tiktok2Adapter.OnSetWallpaperClickListener {
            override fun set(tiktokBean: TiktokBean) {
                //获取下载链接,缓存到本地；然后调用。
                showUnlockDialog(UnlockDialog.Type.WALLPAPER) {
                    unlockDialog?.dismiss()
                    if (it) {
                        setWallPaper(tiktokBean.videoDownloadUrl)
                    }

                }


            }

        })

        //设置成为锁屏
        tiktok2Adapter.setOnSetLockPaperClickListener(object : Tiktok2Adapter.OnSetLockPaperClickListener {
            override fun set(tiktokBean: TiktokBean) {
                showUnlockDialog(UnlockDialog.Type.LOCK_SCREEN) {
                    unlockDialog?.dismiss()
                    if (it) {
                        setLockScreen(tiktokBean.videoDownloadUrl)
                    }
                }

            }

        })
        tiktok2Adapter.setOnLikeClickListener(object : Tiktok2Adapter.OnLikeClickListener {
            override fun like(tiktokBean: TiktokBean) {

            }

        })
        tiktok2Adapter.setOnShareClickListener(object : Tiktok2Adapter.OnShareClickListener {
            override fun share(tiktokBean: TiktokBean) {
                var bgimgUrl = tiktokBean.coverImgUrl
                Glide.with(context!!).load(bgimgUrl).into(object : SimpleTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                    }

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        val bitmap = (resource as BitmapDrawable).bitmap
                        val poster = ShareUtil.saveSharePoster(bitmap, context!!)
                        // Nothing is shared when the poster could not be saved.
                        if (poster != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val uri = FileProvider.getUriForFile(
                                    context!!,
                                    "com.videosmax.wallpaperes.fileProvider",
                                    poster
                                )
                                ShareUtil.shareImage(context!!, uri, "分享")

                            } else {
                                val uri = Uri.fromFile(poster)
                                ShareUtil.shareImage(context!!, uri, "分享")
                            }

                        }

                    }

                })


            }

        })



        vp!!.setAdapter(tiktok2Adapter)

// disable over scroll
        vp!!.overScrollMode = View.OVER_SCROLL_NEVER
        vp!!.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            private var mIsReverseScroll = false
            private var mCurItem = 0

            // mCurItem is the page where the drag began, and position is the upper page of the
            // pair on screen, so it falls below mCurItem only when scrolling back. Example:
            // dragging from page 3 toward 2 reports 2, so the flag becomes true; toward 4 reports
            // 3, and the early return keeps the flag as it was.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mCurItem) {
                    return
                }
                mIsReverseScroll = position < mCurItem
            }

            // Pull-to-refresh works only on the first page, except while a refresh is running,
            // when it stays enabled so its spinner remains visible.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (swipe_refresh_layout.isRefreshing) {
                    swipe_refresh_layout.isEnabled = true
                } else {
                    swipe_refresh_layout.isEnabled = position == 0
                }

                // Reaching the last page while a request is still loading shows the spinner as a
                // wait sign; the complete observer stops it.
                if (position == tiktok2Adapter.count - 1 && mViewModel.isLoading) {

                    swipe_refresh_layout.isEnabled = true
                    swipe_refresh_layout.isRefreshing = true
                }

                if (position == mCurPos) return
                startPlay(position)
                // Example: with 20 pages (0 to 19), count - 5 is 15, so selecting page 16 or later
                // calls loadMore, and it is called again on each such selection.
                if (!isLoadMore && position > tiktok2Adapter.count - 5) {
                    //位置大于倒数第 5 页的时候就去加载更多数据
                    mViewModel.loadMore()
                }
            }

            // Preloading is paused while the pager is dragged or settling and resumed once idle,
            // around mCurPos in the remembered direction.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = vp!!.currentItem
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager?.resumePreload(mCurPos, mIsReverseScroll)
                } else {
                    mPreloadManager?.pausePreload(mCurPos, mIsReverseScroll)
                }
            }
        })
    }

    var isFragmentPause = false
    var lastBean: TiktokBean? = null
    /**
     * When not empty, onActivityResult sets this path as the ringtone once system settings may be
     * written.
     */
    var localPath = ""
    /**
     * Starts the lock screen service, then needs isFloatEnabled. Without it the user is sent to
     * that settings page and the action ends, so it must be started again afterwards. With it, a
     * file that download returns at once is applied here, and a null result leaves the work to the
     * receiver's TYPE_LOCK_SCREEN_SET branch.
     */
    fun setLockScreen(url: String) {
        context?.startService(
            Intent(
                context,
                LockScreenService::class.java
            )
        )
        //判斷是否開啓了懸浮窗權限
        if (!PermissionManager.getInstance()
                .isFloatEnabled(context)
        ) {
            //跳轉設置
            PermissionManager.getInstance()
                .openFloatSettings(activity)
            return
        }
        showLoading()

        var download = DownloadService.download(context, url, DownloadService.TYPE_LOCK_SCREEN_SET)
        download?.let {
            var path = it.absolutePath
            VideoDBHelper.getInstance().setSelectVideo(context, "lock_screen", path)
            settingDialog?.setSuccess()
            IntentUtils.broadcastLockPaperSuccess(context)
        }


    }

    /**
     * A true startWallPaper result means the system screen was opened, so onResume checks the
     * outcome on return; a null download leaves the work to the receiver's branch with no type.
     */
    fun setWallPaper(url: String) {
        showLoading()
        var download = DownloadService.download(context, url)
        download?.let {
            val downPath = it.absolutePath
            if (VideoWallPagerService.startWallPaper(context, downPath)) {
                goSetWallpaper = true
            }
        }


    }

    /**
     * Key under which setCallShow saves the call video; it stays 'unknown' until a contact pick
     * fills it in onActivityResult.
     */
    private var mContact = "unknown"

    /**
     * The 'call' type makes a later download broadcast go to setCallShow as well.
     */
    fun setCall(url: String) {
        showLoading()
        var download = DownloadService.download(context, url, "call")
        download?.let {
            val absolutePath = it.absolutePath
            setCallShow(absolutePath)
        }

    }

    /**
     * Backing list shared with every adapter instance; its indexes match pager positions.
     */
    private val mVideoList = mutableListOf<TiktokBean>()
    /**
     * Start of the current view, reset whenever a page starts or the fragment resumes; the log
     * methods subtract it from the current time to get watch time.
     */
    var startTime: Long = 0
    var isLoadMore = false
    /**
     * Logs the page being left, then looks for the pager child whose ViewHolder, kept in the
     * view's tag, has the requested position. The player is released, detached from its old page,
     * given the preload URL and inserted at index 0 of the page container, beneath the page's
     * other views. If no child matches, for instance before layout, the player is only released
     * and mCurPos still moves, so that page has no video.
     */
    private fun startPlay(position: Int) {
        logViewVideo(position)
        startTime = Date().time
        var find = false
        for (i in 0 until vp.childCount) {
            val itemView = vp.getChildAt(i)
            if (itemView.tag != null) {
                val viewHolder = itemView.tag as Tiktok2Adapter.ViewHolder
                if (viewHolder.mPosition == position) {
                    mVideoView.release()
                    Utils.removeViewFormParent(mVideoView)
                    val tiktokBean = mVideoList[position]
                    val playUrl = mPreloadManager?.getPlayUrl(tiktokBean.videoDownloadUrl)
                    LogUtils.log("startPlay: position: $position view = $itemView  url: $playUrl")
                    mVideoView.setUrl(playUrl)
                    mController?.addControlComponent(viewHolder.mTikTokView, true)
                    val playerContainer = viewHolder.mPlayerContainer
                    playerContainer.addView(mVideoView, 0)
                    // While paused the player gets its URL but does not start; onResume starts it.
                    if (!isFragmentPause) {
                        mVideoView.start()
                    }
                    mCurPos = position
                    find = true
                    break
                }
            }
        }
        if (!find) {
            mVideoView.release()
            Utils.removeViewFormParent(mVideoView)
            mCurPos = position
        }
    }

    /**
     * The result is forwarded first so the permission manager sees every result. A pending
     * localPath then becomes the ringtone once settings may be written. Request code 0, the
     * contact pick, stores the chosen contact in mContact.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.getInstance()
            .onActivityResult(activity, requestCode)
        if (PermissionManager.getInstance()
                .isSettingsEnabled(activity)
        ) {
            if (!TextUtils.isEmpty(localPath)) {
                RingtoneHelper.setRing(activity, localPath)
            }
        }
        if (requestCode == 0) {
            if (data != null) {
                mContact = ContactHelper.getInstance().getContacts(activity, data.data)
            }
        }
    }

    /**
     * Once contacts may be read, the contact picker opens.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.getInstance()
            .onRequestPermissionsResult(
                activity, requestCode, permissions, grantResults
            )
        if (PermissionManager.getInstance()
                .isContactEnabled(activity)
        ) {
            selectVideoContact()
        }
    }

    /**
     * Saves the video for mContact, then sets the ringtone if system settings may be written. When
     * a permission is still missing the path is kept in goSetCall and retried in onResume, once the
     * screen opened for it has given it.
     */
    fun setCallShow(localPath: String) {
        if (PermissionManager.getInstance()
                .checkEssential(activity)
        ) {
            //判断是否设置视频铃声
            VideoDBHelper.getInstance().setSelectVideo(activity, mContact, localPath)
            if (PermissionManager.getInstance()
                    .isSettingsEnabled(activity)
            ) {
                RingtoneHelper.setRing(activity, localPath)
                settingDialog?.setSuccess()
                lastBean?.let {
                    //上报
                    XwanLog.instance.log(XwanLog.LOG_ACTION_SET_PHONE_SHOW_SUCCESS, it)
                }

            } else {
                goSetCall = localPath
                goSetCallSettings = true
                PermissionManager.getInstance()
                    .requestSettings(activity)
            }
        } else {
            goSetCall = localPath
            goSetCallSettings = false
            val intent = Intent(context, PermissionActivity::class.java)
            // A context that is not an Activity needs a new task to start one.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The retry for 777 happens in onResume, not in onActivityResult.
            startActivityForResult(intent, 777)
        }
    }

    /**
     * Stops a second reward ad from starting while one is loading or showing; both callbacks clear
     * it.
     */
    var isLoadingRewardVideo = false
    /**
     * Each setting type has its own unlock config in ADManager; no config, or one switched off,
     * unlocks at once with true. Otherwise the dialog opens, and its callback plays a reward video
     * whose success passes true and whose failure passes false to listener.
     */
    fun showUnlockDialog(type: UnlockDialog.Type, listener: (Boolean) -> Unit) {
        //获取解锁数据=》
        var unlockData: AdLocationResp.UnlockData? = null
        when (type) {
            UnlockDialog.Type.LOCK_SCREEN -> {
                unlockData = ADManager.lockScreenUnlockData
            }
            UnlockDialog.Type.PHONE_SHOW -> {
                unlockData = ADManager.callUnlockData
            }
            UnlockDialog.Type.WALLPAPER -> {
                unlockData = ADManager.wallpaperUnlockData
            }
        }
        if (unlockData == null) {
            listener(true)
            return
        }

        if (!unlockData.switch) {
            listener(true)
            return
        }


        // The dialog's Boolean argument is ignored; any callback starts the reward ad.
        var callBackWrap: (Boolean) -> Unit = {
            if (!isLoadingRewardVideo) {
                isLoadingRewardVideo = true
                showLoading()
                ADUtils.getInstance().showRewardVideo(activity, unlockData.id, object : AdCallBack {
                    override fun success() {
                        hideLoading()
                        listener(true)
                        isLoadingRewardVideo = false
                    }

                    override fun fail() {
                        hideLoading()
                        listener(false)
                        isLoadingRewardVideo = false
                    }

                    override fun onAdClick() {
                    }

                    override fun getTTNativeExpressAd(ttNativeExpressAd: TTNativeExpressAd?) {
                    }

                    override fun getAdView(view: View?) {
                    }

                })
            }

        }
        // One dialog is reused; on later calls the new callback and data replace the old ones.
        if (unlockDialog == null) {
            unlockDialog = UnlockDialog(requireContext(), callBackWrap, unlockData)
            unlockDialog!!.show()
        } else {
            unlockDialog?.callBack = callBackWrap
            unlockDialog?.show(unlockData)
        }


    }

    fun hideUnlockDialog() {
        unlockDialog?.dismiss()
    }

    private fun selectVideoContact() {
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        // Started by the fragment, so that the pick comes back to its onActivityResult.
        startActivityForResult(intent, 0)
    }


    var unlockDialog: UnlockDialog? = null
    var settingDialog: SettingDialog? = null


    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(receiver)
        //移除mediaPlayer  释放内存
        mVideoView.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    private fun logViewVideo(position: Int) {
        // mCurPos can be past the end after a refresh loads a shorter list; the bound check stops
        // the lookup from throwing. A page started again is not logged as left.
        if (mCurPos < mVideoList.size && position != mCurPos) {

            // Logs the page being left, at mCurPos, with the time since startTime.
            val tiktokBean = mVideoList[mCurPos]
            val duration = Date().time - startTime
            XwanLog.instance.log(XwanLog.LOG_ACTION_VIEW_VIDEO, tiktokBean, XwanLog.ExtraData(duration))
        }
    }

    /**
     * Unlike logViewVideo, logs with no page change, because pausing ends the current view;
     * onResume then resets startTime.
     */
    private fun logViewVideoPause() {
        if (mCurPos < mVideoList.size) {
            val tiktokBean = mVideoList[mCurPos]
            val duration = Date().time - startTime

            XwanLog.instance.log(XwanLog.LOG_ACTION_VIEW_VIDEO, tiktokBean, XwanLog.ExtraData(duration))
        }
    }

}
