/*
 * Shows meal categories as a mixed list of headers and dish rows. Each MealCategoryBean supplies
 * its own view type, which picks either a header holder showing the category name or an item
 * holder showing up to two dish names from its dish list. Both holders fill their views through
 * mDataManager, and neither reacts to taps.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.MealCategoryBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;

import java.util.List;

public class MenuAdapter extends BaseRecyclerAdapter<MealCategoryBean> {
    public MenuAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    protected int getDataViewType(int position) {
        // The bean's type is used as the view type, so the data must use 0 for a header and 1 for
        // a dish row to match onZnzCreateViewHolder.
        return dataList.get(position).getType();
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new ZnzHeaderHolder(context, View.inflate(context, R.layout.item_set_meal_header, null));
                break;
            case 1:
                holder = new ZnzViewHolder(context, View.inflate(context, R.layout.item_gv_menu, null));
                break;
        }
        return holder;
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<MealCategoryBean> {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvName1)
        TextView tvName1;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onBindViewHolder(int position) {
            bean = getItemObject(position);
            // A one-dish entry fills tvName and hides tvName1 with INVISIBLE, which still reserves
            // its space in the layout.
            if (bean.getDis_list().size() == 1) {
                mDataManager.setValueToView(tvName, bean.getDis_list().get(0).getDis_name());
                tvName1.setVisibility(View.INVISIBLE);
            }
            // A two-dish entry makes tvName1 visible again, since a reused holder may have hidden
            // it, and fills both names in list order.
            if (bean.getDis_list().size() == 2) {
                tvName1.setVisibility(View.VISIBLE);
                mDataManager.setValueToView(tvName, bean.getDis_list().get(0).getDis_name());
                mDataManager.setValueToView(tvName1, bean.getDis_list().get(1).getDis_name());
            }
        }

        @Override
        public void onItemClick(View view, int position) {

        }
    }

    public class ZnzHeaderHolder extends BaseRecyclerHolder<MealCategoryBean> {
        @Bind(R.id.tvHeader)
        TextView tvHeader;

        public ZnzHeaderHolder(Context context, View itemView) {
            super(context, itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onBindViewHolder(int position) {
            // The header shows only the category's classification name.
            bean = getItemObject(position);
            mDataManager.setValueToView(tvHeader, bean.getClassification_name());
        }

        @Override
        public void onItemClick(View view, int position) {

        }
    }
}
