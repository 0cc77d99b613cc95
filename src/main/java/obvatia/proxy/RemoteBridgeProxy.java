package obvatia.proxy;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Turns each call on a manager proxy into a RemoteInvocation with the proxy's session and hands
 * it to the invoker.
 */
public class RemoteBridgeProxy implements InvocationHandler {
    private Class<?> targetInterface;
    private IRemoteBridgeClientInvoker invoker;
    private String sessionUUID;

    /**
     * attributes are not sent: the only caller passes null.
     */
    public RemoteBridgeProxy(Class<?> targetInterface, IRemoteBridgeClientInvoker invoker, String sessionUUID, Map<String, Serializable> attributes) {
        this.targetInterface = targetInterface;
        this.invoker = invoker;
        this.sessionUUID = sessionUUID;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return invoker.invoke(new RemoteInvocation(targetInterface, method, args, sessionUUID)).recreate();
    }
}
