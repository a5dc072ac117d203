// Stand-in for Minecraft's SubmitNodeCollector (intermediary class_11659); the stand-in renderer submits nothing.
package net.minecraft;

public interface class_11659 {
}
