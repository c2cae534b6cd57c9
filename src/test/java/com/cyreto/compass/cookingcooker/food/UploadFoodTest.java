/*
 * Drives the chef's dish editor against the fake server. The screen has a category list
 * (rvCategory), a dish list (rvRefresh) and, while editing, an editable list (rvEditFood). The
 * nav-right button switches between 编辑 and 保存, so save() both enters and leaves editing, and
 * nav-left cancels. Category position 0 holds specialities saved with photo, name and price;
 * position 1 holds ordinary dishes toggled one by one; positions 3 and 4 are packages toggled
 * through the header. Results are checked by reading the server's "dishes", "links" and "uploads"
 * tables under its monitor.
 */
package com.cyreto.compass.cookingcooker.food;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.food.UploadFoodActivity;
import com.cyreto.compass.znzlibray.common.DataManager;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the personal chef's dishes, edited and saved. */
public class UploadFoodTest extends AppTestBase {

    private UploadFoodActivity activity;

    /**
     * The id may name a wrapper view instead of a RecyclerView; in that case its recyclerView
     * field is read by reflection. The window is laid out first so the rows are bound.
     */
    private RecyclerView list(int id) {
        View v = activity.findViewById(id);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return v instanceof RecyclerView ? (RecyclerView) v : ReflectionHelpers.getField(v, "recyclerView");
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position outside the laid-out area, so
     * this throws for such a row.
     */
    private View row(int list, int position) {
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Collects every shown name-like text of each visible row. A dish row can show several names
     * (tvName, tvName1, tvName2), and category rows use tvCategory.
     */
    private List<String> names(int id) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = list(id);
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (int n : new int[]{R.id.tvName, R.id.tvName1, R.id.tvName2, R.id.tvCategory}) {
                TextView tv = rv.getChildAt(i).findViewById(n);
                if (tv != null && tv.isShown()) {
                    names.add(tv.getText().toString());
                }
            }
        }
        return names;
    }

    /**
     * Logs in as member 1 and waits for the first category's two dishes. A category above 0 is
     * then tapped, and the method waits until the dish names equal the expected list exactly, in
     * order.
     */
    private void start(int category, String... dishes) {
        loginAs("1");
        activity = open(UploadFoodActivity.class, null);
        waitFor(() -> names(R.id.rvRefresh).size() == 2);
        if (category > 0) {
            row(R.id.rvCategory, category).performClick();
        }
        waitFor(() -> names(R.id.rvRefresh).equals(Arrays.asList(dishes)));
    }

    private void save() {
        activity.findViewById(R.id.znz_tvNavRight).performClick();
    }

    /**
     * Tapping the add area starts an activity for a result. Its answer is faked with an 8 by 8 PNG
     * written to the cache directory. The wait ends once the row shows its cover image.
     */
    private void pickPhoto(int position) throws IOException {
        row(R.id.rvEditFood, position).findViewById(R.id.llAdd).performClick();
        File png = new File(activity.getCacheDir(), "dish" + position + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> row(R.id.rvEditFood, position).findViewById(R.id.ivCover).getVisibility() == View.VISIBLE);
    }

    private void type(int position, String name, String price) {
        ((EditText) row(R.id.rvEditFood, position).findViewById(R.id.etFoodName)).setText(name);
        ((EditText) row(R.id.rvEditFood, position).findViewById(R.id.etFoodPrice)).setText(price);
    }

    /**
     * Returns the server rows of a table whose key field equals `value`. It is called with a
     * non-null value, since a null value would throw at `equals`.
     */
    private List<JSONObject> held(String table, String key, String value) {
        List<JSONObject> rows = new ArrayList<>();
        synchronized (server) {
            for (Object o : server.data().getJSONArray(table)) {
                if (value.equals(((JSONObject) o).getString(key))) {
                    rows.add((JSONObject) o);
                }
            }
        }
        return rows;
    }

    /**
     * Gives the status of the first link for a dish id and link type, or null when the dish has no
     * link of that type.
     */
    private String linkStatus(String disId, String type) {
        for (JSONObject link : held("links", "dis_id", disId)) {
            if (link.getString("type").equals(type)) {
                return link.getString("status");
            }
        }
        return null;
    }

    /** Job 11: categories and dishes show; a new speciality with photo, name and price is saved. */
    @Test
    public void specialityIsAddedWithPhotoNameAndPrice() throws IOException {
        start(0, "招牌红烧肉", "清蒸鲈鱼");
        // The category list also contains the two package names.
        assertEquals(Arrays.asList("特色菜", "热菜", "凉菜", "四人家宴套餐", "八人家宴套餐"), names(R.id.rvCategory));
        save();
        assertEquals("保存", text(R.id.znz_tvNavRight));
        assertEquals("取消", text(R.id.znz_tvNavLeft));
        // Edit mode offers five rows, and row 2 is the first one filled in as a new speciality.
        assertEquals(5, list(R.id.rvEditFood).getAdapter().getItemCount());
        type(2, "东坡肉", "78");
        pickPhoto(2);
        save();
        waitFor(() -> names(R.id.rvRefresh).size() == 3);
        assertEquals("编辑", text(R.id.znz_tvNavRight));
        assertEquals("东坡肉", names(R.id.rvRefresh).get(2));
        JSONObject dish = held("dishes", "name", "东坡肉").get(0);
        assertEquals("1", dish.getString("member_id"));
        assertEquals("78", dish.getString("price"));
        synchronized (server) {
            // The dish's img_path ends with the name of the first upload, which ties the saved
            // dish to the picked photo the server received.
            assertTrue(dish.getString("img_path").endsWith(server.data().getJSONArray("uploads").getJSONObject(0).getString("name")));
        }
    }

