/*
 * Turns a list of Paper objects into exam rows for a list view. getView reuses a recycled row and
 * its tagged ViewHolder when one is passed in, or inflates item_moniexams_list and tags a new
 * holder. It then writes the paper's content, question count, answer time, full score, finished
 * score and price into the holder. Rows are reused, so every view whose visibility depends on the
 * paper has its visibility set again on each call.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Paper;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.RoTextView;

public class ExamsListAdapter extends BaseListAdapter2<Paper> {

    public ExamsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView != null){
            holder = (ViewHolder) convertView.getTag();

        } else{
            convertView = inflater.inflate(R.layout.item_moniexams_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Paper paper = getItemAt(position);
        // An unfinished paper hides the result view, so a reused row does not keep an earlier
        // paper's score.
        if(paper.isfinished()){
            holder.iten_moni_tv_result.setVisibility(View.VISIBLE);
            holder.iten_moni_tv_result.setText(paper.getUserscore()+"分");
        }else{
            holder.iten_moni_tv_result.setVisibility(View.GONE);
        }
        holder.item_moni_tv_content.setText(paper.getContent());
        // getExamCount and getScore are turned into text with toString, so neither may be null for
        // any item.
        holder.item_moni_tv_count.setText(paper.getExamCount().toString()+"题");
        holder.item_moni_tv_time.setText("答题时间:"+paper.getAnswerTime()+"分钟");
        holder.item_moni_tv_sum.setText("满分"+paper.getScore().toString());
        // item_price is hidden first and only the bought branch shows it again, which clears it on
        // a row last used by a bought paper.
        holder.item_price.setVisibility(View.GONE);
        // The integer price is compared, so 0 or less hides the label. A bought paper priced 1999
        // shows 已购买 in grey with ￥19.99 beside it, and an unbought one shows ￥19.99 in red. A
        // price of 100 shows as ￥1.0 because the double is concatenated as is.
        if(paper.getPrice().intValue()< 0.01){
            holder.price.setVisibility(View.GONE);
        }else{
            if(paper.isbuyed()){
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("已购买");
                // price is stored in cents
                double p =paper.getPrice().intValue()/100.0;
                holder.item_price.setText("￥"+p);
                holder.item_price.setVisibility(View.VISIBLE);
                holder.price.setTextColor(context.getResources().getColor(R.color.color_999999));
            }else{
                holder.price.setVisibility(View.VISIBLE);
                double p =paper.getPrice().intValue()/100.0;
                holder.price.setText("￥"+p);
                holder.price.setTextColor(context.getResources().getColor(R.color.color_fa4c4c));
            }
        }
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder{

        @Bind(R.id.item_moni_tv_content)
        TextView item_moni_tv_content;
        @Bind(R.id.item_moni_tv_count)
        TextView item_moni_tv_count;
        @Bind(R.id.item_moni_tv_time)
        TextView item_moni_tv_time;
        @Bind(R.id.item_moni_tv_sum)
        TextView item_moni_tv_sum;
        @Bind(R.id.iten_moni_tv_result)
        RoTextView iten_moni_tv_result;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.item_price)
        TextView item_price;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
