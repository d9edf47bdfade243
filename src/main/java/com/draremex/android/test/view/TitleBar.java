/*
 * Builds a reusable title bar by inflating a title layout into this horizontal LinearLayout at a
 * fixed height read from a dimension resource. It caches the child views and sends each click on
 * them to a single OnTitleListener, chosen by view id. The many show...Title preset methods set
 * background, text colors, icons and which left or right areas are visible for a given screen.
 * They change only the views they name and never reset the rest, so the final look depends on
 * every earlier call. A separate open/closed state turns the center arrow icon with an animation.
 */
package com.draremex.android.test.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draremex.android.test.R;

/**
 * 自定义titlebar
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {

    /**
     * Root of the inflated layout; every preset that changes the bar's background color paints
     * this view.
     */
    private RelativeLayout mTitleBarRoot;

    /**
     * Container of the left image; hiddenLeft and showLeft toggle this whole area, while
     * mLeftImage alone only changes which icon is shown.
     */
    private RelativeLayout mTitleLeft;

    private ImageView mLeftImage;

    /**
     * Clickable center block holding the title text and arrow; its clicks reach
     * onCenterTitleClick, not the title TextView itself.
     */
    private LinearLayout mCommonTitleLayout;

    private TextView mCenterTitle;

    /**
     * Arrow beside the title; setArrowStatus rotates it and hiddenArrow or showArrow toggle it.
     */
    private ImageView mCenterTitleIcon;

    /**
     * Only showLiveNoticeTitle changes this view, hiding the whole right area.
     */
    private RelativeLayout mTitleRight;

    /**
     * Secondary right area; clicks on it reach onRightMoreClick, and setRightImage1Button or
     * several presets make it visible.
     */
    private RelativeLayout mTitleRight1;

    private TextView mRightText;

    private ImageView mRightImage;

    private ImageView m_iv_right_image1;
    /**
     * Small badge image toggled by showMessagePoint, hiddenMessagePoint and several presets.
     */
    private ImageView mRightImagePoint;

    /**
     * May stay null; onClick then ignores every click.
     */
    private OnTitleListener mListener;

    private ImageView iv_more_setting;//课程学习样式的三个点

    public enum LIST_STATU {
        LIST_OPEN, LIST_CLOSED
    }

    /**
     * Animates only on a real change between LIST_CLOSED and LIST_OPEN; passing the current status
     * does nothing. mStatu is updated before the animation starts, so isOpen reports the new state
     * at once. setFillAfter keeps the icon at its rotated end pose until the opposite animation
     * runs.
     */
    public void setArrowStatus(LIST_STATU status) {
        if (mStatu != status) {
            if (mStatu == LIST_STATU.LIST_CLOSED && status == LIST_STATU.LIST_OPEN) {
                mStatu = status;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_open);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                mCenterTitleIcon.startAnimation(animation);
            }
            if (mStatu == LIST_STATU.LIST_OPEN && status == LIST_STATU.LIST_CLOSED) {
                mStatu = status;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_rotate_closed);
                animation.setFillEnabled(true);
                animation.setFillAfter(true);
                mCenterTitleIcon.startAnimation(animation);
            }
        }
    }

    /**
     * Set to LIST_CLOSED at the end of init, so isOpen returns false until
     * setArrowStatus(LIST_OPEN) is called.
     */
    private LIST_STATU mStatu;

    /**
     * 判断是否展开了下拉框
     *
     * @return
     */
    public boolean isOpen() {
        boolean headIsOpen = false;
        if (mStatu == LIST_STATU.LIST_OPEN) {
            headIsOpen = true;
        }
        return headIsOpen;
    }

    public void showSelectCategoryTitle() {
        hiddenRight();
        hiddenLeft();
    }

    public void showVideoListitle() {
        hiddenLeft();
        hiddenRightText();
    }

    /**
     * Unlike showKnowledPointtitle, this forces the left area visible, so the back icon shows even
     * if an earlier preset hid it.
     */
    public void showCollectiontitle() {
        mTitleLeft.setVisibility(VISIBLE);
        mLeftImage.setImageResource(R.drawable.back);
        hiddenRightText();
    }

    /**
     * Only swaps the icon; if the left area was hidden earlier it stays hidden.
     */
    public void showKnowledPointtitle() {
        mLeftImage.setImageResource(R.drawable.back);
        hiddenRightText();
    }

    /**
     * GONE removes the area from layout, so it takes no space.
     */
    public void hiddenLeft() {
        mTitleLeft.setVisibility(GONE);
    }

    public void showLeft() {
        mTitleLeft.setVisibility(VISIBLE);
    }

    private void hiddenLeftImage() {

    }

    /**
     * Also makes the text visible, while setRightButtonTextForS below only changes the text and
     * keeps its current visibility.
     */
    public void setRightButtonText(int titleId) {
        mRightText.setText(titleId);
        mRightText.setVisibility(VISIBLE);


    }

    public void setRightButtonTextForS(String title) {
        mRightText.setText(title);


    }

    /**
     * Switches the right side from image to text; showRightImageButton does the reverse.
     */
    public void showRightButton() {
        mRightImage.setVisibility(View.GONE);
        mRightText.setVisibility(VISIBLE);
    }

    public void showRightImgButton() {
        mRightImage.setVisibility(View.VISIBLE);
    }

    public void hiddenRightImgButton() {

        mRightImage.setVisibility(View.GONE);
    }

    /**
     * Same effect as hiddenRightText.
     */
    public void hideright() {

        mRightText.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE keeps mTitleRight1's space in the layout, unlike GONE. The right text is shown in
     * black after the right image is hidden.
     */
    public void showMessageTitle() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mCenterTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mLeftImage.setImageResource(R.drawable.title_bar_close_back);
        mTitleRight1.setVisibility(INVISIBLE);
        hiddenArrow();
        hiddenRightImageButton();
        showRightButton();
        mRightText.setTextColor(getResources().getColor(R.color.color_000000));
    }

    public void showright1() {
        mTitleRight1.setVisibility(VISIBLE);
    }

    public void hiddenright1() {
        mTitleRight1.setVisibility(GONE);
    }

    public void showLeftTitle() {
        showLeft();
    }

    /**
     * Every constructor ends in init, so the child views exist as soon as construction returns.
     */
    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * The layout is inflated with no parent, so its root's XML layout attributes are not applied;
     * the height therefore comes from title_bar_height through explicit LayoutParams. findViews
     * must run before initListener, because initListener uses the fields it fills.
     */
    private void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        View view = inflate(context, R.layout.layout_title_bar, null);
        int height = getResources().getDimensionPixelSize(R.dimen.title_bar_height);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        findViews(view);
        initListener();
        addView(view, params);
        mStatu = LIST_STATU.LIST_CLOSED;
    }

    /**
     * All clickable children share this view as their listener, and onClick tells them apart by
     * id.
     */
    private void initListener() {
        mCommonTitleLayout.setOnClickListener(this);
        mLeftImage.setOnClickListener(this);
        mRightText.setOnClickListener(this);
        mRightImage.setOnClickListener(this);
        mRightImage.setOnClickListener(this);
        mTitleRight1.setOnClickListener(this);
        iv_more_setting.setOnClickListener(this);
    }

    /**
     * Casts must match the view types in layout_title_bar. An id missing from the layout leaves
     * its field null, and initListener or a later call would then throw.
     */
    private void findViews(View view) {
        mTitleBarRoot = ((RelativeLayout) view.findViewById(R.id._ll_title_bar_root));
        mTitleLeft = ((RelativeLayout) view.findViewById(R.id._rl_title_left));
        mLeftImage = ((ImageView) view.findViewById(R.id._iv_left_image));
        mCommonTitleLayout = ((LinearLayout) view.findViewById(R.id._ll_center_common_title));
        mCenterTitle = ((TextView) view.findViewById(R.id._tv_center_title));
        mCenterTitleIcon = ((ImageView) view.findViewById(R.id._iv_center_icon));
        mTitleRight = ((RelativeLayout) view.findViewById(R.id._rl_title_right));
        mRightText = ((TextView) view.findViewById(R.id._tv_right_text));
        mRightImage = ((ImageView) view.findViewById(R.id._iv_right_image));
        m_iv_right_image1 = ((ImageView) view.findViewById(R.id._iv_right_image1));
        mRightImagePoint = ((ImageView) view.findViewById(R.id._iv_right_image_point));
        mTitleRight1 = ((RelativeLayout) view.findViewById(R.id._rl_title_right1));
        iv_more_setting = (ImageView) view.findViewById(R.id.iv_more_setting);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setTitle(String title) {
        mCenterTitle.setText(title);
    }

    /**
     * Takes a string resource id and resolves it before setting the text.
     */
    public void setTitle(int titleId) {
        mCenterTitle.setText(getResources().getString(titleId));
    }

    /**
     * Expects a color resource id, not a packed color value; setbackcolor and showRightTextColor
     * work the same way.
     */
    public void setTitleTextColor(int colorId) {
        mCenterTitle.setTextColor(getResources().getColor(colorId));
    }

    public void setOnTitleListener(OnTitleListener listener) {
        mListener = listener;
    }

    public void showRightImageButton() {
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
    }

    public void showMessagePoint() {
        mRightImagePoint.setVisibility(View.VISIBLE);
    }

    public void hiddenMessagePoint() {
        mRightImagePoint.setVisibility(View.GONE);
    }

    /**
     * The padding is in raw pixels (20 left, 10 right), which makes room for the three-dot icon.
     */
    public void showMoreSettingView() {
        iv_more_setting.setVisibility(View.VISIBLE);
        mRightText.setPadding(20, 0, 10, 0);
    }

    /**
     * Sets the right text's padding to zero, replacing any padding it had before
     * showMoreSettingView.
     */
    public void hiddenMoreSettingView() {
        iv_more_setting.setVisibility(View.GONE);
        mRightText.setPadding(0, 0, 0, 0);
    }

    public void hiddenRightImageButton() {
        mRightImage.setVisibility(View.GONE);
    }

    public void hiddenRightImage1Button() {
        m_iv_right_image1.setVisibility(View.GONE);
    }

    public void setRightImageButton(int imageId) {
        mRightImage.setImageResource(imageId);
    }

    /**
     * Shows the secondary right area and hides the badge before setting the image, so the badge
     * disappears whenever this icon changes.
     */
    public void setRightImage1Button(int imageId) {
        mTitleRight1.setVisibility(View.VISIBLE);
        mRightImagePoint.setVisibility(GONE);
        m_iv_right_image1.setImageResource(imageId);
    }

    public void setMoreSettingButton(int imageId) {
        iv_more_setting.setImageResource(imageId);
    }

    public void setLeftImageButton(int imageId) {
        mLeftImage.setImageResource(imageId);
    }

    public void setbackcolor(int ImageId) {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(ImageId));
    }

    public void showLeftImageButton() {
        mLeftImage.setVisibility(View.VISIBLE);
    }

    /**
     * The right text is set to a hardcoded label and shown, and the arrow is hidden.
     */
    public void showCityTitle() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mCenterTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mLeftImage.setImageResource(R.drawable.title_bar_close);
        mRightText.setText("跳过");
        mRightText.setTextColor(getResources().getColor(R.color.color_333333));
        hiddenArrow();
        mRightText.setVisibility(VISIBLE);
    }

    public void showSettingTitle() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mCenterTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mLeftImage.setImageResource(R.drawable.title_bar_close_back);
        mTitleRight1.setVisibility(INVISIBLE);
        hiddenArrow();
        hiddenRight();
    }

    public void showScoreTitle() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mCenterTitle.setTextColor(getResources().getColor(R.color.color_333333));
        mLeftImage.setImageResource(R.drawable.title_bar_close_back);
        mRightText.setTextColor(getResources().getColor(R.color.color_000000));
        mRightText.setVisibility(VISIBLE);
        hiddenArrow();
    }

    /**
     * Shows the badge. showMenormalTitle instead keeps the badge's space but hides it, and it
     * explicitly shows m_iv_right_image1.
     */
    public void showMeTitle() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mRightText.setTextColor(getResources().getColor(R.color.color_000000));
        mTitleRight1.setVisibility(View.VISIBLE);
        mRightImagePoint.setVisibility(View.VISIBLE);
        mCommonTitleLayout.setVisibility(View.VISIBLE);
        mCenterTitle.setTextColor(getResources().getColor(R.color.black));
        hiddenLeft();
        hiddenRightText();

    }

    public void showMenormalTitle() {
        mTitleRight1.setVisibility(View.VISIBLE);
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mRightText.setTextColor(getResources().getColor(R.color.color_000000));
        m_iv_right_image1.setVisibility(View.VISIBLE);
        mRightImagePoint.setVisibility(View.INVISIBLE);
        mCommonTitleLayout.setVisibility(View.VISIBLE);
        mCenterTitle.setTextColor(getResources().getColor(R.color.black));
        hiddenLeft();
        hiddenRightText();

    }

    /**
     * Same as showMenormalTitle except the left area keeps whatever visibility it already had.
     */
    public void showTinormalTitle() {
        mTitleRight1.setVisibility(View.VISIBLE);
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mRightText.setTextColor(getResources().getColor(R.color.color_000000));
        m_iv_right_image1.setVisibility(View.VISIBLE);
        mRightImagePoint.setVisibility(View.INVISIBLE);
        mCommonTitleLayout.setVisibility(View.VISIBLE);
        mCenterTitle.setTextColor(getResources().getColor(R.color.black));
        hiddenRightText();

    }

    /**
     * Sets fixed title and right-button texts directly, not from resources.
     */
    public void showNikeName() {
        mLeftImage.setImageResource(R.drawable.title_bar_close_back);
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mRightText.setTextColor(getResources().getColor(R.color.color_000000));
        mCenterTitle.setText("昵称修改");
        mCenterTitle.setTextColor(getResources().getColor(R.color.color_000000));
        mRightText.setText("保存");
        mRightText.setVisibility(VISIBLE);


    }

    /**
     * Shows the secondary area but hides its badge and m_iv_right_image1, then puts a fixed icon
     * on the main right image instead of the text.
     */
    public void showLiveTitle() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleRight1.setVisibility(View.VISIBLE);
        mCenterTitle.setText("直播");
        mCenterTitle.setTextColor(getResources().getColor(R.color.black));
        hiddenMessagePoint();
        m_iv_right_image1.setVisibility(View.GONE);
        mRightImage.setImageResource(R.drawable.live_yg);
        mRightImage.setVisibility(View.VISIBLE);
        mRightText.setVisibility(View.GONE);
        hiddenLeft();

    }

    /**
     * Hides the main right area entirely while keeping the secondary one visible, with its image
     * and badge hidden.
     */
    public void showLiveNoticeTitle() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.white));
        mTitleRight1.setVisibility(View.VISIBLE);
        mCenterTitle.setText("直播预告");
        mCenterTitle.setTextColor(getResources().getColor(R.color.black));
        mTitleRight.setVisibility(View.GONE);
        m_iv_right_image1.setVisibility(View.GONE);
        hiddenMessagePoint();

    }


    private void hiddenRight() {
    }

    /**
     * Green background with white title through setCommomTitleBackgroundColor, a menu icon on the
     * left and no arrow.
     */
    public void showStudyTitle() {
        setCommomTitleBackgroundColor();
        mLeftImage.setImageResource(R.drawable.home_icon_more);
        hiddenArrow();
    }

    public void hiddenArrow() {
        mCenterTitleIcon.setVisibility(GONE);
    }

    public void showArrow() {
        mCenterTitleIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shared green style; it changes only the background and title color and leaves the icons
     * alone.
     */
    private void setCommomTitleBackgroundColor() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
        mCenterTitle.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Same style as showStudyTitle, but with a back icon on the left.
     */
    public void setshicao() {
        setCommomTitleBackgroundColor();
        mLeftImage.setImageResource(R.drawable.back);
        hiddenArrow();
    }

    private void showRightText() {
        mRightText.setVisibility(VISIBLE);
    }

    public void showRightTextColor(int resouceId) {
        mRightText.setTextColor(getResources().getColor(resouceId));
    }

    public void hiddenRightText() {
        mRightText.setVisibility(GONE);
    }

    /**
     * Returns early without a listener, so clicks made before setOnTitleListener are lost. Ids
     * with no matching case are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id._ll_center_common_title:
                mListener.onCenterTitleClick();
                break;
            case R.id._iv_left_image:
                mListener.onLeftImageClick();
                break;
            case R.id._rl_title_right1:
                mListener.onRightMoreClick();
                break;
            case R.id._tv_right_text:
                mListener.onRightButtonClick();
                break;
            case R.id._iv_right_image:
                mListener.onRightImageClick();
                break;
            case R.id.iv_more_setting:
                mListener.onRightMoreSettingClick();
                break;
        }
    }

    /**
     * Sets the green background without changing the title color, unlike
     * setCommomTitleBackgroundColor, and shows a fixed right image in place of the text.
     */
    public void showBuDingxiangTitle() {
        mTitleBarRoot.setBackgroundColor(getResources().getColor(R.color.color_02ab71));
        mRightImagePoint.setVisibility(GONE);
        m_iv_right_image1.setVisibility(GONE);
        mRightImage.setImageResource(R.drawable.dtkform);
        mRightImage.setVisibility(VISIBLE);
        mRightText.setVisibility(GONE);

    }

    /**
     * 监听返回 更多 的点击
     */
    public interface OnTitleListener {
        void onLeftButtonClick();

        /**
         * Called when the right TextView is clicked.
         */
        void onRightButtonClick();

        void onLeftImageClick();

        /**
         * Called for the main right image, while onRightMoreClick is for the secondary right
         * container.
         */
        void onRightImageClick();

        void onCenterTitleClick();

        /**
         * Called for the three-dot view shown by showMoreSettingView.
         */
        void onRightMoreSettingClick();

        void onRightMoreClick();
    }
}
