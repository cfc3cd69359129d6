/*
 * Carries one command as a type string, a parameter string and a continue flag, set either through
 * the three-argument constructor or through setters after the no-argument one.
 */
package com.qualefen.coreservice.client.actionbean;

public class CommandBean extends BaseBean {
    private String cmdType;
    private String params;
    private boolean isContinue;

    public CommandBean(){

    }

    public CommandBean(String cmdType,String params,boolean isContinue){
        this.cmdType=cmdType;
        this.params=params;
        this.isContinue=isContinue;
    }

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public boolean isContinue() {
        return isContinue;
    }

    /**
     * Writes the isContinue field; the pair isContinue()/setContinue names the bean property
     * "continue".
     */
    public void setContinue(boolean aContinue) {
        isContinue = aContinue;
    }
}
