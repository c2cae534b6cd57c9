/*
 * Fragment that hosts a ViewPager over image views the caller has built. In cycle mode the list
 * holds an extra copy of the last image at the front and of the first at the end. Whenever the
 * pager settles on one of these copies, jumpFromPadding moves it without animation to the matching
 * real page, so paging never reaches an end. A main-thread Handler runs wheelRunnable every time
 * milliseconds while wheel mode is on. The view must exist before setData, and setCycle must come
 * before it, because setData uses the pager and fixes the start page.
 */
package com.cyreto.compass.znzlibray.views.advs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyreto.compass.znzlibray.views.advs.bean.AdvInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 轮播图Fragment。循环模式下 views 首尾各多一张（末图在前、首图在后），
 *              翻到补位页时无动画跳回对应的真实页；轮播开启时每 time 毫秒翻一页
 * </pre>
 */
public class CycleViewPager extends Fragment {

    public interface ImageCycleViewListener {
        void onImageClick(AdvInfoBean info, int position, View imageView);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;
    private List<ImageView> views;
    private boolean isCycle;
    private boolean isWheel;
    private int time = 5000;

    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again even when the checks fail, so it keeps running until
            // setWheel(false) or onDestroyView removes it.
            if (isWheel && viewPager != null && views != null && views.size() > 1) {
                jumpFromPadding();
                // Leaving a padding page first makes the +1 step land on a real page; the modulo
                // takes a non-cycle pager from its last page back to 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % views.size(), true);
            }
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = new ViewPager(getActivity());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    jumpFromPadding();
                }
            }
        });
        return viewPager;
    }

    /**
     * 停在首尾补位页时跳到对应的真实页
     */
    private void jumpFromPadding() {
        // Fewer than three pages cannot hold two copies and a real page. With real pages A, B, C
        // the list is C', A, B, C, A' (size 5): index 0 jumps to 3 and index 4 jumps to 1.
        if (!isCycle || views == null || views.size() < 3) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            viewPager.setCurrentItem(views.size() - 2, false);
        } else if (current == views.size() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    /**
     * @param views    页面图片（循环模式下含首尾补位）
     * @param list     图片数据，与真实页一一对应
     * @param listener 点击回调；唯一的调用方传 null，图片点击不做处理
     */
    public void setData(List<ImageView> views, List<AdvInfoBean> list, ImageCycleViewListener listener) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; the
        // start offset is computed here from the current isCycle.
        this.views = new ArrayList<>(views);
        final List<ImageView> pages = this.views;
        final int offset = isCycle && views.size() >= 3 ? 1 : 0;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Starts on the first real page: index 1 in cycle mode, otherwise 0.
        viewPager.setCurrentItem(offset, false);
    }

    /**
     * 是否自动轮播
     */
    public void setWheel(boolean isWheel) {
        this.isWheel = isWheel;
        // Removing first keeps a second copy of the runnable from running alongside the one
        // already posted.
        handler.removeCallbacks(wheelRunnable);
        if (isWheel) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    /**
     * 轮播间隔（毫秒）
     */
    public void setTime(int time) {
        this.time = time;
        if (isWheel) {
            handler.removeCallbacks(wheelRunnable);
            handler.postDelayed(wheelRunnable, time);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(wheelRunnable);
        viewPager = null;
    }
}
