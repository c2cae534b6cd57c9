/*
 * Lists messages from MessageListBean items, each row showing the content and creation time, with
 * a divider under every row but the last. Tapping a row opens OrderDetailActivity with the
 * message's pk_id under the key id, then reports the position to the inner click listener with the
 * tag read.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.MessageListBean;
import com.cyreto.compass.cookingcooker.ui.home.OrderDetailActivity;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;

import java.util.List;

public class MessageAdapter extends BaseRecyclerAdapter<MessageListBean> {
    public MessageAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZnzViewHolder(context, View.inflate(context, R.layout.item_message, null));
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<MessageListBean> {
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.line)
        View line;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onBindViewHolder(int position) {
            bean = getItemObject(position);
            // For a list of 3 messages, only position 2 hides the divider; other positions restore
            // it because holders are reused.
            if (position == dataList.size() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            mDataManager.setValueToView(tvContent, bean.getContent());
            mDataManager.setValueToView(tvDate, bean.getCreate_time());
        }

        @Override
        public void onItemClick(View view, int position) {
            // bean here is the record last bound to this holder, so the id sent is that of the
            // tapped row.
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getPk_id());
            gotoActivity(OrderDetailActivity.class, bundle);
            // The listener is called after starting the activity and gets the position and the
            // fixed tag read.
            onItemInnerClickListener.onInnerClick(position, "read");

        }
    }
}
