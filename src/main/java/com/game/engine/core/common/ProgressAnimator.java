/*
 * Draws a bar made of a back sprite and a front sprite. The front sprite's width and right texture
 * edge scale with an integer frame from 0 to maxFrames, with an optional marker and minute and
 * second digit displays. update drives the state: ANIMATION moves the frame one step about every
 * 16 ms toward maxFrames or 0, then BEGIN lowers it by step every frameDuration seconds. At 0 it
 * calls onFinish and enters END. advance adds frames and can fire onIncrease, which rearms the low
 * threshold that fires onThreshold. layout should run before update, since height is set only
 * there and stepX starts at 0.
 */
package com.game.engine.core.common;

public final class ProgressAnimator {
    private com.badlogic.gdx.graphics.g2d.Sprite backSprite; // background sprite
    private com.badlogic.gdx.graphics.g2d.Sprite frontSprite; // front sprite
    private com.badlogic.gdx.graphics.g2d.Sprite marker; // marker sprite
    private AnimationCallback listener; // callback listener
    /**
     * frame stays within 0 to maxFrames in update; step is how much BEGIN removes per tick.
     */
    private int maxFrames = 100, frame = 0, step = 1;
    /**
     * A threshold of -1 means disarmed. Thresholds are compared with frame, not with seconds.
     */
    private float lowThreshold = -1, highThreshold = -1, frameDuration = 1.0f, elapsed = 0.0f;
    /**
     * stepX and stepU are per-frame changes in width and texture U. startU and endU are the front
     * sprite's right and left U edges at construction.
     */
    private float stepU = 0.0f, stepX = 0.0f, startU = 0.0f, endU = 0.0f, height, width;
    private boolean forward = false, showTime = false, showMarker = false, followMarker = false;
    float progress = 0.0f;
    private AnimationState state;
    private DigitDisplay secondsDisplay, minutesDisplay;

    public ProgressAnimator(com.badlogic.gdx.graphics.g2d.Sprite back, com.badlogic.gdx.graphics.g2d.Sprite front) {
        // animation starts from zero
        this.state          = AnimationState.INIT;
        this.backSprite     = back;
        this.frontSprite    = front;

        // offset positions
        backSprite.setOrigin(backSprite.getWidth() / 2, backSprite.getHeight() / 2);
        frontSprite.setOrigin(frontSprite.getWidth() / 2, frontSprite.getHeight() / 2 - 12);

        // positions
        startU  = frontSprite.getU2();
        // startU takes the right edge and endU the left edge, so startU - endU is the full span
        // that setMaxFrames divides, and endU is the base that update grows from.
        endU    = frontSprite.getU();
        width   = frontSprite.getWidth(); // sprite width
    }

    /**
     * Only zeroes the frame; state, elapsed and thresholds are kept, so the next update draws an
     * empty bar.
     */
    public final void reset() {
        frame = 0;
    }

    public final void setFrameTime(float seconds) {
        frameDuration = seconds;
    }

    /**
     * xb and yb offset the front sprite from the back sprite; xf and yf are not read. A front
     * sprite 200 wide with 100 frames gives stepX 2.
     */
    public final void layout(float xp, float yp, float xb, float yb, float xf, float yf) {
        backSprite.setPosition(xp, yp);
        frontSprite.setPosition(xp + xb, yp + yb);

        width       = frontSprite.getWidth();
        height       = frontSprite.getHeight();
        stepX       = frontSprite.getWidth() / maxFrames;
        // Uses the front sprite's current U span, so calling this after update has narrowed U2
        // gives a smaller stepU than the construction-time span that setMaxFrames uses.
        stepU       = (frontSprite.getU2() - frontSprite.getU()) / maxFrames;

        if(minutesDisplay != null) {
            float h = (minutesDisplay.getDigitHeight() * 2.0f);
            minutesDisplay.setPosition(xp + 0, yp + 0);
            secondsDisplay.setPosition(xp + 0, yp + 0 - h);
        }
    }

    /**
     * Starts the bar full by setting frame to the new maximum. Example: width 200 and a U span of
     * 0.5 with 50 frames give stepX 4 and stepU 0.01.
     */
    public final void setMaxFrames(int count) {
        maxFrames   = count;
        frame       = maxFrames;

        stepX       = width / maxFrames;
        stepU       = (startU - endU) / maxFrames;
    }

