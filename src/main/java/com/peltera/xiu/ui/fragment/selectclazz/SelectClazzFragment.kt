/*
 * Shows a welcome screen where the user picks tags grouped by class, then sends the picks and
 * opens MainActivity. initData shows a loader and asks the view model for the class list.
 * startObserve builds rows from that list via setData, hides the loader on complete, and navigates
 * once selectedComplete fires. setTags records picks in the shared selectTags list, which the
 * submit button joins into one comma-separated string.
 */
package com.peltera.xiu.ui.fragment.selectclazz

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.peltera.xiu.R
import com.peltera.xiu.customview.FlowLayout
import com.peltera.xiu.databinding.FragmentSelectClazzBinding
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.fragment.BaseFragment
import com.velretia.data.entity.Clazz
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SelectClazzFragment: BaseFragment<SelectClazzViewModel, FragmentSelectClazzBinding>() {
    /**
     * Shared by all rows: setTags and the tag click handlers add and remove entries, and the
     * submit handler reads it.
     */
    var selectTags = mutableListOf<Clazz.Tag>()



    override fun initView() {
        requireView().findViewById<TextView>(R.id.text_submit).setOnClickListener {
            // With nothing picked, no request is sent and the user goes straight to MainActivity.
            if (selectTags.isEmpty()) {
                startActivity(Intent(context, MainActivity::class.java))
                activity?.finish()
                return@setOnClickListener
            }
            val buffer = StringBuffer()
            selectTags.forEach {
                buffer.append(it.tag).append(",")
            }
            // Drops the trailing comma, so tags "a" and "b" give "a,b," and then "a,b". The empty
            // case returned above, so the length is at least 2 here.
            val tags = buffer.substring(0, buffer.length - 1)
            mViewModel.selectTags(tags)
        }
    }

    override fun initData() {
        showLoading()
        mViewModel.clazzList()
    }

    override fun startObserve() {
        mViewModel.list.observe(this, Observer {
            setData(it)
        })
        mViewModel.complete.observe(this, Observer {
            hideLoading()
        })
        mViewModel.selectedComplete.observe(this, Observer {
            startActivity(Intent(context, MainActivity::class.java))
            activity?.finish()
        })
    }

    fun setData(list: List<Clazz>) {
        list.forEach {
            // Inflated against layout_list without attaching, so it gets that parent's layout
            // params; it is added at the end of the loop.
            val item = layoutInflater.inflate(R.layout.item_clazz_welcome, requireView().findViewById<LinearLayout>(R.id.layout_list), false)
            item.findViewById<TextView>(com.videosmax.wallpaperes.R.id.text_title).text = it.clazz
            val layout = item.findViewById<FlowLayout>(R.id.flow_layout)
            layout.setMaxLine(2)
            setTags(layout, it.tags)
            item.findViewById<TextView>(R.id.text_show_all).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Replaces the two-line limit with -1 and hides the show-all button, so each
                    // row can be expanded only once.
                    layout.setMaxLine(-1)
                    // 追加一个零尺寸的空视图
                    val spacer = TextView(v.context)
                    spacer.layoutParams = ViewGroup.MarginLayoutParams(0, 0)
                    layout.addView(spacer)
                    v.visibility = View.GONE
                }
            })
            requireView().findViewById<LinearLayout>(R.id.layout_list).addView(item)
        }
        // After loading, each class with tags already contributes one preselected tag to this
        // count.
        requireView().findViewById<TextView>(R.id.text_submit).text = if (selectTags.isEmpty()) "我选好了" else "(已选${selectTags.size}个)我选好了"
    }

    private fun setTags(layoutTags: ViewGroup, list: List<Clazz.Tag>) {
        layoutTags.removeAllViews()
        list.forEach {
            val view = (layoutTags.context as Activity).layoutInflater.inflate(R.layout.item_tag_welcome, layoutTags, false)
            (view as TextView).text = it.tag
            // The first tag of every class starts selected and counted, so three classes give a
            // count of 3 before any tap.
            if (list.indexOf(it) == 0) {
                view.isSelected = true
                selectTags.add(it)
            }
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Membership and the view's selected state are toggled together, then the
                    // label count is refreshed.
                    if (selectTags.contains(it)) selectTags.remove(it) else selectTags.add(it)
                    v!!.isSelected = !v.isSelected
                    requireView().findViewById<TextView>(R.id.text_submit).text = if (selectTags.isEmpty()) "我选好了" else "(已选${selectTags.size}个)我选好了"
                }
            })
            layoutTags.addView(view)
        }
    }

    override fun initVM(): SelectClazzViewModel = getViewModel()

    override fun getLayoutResId(): Int = R.layout.fragment_select_clazz
}
