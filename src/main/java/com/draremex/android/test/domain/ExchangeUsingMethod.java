/*
 * Wraps a stored ExchangeUsingMethod whose only property, content, is read from and written to the
 * stored key content.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("ExchangeUsingMethod")
public class ExchangeUsingMethod extends BaseBean {
    public String getContent() {
        return this.getString("content");
    }

    public void setContent(String content) {
        this.put("content",content);
    }
}
