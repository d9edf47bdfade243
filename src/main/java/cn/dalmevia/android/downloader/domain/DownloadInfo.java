/*
 * One download row, stored by ORMLite in the DownloadInfo table. Annotated fields are columns,
 * while callback, editModel and selected live only in memory and are lost when the row is read
 * back. DownloadThread fills in size, progress and status as it runs.
 */
package cn.dalmevia.android.downloader.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import cn.dalmevia.android.downloader.callback.AbstractCallback;

/**
 * 下载信息，id 为知识点id，一个知识点一条记录
 */
@DatabaseTable(tableName = "DownloadInfo")
public class DownloadInfo extends BaseDBBean {
	/**
	 * id = true makes this the table key; the caller sets it and it is not generated.
	 */
	@DatabaseField(id = true)
	private int id;
	@DatabaseField
	private String url;
	@DatabaseField
	private String objectId;
	@DatabaseField
	private String vid;
	@DatabaseField
	private String name;
	@DatabaseField
	private String path;
	/**
	 * Total bytes; DownloadThread treats 0 or less as unknown and fills it from Content-Length or
	 * from the final count.
	 */
	@DatabaseField
	private long size;
	/**
	 * 已下载的字节数
	 */
	@DatabaseField
	private long progress;
	/**
	 * New objects start as NOT_DOWNLOAD until a thread marks them LOADING, DONE or ERROR.
	 */
	@DatabaseField
	private DownloadStatus status = DownloadStatus.NOT_DOWNLOAD;
	/**
	 * Boxed, so the column may hold null.
	 */
	@DatabaseField
	private Integer courseId;
	@DatabaseField
	private int parentId;
	@DatabaseField
	private String parentName;
	@DatabaseField
	private long cTime;

	/**
	 * Not a column, so rows read back from the database have no callback, and DownloadThread then
	 * skips onSuccess and onFailure.
	 */
	private AbstractCallback callback;
	// 列表编辑状态
	private boolean editModel;
	private boolean selected;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getProgress() {
		return progress;
	}

	public void setProgress(long progress) {
		this.progress = progress;
	}

	public DownloadStatus getStatus() {
		return status;
	}

	public void setStatus(DownloadStatus status) {
		this.status = status;
	}

	public void setCourseId(Integer courseId) {
		this.courseId = courseId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public void setcTime(long cTime) {
		this.cTime = cTime;
	}

	public AbstractCallback getCallback() {
		return callback;
	}

	public void setCallback(AbstractCallback callback) {
		this.callback = callback;
	}

	public boolean isEditModel() {
		return editModel;
	}

	public void setEditModel(boolean editModel) {
		this.editModel = editModel;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
