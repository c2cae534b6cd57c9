/*
 * RecyclerView adapter that shows a list of CompanyFoodBean items as cards. The adapter creates
 * one ZnzViewHolder per item view from item_lv_carouse. The holder's annotated fields are filled
 * by the generated binder, and onBindViewHolder copies one bean's name, introduction, price, diner
 * count and cover image into them.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.CompanyFoodBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import java.util.List;

public class CarouseAdapter extends BaseRecyclerAdapter<CompanyFoodBean> {
    public CarouseAdapter(Context _context, List dataList) {
        super(_context, dataList);
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the root's XML layout params are not applied,
        // and the holder constructor sets them instead.
        return new ZnzViewHolder(context, View.inflate(context, R.layout.item_lv_carouse, null));
    }


    public class ZnzViewHolder extends BaseRecyclerHolder<CompanyFoodBean> {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvAbstract)
        TextView tvAbstract;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.ivCover)
        HttpImageView ivCover;
        @Bind(R.id.tvCount)
        TextView tvCount;

        public ZnzViewHolder(Context _context, View itemView) {
            super(_context, itemView);
            // Forces each row to full width and content height, which the parentless inflate would
            // otherwise leave unset.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Keeps the current item in the holder's inherited bean field.
            bean = getItemObject(position);
            mDataManager.setValueToView(tvName, bean.getName());
            mDataManager.setValueToView(tvAbstract,bean.getIntroduction());
            // Appends a per-set price unit, so a price of 68 shows as "68元/套".
            mDataManager.setValueToView(tvPrice,bean.getPrice() + "元/套");
            // Appends the diner-count suffix, so a dinner_number of 4 shows as "4人餐".
            mDataManager.setValueToView(tvCount,bean.getDinner_number() + "人餐");
            ivCover.loadVerImage(bean.getImg_path());
        }

        /**
         * Row clicks do nothing in this adapter.
         */
        @Override
        public void onItemClick(View view, int position) {

        }

    }
}
