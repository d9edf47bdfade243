/*
 * Lists the knowledge points behind a pass's answer records and opens a video screen for the one
 * tapped. initListeners reads the pass id, course id and mastered flag from the intent and
 * attaches an empty adapter. onSuccess2 then reads the local records, collects the knowledge point
 * ids of their questions, and fetches those points from the cloud into the adapter. The fetched
 * list is kept so a tap can be matched to its point by position.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.PassKnowAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示关卡做题记录对应的知识点列表
 */
public class PassKnowActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    ListView listview;
    private PassKnowAdapter adapter;
    private int passId;
    private int courseId;
    /**
     * Set from the iszhangwo extra; when true, only records answered correctly are read.
     */
    boolean mastered;
    private List<KnowledgePoint> knowledgePoints = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_know);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Intent intent = getIntent();
        // Missing extras fall back to 0 for both ids and false for the flag.
        passId = intent.getIntExtra("passId", 0);
        courseId = intent.getIntExtra("courseId", 0);
        mastered = intent.getBooleanExtra("iszhangwo", false);
        String title = intent.getStringExtra("title");
        tb.setTitle(title);
        tb.setLeftImageButton(R.drawable.back);
        adapter = new PassKnowAdapter(this);
        listview.setAdapter(adapter);
        onSuccess2();
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.hiddenArrow();
        tb.setTitle("知识点");
    }

    private void onSuccess2() {
        RecordDBController dbController = RecordDBController.getInstance(this);
        List<DoRecord> records = new ArrayList<>();
        // Both queries filter by the same pass and course ids; the mastered one also requires a
        // correct answer.
        if (mastered) {
            records = dbController.queryDoRecordsByPassAndCourseIdWhereRight(passId, courseId);
        } else {
            records = dbController.queryDoRecordsByPassAndCourseId(passId, courseId);
        }
        List<Subject> subjects = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // One subject lookup per record, so subjects follows the order of records.
        for (int i = 0; i < records.size(); i++) {
            subjects.add(dbController.querySubjecetById(records.get(i).getSubjectobjectid()));
        }
        for (Subject subject : subjects) {
            // Questions with an empty knowledge point id are skipped; duplicate ids stay in the
            // list, but the objectId filter still returns each matching point once.
            if (!TextUtils.isEmpty(subject.getKonwledgePointid())) {
                ids.add(subject.getKonwledgePointid());
            }
        }
        AVQuery<KnowledgePoint> query = KnowledgePoint.getQuery(KnowledgePoint.class);
        // NETWORK_ELSE_CACHE falls back to a cached result when the network request fails.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        query.whereContainedIn("objectId", ids);
        query.findInBackground(new FindCallback<KnowledgePoint>() {
            @Override
            public void done(final List<KnowledgePoint> chapters, AVException e) {
                // On failure the adapter keeps what it had, which is empty on the first load.
                if (e == null) {
                    knowledgePoints = chapters;
                    adapter.setData(knowledgePoints);
                }
            }

        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Index i points into knowledgePoints, the same list given to the adapter.
        KnowledgePoint knowledgePoint = knowledgePoints.get(i);
        Intent intent = new Intent(this, VideoDetail2Activity.class);
        intent.putExtra("objectId", knowledgePoint.getObjectId());
        this.startActivity(intent);
    }
}
