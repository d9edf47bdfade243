/*
 * Extends ListView to report the vertical drag direction to a ChangeViewListener. false means the
 * finger moved up, and true means it moved down while the list shows its first item. The view
 * registers itself as its own scroll listener, and onScroll stores the first visible position in
 * itemnumber. Drag positions use raw screen Y from MotionEvent.getRawY. The listener is called
 * without a null check, so it must be set before the first drag.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

public class ExamReportListview extends ListView implements AbsListView.OnScrollListener {
    private boolean isShow = true;
    private int startY = 0;
    private int endY = 0;
    private LayoutInflater inflater;
    private ChangeViewListener changeViewListener;
    private boolean temp = true;
    private boolean isScr = true;
    /**
     * Index of the first visible row, updated by onScroll; 0 means the list is at its top.
     */
    private int itemnumber ;
    private int mPosition;

    public void setIsScr(boolean isScr) {
        this.isScr = isScr;
    }

    public void setChangeViewListener(ChangeViewListener changeViewListener) {
        this.changeViewListener = changeViewListener;
    }

    public ExamReportListview(Context context) {
        super(context);
        init(context);
    }

    public ExamReportListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExamReportListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflater=LayoutInflater.from(context);
        // Registers the scroll listener that keeps itemnumber current; a later setOnScrollListener
        // call would replace it and stop those updates.
        setOnScrollListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int unitY = (int) motionEvent.getRawY();

                // Uses endY stored by the last ACTION_MOVE. It reports true only when the first
                // row is visible and the drag went downwards overall.
                if(itemnumber<1 && endY-startY>0){

                    changeViewListener.ChangeView(true);
                }

                break;
            case MotionEvent.ACTION_MOVE:
                endY = (int) motionEvent.getRawY();
                // Example: a down at y=800 and a move to 760 gives -40, so false is sent. A move
                // to 850 while row 0 is first visible sends true. On a downward move with the list
                // scrolled, nothing is sent.
                if(endY-startY<0){
                    changeViewListener.ChangeView(false);

                }else{

                    if(itemnumber<1){
                        changeViewListener.ChangeView(true);
                    }
                }
                break;
        }


        // Always defers to ListView afterwards, so the direction reports never block normal list
        // scrolling.
        return super.onTouchEvent(motionEvent);
    }

    public interface ChangeViewListener {
        void ChangeView(boolean des);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        itemnumber =firstVisibleItem;

    }
}
