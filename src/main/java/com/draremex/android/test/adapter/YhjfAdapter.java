/*
 * Drives an expandable list in which each group is a YhjfInfo and its children are the YhjfBuyInfo
 * entries from its getPaper list. Group rows show titles, a countdown to the group's end time, and
 * a bought/not-bought badge that starts login or payment. They also hold a collapsible detail
 * panel whose state lives in the info's isopen and isclick flags. Child rows open a report or exam
 * screen when their group is bought. Otherwise they show a toast and set isopen, so the refresh
 * that follows draws the group's details expanded.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.downloader.db.RecordDBController;

import com.bumptech.glide.Glide;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.AppHelper;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.base.utils.ToastUtils;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.domain.YhjfBuyInfo;
import com.draremex.android.test.domain.YhjfInfo;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.pay.PayDetailActivityForYhjf;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForKhzy;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForMulit;
import com.draremex.android.test.ui.tii.activity.ReportActivityForThlx;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 真题分组及其试卷的可展开列表适配器
 */
public class YhjfAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private final Context context;
    /**
     * The list is owned here, but its YhjfInfo elements are the caller's objects, so flag changes
     * made by clicks also show on those objects.
     */
    private List<YhjfInfo> infos = new ArrayList<>();

    public YhjfAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Clear-then-add replaces all groups, and notifyDataSetChanged makes the list rebind every
     * visible row.
     */
    public void setInfos(List<YhjfInfo> results) {
        this.infos.clear();
        infos.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int arg0, int arg1) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return infos.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group needs a non-null paper list; its size is the child count.
        return infos.get(groupPosition).getPaper().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return infos.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return infos.get(groupPosition).getPaper().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is just its position, so ids repeat across groups; hasStableIds returning
        // false keeps the list from relying on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // Reused rows carry their GroupHolder in the tag set below, so the view lookups run only
        // when a row is first inflated.
        if (convertView != null) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.group_item_yhjf, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }
        final YhjfInfo info = infos.get(groupPosition);
        Date finishDate = DateUtils.parseDate(info.getEndtime());
        // Milliseconds left until the end time; the value is negative once that time has passed.
        long time = finishDate.getTime() - new Date().getTime();
        // The units are split out with division and remainder. For 90,061,000 ms left: day = 1;
        // hour = 3,661,000 / 3,600,000 = 1; minute = 61,000 / 60,000 = 1.
        long day = time / (1000 * 60 * 60 * 24);
        long hour = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (time % (1000 * 60 * 60)) / (1000 * 60);
        long second = (time % (1000 * 60)) / (1000);
        DateUtils.parseDate(time + "");
        AppHelper.setHtmlText(context, holder.tv_yhjf_title, info.getName());
        holder.tv_yhjf_right_title.setText(info.getRighttitle());
        holder.tv_yhjf_vice_title.setText(info.getSubtitle());
        // Only days, hours and minutes are shown. Each number is wrapped in a font tag so
        // Html.fromHtml draws it in the highlight colour.
        holder.tvRemainderDay.setText(Html.fromHtml("距离机密真题销毁还剩:<font color=#ff5a00>"
                + day + "</font>天<font color=#ff5a00>" + hour + "</font>小时<font color=#ff5a00>" + minute +
				"</font>分"));

        // The badge image follows isbuy, and the same view is the buy button below.
        if (info.isbuy()) {
            holder.ivIsbuy.setImageResource(R.drawable.iv_already_buy);
        } else {
            holder.ivIsbuy.setImageResource(R.drawable.iv_no_buy);
        }
        // The first group hides the top view and the last group shows it.
        if (groupPosition == 0) {
            holder.top.setVisibility(View.GONE);
        } else if (groupPosition == infos.size() - 1) {
            holder.top.setVisibility(View.VISIBLE);
        }
        // The open case expands the detail panel; otherwise it is shown collapsed and the next
        // click expands it.
        if (info.isopen()) {
            info.setIsopen(true);
            info.setIsclick(true);
            holder.ll_open_page.setVisibility(View.VISIBLE);
            holder.tv_details_of_the_introduction.setText("收起详情介绍");
            holder.iv_isopen_details.setImageResource(R.drawable.iv_open_details_page);
        } else {
            // Every bind resets isclick to true. A panel that was expanded only by clicking, with
            // isopen unset, is therefore drawn collapsed on the next rebind.
            info.setIsclick(true);
            holder.ll_open_page.setVisibility(View.GONE);
            holder.tv_details_of_the_introduction.setText("展开详情介绍");
            holder.iv_isopen_details.setImageResource(R.drawable.iv_close_details_page);
        }

        // The panel toggle. If isopen was set, the first click clears both flags and falls into
        // the collapse branch. Otherwise isclick alternates: true means expand and then set it
        // false, false means collapse and then set it true. Example: a closed group expands on
        // click 1 and collapses on click 2.
        holder.rl_open_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.isopen()) {
                    info.setIsclick(false);
                    info.setIsopen(false);
                }
                if (info.isclick()) {
                    holder.ll_open_page.setVisibility(View.VISIBLE);
                    holder.tv_details_of_the_introduction.setText("收起详情介绍");
                    holder.iv_isopen_details.setImageResource(R.drawable.iv_open_details_page);
                    info.setIsclick(false);
                } else {
                    holder.ll_open_page.setVisibility(View.GONE);
                    holder.tv_details_of_the_introduction.setText("展开详情介绍");
                    holder.iv_isopen_details.setImageResource(R.drawable.iv_close_details_page);
                    info.setIsclick(true);
                }
            }
        });

        holder.ivIsbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no signed-in user, the login screen opens and receives the group position.
                // A signed-in user tapping an already bought group gets no action.
                if (User.getCurrentUser() == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("position", groupPosition);
                    context.startActivity(intent);
                } else {
                    if (!(info.isbuy())) {
                        // Two analytics events are recorded before the payment screen opens.
                        MobclickAgent.onEvent(context, "click318");
                        StatsTracker.getInstance().onEvent(context, "真题实录_购买");
                        Intent intent = new Intent(context, PayDetailActivityForYhjf.class);
                        intent.putExtra("name", infos.get(groupPosition).getRighttitle());
                        // The price is divided by 100.0 and sent as a double; for example, 1990 is
                        // sent as 19.9.
                        intent.putExtra("price", infos.get(groupPosition).getPrice() / 100.0);
                        intent.putExtra("objectid", infos.get(groupPosition).getObjectId());
                        // spid is added only for a non-null, non-empty live course value; isCourse
                        // is always added.
                        if (infos.get(groupPosition).getLiveCourse() != null && !infos.get(groupPosition)
                                .getLiveCourse().equals("")) {
                            intent.putExtra("spid", infos.get(groupPosition).getLiveCourse());
                        }
                        intent.putExtra("isCourse", infos.get(groupPosition).getIsCourse());
                        context.startActivity(intent);
                    }
                }

            }
        });

        return convertView;
    }

    /**
     * The fields are package-private so the binder class in the same package can assign them. The
     * constructor fills all of them through ButterKnife.
     */
    static class GroupHolder {
        @Bind(R.id.tv_remainder_day)
        TextView tvRemainderDay;
        @Bind(R.id.ll_open_page)
        LinearLayout ll_open_page;
        @Bind(R.id.tv_yhjf_vice_title)
        TextView tv_yhjf_vice_title;
        @Bind(R.id.tv_details_of_the_introduction)
        TextView tv_details_of_the_introduction;
        @Bind(R.id.iv_isopen_details)
        ImageView iv_isopen_details;
        @Bind(R.id.rl_open_details)
        RelativeLayout rl_open_details;
        @Bind(R.id.tv_yhjf_right_title)
        TextView tv_yhjf_right_title;
        @Bind(R.id.ll_upper_part)
        LinearLayout llUpperPart;
        @Bind(R.id.tv_yhjf_title)
        TextView tv_yhjf_title;
        @Bind(R.id.iv_isbuy)
        ImageView ivIsbuy;
        @Bind(R.id.top)
        View top;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView != null) {
            holder = (ChildHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.child_item_yhjf, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }

        // The bought state comes from the parent group, so all children of a group unlock
        // together.
        final YhjfInfo info = infos.get(groupPosition);
        final YhjfBuyInfo buyInfo = infos.get(groupPosition).getPaper().get(childPosition);

        if (info.isbuy()) {// 已经购买课程
            // A bought group gets a white background with the can-do icon; an unbought one gets
            // light grey with the disabled icon.
            holder.ll_child_layout.setBackgroundColor(Color.parseColor("#ffffff"));
            holder.iv_to_do_test.setImageResource(R.drawable.iv_cando_test);
        } else { // 未购买课程
            holder.ll_child_layout.setBackgroundColor(Color.parseColor("#f0f0f0"));
            holder.iv_to_do_test.setImageResource(R.drawable.iv_donot_do_test);
        }
        final YhjfBuyInfo paperInfo = infos.get(groupPosition).getPaper().get(childPosition);
        // Text is set only for a non-null entry. An image loads only when a pic exists, so a
        // reused row without a pic keeps its earlier image.
        if (buyInfo != null) {
            holder.tv_title.setText(buyInfo.getName());
            holder.tv_content.setText(buyInfo.getContent());
            if (buyInfo.getPic() != null) {
                Glide.with(context).load(buyInfo.getPic().getUrl()).into(holder.iv_imageview);
            }
        }
        holder.ll_to_do_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isbuy at click time, so a purchase recorded on the info object takes
                // effect without rebinding the row.
                if (info.isbuy()) { // 已经购买课程

                    String type = buyInfo.getType();// 购买课程的类型

                    // For type 1, if the local record database holds an entry for this paper id,
                    // the report screen opens with isReport true. Otherwise the exam detail screen
                    // opens.
                    if (type.equals("1")) {

                        RecordDBController instance = RecordDBController.getInstance(context);
                        if (instance.queryPaperForLById(buyInfo.getPaper()) != null) {
                            Intent intent = new Intent(context, ReportActivityForThlx.class);
                            intent.putExtra("paperid", buyInfo.getPaper());
                            intent.putExtra("isReport", true);
                            intent.putExtra("title", buyInfo.getName());
                            intent.putExtra("category", "yhjf");
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, ExamDetailActivityForKhzy.class);
                            intent.putExtra("paperid", buyInfo.getPaper());
                            intent.putExtra("title", buyInfo.getName());
                            intent.putExtra("category", "yhjf");
                            context.startActivity(intent);
                        }

                    } else if (type.equals("2")) {
                        Intent intent = new Intent(context, ExamDetailActivityForMulit.class);
                        intent.putExtra("kemu", buyInfo.getPaper());
                        intent.putExtra("title", buyInfo.getName());
                        intent.putExtra("ispass", true);
                        context.startActivity(intent);
                    }
                } else { // 未购买课程
                    ToastUtils.showToast(context, "未购买课程,请先去购买课程");
                    // Setting isopen and refreshing makes getGroupView draw this group's detail
                    // panel expanded beside the toast.
                    info.setIsopen(true);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the child row views so that reused rows skip the lookups; the constructor binds them
     * all through ButterKnife.
     */
    static class ChildHolder {

        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_content)
        TextView tv_content;
        @Bind(R.id.iv_imageview)
        ImageView iv_imageview;
        @Bind(R.id.iv_to_do_test)
        ImageView iv_to_do_test;
        @Bind(R.id.ll_child_layout)
        LinearLayout ll_child_layout;
        @Bind(R.id.ll_to_do_test)
        LinearLayout ll_to_do_test;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens a connection to a fixed address and returns the Date response header in milliseconds
     * since the epoch, per URLConnection.getDate, which gives 0 when the header is absent.
     * onPostExecute adds nothing beyond the base behaviour.
     */
    public class NetworkCheckTask extends AsyncTask<String, Integer, Long> {
        // 读取响应头中的服务器时间
        @Override
        protected Long doInBackground(String... params) {
            URL url = null;
            URLConnection uc = null;
            try {
                url = new URL("http://www.baidu.com");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                uc = url.openConnection();
                uc.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return uc.getDate();
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
        }
    }
}
