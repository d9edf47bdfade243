/*
 * Links an ItemVideoChild to the views of its inflated layout and then releases them. bind finds
 * thirteen views by resource id inside source, casts each to its field's type and assigns it.
 * unbind sets those same thirteen fields back to null.
 */
package com.draremex.android.test.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class ItemVideoChild$$ViewBinder<T extends ItemVideoChild> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The id here is tv_study_progress1222, matching the @Bind on tv_study_progress1 rather
        // than the field's name; renaming either side breaks the lookup.
        target.tv_study_progress1 = finder.castView(finder.findRequiredView(source, R.id.tv_study_progress1222, "field 'tv_study_progress1'"), R.id.tv_study_progress1222, "field 'tv_study_progress1'");
        target.tv_download_status1 = finder.castView(finder.findRequiredView(source, R.id.tv_download_status1, "field 'tv_download_status1'"), R.id.tv_download_status1, "field 'tv_download_status1'");
        target.tv_exam_info = finder.castView(finder.findRequiredView(source, R.id.tv_exam_info, "field 'tv_exam_info'"), R.id.tv_exam_info, "field 'tv_exam_info'");
        target.tv_right_range = finder.castView(finder.findRequiredView(source, R.id.tv_right_range, "field 'tv_right_range'"), R.id.tv_right_range, "field 'tv_right_range'");
        target.tv_study_status = finder.castView(finder.findRequiredView(source, R.id.tv_study_status, "field 'tv_study_status'"), R.id.tv_study_status, "field 'tv_study_status'");
        // Cast to LinearLayout, so the view with this id in the layout must be a LinearLayout.
        target.ll_study_status = finder.castView(finder.findRequiredView(source, R.id.ll_study_status, "field 'll_study_status'"), R.id.ll_study_status, "field 'll_study_status'");
        // The same id is used by ItemNofinish's checkbox, but each lookup searches only its own
        // source view, so the two never clash.
        target.cb_select = finder.castView(finder.findRequiredView(source, R.id.cb_select, "field 'cb_select'"), R.id.cb_select, "field 'cb_select'");
        target.tv_title = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.tv_other = finder.castView(finder.findRequiredView(source, R.id.tv_other, "field 'tv_other'"), R.id.tv_other, "field 'tv_other'");
        target.tv_video_info = finder.castView(finder.findRequiredView(source, R.id.tv_video_info, "field 'tv_video_info'"), R.id.tv_video_info, "field 'tv_video_info'");
        // The id is named cb_selecttrue, but the target field is an ImageView, so the view with
        // that id must be an ImageView or the cast fails.
        target.iv_selecttrue= finder.castView(finder.findRequiredView(source, R.id.cb_selecttrue, "field 'iv_selecttrue'"), R.id.cb_selecttrue, "field 'iv_selecttrue'");
        target.tv_download_status2 = finder.castView(finder.findRequiredView(source, R.id.tv_download_status2, "field 'tv_download_status2'"), R.id.tv_download_status2, "field 'tv_download_status2'");
        // findRequiredView fails with the quoted field name in its message if any of these ids is
        // missing from source.
        target.iv_download_controller = finder.castView(finder.findRequiredView(source, R.id.iv_download_controller, "field 'iv_download_controller'"), R.id.iv_download_controller, "field 'iv_download_controller'");
    }

    /**
     * Once this runs, setData, refresh or any getter-based use of the views would meet null
     * references.
     */
    @Override
    public void unbind(T target) {
        target.tv_study_progress1 = null;
        target.tv_download_status1 = null;
        target.tv_exam_info = null;
        target.tv_right_range = null;
        target.tv_study_status = null;
        target.ll_study_status = null;
        target.cb_select = null;
        target.tv_title = null;
        target.tv_other = null;
        target.tv_video_info = null;
        target.iv_selecttrue=null;
        target.tv_download_status2 = null;
        target.iv_download_controller = null;
    }
}
