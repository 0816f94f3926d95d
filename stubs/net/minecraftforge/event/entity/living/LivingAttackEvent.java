// Loader stand-in.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;

public class LivingAttackEvent extends LivingEvent {
    private final DamageSource source;

    /**
     * Has no damage amount, unlike Forge's event.
     */
    public LivingAttackEvent(Entity entity, DamageSource source) { super(entity); this.source = source; }
    public DamageSource getSource() { return source; }
}
