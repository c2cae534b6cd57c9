/*
 * Drives a recycler list of food entries in three row shapes. The type of each FoodGridBean,
 * returned by getDataViewType, makes onZnzCreateViewHolder build a single-item row, a two-cell
 * selectable grid row or a two-cell group row. Each holder's onBindViewHolder fetches its bean by
 * position and fills its views from the first one or two entries of the bean's list. The
 * adapter-wide editable flag is read by grid holders: setEditable changes it and rebinds every row
 * so choose icons show or hide, while taps on grid cells flip the selected state stored in the
 * list entries.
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
import com.cyreto.compass.cookingcooker.bean.FoodGridBean;
import com.cyreto.compass.cookingcooker.bean.FoodListBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import java.util.List;

/**
 * 菜品列表适配
 */
public class FoodListAdapter extends BaseRecyclerAdapter<FoodGridBean> {
    /**
     * Read only by ZnzGridViewHolder when binding; it decides whether the choose icons are
     * visible, not whether taps toggle selection.
     */
    private boolean editable = false;


    public FoodListAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    @Override
    protected int getDataViewType(int position) {
        // The bean's own type is the view type, so each bean must carry a value that
        // onZnzCreateViewHolder handles.
        return dataList.get(position).getType();
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder holder = null;
        // Type 0 is the single-item row, 1 the selectable two-cell grid and 2 the two-cell group;
        // any other type reaches the return with holder still null.
        switch (viewType) {
            case 0:
                // Inflating with a null parent drops the layout's root layout parameters, which is
                // why each holder constructor sets its own.
                holder = new ZnzViewHolder(context, View.inflate(context, R.layout.item_lv_food_other, null));
                break;
            case 1:
                holder = new ZnzGridViewHolder(context, View.inflate(context, R.layout.item_lv_food_grid, null));
                break;
            case 2:
                holder = new ZnzGroupViewHolder(context, View.inflate(context, R.layout.item_lv_food_group, null));
                break;
        }
        return holder;
    }

    /**
     * notifyDataSetChanged makes every visible row bind again, so grid rows pick up the new icon
     * visibility at once.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    /**
     * A row of up to two food entries, each with cover, name, price and a choose icon; tapping a
     * cell toggles that entry's selected flag.
     */
    public class ZnzGridViewHolder extends BaseRecyclerHolder<FoodGridBean> {

        @Bind(R.id.ivCover1)
        HttpImageView ivCover1;
        @Bind(R.id.ivCover2)
        HttpImageView ivCover2;
        @Bind(R.id.tvName1)
        TextView tvName1;
        @Bind(R.id.tvName2)
        TextView tvName2;
        @Bind(R.id.tvPrice1)
        TextView tvPrice1;
        @Bind(R.id.tvPrice2)
        TextView tvPrice2;
        @Bind(R.id.llGrid1)
        LinearLayout llGrid1;
        @Bind(R.id.llGrid2)
        LinearLayout llGrid2;
        @Bind(R.id.ivChoose1)
        ImageView ivChoose1;
        @Bind(R.id.ivChoose2)
        ImageView ivChoose2;

