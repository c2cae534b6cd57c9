/*
 * Shows one order, fetched by the id passed in the intent, and lets the user call the customer,
 * expand the single-dish list and confirm completion. loadDataFromServer posts the id through
 * OrderModel and hands the parsed OrderDetailBean to setDetailData. setDetailData fills the text
 * views, splits the order lines into group dishes (type "2") for the expandable list and single
 * dishes for the recycler, and sets visibility by order state. The adapters built in
 * initializeView hold the same list objects that setDetailData fills, so notifyDataSetChanged is
 * all they need. onViewClicked, reached through the bound click listeners, dispatches by view id.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.FoodDetailAdapter;
import com.cyreto.compass.cookingcooker.adapter.GroupFoodAdapter;
import com.cyreto.compass.cookingcooker.bean.OrderDetailBean;
import com.cyreto.compass.cookingcooker.bean.OrderFoodBean;
import com.cyreto.compass.cookingcooker.eventbus.EventRefresh;
import com.cyreto.compass.cookingcooker.eventbus.EventTags;
import com.cyreto.compass.cookingcooker.model.OrderModel;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderModel> {
    /**
     * Holds the group dishes. Its height is fixed to the summed row heights by
     * setListViewHeightBasedOnChildren, so it is measured again after data loads and after each
     * expand or collapse.
     */
    @Bind(R.id.expandView)
    ExpandableListView expandView;
    @Bind(R.id.rvFoodSingle)
    RecyclerView rvFoodSingle;
    @Bind(R.id.tvDinner_time)
    TextView tvDinnerTime;
    @Bind(R.id.tvCount)
    TextView tvCount;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.tvRemark)
    TextView tvRemark;
    @Bind(R.id.tvTime)
    TextView tvTime;
    @Bind(R.id.tvConfirmComment)
    TextView tvConfirmComment;
    @Bind(R.id.ivDown)
    ImageView ivDown;
    /**
     * Tapping it toggles rvFoodSingle between the first three single dishes and all of them. It is
     * shown only when there are more than three.
     */
    @Bind(R.id.llDown)
    LinearLayout llDown;
    @Bind(R.id.llPersonal)
    LinearLayout llPersonal;
    @Bind(R.id.llGroup)
    LinearLayout llGroup;
    @Bind(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @Bind(R.id.llOrderStatus)
    LinearLayout llOrderStatus;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.llEndTime)
    LinearLayout llEndTime;
    @Bind(R.id.tvCleanUp)
    TextView tvCleanUp;
    @Bind(R.id.llCleanUp)
    LinearLayout llCleanUp;
    private GroupFoodAdapter groupAdapter;
    private FoodDetailAdapter foodDeailAdapter;
    /**
     * Holds the order lines with type "2". The same list object is given to groupAdapter.
     */
    private List<OrderFoodBean> groupList = new ArrayList<>();
    /**
     * Holds what rvFoodSingle shows: the first three non-group lines when collapsed, all of them
     * when expanded. The toggle in onViewClicked tells the two modes apart by its size alone.
     */
    private List<OrderFoodBean> singleList = new ArrayList<>();
    /**
     * Holds every non-group line. Only its size is read, to decide whether llDown is shown.
     */
    private List<OrderFoodBean> singleAllList = new ArrayList<>();
    /**
     * Holds all order lines of the loaded bean. onViewClicked rebuilds singleList from it.
     */
    private List<OrderFoodBean> dataList = new ArrayList<>();
    /**
     * Order id from the intent extra "id". It stays null when the extra is absent and is sent as
     * is in the detail request.
     */
    private String id;
    private String phone;
    /**
     * Taken from the loaded bean and sent with the completion request.
     */
    private String order_code;
    private String state;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_order_detail, 1};
    }

    @Override
    protected void initializeVariate() {
        // One model serves both the detail request and the completion request.
        mModel = new OrderModel(activity, this);
        if (getIntent().hasExtra("id"))
            id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("订单详情");
    }

    @Override
    protected void initializeView() {
        // Hides the single-dish block when the stored s_type is "1". setDetailData later sets
        // llPersonal from singleList, so this holds only until the order loads.
        if (mDataManager.readTempData("s_type").equals("1")) {
            llPersonal.setVisibility(View.GONE);
        }
        // The adapters keep references to groupList and singleList. That is why later code changes
        // those lists in place and calls notifyDataSetChanged instead of replacing them.
        groupAdapter = new GroupFoodAdapter(this, expandView, groupList);
        expandView.setAdapter(groupAdapter);
        LinearLayoutManager ll = new LinearLayoutManager(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        rvFoodSingle.setLayoutManager(ll);
        foodDeailAdapter = new FoodDetailAdapter(this, singleList, "详情");
        rvFoodSingle.setAdapter(foodDeailAdapter);
        // Expanding or collapsing changes how many rows the list shows, while its height was fixed
        // from the previous row count, so it is measured again.
        expandView.setOnGroupExpandListener(groupPosition -> {
            setListViewHeightBasedOnChildren(expandView);
        });
        expandView.setOnGroupCollapseListener(groupPosition -> {
            setListViewHeightBasedOnChildren(expandView);
        });
    }

    @Override
    protected void loadDataFromServer() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The order is read from responseJson under key wzsOrder, after super.onSuccess, rather
        // than from the response argument. A failure goes only to the base listener, so the views
        // stay unfilled.
        mModel.requestOrderDetail(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                OrderDetailBean bean = JSON.parseObject(responseJson.getString("wzsOrder"), OrderDetailBean.class);
                setDetailData(bean);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Must run after initializeView, since it notifies and measures through the adapters created
     * there. Each call appends the bean's lines to dataList and the derived lists without clearing
     * them.
     */
    private void setDetailData(OrderDetailBean bean) {
        phone = bean.getAdd_phone();
        order_code = bean.getOrder_code();
        mDataManager.setValueToView(tvDinnerTime, TimeUtils.clearSecond(bean.getDinner_time()));
        mDataManager.setValueToView(tvName, bean.getAdd_name());
        mDataManager.setValueToView(tvPhone, bean.getAdd_phone());
        mDataManager.setValueToView(tvAddress, bean.getAdd_address());
        mDataManager.setValueToView(tvRemark, bean.getRemark(), "无");
        mDataManager.setValueToView(tvTime, TimeUtils.clearSecond(bean.getCreate_time()));
        mDataManager.setValueToView(tvPrice, "¥" + bean.getTotal_price());
        mDataManager.setValueToView(tvEndTime, TimeUtils.clearSecond(bean.getEnd_time()));
        // The first line's p_type picks the count text. Blank or "1" shows the dish total from
        // getCount; any other value shows the table count from bean.getNumber(). An order with no
        // lines shows a dish count of 0.
        if (bean.getOrderDetailList().size() > 0) {
            if (StringUtil.isBlank(bean.getOrderDetailList().get(0).getP_type())) {
                mDataManager.setValueToView(tvCount, "共" + getCount(bean) + "道菜");
            } else if (bean.getOrderDetailList().get(0).getP_type().equals("1")) {
                mDataManager.setValueToView(tvCount, "共" + getCount(bean) + "道菜");
            } else {
                mDataManager.setValueToView(tvCount, "总共" + bean.getNumber() + "桌");
            }
        } else {
            mDataManager.setValueToView(tvCount, "共" + bean.getOrderDetailList().size() + "道菜");
        }
        // The clean-up fee row is shown only when clean_up equals "1".
        if (bean.getClean_up().equals("1")) {
            llCleanUp.setVisibility(View.VISIBLE);
            tvCleanUp.setText("￥" + bean.getClean_up_price());
        } else {
            llCleanUp.setVisibility(View.GONE);
        }
        dataList.addAll(bean.getOrderDetailList());
        // Example: lines A (type 2), B, C, D and E give groupList [A], singleAllList [B, C, D, E]
        // and singleList [B, C, D], so llDown is shown below.
        for (OrderFoodBean foodBean : dataList) {
            if (foodBean.getType().equals("2")) {
                groupList.add(foodBean);
            } else {
                singleAllList.add(foodBean);
                if (singleList.size() < 3) {
                    singleList.add(foodBean);
                }
            }
        }
        if (singleAllList.size() <= 3) {
            llDown.setVisibility(View.GONE);
        } else {
            llDown.setVisibility(View.VISIBLE);
        }
        if (groupList.size() == 0) {
            llGroup.setVisibility(View.GONE);
        } else {
            llGroup.setVisibility(View.VISIBLE);
        }
        // singleList is empty exactly when singleAllList is, so this hides the block when the
        // order has no non-group lines.
        if (singleList.size() == 0) {
            llPersonal.setVisibility(View.GONE);
        } else {
            llPersonal.setVisibility(View.VISIBLE);
        }
        groupAdapter.notifyDataSetChanged();
        // Measured after the group adapter is notified, so the height counts the new group rows.
        // Rows of expanded groups are included because getAdapter returns the flattened list.
        setListViewHeightBasedOnChildren(expandView);
        foodDeailAdapter.notifyDataSetChanged();
        // Hidden by default. Only states "2" and "3" bring the confirm-completion button back.
        tvConfirmComment.setVisibility(View.GONE);
        // A state not listed here leaves llEndTime and llOrderStatus as the layout set them.
        switch (bean.getState()) {
            case "0":
                llEndTime.setVisibility(View.GONE);
                llOrderStatus.setVisibility(View.GONE);
                break;
            case "-1":
                llEndTime.setVisibility(View.GONE);
                llOrderStatus.setVisibility(View.GONE);
                break;
            case "1":
                llEndTime.setVisibility(View.GONE);
                llOrderStatus.setVisibility(View.GONE);
                break;
            case "2":
                tvConfirmComment.setVisibility(View.VISIBLE);
                tvConfirmComment.setText("确认完成");
                llOrderStatus.setVisibility(View.GONE);
                llEndTime.setVisibility(View.GONE);
                break;
            case "3":
                tvConfirmComment.setVisibility(View.VISIBLE);
                tvConfirmComment.setText("确认完成");
                llOrderStatus.setVisibility(View.GONE);
                llEndTime.setVisibility(View.GONE);
                break;
            // For states 4, 5 and 7 the number is masked and the view is disabled, so it no longer
            // takes taps, though phone still holds the real number. State 6 leaves the number
            // visible and callable.
            case "4":
                //交易完成
                tvPhone.setEnabled(false);
                mDataManager.setValueToView(tvPhone, "***********");
                tvOrderStatus.setText("交易完成");
                llOrderStatus.setVisibility(View.VISIBLE);
                llEndTime.setVisibility(View.VISIBLE);
                break;
            case "5":
                //已评价
                tvPhone.setEnabled(false);
                mDataManager.setValueToView(tvPhone, "***********");
                tvOrderStatus.setText("已评价");
                llOrderStatus.setVisibility(View.VISIBLE);
                llEndTime.setVisibility(View.VISIBLE);
                break;
            case "6":
                //退款中
                tvOrderStatus.setText("退款中");
                llOrderStatus.setVisibility(View.VISIBLE);
                llEndTime.setVisibility(View.VISIBLE);
                break;
            case "7":
                //退款成功
                tvPhone.setEnabled(false);
                mDataManager.setValueToView(tvPhone, "***********");
                tvOrderStatus.setText("退款成功");
                llOrderStatus.setVisibility(View.VISIBLE);
                llEndTime.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Adds each line's number, multiplied by its dis_map size when dis_map is non-empty. Example:
     * a line with number "2" and no dis_map plus a line with number "3" and two dis_map entries
     * give 2 + 3 × 2 = 8.
     */
    public int getCount(OrderDetailBean bean) {
        int count = 0;
        for (OrderFoodBean orderFoodBean : bean.getOrderDetailList()) {
            if (orderFoodBean.getDis_map() == null || orderFoodBean.getDis_map().size() == 0) {
                count = count + StringUtil.stringToInt(orderFoodBean.getNumber());
            } else {
                count = count + orderFoodBean.getDis_map().size() * StringUtil.stringToInt(orderFoodBean.getNumber());
            }
        }
        return count;
    }

    @OnClick({R.id.tvPhone,R.id.llDown,R.id.tvConfirmComment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPhone:
                if (!StringUtil.isBlank(phone)) {
                    mDataManager.callPhone(activity, phone);
                }
                break;
            case R.id.llDown:
                // A size of three or less means the list is collapsed, so it is refilled with
                // every non-group line and the icon switches to up. Otherwise it is cut back to
                // the first three and the icon switches to down. llDown is visible only with more
                // than three such lines, so expanding always leaves the size above three and the
                // next tap collapses.
                if (singleList.size() <= 3) {
                    singleList.clear();
                    ivDown.setImageResource(R.mipmap.up);
                    for (OrderFoodBean foodBean : dataList) {
                        if (!foodBean.getType().equals("2")) {
                            singleList.add(foodBean);
                        }
                    }
                } else if (singleList.size() > 3) {
                    ivDown.setImageResource(R.mipmap.down);
                    singleList.clear();
                    for (OrderFoodBean foodBean : dataList) {
                        if (!foodBean.getType().equals("2")) {
                            if (singleList.size()<3){
                                singleList.add(foodBean);
                            }
                        }
                    }
                }
                foodDeailAdapter.notifyDataSetChanged();
                break;
            case R.id.tvConfirmComment:
                // Confirming completion asks the server to move the order to state "4". On success
                // other screens get an EventRefresh(REFRESH_ORDER) and this screen closes.
                Map<String, String> params = new HashMap<>();
                params.put("state", "4");
                params.put("order_code", order_code);
                mModel.requestRefreshOrderStatus(params, new ZnzHttpListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        EventBus.getDefault().post(new EventRefresh(EventTags.REFRESH_ORDER));
                        finish();
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                    }
                });
                break;
        }
    }

    /**
     * Adds the height of every row measured with an unspecified spec (measure(0, 0)), plus one
     * divider between each pair of rows. Example: three rows of 100 px with 2 px dividers give 300
     * + 2 × 2 = 304. getView is called with no view to reuse, so each row is inflated again on
     * every call.
     */
    public static void setListViewHeightBasedOnChildren(ExpandableListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners through
        // OrderDetailActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
