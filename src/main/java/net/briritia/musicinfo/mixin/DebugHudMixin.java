/*
 * Adds a song line to the list that getLeftText returns: after the method returns, the hook copies
 * its lines, appends the name MusicInfoClient reports as playing, else the tracker's name, else a
 * no-music line, and sets the new list as the return value.
 */
package net.briritia.musicinfo.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1142;
import net.minecraft.class_310;
import net.minecraft.class_340;
import net.briritia.musicinfo.MusicInfoClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_340.class)
public class DebugHudMixin {
    @Inject(method = "getLeftText", at = @At("RETURN"), cancellable = true)
    private void onGetLeftText(CallbackInfoReturnable<List<String>> cir) {
        // Copying means the added line never touches the list the method returned.
        List<String> lines = new ArrayList<>(cir.getReturnValue());
        class_310 client = class_310.method_1551();
        class_1142 musicTracker = client.method_1538();


        if (MusicInfoClient.isPlaying()) {
            String soundName = MusicInfoClient.currentMusic.method_4776().method_4767().method_12832();

            // For example, "a/b_c" becomes "b c".
            soundName = fixSongName(soundName).replaceAll("_", " ");

            lines.add("Song name: " + soundName);
        } else {
            if (musicTracker.method_71934() != null) {
                // This fallback is used only when MusicInfoClient reports nothing playing.
                String songName = fixSongName(musicTracker.method_71934()).replaceAll("_", " ");
                lines.add("Song name: " + songName);
            } else {
                lines.add("No music playing");
            }
        }

        // This only works because the injection is cancellable; otherwise Mixin throws on
        // setReturnValue.
        cir.setReturnValue(lines);
    }

    // Returns the part after the last '/', or the whole name if there is none.
    private String fixSongName(String rawName) {
        // Scanning from the end finds the last '/': for "x/y/z" it stops at index 3 and returns
        // "z", and a trailing '/' yields an empty name.
        for (int i = rawName.length()-1; i >= 0; i--) {
            if (rawName.charAt(i) != '/') continue;

            return rawName.substring(i+1);
        }

        return rawName;
    }
}
