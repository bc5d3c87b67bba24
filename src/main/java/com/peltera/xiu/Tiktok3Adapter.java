/*
 * Supplies a ViewPager with one page per TiktokBean, filling in the cover, title, author name,
 * circular avatar and a relative-age label. Each page also registers its video download URL with
 * PreloadManager. instantiateItem and destroyItem work as a pair: the first adds a preload task
 * and takes a view from the pool or inflates one, and the second removes that task by URL and
 * returns the view to the pool. A reused view finds its ViewHolder through the view tag.
 */
package com.peltera.xiu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peltera.xiu.utils.GlideUtils;
import com.peltera.xiu.widget.TikTokView;
import com.telbedor.wallpaper.videocache.PreloadManager;

import java.util.ArrayList;
import java.util.List;

public class Tiktok3Adapter extends PagerAdapter {

    private List<TiktokBean> mVideoBeans;
    /**
     * Holds page views detached by destroyItem; instantiateItem takes them from index 0, and the
     * list has no size cap.
     */
    private List<View> mViewPool = new ArrayList<>();
    private RequestOptions options;

    public Tiktok3Adapter(List<TiktokBean> videoBeans) {
        mVideoBeans = videoBeans;
    }

    @Override
    public int getCount() {
        // A null list is treated as an empty pager rather than failing.
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        final Context context = container.getContext();
        // Built lazily on the first page and then shared by every avatar load.
        if (options == null) {
            options = RequestOptions.bitmapTransform(new GlideUtils.GlideCircleTransform());
        }
        // reuse a recycled view if one is available
        View itemView = null;
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // The tag was set in the ViewHolder constructor, so a pooled view skips the
            // findViewById lookups.
            viewHolder = (ViewHolder) itemView.getTag();
        }
        final TiktokBean item = mVideoBeans.get(position);
        // Registers the URL with its position; destroyItem later removes the task by URL alone.
        PreloadManager.getInstance(context).addPreloadTask(item.videoDownloadUrl, position);
        Glide.with(context)
                .load(item.coverImgUrl)
                .placeholder(android.R.color.white)
                .into(viewHolder.mThumb);
        viewHolder.mTitle.setText(item.title);
        viewHolder.mNickname.setText("@" + item.authorName);
        // createTime is in seconds, so it is scaled to milliseconds to match
        // System.currentTimeMillis inside setTime.
        setTime(item.createTime * 1000, viewHolder.mTime);

        // An empty or null avatar URL skips the load entirely.
        if (!TextUtils.isEmpty(item.authorImgUrl)) {
            Glide.with(context)
                    .load(item.authorImgUrl)
                    .apply(options)
                    .into(viewHolder.imageAvatar);
        }
        viewHolder.mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "点击了标题", Toast.LENGTH_SHORT).show();
            }
        });


        viewHolder.mPosition = position;
        // The view must be attached here, and the returned view is the key object that
        // isViewFromObject and destroyItem receive.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View  itemView =(View) object;
        container.removeView(itemView);
        // Looks the bean up again by position, so the list must not change between instantiate and
        // destroy for the same page.
        final TiktokBean item = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).removePreloadTask(item.videoDownloadUrl);
        // Once detached, the view becomes available to the next instantiateItem call.
        mViewPool.add(itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Caches child views: most text and image views are looked up inside the TikTokView, while the
     * player container and lock-icon layout come from the item root.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public TextView mNickname;
        public ImageView imageAvatar;
        public TextView mTime;
        public TextView mTitle;
        public ImageView mThumb;
        public RelativeLayout layoutSetLockIcon;

        public int mPosition;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            layoutSetLockIcon = itemView.findViewById(R.id.layout_set_lock_icon);
            mNickname = mTikTokView.findViewById(R.id.text_nickname);
            imageAvatar = mTikTokView.findViewById(R.id.image_avatar);
            mTime = mTikTokView.findViewById(R.id.text_time);
            mTitle = mTikTokView.findViewById(R.id.tv_title);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            itemView.setTag(this);
        }

    }

    /**
     * Buckets the elapsed time by integer division into minutes, hours, days, 30-day months and
     * 12-month years, each prefixed by " · ". A future timestamp clears the text. For example, 90
     * minutes gives hour 1, so the label is " · 1小时前"; 50 hours gives day 2; 45 days gives month
     * 1.
     */
    public void setTime(long dateTime, TextView textView) {
        long diff = System.currentTimeMillis() - dateTime;
        if (diff < 0) {
            textView.setText("");
            return;
        }
        long min = diff / (60 * 1000);
        // The comparisons are strict, so exactly 60 minutes stays "60分钟前", 24 hours stays in hours
        // and 30 days stays in days.
        if (diff / (60 * 1000) > 60) {
            long hour = diff / (60 * 60 * 1000);
            if (hour > 24) {
                int day = (int) (hour / 24);
                if (day <= 30) {
                    textView.setText(" · " + day + "天前");
                } else {
                    int month = day / 30;
                    if (month <= 12) {
                        textView.setText(" · " + month + "个月前");
                    } else {
                        int year = month / 12;
                        textView.setText(" · " + year + "年前");
                    }
                }

            } else {
                textView.setText(" · " + hour + "小时前");
            }
        } else {
            textView.setText(" · " + min + "分钟前");
        }
    }
}
