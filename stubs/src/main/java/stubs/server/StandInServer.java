// Stand-in for a Minecraft server: the host's part of the Bukkit API and no more. It loads one
// plug-in from its jar, brings players online and runs the commands typed on standard input.
package stubs.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    /** The online players by their lower-case names. */
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Loads the plug-in from its jar (or classes folder): reads its plugin.yml and enables its main class. */
    public StandInServer(Path plugin) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toUri().toURL()}, StandInServer.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        Bukkit.setServer(this);
        Class<? extends JavaPlugin> main = Class.forName((String) description.get("main"), true, loader).asSubclass(JavaPlugin.class);
        main.getDeclaredConstructor().newInstance().onEnable();
        System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.out.println("Usage: java -jar bukkit-stand-in-1.0.jar PLUGIN.jar");
            return;
        }
        new StandInServer(Path.of(args[0])).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** Runs each line until the input ends. */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            execute(line);
        }
    }

    /** Runs one line: {@code join NAME PERMISSION...}, {@code as NAME COMMAND ARGS...}, or a console command. */
    public void execute(String line) {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = console;
        int first = 0;
        if (words[0].isEmpty()) {
            return;
        } else if (words[0].equals("join") && words.length > 1) {
            players.put(words[1].toLowerCase(Locale.ROOT), new OnlinePlayer(words[1], Set.copyOf(Arrays.asList(words).subList(2, words.length))));
            System.out.println(words[1] + " joined the game");
            return;
        } else if (words[0].equals("as") && words.length > 2) {
            sender = getPlayer(words[1]);
            if (sender == null) {
                System.out.println("No player named " + words[1] + " is online");
                return;
            }
            first = 2;
        }
        PluginCommand command = commands.get(words[first]);
        if (command == null) {
            System.out.println("Unknown command: " + words[first]);
            return;
        }
        command.execute(sender, words[first], Arrays.copyOfRange(words, first + 1, words.length));
    }

    @Override
    public Player getPlayer(String name) {
        // Only a whole name matches here, ignoring case, whereas the Bukkit server's getPlayer
        // also falls back to an online player whose name starts with the given text.
        return players.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /** An online player: what it is sent prints as {@code [NAME] message}. */
    private static class OnlinePlayer implements Player {
        private final String name;
        private final Set<String> permissions;
        /**
         * Every player starts in SURVIVAL here, whereas a real server uses its configured default
         * game mode.
         */
        private GameMode mode = GameMode.SURVIVAL;

        OnlinePlayer(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.contains(permission);
        }

        @Override
        public void setGameMode(GameMode mode) {
            this.mode = mode;
            // Printing each change is particular to this stub, since the Bukkit setGameMode writes
            // nothing to standard output.
            System.out.println(name + "'s game mode is now " + mode);
        }

        @Override
        public GameMode getGameMode() {
            return mode;
        }
    }
}
