/*
 * Shows an image ad on a downloaded background and opens a web page when the image is tapped. The
 * three URLs must be set through their setters before initListeners runs, since Glide reads
 * imageUrl and backgroundUrl there and the click reads clickUrl. onCreateView binds the views to
 * the layout built by the base class, and onDestroyView unbinds them.
 */
package com.draremex.android.test.ui.live.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.draremex.android.test.R;
import com.draremex.android.test.base.fragment.BaseFragment;
import com.draremex.android.test.ui.common.WebActivity;

public class LivePictureAdFor24Live extends BaseFragment {

    @Bind(R.id.iv_Regist_receive)
    ImageView ivRegistReceive;

    @Bind(R.id.ll_whole_layout)
    LinearLayout llWholeLayout;

    private String imageUrl;

    private String backgroundUrl;

    private String clickUrl;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_live_picture_ad_for24live, null);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        Glide.with(getActivity()).load(imageUrl).into(ivRegistReceive);
        // The background loads into a SimpleTarget rather than a view, so the drawable is applied
        // to the layout by hand.
        Glide.with(getActivity()).load( backgroundUrl)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                        // The check covers a load that finishes after onDestroyView has unbound
                        // and nulled llWholeLayout.
                        if (llWholeLayout != null) {
                            llWholeLayout.setBackgroundDrawable(resource);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView, so the layout from createView
        // supplies the bound fields.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the background callback's null check depends on.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.iv_Regist_receive)
    public void iv_Regist_receive() {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // clickUrl goes to WebActivity under the key url and is null if setClickUrl was never
        // called.
        intent.putExtra("url", clickUrl);
        startActivity(intent);
    }

}
