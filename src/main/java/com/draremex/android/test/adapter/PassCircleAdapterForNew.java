/*
 * Feeds an expandable list in which each group is a PassGroup2 and each child is a layout row
 * built from that group's passes. Every full run of three passes becomes two rows: one with a
 * single circle, then one with two circles. Any leftover one or two passes make one more row, and
 * a button row follows unless the group name contains "空". getChildrenCount and getChildView must
 * use the same arithmetic, so that every child position the list asks for maps to a row kind. The
 * bind helpers store each shown Pass as the tag of its clickable view, and the shared
 * clickListener reads it back, logs an analytics event chosen by stage and asks PassListActivity
 * to open that pass.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Pass;
import com.draremex.android.test.domain.PassGroup2;
import com.draremex.android.test.ui.tii.activity.PassListActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.PassCircle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PassCircleAdapterForNew extends BaseExpandableListAdapter {
private Context context;
private LayoutInflater inflater;
private List<PassGroup2> groups = new ArrayList<>();
PassListActivity activity;
/**
 * Chooses which analytics event a click logs: 0 and 1 each have their own event id, and every
 * other value shares a third one.
 */
private int stage;
/**
 * Shared by every circle and button. It casts the clicked view's tag to Pass, and each bind helper
 * sets that tag in the same step as it attaches this listener.
 */
View.OnClickListener clickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
        if (stage == 0) {
            MobclickAgent.onEvent(activity, "click152"); // 统计点击次数数据
        } else if (stage == 1) {
            MobclickAgent.onEvent(activity, "click161"); // 统计点击次数数据
        } else {
            MobclickAgent.onEvent(activity, "click170"); // 统计点击次数数据
        }
        Pass pass = (Pass) v.getTag();
        activity.openPassTarget(pass.getIndexId(), pass.getStyle(),
                pass.getSubject(), pass.getName());
    }
};

/**
 * The inflater is made once from the given context and reused for every group and child view. The
 * given list is held by reference.
 */
public PassCircleAdapterForNew(Context context, List<PassGroup2> groups,
        PassListActivity activity, int stage) {
    this.context = context;
    this.groups = groups;
    this.activity = activity;
    this.stage = stage;
    inflater = LayoutInflater.from(context);
}

@Override
public int getGroupCount() {
    return groups.size();
}

/**
 * Worked example: 7 passes give (7 / 3) * 2 = 4 rows for the two full triples. The remainder 1
 * adds a leftover row, and a name without "空" adds the button row, for a total of 6. With 6 passes
 * and a "空" name the total is just 4.
 */
@Override
public int getChildrenCount(int groupPosition) {
    PassGroup2 group = groups.get(groupPosition);
    int count = 0;
    int size = group.getPasses().size();
    count += (size / 3) * 2;
    if (size % 3 == 0) {

    } else {
        count += 1;
    }
    if (group.getName().contains("空")) {
    } else {
        count += 1; // 这个是按钮
    }
    return count;
}

@Override
public Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
}

@Override
public Object getChild(int groupPosition, int childPosition) {
    Pass p = groups.get(groupPosition).getPasses().get(childPosition);
    return p;
}

/**
 * Every group and child reports id 0, so ids carry no identity, and hasStableIds returning false
 * matches that.
 */
@Override
public long getGroupId(int groupPosition) {
    return 0;
}

@Override
public long getChildId(int groupPosition, int childPosition) {
    return 0;
}

@Override
public boolean hasStableIds() {
    return false;
}

/**
 * A recycled convertView brings its GroupHolder in the tag. Otherwise pass_parent_item is inflated
 * and its title view is cached once.
 */
@Override
public View getGroupView(int groupPosition, boolean isExpanded,
        View convertView, ViewGroup parent) {
    GroupHolder groupHolder;
    if (convertView == null) {
        groupHolder = new GroupHolder();
        convertView = inflater.inflate(R.layout.pass_parent_item, null);
        groupHolder.titleView = (TextView) convertView.findViewById(R.id.pass_item_tv_title);
        convertView.setTag(groupHolder);
    } else {
        groupHolder = (GroupHolder) convertView.getTag();
    }
    PassGroup2 group = groups.get(groupPosition);
    String name = group.getName();
    String juanTitle = "";
    String juanContent = "";
    // The title is the text before '#' only when the name lacks "空" and splits on '#' into exactly
    // two parts. For example, "A#B" shows "A", while "A#B#C" or a name with no '#' shows an empty
    // title.
    if (name.contains("空")) {
        juanTitle = "";
        juanContent = "";
    } else {
        if (name.contains("#")) {
            String[] split = name.split("#");
            if (split.length == 2) {
                juanTitle = split[0].toString();
                juanContent = split[1].toString();
            } else {
                juanTitle = "";
                juanContent = "";
            }
        }
    }
    groupHolder.titleView.setText(juanTitle);
    return convertView;
}

