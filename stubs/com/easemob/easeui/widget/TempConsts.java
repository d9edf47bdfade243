// Stand-in for the chat UI kit's TempConsts: the title the customer-service screen shows.
package com.easemob.easeui.widget;

public class TempConsts {
	public static String title_kefu = "";
}
