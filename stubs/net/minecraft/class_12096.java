// Stand-in for Minecraft's PermissionSet (intermediary class_12096): the rights a command source has.
package net.minecraft;

public interface class_12096 {
	boolean hasPermission(class_12087 permission);
}
