// Stand-in for Minecraft's server start: a console reading one command a line, until stop.
package net.minecraft.server;

import java.util.Scanner;

public final class Main {
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String line = in.nextLine();
            if (line.trim().equals("stop")) return;
            System.out.print(server.run(line));
        }
    }
}
