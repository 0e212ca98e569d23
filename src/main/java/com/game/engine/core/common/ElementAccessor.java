/*
 * Maps tween type codes to Element properties for the tween engine: 1 is position (two values), 2
 * is scale and 3 is colour alpha. getValues reports how many values it filled, and setValues
 * writes them back, sending alpha through update(...).
 */
package com.game.engine.core.common;

import aurelienribon.tweenengine.TweenAccessor;

public class ElementAccessor implements TweenAccessor {

    @Override
    public final int getValues(Object target, int tweenType, float[] returnValues) {
        // One value covers scale and alpha; position raises the count to 2, and an unknown type
        // returns -1.
        int returnValue = 1;
        Element element = (Element) target;
        switch (tweenType) {
            case 1: // position
                returnValues[0] = element.getX();
                returnValues[1] = element.getY();
                returnValue = 2;
                break;
            case 2: // scale
                returnValues[0] = element.getScale();
                break;
            case 3: // color alpha
                // Reads alpha from getColor(), so for type 3 the element must return a non-null
                // colour.
                returnValues[0] = element.getColor().a;
                break;                
            default:
                assert false; 
                returnValue = -1;
        }
        return returnValue;
    }

    @Override
    public final void setValues(Object target, int tweenType, float[] newValues) {
        Element element = (Element) target;
        switch (tweenType) {
            case 1: // position
                element.setPosition(newValues[0], newValues[1]);
                break;
            case 2: // scale
               element.setScale(newValues[0]);
            break;
            case 3: // color alpha
               // update receives the tweened alpha; DigitDisplay applies it to each digit and its
               // prefix.
               element.update(newValues[0]);
            break;            
            default:
                assert false;
                break;
        }
    }	
    
}
