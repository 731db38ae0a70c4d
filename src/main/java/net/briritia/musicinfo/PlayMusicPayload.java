/*
 * Server-to-client packet carrying one track name as a string. CODEC writes it with write and
 * reads it back through the buffer constructor. method_56479 returns ID so the networking layer
 * can pair the payload with that codec, and the same ID must be registered on both sides.
 */
package net.briritia.musicinfo;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PlayMusicPayload(String trackName) implements class_8710 {
    public static final class_8710.class_9154<PlayMusicPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("music-mod", "play_music"));
    public static final class_9139<class_9129, PlayMusicPayload> CODEC = class_9139.method_56438(
            (value, buf) -> value.write(buf),
            buf -> new PlayMusicPayload(buf)
    );

    public PlayMusicPayload(class_9129 buf) {
        this(buf.method_19772());
    }

    public void write(class_9129 buf) {
        buf.method_10814(trackName);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
