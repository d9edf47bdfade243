/*
 * Robolectric tests of signing up, starting from the me tab, and of push messages. Both tests use
 * the storage and UI helpers of MeTabTest on a temporary store of their own. meTab builds a fresh
 * main screen on tab 2 each time it is called, so a later call reads state again rather than
 * reusing old views. The sign-up test walks the screens in order from the me tab to login to
 * register, building each one from the intent the previous one started. Activity results are
 * handed back by hand, because separately built activities are not linked. The push test feeds
 * messages straight to the push agent's handler, then follows the notification it posts into the
 * message list.
 */
package com.draremex.android.test.ui.me;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.account.RegisterActivity;
import com.draremex.android.test.ui.common.MainActivity;
import com.draremex.android.test.ui.me.activity.MessageActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.draremex.android.test.ui.me.MeTabTest.click;
import static com.draremex.android.test.ui.me.MeTabTest.text;
import static com.draremex.android.test.ui.me.MeTabTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account: signing up from the me tab's 登录/注册, and push messages. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public TemporaryFolder store = new TemporaryFolder();

    @Before
    public void useOwnStore() throws Exception {
        // This delegates to MeTabTest.useStore. That sets the avos.store property to this test's
        // folder and clears the static toasts held by ToastUtils, so toast assertions see toasts
        // made in this test.
        MeTabTest.useStore(store);
    }

    /**
     * Builds a new MainActivity, switches its TabHost to index 2, and flushes the looper so the me
     * tab has loaded before it is returned.
     */
    static Activity meTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * 登录/注册 → 注册: a registered number is refused, a new one gets the code and an account
     * with the exam area chosen on this phone, signed in; the login screen closes with it.
     */
    @Test
    public void registerFromLogin() throws Exception {
        // This number is registered up front, so asking for a code with it must be refused.
        MeTabTest.saveUser("13800000031", "pw", "小王");
        TestInfo area = new TestInfo();
        area.setCityName("合肥");
        Activity main = meTab();
        // The exam area is stored on the phone before sign-up. The new account must pick it up, as
        // the last assertion checks.
        PreferenceUtils.getInstance(main).saveTestInfo(area);
        click(main, R.id.profile_image);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        click(login, R.id._tv_right_text);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), toRegister.getComponent().getClassName());
        Activity register = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        assertEquals("注册", text(register, R.id.bt_login));

        type(register, R.id.et_phone, "13800000031");
        click(register, R.id.cb_get_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13800000032");
        click(register, R.id.cb_get_code);
        // The countdown label shows that the second, unregistered number was accepted and a code
        // was requested.
        assertEquals("60秒后重新获取", text(register, R.id.cb_get_code));
        type(register, R.id.et_code, "4321");
        // Phone and code are filled in but the password is not, so the register button must stay
        // disabled.
        assertFalse("no password yet", register.findViewById(R.id.bt_login).isEnabled());
        type(register, R.id.et_password, "secret");
        click(register, R.id.bt_login);
        ShadowLooper.idleMainLooper();
        // After registering, the new number is the signed-in user's username, with no separate
        // login step.
        assertEquals("13800000032", User.getCurrentUser().getUsername());
        assertTrue(register.isFinishing());
        // The register and login activities were built separately, so the register screen's result
        // code is passed to login by hand. Login then finishes in response.
        shadowOf(login).receiveResult(toRegister, shadowOf(register).getResultCode(), null);
        assertTrue(login.isFinishing());

        // A fresh me tab reads the area saved before sign-up, now on the new account.
        assertEquals("合肥", text(meTab(), R.id.tv_test_area_info));
    }

    /** A push message from the push service opens the me tab and is listed in 我的消息; one without a type opens nothing. */
    @Test
    public void pushMessageListed() throws Exception {
        MeTabTest.saveUser("13800000033", "pw", "小王");
        MeTabTest.logIn("13800000033", "pw");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This message has extra type "1", and the handler must switch the main screen to tab 2.
        UMessage push = new UMessage(new JSONObject("{\"body\":{\"custom\":\"今晚八点直播答疑\"},\"extra\":{\"type\":\"1\"}}"));
        PushAgent.getInstance(main).getMessageHandler().handleMessage(main.getApplicationContext(), push);
        ShadowLooper.idleMainLooper();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        assertEquals(2, tabs.getCurrentTab());
        // The tab is reset to 0 so that the next assertion can show the type-less message switched
        // nothing.
        tabs.setCurrentTab(0);
        push = new UMessage(new JSONObject("{\"body\":{\"custom\":\"没有类型的消息\"}}"));
        PushAgent.getInstance(main).getMessageHandler().handleMessage(main.getApplicationContext(), push);
        ShadowLooper.idleMainLooper();
        assertEquals(0, tabs.getCurrentTab());

        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the content PendingIntent of the first posted notification, and getSavedIntent
        // unwraps the intent it would start.
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity messages = Robolectric.buildActivity(MessageActivity.class, tap).setup().get();
        ListView list = (ListView) messages.findViewById(R.id.lv);
        // Both messages are kept, and the newer one, without a type, is listed first at row 0.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("没有类型的消息", ((TextView) MeTabTest.listRow(list, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("今晚八点直播答疑", ((TextView) MeTabTest.listRow(list, 1).findViewById(R.id.tv_content)).getText().toString());
    }
}
