package app.config2;

/**
 * 描述：服务端配置
 */
public class ServerConfig {

    /**
     * 打开时请求与应答报文加密传输
     */
    public static boolean DEBUG_MODE = false;
}
