/*
 * Binder callback for reading text aloud. It has empty start, complete, error and stop hooks, and
 * SkillApi.playText passes it to the service.
 */
package com.qualefen.coreservice.client.listener;

import com.qualefen.coreservice.listener.ITextListener;

/**
 * 文本朗读回调
 *
 */
public class TextListener extends ITextListener.Stub {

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
