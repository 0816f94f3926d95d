// Game stand-in.
package net.minecraft.server;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;

public class MinecraftServer {
    private final Map<String, CommandBase> commands = new HashMap<>();

    public void addCommand(CommandBase command) { commands.put(command.func_71517_b(), command); }

    /**
     * Runs the command with no permission check, unlike the real server's command handler.
     */
    public String executeCommand(ICommandSender sender, String line) {
        String[] words = line.split(" ");
        try { commands.get(words[0]).func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length)); } catch (CommandException e) { return e.getMessage(); }
        return "";
    }
}
