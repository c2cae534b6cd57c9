/*
 * Shows a fixed about page. The base activity drives setup through the overridden hooks: the
 * navigation hook sets the title, and the view hook fills in the version text from StringUtil and
 * a hard-coded introduction paragraph.
 */
package com.cyreto.compass.cookingcooker.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.utils.StringUtil;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.tvVersionCode)
    TextView tvVersionCode;
    @Bind(R.id.tvIntro)
    TextView tvIntro;

    @Override
    protected int[] getLayoutResource() {
        // The first element is the act_about_us layout id the base activity inflates; the second
        // element is passed on as given.
        return new int[]{R.layout.act_about_us,1};
    }

    @Override
    protected void initializeVariate() {

    }

    @Override
    protected void initializeNavigation() {
        setTitleName("关于我们");
    }

    @Override
    protected void initializeView() {
        tvVersionCode.setText(StringUtil.getVersionCode(context));
        tvIntro.setText("吾掌勺由示例餐饮服务商与2017年3月创建，通过强大的线下厨师资源、多年的餐饮经验和高质量的服务水平为用户带来全新的、舒适安全的用餐体验。\n" +
                "吾掌勺以“吾掌勺，您品味”作为公司的服务理念，争取让每位客户在家就能品尝到新鲜美味的菜肴。\n" +
                "吾掌勺立志打造一个更加新颖、更加健康的用餐理念。");
    }

    @Override
    protected void loadDataFromServer() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @Bind fields through the matching view binder once the base onCreate has
        // run.
        ButterKnife.bind(this);

    }

}
