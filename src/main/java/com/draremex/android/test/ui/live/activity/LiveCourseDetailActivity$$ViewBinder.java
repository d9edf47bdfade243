/*
 * Copies views from an inflated layout into the fields of a LiveCourseDetailActivity and releases
 * them again. bind first lets the base binder fill the inherited title-bar fields. It then looks
 * up each view by its R.id, casts it to the field's declared type and assigns it. The tv_djs view
 * also gets a click handler that forwards to the activity's onClickForLiving. unbind reverses this
 * by setting the same fields back to null after the base binder has cleared its own, and bind must
 * only run once the layout is set because every lookup is required.
 */
package com.draremex.android.test.ui.live.activity;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder;

/**
 * Generic over T so the binder accepts the activity or any subclass of it, and extends the base
 * activity's binder so the inherited title-bar fields are handled by the superclass chain.
 */
public class LiveCourseDetailActivity$$ViewBinder<T extends com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity> extends BaseTitleActivity$$ViewBinder<T> {
  /**
   * Receives the finder strategy, the activity as target and the source object the finder
   * searches, which is the activity itself when ButterKnife.bind(this) is used; a missing id or a
   * wrong view type throws here instead of leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the fields declared in the base title activity are set before this class's own
    // fields; dropping it would leave those inherited views null.
    super.bind(finder, target, source);
    // Only used for tv_djs, whose view serves both as a field and as a click source.
    android.view.View view;
    // findRequiredView throws, quoting the given description, when the id is absent from the
    // layout; castView throws naming the same field when the view is not of the declared type.
    // Every assignment below follows this pattern.
    target.title = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.teacther = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.teacther, "field 'teacther'"), R.id.teacther, "field 'teacther'");
    target.date = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    target.sum = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.sum, "field 'sum'"), R.id.sum, "field 'sum'");
    target.tabs = (com.draremex.android.test.view.PagerSlidingTabStripForNew) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.pager = (android.support.v4.view.ViewPager) finder.castView((android.view.View) finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
    target.content = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    // The field name differs from its id here: price is bound to R.id.tv_price, so renaming the
    // layout id means changing this lookup, not the field.
    target.price = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_price, "field 'price'"), R.id.tv_price, "field 'price'");
    target.djs = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.djs, "field 'djs'"), R.id.djs, "field 'djs'");
    target.lcount = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.lcount, "field 'lcount'"), R.id.lcount, "field 'lcount'");
    target.llDjs = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_djs, "field 'llDjs'"), R.id.ll_djs, "field 'llDjs'");
    target.llNoBuy = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_no_buy, "field 'llNoBuy'"), R.id.ll_no_buy, "field 'llNoBuy'");
    target.buyed = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.buyed, "field 'buyed'"), R.id.buyed, "field 'buyed'");
    target.llKecheng = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_kecheng, "field 'llKecheng'"), R.id.ll_kecheng, "field 'llKecheng'");
    target.buy = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.buy, "field 'buy'"), R.id.buy, "field 'buy'");
    target.footer = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.footer, "field 'footer'"), R.id.footer, "field 'footer'");
    target.tv_price_yuan = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_price_yuan, "field 'tv_price_yuan'"), R.id.tv_price_yuan, "field 'tv_price_yuan'");
    target.tvPriceYuan1 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_price_yuan1, "field 'tvPriceYuan1'"), R.id.tv_price_yuan1, "field 'tvPriceYuan1'");
    target.tvPrice1 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_price1, "field 'tvPrice1'"), R.id.tv_price1, "field 'tvPrice1'");
    target.djs1 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.djs1, "field 'djs1'"), R.id.djs1, "field 'djs1'");
    target.lcount1 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.lcount1, "field 'lcount1'"), R.id.lcount1, "field 'lcount1'");
    target.llDjs1 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_djs1, "field 'llDjs1'"), R.id.ll_djs1, "field 'llDjs1'");
    target.llNoBuy1 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_no_buy1, "field 'llNoBuy1'"), R.id.ll_no_buy1, "field 'llNoBuy1'");
    target.footer1 = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.footer1, "field 'footer1'"), R.id.footer1, "field 'footer1'");
    target.tvPriceYuan2 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_price_yuan2, "field 'tvPriceYuan2'"), R.id.tv_price_yuan2, "field 'tvPriceYuan2'");
    target.tvPrice2 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'"), R.id.tv_price2, "field 'tvPrice2'");
    target.lcount2 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.lcount2, "field 'lcount2'"), R.id.lcount2, "field 'lcount2'");
    target.llDjs2 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_djs2, "field 'llDjs2'"), R.id.ll_djs2, "field 'llDjs2'");
    target.buy2 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.buy2, "field 'buy2'"), R.id.buy2, "field 'buy2'");
    target.llNoBuy2 = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_no_buy2, "field 'llNoBuy2'"), R.id.ll_no_buy2, "field 'llNoBuy2'");
    target.buyed2 = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.buyed2, "field 'buyed2'"), R.id.buyed2, "field 'buyed2'");
    target.footer2 = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.footer2, "field 'footer2'"), R.id.footer2, "field 'footer2'");
    target.ivElevenDiscount = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.iv_eleven_discount, "field 'ivElevenDiscount'"), R.id.iv_eleven_discount, "field 'ivElevenDiscount'");
    target.tvHolidayBg = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_holiday_bg, "field 'tvHolidayBg'"), R.id.tv_holiday_bg, "field 'tvHolidayBg'");
    target.llWholeLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_whole_layout, "field 'llWholeLayout'"), R.id.ll_whole_layout, "field 'llWholeLayout'");
    // Custom view classes are cast the same way, so the layout must declare exactly these classes
    // or castView fails.
    target.videoview = (com.draremex.android.test.view.JVideoPlayer) finder.castView((android.view.View) finder.findRequiredView(source, R.id.videoview, "field 'videoview'"), R.id.videoview, "field 'videoview'");
    target.llNoBuyTop = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_no_buy_top, "field 'llNoBuyTop'"), R.id.ll_no_buy_top, "field 'llNoBuyTop'");
    target.tvYg = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_yg, "field 'tvYg'"), R.id.tv_yg, "field 'tvYg'");
    target.tvTitle = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTeacher = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'"), R.id.tv_teacher, "field 'tvTeacher'");
    target.llBuyTop = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_buy_top, "field 'llBuyTop'"), R.id.ll_buy_top, "field 'llBuyTop'");
    // Looked up once and reused so that the field and the click listener refer to the same view
    // instance.
    view = (android.view.View) finder.findRequiredView(source, R.id.tv_djs, "field 'tvDjs' and method 'onClickForLiving'");
    target.tvDjs = (android.widget.TextView) finder.castView(view, R.id.tv_djs, "field 'tvDjs'");
    // ButterKnife's debouncing listener ignores further taps on debounced views until the main
    // thread has handled the current one, so a fast double tap starts at most one call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is not passed on; the activity method is called directly, which works
          // because this binder shares the activity's package and the method is protected.
          target.onClickForLiving();
        }
      });
  }

  /**
   * Clears exactly the fields set in bind, in the same order, so the activity keeps no view
   * references after unbinding; the click listener stays attached to the view itself.
   */
  @Override
  public void unbind(T target) {
    // Lets the base binder clear the inherited title-bar fields before this class clears its own.
    super.unbind(target);
    target.title = null;
    target.teacther = null;
    target.date = null;
    target.sum = null;
    target.tabs = null;
    target.pager = null;
    target.content = null;
    target.price = null;
    target.djs = null;
    target.lcount = null;
    target.llDjs = null;
    target.llNoBuy = null;
    target.buyed = null;
    target.llKecheng = null;
    target.buy = null;
    target.footer = null;
    target.tv_price_yuan = null;
    target.tvPriceYuan1 = null;
    target.tvPrice1 = null;
    target.djs1 = null;
    target.lcount1 = null;
    target.llDjs1 = null;
    target.llNoBuy1 = null;
    target.footer1 = null;
    target.tvPriceYuan2 = null;
    target.tvPrice2 = null;
    target.lcount2 = null;
    target.llDjs2 = null;
    target.buy2 = null;
    target.llNoBuy2 = null;
    target.buyed2 = null;
    target.footer2 = null;
    target.ivElevenDiscount = null;
    target.tvHolidayBg = null;
    target.llWholeLayout = null;
    target.videoview = null;
    target.llNoBuyTop = null;
    target.tvYg = null;
    target.tvTitle = null;
    target.tvTeacher = null;
    target.llBuyTop = null;
    target.tvDjs = null;
  }
}
