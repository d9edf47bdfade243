/*
 * Reuses the course catalogue of ShiCaoListActivity under a different title, but a tap opens
 * ShicaoCollectionListActivity for that course instead of its lesson list.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draremex.android.test.domain.Shicaomulu;

/**
 * 从收藏进入的实操课程目录：点开一门课查看收藏的实操视频
 */
public class ShiCaoActivityForLook extends ShiCaoListActivity {

	@Override
	protected void initData() {
		super.initData();
		tb.setTitle("实操收藏");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Shicaomulu mulu = adapter.getItemAt(position);
		Intent intent = new Intent(this, ShicaoCollectionListActivity.class);
		// Only the course number is sent, under the same "biaohao" key the parent uses; unlike the
		// parent, no "title" extra is added.
		intent.putExtra("biaohao", mulu.getBianhao());
		startActivity(intent);
	}
}