        public ZnzGridViewHolder(Context context, View itemView) {
            super(context, itemView);
            // Gives the row full width and content height, replacing the parameters lost by
            // inflating with no parent.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            // bean is an inherited field that the click listeners below read at tap time, so a tap
            // always acts on the bean this holder was last bound to.
            bean = getItemObject(position);
            // Icons use INVISIBLE rather than GONE, so they keep their space and the cell layout
            // does not shift when edit mode changes.
            if(editable)
            {
                ivChoose1.setVisibility(View.VISIBLE);
                ivChoose2.setVisibility(View.VISIBLE);
            }
            else
            {
                ivChoose1.setVisibility(View.INVISIBLE);
                ivChoose2.setVisibility(View.INVISIBLE);
            }
            // One entry fills only the left cell; get(0) below needs the list to hold at least one
            // entry.
            if (bean.getList().size() <= 1) {
                llGrid1.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the right cell's space in the row, and an invisible view
                // receives no taps, so a listener left from an earlier binding cannot fire.
                llGrid2.setVisibility(View.INVISIBLE);

                // The icon is set from the stored flag on every bind, because a recycled holder
                // may still show the previous row's icon.
                if(bean.getList().get(0).isSelected())
                {
                    ivChoose1.setImageResource(R.mipmap.chose);
                }else
                {
                    ivChoose1.setImageResource(R.mipmap.nomal);
                }
                ivCover1.loadRectImage(bean.getList().get(0).getImg_path());
                mDataManager.setValueToView(tvName1, bean.getList().get(0).getName());
                mDataManager.setValueToView(tvPrice1, bean.getList().get(0).getPrice());
                // Tapping toggles the entry's flag and its icon together, in edit mode or not; the
                // flag lives in the entry, so it survives scrolling and rebinding.
                llGrid1.setOnClickListener(view -> {
                    if(bean.getList().get(0).isSelected())
                    {
                        ivChoose1.setImageResource(R.mipmap.nomal);
                        bean.getList().get(0).setSelected(false);
                    }else
                    {
                        ivChoose1.setImageResource(R.mipmap.chose);
                        bean.getList().get(0).setSelected(true);
                    }
                });
            } else {
                // Two or more entries fill both cells from entries 0 and 1; any later entries are
                // not shown by this row.
                llGrid1.setVisibility(View.VISIBLE);
                llGrid2.setVisibility(View.VISIBLE);

                if(bean.getList().get(0).isSelected())
                {
                    ivChoose1.setImageResource(R.mipmap.chose);
                }else
                {
                    ivChoose1.setImageResource(R.mipmap.nomal);
                }
                if(bean.getList().get(1).isSelected())
                {
                    ivChoose2.setImageResource(R.mipmap.chose);
                }else
                {
                    ivChoose2.setImageResource(R.mipmap.nomal);
                }
                ivCover1.loadRectImage(bean.getList().get(0).getImg_path());
                mDataManager.setValueToView(tvName1, bean.getList().get(0).getName());
                mDataManager.setValueToView(tvPrice1, bean.getList().get(0).getPrice());
                ivCover2.loadRectImage(bean.getList().get(1).getImg_path());
                mDataManager.setValueToView(tvName2, bean.getList().get(1).getName());
                mDataManager.setValueToView(tvPrice2, bean.getList().get(1).getPrice());
                llGrid1.setOnClickListener(view -> {
                    if(bean.getList().get(0).isSelected())
                    {
                        ivChoose1.setImageResource(R.mipmap.nomal);
                        bean.getList().get(0).setSelected(false);
                    }else
                    {
                        ivChoose1.setImageResource(R.mipmap.chose);
                        bean.getList().get(0).setSelected(true);
                    }
                });
                llGrid2.setOnClickListener(view -> {
                    if(bean.getList().get(1).isSelected())
                    {
                        ivChoose2.setImageResource(R.mipmap.nomal);
                        bean.getList().get(1).setSelected(false);
                    }else
                    {
                        ivChoose2.setImageResource(R.mipmap.chose);
                        bean.getList().get(1).setSelected(true);
                    }
                });
            }
        }
    }

    /**
     * A two-cell row showing only cover and name for up to two entries, with no selection or
     * edit-mode handling.
     */
    public class ZnzGroupViewHolder extends BaseRecyclerHolder<FoodGridBean> {

        @Bind(R.id.ivCover1)
        HttpImageView ivCover1;
        @Bind(R.id.ivCover2)
        HttpImageView ivCover2;
        @Bind(R.id.tvName1)
        TextView tvName1;
        @Bind(R.id.tvName2)
        TextView tvName2;
        @Bind(R.id.llGrid1)
        LinearLayout llGrid1;
        @Bind(R.id.llGrid2)
        LinearLayout llGrid2;

        public ZnzGroupViewHolder(Context context, View itemView) {
            super(context, itemView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            bean = getItemObject(position);
            // Same layout rule as the grid row: one entry fills the left cell and hides the right,
            // otherwise entries 0 and 1 fill both; the list must not be empty.
            if (bean.getList().size() <= 1) {
                llGrid1.setVisibility(View.VISIBLE);
                llGrid2.setVisibility(View.INVISIBLE);

                ivCover1.loadRectImage(bean.getList().get(0).getImg_path());
                mDataManager.setValueToView(tvName1, bean.getList().get(0).getName());
            } else {
                llGrid1.setVisibility(View.VISIBLE);
                llGrid2.setVisibility(View.VISIBLE);

                ivCover1.loadRectImage(bean.getList().get(0).getImg_path());
                mDataManager.setValueToView(tvName1, bean.getList().get(0).getName());
                ivCover2.loadRectImage(bean.getList().get(1).getImg_path());
                mDataManager.setValueToView(tvName2, bean.getList().get(1).getName());
            }
        }
    }

    /**
     * A single-entry row showing the cover, name and price of the first entry in its bean's list.
     */
    public class ZnzViewHolder extends BaseRecyclerHolder<FoodGridBean> {

        @Bind(R.id.ivCover)
        HttpImageView ivCover;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.llLinear)
        LinearLayout llLinear;
        @Bind(R.id.tvRMB)
        TextView tvRMB;
        @Bind(R.id.tvPrice)
        TextView tvPrice;
        @Bind(R.id.ivChoose)
        ImageView ivChoose;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onBindViewHolder(int position) {
            bean = getItemObject(position);
            // Only this holder checks for a null bean, and with one the row keeps whatever its
            // views last showed; a non-null bean still needs a non-empty list.
            if (bean != null) {
                ivCover.loadRectImage(bean.getList().get(0).getImg_path());
                mDataManager.setValueToView(tvName, bean.getList().get(0).getName());
                mDataManager.setValueToView(tvPrice, bean.getList().get(0).getPrice());
            }
        }
    }
}
