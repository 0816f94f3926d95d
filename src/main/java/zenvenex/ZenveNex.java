/*
 * Lets a player switch a floating, pass-through movement mode on and off with the /tclip server
 * command, keeping the server and that player's client in step. On the server, toggle chooses
 * enable or disable by whether the player's UUID is in NOCLIP_PLAYERS. enable saves four flight
 * values in PREVIOUS_STATE before overwriting them, and disable writes them back. Each change is
 * sent to that player's client as a one-boolean NoclipMessage, whose handler sets the static
 * clientNoClip flag. Every living tick then reapplies the mode: on the server for players in
 * NOCLIP_PLAYERS, and on the client for the local player while clientNoClip is true.
 */
package zenvenex;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod(modid = ZenveNex.MODID, name = ZenveNex.NAME, version = ZenveNex.VERSION)
public class ZenveNex {
    public static final String MODID = "zenvenex";
    public static final String NAME = "Toggle Clip";
    public static final String VERSION = "1.0";
    /**
     * Stays null until init runs, so every send below checks it first and skips the client update
     * if the channel is not there yet.
     */
    public static SimpleNetworkWrapper NETWORK;

    /**
     * Shared by all players and keyed by UUID; enable adds an entry to both collections, while
     * disable and respawn remove it from both.
     */
    private static final Set<UUID> NOCLIP_PLAYERS = new HashSet<>();
    private static final Map<UUID, PreviousFlightState> PREVIOUS_STATE = new HashMap<>();

