// Stand-in for antistatic.spinnerwheel.OnWheelChangedListener (the wheel library is not served).
package antistatic.spinnerwheel;

public interface OnWheelChangedListener {

    /**
     * The wheel's current item moved from oldValue to newValue.
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
