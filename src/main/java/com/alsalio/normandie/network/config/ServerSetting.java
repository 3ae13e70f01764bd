package com.alsalio.normandie.network.config;

/**
 * 服务器地址设置: the one address every transport of the app talks to (REST, Hessian RPC, the
 * OkHttp api and MQTT push). It is "host:port", taken from the system property
 * {@value #PROPERTY} and defaulting to this machine, {@value #DEFAULT_ADDRESS}. The environment
 * types of {@link NetworkSwitcher#switchServer(int)} all resolve to this address.
 */
public final class ServerSetting {

    public static final String PROPERTY = "freight.server";

    public static final String DEFAULT_ADDRESS = "127.0.0.1:8090";

    public static final String PUSH_PROPERTY = "freight.mqtt";

    private ServerSetting() {
    }

    /**
     * Points the app at another server, e.g. "127.0.0.1:41234"; NetworkSwitcher.refresh() makes
     * the URLs already built follow it.
     */
    public static void setAddress(String hostAndPort) {
        System.setProperty(PROPERTY, hostAndPort);
    }

    /** "host:port"; a blank property counts as unset. */
    public static String getAddress() {
        String address = System.getProperty(PROPERTY);
        if (address == null || address.trim().length() == 0) {
            return DEFAULT_ADDRESS;
        }
        return address.trim();
    }

    public static String getHost() {
        String address = getAddress();
        int colon = address.lastIndexOf(':');
        return colon < 0 ? address : address.substring(0, colon);
    }

    /** The port of the address; 80 when the address names none. */
    public static int getPort() {
        String address = getAddress();
        int colon = address.lastIndexOf(':');
        return colon < 0 ? 80 : Integer.parseInt(address.substring(colon + 1));
    }

    /** The MQTT push port: the system property {@value #PUSH_PROPERTY}, else 61613. */
    public static int getPushPort() {
        return Integer.getInteger(PUSH_PROPERTY, 61613);
    }

    /** "http://host:port", without a trailing slash. */
    public static String getBaseUrl() {
        return "http://" + getHost() + ":" + getPort();
    }
}
