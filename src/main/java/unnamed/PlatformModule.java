/*
 * Script object named internal.platform that exposes isAndroid and getVersion members; calling the
 * object itself yields UNDEFINED whatever the arguments.
 */
package unnamed;

import java.util.List;

public final class PlatformModule extends ScriptObject {

    public PlatformModule() {
        super("internal.platform");
        this.members.put("isAndroid", new IsAndroidFunction());
        this.members.put("getVersion", new GetVersionFunction());
    }

    @Override
    public final ScriptValue call(ScriptContext jobFun, List<ScriptValue> args) {
        return ScriptValue.UNDEFINED;
    }
}
