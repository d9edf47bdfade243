/*
 * Shows a dialog where a logged-in user enters an activation code to redeem a live course. Confirm
 * rejects empty input, sends a user who is not logged in to the fragment's login, or locks the
 * confirm button and starts GetCodeTask. The task looks up matching Youhuiquan records off the
 * main thread and then, on the main thread, claims the first unclaimed match by attaching the
 * user, an exchange id and a new HavedLiveCourse before saving it. The singleton keeps the latest
 * context, fragment, dialog, view and confirm button in fields that the task reads when it
 * finishes, so it acts on whichever dialog was built last.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.Youhuiquan;
import com.draremex.android.test.ui.tii.fragment.TiFragment;

import java.util.ArrayList;
import java.util.List;

public class DialogForDuihuan {
    /**
     * Replaced by each query result; if the query throws, the task returns the list from before,
     * which starts empty.
     */
    private List<Youhuiquan>youhuiquen=new ArrayList<>();
    private Dialog dialog;
    private Context mcontext;
    private TiFragment mfragment;
    public View mview;
    private DialogForDuihuan() {
    }
    static class Nested {
        private static DialogForDuihuan instance = new DialogForDuihuan();
    }

    public static DialogForDuihuan getInstance() {
        return Nested.instance;
    }
    private TextView textView_confirm;
    public Dialog getDialog(Context context, TiFragment fragment) {
        mcontext=context;
        mfragment=fragment;
        dialog= new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_duihuan_studyf, null);
        mview=view;
        TextView textView_way=(TextView)view.findViewById(R.id.way) ;
        final EditText editText_code=(EditText)view.findViewById(R.id.code) ;
        TextView textView_cancel=(TextView)view.findViewById(R.id.cancel) ;
        textView_confirm=(TextView)view.findViewById(R.id.confirm) ;
        ImageView imageView_close=(ImageView) view.findViewById(R.id.close) ;








        textView_way.setText(Html.fromHtml("激活成功后，请在<font  color=\"#fc9d07\">“直播”-“已购买”</font>列表下观看,也可以稍后在个人中心里兑换"));
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        textView_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                String code=editText_code.getText().toString().trim();
                // Whitespace-only input trims to an empty string and is rejected here with a
                // prompt.
                if(null==code||"".equals(code)){
                    Toast.makeText(mcontext,"请输入激活码",Toast.LENGTH_SHORT).show();
                }else{
                    if(getUser()!=null){
                        // The button is disabled while the task runs, so repeated taps cannot
                        // start parallel lookups; onPostExecute enables it again.
                        textView_confirm.setText("兑换中");
                        textView_confirm.setClickable(false);
                        new GetCodeTask().execute(code);
                    }else{
                        mfragment.goLogin();
                    }
                }


            }
        });


            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            return dialog;

    }


    /**
     * Returns the view from the last getDialog call, or null before the first one.
     */
    public View getView(){
        return mview;
    }
    /**
     * Protected so a subclass can supply the user that is checked before redeeming and stored on
     * the claimed code.
     */
    protected User getUser() {
        return User.getCurrentUser();
    }
    class GetCodeTask extends AsyncTask<String, Void, List<Youhuiquan>> {

        @Override
        protected List<Youhuiquan> doInBackground(String... params) {
            try {
                final String code=params[0];
                AVQuery<Youhuiquan>query = Youhuiquan.getQuery(Youhuiquan.class);
                query.whereEqualTo("code", code);
                youhuiquen = query.find();
            } catch (AVException e) {
                e.printStackTrace();
            }
            return youhuiquen;
        }

        @Override
        protected void onPostExecute(List<Youhuiquan> list) {
            super.onPostExecute(list);
            // A null or empty result means no record has this code.
            if(null==list||list.size()<1){

                ToastUtils.showCenterToast(mcontext,"激活码错误",0);
            }else{
                // a code can only be redeemed while no user has claimed it
                if(null==list.get(0).getUserid()||"".equals(list.get(0).getUserid())){
                // Only the first match is used; any further records with the same code are
                // ignored.
                Youhuiquan youhuiquan=list.get(0);
                youhuiquan.setUserid(getUser().getObjectId());

                // The exchange id and the course object id below are fixed literals, so every code
                // redeems the same course.
                youhuiquan.setExchangeid("56f8dd61c4c971005bbe7dd6");
                HavedLiveCourse  havedLiveCourse=new HavedLiveCourse();
                // The LiveCourse carries only an object id and is used as the link from the new
                // HavedLiveCourse to that course.
                LiveCourse liveCourse=new LiveCourse();
                liveCourse.setObjectId("56f8e5ad2e958a005a2b2f2a");
                havedLiveCourse.setLivecourseid(liveCourse);
                havedLiveCourse.setUser(getUser());
                havedLiveCourse.setXiangxi("兑换,书商专用,android");
                youhuiquan.setHavelivecourse(havedLiveCourse);
                youhuiquan.saveInBackground(new SaveCallback() {
                    @Override
                    public void done(AVException e) {
                        // Dismissal and the stored preference value 2 happen only after the save
                        // succeeds; on failure the dialog stays open so the user can try again.
                        if(e==null){
                            dialog.dismiss();
                            ToastUtils.showCenterToast(mcontext,"兑换成功",0);
                            PreferenceUtils.getInstance(mcontext).putInt("youhuiquan",2);
                        }else{
                            ToastUtils.showCenterToast(mcontext,"激活失败，请稍后再试",0);
                        }
                    }
                });
                }else{
                    ToastUtils.showCenterToast(mcontext,"激活码已被兑换",0);
                }
            }
            // Runs as soon as the save has been started, not when it finishes, so the button is
            // usable again while the save may still be pending.
            if(null!=textView_confirm){
                textView_confirm.setText("确定");
                textView_confirm.setClickable(true);
            }
        }
    }
}
