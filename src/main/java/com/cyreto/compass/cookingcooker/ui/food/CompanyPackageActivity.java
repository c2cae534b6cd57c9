/*
 * Shows a company's meal packages as a carousel of package cards, a row of flags with one per
 * package, an image banner and a menu list, all for the package at the carousel's centre.
 * loadDataFromServer fills dataList from the "objects" array of the response and shows package 0.
 * After that, each change of the centre item calls setData with the new position, which rebuilds
 * the flags, banner images and menu rows from that one package. dataList, iconList and mealList
 * are the same list objects held by their adapters, so they are changed in place and followed by
 * notifyDataSetChanged. setData depends on the adapters and the banner fragment that
 * initializeView sets up.
 */
package com.cyreto.compass.cookingcooker.ui.food;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.CarouseAdapter;
import com.cyreto.compass.cookingcooker.adapter.IconAdapter;
import com.cyreto.compass.cookingcooker.adapter.MenuAdapter;
import com.cyreto.compass.cookingcooker.bean.CompanyFoodBean;
import com.cyreto.compass.cookingcooker.bean.FoodSingleBean;
import com.cyreto.compass.cookingcooker.bean.MealCategoryBean;
import com.cyreto.compass.cookingcooker.model.FoodModel;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.views.advs.CycleViewPager;
import com.cyreto.compass.znzlibray.views.advs.bean.AdvInfoBean;
import com.cyreto.compass.znzlibray.views.advs.utils.ViewFactory;
import com.cyreto.compass.znzlibray.views.carousel.CarouselLayoutManager;
import com.cyreto.compass.znzlibray.views.carousel.CarouselZoomPostLayoutListener;
import com.cyreto.compass.znzlibray.views.carousel.CenterScrollListener;
import com.cyreto.compass.znzlibray.views.carousel.DefaultChildSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 描述：公司套餐Activity
 */
public class CompanyPackageActivity extends BaseActivity<FoodModel> {

