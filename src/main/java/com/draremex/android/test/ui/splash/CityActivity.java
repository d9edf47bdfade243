/*
 * Lets the user pick an exam province and, where a province has cities, a city, then records the
 * choice. Provinces load from the cloud store sorted by index letter and are packed into rows of
 * up to four that share a letter. They are shown through ProvinceAdapter, and a tap lands in
 * onProvinceSelected, which either picks the province directly or opens a dialog of city rows.
 * When opened with the isResult extra, the choice is saved on the user and the activity returns.
 * Otherwise it becomes a TestInfo placed in AppState and the session, and NavigationActivity
 * opens.
 */
package com.draremex.android.test.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.utils.NetworkUtils;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.CityAdapter;
import com.draremex.android.test.adapter.ProvinceAdapter;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.City;
import com.draremex.android.test.domain.Province;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.view.TitleBar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 市选择
 */
public class CityActivity extends BaseTitleActivity implements CityAdapter.OnCitySelectedListener
        ,ProvinceAdapter.ProvinceSelectListener,TitleBar.OnTitleListener {

    @Bind(R.id.lv)
    ListView lv;

    @Bind(R.id.refresh)
    TextView refresh;

    /**
     * Pull-to-refresh container. Both a pull and a tap on the empty-view text reload the province
     * list through onSuccess2.
     */
    private PtrClassicFrameLayout refreshLayout;

    private ProvinceAdapter provinceAdapter;

    /**
     * Index letter of the previously processed province while rows are built. The next province is
     * compared against it to decide whether it joins the same row.
     */
    private String lastIndexChar;

    /**
     * True when started with the isResult extra. Choices are then saved to the user and returned
     * to the caller instead of opening navigation, and back is allowed.
     */
    private boolean fromResult;

    private boolean firstLaunch;//是否是第一次进入

    /**
     * Screen size captured in initData. The city dialog uses the width as its own width and half
     * the height as a cap for long city lists.
     */
    private int screenHeight;

    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.list_view_with_empty_view_fragment_ptr_frame);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the list rather than the passed content view, so a pull only starts when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lv, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                onSuccess2();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showCityTitle();
        // The refresh text view doubles as the empty view, so while no rows are shown it carries
        // the failure or no-network message and acts as a retry button.
        lv.setEmptyView(refresh);
        screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The title bar's right button skips selection and goes on with a fixed default province.
        onFailure2();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // The dialog opened here is dismissed either when the province query returns or at once
        // when there is no network.
        showLoadingDialog();

        fromResult = getIntent().getBooleanExtra("isResult", false);

        if (fromResult) {
            tb.showLeftTitle();
        }

        firstLaunch = getIntent().getBooleanExtra("isFirst", false);
        provinceAdapter = new ProvinceAdapter(getActivityContext());
        provinceAdapter.setListener(this);
        // Without network no query is made; the message goes into the empty view and the user
        // retries by tapping it.
        if (NetworkUtils.isNetworkAvailable(this)) {
            onSuccess2();
        } else {
            dismissLoadingDialog();
            refresh.setText(R.string.no_net_try);
        }
    }


    @OnClick(R.id.refresh)
    protected void refresh(){
        // autoRefresh shows the pull header and fires onRefreshBegin, which runs the same query as
        // the initial load.
        refreshLayout.autoRefresh();
    }

    private void onSuccess2() {
        // Sorting by indexChar keeps provinces with the same letter next to each other, which the
        // grouping loop below depends on.
        Province.getQuery(Province.class)
                .orderByAscending("indexChar")
                .findInBackground(new FindCallback<Province>() {
                    @Override
                    public void done(List<Province> list, AVException e) {
                        dismissLoadingDialog();
                        // On error the list keeps whatever adapter it already had, and the empty
                        // view shows the failure text.
                        if(e != null){
                            refresh.setText("城市列表获取失败");
                        }else{
                            CityGroups cityGroups = new CityGroups();
                            List<Province> noGroup = null;

                            for(int i=0; i<list.size(); i++){
                                Province city = list.get(i);
                                LogUtils.debug("get city data:{}", city.getCity());
                                //根据索引字母进行分组
                                if(city.getIndexChar().equals(lastIndexChar) && noGroup.size() != 4){
                                    noGroup.add(city);
                                }else{
                                    noGroup = new ArrayList<>();
                                    noGroup.add(city);

                                    cityGroups.addGroup(noGroup);
                                }
                                lastIndexChar = city.getIndexChar();
                            }
                            // The adapter receives a one-element list wrapping all rows.
                            provinceAdapter.setData(Collections.singletonList(cityGroups));

                            // CityGroups does not derive its count, so it is set here to the
                            // number of rows built.
                            cityGroups.setGroupCount(cityGroups.getGroups().size());
                            lv.setAdapter(provinceAdapter);
                        }
                        // Called on both success and error so the pull header always collapses.
                        refreshLayout.refreshComplete();
                    }
                });
    }

    private void onFailure2() {
        // Default used by the right title button: a fixed province with id 1, stored the same way
        // as a normal selection.
        TestInfo location = new TestInfo();
        location.setProvinceName("北京");
        location.setProvinceId(1);
        startNavigation(location);
        sessionManager.saveTestInfo(location);
    }

    @Override
    public void onProvinceSelected(Province item) {
        showCityPicker(item);
    }

    private void showCityPicker(final Province province) {
        // Three cases. A null or empty city list means the province itself is the choice. A first
        // city with an empty name is treated as the only city and passed straight to
        // onCitySelected. Otherwise the city picker dialog opens.
        if(province.getCity() == null){
            selectProvince(province);
        }else if(province.getCity().size() <= 0){
            selectProvince(province);
        }else if(TextUtils.isEmpty(province.getCity().get(0).getName())){
            this.onCitySelected(province, province.getCity().get(0));
        }else{
            final Dialog dialog = new Dialog(getActivityContext(), R.style.ActionSheetDialogStyle);

            View contentView = View.inflate(getActivityContext(), R.layout.layout_city, null);
            TextView tv_city_title = (TextView) contentView.findViewById(R.id.tv_city_title);
            ImageView iv_city_close = (ImageView) contentView.findViewById(R.id.iv_city_close);
            iv_city_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_city_title.setText(province.getContent());
            ListView lv_city = (ListView) contentView.findViewById(R.id.lv_city);

            List<City> cityList = province.getCity();
            CityAdapter cityAdapter = new CityAdapter(getActivityContext());
            cityAdapter.setProvince(province);
            cityAdapter.setListener(this);

            // Splits cities into rows of four in list order; for example, 10 cities give rows of
            // 4, 4 and 2.
            ArrayList<ArrayList<City>> pid = new ArrayList<ArrayList<City>>();
            ArrayList<City> pcity = null;
            for (int i = 0; i < cityList.size(); i++){
                if(pcity == null || pcity.size() == 4){
                    pcity = new ArrayList<>();
                    pcity.add(cityList.get(i));
                    pid.add(pcity);
                }else{
                    pcity.add(cityList.get(i));
                }
            }
            cityAdapter.setData(pid);

            lv_city.setAdapter(cityAdapter);

            // items counts full rows only. With 30 cities it is 7, so the list is capped at half
            // the screen height; with 27 cities it is 6 and the list wraps its content.
            int items = cityList.size()/4;
            int listHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
            if(items > 6){
                listHeight = screenHeight/2;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, listHeight);
            dialog.setContentView(contentView, layoutParams);

            Window dialogWindow = dialog.getWindow();
            // Anchored to the left edge, vertically centered, with zero offsets. Together with the
            // screen-width layout params, this makes the sheet span the screen.
            dialogWindow.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            dialog.show();

        }
    }

    private void selectProvince(Province province) {
        // In result mode the province alone is saved, with no city name. Otherwise a TestInfo
        // holding only province fields drives navigation.
        if (fromResult) {
            saveLocation(province, null);
        } else {
            TestInfo location = new TestInfo();
            location.setProvinceName(province.getContent());
            location.setProvinceId(province.getIndexId());
            startNavigation(location);
            sessionManager.saveTestInfo(location);
        }
    }

    /**
     * 跳转到导航页面
     *
     * @param location 选中的考试地区
     */
    private void startNavigation(TestInfo location) {
        // NavigationActivity reads this static in its initListeners, so it must be set before the
        // intent is opened.
        AppState.currentUserInfo = location;
        openIntent(new Intent(getActivityContext(), NavigationActivity.class));
    }

    @Override
    public void onCitySelected(final Province province, final City city) {
        if (fromResult) {
            saveLocation(province, city.getName());
        } else {
            final TestInfo location = new TestInfo();
            location.setProvinceId(province.getIndexId());
            location.setProvinceName(province.getContent());
            location.setCityName(city.getName());
            List<String> times = city.getTime();
            // 默认显示最近的时间
            if(times != null && times.size()>0){

                Collections.sort(times, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        String t1 = (String) o1;
                        String t2 = (String) o2;
                        return compareFormattedDates(t1, t2);
                    }
                    public int compareFormattedDates(String t1, String t2) {
                        long d1 = StringUtils.formateDate(t1);
                        long d2 = StringUtils.formateDate(t2);
                        // Uses explicit branches instead of subtracting, because the difference of
                        // two long millisecond values cannot be returned as an int without risking
                        // overflow.
                        if (d1 < d2) {
                            return -1;
                        } else if (d1 > d2) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                Date today = new Date();
                long tm = today.getTime();
                for (int i = 0; i < times.size(); i++) {
                    if(StringUtils.formateDate(times.get(i)) > tm){
                        location.setTime(times.get(i));
                        break;
                    }
                }
            }

            startNavigation(location);
            sessionManager.saveTestInfo(location);
        }
    }

    private void goToNavigation() {
        openActivityNewTask(NavigationActivity.class);
    }

    private void saveLocation(Province province, String city) {
        // The user's existing TestInfo gets the new province fields; a null city leaves the
        // previously stored city name unchanged.
        User user = getOrCreateUser();
        TestInfo location = user.getTestInfo();
        location.setProvinceName(province.getContent());
        location.setProvinceId(province.getIndexId());
        if (city != null) {
            location.setCityName(city);
        }
        user.setTestInfo(location);
        user.saveInBackground(new SaveCallback() {
            @Override
            public void done(AVException e) {
                // The result is RESULT_OK and the activity finishes whether or not the save
                // reported an exception; e is only logged.
                LogUtils.debug("change location：{}", e);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed unless the activity was opened for a result, so a first-time user
        // cannot leave without choosing.
        if (KeyEvent.KEYCODE_BACK == keyCode && !fromResult) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
