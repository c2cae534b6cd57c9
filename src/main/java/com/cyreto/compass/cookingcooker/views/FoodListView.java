/*
 * Compound view that inflates a container layout into itself and turns a list of order food beans
 * into one appended row each. A row shows the name and a count text, plus an image whose
 * visibility depends on a stored temp value. Rows accumulate, because setData never removes
 * earlier children.
 */
package com.cyreto.compass.cookingcooker.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.OrderFoodBean;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.utils.ViewHolder;

import java.util.List;

public class FoodListView extends LinearLayout {

    private Context context;
    private DataManager mDataManager;
    private LinearLayout llParent;
    public FoodListView(Context context) {
        super(context);
        this.context = context;
        mDataManager = DataManager.getInstance(context);
        initView();
    }

    /**
     * Here initView runs before mDataManager is set, which works only because initView does not
     * use it.
     */
    public FoodListView( Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        mDataManager = DataManager.getInstance(context);
    }
    private void initView() {
        // Passing this as root attaches the inflated layout as a child of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.view_cook_food,this);
        llParent = ViewHolder.init(view,R.id.llParent);

    }

    /**
     * Each call appends to llParent, so calling it twice with the same list shows every row twice;
     * a null list throws.
     */
    public void setData(List<OrderFoodBean> list){
        for(OrderFoodBean bean : list){
            // Inflated without a parent, so the row's root layout params are dropped and addView
            // gives it default ones.
            View view = LayoutInflater.from(context).inflate(R.layout.item_food_child,null);
            ImageView ivImage = ViewHolder.init(view,R.id.ivImage);
            TextView tvName = ViewHolder.init(view,R.id.tvName);
            TextView tvCount = ViewHolder.init(view,R.id.tvCount);
            tvCount.setVisibility(VISIBLE);

            mDataManager.setValueToView(tvName,bean.getName());
            // For type "2" the count text is built from the number of dis_map entries, for example
            // 3 entries gives "共3道菜"; any other type shows the bean's number as is.
            if (bean.getType().equals("2")) {
                mDataManager.setValueToView(tvCount, "共" + bean.getDis_map().size() + "道菜");
            } else {
                mDataManager.setValueToView(tvCount,bean.getNumber());
            }

            // The image is shown only when the stored "s_type" value equals "1"; no picture is
            // loaded into it here.
            if(mDataManager.readTempData("s_type").equals("1")){
                ivImage.setVisibility(VISIBLE);
            } else {
                ivImage.setVisibility(GONE);
            }
            llParent.addView(view);
        }
    }







}
