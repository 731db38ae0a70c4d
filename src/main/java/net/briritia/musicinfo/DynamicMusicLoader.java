/*
 * Finds the .ogg files bundled under this mod's music resource folder and registers a sound entry
 * for each one, keyed by its lower-cased file name. initialize walks the folder through
 * iterateResourcePaths, and registerTrack registers each name once. getTrack and
 * getAvailableTracks read the shared TRACKS map afterwards, so lookups return null until
 * initialize has run.
 */
package net.briritia.musicinfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class DynamicMusicLoader {
    private static final Map<String, class_3414> TRACKS = new HashMap<>();
    /**
     * Holds each identifier already registered, so a second file with the same lower-cased name,
     * such as "Calm.ogg" beside "sub/calm.ogg", is skipped instead of being registered again.
     */
    private static final Set<class_2960> LOADED_SOUNDS = new HashSet<>();

    public static void initialize() {
        iterateResourcePaths("assets/music-info/sounds/music", (id, path) -> {
            // The suffix check is case-sensitive, so "Theme.OGG" is ignored. The walk is recursive
            // but only the file name is kept, so "sub/Calm.ogg" becomes the key "calm".
            if (path.toString().endsWith(".ogg")) {
                String trackName = path.getFileName().toString().replace(".ogg", "").toLowerCase();
                registerTrack(trackName);
            }
        });
    }

    private static void registerTrack(String trackName) {
        class_2960 soundId = class_2960.method_60655("music-info", "music.dynamic" + trackName);

        if (!LOADED_SOUNDS.contains(soundId)) {
            var event = class_2378.method_10230(class_7923.field_41172, soundId, class_3414.method_47908(soundId));
            TRACKS.put(trackName, event);
            LOADED_SOUNDS.add(soundId);
        }
    }

    public static class_3414 getTrack(String trackName) {
        // Lookups are lower-cased, as are the keys.
        return TRACKS.get(trackName.toLowerCase());
    }

    public static Set<String> getAvailableTracks() {
        // Returns the live key view of TRACKS, not a copy, and its order is unspecified.
        return TRACKS.keySet();
    }

    // Walks every regular file below searchPath inside this mod's resources.
    public static void iterateResourcePaths(String searchPath, ResourceVisitor visitor) {
        try {
            ModContainer mod = FabricLoader.getInstance()
                    .getModContainer("music-info")
                    .orElseThrow();

            mod.findPath(searchPath).ifPresent(root -> {
                try (Stream<Path> paths = Files.walk(root)) {
                    paths.filter(Files::isRegularFile)
                            .forEach(path -> {
                                String relative = root.relativize(path).toString();
                                // Backslashes become slashes so the id comes out the same on any
                                // platform: "sub\Calm.ogg" gives "sub/calm.ogg".
                                class_2960 id = class_2960.method_60655("music-info", relative.replace('\\', '/').toLowerCase());
                                visitor.visit(id, path);
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResourceVisitor {
        void visit(class_2960 id, Path path);
    }
}
