/*
 * Keeps an ordered list of items for a RecyclerView and fires the matching change notification
 * after each edit. Subclasses supply row creation and binding through createMyViewHolder and
 * onBindVH, which the framework overrides forward to. They read mDatas by position and call the
 * shared mOnItemClickListener from their click handlers.
 */
package com.peltera.xiu.picture.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every mutator here edits this list in place, so the list handed out by getmDatas stays the
     * one shown; changes made through that reference send no notification.
     */
    protected List<T> mDatas = new ArrayList();
    protected Context mContext;
    protected LayoutInflater mInflater;
    public BaseRecyclerAdapter.OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * An item not in the list gives index -1, and remove then throws IndexOutOfBoundsException
     * before any notification is sent.
     */
    public void removeItem(T data) {
        int index = mDatas.indexOf(data);
        mDatas.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setDatas(List<T> list) {
        if (!mDatas.isEmpty()) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(T t) {
        mDatas.add(t);
        notifyItemInserted(mDatas.size() - 1);
    }

    /**
     * The new items start where the old list ended: with 5 items and 3 added, the size becomes 8
     * and the range starts at 8 - 3 = 5, covering positions 5 to 7.
     */
    public void addDatas(List<? extends T> list) {
        mDatas.addAll(list);
        notifyItemRangeInserted(mDatas.size() - list.size(), list.size());
    }

    public void removeAll() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindVH(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMyViewHolder(parent, viewType);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    protected abstract void onBindVH(RecyclerView.ViewHolder holder, int position);

    protected abstract RecyclerView.ViewHolder createMyViewHolder(ViewGroup parent, int viewType);

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T t);

        void onItemLongClick(View v, int position, T t);
    }
}
