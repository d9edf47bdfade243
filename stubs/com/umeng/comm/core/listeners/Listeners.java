// Stand-in for the community SDK's Listeners: callbacks of community requests, run on the main thread.
package com.umeng.comm.core.listeners;

public class Listeners {

	public interface FetchListener<T> {
		void onStart();

		void onComplete(T response);
	}

	public static abstract class SimpleFetchListener<T> implements FetchListener<T> {
		@Override
		public void onStart() {
		}
	}
}
