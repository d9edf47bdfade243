/*
 * Binds the cloud class TestPaper to a subclass that adds no fields.
 */
package com.draremex.android.test.domain;

import com.avos.avoscloud.AVClassName;

@AVClassName("TestPaper")
public class TestPaper extends BaseBean {
}
