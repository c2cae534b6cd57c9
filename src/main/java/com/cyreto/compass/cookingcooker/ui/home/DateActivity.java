/*
 * Shows a month calendar of the user's rest days, marks days already saved on the server and
 * submits the chosen days of the shown month. initializeVariate captures today's date and sets the
 * month label, and initializeView builds the seven-column grid and the month picker.
 * loadDataFromServer fetches the saved days into timeList and then builds the grid through
 * setData, which each picker choice also calls. On submit, the activity reads the selection flags
 * on the DateBean items, sends those days with monthDate through updateDate, and closes on
 * success. setData notifies the adapter, so initializeView must have created it first.
 */
package com.cyreto.compass.cookingcooker.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyreto.compass.cookingcooker.R;
import com.cyreto.compass.cookingcooker.adapter.DateAdapter;
import com.cyreto.compass.cookingcooker.bean.DateBean;
import com.cyreto.compass.cookingcooker.bean.TimeBean;
import com.cyreto.compass.cookingcooker.model.UserModel;
import com.cyreto.compass.znzlibray.base.BaseActivity;
import com.cyreto.compass.znzlibray.network.znzhttp.ZnzHttpListener;
import com.cyreto.compass.znzlibray.utils.StringUtil;
import com.cyreto.compass.znzlibray.utils.TimeUtils;
import com.cyreto.compass.znzlibray.views.time.TimeSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateActivity extends BaseActivity {

    @Bind(R.id.rvDate)
    RecyclerView rvDate;
    @Bind(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * Shared with DateAdapter; setData clears and refills this same list, so the adapter keeps its
     * reference.
     */
    private List<DateBean> dataList = new ArrayList<>();
    /**
     * Days returned by the server; entries are only ever added here, never removed.
     */
    private List<TimeBean> timeList = new ArrayList<>();
    private DateAdapter adapter;
    /**
     * year, month and day hold today's date, captured once; month is 1-based, and setData uses
     * these to disable past days.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Month on display as text: unpadded today's month at start, or the month part of the picked
     * string afterwards; compared with DateBean months on submit.
     */
    private String selectMonth;
    private UserModel userModel;
    @Bind(R.id.tvMonth)
    TextView tvMonth;
    /**
     * Year and two-digit month joined by a hyphen, sent as the "month" parameter.
     */
    private String monthDate;

    @Override
    protected int[] getLayoutResource() {
        return new int[]{R.layout.act_date, 1};
    }

    @Override
    protected void initializeVariate() {
        userModel = new UserModel(activity, this);

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        selectMonth = month + "";
        monthDate = year + "-" + getMonth(month);
        mDataManager.setValueToView(tvMonth, year + "年" + month+ "月");
    }

    @Override
    protected void initializeNavigation() {
        setTitleName("我的休息时间");
    }

    @Override
    protected void initializeView() {
        adapter = new DateAdapter(this, dataList);
        // One column per weekday; setData pads the list with neighbouring-month cells so rows line
        // up with weeks.
        rvDate.setLayoutManager(new GridLayoutManager(this, 7));
        rvDate.setAdapter(adapter);

        timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                // The "error" result is ignored; otherwise the string's first two hyphen-separated
                // parts give the year and month.
                if (!time.equals("error")) {
                    Date date = TimeUtils.string2Date(time + " 00:00:00");

                    setData(date);

                    String[] strings = time.split("-");
                    // The month is re-padded for monthDate, e.g. a month part "3" becomes "03",
                    // while selectMonth keeps the text as picked.
                    monthDate = strings[0] + "-" + getMonth(StringUtil.stringToInt(strings[1]));
                    selectMonth = strings[1];
                    mDataManager.setValueToView(tvMonth, strings[0] + "年" + strings[1] + "月");
                }
            }
        }, TimeUtils.getNowTimeString("yyyy-MM-dd HH:mm:ss"), TimeUtils.getMonth(new Date(), 2));
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.setIsLoop(true);
        timeSelector.setYM();
    }

    private TimeSelector timeSelector;

    @Override
    protected void loadDataFromServer() {
        userModel.requestDownList(new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Appends without clearing; a repeated load would add duplicates, which only mark
                // the same cells again.
                timeList.addAll(JSON.parseArray(response.getString("objects"), TimeBean.class));
                // The grid is built only after the saved days arrive, so they show as selected on
                // first display.
                setData(new Date());
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }


    private int getWeek(int year, int month, int day) {
        // The date string is unpadded; setData treats a result of 1 as the first grid column and 7
        // as the last.
        return TimeUtils.getWeekIndex(year + "-" + month + "-" + day + " 00:00:00");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tvSubmit, R.id.llMonth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                StringBuffer sb = new StringBuffer();
                for (DateBean dateBean : dataList) {
                    // Only days of the shown month count, so selected padding cells from
                    // neighbouring months are skipped; each time is followed by a comma, so two
                    // days give "a,b,".
                    if (dateBean.isSelect() && dateBean.getMonth() == StringUtil.stringToInt(selectMonth)) {
                        sb.append(dateBean.getTime());
                        sb.append(",");
                    }
                }


                // An empty string when nothing is selected, which makes updateDate leave out
                // down_time.
                updateDate(sb.toString());
                break;
            case R.id.llMonth:
                timeSelector.show();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds dataList for the month containing date: one cell per day, then disabled leading
     * cells from the previous month and trailing cells from the next, then marks saved days and
     * refreshes the adapter.
     */
    private void setData(Date date) {
        dataList.clear();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int currentYear = this.year;
        int currentMonth = this.month;

        int monthDay = TimeUtils.getDaysByYearMonth(year, month);

        //本月有的天数
        for (int day = 1; day <= monthDay; day++) {
            DateBean dateBean = new DateBean();
            dateBean.setYear(year);
            dateBean.setMonth(month);
            dateBean.setDay(day);
            dateBean.setTime(year + "-" + getMonth(month) + "-" + getMonth(day));
            // In today's month, today and every earlier day are disabled; today is also flagged
            // below.
            if (year == currentYear && month == currentMonth && day <= this.day) {
                dateBean.setEnable(false);
            } else {
                dateBean.setEnable(true);
            }
            if (year == currentYear && month == currentMonth && day == this.day) {
                dateBean.setToday(true);
            }
            dataList.add(dateBean);
        }

        //检测本月的第一天是周几，并添加空白格
        int week = getWeek(year, month, 1);
        if (week > 1) {
            // January borrows its leading cells from December of the previous year.
            if (month == 1) {
                //上一年的最后一个月
                int lastYear = year - 1;
                int lastMonthCount = TimeUtils.getDaysByYearMonth(lastYear, 12);
                // Example: with 31 days and week 4 the loop adds 31, 30, 29; each goes in at index
                // 0, so they end up in order 29, 30, 31.
                for (int day = lastMonthCount; day > lastMonthCount + 1 - week; day--) {
                    DateBean dateBean = new DateBean();
                    dateBean.setYear(lastYear);
                    dateBean.setMonth(12);
                    dateBean.setDay(day);
                    dateBean.setTime(lastYear + "-12-" + getMonth(day));
                    dateBean.setEnable(false);
                    dataList.add(0, dateBean);
                }
            } else {
                int lastMonthCount = TimeUtils.getDaysByYearMonth(year, month - 1);
                for (int day = lastMonthCount; day > lastMonthCount + 1 - week; day--) {
                    DateBean dateBean = new DateBean();
                    dateBean.setYear(year);
                    dateBean.setMonth(month - 1);
                    dateBean.setDay(day);
                    dateBean.setTime(year + "-" + getMonth(month - 1) + "-" + getMonth(day));
                    dateBean.setEnable(false);
                    dataList.add(0, dateBean);
                }
            }
        }

        //最后一个
        int week1 = getWeek(year, month, dataList.get(dataList.size() - 1).getDay());
        if (week1 < 7) {
            if (month == 12) {
                //下一年的第一个月
                int lastYear = year + 1;
                // Adds 7 - week1 cells; e.g. week1 of 5 adds days 1 and 2 of the next month.
                for (int day = 1; day <= 7 - week1; day++) {
                    DateBean dateBean = new DateBean();
                    dateBean.setYear(lastYear);
                    dateBean.setMonth(1);
                    dateBean.setDay(day);
                    dateBean.setEnable(false);
                    dateBean.setTime(lastYear + "-01-" + getMonth(day));
                    dataList.add(dateBean);
                }
            } else {
                for (int day = 1; day <= 7 - week1; day++) {
                    DateBean dateBean = new DateBean();
                    dateBean.setYear(year);
                    dateBean.setMonth(month + 1);
                    dateBean.setDay(day);
                    dateBean.setEnable(false);
                    dateBean.setTime(year + "-" + getMonth(month + 1) + "-" + getMonth(day));
                    dataList.add(dateBean);
                }
            }
        }

        if (!timeList.isEmpty()) {
            for (TimeBean timeBean : timeList) {
                for (DateBean dateBean : dataList) {
                    // Plain string match against the zero-padded form built with getMonth, so
                    // down_time must use that format; padding cells can match too.
                    if (timeBean.getDown_time().equals(dateBean.getTime())) {
                        dateBean.setSelect(true);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void updateDate(String times) {
        Map<String, String> params = new HashMap<>();
        // down_time is left out when blank, but the month is always sent.
        if (!StringUtil.isBlank(times)) {
            params.put("down_time", times);
        }
        params.put("month", monthDate);
        userModel.requestDownTime(params, new ZnzHttpListener() {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                mDataManager.showToast("设置成功");
                // The screen closes only on success; on failure it stays open with the selection
                // intact.
                finish();
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }

    /**
     * Pads to two digits for months and days: 7 gives "07", 12 gives "12".
     */
    private String getMonth(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return "" + i;
    }
}
