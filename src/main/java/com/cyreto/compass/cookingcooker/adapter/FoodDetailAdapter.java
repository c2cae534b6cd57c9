/*
 * Shows the foods of an order as rows with a name and a count text. The count format depends on
 * the type string given at construction and on each bean's own type. Only when that string equals
 * "列表" do row taps reach onItemInnerClickListener. Whether ivImage shows is decided on every bind
 * from the temp value stored under "s_type".
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.OrderFoodBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;
import com.cyreto.compass.znzlibray.utils.StringUtil;

import java.util.List;

public class FoodDetailAdapter extends BaseRecyclerAdapter<OrderFoodBean> {
    /**
     * Compared with "列表" on every bind and tap, so it must not be null.
     */
    String type;

    public FoodDetailAdapter(Context context, List dataList,String type) {
        super(context, dataList);
        this.type = type;
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZnzViewHolder(context, View.inflate(context, R.layout.item_food_child, null));
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<OrderFoodBean> {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvCount)
        TextView tvCount;
        @Bind(R.id.ivImage)
        ImageView ivImage;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onBindViewHolder(final int position) {
            bean = getItemObject(position);
            tvName.setText(bean.getName());
            if (type.equals("列表")){
                // Multiplication binds tighter than string joining, so the product is computed
                // first. For example, a number of "3" and 4 dis_map entries gives "共12道菜"; other
                // bean types show "x" plus the number, such as "x3".
                if (bean.getType().equals("2")){
                    tvCount.setText("共" + StringUtil.stringToInt(bean.getNumber()) * bean.getDis_map().size() + "道菜");
                }else {
                    tvCount.setText("x" + bean.getNumber());
                }
            }else {
                // Here the number is ignored, so 4 dis_map entries give "共4道菜" whatever the number
                // is.
                if (bean.getType().equals("2")){
                    tvCount.setText("共" +  bean.getDis_map().size() + "道菜");
                }else {
                    tvCount.setText("x" + bean.getNumber());
                }
            }
            // The stored "s_type" value must not be null, because equals is called on it; only "1"
            // shows the image.
            if(mDataManager.readTempData("s_type").equals("1")){
                ivImage.setVisibility(View.VISIBLE);

            }else {
                ivImage.setVisibility(View.GONE);
            }

            // setOnClickListener replaces the listener from an earlier bind, so the reported
            // position is always the one this holder last bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (type.equals("列表")){
                        onItemInnerClickListener.onInnerClick(position,"");
                    }
                }
            });

        }

        @Override
        public void onItemClick(View view, int position) {

        }
    }
}
