// Game stand-in.
package net.minecraft;

import java.util.Scanner;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import zenvenex.ZenveNex;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

public class Game {
    private final MinecraftServer server = new MinecraftServer();
    public EntityPlayerMP player;

    public Game() {
        ZenveNex mod = new ZenveNex();
        EventBus.call(mod, Mod.EventHandler.class, new FMLInitializationEvent());
        EventBus.call(mod, Mod.EventHandler.class, new FMLServerStartingEvent(server));
        join();
    }

    public void join() {
        EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        player = new EntityPlayerMP(new World(false), UUID.randomUUID());
        // Both players share one UUID in one process, and unlike the real game no network connects
        // them.
        Minecraft.func_71410_x().field_71439_g = new EntityPlayer(new World(true), player.func_110124_au());
    }

    public EntityPlayer client() { return Minecraft.func_71410_x().field_71439_g; }

    public String handle(String line) {
        if (line.startsWith("/")) return server.executeCommand(player, line.substring(1));
        if (line.startsWith("console ")) return server.executeCommand(() -> null, line.substring(8));
        if (line.equals("wall")) return EVENT_BUS.post(new LivingAttackEvent(player, DamageSource.field_76368_d)) ? "cancelled" : "taken";
        if (line.equals("tick")) {
            // Clears noClip on both players before the update events, so it stays on only if a
            // handler sets it again during this tick.
            player.field_70145_X = client().field_70145_X = false;
            EVENT_BUS.post(new LivingUpdateEvent(player));
            EVENT_BUS.post(new LivingUpdateEvent(client()));
        }
        if (line.equals("logout")) EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        if (line.equals("respawn")) EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player = new EntityPlayerMP(player.field_70170_p, player.func_110124_au())));
        return "";
    }

    public static void main(String[] args) {
        Game game = new Game();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine().trim(), shown = game.handle(line);
            EntityPlayerMP p = game.player;
            EntityPlayer c = game.client();
            System.out.println("> " + line + (shown.isEmpty() ? "" : "\n" + shown) + "\n  server: noClip=" + p.field_70145_X
                    + " flying=" + p.field_71075_bZ.field_75100_b + " mayFly=" + p.field_71075_bZ.field_75101_c + " noGravity=" + p.func_189652_ae()
                    + " flySpeed=" + p.field_71075_bZ.func_75093_a() + "\n  client: noClip=" + c.field_70145_X + " flySpeed=" + c.field_71075_bZ.func_75093_a());
        }
    }
}
