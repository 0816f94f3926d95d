// Game stand-in.
package net.minecraft.entity.player;

import java.util.UUID;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public EntityPlayerMP(World world, UUID id) { super(world, id); }
    // Sends nothing: only the mod's channel reaches the client.
    public void func_71016_p() {}
}
