/*
 * Wraps a StudyPlan cloud object whose indexId and content are read and written directly through
 * the stored server data rather than through the Java fields.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("StudyPlan")
public class StudyPlan extends BaseBean {

    private String content;

    private Integer indexId;

    public Integer getIndexId() {
        return this.getInt("indexId");
    }

    public void setIndexId(Integer indexId) {
        this.put("indexId", indexId);
    }

    public String getContent() {
        return this.getString("content");
    }

    public void setContent(String content) {
        this.put("content", content);
    }

}
