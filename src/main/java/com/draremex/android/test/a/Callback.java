/*
 * Declares a pair of no-argument callbacks for a success outcome and a failure outcome.
 */
package com.draremex.android.test.a;

    public interface Callback {
        //成功之后的操作
        public void  onSuccess2();
        //失败后的操作
        void onFailure2();
    }
