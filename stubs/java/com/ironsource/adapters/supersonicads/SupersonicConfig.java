// Stand-in for the IronSource SDK (not served): a configuration that changes nothing.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig config = new SupersonicConfig();

    public static SupersonicConfig getConfigObj() {
        return config;
    }

    public void setClientSideCallbacks(boolean clientSideCallbacks) {
    }
}
