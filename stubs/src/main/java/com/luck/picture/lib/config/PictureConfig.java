/* Stand-in for PictureSelector's PictureConfig (the served releases are AndroidX and differ from these calls): the
   request code and result key of the selector. */
package com.luck.picture.lib.config;

public class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
