/*
 * Mutable state for a recording screen: whether the camera and a loading indicator are shown,
 * whether recording has started, and the output file path. A new instance has loading shown, the
 * camera hidden, recording not started and an empty path.
 */
package com.briravel.zgt.hydra.bean;

public class RecordBean  {
	private boolean showCamera=false;
	private boolean showLoading=true;
	private boolean isStartRecord=false;
	private String filePath="";
	
	public boolean isShowCamera() {
		return showCamera;
	}
	public void setShowCamera(boolean showCamera) {
		this.showCamera = showCamera;
	}
	public boolean isShowLoading() {
		return showLoading;
	}
	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}
	public boolean isStartRecord() {
		return isStartRecord;
	}
	public void setStartRecord(boolean startRecord) {
		isStartRecord = startRecord;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	
}
