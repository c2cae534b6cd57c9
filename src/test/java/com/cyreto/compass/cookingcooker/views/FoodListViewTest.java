/*
 * Checks that FoodListView builds one row per food of an order, feeding it the third order from
 * the API server's store and reading names and counts back from the rows.
 */
package com.cyreto.compass.cookingcooker.views;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.bean.OrderFoodBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 19: FoodListView lists an order's foods, one row per item. */
public class FoodListViewTest extends AppTestBase {

    /** Job 19: order 3's five items become five rows with names and counts. */
    @Test
    public void oneRowPerFood() {
        List<OrderFoodBean> foods;
        // The store is read under the server's lock, because requests change it under that same
        // lock.
        synchronized (server) {
            // Index 2 is the third order; its orderDetailList is written back out as a JSON string
            // so fastjson can map it onto OrderFoodBean.
            foods = JSON.parseArray(server.data().getJSONArray("orders").getJSONObject(2)
                    .getJSONArray("orderDetailList").toJSONString(), OrderFoodBean.class);
        }
        FoodListView view = new FoodListView(RuntimeEnvironment.getApplication());
        view.setData(foods);
        ViewGroup rows = (ViewGroup) view.findViewById(R.id.llParent);
        assertEquals(5, rows.getChildCount());
        assertEquals("宫保鸡丁", text(rows.getChildAt(0), R.id.tvName));
        assertEquals("2", text(rows.getChildAt(0), R.id.tvCount));
        // The fifth row is a package: its count text gives a number of dishes rather than a
        // quantity, and its image is hidden.
        assertEquals("四人家宴套餐", text(rows.getChildAt(4), R.id.tvName));
        assertEquals("共3道菜", text(rows.getChildAt(4), R.id.tvCount));
        assertEquals(View.GONE, rows.getChildAt(4).findViewById(R.id.ivImage).getVisibility());
    }
}
