/*
 * Shows a live course's details with a buy button, switching the button between buy and already
 * bought depending on whether the current user owns the course. The course is handed in through
 * setLiveCourse. Each onResume re-runs an ownership count query when a course is set, and the
 * query only runs for a signed-in user. Its callback fills every text view and sets the button's
 * text and clickability. The buy button sends signed-out users to login and others to the payment
 * screen with the course's price, name and id.
 */
package com.draremex.android.test.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.CountCallback;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.pay.PayDetailActivityForNew;

public class LiveBuyFragmentFor24Live extends BaseFragment {
	@Bind(R.id.tv_buy)
	TextView tvBuy;
	@Bind(R.id.tv_name)
	TextView tvName;
	@Bind(R.id.tv_content)
	TextView tvContent;
	@Bind(R.id.tv_teacher)
	TextView tvTeacher;
	@Bind(R.id.tv_time)
	TextView tvTime;
	@Bind(R.id.tv_price)
	TextView tvPrice;

	/**
	 * Null until setLiveCourse is called; onResume skips the query while null, but the click
	 * handler reads it directly.
	 */
	private LiveCourse liveCourse;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return	inflater.inflate(R.layout.layout_live_buy_fragment_for24live, null);
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		tvBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getCurrentUser() == null) {
					openActivity(LoginActivity.class);
				} else {
					// Appends a marker to a shared static string on every tap.
					AppState.lastMessage = AppState.lastMessage + "底部购买";
					Intent intent = new Intent(getActivity(),
							PayDetailActivityForNew.class);
					// The stored price is in hundredths, so 1990 is sent as 19.9.
					intent.putExtra("price", liveCourse.getPrice().intValue() / 100.0);
					intent.putExtra("name", liveCourse.getName());
					intent.putExtra("objectid", liveCourse.getObjectId());
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (liveCourse != null) {
			// Repeated on every resume, so returning from the payment screen refreshes the bought
			// state.
			queryPurchaseState(liveCourse.getObjectId());
		}

	}

	public void setLiveCourse(LiveCourse liveCourse) {
		this.liveCourse = liveCourse;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
	}


	private void queryPurchaseState(String livecourseid) {
		// Signed-out users get no query, so the views keep their layout defaults.
		if (getCurrentUser() != null) {
			AVQuery<HavedLiveCourse> query = HavedLiveCourse
					.getQuery(HavedLiveCourse.class);
			/** 设置缓存策略 */
			query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
			query.whereEqualTo("user", getCurrentUser());
			query.whereEqualTo("livecourseid",
					LiveCourse
							.createWithoutData("objectId", livecourseid));
			query.countInBackground(new CountCallback() {

				@Override
				public void done(int count, AVException e) {
					// On error nothing is updated and the views keep their previous state.
					if (null == e) {
						// A count above zero means the user already owns the course. Both branches
						// fill the same details; only the button text and clickability differ.
						if (count > 0) {
							tvBuy.setText("已购买");
							tvBuy.setClickable(false);
							tvContent.setText(liveCourse.getContent());
							tvName.setText(liveCourse.getName());
							// Casting before dividing keeps the fraction: 1990 becomes 19.9, where
							// integer division would give 19.
							double priceTemp = (double) liveCourse.getPrice()
									.intValue() / 100;
							tvPrice.setText("￥ " + priceTemp);
							tvTeacher
									.setText(liveCourse.getTeachers());
							tvTime.setText(liveCourse.getCourse_start() + "——"
									+ liveCourse.getCourse_end());
						}else {
							tvBuy.setText("购买");
							// Re-enabled explicitly in case an earlier result had disabled the
							// button.
							tvBuy.setClickable(true);
							tvContent.setText(liveCourse.getContent());
							tvName.setText(liveCourse.getName());
							double priceTemp = (double) liveCourse.getPrice()
									.intValue() / 100;
							tvPrice.setText("￥ " + priceTemp);
							tvTeacher
									.setText(liveCourse.getTeachers());
							tvTime.setText(liveCourse.getCourse_start() + "——"
									+ liveCourse.getCourse_end());
						}

					}
				}
			});
		}
	}


}
