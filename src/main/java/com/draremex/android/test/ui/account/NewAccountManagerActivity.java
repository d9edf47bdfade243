/*
 * Shows the current user's profile and lets birthday, graduation year, profession and exam time be
 * edited through dialogs. showUser reads everything from User.getCurrentUser and runs again
 * whenever a RefreshUserInfoEvent, ProfessionEvent or DownLoadEvent arrives, so the screen
 * refreshes as those events are posted. Profession is stored with a prefix and shown without it,
 * and missing values show as 未设置.
 */
package com.draremex.android.test.ui.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.SecondLevelPfsAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.CourseCategories;
import com.draremex.android.test.base.utils.ImageLoader;
import com.draremex.android.test.domain.Category;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.event.DownLoadEvent;
import com.draremex.android.test.transaction.event.ProfessionEvent;
import com.draremex.android.test.transaction.event.RefreshUserInfoEvent;
import com.draremex.android.test.view.dialog.DialogForBirthday;
import com.draremex.android.test.view.dialog.DialogForExamtime;
import com.draremex.android.test.view.dialog.DialogForGraduationYear;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号管理：头像、昵称、手机号、生日、毕业年份、专业、考试时间，退出登录
 */
public class NewAccountManagerActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Prefix on stored profession values: showUser strips it together with the underscore, and the
     * list dialog writes it back with the underscore.
     */
    private static final String PROFESSION_PREFIX = "专业";

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvPhone;
    private TextView tvBirthday;
    private TextView tvGraduationYear;
    private TextView tvProfession;
    private TextView tvExamTime;
    /**
     * Kept so onProfession can close the dialog after a save; it is null until
     * showProfessionDialog is first called.
     */
    private Dialog professionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onDestroy unregisters this activity; without that, EventBus would keep delivering events
        // to the finished activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_account_manager);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tb.setTitle("账号管理");
        ivAvatar = (ImageView) findViewById(R.id.iv_avatar);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        tvGraduationYear = (TextView) findViewById(R.id.tv_graduation_year);
        tvProfession = (TextView) findViewById(R.id.tv_profession);
        tvExamTime = (TextView) findViewById(R.id.tv_exam_time);
        findViewById(R.id.rl_birthday).setOnClickListener(this);
        findViewById(R.id.rl_graduation_year).setOnClickListener(this);
        findViewById(R.id.rl_profession).setOnClickListener(this);
        findViewById(R.id.rl_exam_time).setOnClickListener(this);
        findViewById(R.id.bt_logout).setOnClickListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // showUser writes into the views found in initViews, so this call relies on initViews
        // having run first.
        showUser();
    }

    private void showUser() {
        User user = User.getCurrentUser();
        // With nobody logged in, the screen closes instead of showing empty rows.
        if (user == null) {
            finish();
            return;
        }
        if (user.getAvatar() != null) {
            ImageLoader.loadImage(ivAvatar, user.getAvatar());
        }
        // Falls back to the username passed through AppHelper.maskPhone only when the nickname is
        // null; an empty nickname is shown as it is.
        tvNickname.setText(user.getNickname() != null ? user.getNickname() : AppHelper.maskPhone(user.getUsername()));
        tvPhone.setText(AppHelper.maskPhone(user.getUsername()));
        tvBirthday.setText(orUnset(user.getBirthday()));
        tvGraduationYear.setText(orUnset(user.getGraduationyear()));
        String profession = user.getProfession();
        // Only a value with the full prefix and underscore is trimmed: "专业_X" becomes "X", while
        // "专业X" is shown unchanged.
        if (profession != null && profession.startsWith(PROFESSION_PREFIX + "_")) {
            profession = profession.substring(PROFESSION_PREFIX.length() + 1);
        }
        tvProfession.setText(orUnset(profession));
        TestInfo testInfo = user.getTestInfo();
        tvExamTime.setText(testInfo != null ? orUnset(testInfo.getTime()) : orUnset(null));
    }

    private String orUnset(String value) {
        // Both null and empty map to the placeholder; text made only of whitespace is shown as it
        // is.
        return value == null || value.length() == 0 ? "未设置" : value;
    }

    @Override
    public void onClick(View v) {
        User user = User.getCurrentUser();
        switch (v.getId()) {
            case R.id.rl_birthday: {
                // Each picker is seeded from the stored value; a missing birthday falls back to
                // January 1st of 1990.
                int[] date = parseDate(user.getBirthday(), 1990);
                DialogForBirthday.getInstance().createLoadingDialog(getActivityContext(), date[0], date[1], date[2]).show();
                break;
            }
            case R.id.rl_graduation_year: {
                // Graduation year and exam time fall back to the current year instead; a stored
                // value of just "7" gives {7, 1, 1}.
                int[] date = parseDate(user.getGraduationyear(), Calendar.getInstance().get(Calendar.YEAR));
                DialogForGraduationYear.getInstance().createLoadingDialog(getActivityContext(), date[0], date[1], date[2]).show();
                break;
            }
            case R.id.rl_profession:
                showProfessionDialog();
                break;
            case R.id.rl_exam_time: {
                TestInfo testInfo = user.getTestInfo();
                int[] date = parseDate(testInfo != null ? testInfo.getTime() : null, Calendar.getInstance().get(Calendar.YEAR));
                DialogForExamtime.getInstance().createLoadingDialog(getActivityContext(), 1, true, date[0], date[1], date[2]).show();
                break;
            }
            case R.id.bt_logout:
                AVUser.logOut();
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * "yyyy-MM-dd" or "yyyy-MM" to {year, month (1-based), day}; a missing or malformed value gives
     * January 1st of the fallback year.
     */
    private int[] parseDate(String value, int fallbackYear) {
        // Defaults are filled in first so that parts missing from the string keep them; "7-3"
        // gives {7, 3, 1}.
        int[] date = {fallbackYear, 1, 1};
        if (value != null) {
            String[] parts = value.split("-");
            try {
                // At most three parts are read, so a fourth part is ignored.
                for (int i = 0; i < parts.length && i < 3; i++) {
                    // Values are not range-checked, so "7-13-40" gives {7, 13, 40}.
                    date[i] = Integer.parseInt(parts[i]);
                }
            } catch (NumberFormatException e) {
                // A bad part resets the whole date, including parts already parsed: "7-ab" gives
                // {fallbackYear, 1, 1}, not {7, 1, 1}.
                date = new int[]{fallbackYear, 1, 1};
            }
        }
        return date;
    }

    private void showProfessionDialog() {
        // final so the click listener can index into the same list the adapter shows; the clicked
        // position maps straight to an item in it.
        final List<Category> fields = CourseCategories.getProfessionalFields();
        View view = View.inflate(getActivityContext(), R.layout.dialog_profession, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        SecondLevelPfsAdapter adapter = new SecondLevelPfsAdapter(getActivityContext(), PROFESSION_PREFIX);
        adapter.setItems(fields);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                User user = User.getCurrentUser();
                user.setProfession(PROFESSION_PREFIX + "_" + fields.get(position).getContent());
                // The dialog stays open until the save succeeds, when posting ProfessionEvent
                // makes onProfession close it and refresh the screen. On failure only a toast
                // appears, and the local change to the user is not rolled back.
                user.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        if (e == null) {
                            Toast.makeText(getActivityContext(), "保存成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(ProfessionEvent.CLOSEUPPAGE);
                        } else {
                            Toast.makeText(getActivityContext(), "对不起，保存失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        // A new Dialog is built on every call, and the field keeps only the latest one, which is
        // the one onProfession dismisses.
        professionDialog = new Dialog(getActivityContext(), R.style.loading_dialog);
        professionDialog.setCancelable(true);
        professionDialog.setCanceledOnTouchOutside(true);
        professionDialog.setContentView(view);
        professionDialog.show();
    }

    @Subscribe
    public void onRefreshUserInfo(RefreshUserInfoEvent event) {
        showUser();
    }

    @Subscribe
    public void onProfession(ProfessionEvent event) {
        if (professionDialog != null && professionDialog.isShowing()) {
            professionDialog.dismiss();
        }
        showUser();
    }

    /**
     * Any DownLoadEvent triggers a full refresh, which picks up a changed exam time.
     */
    @Subscribe
    public void onExamTime(DownLoadEvent event) {
        showUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
