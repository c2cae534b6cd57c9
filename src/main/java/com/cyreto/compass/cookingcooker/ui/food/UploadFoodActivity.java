/*
 * Screen for choosing and uploading dishes per category, with a category list on the left, a dish
 * list on the right, and an edit mode toggled from the toolbar. Loading categories selects the
 * first one, sets xl_id and type, and starts the base class refresh. That refresh's observable and
 * success callback rebuild dataList as grid rows, and picking another category arrives as an
 * EventRefresh that repeats the same path. Saving depends on type. Type "0" uploads the filled
 * rows of editList one by one. Types "1" and "2" first run getId to compare each dish's check
 * state with its cd_status, then send the resulting add, up and down ids. A successful save
 * reloads the list.
 */
package com.cyreto.compass.cookingcooker.ui.food;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.socks.library.KLog;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.EditFoodAdapter;
import com.cyreto.compass.cookingcooker.adapter.FoodCategoryAdapter;
import com.cyreto.compass.cookingcooker.adapter.FoodListAdapter;
import com.cyreto.compass.cookingcooker.bean.FoodCategoryBean;
import com.cyreto.compass.cookingcooker.bean.FoodGridBean;
import com.cyreto.compass.cookingcooker.bean.FoodIdListBean;
import com.cyreto.compass.cookingcooker.bean.FoodListBean;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.CommonModel;
import com.cyreto.compass.cookingcooker.model.FoodModel;
import com.cyreto.compass.znzlibray.base.BaseListActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.ViewHolder;
import com.cyreto.compass.znzlibray.views.gallery.inter.IPhotoSelectCallback;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ILayoutManager;
import com.cyreto.compass.znzlibray.views.refresh.recycler.layoutmanager.ZnzLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * 上传菜品
 */
public class UploadFoodActivity extends BaseListActivity<FoodModel, FoodGridBean> {
    //头部
    @Bind(R.id.tvHeader)
    TextView tvHeader;
    /**
     * These header views, used for a type "2" category, are not bound by annotation. They are
     * looked up in initializeView, so they are null before it runs.
     */
    TextView tvPrice;
    ImageView ivSelect;
    LinearLayout llHeader;
    TextView tvHeaderName;
    //左侧列表
    @Bind(R.id.rvCategory)
    RecyclerView rvCategory;
    //右侧列表
    @Bind(R.id.rvEditFood)
    RecyclerView rvEditFood;

    @Bind(R.id.tvTips)
    TextView tvTips;

    /**
     * True while the right toolbar button shows the save label. The right button toggles it, and
     * the left button forces it back to false.
     */
    private boolean editable = false;
    private EditFoodAdapter editAdapter;
    /**
     * Rows of the feature-dish editor. After a type "0" refresh it holds the fetched dishes,
     * padded with blank beans to at least five.
     */
    private List<FoodListBean> editList = new ArrayList<>();
    private FoodCategoryAdapter categoryAdapter;
    private List<FoodCategoryBean> categroyList = new ArrayList<>();

    /**
     * Type of the selected category, compared as "0", "1" or "2". Together with xl_id, the
     * category id, it is sent with every list request and every save.
     */
    private String type;
    private String xl_id;
    /**
     * Checked state of the header for a type "2" category. getId compares it with the stored
     * status to decide between up and down.
     */
    private boolean selected;
    /**
     * getId fills down_id and up_id with comma-terminated cd_id lists and add_id_info with a JSON
     * array of dishes to add. All three are reset after a successful save.
     */
    private String down_id = "";
    private String up_id = "";
    private String add_id_info;

