/*
 * Completes a pop-in. When its tween completes, it tells the target Element that it became visible
 * and marks it done, which lets ElementAnimator.update drop the element on its next pass.
 */
package com.game.engine.core.common;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

final class PopCallback implements TweenCallback {
				
	
		final ElementAnimator owner;	
		
		PopCallback(ElementAnimator owner) {
			this.owner = owner;
		}
	
	      @Override
	      public final void onEvent(int type, BaseTween source)
	      {
	         // Only COMPLETE is handled; other event types do nothing.
	         switch (type)
	         {
	            case TweenCallback.COMPLETE:
	            	// The tween's getTarget() must return an Element, or this cast throws
	            	// ClassCastException.
	            	Element element = (Element) ((Tween)source).getTarget();
	            	element.onVisibilityChanged(true);	            	
	                element.markDone(true);	                
	                break;
	         }
	      }


}
