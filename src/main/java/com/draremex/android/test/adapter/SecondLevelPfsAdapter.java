/*
 * Shows categories in a list and marks the one matching the current user's profession. A
 * profession matches when it equals the prefix given at construction, then an underscore, then the
 * category text. For prefix "med" and content "Nurse", only a profession of "med_Nurse" shows the
 * mark.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.Category;
import com.draremex.android.test.domain.User;

public class SecondLevelPfsAdapter extends BaseListAdapter2<Category> {
	
	private Context context;
	private String prefix;

	public SecondLevelPfsAdapter(Context context, String prefix) {
		super(context);
		this.context = context;
		this.prefix = prefix;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.item_secondepfs, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		// Read from the current user on every row; a null profession hides the mark on all rows.
		String profession = getUser().getProfession();
		Category category = getItemAt(position);
		// Rows are recycled, so the mark is shown for the matching category and hidden for any
		// other.
		if (profession != null && profession.equals(prefix + "_" + category.getContent())) { // 出现默认选项
			holder.ibChoose.setVisibility(View.VISIBLE);
		} else {
			holder.ibChoose.setVisibility(View.INVISIBLE);
		}
		holder.tvContent.setText(category.getContent());
		return convertView;
	}
	
	/**
	 * Being protected, it can be overridden by a subclass to supply another user.
	 */
	protected User getUser() {
		return User.getCurrentUser();
	}
	
	/**
	 * Binds its own fields with ButterKnife in the constructor instead of extending
	 * BaseViewHolder.
	 */
	static class ViewHolder {
		@Bind(R.id.tv_content) TextView tvContent;
		@Bind(R.id.ib_choose) ImageButton ibChoose;
		ViewHolder(View itemView) {
			ButterKnife.bind(this, itemView);
		}
	}
}
