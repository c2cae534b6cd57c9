/*
 * RecyclerView adapter that renders CommandBean reviews. Each row shows the reviewer name, a star
 * rating and the raw score text, a friendly time since the last update, the remark, and a
 * nine-image grid. The grid is built from a comma-separated path string, and ZnzViewHolder does
 * all the per-row binding on the bound fields.
 */
package com.cyreto.compass.cookingcooker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.CommandBean;
import com.cyreto.compass.znzlibray.base.BaseRecyclerAdapter;
import com.cyreto.compass.znzlibray.base.BaseRecyclerHolder;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.ZnzStarView;
import com.cyreto.compass.znzlibray.views.nine.NineGridView;

import java.util.ArrayList;
import java.util.List;

public class CommandAdapter extends BaseRecyclerAdapter<CommandBean> {
    public CommandAdapter(Context _context, List dataList) {
        super(_context, dataList);
    }

    @Override
    public BaseRecyclerHolder onZnzCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_lv_command without a parent, which is why the holder sets its own layout
        // params.
        return new ZnzViewHolder(context, View.inflate(context, R.layout.item_lv_command, null));
    }

    public class ZnzViewHolder extends BaseRecyclerHolder<CommandBean> {
        @Bind(R.id.tvCommandName)
        TextView tvCommandName;
        @Bind(R.id.starview)
        ZnzStarView starview;
        @Bind(R.id.tvScoreNum)
        TextView tvScoreNum;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.mutiImage)
        NineGridView mutiImage;
        @Bind(R.id.tvContent)
        TextView tvContent;

        public ZnzViewHolder(Context _context, View itemView) {
            super(_context, itemView);
            // Gives each review row full width and content height in place of the params the
            // parentless inflate drops.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(params);
        }

        @Override
        public void onBindViewHolder(int position) {
            bean = getItemObject(position);
            // Shows the reviewer name from the bean's eName field.
            mDataManager.setValueToView(tvCommandName, bean.geteName());
            // Score is a numeric string, and a non-numeric one throws NumberFormatException. A
            // blank score shows no stars.
            if (!StringUtil.isBlank(bean.getScore())) {
                starview.setStarNum(Float.parseFloat(bean.getScore()));
            } else {
                starview.setStarNum(0);
            }
            // The score text is set directly, so it shows exactly the string the star view was
            // parsed from.
            tvScoreNum.setText(bean.getScore());
            // Prefixes a comment-time label to a relative time computed from update_time against
            // the current time.
            mDataManager.setValueToView(tvDate, "评论时间：" + TimeUtils.getFriendlyTimeSpanByNow(bean.getUpdate_time()));
            mDataManager.setValueToView(tvContent, bean.getRemark());
            // The grid's visibility is set in both branches because holders are recycled, and a
            // row without images could otherwise keep a grid shown for an earlier review.
            if (!StringUtil.isBlank(bean.getImg_path())) {
                List<String> urls = new ArrayList<String>();
                // For "a.jpg,b.jpg" this yields ["a.jpg", "b.jpg"]. Java's split drops trailing
                // empty parts but keeps empty parts in the middle, so "a,,b" gives an empty entry.
                String[] image = bean.getImg_path().split(",");
                for (int i = 0; i < image.length; i++) {
                    urls.add(image[i]);
                }
                mutiImage.setList(urls);
                mutiImage.setVisibility(View.VISIBLE);
            } else {
                mutiImage.setVisibility(View.GONE);
            }
        }

        /**
         * Clicking a review row has no effect.
         */
        @Override
        public void onItemClick(View view, int position) {

        }

    }
}
