// Stand-in for the community SDK's FeedItem: a community post, passed between screens as a Parcelable.
package com.umeng.comm.core.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FeedItem implements Parcelable {
	public String id;
	public String title;
	public String text;
	public String rich_content;
	public int media_type;
	/** Epoch milliseconds as text. */
	public String publishTime;
	public int forwardCount;
	public int commentCount;
	public int likeCount;
	public int seqNumber;
	public List<ImageItem> imageUrls = new ArrayList<ImageItem>();

	public FeedItem() {
	}

	protected FeedItem(Parcel in) {
		id = in.readString();
		title = in.readString();
		text = in.readString();
		rich_content = in.readString();
		media_type = in.readInt();
		publishTime = in.readString();
		forwardCount = in.readInt();
		commentCount = in.readInt();
		likeCount = in.readInt();
		seqNumber = in.readInt();
		for (String url : in.createStringArrayList()) {
			ImageItem image = new ImageItem();
			image.originImageUrl = url;
			imageUrls.add(image);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only the fields declared here are written, each picture as its originImageUrl alone, and
		// FeedItem(Parcel) reads them back in this same order; the SDK's FeedItem carries more,
		// such as the feed's creator.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(text);
		dest.writeString(rich_content);
		dest.writeInt(media_type);
		dest.writeString(publishTime);
		dest.writeInt(forwardCount);
		dest.writeInt(commentCount);
		dest.writeInt(likeCount);
		dest.writeInt(seqNumber);
		List<String> urls = new ArrayList<String>();
		for (ImageItem image : imageUrls) urls.add(image.originImageUrl);
		dest.writeStringList(urls);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
		@Override
		public FeedItem createFromParcel(Parcel in) {
			return new FeedItem(in);
		}

		@Override
		public FeedItem[] newArray(int size) {
			return new FeedItem[size];
		}
	};
}
