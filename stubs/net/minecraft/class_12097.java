// Stand-in for Minecraft's PermissionSetSupplier (intermediary class_12097).
package net.minecraft;

public interface class_12097 {
	class_12096 method_75037();
}
