package com.draremex.android.test.ui.splash;

/**
 * 练习报告列表的一项（PracticeReportAdapter 的元素类型，行内不读取任何字段）
 */
public class ReportItem {
}
