// Game stand-in.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    private float flySpeed = 0.05F;
    /**
     * Only two of the game's flags.
     */
    public boolean field_75101_c, field_75100_b;

    public float func_75093_a() { return flySpeed; }
    public void func_75092_a(float speed) { flySpeed = speed; }
}
