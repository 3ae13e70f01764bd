/*
 * Contract for objects that fetch content and store it at the given local file path.
 */
package com.alsalio.android.http.download.base;

public interface BaseDownloader {

	void download(String localPath);

}
