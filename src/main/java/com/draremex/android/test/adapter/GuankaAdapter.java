/*
 * Shows a numbered sequence of Pass stages, each with its subject, question count, progress,
 * correct rate, a GuankaCircle and a line joining it to the next row. getView reuses or inflates
 * the row, then derives the circle style and line color by comparing progress with the exam count.
 * It uses getCount to hide the line on the last row.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Pass;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.GuankaCircle;

public class GuankaAdapter extends BaseListAdapter2<Pass> {
    public GuankaAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Pass pass = getItemAt(position);
        ViewHolder holder;
        if(convertView != null){
            holder = (ViewHolder) convertView.getTag();

        }else{
            convertView = inflater.inflate(R.layout.layout_guanka_item,null);
            holder =  new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Rows are numbered from 1, so position 0 shows "1".
        int i = position +1;
        int progress = pass.getProgress();
        int condition = pass.getExamCount();
        holder.guanka_cirlce.setText(""+i);
        holder.guanka_tv_tm.setText(""+pass.getSubject());
        holder.guanka_tv_ts.setText(formatString(R.string.exam_count, condition));
        holder.guanka_tv_yz.setText(formatString(R.string.course_gk_yz, progress));
        // Rightprogress is a fraction: 0.856 times 100 rounds to 86 and shows as 正确率86%.
        holder.guanka_tv_zql.setText("正确率"+Math.round(pass.getRightprogress().doubleValue()*100)+"%");
        // These are separate ifs, not else-ifs. Progress equal to the exam count gives style 1
        // with a green line, a partial count gives style 2, and none gives style 3, both with a
        // grey line. When both numbers are 0 the first and third run, and style 3 wins.
        if (progress == condition) {
            holder.guanka_cirlce.setStyle(1);
            holder.view_sx.setBackgroundColor(context.getResources().getColor(R.color.color_02ab71));
        }
        if (progress < condition && progress > 0) {
            holder.guanka_cirlce.setStyle(2);
            holder.view_sx.setBackgroundColor(context.getResources().getColor(R.color.color_e8e8e8));
        }
        if (progress == 0) {
            holder.guanka_cirlce.setStyle(3);
            holder.view_sx.setBackgroundColor(context.getResources().getColor(R.color.color_e8e8e8));
        }
        // the last item has no connecting line
        if(i == getCount()){
            // INVISIBLE keeps the line's space in the layout. The else branch restores the line
            // when a row that was last is reused at another position.
            holder.view_sx.setVisibility(View.INVISIBLE);
        }else{
            holder.view_sx.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder{

        @Bind(R.id.guanka_cirlce)
        GuankaCircle guanka_cirlce;
        @Bind(R.id.view_sx)
        View view_sx;
        @Bind(R.id.guanka_tv_tm)
        TextView guanka_tv_tm;
        @Bind(R.id.guanka_tv_ts)
        TextView guanka_tv_ts;
        @Bind(R.id.guanka_tv_yz)
        TextView guanka_tv_yz;
        @Bind(R.id.guanka_tv_zql)
        TextView guanka_tv_zql;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
