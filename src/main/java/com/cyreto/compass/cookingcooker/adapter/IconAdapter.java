/*
 * Shows one dot image per Boolean in the data list, a red dot for true and a black dot for false,
 * each laid out at its own size. The adapter inflates every row from the view_vp_icon layout into
 * a ZnzViewHolder, whose ivIcon is filled by the matching view binder, and the holder reads the
 * Boolean for its position when bound. Taps on a dot do nothing.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.CompanyFoodBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;

import java.util.List;

public class IconAdapter extends BaseRecyclerAdapter<Boolean> {

    @Bind(R.id.ivIcon)
    ImageView ivIcon;

    public IconAdapter(Context context, List<Boolean> dataList) {
        super(context, dataList);
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZnzViewHolder(context, View.inflate(context, R.layout.view_vp_icon, null));
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<CompanyFoodBean> {
        @Bind(R.id.ivIcon)
        ImageView ivIcon;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Wrap-content params keep each dot at its image size instead of stretching it across
            // the parent.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onBindViewHolder(int position) {
            boolean flag = (boolean) getItemObject(position);
            if (flag) {
                ivIcon.setImageResource(R.mipmap.reddot);
            } else {
                ivIcon.setImageResource(R.mipmap.blackdot);
            }
        }

        @Override
        public void onItemClick(View view, int position) {

        }

    }
}
