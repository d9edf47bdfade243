/*
 * Answer sheet grid built from the serialized "exammap" answers and the "count" extra. Tapping a
 * number finishes with result code 2 and the tapped position under "number". Submitting finishes
 * with result code 1 and no data, so the caller tells the two actions apart by result code alone.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.draremex.android.test.R;
import com.draremex.android.test.adapter.DatikaAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;

import java.util.Map;

/**
 * 答题卡：已答的题号高亮，点题号返回该题（结果 2，"number"），交卷返回结果 1
 */
public class DatikaActivity extends BaseTitleActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_datika);
	}

	@Override
	protected void initData() {
		super.initData();
		tb.hiddenArrow();
		tb.setLeftImageButton(R.drawable.close_w);
		tb.setTitle(getIntent().getStringExtra("title"));
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		Intent intent = getIntent();
		Map answers = (Map) intent.getSerializableExtra("exammap");
		// A missing "count" extra passes 0 to DatikaAdapter.
		int count = intent.getIntExtra("count", 0);
		GridView datikaGv = (GridView) findViewById(R.id.datika_gv);
		datikaGv.setAdapter(new DatikaAdapter(this, answers, count));
		datikaGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// This is the zero-based grid position, not a one-based question label.
				data.putExtra("number", position);
				setResult(2, data);
				finish();
			}
		});
		Button submit = (Button) findViewById(R.id.datika_bt_submit);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(1);
				finish();
			}
		});
	}
}
