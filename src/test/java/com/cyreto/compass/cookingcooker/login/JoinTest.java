/*
 * Walks the join flow. JoinModuleActivity, opened with a phone extra, starts EditInforActivity
 * with s_type "0" for personal or "1" for company, and the test builds that activity from the same
 * intent. Each press of tvNext is judged by the toast it raises: a blank field shows its own
 * prompt, and a null toast means the form went on. Going on starts UploadIDCardActivity with the
 * typed values and the phone as extras.
 */
package com.cyreto.compass.cookingcooker.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cyreto.compass.cookingcooker.AppTestBase;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.ui.login.EditInforActivity;
import com.cyreto.compass.cookingcooker.ui.login.JoinModuleActivity;
import com.cyreto.compass.cookingcooker.ui.login.UploadIDCardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: choosing personal or company, then the profile form leading to the photo upload. */
public class JoinTest extends AppTestBase {

    /**
     * Clicks a choice and checks that s_type and the phone are carried through. Robolectric only
     * records started activities, so EditInforActivity is built here from the recorded intent.
     */
    private Activity choose(int button, String sType) {
        Bundle extras = new Bundle();
        extras.putString("phone", "13900000000");
        JoinModuleActivity join = open(JoinModuleActivity.class, extras);
        join.findViewById(button).performClick();
        Intent next = nextStarted(join);
        assertEquals(EditInforActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(sType, next.getStringExtra("s_type"));
        assertEquals("13900000000", next.getStringExtra("phone"));
        return Robolectric.buildActivity(EditInforActivity.class, next).setup().get();
    }

    /**
     * ShadowToast.reset clears earlier toasts, so getTextOfLatestToast gives null when this press
     * raises none. Idling the main looper runs anything the click posted.
     */
    private void next(Activity edit, String toast) {
        ShadowToast.reset();
        edit.findViewById(R.id.tvNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private void type(Activity edit, int field, String text) {
        ((EditText) edit.findViewById(field)).setText(text);
    }

    /** Job 3, personal: name and ID card asked in turn, then the upload screen gets them. */
    @Test
    public void personalFormLeadsToUpload() {
        Activity edit = choose(R.id.tvPersonal, "0");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.llPersonal).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.llCompany).getVisibility());
        // The personal form asks for the name first and the ID card second, one prompt per press.
        next(edit, "请输入姓名");
        type(edit, R.id.etName, "孙师傅");
        next(edit, "请输入身份证");
        type(edit, R.id.etIDCard, "310101199001010022");
        next(edit, null);
        Intent upload = nextStarted(edit);
        assertEquals(UploadIDCardActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("孙师傅", upload.getStringExtra("name"));
        assertEquals("310101199001010022", upload.getStringExtra("idcard"));
        assertEquals("0", upload.getStringExtra("s_type"));
        assertEquals("13900000000", upload.getStringExtra("phone"));

        // With no extras at all, EditInforActivity still shows the personal form.
        Activity bare = open(EditInforActivity.class, null);
        assertEquals(View.VISIBLE, bare.findViewById(R.id.llPersonal).getVisibility());
    }

    /** Job 3, company: the four blank-field toasts in screen order, then the typed values passed on. */
    @Test
    public void companyFormAsksEachBlankField() {
        // The ID card is filled first, yet the prompts still follow screen order: name, contact
        // number, company name, address.
        Activity edit = choose(R.id.tvCompany, "1");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.llCompany).getVisibility());
        type(edit, R.id.etIDCard, "310101199001010022");
        next(edit, "请输入姓名");
        type(edit, R.id.etName, "吴经理");
        next(edit, "请输入联系方式");
        type(edit, R.id.etPhone, "02100000002");
        next(edit, "请输入公司名称");
        type(edit, R.id.etCompanyName, "戊餐饮公司");
        next(edit, "请输入地址");
        // A blank address alone still keeps the upload screen from starting.
        assertNull(nextStarted(edit));
        type(edit, R.id.etAdress, "上海市示例路9号");
        next(edit, null);
        Intent upload = nextStarted(edit);
        assertEquals(UploadIDCardActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("1", upload.getStringExtra("s_type"));
        assertEquals("13900000000", upload.getStringExtra("phone"));
        // The company contact number travels as companyPhone, separate from the phone carried
        // through from the chooser.
        assertEquals("02100000002", upload.getStringExtra("companyPhone"));
        assertEquals("戊餐饮公司", upload.getStringExtra("org_name"));
        assertEquals("上海市示例路9号", upload.getStringExtra("address"));
    }
}
