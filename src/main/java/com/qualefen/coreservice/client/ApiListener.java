package com.qualefen.coreservice.client;

/**
 * Told by an API (BaseApi and its subclasses) when its service connection comes up, goes down,
 * or the API is disabled.
 */
public interface ApiListener {
    void handleApiDisabled();

    void handleApiConnected();

    void handleApiDisconnected();
}
