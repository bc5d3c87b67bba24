/*
 * Generic RecyclerView adapter that binds each item of mDatas into a data-binding layout through
 * the variable id br, then hands it to the subclass convert. It can carry one loading footer,
 * mLoadingView, stored as an ordinary element of mDatas and recognised by equality. The footer
 * gets the footer_loading layout, a full row in a grid, and no convert call. Call addLoading to
 * show it, addDatas to insert pages above it, and removeLoading to drop it.
 */
package com.peltera.xiu.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltera.xiu.R

abstract class BaseBindingAdapter<T>(private val layoutResId: Int, private val br: Int) :
    RecyclerView.Adapter<BaseViewHolder>() {
    interface OnItemClickListener<T> {
        fun onClick(view: View, item: T, position: Int)
    }

    private var onItemClickListener: OnItemClickListener<T>? = null
    fun setOnItemClickListener(listener: OnItemClickListener<T>?) {
        onItemClickListener = listener
    }
    var mDatas: MutableList<T> = ArrayList()
    /**
     * Footer element; null means no footer is shown.
     */
    var mLoadingView: T? = null
    /**
     * Replaces all items. A null list is ignored and leaves the current items, while an existing
     * footer is appended again after the new ones.
     */
    fun setDatas(datas: List<T>?) {
        if (datas == null) {
            return
        }
        if (mDatas.isNotEmpty()) {
            mDatas.clear()
        }
        mDatas.addAll(datas)
        mLoadingView?.let { mDatas.add(it) }
        notifyDataSetChanged()
    }
    fun addDatas(datas: List<T>?) {
        if (datas == null) {
            return
        }
        // With a footer in place, new items go in front of it: [a, b, L] plus [c, d] inserts at 2,
        // giving [a, b, c, d, L].
        if (mLoadingView != null && mDatas.contains(mLoadingView)) {
            val indexOf = mDatas.indexOf(mLoadingView)
            mDatas.addAll(indexOf, datas)
            notifyItemRangeInserted(indexOf, datas.size)
        } else {
            mDatas.addAll(datas)
            notifyItemRangeInserted(mDatas.size - datas.size, datas.size)
        }
    }
    /**
     * Appends at the very end, after any footer; a null item is ignored.
     */
    fun addData(data: T?) {
        if (data == null) {
            return
        }
        if (mDatas == null) {
            mDatas = ArrayList()
        }
        mDatas.add(data)
        notifyItemInserted(mDatas.size - 1)
    }

    override fun getItemViewType(position: Int): Int {
        // Any item equal to mLoadingView is treated as the footer, and all other items share type
        // 0 from the base class.
        if (mLoadingView == mDatas[position]) {
            return ITEM_TYPE_FOOTER
        }
        return super.getItemViewType(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == ITEM_TYPE_FOOTER) {
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.footer_loading, parent, false
            )
            return BaseViewHolder(binding)
        }
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutResId, parent, false
        )
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is used, and it must be a String, else the cast throws.
            convertPayload(holder, payloads[0] as String, mDatas[position], position)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The listener is attached only if one is set at bind time, and the position it reports is
        // the one captured in this bind.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { view ->
                listener.onClick(
                    view,
                    mDatas[position],
                    position
                )
            }
        }

        bindData(holder, mDatas[position])
        // The footer still gets its binding variable set, but convert is skipped for it.
        if (mLoadingView == mDatas[position]) {
            return
        }
        convert(holder, mDatas[position], position)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    abstract fun convert(helper: BaseViewHolder, item: T, position: Int)
    open fun convertPayload(helper: BaseViewHolder, payload: String, data: T, position: Int) {}
    fun bindData(helper: BaseViewHolder, item: T) {
        val binding = helper.binding
        binding.setVariable(br, item)
        binding.executePendingBindings()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The footer spans the whole row so it sits alone below the grid.
                    return if (mLoadingView == mDatas[position]) {
                        (recyclerView.layoutManager as GridLayoutManager).spanCount
                    } else {
                        1
                    }
                }
            }
        }
    }

    /**
     * 在列表底部添加加载中的菊花，用 removeLoading 去掉
     */
    fun addLoading(data: T?) {
        mLoadingView = data
        addData(data)
    }

    /**
     * Removes the footer by value and clears mLoadingView even when the footer was not in the
     * list.
     */
    fun removeLoading() {
        if (mDatas.contains(mLoadingView)) {
            val index = mDatas.indexOf(mLoadingView)
            mDatas.remove(mLoadingView)
            notifyItemRemoved(index)
        }
        mLoadingView = null
    }

    companion object {
        var ITEM_TYPE_FOOTER = 1001
    }
}
