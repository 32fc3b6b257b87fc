/*
 * Stand-in for the GPU's GL10, for runs and tests on a machine without one: every call is
 * accepted and does nothing, glGenTextures hands out new ids, and a call that returns a value
 * returns 0 or false.
 */
package com.jg.stubs;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class GL10Stub {
    public static GL10 create() {
        AtomicInteger nextId = new AtomicInteger(1);
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
            if (method.getName().equals("glGenTextures")) {
                int[] ids = (int[]) args[1];
                for (int i = 0; i < (int) args[0]; i++) ids[(int) args[2] + i] = nextId.getAndIncrement();
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            // glGetString gives null here, unlike a real driver's string.
            return null;
        });
    }
}
