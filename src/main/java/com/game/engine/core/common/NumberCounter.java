/*
 * Keeps an integer and its text, the prefix followed by the value, rebuilt after every change.
 * setTarget moves the value one step toward a target per call, so calling it every frame gives an
 * easing count-up; setValue jumps straight to a value.
 */
package com.game.engine.core.common;

public final class NumberCounter {
    private int value = 0, step = 1;
    private String prefix, text;
    private StringBuffer buffer = new StringBuffer();
    private boolean active = true, padZero = false;
    private CounterListener listener;

    public NumberCounter(String prefix) {
        text = "";
        this.prefix = prefix;
        updateText();
    }

    /**
     * Reuses one StringBuffer. When padZero is set, a value below 10 gets a leading 0, so 7
     * becomes "07".
     */
    private void updateText() {
        int n = buffer.length();
        buffer.delete(0, n); // clears the buffer
        buffer.append(prefix);
        if(padZero && value < 10)
            buffer.append("0");
        buffer.append(value);
        text = buffer.toString();
    }

    public final String getText() {
        return text;
    }

    public final void setValue(int value) {
        this.value = value;
        updateText();
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Each upward move takes an eighth of the remaining gap, at least 1, and snaps to the target
     * once the step would reach it. From 0 to 100 the values run 12, 23, 32, 40 and so on. A
     * target below the value is reached in one call.
     */
    public final void setTarget(int target) {
        if(value != target) {
            if(value < target) {
                // value is less than target
                if((step = ((target - value) / 8)) <= 0)
                    step = 1;
                if(value + step < target) {
                    value += step;
                    if(listener != null) {
                        CounterListener current = listener;
                    }
                } else
                    value = target;
            } else
                value = target;
            updateText();
        }
    }
}
