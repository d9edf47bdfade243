/*
 * Lists PassGroup rows that all use one shared layout, and each row's type decides which part of
 * it is visible: a section title, one pass on the left, two passes side by side, or a button.
 * getView keeps a ChildHoder in each view's tag, switches the visibility of the title bar, the
 * pass container and the button by type, then calls bindFirstPass, bindSecondPass or bindButton to
 * fill in the data. Each of those bind methods stores a Pass as the clicked view's tag and
 * attaches the one shared clickListener. On a click, that listener logs an analytics event chosen
 * by viewType and hands the Pass fields to the activity's openPassTarget. setActivity must
 * therefore be called before any tap reaches the listener.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Pass;
import com.draremex.android.test.domain.PassGroup;
import com.draremex.android.test.ui.tii.activity.PassListActivityForNew;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.PassCircle;
import com.draremex.android.test.view.PinnedSectionListView;
import com.draremex.android.test.view.pass.Pass_title;
import com.umeng.analytics.MobclickAgent;

public class PassCircleAdapterForNew2 extends BaseListAdapter2<PassGroup>
        implements PinnedSectionListView.PinnedSectionListAdapter {

    private static Pass_title passTitle;
    /**
     * Holds the holder of whichever row getView handled last. Each call overwrites it.
     */
    private ChildHoder childHolder;
    private PassListActivityForNew activity;
    /**
     * Selects the analytics event id logged on a click: 0 gives one id, 1 a second, and any other
     * value a third.
     */
    private int viewType = 0;

    public PassCircleAdapterForNew2(Context context) {
        super(context);

    }

    /*
     * 1 for parent（pass_title）
     * 2 for a single pass, shown on the left
     * 3 for two passes, left and right
     * 4 for button
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        PassGroup item = getItemAt(position);
        // The same type drives both getItemViewType and the switch below.
        int type = item.getType();

        if (view == null) {

            // Every row type inflates the same pass_children_item layout with no parent, so each
            // case shows or hides the sections it needs.
            view = inflater.inflate(R.layout.pass_children_item, null);
            childHolder = new ChildHoder(view);
            view.setTag(childHolder);

        } else {
            childHolder = (ChildHoder) view.getTag();
        }

        switch (type) {
            case 1:

                // A title row shows only the title bar, set to the group name.
                childHolder.passItemBt.setVisibility(View.GONE);
                childHolder.ll.setVisibility(View.GONE);
                childHolder.pass_item_ll_title.setVisibility(View.VISIBLE);

                childHolder.pass_item_tv_title.setText(item.getName());

                break;
            case 2://只有一个Pass

                // A single-pass row hides ll2 so that only the left slot shows. The pass list must
                // hold at least one Pass, or get(0) throws.
                childHolder.ll.setVisibility(View.VISIBLE);
                childHolder.pass_item_ll_title.setVisibility(View.GONE);
                childHolder.passItemBt.setVisibility(View.GONE);
                childHolder.iv_guanka.setVisibility(View.GONE);
                childHolder.ll2.setVisibility(View.GONE);
                Pass infos = item.getPasslist().get(0);


                bindFirstPass(childHolder, infos);
                break;
            case 3://两个Pass-普通的pass_children_item

                childHolder.pass_item_ll_title.setVisibility(View.GONE);
                childHolder.ll.setVisibility(View.VISIBLE);
                childHolder.passItemBt.setVisibility(View.GONE);
                childHolder.iv_guanka.setVisibility(View.GONE);

                // A two-pass row needs at least two entries in the pass list, because indexes 0
                // and 1 are both read.
                childHolder.ll2.setVisibility(View.VISIBLE);
                // 第一个pass
                Pass infos1 = item.getPasslist().get(0);

                bindFirstPass(childHolder, infos1);

                Pass infos2 = item.getPasslist().get(1);

                bindSecondPass(childHolder, infos2);

                break;
            case 4://按钮
                childHolder.pass_item_ll_title.setVisibility(View.GONE);
                childHolder.passItemBt.setVisibility(View.VISIBLE);
                childHolder.ll.setVisibility(View.GONE);
                // A button row hides the pass container and shows the button together with
                // iv_guanka.
                childHolder.iv_guanka.setVisibility(View.VISIBLE);
                bindButton(childHolder, item);
                break;
            default:
                // Any other type leaves the row as it was inflated or recycled.
                break;
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView only hands back convertViews of the same type. Types 1 to 4 stay below the
        // count of 6 reported by getViewTypeCount.
        return getItemAt(position).getType();
    }

    @Override
    public boolean isItemViewTypePinned(int position) {
        // Pinning depends only on the position: only position 1 is pinned, whatever its type.
        return position == 1;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    static class ChildHoder extends BaseViewHolder {

        //第一个

        @Bind(R.id.passcircle1)
        PassCircle passcircle1;
        @Bind(R.id.pass_item_iv_lock1)
        ImageView passItemIvLock1;
        @Bind(R.id.pass_item_tv_right1)
        TextView passItemTvRight1;
        @Bind(R.id.pass_item_tv_wrong1)
        TextView passItemTvWrong1;
        @Bind(R.id.pass_item_done_ll1)
        LinearLayout passItemDoneLl1;
        @Bind(R.id.pass_item_tv_name1)
        TextView passItemTvName1;
        @Bind(R.id.ll1)
        LinearLayout ll1;

        //第二个
        @Bind(R.id.passcircle2)
        PassCircle passcircle2;
        @Bind(R.id.pass_item_iv_lock2)
        ImageView passItemIvLock2;
        @Bind(R.id.pass_item_tv_right2)
        TextView passItemTvRight2;
        @Bind(R.id.pass_item_tv_wrong2)
        TextView passItemTvWrong2;
        @Bind(R.id.pass_item_done_ll2)
        LinearLayout passItemDoneLl2;
        @Bind(R.id.pass_item_tv_name2)
        TextView passItemTvName2;

        @Bind(R.id.ll)
        LinearLayout ll;

        @Bind(R.id.ll2)
        LinearLayout ll2;

        @Bind(R.id.pass_item_bt)
        Button passItemBt;

        @Bind(R.id.iv_guanka)
        ImageView iv_guanka;

        @Bind(R.id.pass_item_ll_title)
        LinearLayout pass_item_ll_title;
        @Bind(R.id.pass_item_tv_title)
        TextView pass_item_tv_title;

        public ChildHoder(View view) {
            super(view);
        }
    }

    /**
     * Shared by both pass circles and the button. The clicked view's tag must be a Pass, which the
     * bind methods guarantee.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (viewType == 0) {
                MobclickAgent.onEvent(activity, "click152");

            } else if (viewType == 1) {
                MobclickAgent.onEvent(activity, "click161");
            } else {
                MobclickAgent.onEvent(activity, "click170");
            }

            // When the tag comes from bindButton, the subject was never set on that Pass.
            Pass passInfo = (Pass) v.getTag();
            activity.openPassTarget(passInfo.getIndexId(),
                    passInfo.getStyle(), passInfo.getSubject(), passInfo.getName());
        }
    };

    //按钮item
    private void bindButton(ChildHoder holder, PassGroup item) {
        // Builds a Pass from group fields so the button can reuse the circles' listener. Its index
        // id comes from getIndexidforbt.
        Pass passInfo = new Pass();
        passInfo.setIndexId(item.getIndexidforbt());
        passInfo.setStyle(item.getStyle());
        passInfo.setName(item.getName());
        holder.passItemBt.setTag(passInfo);
        holder.passItemBt.setOnClickListener(clickListener);
        holder.passItemBt.setText(item.getName());
    }

    //左边item
    private void bindFirstPass(ChildHoder holder, Pass item) {

        // The style drives three things: the circle's look, the right/wrong panel, and the lock
        // icon. For example, style 1 shows the panel and hides the lock, style 3 hides the panel
        // and shows the lock, and style 2 hides both.
        holder.passcircle1.setStyle(item.getStyle());
        holder.passcircle1.setText(item.getName());

        // The label is the subject followed by the exam count in brackets.
        holder.passItemTvName1.setText(item.getSubject() + "【共" + item.getExamCount() + "题】");

        if (item.getStyle() == 1) {
            holder.passItemDoneLl1.setVisibility(View.VISIBLE);
            // Right and wrong counts are filled in through the string resources, so the wording
            // comes from those formats.
            holder.passItemTvRight1.setText(formatString(R.string.pass_item_right, item.getRight()));
            holder.passItemTvWrong1.setText(formatString(R.string.pass_item_wrong, item.getWrong()));

        } else {
            holder.passItemDoneLl1.setVisibility(View.GONE);
        }

        if (item.getStyle() == 3) {
            holder.passItemIvLock1.setVisibility(View.VISIBLE);
        } else {
            holder.passItemIvLock1.setVisibility(View.GONE);
        }

        // Tagging the Pass lets clickListener recover it without knowing the row position.
        holder.passcircle1.setTag(item);
        holder.passcircle1.setOnClickListener(clickListener);
    }

    //右边item
    private void bindSecondPass(ChildHoder holder, Pass item) {

        holder.passcircle2.setStyle(item.getStyle());
        holder.passcircle2.setText(item.getName());
        holder.passItemTvName2.setText(item.getSubject() + "【共" + item.getExamCount() + "题】");

        if (item.getStyle() == 1) {
            holder.passItemDoneLl2.setVisibility(View.VISIBLE);
            holder.passItemTvRight2.setText(formatString(R.string.pass_item_right, item.getRight()));
            holder.passItemTvWrong2.setText(formatString(R.string.pass_item_wrong, item.getWrong()));

        } else {
            holder.passItemDoneLl2.setVisibility(View.GONE);
        }

        if (item.getStyle() == 3) {
            holder.passItemIvLock2.setVisibility(View.VISIBLE);
        } else {
            holder.passItemIvLock2.setVisibility(View.GONE);
        }

        holder.passcircle2.setTag(item);
        holder.passcircle2.setOnClickListener(clickListener);
    }


    /**
     * Required before clicks. The activity is both the analytics context and the receiver of
     * openPassTarget.
     */
    public void setActivity(PassListActivityForNew activity) {
        this.activity = activity;
    }

    /**
     * Changes only which analytics event id the next clicks log.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

}
