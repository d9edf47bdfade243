/*
 * Wraps a stored Chapter whose content, indexId and parentId are read back from the stored object,
 * plus UI state (selected, editModel, lately) held only in fields. findKnowPoint loads the related
 * KnowledgePoint objects in the background and keeps them in datas. getDatas returns null until
 * that query finishes or setDatas is called.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVRelation;
import com.avos.avoscloud.FindCallback;

import java.util.List;

@AVClassName("Chapter")
public class Chapter extends BaseBean{
    private Integer parentId;
    private String content;
    private Integer indexId;
    private boolean selected;
    private List<KnowledgePoint> datas;
    private boolean editModel;
    private boolean lately;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEditModel() {
        return editModel;
    }

    public void setEditModel(boolean editModel) {
        this.editModel = editModel;
    }

    public boolean isLately() {
        return lately;
    }

    public void setLately(boolean lately) {
        this.lately = lately;
    }

    public List<KnowledgePoint> getDatas() {
        return datas;
    }

    /**
     * Follows this object's "KnowledgePoint" relation. The call returns at once and datas is
     * assigned later by the callback, so getDatas read right after this call still shows the old
     * list.
     */
    public void findKnowPoint() {
        AVRelation<KnowledgePoint> mTeacherRelation = this.getRelation("KnowledgePoint");
        AVQuery<KnowledgePoint> query = mTeacherRelation.getQuery();
        query.findInBackground(new FindCallback<KnowledgePoint>() {
            @Override
            public void done(List<KnowledgePoint> object, AVException e) {
                // A query error is printed and leaves getDatas as it was.
                if (e != null) {
                    e.printStackTrace();
                    return;
                }
                datas = object;
            }
        });
    }

    public void setDatas(List<KnowledgePoint> datas) {
        this.datas = datas;
    }

    public String getContent() {
        return getString("content");
    }

    public void setContent(String content) {
        this.content = content;
        this.put("content",content);
    }

    /**
     * getInt returns a primitive, so the boxed result is never null; the same holds for
     * getParentId.
     */
    public Integer getIndexId() {
        return getInt("indexId");
    }

    public void setIndexId(Integer indexId) {
        this.indexId = indexId;
        this.put("indexId",indexId);
    }


    public Integer getParentId() {
        return getInt("parentId");
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
        this.put("parentId",parentId);
    }
}
