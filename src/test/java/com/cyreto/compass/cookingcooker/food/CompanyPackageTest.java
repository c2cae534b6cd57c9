/*
 * Exercises the company account's package screen, which has four parts. These are a horizontal
 * package carousel (rvTaocan), the menu of the centred package (rvMeal), page dots (rvIcon) and a
 * banner ViewPager hosted in a fragment. Every helper first lays out the whole window at 480 by
 * 4000 pixels, so the lists have bound children. The helpers read only visible text, so rows the
 * adapter hides are never counted. Scrolling the carousel by one screen width must move the menu,
 * dots and banner to the second package.
 */
package com.cyreto.compass.cookingcooker.food;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.food.CompanyPackageActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the company account's packages, banner and menu. */
public class CompanyPackageTest extends AppTestBase {

    private CompanyPackageActivity activity;

    /**
     * Measures and lays out the decor view on every call, so the children reflect the current
     * adapter data, then looks the list up by id.
     */
    private RecyclerView list(int id) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 4000);
        return activity.findViewById(id);
    }

    /**
     * For each laid-out child, tries the given ids in order and keeps a text only when both the
     * view and its row are visible. A child lacking an id is skipped, which lets section headers
     * and dish rows of one list be read as a single sequence.
     */
    private List<String> texts(int list, int... ids) {
        List<String> texts = new ArrayList<>();
        RecyclerView rv = list(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (int id : ids) {
                TextView tv = rv.getChildAt(i).findViewById(id);
                if (tv != null && tv.getVisibility() == View.VISIBLE && rv.getChildAt(i).getVisibility() == View.VISIBLE) {
                    texts.add(tv.getText().toString());
                }
            }
        }
        return texts;
    }

    /**
     * Gives one entry per dot: the resource its drawable was created from, so the position of
     * reddot marks the current package.
     */
    private List<Integer> dots() {
        List<Integer> dots = new ArrayList<>();
        RecyclerView rv = list(R.id.rvIcon);
        for (int i = 0; i < rv.getChildCount(); i++) {
            dots.add(shadowOf(((ImageView) rv.getChildAt(i).findViewById(R.id.ivIcon)).getDrawable()).getCreatedFromResId());
        }
        return dots;
    }

    /**
     * Returns the page count of the banner's ViewPager, reached through the fragment at
     * vpAdvertisement.
     */
    private int bannerPages() {
        return ((ViewPager) activity.getSupportFragmentManager().findFragmentById(R.id.vpAdvertisement).getView()).getAdapter().getCount();
    }

    /** Job 12: packages, banner and menu of the centred package; moving to package 2; the hotline dials. */
    @Test
    public void carouselShowsCentredPackageMenuAndDials() {
        loginAs("6");
        activity = open(CompanyPackageActivity.class, null);
        // Seven visible texts: two section headers and five dishes of the first package.
        waitFor(() -> texts(R.id.rvMeal, R.id.tvHeader, R.id.tvName, R.id.tvName1).size() == 7);
        assertEquals(Arrays.asList("商务宴请套餐", "十道精选菜品，适合商务宴请。", "2888元/套", "10人餐"),
                texts(R.id.rvTaocan, R.id.tvName, R.id.tvAbstract, R.id.tvPrice, R.id.tvCount));
        assertEquals(Arrays.asList("凉菜", "拍黄瓜", "口水鸡", "热菜", "北京烤鸭", "佛跳墙", "水煮牛肉"),
                texts(R.id.rvMeal, R.id.tvHeader, R.id.tvName, R.id.tvName1));
        assertEquals(Arrays.asList(R.mipmap.reddot, R.mipmap.blackdot), dots());
        assertEquals(4, bannerPages());

        // Scrolling by exactly the 480-pixel layout width moves the carousel on to the second
        // package.
        list(R.id.rvTaocan).scrollBy(480, 0);
        waitFor(() -> texts(R.id.rvMeal, R.id.tvHeader, R.id.tvName, R.id.tvName1).size() == 4);
        assertEquals(Arrays.asList("热菜", "宫保鸡丁", "鱼香肉丝", "红烧排骨"), texts(R.id.rvMeal, R.id.tvHeader, R.id.tvName, R.id.tvName1));
        assertEquals(Arrays.asList("家庭聚餐套餐"), texts(R.id.rvTaocan, R.id.tvName));
        assertEquals(Arrays.asList(R.mipmap.blackdot, R.mipmap.reddot), dots());
        assertEquals(3, bannerPages());

        activity.findViewById(R.id.znz_tvNavRight).performClick();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-00000000", dial.getDataString());
    }

    /** Rule: a package with no picture shows an empty banner and its menu. */
    @Test
    public void packageWithoutPicturesShowsItsMenu() {
        loginAs("6");
        synchronized (server) {
            // Empties the first package's img_list before the screen opens. Its menu still loads,
            // and the banner has no pages.
            server.data().getJSONArray("packages").getJSONObject(0).put("img_list", new JSONArray());
        }
        activity = open(CompanyPackageActivity.class, null);
        waitFor(() -> texts(R.id.rvMeal, R.id.tvHeader, R.id.tvName, R.id.tvName1).size() == 7);
        assertEquals(0, bannerPages());
    }
}
