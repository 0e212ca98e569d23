package com.game.engine.core.common;

// textual label that counts up to a target specified number
public final class CounterLabel extends com.badlogic.gdx.scenes.scene2d.ui.Label {
    private int target = 0;
    protected NumberCounter counter;

    public CounterLabel(CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        super(text, style);

        counter = new NumberCounter("");
    }

    @Override
    public final void act(float delta) {
        // Each call moves the counter one step toward target, then passes its text on.
        super.act(delta);
        counter.setTarget(target);
        setText(counter.getText());
    }

    public final void setCount(int n, boolean animated) {
        target = n;
        counter.setActive(animated);
        // With animated false the value jumps straight to n; with true it climbs toward n over
        // later calls.
        if(!animated)
            counter.setValue(n);
    }

    /**
     * Counting down always snaps to target, so >= covers both directions.
     */
    public final boolean isComplete() {
        if(counter.getValue() >= target)
            return true;
        return false;
    }

    public final int getTarget() {
        return target;
    }
}
