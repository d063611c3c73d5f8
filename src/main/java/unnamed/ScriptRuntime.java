/*
 * Builds a global scope with a require function backed by a native-function map, registers a
 * platform module factory and a numeric counter, and then runs nodes. execute converts each node
 * to a value in turn and resolves return or control signals through the registry against the given
 * scope. It returns the last node's value, or UNDEFINED when there are no nodes.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ScriptRuntime {
   public final FunctionRegistry registry;
   public final Scope globalScope;
   public final Scope childScope;
   public final NativeFunctionMap nativeFunctions;

   public final Value execute(Scope scope, ExecutableNode... nodes) {
      Value result = Value.UNDEFINED;

      for (ExecutableNode node : nodes) {
         result = CommonHelpers.toValue(node);
         CommonHelpers.checkScope(this.globalScope);
         if (result instanceof ReturnSignal || result instanceof ControlSignal) {
            // The loop continues after resolving, so a signal from an early node does not stop the
            // later nodes.
            result = this.registry.resolve(scope, result);
         }
      }

      return result;
   }

   public ScriptRuntime() {
      this.registry = new FunctionRegistry();
      this.globalScope = new Scope(null, this.registry);
      this.childScope = this.globalScope.createChildScope();
      this.nativeFunctions = new NativeFunctionMap();
      this.globalScope.define("require", new RequireFunction(this.nativeFunctions));
      // Stores a constructor reference, so the map holds a factory instead of a ready
      // PlatformFunction.
      Callable callable = PlatformFunction::new;
      this.nativeFunctions.functions.put("internal.platform", callable);
      this.globalScope.define("runtime.counter", new NumberValue(0.0));
   }
}
