/*
 * Maps a numeric result code to a Chinese error message and shows it as a short toast.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;
import android.widget.Toast;

public class ErrorToast {
    public static void showErrorToast(Context context, int result) {
     // Any code other than 210, 211, 213 or 215 keeps this generic message; the text for 211
     // begins with a space.
     String str = "数据错误";
        switch (result) {
            case 210:
                str = "用户名和密码不匹配";
                break;
            case 211:
                str = " 用户不存在";
                break;
            case 213:
                str = "手机号码对应的用户不存在";
                break;
            case 215:
                str = "未验证的手机号码";
                break;
        }
        Toast.makeText(context,  str, Toast.LENGTH_SHORT).show();
    }
}
