package com.lanteza.gocoder.sdk.android;

public final class R {
    public static final class attr {
        public static final int defaultCamera = 2130968734;
        public static final int frameSizePreset = 2130968789;
        public static final int scaleMode = 2130969003;
    }

    public static final class id {
        public static final int back = 2131296386;
        public static final int center = 2131296426;
        public static final int crop = 2131296497;
        public static final int fill = 2131296571;
        public static final int frameSize1280x720 = 2131296587;
        public static final int frameSize1920x1080 = 2131296588;
        public static final int frameSize320x240 = 2131296589;
        public static final int frameSize3840x2160 = 2131296590;
        public static final int frameSize640x480 = 2131296591;
        public static final int frameSize960x540 = 2131296592;
        public static final int front = 2131296593;
    }

    public static final class styleable {
        public static final int[] WZCameraView = new int[]{2130968734, 2130968789, 2130969003};
        public static final int WZCameraView_defaultCamera = 0;
        public static final int WZCameraView_frameSizePreset = 1;
        public static final int WZCameraView_scaleMode = 2;
    }

}
