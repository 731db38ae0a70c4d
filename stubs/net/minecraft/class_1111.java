// Stand-in for Minecraft's Sound: the sound file an event resolved to.
package net.minecraft;

public record class_1111(class_2960 method_4767) {
}
