// Stand-in for the live SDK's replay download record.
package com.gensee.download;

public class VodDownLoadEntity {

	private final String downLoadId;

	VodDownLoadEntity(String downLoadId) {
		this.downLoadId = downLoadId;
	}

	public String getDownLoadId() {
		return downLoadId;
	}
}
