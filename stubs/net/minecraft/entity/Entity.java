// Game stand-in.
package net.minecraft.entity;

import java.util.UUID;
import net.minecraft.command.ICommandSender;
import net.minecraft.world.World;

public class Entity implements ICommandSender {
    private final UUID id;
    private boolean noGravity;
    public World field_70170_p;
    public boolean field_70122_E, field_70160_al, field_70145_X;
    public double field_70181_x;
    public float field_70143_R;

    /**
     * Takes its UUID from the caller, whereas the game's abstract Entity picks a random one.
     */
    public Entity(World world, UUID id) { field_70170_p = world; this.id = id; }
    public UUID func_110124_au() { return id; }
    public boolean func_189652_ae() { return noGravity; }
    public void func_189654_d(boolean noGravity) { this.noGravity = noGravity; }
    @Override public Entity func_174793_f() { return this; }
}
