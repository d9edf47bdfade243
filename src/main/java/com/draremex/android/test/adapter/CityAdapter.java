/*
 * Shows cities as rows of up to four buttons, with each list item being one row's city list.
 * getView shows a button for each city and hides the unused slots. Pressing a button calls
 * selectCity, which reports the province set through setProvince together with that city to the
 * listener, then moves the selected style from the previously pressed button to the new one. The
 * listener and province must be set before any button is pressed for the listener to receive a
 * non-null province.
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
import com.draremex.android.test.domain.City;
import com.draremex.android.test.domain.Province;
import com.draremex.android.test.view.BaseViewHolder;

import java.util.ArrayList;

public class CityAdapter extends BaseListAdapter2<ArrayList<City>> {

    private OnCitySelectedListener listener;
    private int selectedIndex;
    /**
     * Holds the button view last pressed, not a city. Because rows are recycled, this button may
     * later be showing another city.
     */
    private Button selectedButton;
    private String provinceName;
    private Province province;

    public void setProvince(Province province) {
        this.province = province;
    }

    public void setListener(OnCitySelectedListener listener) {
        this.listener = listener;
    }

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Reads the base class's items list directly.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_city, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Hidden in every row, so the label still takes up its space but never shows.
        viewHolder.iv_index.setVisibility(View.INVISIBLE);   // 设置省份名称设置透明

        ArrayList<City> cities = getItemAt(position);

        // Only rows of one to four cities change the buttons; a row of any other size leaves them
        // as the recycled view had them.
        if (cities.size() == 1) {
            bindFirstCity(viewHolder, cities.get(0));
            hideSecondButton(viewHolder);
            hideThirdButton(viewHolder);
            hideFourthButton(viewHolder);
        } else if (cities.size() == 2) {
            bindFirstCity(viewHolder, cities.get(0));
            bindSecondCity(viewHolder, cities.get(1));
            hideThirdButton(viewHolder);
            hideFourthButton(viewHolder);
        } else if (cities.size() == 3) {
            bindFirstCity(viewHolder, cities.get(0));
            bindSecondCity(viewHolder, cities.get(1));
            bindThirdCity(viewHolder, cities.get(2));
            hideFourthButton(viewHolder);
        } else if (cities.size() == 4) {
            bindFirstCity(viewHolder, cities.get(0));
            bindSecondCity(viewHolder,cities.get(1));
            bindThirdCity(viewHolder, cities.get(2));
            bindFourthCity(viewHolder, cities.get(3));
        }

        return convertView;
    }

    // hide view
    private void hideSecondButton(final ViewHolder viewHolder) {
        // GONE frees the slot's space, and the bind methods set VISIBLE again, so a recycled row
        // that had fewer cities shows its buttons again.
        viewHolder.iv2.setVisibility(View.GONE);
    }

    // hide view
    private void hideThirdButton(final ViewHolder viewHolder) {
        viewHolder.iv3.setVisibility(View.GONE);
    }

    // hide view
    private void hideFourthButton(final ViewHolder viewHolder) {
        viewHolder.iv4.setVisibility(View.GONE);
    }

    // bind view
    private void bindFourthCity(final ViewHolder holder, final  City city) {
        // A new listener replaces the old one on each bind, so a recycled button always reports
        // its current city.
        holder.iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity(holder.iv4, city);
            }
        });
        holder.iv4.setText(city.getName());
        holder.iv4.setVisibility(View.VISIBLE);
    }

    // bind view
    private void bindThirdCity(final ViewHolder holder, final  City city) {
        holder.iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity(holder.iv3, city);
            }
        });
        holder.iv3.setText(city.getName());
        holder.iv3.setVisibility(View.VISIBLE);
    }

    // bind view
    private void bindSecondCity(final ViewHolder holder, final City city) {
        holder.iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity(holder.iv2, city);
            }
        });
        holder.iv2.setText(city.getName());
        holder.iv2.setVisibility(View.VISIBLE);
    }

    // bind view
    private void bindFirstCity(final ViewHolder holder,final City city) {
        holder.iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCity(holder.iv1, city);
            }
        });
        holder.iv1.setText(city.getName());
        LogUtils.debug("city adapter index:{}",city.getName());
        holder.iv1.setVisibility(View.VISIBLE);
    }

    private void selectCity(Button v, City city) {
        // The listener is told first, before the styling changes, and is skipped if none is set.
        if (listener != null) {
            listener.onCitySelected(province, city);
        }

        // Resets the previously pressed button to the normal style, so at most one button tracked
        // here shows the selected look.
        if (selectedButton != null) {
            selectedButton.setTextAppearance(context, R.style.city_item_normal);
            selectedButton.setBackgroundResource(R.drawable.item_city_border);
        }
        v.setTextAppearance(context, R.style.city_item_select);
        v.setBackgroundResource(R.drawable.item_city_border_select);
        selectedButton = v;
    }

    /**
     * Callback for a city press; the province passed is whatever setProvince last stored.
     */
    public interface OnCitySelectedListener {
        //这里使用了city，实质上传递的是省份——城市对应信息
        public void onCitySelected(Province provinceName, City city);
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_index)
        TextView iv_index;
        @Bind(R.id.iv1)
        Button iv1;
        @Bind(R.id.iv2)
        Button iv2;
        @Bind(R.id.iv3)
        Button iv3;
        @Bind(R.id.iv4)
        Button iv4;
        @Bind(R.id.ll1)
        LinearLayout ll1;
        @Bind(R.id.ll2)
        LinearLayout ll2;
        @Bind(R.id.ll3)
        LinearLayout ll3;
        @Bind(R.id.ll4)
        LinearLayout ll4;
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
