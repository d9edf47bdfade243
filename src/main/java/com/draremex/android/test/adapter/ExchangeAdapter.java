/*
 * Shows a list of Exchange offers, each with an optional flag image, an icon, a title, an exchange
 * price, a struck-through original price and a button. getView reuses the recycled row's tagged
 * ViewHolder or inflates item_exchange, then fills every view from the item at that position. A
 * button click reaches the OnExchangeClickListener given to setListener as the row position. The
 * listener is read when the click happens, so it may be set or replaced at any time.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.dalmevia.android.downloader.utils.StringUtils;
import cn.dalmevia.android.downloader.utils.TextUtils;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.ImageLoader;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.view.BaseViewHolder;

public class ExchangeAdapter extends BaseListAdapter2<Exchange> {

    private OnExchangeClickListener listener;

    public void setListener(OnExchangeClickListener listener) {
        this.listener = listener;
    }

    public ExchangeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_exchange, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        Exchange exchange = getItemAt(position);
        // A flag picture's URL is loaded and the view shown again, undoing a hide left on a reused
        // row.
        if(exchange.getFlagPicture() == null){
            holder.iv_flag.setVisibility(View.GONE);
        }else{
            ImageLoader.loadImage(holder.iv_flag,exchange.getFlagPicture().getUrl());
            holder.iv_flag.setVisibility(View.VISIBLE);
        }
        // isHave picks one of two button looks: exchange text in black on shape_exchange_button,
        // or show_account text in white on selector_login_button.
        if(!exchange.isHave()){
            holder.tv_exchange.setBackgroundResource(R.drawable.shape_exchange_button);
            holder.tv_exchange.setTextColor(context.getResources().getColor(R.color.color_000000));
            holder.tv_exchange.setText(R.string.exchange);
        }else{
            holder.tv_exchange.setBackgroundResource(R.drawable.selector_login_button);
            holder.tv_exchange.setTextColor(context.getResources().getColor(R.color.white));
            holder.tv_exchange.setText(R.string.show_account);
        }
        // A new click listener is set on every bind so a reused row reports its current position.
        // Clicks are dropped while no listener is set.
        holder.tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            if(listener != null){
                listener.onExchangeClick(position);
            }
            }
        });
        if(exchange.getPicture() != null && exchange.getPicture().getUrl() != null){
            ImageLoader.loadImage(holder.iv_icon,exchange.getPicture().getUrl());
        }
        holder.tv_title.setText(exchange.getPromotionName());
        // Both prices are cut to int before formatting, and the original price is placed into the
        // original_price string resource.
        holder.tv_exchange_price.setText(StringUtils.formatDecimal(exchange.getExchangePrice().intValue(),0));
        holder.tv_originl_price.setText(formatString(R.string.original_price, StringUtils.formatDecimal(exchange.getOrginalPrice().intValue(), 0)));
        // strike through the original price
        TextUtils.deleteLine(holder.tv_originl_price);
        return convertView;
    }

    /**
     * Receives only the adapter position of the clicked row, not the Exchange item.
     */
    public interface OnExchangeClickListener{
        public void onExchangeClick(int position);
    }

    static class ViewHolder extends BaseViewHolder{

        @Bind(R.id.iv_flag)
        ImageView iv_flag;
        @Bind(R.id.iv_icon)
        ImageView iv_icon;
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_exchange_price)
        TextView tv_exchange_price;
        @Bind(R.id.tv_originl_price)
        TextView tv_originl_price;
        @Bind(R.id.tv_exchange)
        TextView tv_exchange;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
