/*
 * Shows each expression image from SpanResource.getBrowMap as one cell and, on a tap, hands that
 * cell's key and drawable to an ExpressionListener. Cells are recycled through a view holder that
 * keeps the ImageView. Each bind sets the drawable as the background and rebinds the click.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.gensee.chat.gif.SpanResource;
import com.draremex.android.test.R;

import java.util.Map;

public class ExpressionAdapter extends BaseAdapter {
    private Map<String, Drawable> expressions;
    private Object[] keys;
    private ExpressionListener listener;
    
    public ExpressionAdapter(Context context, ExpressionListener l) {
        expressions = SpanResource.getBrowMap(context);
        // Keys are copied once, in the map's iteration order, so cell positions stay fixed and
        // later changes to the map are not shown.
        keys = expressions.keySet().toArray();
        listener = l;
    }
    
    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so layout_ attributes on the layout's root are not
            // applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_expression_layout, null);
            holder = new ExpressionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExpressionViewHolder) convertView.getTag();
        }

        holder.bind((String) getItem(position), expressions.get(getItem(position)), convertView);

        return convertView;
    }

    private class ExpressionViewHolder {
        private ImageView imageView;

        public ExpressionViewHolder(View convertView) {
            imageView = (ImageView) convertView.findViewById(R.id.image);
        }

        public void bind(final String key, final Drawable value, View convertView) {
            imageView.setBackgroundDrawable(value);
            
            // The click listener is replaced on each bind so that a recycled cell reports its
            // current key; with no listener set, taps do nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.insertExpression(key, value);
                    }
                }
            });
        }
    }
    
    public interface ExpressionListener {
        void insertExpression(String key, Drawable drawable);
    }
}
