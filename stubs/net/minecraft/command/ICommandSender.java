// Game stand-in.
package net.minecraft.command;

import net.minecraft.entity.Entity;

public interface ICommandSender {
    /**
     * The sole method here, unlike the game's, so a lambda fits.
     */
    Entity func_174793_f();
}
