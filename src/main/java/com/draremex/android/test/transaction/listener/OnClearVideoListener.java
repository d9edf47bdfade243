/*
 * Adds onRequery to the selection callback, so one listener receives both.
 */
package com.draremex.android.test.transaction.listener;

public interface OnClearVideoListener extends OnSelectChangeListener {

	void onRequery();
}
