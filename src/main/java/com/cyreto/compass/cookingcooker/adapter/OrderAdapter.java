/*
 * Shows orders in a RecyclerView, one row per order. Each row has a status label, the dinner time,
 * the price, the remark and a nested list of dishes. The adapter inflates item_lv_order for every
 * view type and wraps it in ZnzViewHolder. The holder's onBindViewHolder reads the order at a
 * position into its bean field. A row click and any click inside the dish list both read that
 * field to open OrderDetailActivity with the order id in a bundle. The count text is chosen by the
 * stored temp value "s_type".
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.OrderFoodBean;
import com.cyreto.compass.cookingcooker.bean.OrderListBean;
import com.cyreto.compass.cookingcooker.ui.home.OrderDetailActivity;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ZnzLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseRecyclerAdapter<OrderListBean> {

    public OrderAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent leaves the root without layout params, so the holder
        // constructor sets them.
        View itemView = View.inflate(context, R.layout.item_lv_order, null);
        return new ZnzViewHolder(context, itemView);
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<OrderListBean> {

        /**
         * The matching ViewBinder assigns and clears these fields directly, which is why they stay
         * package-visible.
         */
        @Bind(R.id.tvStatus)
        TextView tvStatus;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvTotal)
        TextView tvTotal;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvRemark)
        TextView tvRemark;
        @Bind(R.id.rvSingleFood)
        RecyclerView rvSingleFood;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Full width and content height replace the params lost by inflating without a parent.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(lp);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Stored in the holder so the click handlers below act on the order last bound here,
            // not on whatever now sits at their own position argument.
            bean = getItemObject(position);
            // When the detail list is null, this bind empties the dish list and the total text.
            if (bean.getOrderDetailList() != null) {
                // A new layout manager and a new dish adapter are made on every bind, so a
                // recycled holder never keeps the previous order's dish adapter.
                rvSingleFood.setLayoutManager(new ZnzLinearLayoutManager(context));
                // Show at most six dishes per order in the list
                List<OrderFoodBean> foodList = new ArrayList<>();
                for (OrderFoodBean orderFoodBean : bean.getOrderDetailList()) {
                    // Keeps the first six in list order. For example, 9 dishes give 6 rows, and
                    // the loop still walks the other 3 without adding them.
                    if (foodList.size() < 6) {
                        foodList.add(orderFoodBean);
                    }
                }
                FoodDetailAdapter foodDetailAdapter = new FoodDetailAdapter(context, foodList, "列表");
                rvSingleFood.setAdapter(foodDetailAdapter);
                // Every inner click opens the same order detail as a row click. Position and type
                // are ignored.
                foodDetailAdapter.setOnItemInnerClickListener(new BaseRecyclerAdapter.OnItemInnerClickListener() {
                    @Override
                    public void onInnerClick(int position, String type) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getId());
                        gotoActivity(OrderDetailActivity.class, bundle);
                    }
                });
                // When "s_type" is "1", the text shows the order's own number as 共…桌. Otherwise it
                // counts the dishes.
                if (mDataManager.readTempData("s_type").equals("1")) {
                    tvTotal.setText("共" + bean.getNumber() + "桌");
                } else {
                    // The count runs over the full detail list, not just the six shown. A dish
                    // with no dis_map, or an empty one, adds its number. Otherwise it adds the
                    // dis_map size times its number. For example, "2" with no map plus "3" with a
                    // two-entry map gives 2 + 6 = 8, shown as 共8道菜.
                    int totalFoodNums = 0;
                    for (OrderFoodBean orderFoodBean : bean.getOrderDetailList()) {
                        if (orderFoodBean.getDis_map() == null || orderFoodBean.getDis_map().size() == 0) {
                            totalFoodNums += StringUtil.stringToInt(orderFoodBean.getNumber());
                        } else {
                            totalFoodNums += orderFoodBean.getDis_map().size() * StringUtil.stringToInt(orderFoodBean.getNumber());
                        }
                    }
                    tvTotal.setText("共" + totalFoodNums + "道菜");
                }
            } else {
                // A recycled holder would otherwise keep the last order's dishes and count.
                rvSingleFood.setAdapter(null);
                tvTotal.setText("");
            }
            mDataManager.setValueToView(tvPrice, "¥" + bean.getTotal_price());
            // States -1, 6 and 7 (cancelled and refund) use the green shape. The six other listed
            // states use the red shape.
            switch (bean.getState()) {
                case "2":
                    tvStatus.setText("已支付");
                    tvStatus.setBackgroundResource(R.drawable.shape_red_order);
                    break;
                case "1":
                    tvStatus.setText("支付中");
                    tvStatus.setBackgroundResource(R.drawable.shape_red_order);
                    break;
                case "0":
                    tvStatus.setText("待支付");
                    tvStatus.setBackgroundResource(R.drawable.shape_red_order);
                    break;
                case "3":
                    tvStatus.setText("厨师接单");
                    tvStatus.setBackgroundResource(R.drawable.shape_red_order);
                    break;
                case "4":
                    tvStatus.setText("交易完成");
                    tvStatus.setBackgroundResource(R.drawable.shape_red_order);
                    break;
                case "5":
                    tvStatus.setText("已评价");
                    tvStatus.setBackgroundResource(R.drawable.shape_red_order);
                    break;
                case "-1":
                    tvStatus.setText("取消订单");
                    tvStatus.setBackgroundResource(R.drawable.shape_green_order);
                    break;
                case "6":
                    tvStatus.setText("申请退款中");
                    tvStatus.setBackgroundResource(R.drawable.shape_green_order);
                    break;
                case "7":
                    tvStatus.setText("退款成功");
                    tvStatus.setBackgroundResource(R.drawable.shape_green_order);
                    break;
            }
            // The dinner time goes through TimeUtils.clearSecond before it is shown.
            mDataManager.setValueToView(tvDate, TimeUtils.clearSecond(bean.getDinner_time()));
            mDataManager.setValueToView(tvRemark, bean.getRemark(), "无");
        }

        @Override
        public void onItemClick(View view, int position) {
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getId());
            gotoActivity(OrderDetailActivity.class, bundle);
        }
    }
}
