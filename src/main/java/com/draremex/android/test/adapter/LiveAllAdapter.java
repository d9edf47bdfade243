/*
 * Fills rows of a live-course list from LiveCourse items and gives each row a sale-state look.
 * getView reuses or inflates the row, keeps its ViewHolder as the view's tag, and writes the name,
 * price, count and content. It then compares the sale date and end date with the current time,
 * together with the remaining count, to choose a status. That status is written back into the item
 * through setSalestatus, and applyStatusStyle applies the matching colours, description text and
 * sold image. Because rows are recycled, getView and applyStatusStyle together reset each view
 * they change.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.DateUtils;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveAllAdapter extends BaseListAdapter2<LiveCourse> {

    private List<String> tags = new ArrayList<>();
    private Context context;

    public LiveAllAdapter(Context context, List<String> tags) {
        super(context);
        this.tags = tags;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveCourse liveCourse = getItemAt(position);

        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder as its tag. Only a new row is inflated and
        // given a holder, so the tag is always set before it is read.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_all, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        //设置上下架样式
        viewHolder.liveAllIvSold.setVisibility(View.GONE);

        viewHolder.liveAllTitle.setText(liveCourse.getName());


        // The price is stored in hundredths, so 1999 shows as 19.99. The double cast keeps the
        // fraction that integer division would drop.
        viewHolder.liveAllPrice.setText("" + (double) liveCourse.getPrice() / 100);


        viewHolder.liveAllSums.setText(liveCourse.getNum());
        viewHolder.liveHavedContent.setText(liveCourse.getContent());
        Date endDate = DateUtils.parseDate(liveCourse.getEndDate());
        // Milliseconds left until the end date; the value is negative once that date has passed.
        long t = endDate.getTime() - new Date().getTime();

        Date saleDate = DateUtils.parseDate(liveCourse.getSaleDate());
        long diffTime = saleDate.getTime() - new Date().getTime();//距离开放时间
        // The tests run in order. A course whose sale has not opened gets style 1 even if its end
        // date is past, and an ended course gets style 3 before stock is checked. Example: sale
        // open, end tomorrow, count 4 gives style 2, while count 0 gives style 3. The stored
        // status and the style number are separate codes: an ended course gets status 1 and a
        // sold-out course status 3, both with style 3.
        if (diffTime > 0) {//未到开售时间
            liveCourse.setSalestatus(0);
            applyStatusStyle(1, viewHolder, liveCourse);
        } else if (t < 0) {
            liveCourse.setSalestatus(1);
            applyStatusStyle(3, viewHolder, liveCourse);
        } else if (liveCourse.getCount() > 0) {
            applyStatusStyle(2, viewHolder, liveCourse);
            liveCourse.setSalestatus(2);

        } else if (liveCourse.getCount() <= 0) {
            liveCourse.setSalestatus(3);
            applyStatusStyle(3, viewHolder, liveCourse);
        }

        return convertView;
    }

    /**
     * status: 1未到开售时间 2有库存  3库存为0 或者已经下架
     *
     * @param status 上架状态
     * @param holder 容器
     */
    protected void applyStatusStyle(int status, ViewHolder holder, LiveCourse course) {
        // Each case sets the description's visibility and all four text colours, so a recycled row
        // never keeps another status's look. Only case 3 touches the sold image, which getView
        // hides before calling this method.
        switch (status) {
            case 1://未到开售时间

                holder.liveAllTvDesc.setVisibility(View.VISIBLE);
                holder.liveAllTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.liveAllPrice.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                holder.liveAllMoney.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                holder.liveAllSums.setTextColor(context.getResources().getColor(R.color.color_02ab71));
                holder.liveAllTvDesc.setText(course.getSaleDate() + "\u5f00\u552e");
                break;
            // Hides the description first and shows it again only for a level above 1; the
            // remaining-seat text is set either way.
            case 2://有库存
                holder.liveAllTvDesc.setVisibility(View.GONE);
                holder.liveAllTitle.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.liveAllPrice.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                holder.liveAllMoney.setTextColor(context.getResources().getColor(R.color.color_ff5a00));
                holder.liveAllSums.setTextColor(context.getResources().getColor(R.color.color_02ab71));
                //等级大于1时显示剩余席位
                if (course.getLevel() > 1) {
                    holder.liveAllTvDesc.setVisibility(View.VISIBLE);
                }
                holder.liveAllTvDesc.setText("\u8fd8\u5269" + course.getCount() + "\u4e2a\u5e2d\u4f4d");

                break;
            case 3://已下架或者无库存
                holder.liveAllTvDesc.setVisibility(View.VISIBLE);
                holder.liveAllTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.liveAllPrice.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.liveAllMoney.setTextColor(context.getResources().getColor(R.color.color_999999));
                holder.liveAllSums.setTextColor(context.getResources().getColor(R.color.color_999999));

                //已购买人数
                Integer buyed = course.getMcount() - course.getCount();

                // Buyers are the total minus the remaining count: mcount 50 with count 8 gives 42.
                holder.liveAllTvDesc.setText("\u5df2\u6709" + buyed + "\u4eba\u8d2d\u4e70");

                holder.liveAllIvSold.setVisibility(View.VISIBLE);
                break;
        }

    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.live_all_title)
        TextView liveAllTitle;
        @Bind(R.id.live_haved_content)
        TextView liveHavedContent;
        @Bind(R.id.live_all_price)
        TextView liveAllPrice;
        @Bind(R.id.live_all_sums)
        TextView liveAllSums;
        @Bind(R.id.live_all_tv_desc)
        TextView liveAllTvDesc;
        @Bind(R.id.live_all_iv_sold)
        ImageView liveAllIvSold;
        @Bind(R.id.live_all_money)
        TextView liveAllMoney;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
