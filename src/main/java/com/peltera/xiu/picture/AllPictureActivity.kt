/*
 * Lists local media folders, found by a LocalMediaLoader set to the video mime type, in a
 * RecyclerView. Tapping a folder starts a picker through IntentUtils with the folder's position
 * and request code 2. When that picker returns RESULT_OK, its result Intent is handed unchanged to
 * this activity's caller and the activity closes.
 */
package com.peltera.xiu.picture

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.picture.adapter.BaseRecyclerAdapter
import com.peltera.xiu.picture.adapter.PictureFolderAdapter
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.StatusBarUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AllPictureActivity : BaseActivity<BaseViewModel>() {
    var adapter: PictureFolderAdapter? = null
    private var mediaLoader: LocalMediaLoader? = null

    override fun initView() {
        StatusBarUtils.setLightMode(this)
        adapter = PictureFolderAdapter(this, MyApplication.sWidth, MyApplication.sHeight)
        adapter?.mOnItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<LocalMediaFolder> {
            override fun onItemClick(view: View, position: Int, model: LocalMediaFolder) {
                // Request code 2 must match the requestCode check in onActivityResult, or the
                // picker's result is not forwarded.
                IntentUtils.actSelectPicture(this@AllPictureActivity, position, 2)
            }

            override fun onItemLongClick(view: View, position: Int, model: LocalMediaFolder) {

            }

        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun initData() {
        mediaLoader = LocalMediaLoader(this, PictureMimeType.ofVideo(), false, 0, 0)
        readLocalMedia()
    }

    protected fun readLocalMedia() {
        mediaLoader!!.loadAllMedia(object : LocalMediaLoader.LocalMediaLoadListener {
            override fun loadComplete(folders: List<LocalMediaFolder>) {
                // Relies on initView having created adapter before the load completes; otherwise
                // the !! throws.
                adapter!!.setDatas(folders)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 2) {
            // data is passed on as received, so the caller reads the picker's own extras.
            setResult(resultCode, data)
            finish()
        }
    }

    override fun startObserve() {

    }

    override fun initVM(): BaseViewModel = getViewModel()

    override fun getLayoutResId(): Int = R.layout.activity_all_picture
}