/**
 * Works out from childPosition which of three row kinds to show: a circle row, the leftover row,
 * or the button row. Each branch resets the visibility of ll, passItemBt and iv_guanka, so a
 * recycled row does not keep a stale layout.
 */
@Override
public View getChildView(int groupPosition, int childPosition,
        boolean isLastChild, View convertView, ViewGroup parent) {
    ChildHoder hoder;
    if (convertView == null) {
        convertView = inflater.inflate(R.layout.pass_children_item, null);
        hoder = new ChildHoder(convertView);
        convertView.setTag(hoder);
    } else {
        hoder = (ChildHoder) convertView.getTag();
    }
    PassGroup2 group = groups.get(groupPosition);
    int size = group.getPasses().size();
    // sizeCircle counts the rows made from full triples of passes, and sizeLinear is the count of
    // leftover passes (0, 1 or 2).
    int sizeCircle = (size / 3) * 2;
    int sizeLinear = size % 3;
    if (childPosition <= (sizeCircle - 1)) {
        hoder.ll.setVisibility(View.VISIBLE);
        hoder.passItemBt.setVisibility(View.GONE);
        hoder.iv_guanka.setVisibility(View.GONE);
        int passCount = 0;
        // Within triple k, even row 2k shows pass 3k alone, and odd row 2k+1 shows passes 3k+1 and
        // 3k+2. For example, childPosition 3 gives passCount 3 * 1 + 1 = 4 in the first circle and
        // pass 5 in the second.
        if (childPosition % 2 == 0) {
            passCount = 3 * (childPosition / 2);
            hoder.ll2.setVisibility(View.GONE);
        } else {
            passCount = 3 * (childPosition / 2) + 1;
            hoder.ll2.setVisibility(View.VISIBLE);
            Pass p1 = group.getPasses().get(passCount + 1);
            bindPassCircle2(hoder, p1);
        }
        Pass p = group.getPasses().get(passCount);
        bindPassCircle1(hoder, p);
    } else if (childPosition == sizeCircle) {
        if (sizeLinear == 0) {
            bindPassButton(hoder, groups.get(groupPosition));
            hoder.ll.setVisibility(View.GONE);
            hoder.passItemBt.setVisibility(View.VISIBLE);
            hoder.iv_guanka.setVisibility(View.VISIBLE);
        } else {
            hoder.iv_guanka.setVisibility(View.GONE);
            hoder.passItemBt.setVisibility(View.GONE);
            hoder.ll.setVisibility(View.VISIBLE);
            if (sizeLinear == 1) {
                hoder.ll2.setVisibility(View.GONE);
                int sizez = group.getPasses().size();
                Pass p = group.getPasses().get(sizez - 1);
                bindPassCircle1(hoder, p);
            } else {
                hoder.ll2.setVisibility(View.VISIBLE);
                int sizez = group.getPasses().size();
                // Example: with 5 passes, sizeCircle is 2 and 6 < 2 is false, so sizeCircle2 is 5
                // and the row binds passes 3 and 4, the two leftovers.
                int sizeCircle2 = (sizez + 1) < sizeCircle ? sizez - 1 : sizez;
                Pass p1 = group.getPasses().get(sizeCircle2 - 2);
                bindPassCircle1(hoder, p1);
                Pass p2 = group.getPasses().get(sizeCircle2 - 1);
                bindPassCircle2(hoder, p2);
            }

        }

    } else if (childPosition == sizeCircle + 1) {
         hoder.passItemBt.setVisibility(View.VISIBLE);
         hoder.ll.setVisibility(View.GONE);
         hoder.iv_guanka.setVisibility(View.VISIBLE);
         bindPassButton(hoder, groups.get(groupPosition));
    }
    return convertView;
}

/**
 * Builds a Pass that is not in the group's list, from the group's indexId and style with the text
 * after '#' as its name. The click then opens the group through the same listener path as a
 * circle. The tag and listener are set only when the name has '#', but the button text is always
 * set, and it is empty when the split does not give exactly two parts.
 */
