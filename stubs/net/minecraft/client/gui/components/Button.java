package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's Button: a click runs its action. */
public final class Button extends AbstractWidget {
    private final OnPress onPress;

    public interface OnPress {
        void onPress(Button button);
    }

    private Button(Builder b) {
        super(b.x, 0, b.width, 20, b.message);
        onPress = b.onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress, 0, 150); }

    @Override
    public void onClick(double mouseX, double mouseY) { onPress.onPress(this); }

    public record Builder(Component message, OnPress onPress, int x, int width) {
        /**
         * Drops y and height, which Minecraft's builder keeps.
         */
        public Builder bounds(int x, int y, int width, int height) { return new Builder(message, onPress, x, width); }

        public Button build() { return new Button(this); }
    }
}
