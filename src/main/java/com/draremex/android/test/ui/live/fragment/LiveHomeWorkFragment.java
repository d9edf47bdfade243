/*
 * Lists the papers for one paper number in the live room. setPaperNo stores the number. Each
 * onResume with a non-empty number queries the cloud Paper class in the background, and a
 * successful result is handed to a KhzyListAdapter and shown in listview. The title bar is hidden.
 */
package com.draremex.android.test.ui.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.draremex.android.test.R;
import com.draremex.android.test.adapter.KhzyListAdapter;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.domain.Paper;
import com.draremex.android.test.domain.YhjfInfo;
import com.draremex.android.test.view.TitleBar;

import java.util.List;

public class LiveHomeWorkFragment extends BaseFragment {

    @Bind(R.id.tb)
    TitleBar tb;
    @Bind(R.id.listview)
    ListView listview;


    private KhzyListAdapter adapter;
    private List<Paper> papers;
    private String paperNo;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_home_work, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        tb.setVisibility(View.GONE);
        // Created once here and reused by every query result, so initView must run before the
        // first callback.
        adapter = new KhzyListAdapter(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(paperNo)) {
            getFragmentName();
        }
    }

    /**
     * Matches bianhao exactly, sorts by order ascending and fetches the testpaper pointer with
     * each result; on error the list keeps its previous contents.
     */
    private void getFragmentName() {
        AVQuery<Paper> query = YhjfInfo.getQuery(Paper.class);
        query.whereEqualTo("bianhao", paperNo);
        query.orderByAscending("order");
        query.include("testpaper");
        query.findInBackground(new FindCallback<Paper>() {
            @Override
            public void done(List<Paper> list, AVException e) {
                if (e == null) {
                    papers = list;
                    adapter.setData(papers);
                    listview.setAdapter(adapter);
                }
            }
        });
    }


    /**
     * Only returns paperNo, which is null until setPaperNo is called.
     */
    public String initSessionHelper() {
        return paperNo;
    }

    public void setPaperNo(String paperNo) {
        this.paperNo = paperNo;
    }

}
