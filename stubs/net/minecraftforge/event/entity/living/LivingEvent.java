// Loader stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Event;

public class LivingEvent extends Event {
    private final Entity entity;

    public LivingEvent(Entity entity) { this.entity = entity; }
    public Entity getEntity() { return entity; }
    /**
     * Gives a plain Entity here, where Forge returns a living entity.
     */
    public Entity getEntityLiving() { return entity; }

    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(Entity entity) { super(entity); }
    }
}
