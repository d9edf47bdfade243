/*
 * Write-only wrapper: setUrl puts the scanned link under "url", and saving is left to the caller.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

/**
 * 扫码统计：记录扫到的链接
 */
@AVClassName("QrStatistics")
public class QrStatistics extends BaseBean {

	public void setUrl(String url) {
		put("url", url);
	}
}