    private CommonModel commonModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives category
        // selections only while the screen exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_upload_food, 1};
    }

    @Override
    protected void initializeVariate() {
        isLoadAll(true);
        enableRefresh = false;
        mModel = new FoodModel(activity, this);
        commonModel = new CommonModel(activity, this);
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("菜品上传");
        znzToolBar.setNavRightText("编辑");
        // The right button toggles between browse and edit mode. Pressing it while editable saves
        // the changes for the current type before leaving edit mode.
        znzToolBar.setOnNavRightClickListener(view -> {
            if (editable) {
                editable = false;
                znzToolBar.setNavRightText("编辑");
                tvTips.setText("5道特色菜和100道常规菜选择");
                setNavLeftVisible();
                znzToolBar.setNavLeftGone();
                switch (type) {
                    case "0":
                        rvEditFood.setVisibility(View.GONE);
                        rvRefresh.setVisibility(View.VISIBLE);
                        // Only rows with a name, a price and an image are uploaded, each in its
                        // own request, so blank padding rows are skipped. A row that already has
                        // an id also sends it as dis_id.
                        for (FoodListBean foodListBean : editList) {
                            if (!StringUtil.isBlank(foodListBean.getEditName()) && !StringUtil.isBlank(foodListBean.getEditPrice()) && !StringUtil.isBlank(foodListBean.getImg_path())) {
                                Map<String, String> params = new HashMap<>();
                                params.put("name", foodListBean.getEditName());
                                params.put("price", foodListBean.getEditPrice());
                                params.put("img_path", foodListBean.getImg_path());
                                params.put("type", type);
                                params.put("xl_id", xl_id);
                                if (!StringUtil.isBlank(foodListBean.getId())) {
                                    params.put("dis_id", foodListBean.getId());
                                }
                                mModel.requestUploadFood(params, new ZnzHttpListener() {
                                    @Override
                                    public void onSuccess(JSONObject response) {
                                        super.onSuccess(response);
                                        // The list reloads after each successful upload, so
                                        // several filled rows cause several reloads.
                                        resetRefresh();
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        super.onFail(error);
                                    }
                                });
                            }
                        }
                        break;
                    case "1":
                        // getId resets and rebuilds down_id, up_id and add_id_info from dataList
                        // before they are read below.
                        getId();
                        Map<String, String> params2 = new HashMap<>();
                        params2.put("type", type);
                        params2.put("xl_id", xl_id);
                        if (!StringUtil.isBlank(down_id)) {
                            // Drops the trailing comma that getId appends; for example "7,9,"
                            // becomes "7,9".
                            params2.put("down_id", down_id.substring(0, down_id.length() - 1));
                        }
                        if (!StringUtil.isBlank(up_id)) {
                            params2.put("up_id", up_id.substring(0, up_id.length() - 1));
                        }
                        // When there is nothing to add, getId serialises an empty list to "[]",
                        // which is left out just like a blank value.
                        if (!StringUtil.isBlank(add_id_info) && !add_id_info.equals("[]")) {
                            params2.put("add_id_info", add_id_info);
                        }
                        mModel.requestUploadFoodList(params2, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                resetRefresh();
                                // Cleared after success; getId starts each save from empty
                                // strings too.
                                down_id = "";
                                up_id = "";
                                add_id_info = "";
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                            }
                        });
                        break;
                    case "2":
                        getId();
                        Map<String, String> params3 = new HashMap<>();
                        params3.put("type", type);
                        params3.put("xl_id", xl_id);
                        if (!StringUtil.isBlank(down_id)) {
                            // For type "2", getId stores at most one id and adds no trailing
                            // comma, so the value is sent unchanged.
                            params3.put("down_id", down_id);
                        }
                        if (!StringUtil.isBlank(up_id)) {
                            params3.put("up_id", up_id);
                        }
                        if (!StringUtil.isBlank(add_id_info) && !add_id_info.equals("[]")) {
                            params3.put("add_id_info", add_id_info);
                        }
                        mModel.requestUploadFoodList(params3, new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                resetRefresh();
                                down_id = "";
                                up_id = "";
                                add_id_info = "";
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                            }
                        });
                        break;
                }
                ivSelect.setVisibility(View.GONE);
            } else {
                // Entering edit mode. For type "0", the editor list replaces the dish list so the
                // feature dishes can be filled in.
                editable = true;
                tvTips.setText("5道特色菜和100道常规菜选择");
                znzToolBar.setNavRightText("保存");
                setNavLeftGone();
                znzToolBar.setNavLeft("取消");
                if (type.equals("0")) {
                    tvTips.setText("第一次进入菜品上传需要添加专属特色菜，可以添加5个");
                    rvEditFood.setVisibility(View.VISIBLE);
                    rvRefresh.setVisibility(View.GONE);
                }
                ivSelect.setVisibility(View.VISIBLE);
                editAdapter.notifyDataSetChanged();
            }
            ((FoodListAdapter) adapter).setEditable(editable);
            // Both branches end by passing the new mode to the dish and category adapters, so
            // their rows follow it.
            categoryAdapter.setClickable(editable);
        });
        // Cancel leaves edit mode without sending anything. It empties dataList and reloads, so
        // any unsaved check changes are replaced by the server's state.
        znzToolBar.setOnNavLeftClickListener(view -> {
            editable = false;
            znzToolBar.setNavRightText("编辑");
            setNavLeftVisible();
            znzToolBar.setNavLeftGone();
            ((FoodListAdapter) adapter).setEditable(editable);
            categoryAdapter.setClickable(editable);
            ivSelect.setVisibility(View.GONE);
            dataList.clear();//清空
            resetRefresh();
            if (type.equals("0")) {
                rvEditFood.setVisibility(View.GONE);
                rvRefresh.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    protected ILayoutManager getLayoutManager() {
        return new ZnzLinearLayoutManager(context);
    }

    @Override
    protected void initializeView() {
        // Sets up the category list, the dish list and the editor list, and finds the header views
        // by id since they are not bound.
        tvTips.setText("5道特色菜和100道常规菜选择");
        LinearLayoutManager ll = new LinearLayoutManager(context);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rvCategory.setLayoutManager(ll);
        categoryAdapter = new FoodCategoryAdapter(context, categroyList);
        rvCategory.setAdapter(categoryAdapter);
        tvPrice = ViewHolder.init(this, R.id.tvPrice);
        ivSelect = ViewHolder.init(this, R.id.ivSelect);
        llHeader = ViewHolder.init(this, R.id.llHeader);
        tvHeaderName = ViewHolder.init(this, R.id.tvHeaderName);
        adapter = new FoodListAdapter(context, dataList);
        rvRefresh.setAdapter(adapter);
        LinearLayoutManager ll1 = new LinearLayoutManager(context);
        ll1.setOrientation(LinearLayoutManager.VERTICAL);
        rvEditFood.setLayoutManager(ll1);
        editAdapter = new EditFoodAdapter(context, editList);
        rvEditFood.setAdapter(editAdapter);
        // Tapping inside an editor row opens a single-photo picker. The first chosen photo is
        // uploaded, and the returned filePath is stored as img_path on the row at the tapped
        // position. An empty selection sends nothing.
        editAdapter.setOnItemInnerClickListener((position, itemType) -> {
            mDataManager.openPhotoSelectSingle(activity, new IPhotoSelectCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(final List<String> photoList) {
                    // 上传选中的图片
                    if (photoList.size() > 0) {
                        commonModel.uploadImage(photoList.get(0), new ZnzHttpListener() {
                            @Override
                            public void onSuccess(JSONObject response) {
                                super.onSuccess(response);
                                editList.get(position).setImg_path(response.getString("filePath"));
                                editAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(String error) {
                                super.onFail(error);
                            }
                        });
                    }
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onError() {
                }
            }, false);
        });
        // Toggles the header check and its icon. Nothing is sent until save, where getId turns the
        // change into an up or down id.
        llHeader.setOnClickListener(view -> {
            //整个一起下架
            if (selected) {
                ivSelect.setImageResource(R.mipmap.nomal);
                selected = false;
            } else {
                ivSelect.setImageResource(R.mipmap.chose);
                selected = true;
            }
        });
    }

    @Override
    protected void loadDataFromServer() {
        // The header stays hidden until a type "2" category is chosen.
        llHeader.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        mModel.requestFoodCategory(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Categories are appended to categroyList. The first one is marked selected and
                // supplies xl_id and type before the dish list is refreshed, so when there are no
                // categories no dish request is made.
                categroyList.addAll(JSON.parseArray(responseJson.getString("objects"), FoodCategoryBean.class));
                if (categroyList.size() > 0) {
                    categroyList.get(0).setSelected(true);
                    xl_id = categroyList.get(0).getId();
                    type = categroyList.get(0).getType();
                    resetRefresh();
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    @Override
    protected Observable<ResponseBody> requestCustomeRefreshObservable() {
        // params belongs to the base class. The current category id and type are written into it
        // on each refresh.
        params.put("xl_id", xl_id);
        params.put("type", type);
        return mModel.requestFoodList(params);
    }

    @Override
    protected void onRefreshSuccess(String response) {
        List<FoodListBean> currentList = new ArrayList<>();
        currentList.addAll(JSONArray.parseArray(responseJson.getString("objects"), FoodListBean.class));
        // A dish with cd_status "0" starts checked and any other non-blank status starts
        // unchecked. A blank status leaves the flag as parsed.
        for (FoodListBean bean : currentList) {
            if (!StringUtil.isBlank(bean.getCd_status())) {
                if (bean.getCd_status().equals("0")) {
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
        }
        // Type "0" shows one dish per row. Other types pair dishes, so five dishes give the rows
        // [0,1], [2,3] and [4].
        if (type.equals("0")) {
            dataList.clear();
            for (int j = 0; j < currentList.size(); j++) {
                List<FoodListBean> list = new ArrayList<>();
                FoodGridBean gridBean = new FoodGridBean();
                list.add(currentList.get(j));
                gridBean.setList(list);
                gridBean.setType(StringUtil.stringToInt(type));
                dataList.add(gridBean);
            }
        } else {
            for (int i = 0; i < currentList.size(); i += 2) {
                List<FoodListBean> list = new ArrayList<>();
                FoodGridBean gridBean = new FoodGridBean();
                if (i + 1 < currentList.size()) {
                    list.add(currentList.get(i));
                    list.add(currentList.get(i + 1));
                    gridBean.setList(list);
                    gridBean.setType(StringUtil.stringToInt(type));
                    dataList.add(gridBean);
                } else {
                    // Reached only at the last index of an odd-length list, so this is the dish at
                    // index i, placed alone in its row.
                    list.add(currentList.get(currentList.size() - 1));
                    gridBean.setList(list);
                    gridBean.setType(StringUtil.stringToInt(type));
                    dataList.add(gridBean);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (type.equals("0")) {
            // The editor is padded with blank beans, so three fetched dishes give two empty rows
            // to fill. A list of five or more is kept whole.
            editList.clear();
            editList.addAll(currentList);
            // 补足5个可编辑的特色菜
            while (editList.size() < 5) {
                editList.add(new FoodListBean());
            }
        }
        // For type "2", the header check mirrors the first dish's stored status, so a fresh load
        // starts with no pending change.
        if (type.equals("2") && dataList.size() > 0) {
            if ("0".equals(dataList.get(0).getList().get(0).getCd_status())) {
                ivSelect.setImageResource(R.mipmap.chose);
                selected = true;
            } else {
                ivSelect.setImageResource(R.mipmap.nomal);
                selected = false;
            }

        }
    }

    @Override
    protected void onRefreshFail(String response) {

    }

    /**
     * Handles a tap on a left category, whose value is its position in categroyList. That
     * category's id and type become current. Types "0" and "1" hide the header, while "2" shows it
     * with the category's price and name, and resetRefresh then loads its dishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventRefresh event) {
        // 左侧分类被选中
        if (event.getFlag() == EventTags.REFRESH_FOOD_LIST) {
            int position = StringUtil.stringToInt(event.getValue());
            xl_id = categroyList.get(position).getId();
            type = categroyList.get(position).getType();
            switch (type) {
                case "0":
                case "1":
                    llHeader.setVisibility(View.GONE);
                    break;
                case "2":
                    llHeader.setVisibility(View.VISIBLE);
                    mDataManager.setValueToView(tvPrice, categroyList.get(position).getPrice());
                    mDataManager.setValueToView(tvHeaderName, categroyList.get(position).getName());
                    break;
            }
            resetRefresh();
        }
    }

    /**
     * Compares each dish's check state with its stored record. A checked dish without a cd_id is
     * added. A dish with a cd_id is put up when checked with status "1", and taken down when
     * unchecked with status "0".
     */
    private void getId() {
        // Starts from empty sets, so what a failed save collected is not sent again.
        down_id = "";
        up_id = "";
        add_id_info = "";
        // Type "2" looks only at the first dish of the first row and uses the header check instead
        // of the dish's own flag. When that dish has no cd_id, the category id xl_id itself is
        // sent as dis_id to add.
        if (type.equals("2")) {
            if (dataList.size() > 0) {
                if (StringUtil.isBlank(dataList.get(0).getList().get(0).getCd_id())) {
                    List<FoodIdListBean> list = new ArrayList<>();
                    FoodIdListBean idBean = new FoodIdListBean();
                    idBean.setDis_id(xl_id);
                    list.add(idBean);
                    add_id_info = JSON.toJSONString(list);
                } else {
                    // Status "0" counts as up here. Such a dish is taken down only when the header
                    // is unchecked, and any other status is put up only when it is checked.
                    if (dataList.get(0).getList().get(0).getCd_status().equals("0")) {
                        if (!selected) {
                            down_id = dataList.get(0).getList().get(0).getCd_id();
                        }
                    } else {
                        if (selected) {
                            up_id = dataList.get(0).getList().get(0).getCd_id();
                        }
                    }
                }
            }
        } else {
            // For the other types, every dish in every row is examined, and ids are appended with
            // a trailing comma. For example, unchecked dishes with cd_id 7 and 9 and status "0"
            // give down_id "7,9,".
            List<FoodIdListBean> list = new ArrayList<>();
            for (FoodGridBean gridBean : dataList) {
                for (FoodListBean bean : gridBean.getList()) {
                    if (StringUtil.isBlank(bean.getCd_id())) {
                        if (bean.isSelected()) {
                            FoodIdListBean idBean = new FoodIdListBean();
                            idBean.setDis_id(bean.getId());
                            list.add(idBean);
                            add_id_info = JSON.toJSONString(list);
                        }
                    } else {
                        if (bean.isSelected()) {
                            if (bean.getCd_status().equals("1")) {
                                up_id = up_id + bean.getCd_id() + ",";
                            }
                        } else {
                            if (bean.getCd_status().equals("0")) {
                                down_id = down_id + bean.getCd_id() + ",";
                            }
                        }
                    }
                }
            }
            // Rewritten from the whole list after the loop, so with nothing to add it becomes "[]"
            // instead of staying empty.
            add_id_info = JSON.toJSONString(list);
        }
        KLog.e("=====>add_id_info:" + add_id_info);
        KLog.e("=====>up_id:" + up_id);
        KLog.e("=====>down_id:" + down_id);
    }
}
