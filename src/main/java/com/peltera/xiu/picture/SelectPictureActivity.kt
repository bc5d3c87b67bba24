/*
 * Lets the user pick media from one folder, whose index comes from the "position" extra (0 if
 * absent). A video-type LocalMediaLoader reloads all folders, and the adapter shows that folder's
 * images. A single tap returns just that item, while the OK button returns the adapter's selected
 * items; both put a list under the "video" extra with RESULT_OK and finish.
 */
package com.peltera.xiu.picture

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.picture.adapter.BaseRecyclerAdapter
import com.peltera.xiu.picture.adapter.SelectPictureAdapter
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.utils.StatusBarUtils
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SelectPictureActivity : BaseActivity<BaseViewModel>() {
    var adapter: SelectPictureAdapter? = null
    private var mediaLoader: LocalMediaLoader? = null

    override fun initView() {
        StatusBarUtils.setLightMode(this)
        adapter = SelectPictureAdapter(this, MyApplication.sWidth)
        adapter!!.setOnCheckChangeListener(object : SelectPictureAdapter.OnCheckChangeListener {
            override fun onChange(count: Int) {
                // The empty-string concatenation turns the Int into text, since text needs a
                // CharSequence.
                findViewById<TextView>(R.id.text_count).text = "" + count
            }

        })
        adapter!!.mOnItemClickListener = object : BaseRecyclerAdapter.OnItemClickListener<LocalMedia> {
            override fun onItemClick(view: View, position: Int, model: LocalMedia) {
                val list = ArrayList<LocalMedia>()
                list.add(model)
                val intent = Intent()
                // ArrayList is Serializable, so this uses the same "video" key and list form as
                // the OK button.
                intent.putExtra("video", list)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            override fun onItemLongClick(view: View, position: Int, model: LocalMedia) {

            }

        }
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<TextView>(R.id.picture_tv_ok).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent()
                // The cast selects the Serializable overload of putExtra and throws at runtime if
                // selectDatas is not Serializable.
                intent.putExtra("video", adapter!!.selectDatas as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

        })
    }

    override fun initData() {
        val position = intent.getIntExtra("position", 0)
        mediaLoader = LocalMediaLoader(this, PictureMimeType.ofVideo(), false, 0, 0)
        readLocalMedia(position)
    }

    protected fun readLocalMedia(position: Int) {
        mediaLoader!!.loadAllMedia(object : LocalMediaLoader.LocalMediaLoadListener {
            override fun loadComplete(folders: List<LocalMediaFolder>) {
                // The folder list must have an entry at position, so its order must match the list
                // the launching screen indexed.
                val localMedias = folders[position].images
                adapter!!.setDatas(localMedias)
            }
        })
    }

    override fun startObserve() {

    }

    override fun initVM(): BaseViewModel = getViewModel()

    override fun getLayoutResId(): Int = R.layout.activity_select_picture
}
