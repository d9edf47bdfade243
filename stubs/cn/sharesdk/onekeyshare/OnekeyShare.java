// Stand-in for the sharing SDK's OnekeyShare panel: show() hands the title, text and link to the system's share sheet (image, comment and site link are not passed on).
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String url;
	private String site;

	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImagePath(String imagePath) {
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setComment(String comment) {
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSiteUrl(String siteUrl) {
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		// Only one link reaches the shared text here: url when set, else titleUrl, after a space,
		// so text "Hi" with url "u" sends "Hi u".
		String link = url != null ? url : titleUrl;
		send.putExtra(Intent.EXTRA_TEXT, (text != null ? text : "") + (link != null ? " " + link : ""));
		Intent chooser = Intent.createChooser(send, site);
		if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
