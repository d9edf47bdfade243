/*
 * Builds a bottom sheet: the dialog_share layout, stretched to the full screen width and pinned to
 * the lower-left corner with zero offset, so it sits flush along the bottom edge.
 * ActionSheetDialogStyle supplies the look. Each call makes a new Dialog, and the singleton holds
 * nothing.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.ScreenUtils;

public class DialogForShare {

    private DialogForShare() {

    }

    public static DialogForShare getInstance() {
        return Nested.instance;
    }

    static class Nested {
        private static DialogForShare instance = new DialogForShare();
    }

    public Dialog getDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        View view = View.inflate(context, R.layout.dialog_share, null);

        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView choice_from_phone = (TextView) view.findViewById(R.id.choice_from_phone);

        // Width comes from ScreenUtils.getScreenWidth so the sheet spans the screen; height wraps
        // the content.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(view, linearParams);

        Window selectPhotoType=dialog.getWindow();
        selectPhotoType.setGravity(Gravity.BOTTOM|Gravity.LEFT);
        WindowManager.LayoutParams lp = selectPhotoType.getAttributes();
        // With BOTTOM|LEFT gravity these offsets are measured from that corner, so 0,0 leaves no
        // gap at the bottom or the left.
        lp.x = 0;
        lp.y =0;
        selectPhotoType.setAttributes(lp);

        return dialog;
    }


}
