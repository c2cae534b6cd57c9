/*
 * Shows FoodListBean rows for editing, each with either a cover image or an add icon, plus name
 * and price inputs whose text is written back into the bean. onZnzCreateViewHolder inflates
 * item_edit_food into a ZnzViewHolder, and onBindViewHolder fills that row from the bean at its
 * position and attaches its listeners. The bean list is the shared state: text watchers keep
 * editName and editPrice on it up to date as the user types. Taps on the add area go to
 * onItemInnerClickListener with their position.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.FoodListBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.views.EditTextWithDel;
import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import java.util.List;

public class EditFoodAdapter extends BaseRecyclerAdapter<FoodListBean> {

    public EditFoodAdapter(Context context, List dataList) {
        super(context, dataList);

    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        return new ZnzViewHolder(context, View.inflate(context, R.layout.item_edit_food,null));
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<FoodListBean> {
        @Bind(R.id.ivAdd)
        ImageView ivAdd;
        @Bind(R.id.ivCover)
        HttpImageView ivCover;
        @Bind(R.id.etFoodName)
        EditTextWithDel etFoodName;
        @Bind(R.id.etFoodPrice)
        EditTextWithDel etFoodPrice;
        @Bind(R.id.llAdd)
        RelativeLayout llAdd;

        public ZnzViewHolder(Context context, View itemView) {
            super(context, itemView);
            // The row is inflated without a parent, so it has no layout params until this sets
            // full width and content height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onBindViewHolder(final int position) {
            bean = getItemObject(position);
            // A blank img_path shows the add icon in place of the cover; any other path hides the
            // icon and loads that path into the cover.
            if (StringUtil.isBlank(bean.getImg_path())){
                ivAdd.setVisibility(View.VISIBLE);
                ivCover.setVisibility(View.GONE);
            }else {
                ivAdd.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                ivCover.loadRectImage(bean.getImg_path());
            }
            // The edit copies are seeded from the stored values while they are not set yet, so a
            // row the user never touches still carries its name and price in editName and
            // editPrice, and a rebind shows what was typed.
            if (bean.getEditPrice() == null) {
                bean.setEditPrice(bean.getPrice());
            }
            if (bean.getEditName() == null) {
                bean.setEditName(bean.getName());
            }
            mDataManager.setValueToView(etFoodName,bean.getEditName(),"");
            mDataManager.setValueToView(etFoodPrice,bean.getEditPrice(),"");

            // The lambda reports the position given to this bind, with an empty string as the
            // second argument.
            llAdd.setOnClickListener(v -> onItemInnerClickListener.onInnerClick(position, ""));
            // afterTextChanged reads the holder's bean field when it fires, not when the watcher
            // is added, so the text goes to whichever bean the holder holds at that moment.
            etFoodName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The typed name goes into editName and name is left as it was, so the stored
                    // value and the edited copy stay apart.
                    bean.setEditName(mDataManager.getValueFromView(etFoodName));
                }
            });
            etFoodPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The price is kept as the text read from the field, the same way the name is
                    // kept.
                    bean.setEditPrice(mDataManager.getValueFromView(etFoodPrice));
                }
            });
        }

        @Override
        public void onItemClick(View view, int position) {

        }
    }
}
