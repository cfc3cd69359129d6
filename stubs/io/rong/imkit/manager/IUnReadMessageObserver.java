// Stand-in for io.rong.imkit.manager.IUnReadMessageObserver (the chat SDK is not served).
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {

    /**
     * count is the number of unread messages in the conversation types observed.
     */
    void onCountChanged(int count);
}
