/*
 * Shows the unlocked morph ids as a searchable grid of buttons, COLUMNS wide; clicking one sends a
 * morph request and closes the screen. method_25426 builds the search field and the two footer
 * buttons, then runs refreshFilter and rebuildEntryButtons, and each edit of the search text
 * reruns both. scrollRow is shared by the scroll handler, the filter clamp, button building and
 * icon drawing, and the buttons cover only the visible rows, so they are rebuilt whenever
 * scrollRow or the filtered list changes. Rendering draws the panel, then the widgets, then
 * spawn-egg icons over the entry buttons, then a status line.
 */
package com.example.morph.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7919;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public class MorphMenuScreen extends class_437 {
    private static final int COLUMNS = 6;
    private static final int SLOT_SIZE = 24;
    private static final int HEADER_HEIGHT = 34;
    private static final int FOOTER_HEIGHT = 30;

    private class_342 searchField;
    private final List<String> filteredMorphs = new ArrayList<>();
    private final List<class_4185> entryButtons = new ArrayList<>();
    private int scrollRow = 0;

    public MorphMenuScreen() {
        super(class_2561.method_43470("Ultimate Morph Mod"));
    }

    @Override
    protected void method_25426() {
        // The panel is 220 wide unless the screen is narrower; at width 200, panelWidth is 180 and
        // left is 10. left() repeats this formula.
        int panelWidth = Math.min(220, this.field_22789 - 20);
        int left = (this.field_22789 - panelWidth) / 2;

        this.searchField = new class_342(this.field_22793, left + 8, 18, panelWidth - 16, 20, class_2561.method_43470("Search mobs"));
        this.searchField.method_47404(class_2561.method_43470("Search unlocked morphs..."));
        // The filter runs before the rebuild because the rebuild reads filteredMorphs and the
        // scrollRow that refreshFilter clamps.
        this.searchField.method_1863(ignored -> {
            this.refreshFilter();
            this.rebuildEntryButtons();
        });
        this.method_37063(this.searchField);
        this.method_48265(this.searchField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Demorph"), button -> {
            MorphClientState.requestDemorph();
            this.method_25419();
        }).method_46434(left + 8, this.field_22790 - FOOTER_HEIGHT, 90, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> this.method_25419())
                .method_46434(left + panelWidth - 98, this.field_22790 - FOOTER_HEIGHT, 90, 20)
                .method_46431());

        this.refreshFilter();
        this.rebuildEntryButtons();
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Rows past the visible ones; e.g. 20 morphs give ceil(20/6) = 4 rows, and with 3 visible
        // rows the highest scrollRow is 1.
        int maxRows = Math.max(0, (int) Math.ceil(this.filteredMorphs.size() / (double) COLUMNS) - this.visibleRows());
        // A negative scrollY moves one row down and a positive one moves one row up; both consume
        // the event, while zero falls through to super.
        if (scrollY < 0.0D) {
            this.scrollRow = Math.min(this.scrollRow + 1, maxRows);
            this.rebuildEntryButtons();
            return true;
        }
        if (scrollY > 0.0D) {
            this.scrollRow = Math.max(this.scrollRow - 1, 0);
            this.rebuildEntryButtons();
            return true;
        }
        return super.method_25401(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int left = this.left();
        int right = this.right();
        int top = 10;
        int bottom = this.field_22790 - 10;

        // The panel is drawn before super so the widgets appear on top, and the icons are drawn
        // after super so they sit over the empty-labelled buttons.
        graphics.method_25294(left, top, right, bottom, 0xCC1D1F22);
        graphics.method_73198(left, top, right - left, bottom - top, 0xFF686C73);

        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, top + 4, 0xFFFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        this.drawIcons(graphics);

        String current = MorphClientState.getCurrentMorph();
        class_2561 status = current.isBlank() ? class_2561.method_43470("Current: Player") : class_2561.method_43470("Current: " + current);
        // The status line is 44 above the bottom, just over the footer buttons placed at height
        // minus FOOTER_HEIGHT.
        graphics.method_27535(this.field_22793, status, left + 8, this.field_22790 - 44, 0xFFD0D5DD);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private void drawIcons(class_332 graphics) {
        for (int i = 0; i < this.entryButtons.size(); i++) {
            // Uses the same index mapping as rebuildEntryButtons, so each icon lands on its own
            // button; scrollRow 2 and i 3 give index 15.
            int index = this.scrollRow * COLUMNS + i;
            if (index >= this.filteredMorphs.size()) {
                break;
            }
            String morphId = this.filteredMorphs.get(index);
            class_4185 button = this.entryButtons.get(i);
            class_1799 stack = this.getIconStack(morphId);
            if (!stack.method_7960()) {
                // The icon is inset 4 pixels from the button's corner.
                graphics.method_51427(stack, button.method_46426() + 4, button.method_46427() + 4);
            }
        }
    }

    private void rebuildEntryButtons() {
        // Old buttons are removed from the screen before the list is cleared, otherwise stale
        // buttons would stay clickable.
        for (class_4185 button : this.entryButtons) {
            this.method_37066(button);
        }
        this.entryButtons.clear();

        int startX = this.left() + 8;
        int startY = 50;

        for (int i = 0; i < this.visibleCount(); i++) {
            int index = this.scrollRow * COLUMNS + i;
            if (index >= this.filteredMorphs.size()) {
                break;
            }

            String morphId = this.filteredMorphs.get(index);
            int col = i % COLUMNS;
            int row = i / COLUMNS;

            // A 30 pixel pitch around 24 pixel slots leaves a 6 pixel gap; i = 7 gives col 1 and
            // row 1, so x is startX + 30 and y is 80.
            int x = startX + col * 30;
            int y = startY + row * 30;

            // Each button captures its own morphId, so later rebuilds do not change what an
            // existing button requests.
            class_4185 button = class_4185.method_46430(class_2561.method_43470(""), btn -> {
                MorphClientState.requestMorph(morphId);
                this.method_25419();
            }).method_46434(x, y, SLOT_SIZE, SLOT_SIZE).method_46431();
            button.method_47400(class_7919.method_47407(class_2561.method_43470(morphId)));
            this.entryButtons.add(this.method_37063(button));
        }
    }

    private class_1799 getIconStack(String morphId) {
        class_2960 identifier = class_2960.method_12829(morphId);
        // Ids that do not parse give an empty stack, which drawIcons skips.
        if (identifier == null) {
            return class_1799.field_8037;
        }

        if (class_1299.method_5898(morphId).isEmpty()) {
            return class_1799.field_8037;
        }

        // Look up the matching spawn egg item for the icon
        class_2960 eggId = class_2960.method_60655(identifier.method_12836(), identifier.method_12832() + "_spawn_egg");
        // The path gets "_spawn_egg" appended in the same namespace, so a path of "zombie" looks
        // up "zombie_spawn_egg"; a miss falls back to field_8162, which counts as no icon.
        class_1792 spawnEgg = class_7923.field_41178.method_10223(eggId).map(holder -> holder.comp_349()).orElse(class_1802.field_8162);
        if (spawnEgg != class_1802.field_8162) {
            return spawnEgg.method_7854();
        }

        return class_1799.field_8037;
    }

    private void refreshFilter() {
        // Before the search field exists the query is "", which matches every id; matching is a
        // case-insensitive substring test.
        String query = this.searchField == null ? "" : this.searchField.method_1882().toLowerCase(Locale.ROOT);
        this.filteredMorphs.clear();
        this.filteredMorphs.addAll(MorphClientState.getUnlocked().stream()
                .filter(id -> id.toLowerCase(Locale.ROOT).contains(query))
                .sorted(Comparator.naturalOrder())
                .toList());

        // Clamps scrollRow when the list shrinks; scrollRow 3 with 7 matches gives 2 rows minus 3
        // visible, so the maximum is 0 and scrollRow becomes 0.
        int maxRows = Math.max(0, (int) Math.ceil(this.filteredMorphs.size() / (double) COLUMNS) - this.visibleRows());
        this.scrollRow = class_3532.method_15340(this.scrollRow, 0, maxRows);
    }

    private int visibleRows() {
        // Height left after the header, the footer and a 24 pixel margin, divided by the 30 pixel
        // row pitch; height 240 gives 152 / 30 = 5 rows, and there is always at least 1.
        int available = this.field_22790 - HEADER_HEIGHT - FOOTER_HEIGHT - 24;
        return Math.max(1, available / 30);
    }

    private int visibleCount() {
        return this.visibleRows() * COLUMNS;
    }

    private int left() {
        return (this.field_22789 - Math.min(220, this.field_22789 - 20)) / 2;
    }

    private int right() {
        // The right edge mirrors left(), so the panel stays centred.
        return this.field_22789 - this.left();
    }
}
