/*
 * Holds one record of the stored class newsubject; cailiao, type and biaohao are Java-only, while
 * the items live in the stored array item.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

import java.util.List;

@AVClassName("newsubject")
public class NewSubject extends BaseBean {
    private String cailiao;
    private String type;
    private String biaohao;

    public List<NewSubjectItem> getItem() {
        return getList("item");
    }

    /**
     * addAll appends to the stored array rather than replacing it, so calling this twice leaves
     * both lists in item.
     */
    public void setItem(List<NewSubjectItem> item) {
        addAll("item", item);
    }

    public String getCailiao() {
        return this.cailiao;
    }

    public void setCailiao(String cailiao) {
        this.cailiao = cailiao;
    }
    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getBiaohao() {
        return biaohao;
    }

    public void setBiaohao(String biaohao) {
        this.biaohao = biaohao;
    }
}
