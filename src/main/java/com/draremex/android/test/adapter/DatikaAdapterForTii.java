/*
 * Renders one answer-card cell per NewSubject taken from the adapter's list. Each cell counts how
 * many of the subject's NewSubjectItems have their objectId in AppState.optionMap. If every item
 * is answered, the cell shows the finish text and background captured from the layout. Otherwise
 * it shows a progress count such as "2/3". Colours also switch on AppState.isPaused, and
 * ViewHolder instances are reused through the row tag.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.NewSubject;
import com.draremex.android.test.domain.NewSubjectItem;
import com.draremex.android.test.view.BaseViewHolder;

/**
 * 答题卡adapter
 */
public class DatikaAdapterForTii extends BaseListAdapter2<NewSubject> {

  public DatikaAdapterForTii(Context context) {
    super(context);
  }


  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    NewSubject newSubject = getItemAt(position);
    // A subject with no items gives size 0, and i stays 0, so it counts as finished.
    int size = newSubject.getItem().size();

    ViewHolder holder;

    if (convertView != null) {
      holder = (ViewHolder) convertView.getTag();
    } else {
      convertView = inflater.inflate(R.layout.item_datika_tii, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    }

    holder.tvNum.setText((position + 1) + "");

    // number of items in this subject that already have an answer
    int i = 0;
    for (NewSubjectItem newSubjectItem : newSubject.getItem()) {
      if(AppState.optionMap.containsKey(newSubjectItem.getObjectId())){
        i++;
      }
    }


    // Example: with 3 items and 2 of their ids in optionMap, i is 2, and the else branch shows
    // "2/3".
    if (i == size) {
      // Restores the text and background the layout had. A recycled row may still hold the
      // "i/size" text and solid colour set by the unfinished branch.
      holder.tvFinish.setText(holder.finishText);
      holder.tvFinish.setBackgroundDrawable(
          holder.finishBackground == null ? null : holder.finishBackground.newDrawable());
      if(AppState.isPaused){
        holder.tvNum.setTextColor(context.getResources().getColor(R.color.color_888888));
      }else{
        holder.tvNum.setTextColor(context.getResources().getColor(R.color.white));
      }


      if (AppState.isPaused) {
        holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.color_146348));
        holder.tvFinish.setTextColor(context.getResources().getColor(R.color.color_888888));

      }else {
        holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.color_02ab71));
      }

    } else {
      if (AppState.isPaused) {
        holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.color_666666));
        holder.tvFinish.setTextColor(context.getResources().getColor(R.color.color_888888));

        holder.tvFinish.setBackgroundColor(context.getResources().getColor(R.color.color_666666));
        holder.tvFinish.setText(i+"/"+size);
        holder.tvNum.setTextColor(context.getResources().getColor(R.color.color_888888));

      }else{
        holder.tvFinish.setBackgroundColor(context.getResources().getColor(R.color.color_f0f0f0));
        holder.rlRoot.setBackgroundColor(context.getResources().getColor(R.color.white));
        holder.tvFinish.setTextColor(context.getResources().getColor(R.color.color_02ab71));
        holder.tvFinish.setText(i+"/"+size);
        holder.tvNum.setTextColor(context.getResources().getColor(R.color.black));

      }

    }


    return convertView;
  }

  static class ViewHolder extends BaseViewHolder {
    @Bind(R.id.tv_num) TextView tvNum;
    @Bind(R.id.tv_finish) TextView tvFinish;
    @Bind(R.id.rl_root) RelativeLayout rlRoot;
    CharSequence finishText;
    Drawable.ConstantState finishBackground;

    public ViewHolder(View view) {
      super(view);
      // Captured once, when the view is new and before getView changes tvFinish, so these are the
      // layout's original values.
      finishText = tvFinish.getText();
      Drawable background = tvFinish.getBackground();
      // A null background stays null, and the finished branch then clears the background.
      finishBackground = background == null ? null : background.getConstantState();
    }
  }


}
