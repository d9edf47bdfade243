/*
 * Uploads one local file to an FTP server. The session connects, logs in, creates and enters a
 * remote directory, then stores the file in binary passive mode. The static connection fields are
 * the defaults that main and uploadLocalFile pass into uploadFile, which owns the whole session
 * and disconnects in its finally block.
 */
package com.draremex.android.test.base.utils;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * ftp上传日志文件
 */
public class FtpUploader {
	public static String ftpHost = "ftp.upload.example";
	public static String ftpPort = "21";
	public static String ftpUser = "ftp_user";
	public static String ftpPassword = "FTP_PASSWORD_PLACEHOLDER";
	public static String ftpRemoteDir = "draremexLog/";

	private static String localDirectory = "d:\\";
	private static String localFileName = "a.txt";

	public static void main(String[] args) {
		if (uploadFile(ftpHost, ftpPort, ftpUser, ftpPassword, ftpRemoteDir, localDirectory, localFileName)) {
			System.out.println("upload success");
		} else {
			System.out.println("upload error");
		}
	}

	/**
	 * Passes the static host, port and credentials to uploadFile, so only the remote directory,
	 * local path and remote name vary per call.
	 */
	public static boolean uploadLocalFile(String localFilePath, String remoteFileName, String remoteDir) {
		if (uploadFile(ftpHost, ftpPort, ftpUser, ftpPassword, remoteDir, localFilePath, remoteFileName)) {
			return true;

		} else {
			return false;

		}
	}

	/**
	 * Returns true only when login succeeded, the reply code was a positive completion and
	 * storeFile reported success. Otherwise it returns false, and any IOException is rethrown
	 * unchecked.
	 */
	public static boolean uploadFile(String ftpHost, String ftpPort, String ftpUser, String ftpPassword, String ftpRemoteDir, String localFilePath, String remoteFileName) {
		boolean flag = false;
		FTPClient ftpClient = new FTPClient();
		try {
			// A non-numeric port throws NumberFormatException here, which is not caught but still
			// runs the finally block.
			ftpClient.connect(ftpHost, Integer.parseInt(ftpPort));
			boolean ok = ftpClient.login(ftpUser, ftpPassword);
			int replyCode = ftpClient.getReplyCode();
			if (ok && FTPReply.isPositiveCompletion(replyCode)) {
				// The result of makeDirectory is not checked, so a directory that already exists
				// does not stop the upload.
				ftpClient.makeDirectory(ftpRemoteDir);
				ftpClient.changeWorkingDirectory(ftpRemoteDir);
				ftpClient.setBufferSize(1024);
				ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
				ftpClient.enterLocalPassiveMode();
				flag = ftpClient.storeFile(remoteFileName, new FileInputStream(localFilePath));
			}

		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("FTP客户端出错！", e);
		} finally {
			try {
				ftpClient.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
				throw new RuntimeException("关闭FTP连接发生异常！", e);
			}
		}
		return flag;
	}
}
