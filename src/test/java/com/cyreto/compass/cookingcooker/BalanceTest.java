/*
 * Tests the balance screen of account 1: the shown balance and bound accounts, binding each
 * account type through PaymentAddActivity, and the income list. Robolectric does not launch
 * activities started by a click. So each step takes the started intent with nextStarted and builds
 * the next activity from it. After each action the test checks both the screen and the server's
 * stored cards, which card() reads under the server lock.
 */
package com.cyreto.compass.cookingcooker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.ui.balance.BalanceActivity;
import com.cyreto.compass.cookingcooker.ui.balance.IncomeActivity;
import com.cyreto.compass.cookingcooker.ui.balance.PaymentAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Job 10: the balance screen, binding accounts through PaymentAddActivity, and the income list. */
public class BalanceTest extends AppTestBase {

    /**
     * Returns a copy of member 1's card of the given type, or null when none is stored, so later
     * changes on the server cannot alter an object already read.
     */
    private JSONObject card(String type) {
        synchronized (server) {
            for (Object o : server.data().getJSONArray("cards")) {
                JSONObject c = (JSONObject) o;
                if ("1".equals(c.getString("member_id")) && type.equals(c.getString("type"))) {
                    return (JSONObject) c.clone();
                }
            }
        }
        return null;
    }

    /** Job 10: balance and accounts show; each account binds and its row updates; income rows list. */
    @Test
    public void balanceBindingAndIncome() {
        loginAs("1");
        BalanceActivity balance = open(BalanceActivity.class, null);
        View root = balance.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tvBalance).equals("1288.50") && text(root, R.id.tvBankCard).equals("6222000000000001"));
        assertEquals("zhang@example.com", text(root, R.id.tvZhiFuBao));
        assertEquals("", text(root, R.id.tvWeiChat));

        // For each account kind: the name extra, its card type on the server, the two fields'
        // initial values, and the two values entered. For the bank card the first field holds the
        // owner's name and the second the number; for the other two the order is reversed.
        String[][] cases = {
                {"银行卡", "3", "张大厨", "6222000000000001", "李四", "6222000000000009"},
                {"支付宝", "2", "zhang@example.com", "张大厨", "li@example.com", "李四"},
                {"微信", "1", "", "", "wx_li", "李四"}};
        // The clickable row and the text view showing its number, in the same order as cases.
        int[][] views = {{R.id.llBankCard, R.id.tvBankCard}, {R.id.llZhiFuBao, R.id.tvZhiFuBao}, {R.id.llWeiChat, R.id.tvWeiChat}};
        for (int i = 0; i < 3; i++) {
            String[] c = cases[i];
            root.findViewById(views[i][0]).performClick();
            Intent next = nextStarted(balance);
            assertEquals(PaymentAddActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(c[0], next.getStringExtra("name"));
            PaymentAddActivity add = Robolectric.buildActivity(PaymentAddActivity.class, next).setup().get();
            EditText et1 = add.findViewById(R.id.etGroup1);
            EditText et2 = add.findViewById(R.id.etGroup2);
            assertEquals(c[2], et1.getText().toString());
            assertEquals(c[3], et2.getText().toString());
            // The surrounding spaces check trimming: the saved and shown values must equal the
            // entered text without them.
            et1.setText(" " + c[4] + " ");
            et2.setText(c[5]);
            add.findViewById(R.id.tvStore).performClick();
            // The screen finishing marks a successful save; the balance screen's row must then
            // already show the new number.
            waitFor(add::isFinishing);
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
            // The number comes from the second field for the bank card and from the first field
            // otherwise; only the bank card gets card_type "1".
            String number = i == 0 ? c[5] : c[4];
            assertEquals(number, text(root, views[i][1]));
            JSONObject card = card(c[1]);
            assertEquals(number, card.getString("account_number"));
            assertEquals(i == 0 ? c[4] : c[5], card.getString("name"));
            assertEquals(i == 0 ? "1" : "", card.getString("card_type"));
        }

        root.findViewById(R.id.llIncome).performClick();
        Intent next = nextStarted(balance);
        assertEquals(IncomeActivity.class.getName(), next.getComponent().getClassName());
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class, next).setup().get();
        // rvRefresh is a PullRecycler: its first child is the SwipeRefreshLayout, and that
        // layout's first child is the RecyclerView.
        RecyclerView rv = (RecyclerView) ((ViewGroup) ((ViewGroup) income.findViewById(R.id.rvRefresh)).getChildAt(0)).getChildAt(0);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // An explicit measure and layout create the view holders that
        // findViewHolderForAdapterPosition needs; a height of 5000px leaves room for all four
        // rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 700, 5000);
        // Expected rows in adapter order: title, signed amount, time and note.
        String[][] rows = {
                {"用户提现", "-500.00", "2026-11-22 10:00", "提现到支付宝"},
                {"吾掌勺订单费用", "-15.60", "2026-11-20 21:06", "平台服务费"},
                {"收到费用", "+156.00", "2026-11-20 21:05", "138000xxxxxx"},
                {"用户退款", "+36.00", "2026-10-19 09:00", "订单退款"}};
        for (int i = 0; i < 4; i++) {
            View row = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i][0], text(row, R.id.tvTitle));
            assertEquals(rows[i][1], text(row, R.id.tvPrice));
            assertEquals(rows[i][2], text(row, R.id.tvDate));
            assertEquals(rows[i][3], text(row, R.id.tvReason));
        }
    }

    /** Rule: a blank field on PaymentAddActivity gets the server's toast, keeps the screen and binds nothing. */
    @Test
    public void blankFieldsAreRefused() {
        loginAs("1");
        Bundle extras = new Bundle();
        extras.putString("name", "微信");
        PaymentAddActivity add = open(PaymentAddActivity.class, extras);
        // All fields are still empty; the refusal for name comes first.
        add.findViewById(R.id.tvStore).performClick();
        waitForToast("参数name不能为空");
        ((EditText) add.findViewById(R.id.etGroup2)).setText("李四");
        ((EditText) add.findViewById(R.id.etGroup1)).setText("   ");
        // The name is set but the account is only spaces: whitespace counts as blank, so
        // account_number is refused.
        add.findViewById(R.id.tvStore).performClick();
        waitForToast("参数account_number不能为空");
        assertFalse(add.isFinishing());
        // Account 1 has no WeChat card, and the refused submits must not have created one.
        assertNull(card("1"));
    }
}
