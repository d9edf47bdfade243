/*
 * Shows the locally stored video collection as an expandable list grouped by course name. In
 * initListeners the activity reads every saved ShicaoKecheng from RecordDBController and splits
 * them into CourseCatalog groups. It then hands the groups to CollectionListAdapter and expands
 * each group. Tapping a child opens ShicaoVodAutoActivity with that item when a user is present.
 * Otherwise it shows a login toast and opens LoginActivity.
 */
package com.draremex.android.test.ui.shicao.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.draremex.android.test.R;
import com.draremex.android.test.adapter.CollectionListAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.base.utils.PreferenceUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.CourseCatalog;
import com.draremex.android.test.domain.ShicaoKecheng;
import com.draremex.android.test.ui.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class ShicaoCollectionListActivity extends BaseTitleActivity {

    @Bind(R.id.expandablelistview)
    ExpandableListView expandablelistview;
    private Context context;
    private RecordDBController dbController;
    private String biaohao;
    /**
     * Built once in initListeners and read by the child-click listener, using the same positions
     * the adapter shows.
     */
    private List<CourseCatalog> groups = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shicaodetail);
    }

    @Override
    protected void initData() {
        super.initData();
        tb.showSettingTitle();
        tb.setTitle("视频收藏");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        context = this;
        biaohao = this.getIntent().getStringExtra("biaohao");
        expandablelistview.setGroupIndicator(null);
        // Returning true consumes group clicks, so the groups expanded below cannot be collapsed
        // by tapping.
        expandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        expandablelistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (getOrCreateUser() != null) {
                    Intent intent = new Intent(ShicaoCollectionListActivity.this, ShicaoVodAutoActivity.class);
                    ShicaoKecheng shicaoKecheng = groups.get(groupPosition).getShicaokecheng_lList().get(childPosition);
                    intent.putExtra("kecheng",shicaoKecheng);
                    // Per-item counter keyed by "shicaokecheng" plus the item number: any stored
                    // value below 2 is overwritten with 1, while 2 or more is left as it is.
                    int count = PreferenceUtils.getInstance(context).getInt("shicaokecheng"+shicaoKecheng.getBianhao());
                    if(count<2){
                        PreferenceUtils.getInstance(context).putInt("shicaokecheng"+shicaoKecheng.getBianhao(),1);
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showCenterToast(getActivityContext(),"请先登录",0);
                    openActivity(LoginActivity.class);
                }
                // Returning false leaves the click unconsumed even after the next screen has been
                // started.
                return false;
            }
        });
        dbController = RecordDBController.getInstance(this);

        List<ShicaoKecheng> children = new ArrayList<>();
        List<ShicaoKecheng> all = dbController.queryShicaokechengByAll();
        // With no stored items no adapter is set and the list stays empty.
        if(all!=null&&all.size()>0){
            String kechengName = all.get(0).getKechengname();
            // Groups by runs of equal kechengname in query order, not by distinct names: names A,
            // A, B, A give three groups, A(2), B(1) and A(1).
            for(int i=0;i<all.size();i++){
                String kechengName2 = all.get(i).getKechengname();
                if(kechengName.equals(kechengName2)){
                    //模块相同则添加点播
                    children.add(all.get(i));
                }else{
                    //反之加载新模块
                    CourseCatalog catalog1 = new CourseCatalog();
                    catalog1.setName(kechengName);
                    catalog1.setShicaokecheng_lList(children);
                    // A fresh list is needed because the finished catalog keeps a reference to the
                    // old one.
                    children = new ArrayList<>();
                    groups.add(catalog1);
                    children.add(all.get(i));
                    kechengName = kechengName2;
                }
            }
            // The loop only closes a group when the name changes, so the last run is added here.
            CourseCatalog catalog1 = new CourseCatalog();
            catalog1.setName(kechengName);
            catalog1.setShicaokecheng_lList(children);
            groups.add(catalog1);
            CollectionListAdapter adapter = new CollectionListAdapter(context, groups);
            expandablelistview.setAdapter(adapter);
            for (int i = 0; i < groups.size(); i++) {
                expandablelistview.expandGroup(i);
            }
        }


    }
}