    /**
     * Drawn back to front, so later sprites appear on top. The marker and the displays must be
     * non-null whenever their flags are on.
     */
    public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch) {
        backSprite.draw(batch);
        frontSprite.draw(batch);
        if(showMarker)
            marker.draw(batch);
        if(showTime) {
            minutesDisplay.draw(batch);
            secondsDisplay.draw(batch);
        }
    }

    public final void setState(AnimationState state) {
        this.state = state;
    }

    public final void setListener(AnimationCallback listener) {
        this.listener = listener;
    }

    /**
     * Only sets the direction; setState must choose ANIMATION or BEGIN before update moves the
     * frame.
     */
    public final void start() {
        this.forward = true;
    }

    /**
     * Both get the same frame count. The low one fires onThreshold when the countdown falls to it,
     * and the high one lets advance fire onIncrease after the low one has fired.
     */
    public final void setThresholds(float threshold) {
        lowThreshold = threshold;           // lower threshold
        highThreshold = threshold;
    }

    public final void setFrame(int index) {
        frame = index;
    }

    public final int getFrame() {
        return frame;
    }

    public final void update(float dt) {
        if(state == AnimationState.ANIMATION) {
            elapsed += dt;
            // Moves one frame per step however far dt overshoots, because elapsed resets to 0, so
            // a slow frame rate slows the fill.
            if(elapsed > 0.016f) {
                elapsed = 0.0f;
                // forward fills toward maxFrames and otherwise drains to 0; reaching either end
                // switches to BEGIN for the countdown.
                if(forward) {
                    frame += 1;
                    if(frame > maxFrames) {
                        frame = maxFrames;
                        state = AnimationState.BEGIN;
                    }
                } else {
                    frame -= 1;
                    if(frame < 0) {
                        frame = 0;
                        state = AnimationState.BEGIN;
                    }
                }
            }
        } else if(state == AnimationState.BEGIN) {
            elapsed += dt;
            if(elapsed > frameDuration) {
                elapsed = 0.0f;

                // countdown
                if(forward) {
                    // Only a forward animator counts down. Otherwise the frame stays where
                    // ANIMATION left it, normally 0, so onFinish fires on the first tick.
                    frame -= step;
                }
                if(frame >= maxFrames)
                    frame = maxFrames;
                if(frame <= 0)
                    frame = 0;
                // onFinish fires once, since END leaves this branch; without a listener the state
                // stays BEGIN.
                if(frame <= 0 && state == AnimationState.BEGIN) {
                    if(listener != null) {
                        listener.onFinish();
                        state = AnimationState.END;
                    }
                }

                // low threshold reached
                if(lowThreshold > 0) {
                    // Example: with a low threshold of 10 and step 1, onThreshold fires when frame
                    // reaches 10. The threshold then becomes -1 until advance rearms it. A
                    // threshold of 0 never arms.
                    if(frame <= lowThreshold && listener != null) {
                        listener.onThreshold();
                        lowThreshold = -1.0f; // remove from threshold
                    }
                }
            }
        }
        // The frame count is shown as seconds: frame 125 shows 2 minutes and 5 seconds.
        if(showTime) {
            minutesDisplay.setValue(frame / 60, false);
            secondsDisplay.setValue(frame % 60, false);
        }
        // Runs on every call in any state, so the bar follows setFrame and advance. With endU 0.2,
        // stepU 0.01 and frame 30, U2 becomes 0.5 and the width becomes stepX times 30, so the
        // texture is cropped, not squeezed.
        frontSprite.setU2(endU + stepU * frame);
        frontSprite.setSize(stepX * frame, height); // width scales with frame
        if(showMarker && followMarker)
            marker.setX(backSprite.getX() - (marker.getWidth() / 2) + stepX * frame); // marker follows the front sprite
    }

    /**
     * Only the upper end is clamped. Resetting elapsed makes the countdown wait a full
     * frameDuration again. If the low threshold has fired, climbing above the high one calls
     * onIncrease and rearms the low threshold at the same value.
     */
    public final void advance(int frames) {
        elapsed = 0.0f;
        frame += frames;
        if(frame > maxFrames) {
            frame = maxFrames;
        }
        if(highThreshold > 0) {
            if(lowThreshold < 0) { // not in low mode but able to reach high mode
                if(frame > highThreshold && listener != null) {
                    listener.onIncrease();
                    lowThreshold = highThreshold;
                }
            }
        }
    }
}
