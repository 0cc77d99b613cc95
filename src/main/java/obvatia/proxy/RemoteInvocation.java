package obvatia.proxy;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * One call on a server manager: its interface, method and arguments, and the session it runs in.
 */
public class RemoteInvocation implements Serializable {
    private Class<?> targetInterface;
    private String methodName;
    private Class<?>[] parameterTypes;
    private Object[] arguments;
    private String sessionUUID;
    private transient Method localMethod;

    public RemoteInvocation(Class<?> targetInterface, Method method, Object[] arguments, String sessionUUID) {
        this.targetInterface = targetInterface;
        this.localMethod = method;
        this.methodName = method.getName();
        this.parameterTypes = method.getParameterTypes();
        this.arguments = arguments;
        this.sessionUUID = sessionUUID;
    }

    public Class<?> getTargetInterface() {
        return targetInterface;
    }

    /**
     * The method on the caller's side; null once the invocation has been sent.
     */
    public Method getLocalMethod() {
        return localMethod;
    }

    public String getMethodName() {
        return methodName;
    }

    public Class<?>[] getParameterTypes() {
        return parameterTypes;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public String getSessionUUID() {
        return sessionUUID;
    }

    public void setSessionUUID(String sessionUUID) {
        this.sessionUUID = sessionUUID;
    }
}
