// Game stand-in.
package net.minecraft.client;

import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
    private static final Minecraft CLIENT = new Minecraft();
    public EntityPlayer field_71439_g;

    public static Minecraft func_71410_x() { return CLIENT; }
    /**
     * Runs the task at once on the caller's thread, while the real client queues tasks that come
     * from other threads.
     */
    public void func_152344_a(Runnable task) { task.run(); }
}
