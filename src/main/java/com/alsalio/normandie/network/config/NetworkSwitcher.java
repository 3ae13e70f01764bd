package com.alsalio.normandie.network.config;

import com.alsalio.normandie.hessian.HessianUrlManager;

import java.util.Locale;

/**
 * 网络环境切换: hands out the URLs of the server groups ("gate", "user", "freight", "team", ...),
 * of the RPC services and of the OkHttp api, and switches the environment type. Every URL is
 * built on {@link ServerSetting}, through {@link HessianUrlManager}.
 */
public class NetworkSwitcher {

    /** Path of the OkHttp api endpoint under the gate host. */
    static final String API_PATH = "/api";

    private static NetworkSwitcher instance;

    private NetworkSwitcher() {
    }

    public static synchronized NetworkSwitcher getInstance() {
        if (instance == null) {
            instance = new NetworkSwitcher();
        }
        return instance;
    }

    /**
     * Rebuilds the base URLs from the server setting and reloads the service URL table from the
     * gate; the app calls it at start and whenever the network comes back.
     */
    public void refresh() {
        HessianUrlManager.getInstance().resetUrl();
    }

    /** Switches the environment type (see HessianUrlManager) and reloads the URLs. */
    public void switchServer(int type) {
        HessianUrlManager.getInstance().setmEnvironmentType(type);
    }

    /** True for every environment type but the online ones. */
    public boolean isTestEnv() {
        return HessianUrlManager.getInstance().isDebugEnvironment();
    }

    /** The base URL of a server group, e.g. "user" or "freight", from the gate's URL table. */
    public String getServerUrl(String key) {
        return HessianUrlManager.getInstance().get(key);
    }

    public String getHost(String key) {
        return getServerUrl(key);
    }

    public String getDomain(String key) {
        return getServerUrl(key);
    }

    /**
     * A name starting with "/" is a service path on the gate host (e.g. "/appconfig"); any other
     * name is a server group, as for getServerUrl.
     */
    public String getServiceUrl(String name) {
        if (name.startsWith("/")) {
            return getServerUrl("gate") + name;
        }
        return getServerUrl(name);
    }

    /** The URL at which the given RPC interface is served; see servicePath. */
    public String getServiceUrl(Class<?> service) {
        return getServiceUrl(servicePath(service));
    }

    /** The OkHttp api endpoint, to which the annotated requests are posted. */
    public String getApiUrl() {
        return getServerUrl("gate") + API_PATH;
    }

    /**
     * The path of an RPC interface, as the code names them: an odin.bridge interface is served at
     * its name without "Service", lower case (AppconfigService at "/appconfig"); the others at
     * their name in snake case (AccountService at "/account_service").
     */
    public static String servicePath(Class<?> service) {
        String name = service.getSimpleName();
        if (service.getName().startsWith("com.alsalio.odin.")) {
            if (name.endsWith("Service")) {
                name = name.substring(0, name.length() - "Service".length());
            }
            return "/" + name.toLowerCase(Locale.US);
        }
        StringBuilder path = new StringBuilder("/");
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c) && i > 0) {
                path.append('_');
            }
            path.append(Character.toLowerCase(c));
        }
        return path.toString();
    }
}