private void bindPassButton(ChildHoder hoder, final PassGroup2 passGroup) {
    String name = passGroup.getName();
    String juanContent = "";
    if (name.contains("#")) {
        String[] split = name.split("#");
        if (split.length == 2) {
            juanContent = split[1].toString();
        }
        Pass pass = new Pass();
        pass.setIndexId(passGroup.getIndexId());
        pass.setStyle(passGroup.getStyle());
        pass.setName(juanContent);
        hoder.passItemBt.setTag(pass);
        hoder.passItemBt.setOnClickListener(clickListener);
    }
    hoder.passItemBt.setText(juanContent);

}

/**
 * Fills the first circle slot: style, circle text, and the subject followed by the exam count in
 * the 【共N题】 form.
 */
private void bindPassCircle1(ChildHoder hoder, Pass pass) {
    hoder.passcircle1.setStyle(pass.getStyle());
    hoder.passcircle1.setText(pass.getName());
    hoder.passItemTvName1.setText(pass.getSubject() + "【共" + pass.getExamCount()
            + "题】");
    // Style 1 shows the right and wrong counts through formatted string resources, and style 3
    // shows the lock icon. Any other style hides both.
    if (pass.getStyle() == 1) {
        hoder.passItemDoneLl1.setVisibility(View.VISIBLE);
        hoder.passItemTvRight1.setText(getFormattedString(R.string.pass_item_right,
                pass.getRight()));
        hoder.passItemTvWrong1.setText(getFormattedString(R.string.pass_item_wrong,
                pass.getWrong()));
    } else {
        hoder.passItemDoneLl1.setVisibility(View.GONE);
    }
    if (pass.getStyle() == 3) {
        hoder.passItemIvLock1.setVisibility(View.VISIBLE);
    } else {
        hoder.passItemIvLock1.setVisibility(View.GONE);
    }

    hoder.passcircle1.setTag(pass);
    hoder.passcircle1.setOnClickListener(clickListener);
}

/**
 * Same steps as bindPassCircle1 but for the second slot's views, which are inside ll2.
 */
private void bindPassCircle2(ChildHoder hoder, Pass pass2) {
    hoder.passcircle2.setStyle(pass2.getStyle());
    hoder.passcircle2.setText(pass2.getName());
    hoder.passItemTvName2.setText(pass2.getSubject() + "【共"
            + pass2.getExamCount() + "题】");
    if (pass2.getStyle() == 1) {
        hoder.passItemDoneLl2.setVisibility(View.VISIBLE);
        hoder.passItemTvRight2.setText(getFormattedString(R.string.pass_item_right,
                pass2.getRight()));
        hoder.passItemTvWrong2.setText(getFormattedString(R.string.pass_item_wrong,
                pass2.getWrong()));
    } else {
        hoder.passItemDoneLl2.setVisibility(View.GONE);
    }
    if (pass2.getStyle() == 3) {
        hoder.passItemIvLock2.setVisibility(View.VISIBLE);
    } else {
        hoder.passItemIvLock2.setVisibility(View.GONE);
    }

    hoder.passcircle2.setTag(pass2);
    hoder.passcircle2.setOnClickListener(clickListener);
}

@Override
public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
}

public String getString2(int id) {
    String s = context.getResources().getString(id);
    return s;
}

/**
 * Formats the resource string with the given arguments, using Java format specifiers, through
 * Resources.getString.
 */
public String getFormattedString(int id, Object... objects) {
    String s = context.getResources().getString(id, objects);
    return s;
}

/**
 * Swaps in a new list and calls notifyDataSetChanged, so the list asks again for counts and views
 * with the new passes.
 */
public void setGroups(List<PassGroup2> groups) {
    this.groups = groups;
    notifyDataSetChanged();
}

/**
 * Kept in the group view's tag so the title is looked up only when the view is inflated.
 */
static class GroupHolder {
    public TextView titleView;
}

/**
 * Holds the views of one child row. Its fields are filled by the bind method of the matching
 * ViewBinder class and read by getChildView and the bind helpers.
 */
static class ChildHoder extends BaseViewHolder {
    @Bind(R.id.ll1)
    LinearLayout ll1;
    @Bind(R.id.ll2)
    LinearLayout ll2;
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
    @Bind(R.id.pass_item_bt)
    Button passItemBt;
    @Bind(R.id.iv_guanka)
    ImageView iv_guanka;

    public ChildHoder(View view) {
        super(view);
    }
}

}