    @Bind(R.id.tvNoData)
    TextView tvNoData;
    @Bind(R.id.rlNoData)
    RelativeLayout rlNoData;
    @Bind(R.id.rvTaocan)
    RecyclerView rvTaocan;
    @Bind(R.id.rvMeal)
    RecyclerView rvMeal;
    @Bind(R.id.rvIcon)
    RecyclerView rvIcon;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private CarouseAdapter adapter;
    private CarouselLayoutManager layoutManager;
    private MenuAdapter menuAdapter;
    private IconAdapter iconAdapter;
    /**
     * This is the list object handed to CarouseAdapter, so it is only appended to and never
     * reassigned.
     */
    private List<CompanyFoodBean> dataList = new ArrayList<>();
    private List<MealCategoryBean> mealList = new ArrayList<>();
    private CycleViewPager cycleViewPager;
    private List<ImageView> views = new ArrayList<>();
    private CompanyFoodBean bean;
    private List<AdvInfoBean> advList = new ArrayList<>();
    /**
     * Holds one Boolean per package in dataList; after the centre listener runs, only the centre
     * position is true.
     */
    private List<Boolean> iconList = new ArrayList<>();

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_company_package, 1};
    }

    @Override
    protected void initializeVariate() {
        mModel = new FoodModel(activity,this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("公司套餐");
        znzToolBar.setNavRightText("联系客服");
        znzToolBar.setNavRightTextColor();
        znzToolBar.setOnNavRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the toolbar's right text dials a fixed service number through
                // mDataManager.
                mDataManager.callPhone(CompanyPackageActivity.this,"021-00000000");
            }
        });
    }

    @Override
    protected void initializeView() {
        rlNoData.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        layoutManager = new CarouselLayoutManager(0, false);

        // 关键部分 设置缩放
        layoutManager.setPostLayoutListener(new CarouselZoomPostLayoutListener());
        layoutManager.setMaxVisibleItems(1);
        rvTaocan.setLayoutManager(layoutManager);
        // we expect only fixed sized item for now
        rvTaocan.setHasFixedSize(true);
        adapter = new CarouseAdapter(activity, dataList);
        rvTaocan.setAdapter(adapter);
        // enable center post scrolling
        rvTaocan.addOnScrollListener(new CenterScrollListener());
        // enable center post touching on item and item click listener
        DefaultChildSelectionListener.initCenterItemListener((recyclerView, carouselLayoutManager, v) -> {
        }, rvTaocan, layoutManager);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvIcon.setLayoutManager(manager);
        iconAdapter = new IconAdapter(context, iconList);
        rvIcon.setAdapter(iconAdapter);
        // setData runs first and resets the flags with index 0 set to true. The loop that follows
        // then moves the single true flag to the centre position, so swapping these two steps
        // would always highlight the first package.
        layoutManager.addOnItemSelectionListener(new CarouselLayoutManager.OnCenterItemSelectionListener() {
            @Override
            public void onCenterItemChanged(final int adapterPosition) {
                setData(adapterPosition);
                // Skips the flag update while no packages are loaded, because iconList is then
                // empty.
                if (iconList.size() > 0) {
                    for (int i = 0; i < iconList.size(); i++) {
                        iconList.set(i, false);
                    }
                    iconList.set(adapterPosition, true);
                    iconAdapter.notifyDataSetChanged();
                }
            }
        });
        menuAdapter = new MenuAdapter(activity, mealList);
        rvMeal.setLayoutManager(new LinearLayoutManager(activity));
        rvMeal.setAdapter(menuAdapter);
        // The banner is a fragment declared in the layout, so it is found through the fragment
        // manager rather than bound as a view field.
        cycleViewPager = (CycleViewPager) getSupportFragmentManager()
                .findFragmentById(R.id.vpAdvertisement);
    }

    @Override
    protected void loadDataFromServer() {
        mModel.requestCompanyFood(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Parses the "objects" array into CompanyFoodBean entries and appends them to the
                // entries already in the list.
                dataList.addAll(JSONObject.parseArray(responseJson.getString("objects"), CompanyFoodBean.class));
                adapter.notifyDataSetChanged();
                // Shows the first package once the data arrives. With an empty result, setData
                // only clears the flags and the menu list.
                setData(0);
            }

            @Override
            public void onFail(String error) {
                // On failure only the base handling runs, and the screen stays as initializeView
                // left it.
                super.onFail(error);
            }
        });
    }

    /**
     * Rebuilds the flags, banner and menu for the package at position. iconList becomes one false
     * per package with index 0 true. The package's img_list becomes banner entries, using pic_id
     * as the id and pic_path as the link, and its clas_s becomes menu rows. mealList is cleared
     * even when dataList is empty. When dataList is not empty, position must be a valid index into
     * it.
     */
    private void setData(final int position) {
        iconList.clear();
        for (int i = 0; i < dataList.size(); i++) {
            iconList.add(false);
        }
        if (iconList.size() > 0) {
            iconList.set(0, true);
        }
        iconAdapter.notifyDataSetChanged();
        mealList.clear();
        if (dataList.size() > 0) {
            List<AdvInfoBean> advInfoList = new ArrayList<>();
            for (CompanyFoodBean.ImgListBean bean : dataList.get(position).getImg_list()) {
                AdvInfoBean advBean = new AdvInfoBean();
                advBean.setId(bean.getPic_id());
                advBean.setLink(bean.getPic_path());
                advInfoList.add(advBean);
            }
            setAdvs(advInfoList);
            for (MealCategoryBean mealCategoryBean : dataList.get(position).getClas_s()) {
                // Each category is added as a type 0 entry, followed by type 1 entries that carry
                // its dishes.
                mealCategoryBean.setType(0);
                mealList.add(mealCategoryBean);
                // 每行两个菜品，奇数时最后一行只放一个
                for (int i = 0; i < mealCategoryBean.getDis_list().size(); ) {
                    MealCategoryBean bean = new MealCategoryBean();
                    List<FoodSingleBean> list = new ArrayList<>();
                    bean.setType(1);
                    if (i + 1 < mealCategoryBean.getDis_list().size()) {
                        list.add(mealCategoryBean.getDis_list().get(i));
                        list.add(mealCategoryBean.getDis_list().get(i + 1));
                        bean.setDis_list(list);
                        mealList.add(bean);
                        i = i + 2;
                    } else {
                        // This branch is reached only when i is the last index, so get(size - 1)
                        // is dish i.
                        list.add(mealCategoryBean.getDis_list().get(mealCategoryBean.getDis_list().size() - 1));
                        bean.setDis_list(list);
                        mealList.add(bean);
                        i++;
                    }
                }
            }
            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置轮播广告图片数据
     */
    public void setAdvs(List<AdvInfoBean> advsBeanList) {
        advList.clear();
        advList = advsBeanList;
        if (views.size() > 0) {
            views.clear();
        }
        // The last image is placed in front and the first image at the end so the pager can wrap
        // around. Images a, b, c give five views: c, a, b, c, a. A package with no image gets an
        // empty banner.
        if (advList.size() > 0) {
            views.add(ViewFactory.getImageView(activity, advList.get(advList.size() - 1).getLink()));
            for (int i = 0; i < advList.size(); i++) {
                views.add(ViewFactory.getImageView(activity, advList.get(i).getLink()));
                KLog.e("advList.get(i).getPic()):" + advList.get(i).getLink());
            }
            views.add(ViewFactory.getImageView(activity, advList.get(0).getLink()));
        }
        cycleViewPager.setCycle(true);
        // The pager receives the padded view list together with the unpadded advList, so whenever
        // there are images views holds two more entries than advList.
        cycleViewPager.setData(views, advList, null);
        cycleViewPager.setWheel(true);
        cycleViewPager.setTime(5000);
    }
}
