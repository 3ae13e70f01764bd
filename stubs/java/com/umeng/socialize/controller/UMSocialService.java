// Stand-in for Umeng share's UMSocialService. No share platform is reachable: a share is told to
// its listeners as started and then failed (status code NOT_SHARED, never 200).
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

public class UMSocialService {
    /** The status code of a share that did not go out (200 would be success). */
    public static final int NOT_SHARED = 40000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity;
    private String shareContent;

    UMSocialService(String descriptor) {
        this.entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public SocializeEntity getEntity() {
        return entity;
    }

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        config.registerListener(listener);
    }

    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        final List<SocializeListeners.SnsPostListener> registered = config.getListeners();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                    listener.onComplete(platform, NOT_SHARED, entity);
                }
                for (SocializeListeners.SnsPostListener each : registered) {
                    if (each != listener) {
                        each.onStart();
                        each.onComplete(platform, NOT_SHARED, entity);
                    }
                }
            }
        });
    }
}
