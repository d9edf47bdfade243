/*
 * Shows a non-cancelable purchase confirmation naming the bought course and, when isshow is true,
 * an extra form asking for a QQ number, exam area and whether the buyer is a student or working.
 * The radio listener writes isStudent, and the confirm click reads it with the trimmed text fields
 * to build a StudentInfo linked to the course id and current user. isshow and isStudent are held
 * on the singleton, so their values carry from one getDialog call to the next.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.StudentInfo;
import com.draremex.android.test.domain.User;

public class DialogForBuySuccess {
	private DialogForBuySuccess() {
	}

	static class Nested {
		private static DialogForBuySuccess instance = new DialogForBuySuccess();
	}

	public static DialogForBuySuccess getInstance() {
		return Nested.instance;
	}
	/**
	 * Starts false and is not reset per call, so a new dialog begins with whatever radio choice
	 * was last made.
	 */
	private boolean isStudent=false;
	private String mQqnumber,mExamarea;
	private boolean isshow;
	public Dialog getDialog(final Context context, String goodsname, boolean isshow,final String livecourseid) {
		final Dialog dialog = new Dialog(context, R.style.loading_dialog);
		this.isshow=isshow;
		View view = View.inflate(context, R.layout.dialog_buy_success, null);
		TextView textView = (TextView) view.findViewById(R.id.content);
		final LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.ll_need_fillin_info);
		final EditText et_qqnumber=(EditText)view.findViewById(R.id.et_qqnumber);
		final EditText et_examarea=(EditText)view.findViewById(R.id.et_examarea);
		final RadioButton radioButton_work=(RadioButton)view.findViewById(R.id.radiowork);
		final RadioButton radioButton_student=(RadioButton)view.findViewById(R.id.radiostudent);
		RadioGroup radioGroup=(RadioGroup)view.findViewById(R.id.radioGroup);
		if(isshow){
			linearLayout.setVisibility(View.VISIBLE);
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int i) {
					if(i==radioButton_work.getId()){
						isStudent=false;
					}else if(i==radioButton_student.getId()){
						isStudent=true;
					}
				}
			});


		}else{
			linearLayout.setVisibility(View.GONE);
		}
		String code_goodsname = goodsname;
		// Names longer than eight characters are cut to their first seven plus an ellipsis, so a
		// ten-character name shows seven characters and "..."; a name of exactly eight stays
		// whole.
		if (goodsname.length() > 8) {
			code_goodsname = goodsname.substring(0, 7) + "...";
		}
		textView.setText("您已成功购买【" + code_goodsname + "】课程");
		LinearLayout ll_queren=(LinearLayout)view.findViewById(R.id.ll_queren);
		ll_queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the field, which holds the value passed to the most recent getDialog call.
				if(DialogForBuySuccess.this.isshow){


					mQqnumber =et_qqnumber.getText().toString().trim();
					mExamarea=et_examarea.getText().toString().trim();


					StudentInfo studentInfo=new StudentInfo();
					studentInfo.setExamarea(mExamarea);
					studentInfo.setIsstudent(isStudent);
					studentInfo.setQqnumber(mQqnumber);
					studentInfo.setLivecourseid(livecourseid);
					studentInfo.setUser(User.getCurrentUser());
					try {
						// The save runs in the background with no callback, so its outcome is not
						// reported and the dialog closes either way.
						studentInfo.saveInBackground();
					} catch (Exception e) {
						e.getCause();
					}
				}
				dialog.dismiss();
			}


		});
		// Neither back nor an outside touch closes it, leaving the confirm area as the only way
		// out.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		return dialog;
	}
}
