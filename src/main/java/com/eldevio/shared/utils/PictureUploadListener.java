/*
 * Callback that is given a picture File and an int index.
 */
package com.eldevio.shared.utils;

import java.io.File;

public interface PictureUploadListener {
    void updateImage(File pictureFile, int index);
}
