/*
 * Fills the four CommunityDetailAdapter.ViewHolder fields from a comment row by id and clears them
 * again on unbind. Each lookup fails instead of returning null when the id is absent, and a view
 * of the wrong type also fails with a message naming the field.
 */
package com.draremex.android.test.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.view.ImageViewForCircle;

public class CommunityDetailAdapter$ViewHolder$$ViewBinder<T extends CommunityDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // profileImage also gets an explicit cast to ImageViewForCircle. The split id and the joined
      // description text give the same values as single literals would.
      target.profileImage = (ImageViewForCircle) finder.castView((View) finder.findRequiredView(source, R.id.profile_image, "field 'profileImage'"), R.id
      .profile_image, "field 'profileImage'");
      target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
      target.tvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
      target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field" + " " +
      "'tvContent'");
    }

    @Override
    public void unbind(T target) {
      target.profileImage = null;
      target.tvName = null;
      target.tvTime = null;
      target.tvContent = null;
    }
}
