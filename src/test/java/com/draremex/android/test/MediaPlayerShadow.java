/*
 * Replaces the file-descriptor form of setDataSource: a source that has no registered media info
 * is first given a default MediaInfo, and then the normal shadow behaviour runs.
 */
package com.draremex.android.test;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Host fix: Robolectric's MediaPlayer takes only sources it has media info for, and it has none for a
 * sound read from the app's own raw resources (ScanqrActivity's beep). Such a source gets the default
 * media info (a short clip, ready at once). Registered in robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class MediaPlayerShadow extends ShadowMediaPlayer {

	@Implementation
	@Override
	protected void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
		DataSource source = DataSource.toDataSource(fd, offset, length);
		// Only sources that are not yet known receive the default; media info registered elsewhere
		// is kept.
		if (getMediaInfo(source) == null) {
			addMediaInfo(source, new MediaInfo());
		}
		// The registration has to happen before this call, since the parent shadow accepts only
		// sources that have media info.
		super.setDataSource(fd, offset, length);
	}
}
