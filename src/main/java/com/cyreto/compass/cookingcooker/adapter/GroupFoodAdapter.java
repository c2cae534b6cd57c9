/*
 * Feeds an ExpandableListView from a list of OrderFoodBean, where each bean is a group row and
 * each FoodSingleBean in its dis_map is a child row under it. Counts and items are read from the
 * shared dataList on every call, with nothing cached. A caller that changes the list or any
 * dis_map must call notifyDataSetChanged for the view to catch up. Rows are reused through
 * convertView, and text goes through DataManager.setValueToView.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.FoodSingleBean;
import com.cyreto.compass.cookingcooker.bean.OrderFoodBean;
import com.cyreto.compass.znzlibray.common.DataManager;
import com.cyreto.compass.znzlibray.utils.ViewHolder;

import java.util.List;

/**
 * Order packages as groups, the dishes in each package's dis_map as their children.
 */
public class GroupFoodAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Assigned by reference in the constructor, so the caller's list is the adapter's data.
     */
    private List<OrderFoodBean> dataList;
    private DataManager mDataManager;

    /**
     * Fetches the DataManager once here and reuses it for every row drawn.
     */
    public GroupFoodAdapter(Context context, ExpandableListView listView, List<OrderFoodBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mDataManager = DataManager.getInstance(context);
    }

    @Override
    public int getGroupCount() {
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Calls size() on dis_map, so every group needs a non-null dis_map. An empty list gives a
        // group that expands to nothing.
        return dataList.get(groupPosition).getDis_map().size();
    }

    @Override
    public OrderFoodBean getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public FoodSingleBean getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).getDis_map().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups: the first dish of every package has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is offered. A recycled row has every field below
        // rewritten, so no text from an earlier group is left behind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_food_child, parent, false);
        }
        OrderFoodBean bean = getGroup(groupPosition);
        ImageView ivImage = ViewHolder.init(convertView, R.id.ivImage);
        TextView tvName = ViewHolder.init(convertView, R.id.tvName);
        TextView tvCount = ViewHolder.init(convertView, R.id.tvCount);
        mDataManager.setValueToView(tvName, bean.getName());
        // The label is built from the group's dis_map size; a package with three dishes reads
        // 共3道菜.
        tvCount.setText("共" + getChildrenCount(groupPosition) + "道菜");
        // The image is VISIBLE only when the temp value stored under "s_type" equals "1". Any
        // other value sets GONE, so the image takes no space. equals is called on the stored
        // value, so that value must not be null.
        ivImage.setVisibility(mDataManager.readTempData("s_type").equals("1") ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_food, parent, false);
        }
        TextView tvName = ViewHolder.init(convertView, R.id.tvName);
        mDataManager.setValueToView(tvName, getChild(groupPosition, childPosition).getDis_name());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes dish rows unselectable.
        return false;
    }
}
