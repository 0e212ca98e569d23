package com.calritix.device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import com.badlogic.gdx.graphics.GL20;

/**
 * Stands in for the phone's GPU: a GL20 (and GL10) that draws nothing. glCreate* and glGen* hand
 * out fresh ids, shaders compile and programs link (status 1), info logs are empty, and everything
 * else answers 0 (so a program has 0 active attributes and uniforms).
 */
final class StandInGL implements InvocationHandler {
	private int lastId;

	/** A new GPU: the object is both a GL20 and a GL10. */
	static GL20 create() {
		return (GL20) Proxy.newProxyInstance(StandInGL.class.getClassLoader(),
				new Class<?>[] { GL20.class, GL10.class }, new StandInGL());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		Class<?> type = method.getReturnType();
		if (method.getDeclaringClass() == Object.class) {
			if (name.equals("equals"))
				return proxy == args[0];
			return name.equals("hashCode") ? System.identityHashCode(proxy) : "StandInGL";
		}
		if (name.startsWith("glCreate") || name.startsWith("glGen")) {
			if (type == int.class)
				return ++lastId;
			int count = (Integer) args[0];
			for (int i = 0; i < count; i++) {
				if (args[1] instanceof IntBuffer) {
					IntBuffer ids = (IntBuffer) args[1];
					ids.put(ids.position() + i, ++lastId);
				} else {
					((int[]) args[1])[(Integer) args[2] + i] = ++lastId;
				}
			}
			return null;
		}
		if (name.startsWith("glGet") && args != null && args[args.length - 1] instanceof IntBuffer) {
			IntBuffer params = (IntBuffer) args[args.length - 1];
			boolean ok = (name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS);
			params.put(params.position(), ok ? 1 : 0);
			return type == String.class ? "" : null;
		}
		if (type == String.class)
			return "";
		if (type == boolean.class)
			return false;
		if (type == int.class)
			return 0;
		if (type == float.class)
			return 0f;
		if (type == long.class)
			return 0L;
		return null;
	}
}
