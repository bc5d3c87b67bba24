/*
 * Shows each folder as a row with a square thumbnail of its first image, its name and its image
 * count, and reports a tapped row's folder to the base listener. Thumbnails load through Glide
 * with center crop and a 500 ms cross-fade, and the row image is sized to half the width passed
 * in.
 */
package com.peltera.xiu.picture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.peltera.xiu.R;
import com.peltera.xiu.picture.LocalMediaFolder;

public class PictureFolderAdapter extends BaseRecyclerAdapter<LocalMediaFolder> {
    private int sWidth;
    private int sHeight;




    /**
     * The width sets the thumbnail size in every Holder built afterwards, so it must be known at
     * construction.
     */
    public PictureFolderAdapter(Context context, int width, int height) {
        super(context);
        sHeight = height;
        sWidth = width;
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position) {
        final LocalMediaFolder folder = mDatas.get(position);
        String firstImagePath = folder.getFirstImagePath();
        // A folder without a first image clears the view, so a recycled row does not keep the
        // previous folder's picture or a pending load.
        if (!TextUtils.isEmpty(firstImagePath)) {
            RequestOptions options = new RequestOptions();
            // ALL keeps both the source data and the cropped result in the disk cache, so a later
            // bind of the same path need not decode the source again.
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            Glide.with(mContext)
                    .asBitmap()
                    .load(firstImagePath)
                    .apply(options)
                    .transition(new BitmapTransitionOptions().crossFade(500))
                    .into(((Holder) holder).imageView);
        } else {
            Glide.with(mContext).clear(((Holder) holder).imageView);
        }
        final String name = folder.getName();
        ((Holder) holder).textView.setText(name);
        // The count becomes a String before setText, because setText with an int looks the number
        // up as a string resource id.
        int size = folder.getImages().size();
        ((Holder) holder).textCount.setText(size + "");
        // The listener is set again on every bind so it captures this row's folder; the position
        // is read at the click, as rows before it may have been removed since.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), folder);
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_picture_folder, parent, false);
        return new Holder(view);
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView textView;
        TextView textCount;

        public Holder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textView = itemView.findViewById(R.id.text_folder_name);
            textCount = itemView.findViewById(R.id.text_folder_count);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Both sides take half the width for a square, e.g. 1080 gives 540 by 540. The size is
            // set before the row is first laid out, so no extra layout request is needed.
            layoutParams.width = sWidth / 2;
            layoutParams.height = sWidth / 2;
        }
    }
}