    /**
     * Written only by the message handler and the disconnect hook, and read by onLivingUpdate on
     * the client side.
     */
    @SideOnly(Side.CLIENT)
    public static boolean clientNoClip;

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Discriminator 0 with Side.CLIENT makes NoclipMessage a server-to-client message;
        // registering this instance on the event bus is what makes the @SubscribeEvent methods
        // below run.
        NETWORK = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
        NETWORK.registerMessage(NoclipMessageHandler.class, NoclipMessage.class, 0, Side.CLIENT);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new TclipCommand());
    }

    public static void toggle(EntityPlayerMP player) {
        if (NOCLIP_PLAYERS.contains(player.func_110124_au())) {
            disable(player);
        } else {
            enable(player);
        }
    }

    private static void enable(EntityPlayerMP player) {
        UUID id = player.func_110124_au();
        // The snapshot has to be taken before the overwrites below; taken afterwards, disable
        // would just restore the noclip values.
        PREVIOUS_STATE.put(id, new PreviousFlightState(player.field_71075_bZ.field_75101_c,
                player.field_71075_bZ.field_75100_b, player.func_189652_ae(), player.field_71075_bZ.func_75093_a()));
        NOCLIP_PLAYERS.add(id);

        // 把状态固定到“漂浮穿墙”。
        player.field_70122_E = false;
        player.field_70160_al = true;
        player.field_70181_x = 0.0D;
        player.field_70145_X = true;
        player.func_189654_d(true);
        player.field_71075_bZ.field_75101_c = true;
        player.field_71075_bZ.field_75100_b = true;
        player.field_71075_bZ.func_75092_a(0.07F);
        // Called after the field_71075_bZ values change, here as in disable and the tick
        // correction, so it follows every write to them.
        player.func_71016_p();
        player.field_70143_R = 0.0F;
        if (NETWORK != null) {
            NETWORK.sendTo(new NoclipMessage(true), player);
        }
    }

    private static void disable(EntityPlayerMP player) {
        UUID id = player.func_110124_au();
        // If there is no saved snapshot, the else branch falls back to fixed values and leaves
        // field_75101_c as it is.
        PreviousFlightState prev = PREVIOUS_STATE.remove(id);
        NOCLIP_PLAYERS.remove(id);

        player.field_70145_X = false;
        if (prev != null) {
            player.field_71075_bZ.field_75101_c = prev.allowFlying;
            player.field_71075_bZ.field_75100_b = prev.isFlying;
            player.func_189654_d(prev.hasNoGravity);
            player.field_71075_bZ.func_75092_a(prev.flySpeed);
        } else {
            player.field_71075_bZ.field_75100_b = false;
            player.func_189654_d(false);
            player.field_71075_bZ.func_75092_a(0.05F);
        }
        player.func_71016_p();
        player.field_70143_R = 0.0F;
        if (NETWORK != null) {
            NETWORK.sendTo(new NoclipMessage(false), player);
        }
    }

    /**
     * Immutable record of the values enable overwrites, read back only by disable.
     */
    private static class PreviousFlightState {
        final boolean allowFlying, isFlying, hasNoGravity;
        final float flySpeed;
        PreviousFlightState(boolean allowFlying, boolean isFlying, boolean hasNoGravity, float flySpeed) {
            this.allowFlying = allowFlying;
            this.isFlying = isFlying;
            this.hasNoGravity = hasNoGravity;
            this.flySpeed = flySpeed;
        }
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        World world = player.field_70170_p;
        // field_72995_K chooses between the client branch, driven by clientNoClip, and the server
        // branch, driven by NOCLIP_PLAYERS.
        if (world.field_72995_K) {
            if (clientNoClip && isLocalPlayer(player)) {
                player.field_70145_X = true;
                player.field_70122_E = false;
                player.field_70160_al = true;
                player.field_70143_R = 0.0F;
                // The client branch only reasserts movement fields and the 0.07F value; it never
                // touches field_75101_c or field_75100_b.
                player.field_71075_bZ.func_75092_a(0.07F);
            }
        } else {
            if (NOCLIP_PLAYERS.contains(player.func_110124_au())) {
                player.field_70145_X = true;
                player.field_70122_E = false;
                player.field_70160_al = true;
                player.field_70143_R = 0.0F;
                // Each write is guarded, so func_71016_p is called only when something else has
                // changed a value. For example, if the speed becomes 0.05F, the exact compare with
                // 0.07F fails, all three values are reset and func_71016_p runs once. After that,
                // ticks do nothing until the next change.
                if (!player.func_189652_ae()) player.func_189654_d(true);
                if (!player.field_71075_bZ.field_75101_c || !player.field_71075_bZ.field_75100_b
                        || player.field_71075_bZ.func_75093_a() != 0.07F) {
                    player.field_71075_bZ.field_75101_c = true;
                    player.field_71075_bZ.field_75100_b = true;
                    player.field_71075_bZ.func_75092_a(0.07F);
                    if (player instanceof EntityPlayerMP) {
                        ((EntityPlayerMP) player).func_71016_p();
                    }
                }
            }
        }
    }

    @SideOnly(Side.CLIENT)
    private boolean isLocalPlayer(EntityPlayer player) {
        // Compares by identity, so only the client's own player object matches and other players
        // on the client are never affected.
        return player == Minecraft.func_71410_x().field_71439_g;
    }

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        // Cancels only attacks from this single damage source, and only on server player entities
        // currently in NOCLIP_PLAYERS.
        if (event.getSource() == DamageSource.field_76368_d && event.getEntity() instanceof EntityPlayerMP) {
            if (NOCLIP_PLAYERS.contains(event.getEntity().func_110124_au())) event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Going through disable on logout puts the saved values back and clears both collections,
        // so neither the UUID nor the snapshot outlives the session.
        if (event.player instanceof EntityPlayerMP && NOCLIP_PLAYERS.contains(event.player.func_110124_au())) {
            disable((EntityPlayerMP) event.player);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        UUID id = event.player.func_110124_au();
        // remove returns true only if the player was in noclip. In that case the snapshot is
        // discarded rather than applied, so the respawned player keeps its current values and the
        // client is told the mode is off.
        if (NOCLIP_PLAYERS.remove(id)) {
            PREVIOUS_STATE.remove(id);
            if (NETWORK != null) NETWORK.sendTo(new NoclipMessage(false), (EntityPlayerMP) event.player);
        }
    }

    @SubscribeEvent
    public void onClientDisconnect(FMLNetworkEvent.ClientDisconnectionFromServerEvent event) {
        // Resets the client flag so the mode is not carried into the next server the client joins.
        clientNoClip = false;
    }

    public static class TclipCommand extends CommandBase {
        @Override public String func_71517_b() { return "tclip"; }
        @Override public String func_71518_a(ICommandSender sender) { return "/tclip"; }
        @Override public int func_82362_a() { return 0; }
        @Override public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
            // A non-player sender, such as the console, gets a CommandException instead of a
            // toggle.
            Entity entity = sender.func_174793_f();
            if (!(entity instanceof EntityPlayerMP)) {
                throw new CommandException("tclip can only be used by a player.");
            }
            toggle((EntityPlayerMP) entity);
        }
    }

    public static class NoclipMessage implements IMessage {
        public boolean enabled;

        /**
         * The receiving side builds the message through this no-argument constructor and then
         * fills it in with fromBytes.
         */
        public NoclipMessage() {}

        public NoclipMessage(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * The wire format is exactly one boolean, read in the same order it is written.
         */
        @Override public void fromBytes(ByteBuf buf) { enabled = buf.readBoolean(); }
        @Override public void toBytes(ByteBuf buf) { buf.writeBoolean(enabled); }
    }

    public static class NoclipMessageHandler implements IMessageHandler<NoclipMessage, IMessage> {
        @Override public IMessage onMessage(final NoclipMessage message, MessageContext ctx) {
            final Minecraft mc = Minecraft.func_71410_x();
            // The update is passed to func_152344_a as a Runnable instead of being applied
            // directly in onMessage; returning null means no reply is sent.
            mc.func_152344_a(new Runnable() {
                @Override public void run() {
                    clientNoClip = message.enabled;
                    if (mc.field_71439_g != null) {
                        mc.field_71439_g.field_70145_X = message.enabled;
                        // On disable the client always uses 0.05F, whatever value disable restored
                        // on the server, and it sets field_70122_E to the opposite of the flag.
                        mc.field_71439_g.field_70122_E = !message.enabled;
                        mc.field_71439_g.field_70160_al = message.enabled;
                        mc.field_71439_g.field_71075_bZ.func_75092_a(message.enabled ? 0.07F : 0.05F);
                        if (message.enabled) mc.field_71439_g.field_70181_x = 0.0D;
                    }
                }
            });
            return null;
        }
    }
}
