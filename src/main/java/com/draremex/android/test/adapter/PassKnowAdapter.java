/*
 * Shows each KnowledgePoint as one row of item_pass_know with its content text. getView reuses the
 * ViewHolder stored in a recycled view's tag and creates one only when a view is freshly inflated.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.view.BaseViewHolder;

public class PassKnowAdapter extends BaseListAdapter2<KnowledgePoint> {

    public PassKnowAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_pass_know, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }


        // The holder is always resolved before this point, so the text is set on both new and
        // recycled rows.
        KnowledgePoint exam = getItemAt(position);
        holder.name.setText(exam.getContent());

        return view;
    }

    /**
     * Its name field is filled through the matching view binder.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.name)
        TextView name;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
