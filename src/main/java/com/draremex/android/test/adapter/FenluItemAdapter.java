/*
 * Shows a list of plain strings, one per row, after turning ## markers into dashes. getView reuses
 * or inflates an item_fenlu row with its tagged holder, rewrites the string, picks a light or dark
 * palette from the static AppState.isPaused flag, and sets the text.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.view.BaseViewHolder;

public class FenluItemAdapter extends BaseListAdapter2<String> {
    /**
     * Context passed to the constructor, used here to read text colors.
     */
    private Context context;

    public FenluItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String con = getItemAt(position);
        ViewHolder holder;
        if(convertView != null){
            holder = (ViewHolder) convertView.getTag();

        }else{
            convertView = inflater.inflate(R.layout.item_fenlu,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // Only one marker kind is replaced per string. "A####B" becomes "A——B", and only a string
        // without #### has its "##" turned into one dash, as "A##B" becomes "A—B".
        if(con.contains("####")){
            con = con.replace("####","——");
        }else if(con.contains("##")){
            con = con.replace("##","—");
        }
        // Both branches set background and text color, so a reused row always takes the palette
        // for the flag's value at bind time.
        if (!AppState.isPaused) {
            holder.ll_whole_layout.setBackgroundResource(R.color.color_f5f5f5);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_666666));
        } else {
            holder.ll_whole_layout.setBackgroundResource(R.color.color_999999);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_555555));
        }
        holder.tvName.setText(con);

        return convertView;
    }

    static class ViewHolder extends BaseViewHolder{

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.ll_whole_layout)
        LinearLayout ll_whole_layout;
        public ViewHolder(View view) {
            super(view);
        }
    }
}
