// Replacement of the B4A JavaObject library: reflection by name, and CreateEvent (a Proxy raising <event>_event).
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class JavaObject extends AbsObjectWrapper<Object> {
    private static Class<?> classOf(String name) throws ClassNotFoundException {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            int dot = name.lastIndexOf('.');
            if (dot < 0)
                throw e;
            return classOf(name.substring(0, dot) + "$" + name.substring(dot + 1));
        }
    }

    /** The activity in front. */
    public JavaObject InitializeContext(BA ba) {
        setObject(ba.getActivityBA().activity != null ? ba.getActivityBA().activity : ba.context);
        return this;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classOf(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Class<?> c = classOf(className);
        if (args == null || args.length == 0) {
            setObject(c.getConstructor().newInstance());
            return this;
        }
        for (java.lang.reflect.Constructor<?> k : c.getConstructors())
            if (matches(k.getParameterTypes(), args)) {
                setObject(k.newInstance(args));
                return this;
            }
        throw new NoSuchMethodException(className);
    }

    private boolean isStatic() {
        return getObject() instanceof Class;
    }

    private Class<?> target() {
        return isStatic() ? (Class<?>) getObject() : getObject().getClass();
    }

    private static Class<?> boxed(Class<?> c) {
        if (!c.isPrimitive())
            return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        if (c == char.class) return Character.class;
        if (c == short.class) return Short.class;
        return Byte.class;
    }

    private static boolean matches(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++)
            if (args[i] != null && !boxed(types[i]).isInstance(args[i]))
                return false;
        return true;
    }

    public Object RunMethod(String method, Object[] args) throws Exception {
        if (args == null)
            args = new Object[0];
        for (Method m : target().getMethods()) {
            if (m.getName().equals(method) && matches(m.getParameterTypes(), args)) {
                try {
                    return m.invoke(isStatic() ? null : getObject(), args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
        throw new RuntimeException("Method: " + method + " not matched.");
    }

    public JavaObject RunMethodJO(String method, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(method, args));
        return jo;
    }

    public Object GetField(String field) throws Exception {
        Field f = target().getField(field);
        return f.get(isStatic() ? null : getObject());
    }

    public JavaObject GetFieldJO(String field) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(GetField(field));
        return jo;
    }

    /** An object of the interface whose every call raises <eventName>_event(methodName, args) on ba. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultReturn) throws Exception {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(JavaObject.class.getClassLoader(), new Class<?>[] {classOf(interfaceName)}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals"))
                        return proxy == args[0];
                    return method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "JavaObject event " + event;
                }
                Object res = ba.raiseEvent2(proxy, true, event, false, method.getName(), args);
                return res instanceof AbsObjectWrapper || res == null ? defaultReturn : res;
            }
        });
    }
}
