/*
 * Carries one scanned code string in a public field set by the constructor.
 */
package cn.velravo.webexpo.event;

public class PdaScanEvent {
    public String code;

    public PdaScanEvent(String code) {
        this.code = code;
    }
}
