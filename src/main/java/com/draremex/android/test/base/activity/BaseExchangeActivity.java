/*
 * Redeems an Exchange against the user's price balance. onExchange checks the network and the
 * login, then either shows the account already on the exchange or calls applyExchange.
 * applyExchange runs up to two background queries for an ExchangeAccount of that exchange with no
 * user. On a match, saveExchange saves the user onto the account, then the reduced balance onto
 * the user, and only then shows the success dialog and marks the screen changed. Both dialogs are
 * built once and reused. onActivityResult turns a RESULT_OK for request code 0 into the two finish
 * hooks.
 */
package com.draremex.android.test.base.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.dalmevia.android.downloader.utils.NetworkUtils;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.avos.avoscloud.SaveCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.domain.ExchangeAccount;
import com.draremex.android.test.domain.User;

/**
 * 兑换活动基类
 */
public class BaseExchangeActivity extends BaseUserChangeActivity {

	/**
	 * Balance left after the exchange price is subtracted. applyExchange writes it and the query
	 * callbacks read it when they call saveExchange.
	 */
	private double priceDiff;
	
	protected void applyExchange(final Exchange exchange){
		final User user = getOrCreateUser();
		// The exchange price is cut to an int before the subtraction. A balance of 10.5 against a
		// price of 3.7 gives 10.5 - 3 = 7.5, and a result of exactly 0 still counts as enough.
		priceDiff = user.getPrice() - exchange.getExchangePrice().intValue();
		if(priceDiff >= 0){
			
			// first look for an account that has no user field at all
			AVQuery<ExchangeAccount> query = Exchange.getQuery(ExchangeAccount.class);
			// The two constraints together match only accounts of this exchange that are
			// unassigned, and getFirstInBackground delivers at most one of them to done.
			query.whereDoesNotExist("user");
			query.whereEqualTo("exchange", exchange);
			query.getFirstInBackground(new GetCallback<ExchangeAccount>() {

				@Override
				public void done(ExchangeAccount account, AVException exception) {
					// A null account, whether from no match or from an error, leads to the second
					// query and not to a failure message; the first query's exception is not
					// examined.
					handleAccount(account, exception);
				}

				public void handleAccount(ExchangeAccount account, AVException exception) {
					if(account != null){
						saveExchange(account, user, exchange, priceDiff);
					}
					else{
						// then fall back to an account whose user is null
						AVQuery<ExchangeAccount> query = Exchange.getQuery(ExchangeAccount.class);
						// This differs from the first query only in testing user for a stored null
						// value instead of a missing field.
						query.whereEqualTo("user", null);
						query.whereEqualTo("exchange", exchange);
						query.getFirstInBackground(new GetCallback<ExchangeAccount>() {

							@Override
							public void done(ExchangeAccount account, AVException exception) {
								handleAccount(account, exception);
							}

							public void handleAccount(ExchangeAccount account, AVException exception) {
								if(account != null){
									saveExchange(account, user, exchange, priceDiff);
								}else{
									// Both lookups found nothing, so only a log line and a
									// centered toast follow and nothing is saved.
									LogUtils.debug("exchange query account from user empty:{}",exception);
									ToastUtils.showCenteredToastOnUi(getActivityContext(), R.string.exchange_bz, Toast.LENGTH_LONG);
								}
							}
						});
					}
				}
			});
			
		}
		else{
			// Reached when priceDiff is negative, e.g. a balance of 2 against a price of 5 gives
			// -3.
			showInsufficientPriceHint();
		}
	}

	/**
	 * Runs three steps in a fixed order: save the account with the user, then save the new price
	 * on the user, then show the dialog and call markChanged. Each step runs only if the save
	 * before it reported no exception. A failure at either save is only logged and stops the chain
	 * there.
	 */
	private void saveExchange(final ExchangeAccount account, final User user, final Exchange exchange, final double price) {
		LogUtils.debug("exchange query account:{}", account.getObjectId());
		account.setUser(user);
		account.saveInBackground(new SaveCallback() {

			@Override
			public void done(AVException exception) {
				if(exception == null){
					LogUtils.debug("update account success");
					// price is the remaining balance computed in applyExchange, so it replaces the
					// user's price outright instead of being subtracted again.
					user.setPrice(price);
					user.saveInBackground(new SaveCallback() {
						@Override
						public void done(AVException userException) {
							if(userException == null){
								LogUtils.debug("update user price success");
								showSuccessDialog(exchange, account);
								// Makes BaseUserChangeActivity return RESULT_OK when the user
								// leaves this screen.
								markChanged();
							}
							else{
								LogUtils.debug("update user price fail:{}",userException);
							}
						}
					});
				}
				else{
					LogUtils.debug("update account fail:{}",exception);
				}
			}
		});
	}
	
