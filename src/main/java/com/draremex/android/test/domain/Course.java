/*
 * Wraps a stored Course. Each setter assigns its field and puts the value under the key of the
 * same name, while each getter returns only the field, not the stored key.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("Course")
public class Course extends BaseBean{
    private String content;
    private Integer indexId;
    private Integer index;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
        this.put("content",content);
    }

    public Integer getIndexId() {
        return indexId;
    }

    public void setIndexId(Integer indexId) {
        this.indexId = indexId;
        this.put("indexId",indexId);
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
        this.put("index",index);
    }
}
