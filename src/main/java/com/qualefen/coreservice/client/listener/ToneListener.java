/*
 * Binder callback handed to SkillApi.playTone. Its four playback lifecycle hooks do nothing until
 * a subclass overrides them.
 */
package com.qualefen.coreservice.client.listener;

import com.qualefen.coreservice.listener.IToneListener;

/**
 * 音频播放回调
 *
 */
public class ToneListener extends IToneListener.Stub {
    @Override
    public void onStart() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onStop() {

    }
}
