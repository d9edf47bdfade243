package com.draremex.android.test.ui.common.fragment;

/**
 * 咨询页：在直播回放侧栏中加载咨询网址的网页fragment，即 WebFragmentForLive。
 */
public class WebFragment extends WebFragmentForLive {
}
