// Stand-in for the PDF renderer's viewer fragment: no page rendering here; it shows the name and path of the file the app handed over in AppState.pendingTitle.
package org.vudroid.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.android.test.AppState;

import java.io.File;

public class PdfViewerFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		File file = new File(AppState.pendingTitle);
		TextView text = new TextView(getActivity());
		text.setGravity(Gravity.CENTER);
		text.setText(file.getName() + "\n" + file.getPath() + (file.isFile() ? "" : "\n(文件不存在)"));
		return text;
	}
}
