/*
 * A plain class, not a binder stub, with empty data and result hooks for subclasses to fill.
 */
package com.qualefen.coreservice.client.listener;

import java.util.List;

public class PersonInfoListener {
    public void onData(int type, List<Person> persons) {
    }

    public void onResult(int result, String message) {
    }
}
