/*
 * RecyclerView adapter for a calendar-style strip of DateBean days. Each holder shows "今" for
 * today and the day number for other days. Disabled days are grey and cannot be tapped. A tap
 * flips the bean's select flag and redraws the list, and selected days get the bg_time background.
 * Selection state lives in the beans, not the views, so it survives recycling, and nothing clears
 * other days, so several can be selected at once.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.DateBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;

import java.util.List;

public class DateAdapter extends BaseRecyclerAdapter<DateBean> {
    public DateAdapter(Context _context, List dataList) {
        super(_context, dataList);
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        // Row views are inflated without a parent and keep default layout params.
        return new ZnzViewHolder(context, View.inflate(context, R.layout.item_lv_date, null));
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<DateBean> {
        @Bind(R.id.tvDate)
        TextView tvDate;

        public ZnzViewHolder(Context _context, View itemView) {
            super(_context, itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
            bean = getItemObject(position);
            if (bean.isToday()){
                mDataManager.setValueToView(tvDate,"今");
            }else {
                // Concatenation turns the day into text, so day 7 shows as "7".
                mDataManager.setValueToView(tvDate,bean.getDay()+"");
            }
            // A disabled TextView does not run its click listener, so the toggle below only works
            // on enabled days.
            tvDate.setEnabled(bean.isEnable());
            // The lambda reads the holder's bean field at click time, so after recycling it
            // toggles whichever day is currently bound.
            tvDate.setOnClickListener(view -> {
                bean.setSelect(!bean.isSelect());
                // Rebinding every row is what applies the new background, since the listener
                // itself never touches the view's appearance.
                notifyDataSetChanged();
            });
            // Text colour and background are both set in each branch so a recycled view does not
            // keep another day's state.
            if (!bean.isEnable()){
                tvDate.setTextColor(mDataManager.getColor(R.color.white_gray));
            }else {
                tvDate.setTextColor(mDataManager.getColor(R.color.white));
            }
            if (bean.isSelect()){
                tvDate.setBackgroundResource(R.drawable.bg_time);
            }else {
                tvDate.setBackgroundResource(R.color.dark_model_bg);
            }
        }

        @Override
        public void onItemClick(View view, int position) {

        }

    }
}
