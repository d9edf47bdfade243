/*
 * Lays out provinces as a lettered index with up to four buttons per row, and tracks which one the
 * user picked. Every row comes from the first item's groups: getCount counts them and getProvinces
 * fetches one. getView styles each row from the adapter-wide selectedProvince. A click runs
 * selectButton, which tells the listener, moves the selected style from the previous button to the
 * clicked one and records the new province, so rows drawn later match it.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.Province;
import com.draremex.android.test.ui.splash.CityGroups;
import com.draremex.android.test.view.BaseViewHolder;

import java.util.List;

public class ProvinceAdapter extends BaseListAdapter2<CityGroups> {
	/**
	 * Optional; when null, selections still restyle the buttons but nobody is told.
	 */
	private ProvinceSelectListener listener;
	/**
	 * Button currently wearing the selected style, restyled back to normal on the next selection.
	 */
	private Button selectedButton;
	/**
	 * Compared by reference in applyStyle to decide which button gets the selected style.
	 */
	private Province selectedProvince;
	
	public interface ProvinceSelectListener{
		public void onProvinceSelected(Province province);
	}
	
	public void setListener(ProvinceSelectListener listener) {
		this.listener = listener;
	}
	
	public ProvinceAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Rows count the groups of the first item, not the items, so this relies on an item at
		// position 0.
		return getItemAt(0).getGroupCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView != null){
			holder = (ViewHolder) convertView.getTag();
		}else{
			convertView = inflater.inflate(R.layout.item_city, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		final List<Province> provinces = getProvinces(position);
		// The index letter shows only when it differs from the row above this one.
		String previousIndexChar = position > 0 ? getProvinces(position - 1).get(0).getIndexChar() : null;
		// At position 0 the previous letter is null, and equals(null) is false, so the first row
		// always shows its letter; rows starting with a, a, b show A, nothing, B.
		if (!provinces.get(0).getIndexChar().equals(previousIndexChar)) {
			holder.iv_index.setText(provinces.get(0).getIndexChar().toUpperCase());
			holder.iv_index.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the letter's space in the layout, unlike the GONE used for unused
			// buttons.
			holder.iv_index.setVisibility(View.INVISIBLE);
		}
		// The first button is always bound, and each later slot is bound when the row has that
		// many provinces and otherwise hidden; only sizes one to four are handled.
		if (provinces.size() == 1) {
			bindFirstButton(holder, provinces);
			hideSecondButton(holder);
			hideThirdButton(holder);
			hideFourthButton(holder);
		} else if (provinces.size() == 2) {
			bindFirstButton(holder, provinces);
			bindSecondButton(holder, provinces);
			hideThirdButton(holder);
			hideFourthButton(holder);
		} else if (provinces.size() == 3) {
			bindFirstButton(holder, provinces);
			bindSecondButton(holder, provinces);
			bindThirdButton(holder, provinces);
			hideFourthButton(holder);
		} else if (provinces.size() == 4) {
			bindFirstButton(holder, provinces);
			bindSecondButton(holder, provinces);
			bindThirdButton(holder, provinces);
			bindFourthButton(holder, provinces);
		}
		return convertView;
	}

	private void hideSecondButton(final ViewHolder holder) {
		holder.iv2.setVisibility(View.GONE);
	}
	
	private void hideThirdButton(final ViewHolder holder) {
		holder.iv3.setVisibility(View.GONE);
	}
	
	private void hideFourthButton(final ViewHolder holder) {
		holder.iv4.setVisibility(View.GONE);
	}

	/**
	 * Each bind method attaches a click listener holding this row's list, sets the text and style,
	 * and sets VISIBLE because a recycled row may have had this button GONE.
	 */
	private void bindFourthButton(final ViewHolder holder,
			final List<Province> provinces) {
		holder.iv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectButton(holder.iv4, provinces.get(3));
			}
		});
		holder.iv4.setText(provinces.get(3).getContent());
		applyStyle(holder.iv4, provinces.get(3));
		holder.iv4.setVisibility(View.VISIBLE);
	}

	private void bindThirdButton(final ViewHolder holder,
			final List<Province> provinces) {
		holder.iv3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectButton(holder.iv3, provinces.get(2));
			}
		});
		holder.iv3.setText(provinces.get(2).getContent());
		applyStyle(holder.iv3, provinces.get(2));
		holder.iv3.setVisibility(View.VISIBLE);
	}

	private void bindSecondButton(final ViewHolder holder,
			final List<Province> provinces) {
		holder.iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectButton(holder.iv2, provinces.get(1));
			}
		});
		holder.iv2.setText(provinces.get(1).getContent());
		applyStyle(holder.iv2, provinces.get(1));
		holder.iv2.setVisibility(View.VISIBLE);
	}

	private void bindFirstButton(final ViewHolder holder,
			final List<Province> provinces) {
		holder.iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectButton(holder.iv1, provinces.get(0));
			}
		});
		holder.iv1.setText(provinces.get(0).getContent());
		applyStyle(holder.iv1, provinces.get(0));
		LogUtils.debug("city adapter index:{}", provinces.get(0).getIndexId());
		holder.iv1.setVisibility(View.VISIBLE);
	}
	
	/**
	 * The listener is told first. After that the previous button is returned to the normal style
	 * and this one takes the selected style. The selected province is remembered so recycled
	 * views are styled by the province they show.
	 */
	private void selectButton(Button button, Province province) {
		if (listener != null) {
			listener.onProvinceSelected(province);
		}
		if (selectedButton != null) {
			selectedButton.setTextAppearance(context, R.style.city_item_normal);
			selectedButton.setBackgroundResource(R.drawable.item_city_border);
		}
		button.setTextAppearance(context, R.style.city_item_select);
		button.setBackgroundResource(R.drawable.item_city_border_select);
		selectedButton = button;
		selectedProvince = province;
	}

	/**
	 * Re-evaluated on every bind because a recycled button may last have shown the selected
	 * province; identity, not equality, decides the match.
	 */
	private void applyStyle(Button button, Province province) {
		boolean selected = province == selectedProvince;
		button.setTextAppearance(context, selected ? R.style.city_item_select : R.style.city_item_normal);
		button.setBackgroundResource(selected ? R.drawable.item_city_border_select : R.drawable.item_city_border);
	}

	/**
	 * position is a group index within the first item, not an item position.
	 */
	private List<Province> getProvinces(int position) {
		List<Province> data = getItemAt(0).getGroup(position);
		return data;
	}
	
	/**
	 * Holds one row: the index letter, four province buttons and four layouts.
	 */
	static class ViewHolder extends BaseViewHolder {
		@Bind(R.id.iv_index) TextView iv_index;
		@Bind(R.id.iv1) Button iv1;
		@Bind(R.id.iv2) Button iv2;
		@Bind(R.id.iv3) Button iv3;
		@Bind(R.id.iv4) Button iv4;
		@Bind(R.id.ll1) LinearLayout ll1;
		@Bind(R.id.ll2) LinearLayout ll2;
		@Bind(R.id.ll3) LinearLayout ll3;
		@Bind(R.id.ll4) LinearLayout ll4;

		public ViewHolder(View convertView) {
			super(convertView);
		}
	}
}
