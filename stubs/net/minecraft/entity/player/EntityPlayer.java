// Game stand-in.
package net.minecraft.entity.player;

import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();

    /**
     * Takes a UUID where the game's takes a profile.
     */
    public EntityPlayer(World world, UUID id) { super(world, id); }
}
