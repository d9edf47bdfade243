// Local stand-in for the AVOS cloud SDK: a file named by a local url (file:..., an absolute path, or a path under the store).
package com.avos.avoscloud;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class AVFile implements Serializable {
    private String name;
    private String url;
    private String objectId;
    private final HashMap<String, Object> metaData = new HashMap<String, Object>();

    public AVFile(String name, String url, Map<String, Object> metaData) {
        this.name = name;
        this.url = url;
        if (metaData != null) {
            this.metaData.putAll(metaData);
        }
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Map<String, Object> getMetaData() {
        return metaData;
    }

    /** The local file the url names; null for a url of another scheme (there is no network here). */
    File localFile() {
        if (url == null) {
            return null;
        }
        if (url.startsWith("file:")) {
            return new File(URI.create(url));
        }
        // Any other scheme, http included, gives null, so getData fails with CONNECTION_FAILED
        // where the SDK would download the file.
        if (url.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*")) {
            return null;
        }
        File f = new File(url);
        return f.isAbsolute() ? f : new File(LocalStore.dir(), url);
    }

    byte[] getData() throws AVException {
        File f = localFile();
        if (f == null || !f.isFile()) {
            throw new AVException(AVException.CONNECTION_FAILED, "cannot read " + url);
        }
        try {
            return LocalStore.readBytes(f);
        } catch (IOException e) {
            throw new AVException("cannot read " + url, e);
        }
    }

    /**
     * The SDK reads in the background; here the bytes are read on the calling thread, and only the
     * callback goes through LocalStore.post.
     */
    public void getDataInBackground(final GetDataCallback callback) {
        byte[] bytes = null;
        AVException error = null;
        try {
            bytes = getData();
        } catch (AVException e) {
            error = e;
        }
        final byte[] data = bytes;
        final AVException e = error;
        LocalStore.post(new Runnable() {
            public void run() {
                callback.done(data, e);
            }
        });
    }
}
