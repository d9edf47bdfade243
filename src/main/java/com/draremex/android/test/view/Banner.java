/*
 * A FrameLayout that pages through a list with a ViewPager, lays a row of dot indicators over it,
 * and moves to the next page every INTERVAL milliseconds. setData replaces items, rebuilds the
 * pages and dots, and restarts the cycle; the page-change listener keeps the dots in step with the
 * pager. The next runnable is posted on the main-thread handler only while there are at least two
 * items. It is removed on detach and posted again on attach if cycling was on. Subclasses change
 * the look through getDefaultHeight and createItemView.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.android.test.domain.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每隔几秒切到下一页，底部圆点指示当前页，点击某页回调其位置
 */
public class Banner extends FrameLayout {

    public interface OnBannerListener {
        void onClick(int position);
    }

    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private OnBannerListener onBannerListener;
    private boolean cycling;

    /**
     * Reposts itself after each step, so a single post keeps the cycle going until
     * removeCallbacks. The modulo wraps around: with 3 items, page 2 goes to page 0.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new SlideAdapter());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        // Placed bottom-centre with an 8dp gap below.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    /**
     * Rounds to the nearest pixel: 6dp at density 2.75 is 16.5, plus 0.5 is 17.0, truncated to 17.
     */
    protected int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
    }

    /** 换成新的一组页面，从第一页开始轮播 */
    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // The adapter returns POSITION_NONE for every page, so this drops and rebuilds all
        // existing pages rather than keeping stale ones.
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        dots.removeAllViews();
        // A single page gets no dots, and updateDots then has no children to colour.
        if (items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                dots.addView(dot, lp);
            }
        }
        updateDots(0);
        startCycle();
    }

    public int getCount() {
        return items.size();
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white; the others are half-transparent white.
            d.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackgroundDrawable(d);
        }
    }

    private void startCycle() {
        // Removing first means a second call cannot post a second copy of next and double the
        // speed.
        handler.removeCallbacks(next);
        cycling = items.size() > 1;
        if (cycling) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // cycling is not cleared on detach, so a banner that was cycling starts again when it is
        // reattached.
        if (cycling) {
            startCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a non-exact height is replaced: at width 1080 the default gives exactly 432 pixels.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getDefaultHeight(width), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 高度未指定时的高度 */
    protected int getDefaultHeight(int width) {
        return width * 2 / 5;
    }

    /** 一页的视图 */
    protected View createItemView(Object item) {
        // A null item gets this blank grey ImageView; any non-null item that is not a BannerItem
        // is shown as its toString text instead.
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setBackgroundColor(0xFFE8E8E8);
        if (item instanceof BannerItem) {
            BannerItem bannerItem = (BannerItem) item;
            iv.setContentDescription(bannerItem.getTitle());
            if (bannerItem.getImageUrl() != null) {
                Glide.with(getContext()).load(bannerItem.getImageUrl()).into(iv);
            }
        } else if (item != null) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setText(item.toString());
            return tv;
        }
        return iv;
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = createItemView(items.get(position));
            // position is the index into items and is passed to the listener when the page is
            // tapped; pages are rebuilt on setData, so it always matches the current list.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerListener != null) {
                        onBannerListener.onClick(position);
                    }
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