	protected void showInsufficientPriceHint() {
		ToastUtils.showCustomToastOnUi(getActivityContext(), R.layout.layout_me_hint, Toast.LENGTH_LONG);
	}
	
	
	/**
	 * The checks run in order: network, then checkLoggedIn(true), then whether the exchange
	 * already carries an account. Only an exchange without one goes through applyExchange and
	 * spends balance.
	 */
	protected void onExchange(Exchange exchange) {
		if(!NetworkUtils.isNetworkAvailable(getActivityContext())){
			ToastUtils.showCenteredToastOnUi(getActivityContext(), R.string.user_center_no_network, Toast.LENGTH_SHORT);
		}
		else{
			if(checkLoggedIn(true)){
				if(exchange.getExchangeAccount() == null){
					applyExchange(exchange);
				}
				else{
					showAccountDialog(exchange, exchange.getExchangeAccount());
				}
			}
		}
	}
	
	/**
	 * The dialog is created on the first call and then reused. Its texts are set only at creation,
	 * so a later call with another exchange or account shows the first one's values.
	 */
	private Dialog accountDialog;
	protected void showAccountDialog(Exchange exchange,ExchangeAccount account){
		if(accountDialog == null){
			LayoutInflater inflater = LayoutInflater.from(getActivityContext());
			View root = inflater.inflate(R.layout.dialog_show_account, null);
			ImageView iv_close_dialog = (ImageView) root.findViewById(R.id.iv_close_dialog);
			TextView tv_course_account = (TextView) root.findViewById(R.id.tv_course_account);
			TextView tv_init_password = (TextView) root.findViewById(R.id.tv_init_password);
			TextView tv_using_method = (TextView) root.findViewById(R.id.tv_using_method);
			tv_course_account.setText(account.getAccount());
			tv_init_password.setText(account.getPassword());
			fillUsingMethod(exchange, tv_using_method);
			iv_close_dialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismissAccountDialog();
				}
			});
			
			accountDialog = new Dialog(getActivityContext(), R.style.loading_dialog);
			accountDialog.setCancelable(true);
			accountDialog.setContentView(root);
		}
		// The isShowing check keeps a repeated call from showing the same dialog twice.
		if(!accountDialog.isShowing()){
			accountDialog.show();
		}
	}
	
	protected void dismissAccountDialog(){
		if(accountDialog != null && accountDialog.isShowing()){
			accountDialog.dismiss();
		}
	}
	
	/**
	 * Cached like accountDialog: filled once at creation and reused afterwards.
	 */
	private Dialog successDialog;
	protected void showSuccessDialog(Exchange exchange,ExchangeAccount account){
		if(successDialog == null){
			LayoutInflater inflater = LayoutInflater.from(getActivityContext());
			View root = inflater.inflate(R.layout.dialog_exchange_success, null);
			ImageView iv_close_dialog = (ImageView) root.findViewById(R.id.iv_close_dialog);
			TextView tev_title = (TextView) root.findViewById(R.id.tv_title);
			TextView tev_cost = (TextView) root.findViewById(R.id.tv_cost);
			TextView tev_watch_address = (TextView) root.findViewById(R.id.tv_watch_address);
			TextView tev_account = (TextView) root.findViewById(R.id.tv_course_account);
			TextView tev_password = (TextView) root.findViewById(R.id.tv_init_password);
			TextView tv_using_method = (TextView) root.findViewById(R.id.tv_using_method);
			
			tev_title.setText(exchange.getPromotionName());
			// Shows the same truncated int price that applyExchange subtracted, formatted with
			// zero decimals.
			tev_cost.setText(StringUtils.formatDecimal(exchange.getExchangePrice().intValue(), 0));
			tev_watch_address.setText(exchange.getLearningUrl());
			tev_account.setText(account.getAccount());
			tev_password.setText(account.getPassword());
			fillUsingMethod(exchange, tv_using_method);
			iv_close_dialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismissSuccessDialog();
				}
			});
			successDialog = new Dialog(getActivityContext(), R.style.loading_dialog);
			successDialog.setCancelable(true);
			successDialog.setContentView(root);
		}
		
		if(!successDialog.isShowing()){
			successDialog.show();
		}
	}
	
	private void fillUsingMethod(Exchange exchange, TextView view) {
		// With no using method set, the view keeps its text from the layout.
		if(exchange.getUsingMethod() != null){
			view.setText(exchange.getUsingMethod().getContent());
		}
	}
	
	protected void dismissSuccessDialog(){
		if(successDialog != null && successDialog.isShowing()){
			successDialog.dismiss();
		}
	}
	
	protected void fillPrice(TextView cost){
		User user = getOrCreateUser();
		// Shows the user's current balance with zero decimals.
		cost.setText(StringUtils.formatDecimal(user.getPrice(), 0));
	}
	
	/**
	 * Empty hook, run after onExchangeFinished and markChanged.
	 */
	protected void onExchangeDone(){
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only request code 0 is handled. With RESULT_OK the order is onExchangeFinished,
		// markChanged, onExchangeDone, and super is called for every code.
		case 0:
			if(resultCode == Activity.RESULT_OK){
				onExchangeFinished();
				markChanged();
				onExchangeDone();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected void onExchangeFinished(){
		
	}
}
