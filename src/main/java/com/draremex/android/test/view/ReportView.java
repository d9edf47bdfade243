/*
 * A plain View that takes the full size its parent's measure specs offer and draws only what View
 * itself draws. init is a protected hook that every constructor runs; it is empty here.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class ReportView extends View {
	
	private int width,height;
	
	public ReportView(Context context) {
		super(context);
		init(context);
	}

	public ReportView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ReportView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	protected void init(Context context){
		
	}

    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
      
        // The spec mode is ignored, so wrap_content yields the whole available size.
        width = MeasureSpec.getSize(widthMeasureSpec);  
        height = MeasureSpec.getSize(heightMeasureSpec);  
          
        setMeasuredDimension(width, height);  
    }  
  
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        
    }
	

}
