/*
 * Base for list adapters that holds the caller's item list and, when setNoData(true) is on and the
 * list is empty, replaces it with a single grey placeholder row. Item count and view type both go
 * through showNoData, so placeholder and real rows never mix. Real holders come from the
 * subclass's onZnzCreateViewHolder, and binding is passed on to each holder's own
 * onBindViewHolder.
 */
package com.cyreto.compass.znzlibray.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyreto.compass.znzlibray.common.DataManager;

import java.util.List;

/**
 * <pre>
 *     desc   : RecyclerView适配器基类，可显示"暂无数据"
 * </pre>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    /**
     * Reserved view type for the placeholder row; view types from getDataViewType must differ from
     * it.
     */
    private static final int TYPE_NO_DATA = Integer.MIN_VALUE;

    protected Context context;
    /**
     * This is the caller's list itself, not a copy, so after changing it the caller must call a
     * notify method for the rows to update.
     */
    protected List<T> dataList;
    protected DataManager mDataManager;
    protected OnItemInnerClickListener onItemInnerClickListener;

    private boolean noData;

    public BaseRecyclerAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.mDataManager = DataManager.getInstance(context);
    }

    /**
     * Throws for positions outside dataList, as List.get does. The placeholder row at position 0
     * of an empty list has no object.
     */
    public T getItemObject(int position) {
        return dataList.get(position);
    }

    /**
     * The view type of the item at position; one type unless overridden.
     */
    protected int getDataViewType(int position) {
        return 0;
    }

    public abstract BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * true shows one "暂无数据" row while the list is empty.
     */
    public void setNoData(boolean noData) {
        this.noData = noData;
        notifyDataSetChanged();
    }

    public void setOnItemInnerClickListener(OnItemInnerClickListener onItemInnerClickListener) {
        this.onItemInnerClickListener = onItemInnerClickListener;
    }

    private boolean showNoData() {
        return noData && dataList.isEmpty();
    }

    @Override
    public int getItemCount() {
        // For example, noData true with 0 items gives 1 row, noData true with 5 items gives 5, and
        // noData false with 0 items gives 0.
        return showNoData() ? 1 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showNoData() ? TYPE_NO_DATA : getDataViewType(position);
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_DATA) {
            TextView tvNoData = new TextView(context);
            tvNoData.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Converts 40dp to pixels; on a density 3.0 screen the row gets 120 px above and below
            // the text.
            int padding = (int) (40 * context.getResources().getDisplayMetrics().density);
            tvNoData.setPadding(0, padding, 0, padding);
            tvNoData.setGravity(Gravity.CENTER);
            tvNoData.setTextColor(Color.GRAY);
            tvNoData.setText("暂无数据");
            return new NoDataHolder(context, tvNoData);
        }
        return onZnzCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // Only the position is passed on, and the holder finds its own item. The placeholder
        // holder does nothing here.
        holder.onBindViewHolder(position);
    }

    public interface OnItemInnerClickListener {
        void onInnerClick(int position, String type);
    }

    private static class NoDataHolder extends BaseRecyclerHolder<Object> {
        NoDataHolder(Context context, View itemView) {
            super(context, itemView);
        }

        @Override
        public void onBindViewHolder(int position) {
        }

        @Override
        public void onItemClick(View view, int position) {
        }
    }
}
