package com.alsalio.normandie.network.service;

import com.alsalio.normandie.network.config.NetworkSwitcher;
import com.alsalio.normandie.network.hessian.HessianManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * One RPC call: the method name, the service interface and the arguments. call() makes it
 * through the Hessian proxy of the interface; it blocks, so the request tasks run it on a pool
 * thread.
 */
public class ServiceCallTask {

    private final String methodName;
    private final Class<?> serviceClass;
    private final Object[] args;

    public ServiceCallTask(String methodName, Class<?> serviceClass, Object[] args) {
        this.methodName = methodName;
        this.serviceClass = serviceClass;
        this.args = args == null ? new Object[0] : args;
    }

    public String getMethodName() {
        return methodName;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public Object[] getArgs() {
        return args;
    }

    /** The URL the interface is served at when the request names none. */
    public String getDefaultUrl() {
        return NetworkSwitcher.getInstance().getServiceUrl(serviceClass);
    }

    /** Calls the method on the service at url and returns its answer; a remote failure is thrown. */
    public Object call(String url) throws Throwable {
        Method method = findMethod();
        Object service = HessianManager.getInstance().createService(serviceClass, url);
        try {
            return method.invoke(service, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }

    private Method findMethod() throws NoSuchMethodException {
        for (Method method : serviceClass.getMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes())) {
                return method;
            }
        }
        throw new NoSuchMethodException(serviceClass.getName() + "." + methodName + " with " + args.length + " arguments");
    }

    private boolean accepts(Class<?>[] types) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? boxed(types[i]) : types[i];
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> boxed(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }
}
