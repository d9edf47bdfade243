/*
 * Hashes a password by appending a given suffix or the shared salt, then taking the UTF-8 MD5 hex
 * through Md5Utils.md5Utf8.
 */
package com.draremex.android.test.base.utils;

/**
 * 密码哈希和密文组件
 * 
 */
public class SaltedHash {
	public static String salt = "SALT_PLACEHOLDER";

	/**
	 * 将密码和密文拼接起来取MD5得到哈希值，以下同
	 * 
	 * @param plainPwd
	 * @return
	 */
	public static String hashWithSuffix(String plainPwd, String ck) {
		// A null password returns null, and a null suffix hashes the password alone; for example,
		// abc with ck x hashes abcx.
		if (null == plainPwd)
			return null;
		if (null != ck) {
			plainPwd += ck;
		}
		return Md5Utils.md5Utf8(plainPwd);
	}

	/**
	 * 将密码和密文拼接起来取MD5得到哈希值，以下同
	 * 
	 * @param plainPwd
	 * @return
	 */
	public static String hashWithSalt(String plainPwd) {
		if (null == plainPwd)
			return null;
		// salt is public and mutable, so its value at the time of the call decides the hash.
		if (null != salt) {
			plainPwd += salt;
		}
		return Md5Utils.md5Utf8(plainPwd);
	}

}
