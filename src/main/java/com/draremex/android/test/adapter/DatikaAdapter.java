/*
 * Draws a numbered answer-card cell for each of count positions. Each cell is coloured by two
 * things: whether answers holds an entry for that position, and the global AppState.isPaused flag.
 * Rows are recycled through a ViewHolder stored as the view tag. Its views are filled by the @Bind
 * fields, which DatikaAdapter$ViewHolder$$ViewBinder assigns.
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

import java.util.List;
import java.util.Map;

/**
 * 答题卡adapter
 */
public class DatikaAdapter extends BaseListAdapter2 {

  /**
   * Keys are zero-based positions written as decimal strings, so the cell labelled 1 looks up "0".
   * Only whether a key maps to a non-null value matters here; the lists themselves are never read.
   */
  private Map<String, List<String>> answers;
  /**
   * Number of cells shown, set by the caller and independent of how many answers exist.
   */
  private int count;



  public DatikaAdapter(Context context, Map<String, List<String>> answers, int count) {
    super(context);
    this.answers = answers;
    this.count = count;

  }

  @Override
  public int getCount() {
    // Returns count instead of any backing list size, so every cell is driven by position alone.
    return count;
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(R.layout.item_datika, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    // Labels are one-based: position 0 shows "1".
    holder.item_datika_num.setText((position + 1) + "");
    // Both the background and the colours are set on every call, because a recycled row still
    // carries the colours of the cell it last showed.
    if (AppState.isPaused) {
      holder.ll_whole_layout.setBackgroundResource(R.color.color_343537);
    } else {
      holder.ll_whole_layout.setBackgroundResource(R.color.color_f0f0f0);
    }
    // For example, position 4 looks up "4", and the cell labelled 5 gets the answered colours if
    // that key has a value.
    if (answers.get(position+"") != null) {
      if (AppState.isPaused) {
        holder.item_datika_num.setTextColor(context.getResources().getColor(R.color.color_888888));
        holder.item_datika_num.setBackgroundColor(context.getResources().getColor(R.color.color_146348));
      } else {
        holder.item_datika_num.setTextColor(context.getResources().getColor(R.color.white));
        holder.item_datika_num.setBackgroundColor(context.getResources().getColor(R.color.color_1bd495));
      }
    } else {
      if (AppState.isPaused) {
        holder.item_datika_num.setTextColor(context.getResources().getColor(R.color.color_888888));
        holder.item_datika_num.setBackgroundColor(context.getResources().getColor(R.color.color_666666));
      } else {
        holder.item_datika_num.setTextColor(context.getResources().getColor(R.color.black));
        holder.item_datika_num.setBackgroundColor(context.getResources().getColor(R.color.white));
      }

    }


    return convertView;
  }

  static class ViewHolder extends BaseViewHolder {
    @Bind(R.id.item_datika_num) TextView item_datika_num;
    @Bind(R.id.ll_whole_layout) LinearLayout ll_whole_layout;

    public ViewHolder(View view) {
      super(view);
    }
  }


}
