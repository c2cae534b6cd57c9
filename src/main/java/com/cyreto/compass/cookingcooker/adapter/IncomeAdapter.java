/*
 * Lists account records from ConsumeListBean items, one row per record inflated from
 * item_lv_income. Binding a row fills a title chosen by the record's s_type code, a signed and
 * coloured amount chosen by its type code, the date, and a remark, and hides the divider on the
 * final row. Taps on a row have no effect.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.ConsumeListBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;
import com.cyreto.compass.znzlibray.utils.TimeUtils;

import java.util.List;

public class IncomeAdapter extends BaseRecyclerAdapter<ConsumeListBean> {
    public IncomeAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZnzViewHolder(context, View.inflate(context, R.layout.item_lv_income, null));
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<ConsumeListBean> {
        @Bind(R.id.line)
        View line;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvReason)
        TextView tvReason;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Match-parent width makes each record row span the list; its height follows the
            // content.
            itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void onBindViewHolder(int position) {
            // Stores the record in the inherited bean field so the rest of this method works with
            // it.
            bean = getItemObject(position);

            // Comparing with size minus one hides the divider under the last row only; for a list
            // of 4 items, position 3 hides it and positions 0 to 2 show it. The VISIBLE branch is
            // needed because holders are reused for other positions.
            if (dataList.size() - 1 == position) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }

            // Each of the codes 1 to 5 maps to a fixed title; any other code leaves the title text
            // as it was.
            switch (bean.getS_type()) {
                case "1":
                    tvTitle.setText("用户充值");
                    break;
                case "2":
                    tvTitle.setText("吾掌勺订单费用");
                    break;
                case "3":
                    tvTitle.setText("收到费用");
                    break;
                case "4":
                    tvTitle.setText("用户提现");
                    break;
                case "5":
                    tvTitle.setText("用户退款");
                    break;
            }

            // Type 0 shows the amount with a plus sign in red, type 2 with a minus sign in green,
            // so a money value of 25 reads +25 or -25; only these two codes set the price.
            switch (bean.getType()) {
                case "0":
                    mDataManager.setValueToView(tvPrice, "+" + bean.getMoney());
                    tvPrice.setTextColor(mDataManager.getColor(R.color.red));
                    break;
                case "2":
                    mDataManager.setValueToView(tvPrice, "-" + bean.getMoney());
                    tvPrice.setTextColor(mDataManager.getColor(R.color.text_green));
                    break;
            }
            tvDate.setText(TimeUtils.clearSecond(bean.getUpdate_time()));

            // For received fees, an 11-character remark is shown masked after its first 6 characters
            if (bean.getS_type().equals("3")) {
                // Example: a remark of ABCDEFGHIJK becomes ABCDEFxxxxxx, while a remark of any
                // other length is shown whole.
                if (bean.getResource_remark().length() == 11) {
                    String substring = bean.getResource_remark().substring(0, 6);
                    mDataManager.setValueToView(tvReason, substring + "xxxxxx");
                } else {
                    mDataManager.setValueToView(tvReason, bean.getResource_remark());
                }
            } else {
                mDataManager.setValueToView(tvReason, bean.getResource_remark());
            }
        }

        @Override
        public void onItemClick(View view, int position) {

        }
    }
}
