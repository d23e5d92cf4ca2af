package me.rendavia.tacohub;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;

import stubs.host.ConsoleHost;

/**
 * The plug-in started in the console host, as the server starts it, in a fresh data folder. The plug-in keeps its
 * state in statics, so each test class starts one (surefire gives every class its own JVM).
 */
final class Hub {

    final File folder;
    final ByteArrayOutputStream startOutput = new ByteArrayOutputStream();
    final ConsoleHost host;

    Hub() {
        try {
            folder = Files.createTempDirectory("tacohub").toFile();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        host = new ConsoleHost(folder, new PrintStream(startOutput, true, StandardCharsets.UTF_8));
        host.load(Hub.class.getClassLoader());
    }

    /** Runs host lines and gives every line they printed. */
    List<String> run(String... lines) {
        List<String> printed = new ArrayList<>();
        for (String line : lines) {
            printed.addAll(host.run(line));
        }
        return printed;
    }

    /** The chat lines that one player got. */
    static List<String> chat(List<String> printed, String name) {
        return printed.stream().filter(line -> line.startsWith(name + " <- "))
                .map(line -> line.substring(name.length() + 4)).collect(Collectors.toList());
    }

    /** Edits a file of the data folder as a user would, then reloads every file from the console. */
    void edit(String file, String from, String to) {
        Path path = folder.toPath().resolve(file);
        try {
            String text = Files.readString(path);
            assertTrue(text.contains(from), file + " holds " + from);
            Files.writeString(path, text.replace(from, to));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        run("console /tacohub reload");
    }

    static String colour(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }
}
