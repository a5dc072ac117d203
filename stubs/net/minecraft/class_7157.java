// Stand-in for Minecraft's CommandBuildContext (intermediary class_7157); the mod's commands do not use it.
package net.minecraft;

public interface class_7157 {
}
