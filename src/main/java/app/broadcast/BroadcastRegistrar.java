/*
 * Registers broadcast actions, unregisters them, and passes each received intent to one listener.
 */
package app.broadcast;

/**
 * 描述：按 action 注册、注销广播，并把收到的广播交给监听器
 */
public interface BroadcastRegistrar {

    void registerActions(String... actions);

    void unregister();

    void setListener(ReceiveListener listener);
}
