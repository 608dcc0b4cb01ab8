/* Stand-in for PictureSelector's PictureMimeType (the served releases are AndroidX and differ from these calls): the
   kinds of media, 1 image, 2 video, 3 audio, read from a media's picture type such as "image/jpeg" or "video/mp4". */
package com.luck.picture.lib.config;

public class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return ofVideo();
        if (pictureType != null && pictureType.startsWith("audio")) return 3;
        return ofImage();
    }

    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }
}
