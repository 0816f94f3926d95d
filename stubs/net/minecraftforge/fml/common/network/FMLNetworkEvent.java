// Loader stand-in.
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent {
    /**
     * Carries no connection, unlike the loader's.
     */
    public static class ClientDisconnectionFromServerEvent extends Event {}
}
