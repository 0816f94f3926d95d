// Game stand-in.
package net.minecraft.util;

public class DamageSource {
    /**
     * Carries no damage type name, unlike the game's.
     */
    public static final DamageSource field_76368_d = new DamageSource();
}
