// Stand-in for Minecraft's PoseStack (intermediary class_4587); the stand-in renderer keeps no matrices.
package net.minecraft;

public class class_4587 {
}
