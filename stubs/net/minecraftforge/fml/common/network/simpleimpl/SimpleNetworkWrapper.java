// Loader stand-in.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private final Map<Class<?>, Class<? extends IMessageHandler>> clientHandlers = new HashMap<>();

    public void registerMessage(Class<? extends IMessageHandler> handler, Class<?> message, int discriminator, Side side) { clientHandlers.put(message, handler); }

    /**
     * Ignores the player and runs the handler at once, while Forge sends a packet to that player's
     * client.
     */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        ByteBuf buf = Unpooled.buffer();
        message.toBytes(buf);
        try {
            IMessage received = message.getClass().newInstance();
            received.fromBytes(buf);
            clientHandlers.get(message.getClass()).newInstance().onMessage(received, new MessageContext());
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }
}
