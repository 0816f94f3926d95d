/*
 * Checks, through the Game harness, how the tclip command changes the server player and the
 * separate client player. One Game serves the whole class, so the mod starts only once. join runs
 * before each test: it posts a client disconnect and makes a new pair of players that share one
 * UUID. Each action is a line passed to Game.handle, which either runs a command or posts the
 * matching event.
 */
package zenvenex;

import static org.junit.Assert.*;

import net.minecraft.Game;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ZenveNexTest {
    private static Game game;
    private EntityPlayerMP player;
    private PlayerCapabilities caps;

    @BeforeClass public static void load() { game = new Game(); }
    @Before public void join() { game.join(); player = game.player; caps = player.field_71075_bZ; }

    @Test public void tclipTurnsNoclipOnAtServerAndClient() {
        // Set to a nonzero value so the check below proves that tclip resets field_70143_R to 0.
        player.field_70143_R = 3.0F;
        game.handle("/tclip");
        assertTrue(player.field_70145_X && caps.field_75100_b && caps.field_75101_c && player.func_189652_ae()
                && caps.func_75093_a() == 0.07F && player.field_70143_R == 0.0F);
        assertTrue(game.client().field_70145_X && game.client().field_71075_bZ.func_75093_a() == 0.07F);
    }

    @Test public void secondTclipGivesBackEarlierState() {
        // Preset to values other than the defaults, so the second toggle has to restore these
        // rather than the defaults.
        caps.field_75101_c = true;
        caps.func_75092_a(0.1F);
        game.handle("/tclip");
        game.handle("/tclip");
        assertFalse(player.field_70145_X || caps.field_75100_b || player.func_189652_ae() || game.client().field_70145_X);
        // The client copy started at the default 0.05, so it returns to 0.05, not to 0.1.
        assertTrue(caps.field_75101_c && caps.func_75093_a() == 0.1F && game.client().field_71075_bZ.func_75093_a() == 0.05F);
    }

    @Test public void consoleIsRefused() {
        // The console sender's entity is null, and the command answers with this message, which
        // executeCommand returns as text.
        assertEquals("tclip can only be used by a player.", game.handle("console tclip"));
    }

    @Test public void tickHoldsNoclipOnlyWhileOn() {
        game.handle("/tclip");
        // Tick clears field_70145_X on both players, so this passes only if the mod sets it and
        // field_75100_b back while tclip is on.
        caps.field_75100_b = false;
        game.handle("tick");
        assertTrue(player.field_70145_X && caps.field_75100_b && game.client().field_70145_X);
        game.handle("/tclip");
        game.handle("tick");
        assertFalse(player.field_70145_X || caps.field_75100_b || game.client().field_70145_X);
    }

    @Test public void onlyInWallDamageToNoclipPlayerIsCancelled() {
        assertEquals("taken", game.handle("wall"));
        game.handle("/tclip");
        assertEquals("cancelled", game.handle("wall"));
        // A different damage source, not field_76368_d, is left uncancelled.
        assertFalse(MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(player, new DamageSource())));
    }

    @Test public void logoutRestoresAndRespawnDrops() {
        game.handle("/tclip");
        game.handle("logout");
        assertFalse(player.field_70145_X || caps.field_75100_b || caps.field_75101_c);
        game.handle("/tclip");
        game.handle("respawn");
        assertFalse(game.client().field_70145_X);
        game.handle("/tclip");
        // Read through game.player because respawn replaced the server player, while the player
        // field still holds the old one.
        assertTrue(game.player.field_70145_X);
        game.join();
        game.handle("tick");
        assertFalse(game.client().field_70145_X);
    }
}
