/*
 * Shows the exam location and date chosen in CityActivity, read from AppState.currentUserInfo, and
 * moves on to MainActivity when the user taps start. When that static is null, the views keep
 * their layout text.
 */
package com.draremex.android.test.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.android.test.R;
import com.draremex.android.test.AppState;
import com.draremex.android.test.base.activity.BaseActivity;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.ui.common.MainActivity;

public class NavigationActivity extends BaseActivity {

    private TestInfo location;

    @Bind(R.id.tv_gs)
    TextView tv_gs;

    @Bind(R.id.tv_city)
    TextView tv_city;

    @Bind(R.id.tv_year)
    TextView tv_year;

    @Bind(R.id.tv_month)
    TextView tv_month;

    @Bind(R.id.tv_day)
    TextView tv_day;

    @Bind(R.id.tv_pass)
    TextView tv_pass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        location =AppState.currentUserInfo;
        if(location != null) {
            // The city name wins; a province-only choice falls back to the province name.
            if (location.getCityName() != null) {
                tv_city.setText(location.getCityName());
            } else {
                tv_city.setText(location.getProvinceName());
            }
            String time = location.getTime();
            if (time != null) {
                // Expects a year-month-day string joined by hyphens. Any value that does not split
                // into exactly three parts leaves the date views as the layout set them.
                String[] times = time.split("-");
                if (times.length == 3) {
                    tv_year.setText(times[0]);
                    tv_month.setText(times[1]);
                    tv_day.setText(times[2]);
                }
            }
        }
    }

    @OnClick(R.id.tv_start_study)
    public void tv_start_study(View v){
        startActivity(new Intent(getActivityContext(), MainActivity.class));
        // Finishing keeps this screen out of the back stack behind MainActivity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The session manager is released only after the base class has finished its own teardown.
        sessionManager.release();
    }
}
