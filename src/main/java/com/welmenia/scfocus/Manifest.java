package com.welmenia.scfocus;

public final class Manifest {
    
    
    
    
    /**
     * Groups custom permission name strings, mirroring the layout of Android's
     * Manifest.permission.
     */
    public static final class permission {

        //添加权限，用来接收极光推送消息
        public static final String JPUSH_MESSAGE = "com.welmenia.zssicuan.permission.JPUSH_MESSAGE";
        
        
        
    }//end of static final class permission
    
    
    
}
