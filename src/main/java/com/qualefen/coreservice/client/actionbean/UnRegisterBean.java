package com.qualefen.coreservice.client.actionbean;

/**
 * Parameters of deleting a registered face: the name it was registered under.
 */
public class UnRegisterBean extends BaseBean {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
