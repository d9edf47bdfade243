/*
 * Shows the user's saved questions grouped into chapters, with a shicao entry above the list for
 * category 1. initListeners reads the category and title from the launching intent, attaches a
 * CollectionAdapter and calls loadExamData. That method shows or hides the shicao entry and starts
 * a CollectionLoadTask. The task queries RecordDBController off the main thread, drops records
 * without a chapter name and passes the rest to groupChapters, which hands the chapter list to the
 * adapter. Tapping a chapter or the shicao entry starts another screen with request code 1, and
 * onActivityResult reruns the same load on return.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.CollectionAdapter;
import com.draremex.android.test.base.activity.BaseSelectCategoryActivity;
import com.draremex.android.test.domain.ChapterCount;
import com.draremex.android.test.domain.Collection;
import com.draremex.android.test.ui.shicao.activity.ShiCaoActivityForLook;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CollectionListActivity extends BaseSelectCategoryActivity {
    final int defaultCategory = 1;
    @Bind(R.id.collection_list_lv)
    ListView collection_list_lv;
    @Bind(R.id.collection_ll_noshoucang)
    LinearLayout collection_ll_noshoucang;
    @Bind(R.id.ll_shicao)
    LinearLayout llShicao;
    @Bind(R.id.shicao_num)
    TextView shicaoNum;
    @Bind(R.id.shicao_knowledge_num)
    TextView shicaoKnowledgeNum;
    private RecordDBController recordDb;
    private Context context;
    /**
     * Raw result of the last query, written on the worker thread; it may still hold records with
     * no chapter name.
     */
    private List<Collection> collections;
    /**
     * One entry per chapter run, in list order; row positions in the list view match indexes here
     * because this same list is given to the adapter.
     */
    private List<ChapterCount> chapters = new ArrayList<ChapterCount>();
    private int category;
    private String categoryTitle;
    private CollectionAdapter collectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the background task can open the database through it.
        context = this;
        setContentView(R.layout.activity_collection_list);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showCollectiontitle();
        tb.showLeftImageButton();
    }

    @OnClick(R.id.ll_shicao)
    protected void shicao() {
        startActivityForResult((new Intent(CollectionListActivity.this,
                ShiCaoActivityForLook.class)), 1);
        getActivityContext().overridePendingTransition(0, 0);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Intent iten = getIntent();
        categoryTitle = iten.getStringExtra("title");
        // Defaults to 0 when the extra is missing; only category 1 shows the shicao entry.
        category = iten.getIntExtra("selectCategory", 0);
        collectionAdapter = new CollectionAdapter(this);
        collection_list_lv.setAdapter(collectionAdapter);
        collection_list_lv.setOnItemClickListener(itemClickListener);
        loadExamData(category, categoryTitle);
    }

    /**
     * 按章节分组，统计每章收藏的题目数和知识点数
     */
    public void groupChapters(List<Collection> collections) {
        chapters.clear();
        HashSet<String> knowledges = new HashSet<String>();

        String chaptername = null;
        // Needs a non-empty list with non-null chapter names, which showCollections ensures;
        // get(0) throws on an empty list. Records are grouped into consecutive runs by chapter
        // name, so a chapter that appears again after another chapter yields a second entry.
        String currentChaptername = collections.get(0).getChaptername();
        chaptername = currentChaptername;
        String currentChapterid = collections.get(0).getChapterid();
        String chapterid = currentChapterid;
        // Index of the first record in the current run, so i - startList is the run's length.
        int startList = 0;
        for (int i = 0; i < collections.size(); i++) {
            currentChaptername = collections.get(i).getChaptername();
            currentChapterid = collections.get(i).getChapterid();
            // Example: names A, A, B with knowledge ids k1, k2, k1. At i=2 the name changes, so A
            // is emitted with 2 distinct knowledge points and 2-0=2 subjects; startList becomes 2.
            if (chaptername.equals(currentChaptername)) {
                knowledges.add(collections.get(i).getKonwledgePointid());
            } else {
                ChapterCount chapterCount = new ChapterCount();
                chapterCount.setName(chaptername);
                // The chapter id of each entry comes from the first record of its run.
                chapterCount.setChapterid(chapterid);
                chapterCount.setKnowledge_count(knowledges.size());
                chapterCount.setSubject_count(i - startList);
                chapters.add(chapterCount);
                startList = i;
                // The cleared set starts with the knowledge point of the item that starts the new chapter.
                knowledges.clear();
                knowledges.add(collections.get(i).getKonwledgePointid());
                chaptername = currentChaptername;
                chapterid = currentChapterid;

            }
        }
        // The last run is never closed inside the loop, so it is emitted here: in the example, B
        // gets 1 knowledge point and 3-2=1 subject.
        ChapterCount chapterCount = new ChapterCount();
        chapterCount.setName(chaptername);
        chapterCount.setChapterid(chapterid);
        chapterCount.setKnowledge_count(knowledges.size());
        chapterCount.setSubject_count(collections.size() - startList);
        chapters.add(chapterCount);
        collectionAdapter.setData(chapters);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both shicao() and the chapter click use request code 1, so returning from either screen
        // recounts the shicao entry and reloads the list.
        if (requestCode == 1) {
            if (category == 1) {
                onFailure2();
            } else {
                hideShicaoEntry();
            }
            // A new task is created each time because an AsyncTask instance can be executed only
            // once.
            new CollectionLoadTask().execute();
        }

    }

    /**
     * 加载所选分类的收藏数据
     */
    @Override
    protected void loadExamData(int category, String categoryTitle) {
        super.loadExamData(category, categoryTitle);
        // The background query reads the category field, not this parameter, so the field must be
        // updated before the task starts.
        this.category = category;
        if (category == 1) {
            onFailure2();
        } else {
            hideShicaoEntry();
        }
        new CollectionLoadTask().execute();
    }

    @Override
    protected String getTitleText() {
        return "收藏夹-";
    }

    /**
     * Counts are read on the calling thread. The entry is shown only when at least one shicao
     * subject is stored, and both counts are narrowed to int for the format strings.
     */
    protected void onFailure2() {
        recordDb = RecordDBController.getInstance(CollectionListActivity.this);
        long subjectCount = recordDb.countShicaoSubject();
        if (subjectCount > 0) {
            llShicao.setVisibility(View.VISIBLE);
            long knowledgeCount = recordDb.countShicaoSubjectForKnowledge();
            shicaoNum.setText(getString(R.string.item_shoucang_list_sub, (int) subjectCount));
            shicaoKnowledgeNum.setText(getString(R.string.item_shoucang_list_kno, (int) knowledgeCount));
        } else {
            llShicao.setVisibility(View.GONE);
        }
    }

    protected void hideShicaoEntry() {
        llShicao.setVisibility(View.GONE);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

            MobclickAgent.onEvent(getActivityContext(),
                    "click111");
            Log.d("test123321", collections.toString());

            StatsTracker.getInstance()
                    .trackEvent(getActivityContext(), "收藏夾_列表");
            Intent mIntent = new Intent(CollectionListActivity.this,
                    ExamDetailActivity.class);
            // The clicked position indexes chapters, the list last handed to the adapter, so the
            // row and the chapter match.
            mIntent.putExtra("chapterid", chapters.get(position).getChapterid());
            mIntent.putExtra("isCollection", true);
            mIntent.putExtra("isagain", true);
            mIntent.putExtra("title", chapters.get(position).getName());
            startActivityForResult(mIntent, 1);
            getActivityContext().overridePendingTransition(0, 0);
        }
    };

    class CollectionLoadTask extends AsyncTask<Integer, Integer, List<Collection>> {

        @Override
        protected List<Collection> doInBackground(Integer... params) {
            return queryCollections(params);
        }

        @Override
        protected void onPostExecute(List<Collection> collections) {
            showCollections(collections);
        }

        /**
         * Runs on the worker thread and assigns both the collections and recordDb fields as a side
         * effect of returning the list.
         */
        protected List<Collection> queryCollections(Integer... params) {
            recordDb = RecordDBController.getInstance(CollectionListActivity.this.context);
            collections = recordDb.queryCollections(category);
            return collections;
        }

        /**
         * Runs on the main thread with the query result. Records with a null chapter name are
         * removed because groupChapters calls equals on chapter names.
         */
        protected void showCollections(List<Collection> collections1) {
            super.onPostExecute(collections1);
            List<Collection> collections2 = new ArrayList<>();
            for (int i = 0; i < collections1.size(); i++) {
                if (null != collections1.get(i).getChaptername()) {
                    collections2.add(collections1.get(i));
                }
            }
            if (collections2.size() > 0) {
                collection_ll_noshoucang.setVisibility(View.GONE);
                groupChapters(collections2);
            } else {
                // When nothing remains, the adapter is emptied so chapters from an earlier load
                // are not shown, and the empty-state view appears.
                collectionAdapter.clearItems();
                collection_ll_noshoucang.setVisibility(View.VISIBLE);
            }
        }
    }

}
