/*
 * Multi-type RecyclerView adapter where each item's itemType picks the layout registered for it
 * with addItemType, so every type in mDatas must be registered before its views are created.
 * Binding sets the br variable, lets a subclass set more in setVariable, runs the pending
 * bindings, then calls convert. Partial updates go through convertPayload instead.
 */
package com.peltera.xiu.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.velretia.data.entity.MultiItemEntity

abstract class BaseMultiBindingAdapter<T : MultiItemEntity>(private val br: Int) :
    RecyclerView.Adapter<BaseViewHolder>() {
    var mDatas: MutableList<T> = ArrayList<T>()
    /**
     * Maps an item type to its layout resource id; a later addItemType for the same type replaces
     * the earlier layout.
     */
    private var viewTypeMap =
        HashMap<Int, Int>()

    override fun getItemViewType(position: Int): Int {
        return mDatas[position].itemType
    }

    fun addItemType(viewType: Int, layoutResId: Int) {
        viewTypeMap.put(
            viewType,
            layoutResId
        )
    }

    open fun setDatas(datas: List<T>) {
        if (!mDatas.isEmpty()) {
            mDatas.clear()
        }
        mDatas.addAll(datas)
        notifyDataSetChanged()
    }

    fun addData(data: T) {
        mDatas.add(data)
        notifyItemInserted(mDatas.size - 1)
    }

    fun addData(position: Int, data: T) {
        mDatas.add(position, data)
        notifyItemInserted(position)
    }

    fun addDatas(datas: List<T>) {
        // An empty list returns early, so no empty range insert is notified; otherwise the new
        // range starts at the old size.
        if (datas.isEmpty()) return
        mDatas.addAll(datas)
        notifyItemRangeInserted(mDatas.size - datas.size, datas.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // An unregistered type gives null here, and the !! below throws.
        val layoutId = viewTypeMap.get(viewType)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId!!, parent, false
        )
        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is passed on, and it must be a String.
            convertPayload(holder, payloads[0] as String, mDatas[position], position)
        }
    }

    /**
     * [.bindData]就是帮助绑定util
     *
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindData(holder, mDatas[position], position)
        convert(holder, mDatas[position], position)
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    abstract fun convert(helper: BaseViewHolder, item: T, position: Int)
    abstract fun convertPayload(helper: BaseViewHolder, payload: String, data: T, position: Int)

    open fun bindData(helper: BaseViewHolder, item: T, position: Int) {
        val binding = helper.binding
        binding.setVariable(br, item)
        // setVariable runs before executePendingBindings, so its extra variables land in the same
        // pass.
        setVariable(binding, helper, item, position)
        binding.executePendingBindings()
    }

    open fun setVariable(binding: ViewDataBinding, helper: BaseViewHolder, item: T, position: Int) {
    }
}
