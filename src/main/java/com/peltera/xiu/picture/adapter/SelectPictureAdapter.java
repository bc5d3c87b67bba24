/*
 * Shows local media as a grid of square thumbnails, each a third of the width passed in, with a
 * check state read from the media and a duration label shown only for videos. Binding reads mDatas
 * by position, loads the path through Glide and reports a tapped row's media, with its position at
 * click time, to the base listener. timeParse turns a duration in milliseconds into a
 * minute:second label, using the shared UTC formatter above one second and plain arithmetic at or
 * below it.
 */
package com.peltera.xiu.picture.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.peltera.xiu.R;
import com.peltera.xiu.picture.LocalMedia;
import com.peltera.xiu.picture.PictureMimeType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class SelectPictureAdapter extends BaseRecyclerAdapter<LocalMedia> {

    private static SimpleDateFormat msFormat = new SimpleDateFormat("mm:ss");

    static {
        // A duration is not a time of day: no zone offset may shift its minutes.
        msFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private int sWidth;


    private OnCheckChangeListener onCheckChangeListener;


    private int selectType = 0;

    /**
     * getSelectDatas returns this list itself, and setSelectDatas swaps in the caller's list
     * without copying, so the adapter and the caller then share one list.
     */
    private ArrayList<LocalMedia> selectDatas = new ArrayList<>();

    private int maxCount = 1;


    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.onCheckChangeListener = onCheckChangeListener;
    }

    public SelectPictureAdapter(Context context, int width) {
        super(context);
        sWidth = width;
    }

    public ArrayList<LocalMedia> getSelectDatas() {
        return selectDatas;
    }

    public void setSelectDatas(ArrayList<LocalMedia> selectDatas) {
        this.selectDatas = selectDatas;
    }

    public static String timeParse(long duration) {
        String time = "";
        // Only durations up to 1000 ms take the arithmetic branch, where minute is 0 and second
        // rounds to 0 or 1: 600 ms gives round(0.6) = 1, so "00:01", and 400 ms gives "00:00".
        if (duration > 1000) {
            time = timeParseMinute(duration);
        } else {
            long minute = duration / 60000;
            long second = Math.round((float) (duration % 60000) / 1000);
            if (minute < 10) {
                time += "0";
            }
            time += minute + ":";
            if (second < 10) {
                time += "0";
            }
            time += second;
        }
        return time;
    }

    /**
     * Formats the duration as an epoch time in UTC, so minutes wrap at 60: 3,725,000 ms (1 h 2 min
     * 5 s) shows as "02:05". If formatting throws, it returns "0:00".
     */
    public static String timeParseMinute(long duration) {

        try {
            return msFormat.format(duration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0:00";
    }

    @Override
    protected void onBindVH(RecyclerView.ViewHolder holder, int position) {
        final LocalMedia media = mDatas.get(position);
        final String path = media.getPath();
        String pictureType = media.getPictureType();
        // Every row gets the label text; only its visibility depends on the media type checked
        // below.
        long time = media.getDuration();
        ((Holder) holder).textVideo.setText(timeParse(time));

        // The MIME type string is mapped by isPictureType and compared with the code from
        // ofVideo(); any other result hides the label with GONE, which also frees its space.
        if (PictureMimeType.ofVideo() == PictureMimeType.isPictureType(pictureType)) {
            ((Holder) holder).textVideo.setVisibility(View.VISIBLE);
        } else {
            ((Holder) holder).textVideo.setVisibility(View.GONE);
        }

        // Both branches set the checkbox and the text's selected state, so a recycled row never
        // keeps the previous media's check.
        if (media.isChecked()) {
            ((Holder) holder).checkBox.setChecked(true);
            ((Holder) holder).textCheck.setSelected(true);
        } else {
            ((Holder) holder).checkBox.setChecked(false);
            ((Holder) holder).textCheck.setSelected(false);
        }
        if (!TextUtils.isEmpty(path)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            Glide.with(mContext)
                    .asBitmap()
                    .load(path)
                    .apply(options)
                    .transition(new BitmapTransitionOptions().crossFade(500))
                    .into(((Holder) holder).image);
        } else {
            // Clearing stops any load still pending for this view from an earlier bind and leaves
            // the row empty.
            Glide.with(mContext).clear(((Holder) holder).image);
        }

        // Passes the row's position at the click together with its media.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), media);
                }
            }
        });

    }


    @Override
    protected RecyclerView.ViewHolder createMyViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_select_picture, parent, false);
        return new Holder(view);
    }

    public interface OnCheckChangeListener {
        void onChange(int count);
    }


    class Holder extends RecyclerView.ViewHolder {

        ImageView image;
        CheckBox checkBox;
        TextView textVideo;
        TextView textCheck;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            textVideo = itemView.findViewById(R.id.text_video);
            checkBox = itemView.findViewById(R.id.check);
            textCheck = itemView.findViewById(R.id.text_check_box);

            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // A third of the width on each side, e.g. 1080 gives 360 by 360, so three thumbnails
            // span the width.
            layoutParams.width = sWidth / 3;
            layoutParams.height = sWidth / 3;
        }
    }

}
