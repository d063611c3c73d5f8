package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

/**
 * A {@link InvocationHandler} that forwards the method calls of a dynamic proxy to the methods
 * loaded by a {@link ServiceMethodLoader}.
 *
 * <p>Default methods of the service interface are run through {@link DefaultMethodSupport} when it
 * is enabled.
 */
public class ProxyInvocationHandler implements InvocationHandler {
  public final ServiceMethodLoader handlerFactory;
  public final Class serviceInterface;
  public final DefaultMethodSupport defaults = DefaultMethodSupport.INSTANCE;
  public final Object[] emptyArgs = new Object[0];

  public ProxyInvocationHandler(ServiceMethodLoader handlerFactory, Class serviceInterface) {
    this.handlerFactory = handlerFactory;
    this.serviceInterface = serviceInterface;
  }

  @Override
  @Nullable
  public Object invoke(Object proxy, Method method, @Nullable Object[] args)
      throws Throwable {
    // Calls declared on Object, such as equals, hashCode and toString, run on this handler rather
    // than being routed to the loader.
    if (method.getDeclaringClass() == Object.class) {
      return method.invoke(this, args);
    }
    // A no-argument call arrives with null args; the shared empty array means default-method and
    // loader calls never receive null.
    if (args == null) {
      args = emptyArgs;
    }
    // Default methods take the DefaultMethodSupport path only while it is enabled; otherwise they
    // are loaded like abstract methods.
    return defaults.enabled && method.isDefault()
        ? defaults.invokeDefaultMethod(method, serviceInterface, proxy, args)
        : handlerFactory.loadMethod(method).invoke(args);
  }
}
