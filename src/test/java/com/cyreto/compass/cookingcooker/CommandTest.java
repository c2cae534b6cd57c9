/*
 * Tests the chef's review list: three reviews, each with name, score, star value, date, text and
 * pictures. Pictures load asynchronously. So each row is waited on until its NineGridView holds
 * the expected number of loaded images, and only then are its texts checked. The RecyclerView is
 * found inside PullRecycler's nesting and laid out on every access, so rows exist and have sizes.
 */
package com.cyreto.compass.cookingcooker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyreto.compass.cookingcooker.ui.home.CommandActivity;
import com.cyreto.compass.znzlibray.views.nine.NineGridView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** Job 13: the chef's reviews with stars and pictures. */
public class CommandTest extends AppTestBase {

    /**
     * Measures and lays out on every call, so the holder exists and reflects the latest binding.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 700, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int picturesShown(NineGridView grid) {
        int n = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView image = (ImageView) grid.getChildAt(i);
            // A picture counts once it is visible, has a drawable, and has been laid out with a
            // width.
            if (image.getVisibility() == View.VISIBLE && image.getDrawable() != null && image.getWidth() > 0) {
                n++;
            }
        }
        return n;
    }

    /** Job 13: each review shows name, stars and score, date, text and its pictures loaded from the server. */
    @Test
    public void reviewsShowStarsAndPictures() {
        loginAs("1");
        CommandActivity activity = open(CommandActivity.class, null);
        RecyclerView rv = (RecyclerView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.rvRefresh)).getChildAt(0)).getChildAt(0);
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && row(rv, 0).findViewById(R.id.starview) != null);
        String[][] reviews = {
                {"郑女士", "4.5", "评论时间：2026-11-21", "红烧肉很地道。", "1"},
                {"孙先生", "5", "评论时间：2026-11-16", "味道很棒，服务周到！", "2"},
                {"朱先生", "4", "评论时间：2026-10-21", "准时上门。", "0"}};
        for (int i = 0; i < 3; i++) {
            String[] r = reviews[i];
            int position = i;
            // position copies i because a lambda may capture only effectively final locals.
            waitFor(() -> picturesShown((NineGridView) row(rv, position).findViewById(R.id.mutiImage)) == Integer.parseInt(r[4]));
            View row = row(rv, i);
            assertEquals(r[0], text(row, R.id.tvCommandName));
            assertEquals(r[1], text(row, R.id.tvScoreNum));
            // The star view's starNum field is read by reflection; "4.5" must give exactly 4.5f.
            assertEquals(Float.parseFloat(r[1]), (float) ReflectionHelpers.getField(row.findViewById(R.id.starview), "starNum"), 0f);
            assertEquals(r[2], text(row, R.id.tvDate));
            assertEquals(r[3], text(row, R.id.tvContent));
            // A review with no pictures hides the whole grid.
            assertEquals(r[4].equals("0") ? View.GONE : View.VISIBLE, row.findViewById(R.id.mutiImage).getVisibility());
        }
    }
}
