/*
 * Lists food categories as rows and keeps one of them selected. A selected row is painted with the
 * red module shape, and the rest get the dark item colour. A tap is ignored while the clickable
 * flag is true. Otherwise it clears every bean's selected flag, marks the tapped row's bean, posts
 * a REFRESH_FOOD_LIST event carrying the position as text, and redraws the whole list.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.FoodCategoryBean;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FoodCategoryAdapter extends BaseRecyclerAdapter<FoodCategoryBean> {
    /**
     * While true, onItemClick returns at once. It starts false, so taps select rows until
     * setClickable(true) is called.
     */
    private boolean clickable=false;

    public FoodCategoryAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZnzViewHolder(context, View.inflate(context, R.layout.item_upload_food_category, null));
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<FoodCategoryBean> {
        @Bind(R.id.tvCategory)
        TextView tvCategory;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onBindViewHolder(final int position) {
            bean = getItemObject(position);
            mDataManager.setValueToView(tvCategory,bean.getName());
            if (bean.isSelected())
                tvCategory.setBackgroundResource(R.drawable.shape_red_bg_module);
            else
                tvCategory.setBackgroundResource(R.color.dark_item_bg);
        }

        @Override
        public void onItemClick(View view, int position) {
            if (clickable){
                return;
            }
            // The loop variable hides the holder's bean field only inside the loop. After it, bean
            // is again the item this holder last bound, so exactly one bean ends up selected.
            for (FoodCategoryBean bean : dataList){
                bean.setSelected(false);
            }
            bean.setSelected(true);
            // The position is sent as text; for example, position 3 becomes "3".
            EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_FOOD_LIST,""+position));
            // A full refresh is needed because the tap changed the flags of other rows as well as
            // this one.
            notifyDataSetChanged();
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