    /** Type 0 save: rows missing photo, name or price are skipped; a server row is updated by dis_id. */
    @Test
    public void specialityRowsWithABlankFieldAreSkipped() throws IOException {
        start(0, "招牌红烧肉", "清蒸鲈鱼");
        save();
        // Only rows 3 and 4 get photos. Row 2 then lacks a photo, row 3 a price and row 4 a name,
        // so member 1 keeps two dishes. Row 0, an existing dish, is updated in place to price 70.
        pickPhoto(3);
        pickPhoto(4);
        type(0, "红烧肉", "70");
        type(2, "无图菜", "10");
        type(3, "无价菜", "");
        type(4, "", "20");
        save();
        waitFor(() -> names(R.id.rvRefresh).contains("红烧肉"));
        assertEquals(2, held("dishes", "member_id", "1").size());
        assertEquals("70", held("dishes", "id", "1").get(0).getString("price"));
    }

    /** Type 1 save: checked without cd_id adds, checked with status 1 goes up, unchecked with status 0 goes down. */
    @Test
    public void dishSaveSendsUpDownAndAddSets() {
        // Rows pair up the dishes: row 0 holds the first two dishes in llGrid1 and llGrid2, and
        // row 1 holds the third.
        start(1, "宫保鸡丁", "水煮牛肉", "鱼香肉丝");
        save();
        View pair = row(R.id.rvRefresh, 0);
        pair.findViewById(R.id.llGrid1).performClick();
        pair.findViewById(R.id.llGrid2).performClick();
        row(R.id.rvRefresh, 1).findViewById(R.id.llGrid1).performClick();
        save();
        // Waits on dish 5's link changing to 0, then checks that dish 3's link is 1 and dish 4's
        // is 0.
        waitFor(() -> "0".equals(linkStatus("5", "1")));
        assertEquals("1", linkStatus("3", "1"));
        assertEquals("0", linkStatus("4", "1"));
    }

    /** Type 1: what a failed save collected is not sent with the next save. */
    @Test
    public void failedSaveIsNotSentAgain() {
        start(1, "宫保鸡丁", "水煮牛肉", "鱼香肉丝");
        DataManager dm = DataManager.getInstance(activity);
        save();
        row(R.id.rvRefresh, 0).findViewById(R.id.llGrid1).performClick();
        // Storing member id 999 makes the server answer 用户不存在, so this save fails.
        dm.saveTempData("id", "999");
        save();
        waitForToast("用户不存在");
        dm.saveTempData("id", "1");
        // Editing again and toggling dish 3 once more leaves its link at 0, which shows the toggle
        // collected before the failure was not sent a second time.
        save();
        row(R.id.rvRefresh, 0).findViewById(R.id.llGrid1).performClick();
        runSync(this::save);
        assertEquals("0", linkStatus("3", "1"));
    }

    /** Type 2: the header toggle takes the package down; cancel drops changes; no category switch while editing. */
    @Test
    public void packageToggleSavesAndCancelDrops() {
        start(3, "红烧排骨", "蒜蓉西兰花", "番茄蛋汤");
        assertEquals("四人家宴套餐", text(R.id.tvHeaderName));
        assertEquals("688", text(R.id.tvPrice));
        save();
        // The header click toggles the package, the tap on category 4 during editing must not
        // switch categories, and nav-left cancels. After the cancel, ivSelect shows chose again
        // and the link is still 0.
        activity.findViewById(R.id.llHeader).performClick();
        row(R.id.rvCategory, 4).performClick();
        activity.findViewById(R.id.znz_tvNavLeft).performClick();
        ImageView select = activity.findViewById(R.id.ivSelect);
        waitFor(() -> shadowOf(select.getDrawable()).getCreatedFromResId() == R.mipmap.chose);
        assertEquals(3, names(R.id.rvRefresh).size());
        assertEquals("编辑", text(R.id.znz_tvNavRight));
        assertEquals("0", linkStatus("4", "2"));
        save();
        activity.findViewById(R.id.llHeader).performClick();
        // The save's reload of this category is answered before another category is opened.
        runSync(this::save);
        assertEquals("1", linkStatus("4", "2"));
        row(R.id.rvCategory, 4).performClick();
        waitFor(() -> names(R.id.rvRefresh).equals(Arrays.asList("北京烤鸭", "佛跳墙")));
        // Package 5 has no type-2 link until its first toggle is saved, which creates one with
        // status 0.
        assertNull(linkStatus("5", "2"));
        save();
        activity.findViewById(R.id.llHeader).performClick();
        save();
        waitFor(() -> "0".equals(linkStatus("5", "2")));
    }
}
