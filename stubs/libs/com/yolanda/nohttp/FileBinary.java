// Working replacement of NoHttp (com.yolanda.nohttp), written from this app's callers.
package com.yolanda.nohttp;

import java.io.File;

/**
 * A file sent as one part of a multipart/form-data request.
 */
public class FileBinary {

    private final File file;

    public FileBinary(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return file.getName();
    }
}
