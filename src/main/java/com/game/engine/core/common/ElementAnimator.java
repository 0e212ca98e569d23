/*
 * Keeps layered animators in a static array, each with its own TweenManager, pending list of
 * Elements and optional Pool. init must run before any other static call, because instances is
 * null until then. Each update advances every layer's tweens. It then removes each element whose
 * isDone reports true, passes its state to its callback and frees it to the pool. drawAll draws
 * whatever is still pending. popIn tweens an element to a point and, through PopCallback, marks it
 * done when the tween completes.
 */
package com.game.engine.core.common;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;
import java.util.LinkedList;

public final class ElementAnimator {
	private static int count = 0;
	private static ElementAnimator[] instances;
	
	private Pool pool;
	
	private LinkedList pending = new LinkedList();
	
	private TweenManager tweens;
	
	private ElementAnimator() {
		tweens = new TweenManager();
		
		// Registers the accessor for the Element class each time an instance is built; the tween
		// engine then uses it for Element targets.
		Tween.registerAccessor(Element.class, new ElementAccessor());
	}
	
	public static void reset() {
		
		for(int i = 0; i < ElementAnimator.count; i++) {
			ElementAnimator.instances[i].pending.clear();
			ElementAnimator.instances[i].tweens.killAll();
		}
		
	}
	
	public static void update(float delta) {
		for(int i = 0; i < ElementAnimator.count; i++) {
			ElementAnimator.instances[i].tweens.update(delta);
		
			if(ElementAnimator.instances[i].pending.isEmpty() == false) {
				// update the element
				Iterator iterator = ElementAnimator.instances[i].pending.iterator();
				
				while (iterator.hasNext()) {
					Element element = (Element) iterator.next();
					// mark tween as complete
					if(element.isDone(delta)) {
						// Removing through the iterator lets the list shrink during the loop
						// without a ConcurrentModificationException.
						iterator.remove();
						
						if (element.getCallback() != null) {
							element.getCallback().onDone(element, element.state);
						}	
						
						// return to the pool if we got one
						if(instances[i].pool != null) {
							// The element is freed only after its callback has run, so the
							// callback sees it before the pool resets it.
							instances[i].pool.free(element);
						}
						
					}
				}
				
			}
		}		
	}
	
	public static void init(int instanceCount) {
		// the requested count is ignored; two instances are always created
		count = 2;
		
		instances = new ElementAnimator[2];
		for(int i = 0; i < count; i++) {
			instances[i] = new ElementAnimator();
		}
	}

	public static void drawAll(Batch spriteBatch) {
		for(int i = 0; i < count; i++) {
			for(int j = 0; j < instances[i].pending.size(); j++) {
				((Element) instances[i].pending.get(j)).draw(spriteBatch);
			}
		}
	}


	
	public static boolean allIdle() {
		boolean isIdle = true;
		for(int i = 0; i < count; i++) {
			if(instances[i].pending.isEmpty() == false) {
				isIdle = false;
				break;
			}				
		}
		
		return isIdle;
	}
	
	
	public static ElementAnimator getInstance(int layer) {
		// cache some of these things
		ElementAnimator instance;
		// init sizes the array to two, so a layer outside 0..1 throws instead of reaching the lazy
		// branch.
		if(instances[layer] != null) {
			instance = instances[layer];
		} else {
			instances[layer] = new ElementAnimator();
			instance = instances[layer]; 
		}

		return instance;
	}
	

	public ElementAnimator add(Element element) {
		pending.add(element);
		return this;
	}

	public void setPool(Pool objectPool) {
		this.pool = objectPool;
	}

	public void popIn(Element element, float x, float y, float duration) {
		element.setVisible(true);
		// Type 1 moves the element to (x, y) over 1.2 seconds with a quadratic ease-in, and
		// PopCallback is attached once the tween has started.
		Tween.to(element, 1, 1.2f)
		.target(x, y)
		.ease(aurelienribon.tweenengine.equations.Quad.IN)
		.start(tweens)
		.setCallback(new PopCallback(this));						
	}

}
